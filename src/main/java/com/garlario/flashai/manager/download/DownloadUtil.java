/*
 * Downloads a URL into a local file and reports start, whole-percent progress, finish or failure
 * to a listener. Retrofit runs the streaming GET asynchronously, and its callbacks run on a
 * single-thread executor, so the file copy happens off the main thread. Once the application's
 * initialized flag turns false, the copy stops early and the partial file is deleted with neither
 * a finish nor a fail report.
 */
package com.garlario.flashai.manager.download;

import androidx.annotation.NonNull;

import com.garlario.flashai.FlashDreamApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DownloadUtil {
    public static void download(String apkUrl, String path, FDDownloadListener fdDownloadListener) {

        // A new client and executor are built on every call. When apkUrl is absolute, the @Url
        // parameter replaces this base URL.
        DownloadService s = new Retrofit.Builder()
                .baseUrl(com.garlario.flashai.network.ServerSetting.url("https://api.example/api/"))
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .build()
                .create(DownloadService.class);

        s.download(apkUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                InputStream is = null;
                byte[] buf = new byte[4096];

                FileOutputStream fos = null;

                File apkFile = new File(path);
                // a failure while closing the streams ends the download silently
                try {
                    try {

                        if (response.body() == null) {
                            apkFile.delete();
                            fdDownloadListener.onFail("下载链接异常");
                            return;
                        }

                        // contentLength() is -1 when the server sends no length. That value goes
                        // to onStart unchanged and turns off the progress reports below.
                        long total = response.body().contentLength();
                        fdDownloadListener.onStart(total);
                        is = response.body().byteStream();
                        fos = new FileOutputStream(apkFile);
                        long sum = 0;
                        int len;
                        // The flag is checked before each 4096-byte read, so clearing it stops the
                        // copy within one buffer.
                        while (FlashDreamApplication.instance.initialized && (len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            if (total > 0) {
                                // Example: 1234 of 10000 bytes gives 0.1234, which rounds to 0.123
                                // at scale 3, then 12.3, which is truncated to 12 percent.
                                BigDecimal bigDecimal = new BigDecimal((float) sum / total);
                                bigDecimal = bigDecimal.setScale(3, RoundingMode.HALF_UP);
                                int progress = (int) (bigDecimal.doubleValue() * 100);
                                fdDownloadListener.onProgress(progress);
                            }
                        }
                        fos.flush();
                        // A cleared flag here means the loop was cut short or the flag changed
                        // after the last read. In both cases the file is removed and the listener
                        // is not called.
                        if (FlashDreamApplication.instance.initialized)
                            fdDownloadListener.onFinish(path, sum);
                        else apkFile.delete();
                    } catch (IOException e) {
                        // Any read or write error deletes the partial file before reporting
                        // failure; the streams are closed afterwards in finally.
                        apkFile.delete();
                        fdDownloadListener.onFail("网络错误");
                    } finally {
                        if (is != null) is.close();
                        if (fos != null) fos.close();
                    }
                } catch (IOException ignored) {
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable e) {
                // Connection-level failures arrive here before any output stream was opened, so
                // there is nothing to delete.
                fdDownloadListener.onFail("网络错误");
            }
        });
    }
}
