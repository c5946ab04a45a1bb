/*
 * Callbacks a page receives for each numbered task, plus the lifecycle transformer that bounds
 * that task's stream.
 */
package com.briberel.comm.base;

/**
 * 当前页面的一些展示状态
 * 执行任务：{@link #onTaskStart}，{@link #onTaskError}，{@link #onTaskNext}，{@link #onTaskComplete}
 */

public interface TaskView {
    void onTaskStart(int taskId);

    void onTaskNext(int taskId, Object data);

    void onTaskError(int taskId, String message, Throwable throwable);

    void onTaskComplete(int taskId);

    com.trello.rxlifecycle.LifecycleTransformer provideLifecycle(int taskId);
}
