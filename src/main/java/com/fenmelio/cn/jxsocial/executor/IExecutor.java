package com.fenmelio.cn.jxsocial.executor;

/**
 * 任务执行者
 */
public interface IExecutor<T> {

    /**
     * 准备工作
     */
    void onPrepare();

    /**
     * 执行
     */
    void execute();

    /**
     * 执行成功
     *
     * @param t 执行结果
     */
    void onExecuteSuccess(T t);

    /**
     * 执行失败
     *
     * @param e 执行异常
     */
    void onExecuteFail(Exception e);
}
