/*
 * Result callbacks for a request: HttpClient calls exactly one of onSuccess or onFail, then
 * onFinish.
 */
package com.fenmelio.cn.jxsocial.netconfig;

/**
 * HttpClient 的回调，都在主线程执行；onFinish 总在最后执行
 */
public abstract class HttpCallback<T> {
    public abstract void onSuccess(T t);

    public abstract void onFail(Exception e);

    public void onFinish() {
    }
}
