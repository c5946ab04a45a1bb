/*
 * Base screen that wires a presenter, view binding, a loading dialog and lazy data loading into
 * the fragment lifecycle. onAttach builds the presenter and attaches this fragment to it as its
 * TaskView, then creates the dialog helper for the host activity. onCreateView inflates and binds
 * the layout, and onStart or later visibility changes decide through the lazy flags whether
 * loadData runs. Task callbacks from the presenter show and hide the dialog. Each lifecycle
 * override pushes its event into lifecycleSubject, which provideLifecycle uses to end task
 * streams.
 */
package com.briberel.comm.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.briberel.comm.CancelException;

import es.dmoral.toasty.Toasty;

/**
 * 基类的Fragment,继承自{@link Fragment},集成了以下功能:
 * <ul>
 *	 <li>实现了反转义方法:ButterKnife</li>
 *   <li>封装加载框</li>
 *   <li>封装Toast</li>
 *   <li>分装Presenter</li>
 * </ul>
 * <p>已实现加载框等功能。
 * {@link #onTaskStart}方法里默认弹出加载框
 * {@link #onTaskNext}：拿到任务结果，默认不处理
 * {@link #onTaskError}:会弹出错误提示和取消加载框
 * {@link #onTaskComplete}:会取消加载框
 */


