package com.garlario.flashai.manager.download;

/**
 * progress is a whole percent. total and filesize are the reported body length in bytes.
 */
public interface FDDownloadListener {
    void onStart(long total);

    void onProgress(int progress);

    void onFinish(String path, long filesize);
    void onFail(String msg);
}
