/*
 * Turns request failures into text for the user: items reach onSuccess through onResult, and
 * onError picks a message by exception type, then passes the exception and message to onError(e,
 * errorMsg), which by default hands both to the view.
 */
package com.briberel.comm.subscriber;

import com.briberel.comm.ServerException;
import com.briberel.comm.base.TaskView;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 网络请求订阅者，把异常转换成给用户看的提示
 */
public abstract class RequestSubscriber<T> extends TaskSubscriber<T> {

    public RequestSubscriber(TaskView view, int taskId) {
        super(view, taskId);
    }

    /**
     * 请求成功
     */
    public abstract void onSuccess(T t);

    @Override
    public void onResult(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        String errorMsg;
        // SocketTimeoutException, ConnectException and UnknownHostException are all IOExceptions,
        // so they are tested before the IOException branch; placed after it, they would get the
        // generic text. An HTTP 500 reply gives 服务器异常(500).
        if (e instanceof HttpException) {
            errorMsg = "服务器异常(" + ((HttpException) e).code() + ")";
        } else if (e instanceof ServerException) {
            errorMsg = e.getMessage();
        } else if (e instanceof SocketTimeoutException) {
            errorMsg = "网络连接超时,请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            errorMsg = "网络连接失败,请检查网络";
        } else if (e instanceof IOException) {
            errorMsg = "网络异常,请稍后重试";
        } else {
            // Uses a fixed text when the exception carries no message.
            errorMsg = e.getMessage() == null ? "请求失败" : e.getMessage();
        }
        onError(e, errorMsg);
    }

    /**
     * 请求出错，errorMsg是转换后的提示，默认交给view的onTaskError
     */
    public void onError(Throwable e, String errorMsg) {
        view.onTaskError(taskId, errorMsg, e);
    }
}