public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements TaskView {
    /**
     * Used as the log prefix when a loading dialog is cancelled.
     */
    public final String tag = getClass().getSimpleName();
    protected AppCompatActivity activity;
    protected P presenter;
    protected DialogHelper loadingDialog;
    //Activity是否已创建完成
    protected boolean activityCreated = false;
    //是否还未加载过数据
    protected boolean lazyPending = true;
    //在onStart时是否尝试加载
    protected boolean lazyReady = true;
    //每次onStart时强制加载数据
    protected boolean forceLoad = false;
    /**
     * When true, onStop and every hide or invisible change call presenter.cancelAll.
     */
    protected boolean cancelOnStop = false;
    /**
     * When true, onStart loads only while the user-visible hint is true, and tryLazyLoad can load
     * on the first visibility change.
     */
    protected boolean lazyMode = false;
    protected boolean unusedFlag = false;
    /**
     * A BehaviorSubject replays the latest event to new subscribers, so a stream bound late still
     * knows the current lifecycle state.
     */
    private final rx.subjects.BehaviorSubject<com.trello.rxlifecycle.android.FragmentEvent> lifecycleSubject = rx.subjects.BehaviorSubject.create();
    Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before the activity field is assigned, so on first attach createPresenter sees
        // activity as null.
        initPresenter();
        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        activity = (AppCompatActivity) getActivity();
        loadingDialog = DialogHelper.create(activity);
        lifecycleSubject.onNext(com.trello.rxlifecycle.android.FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(com.trello.rxlifecycle.android.FragmentEvent.CREATE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // getCustomView is called twice here, so an override must give the same answer on both
        // calls.
        if (getCustomView() == null) {
            //没有自定义根布局时按布局ID加载
            view = inflater.inflate(getLayoutId(), null);
        } else {
            //使用子类提供的根布局
            view = getCustomView();
        }
        //初始化view
        unbinder = ButterKnife.bind(BaseFragment.this, view);
        // Runs after binding, so the bound fields are already set inside initView.
        initView(view, savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Until this is set, onHiddenChanged and setUserVisibleHint do nothing, and any earlier
        // visibility change leaves the first load to onStart.
        activityCreated = true;
    }

    private void initPresenter() {
        // createPresenter may return null, and every later use of presenter checks for it.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(com.trello.rxlifecycle.android.FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(com.trello.rxlifecycle.android.FragmentEvent.START);
        // The hint is true by default, so a fragment that never gets one counts as visible.
        boolean isVisibleToUser = getUserVisibleHint();
        // A false lazyReady skips loading on this one onStart and re-arms it for the next.
        if (lazyReady) {
            //当设置为懒加载模式且对用户可见是才加载；不是懒加载模式时就加载
            if (lazyMode) {
                // Example: lazy mode with the hint false loads nothing and keeps lazyPending true,
                // so a later setUserVisibleHint(true) loads through tryLazyLoad.
                if (isVisibleToUser && (lazyPending || forceLoad)) {
                    lazyPending = false;
                    loadData();
                }
            } else {
                // Without lazy mode, data loads on the first start only, or on every start when
                // forceLoad is set.
                if (lazyPending || forceLoad) {
                    lazyPending = false;
                    loadData();
                }
            }
        } else {
            lazyReady = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(com.trello.rxlifecycle.android.FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(com.trello.rxlifecycle.android.FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(com.trello.rxlifecycle.android.FragmentEvent.STOP);
        if (cancelOnStop && presenter != null) {
            presenter.cancelAll();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(com.trello.rxlifecycle.android.FragmentEvent.DESTROY);

        if (presenter != null) {
            // Detaching cancels all subscriptions and clears the presenter's view, so no later
            // task callback reaches this fragment.
            presenter.detachView();
        }

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(com.trello.rxlifecycle.android.FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(com.trello.rxlifecycle.android.FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
        // unbinder is assigned in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (activityCreated) {
            if (!hidden) {
                tryLazyLoad();
            } else {
                releaseOnInvisible();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (activityCreated) {
            if (isVisibleToUser) {
                tryLazyLoad();
            } else {
                releaseOnInvisible();
            }
        }
        // super runs last, so during loadData getUserVisibleHint still returns the previous value.
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 加载数据，会调用
     * Fragment在onStart的时候，且不设置应是懒加载模式，或者设置成懒加载模式也未调用加载数据时
     * Fragment设置使对用户可见的时候
     */
    protected abstract void loadData();

    protected void tryLazyLoad() {
        // Example: with lazyMode and forceLoad both false nothing loads here and onStart does the
        // loading; with lazyMode true only the first visible change loads.
        if ((lazyPending && lazyMode) || forceLoad) {
            lazyPending = false;
            loadData();
        }
    }

    protected void releaseOnInvisible() {
        if (cancelOnStop && presenter != null) {
            presenter.cancelAll();
        }
    }


    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView(View view, @Nullable Bundle savedInstanceState);

    protected View getCustomView() {
        return null;
    }

    protected abstract P createPresenter();

    protected void showLoading(final int taskId, String msg, boolean cancelable) {
        // Only a cancelable dialog gets a listener, which cancels the presenter's request with
        // this taskId; a null listener makes DialogHelper build a dialog that cannot be cancelled.
        DialogInterface.OnCancelListener cancelListener = cancelable ? new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                LogUtils.d(tag + "cancelTask");
                if (presenter != null) {
                    presenter.cancelRequest(taskId);
                }
            }
        } : null;
        loadingDialog.show(msg, cancelListener);
    }

    protected void hideLoading(int taskId) {
        loadingDialog.dismiss(taskId);
    }

    @Override
    public void onTaskStart(int taskId) {
        LogUtils.d("任务开始了");
        // A taskId of 0 or below runs without a dialog, which matches dismiss(taskId) ignoring
        // those ids.
        if (taskId > 0) {
            showLoading(taskId, "请稍等...", true);
        }
    }

    @Override
    public void onTaskNext(int taskId, Object data) {

    }

    @Override
    public void onTaskError(int taskId, String message, Throwable throwable) {
        hideLoading(taskId);
        // A CancelException error still dismisses the dialog but shows no toast.
        if (!(throwable instanceof CancelException)) {
            Toasty.error(activity, message, Toast.LENGTH_SHORT).show();
        }
        LogUtils.d("任务出现错误了");
    }

    @Override
    public void onTaskComplete(int taskId) {
        hideLoading(taskId);
        LogUtils.d("任务完成了");
    }

    @Override
    public com.trello.rxlifecycle.LifecycleTransformer provideLifecycle(int taskId) {
        // taskId is ignored: every task stream ends when the view is destroyed.
        return com.trello.rxlifecycle.RxLifecycle.bindUntilEvent(lifecycleSubject, com.trello.rxlifecycle.android.FragmentEvent.DESTROY_VIEW);
    }
}
