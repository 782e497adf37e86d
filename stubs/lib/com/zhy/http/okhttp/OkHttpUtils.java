/*
 * Stand-in for the okhttputils library (com.zhy.http.okhttp), which no registry here serves:
 * the members this app calls, over OkHttp 3. Requests are real; answers reach the callback on the
 * main thread.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * One builder class serves both methods here, unlike the library's separate GET and POST
     * builders.
     */
    public static OkHttpRequestBuilder get() {
        return new OkHttpRequestBuilder(false);
    }

    public static OkHttpRequestBuilder post() {
        return new OkHttpRequestBuilder(true);
    }

    public static OkHttpClient getOkHttpClient() {
        return client;
    }
}
