/*
 * Stand-in for the okhttputils library (com.zhy.http.okhttp): the callback of a request.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The library's Callback also has onBefore, onAfter and inProgress hooks, which this stub lacks.
 */
public abstract class Callback<T> {
    /**
     * Runs on a worker thread.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
