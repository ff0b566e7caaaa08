/*
 * Uploads an image given by a Uri as a multipart form field named "file" and returns the server's
 * file path through a callback. The Uri content is first copied into a temp file in the cache
 * directory, then sent through the service from RetrofitClient. The temp file is deleted when the
 * request ends, whether it succeeded or not. On a bad response or a network failure a toast is
 * shown and the callback gets an empty string. If copying the file or building the request throws,
 * only a toast is shown and the callback is never invoked.
 */
package com.garlario.flashai.utils.upload;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.garlario.flash.obfuscated.ToastUtil;
import com.garlario.flashai.utils.JsonParseUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageUploader {

    /**
     * Receives the uploaded file path, or an empty string when the upload or its response fails.
     */
    public interface BackResult {
        void getUrl(String url);
    }

    public static void uploadImage(Context context, Uri uri, BackResult backResult) {
        try {
            File file = getFileFromUri(context, uri);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            // The server always sees the fixed name "upload_temp.jpg", whatever unique name the
            // temp file was given.
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", "upload_temp.jpg", requestFile);

            Call<Object> call = RetrofitClient.getUploadService().uploadImage(body);
            call.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    // The file is deleted before the response is checked, so it is removed on
                    // error responses too.
                    file.delete();
                    if (response.isSuccessful() && response.body() != null) {
                        // Reads the path from the response JSON at data.filePath.
                        String url = JsonParseUtil.getJsonObjectParamByKey(response.body(), "data").get("filePath")
                                .getAsString();
                        if (!TextUtils.isEmpty(url)) {
                            backResult.getUrl(url);
                        } else {
                            ToastUtil.show("上传失败: 返回数据有误");
                            backResult.getUrl("");
                        }
                    } else {
                        ToastUtil.show("上传失败: " + response.message());
                        backResult.getUrl("");
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    file.delete();
                    ToastUtil.show("网络错误: " + t.getMessage());
                    backResult.getUrl("");
                }
            });
        } catch (Exception e) {
            // Only errors from copying the Uri or setting up the request land here, and backResult
            // is not called on this path.
            Toast.makeText(context, "文件处理错误: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the Uri content into a new temp file in the cache directory, whatever the source type.
     * Each call writes its own file, deleted once its request ends.
     */
    private static File getFileFromUri(Context context, Uri uri) throws Exception {
        // The input stream is closed in the finally block after copying, while the output stream
        // is closed by try-with-resources.
        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        File tempFile = File.createTempFile("upload_temp", ".jpg", context.getCacheDir());
        try (FileOutputStream outputStream = new FileOutputStream(tempFile)) {
            byte[] buffer = new byte[4096];
            int bytesRead;
            // Copies in 4 KB chunks until read returns -1 at end of stream.
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }

        return tempFile;
    }
}
