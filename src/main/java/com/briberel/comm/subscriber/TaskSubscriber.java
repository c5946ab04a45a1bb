/*
 * Reports one RxJava subscription to a TaskView under a caller-chosen taskId, so one view can
 * follow several tasks at once; subclasses supply onResult for each item.
 */
package com.briberel.comm.subscriber;

import com.briberel.comm.base.TaskView;

import rx.Observable;
import rx.Subscriber;

/**
 * 任务订阅者，把任务的各个阶段交给{@link TaskView}：
 * 开始{@link TaskView#onTaskStart}，结果{@link #onResult}，错误{@link TaskView#onTaskError}，
 * 完成{@link TaskView#onTaskComplete}
 */
public abstract class TaskSubscriber<T> extends Subscriber<T> {
    protected TaskView view;
    protected int taskId;

    public TaskSubscriber(TaskView view, int taskId) {
        this.view = view;
        this.taskId = taskId;
    }

    /**
     * 拿到任务结果
     */
    public abstract void onResult(T t);

    /**
     * 绑定到view的生命周期，view没有提供时为null
     */
    public Observable.Transformer getTransformer() {
        // Callers must check for null before composing with the result.
        return view == null ? null : view.provideLifecycle(taskId);
    }

    /**
     * 任务结束（出错或完成）时调用，在onError/onCompleted之前，默认不处理
     */
    public void onFinish() {

    }

    /**
     * RxJava calls onStart on subscribe, before any item; this and the other callbacks use view
     * without a check, so they need a non-null view.
     */
    @Override
    public void onStart() {
        view.onTaskStart(taskId);
    }

    @Override
    public void onNext(T t) {
        onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        view.onTaskError(taskId, e.getMessage(), e);
    }

    @Override
    public void onCompleted() {
        view.onTaskComplete(taskId);
    }
}
