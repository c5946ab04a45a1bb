/*
 * Wires a subclass's layout, bound views, optional presenter and loading dialog together in
 * onCreate, then routes every TaskView callback to an overridable onRequest* or onSuccess method
 * under the same task id. That id doubles as the loading dialog's key, so the dialog opened at
 * start is the one closed on error or completion. Presenter tasks stop at DESTROY; the presenter
 * is detached and the views unbound after that.
 */
package com.briberel.comm.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * 基类的Activity,继承自{@link AppCompatActivity},集成了以下功能:
 * <ul>
 *   <li>ButterKnife绑定</li>
 *   <li>封装加载框</li>
 *   <li>封装Toast</li>
 *   <li>封装Presenter</li>
 * </ul>
 * onCreate依次调用：{@link #getLayoutId}，ButterKnife绑定，{@link #createPresenter}，{@link #initView}，{@link #initData}。
 * {@link TaskView}的回调交给：{@link #onRequestStart}默认弹出加载框，{@link #onSuccess}拿到任务结果默认不处理，
 * {@link #onRequestError}会弹出错误提示和取消加载框，{@link #onRequestFinish}会取消加载框
 */
public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity implements TaskView {
    protected P presenter;
    /**
     * Created before createPresenter and initView, so both can already show loading.
     */
    protected DialogHelper loadingDialog;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        loadingDialog = DialogHelper.create(this);
        // Stays null when createPresenter is not overridden; every use below checks for that.
        presenter = (P) createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // The presenter is attached here, so requests started in initView or initData report back
        // to this activity.
        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // super emits DESTROY first, so tasks bound by provideLifecycle complete before detachView.
        super.onDestroy();
        if (presenter != null) {
            // detachView cancels and drops every subscription, so no result reaches this activity
            // after it is destroyed.
            presenter.detachView();
        }
        // Subclasses still use their bound views before calling super.onDestroy().
        unbinder.unbind();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 创建Presenter，可以为null
     */
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * 初始化view，ButterKnife已绑定，presenter已创建
     */
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * 在initView之后调用
     */
    protected void initData(Bundle savedInstanceState) {

    }

    public void showLoading(final int what, String msg, boolean cancelable) {
        loadingDialog.show(presenter, what, msg, cancelable);
    }

    public void hideLoading(int what) {
        loadingDialog.dismiss(what);
    }

    public void onRequestStart(int what) {
        // Only positive ids open the dialog; for example, onRequestStart(0) shows nothing. Error
        // and finish still call hideLoading for such ids.
        if (what > 0) {
            showLoading(what, "请稍等...", true);
        }
    }

    public void onSuccess(int what, Object data) {

    }

    public void onRequestError(int what, String message, Throwable t) {
        // The dialog closes before the error toast appears.
        hideLoading(what);
        DialogHelper.toastError(message, t);
    }

    public void onRequestFinish(int what) {
        hideLoading(what);
    }

    @Override
    public void onTaskStart(int taskId) {
        onRequestStart(taskId);
    }

    @Override
    public void onTaskNext(int taskId, Object data) {
        onSuccess(taskId, data);
    }

    @Override
    public void onTaskError(int taskId, String message, Throwable throwable) {
        onRequestError(taskId, message, throwable);
    }

    @Override
    public void onTaskComplete(int taskId) {
        onRequestFinish(taskId);
    }

    @Override
    public LifecycleTransformer provideLifecycle(int taskId) {
        // The same binding is returned for every taskId.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }
}
