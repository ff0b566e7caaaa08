package com.garlario.flashai.manager.download;

/**
 * progress is a whole percent. total is the reported body length in bytes (-1 when unknown);
 * filesize is the number of bytes written.
 */
public interface FDDownloadListener {
    void onStart(long total);

    void onProgress(int progress);

    void onFinish(String path, long filesize);
    void onFail(String msg);
}
