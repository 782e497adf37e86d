/*
 * Downloads a URL with one shared OkHttp client, writes it to a file and reports the outcome
 * through an HttpCallback on the main thread. The network callback does the file I/O on OkHttp's
 * thread, and finish moves the result over to the main thread.
 */
package com.fenmelio.cn.jxsocial.netconfig;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpClient {
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * 异步下载 url 到 dirPath/fileName；callback 可以为 null
     */
    public static void downloadFile(String url, String dirPath, String fileName, HttpCallback<File> callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(callback, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(dirPath, fileName);
                try (ResponseBody body = response.body()) {
                    // A non-2xx reply becomes an IOException, so it takes the same cleanup and
                    // failure path as a write error.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + url);
                    }
                    try (OutputStream out = new FileOutputStream(file)) {
                        // Reads the whole body into memory before writing it out.
                        out.write(body.bytes());
                    }
                    finish(callback, file, null);
                } catch (IOException e) {
                    // Removes a partly written or empty file, so a failed download leaves nothing
                    // behind.
                    file.delete();
                    finish(callback, null, e);
                }
            }
        });
    }

    private static void finish(HttpCallback<File> callback, File file, Exception e) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (e == null) {
                callback.onSuccess(file);
            } else {
                callback.onFail(e);
            }
            // onFinish always follows the result on the main thread, whether the download
            // succeeded or failed.
            callback.onFinish();
        });
    }
}
