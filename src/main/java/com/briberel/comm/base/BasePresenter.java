/*
 * Runs Observables as numbered tasks, subscribing on the io scheduler and delivering results on
 * the Android main thread. Each task's subscription is stored under its taskId so it can be
 * cancelled alone or together with the others. attachView must come before request, because the
 * subscriber is built with the view that is current at that point. detachView cancels everything
 * and drops both the map and the view.
 */
package com.briberel.comm.base;

import rx.Observable;
import rx.Subscription;

import com.briberel.comm.ResultCallback;
import com.briberel.comm.subscriber.TaskSubscriber;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载数据的基类，负责发起请求并按任务ID管理订阅
 */

public class BasePresenter {
    protected TaskView view;
    /**
     * Created on the first addSubscription and set back to null by detachView; each key holds the
     * latest subscription for that taskId.
     */
    private Map<Integer, Subscription> subscriptions;

    public void attachView(TaskView mvpView) {
        this.view = mvpView;
    }

    public void detachView() {
        clearSubscriptions();
        this.view = null;
    }


    /**
     * 创建订阅者：有回调时结果交给回调处理，否则交给view的onTaskNext
     */
    protected <T> TaskSubscriber createSubscriber(final int taskId, final ResultCallback<T> onShow) {
        // The TaskSubscriber gets the view that is current when the request starts.
        return new TaskSubscriber<T>(view, taskId) {
            @Override
            public void onResult(T t) {
                if (onShow != null) {
                    onShow.callBack(t);
                } else {
                    // Reads the presenter's current view at delivery time, not the captured one.
                    BasePresenter.this.view.onTaskNext(taskId, t);
                }
            }
        };
    }

    public <T> void request(Observable<T> source, final int taskId, final ResultCallback<T> onShow) {
        final TaskSubscriber subscriber = createSubscriber(taskId, onShow);

        Observable<T> observable = source
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        // The transformer is applied after observeOn, so it wraps the stream that delivers on the
        // main thread.
        if (subscriber.getTransformer() != null) {
            observable = observable.compose(subscriber.getTransformer());
        }

        // Both hooks remove the taskId entry, so a finished task is no longer counted by cancelAll
        // or cancelRequest. The entry is this task's own: a newer one under the same taskId cancels it.
        addSubscription(taskId, observable
                        .doOnError(new rx.functions.Action1() {
                            @Override
                            public void call(Object throwable) {
                                if (subscriptions != null) subscriptions.remove(taskId);
                            }
                        })
                        .doOnCompleted(new rx.functions.Action0() {
                            @Override
                            public void call() {
                                if (subscriptions != null) subscriptions.remove(taskId);
                            }
                        })
                        .doOnTerminate(new rx.functions.Action0() {
                            @Override
                            public void call() {
                                // doOnTerminate runs on both error and completion, so onFinish
                                // fires once for either outcome.
                                subscriber.onFinish();
                            }
                        })
                        .subscribe(subscriber)
        );
    }

    protected <T> void request(Observable<T> source, int taskId) {
        // A null callback sends results to view.onTaskNext.
        request(source, taskId, null);
    }

    /**
     * 取消并清空所有订阅
     */
    private void clearSubscriptions() {
        if (subscriptions != null) {
            cancelAll();
            subscriptions.clear();
            // Setting the map to null makes the next addSubscription start with a fresh map.
            subscriptions = null;
        }
    }

    public Boolean cancelRequest(Integer id) {
        if (subscriptions != null) {
            Subscription subscription = subscriptions.get(id);
            // Returns true only if a live subscription was stopped; example: cancelRequest(5)
            // after task 5 completed finds no entry and returns false.
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
                return true;
            }
        }
        return false;
    }

    /**
     * 取消所有请求
     */
    public void cancelAll() {
        if (subscriptions != null) {
            // cancelRequest does not remove keys, so entries stay in the map until they finish or
            // clearSubscriptions runs.
            for (Integer key : subscriptions.keySet()) {
                cancelRequest(key);
            }
        }
    }

    /**
     * 按任务ID存储订阅
     */
    protected void addSubscription(int taskId, Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new HashMap<>();
        }
        // Reusing a taskId cancels the earlier subscription and stores the new one in its place.
        Subscription earlier = subscriptions.put(taskId, subscription);
        if (earlier != null) {
            earlier.unsubscribe();
        }
    }
}
