package com.briberel.comm.base;

import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.briberel.comm.CancelException;
import com.briberel.comm.util.ToastUtils;

/**
 * 加载框助手，如果需要加载对话框，
 * 使用{@link TaskView}的{@link TaskView#onTaskStart}回调方法显示对话框，
 * {@link TaskView#onTaskError}和{@link TaskView#onTaskComplete}会隐藏对话框
 */
public class DialogHelper {
    AppCompatActivity activity;
    MaterialDialog dialog;

    private DialogHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    public static DialogHelper create(AppCompatActivity activity) {
        return new DialogHelper(activity);
    }

    public void show(String msg, DialogInterface.OnCancelListener cancelListener) {
        // Every show builds a new dialog and overwrites the reference, so the previous dialog is
        // dismissed first.
        dismiss();
        dialog = new MaterialDialog.Builder(activity)

                .content(msg)
                .cancelable(cancelListener != null)
                .cancelListener(cancelListener)

                .progress(true, 0)
                .progressIndeterminateStyle(false)
                .build();
        // isDestroyed exists only from API 17, so below that level the dialog is never shown or
        // dismissed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
            return;
        if (!dialog.isShowing() && !activity.isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * Only a cancelable dialog gets a listener. Cancelling that dialog cancels presenter's request
     * with this taskId.
     */
    public void show(final BasePresenter presenter, final int taskId, String msg, boolean cancelable) {
        DialogInterface.OnCancelListener cancelListener = cancelable ? new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (presenter != null) {
                    presenter.cancelRequest(taskId);
                }
            }
        } : null;
        show(msg, cancelListener);
    }

    /**
     * A taskId of 0 or below marks a task without a loading dialog, so nothing is dismissed.
     */
    public void dismiss(int taskId) {
        if (taskId > 0) {
            dismiss();
        }
    }

    /**
     * A CancelException means the task was cancelled, so no error toast is shown.
     */
    public static void toastError(String message, Throwable throwable) {
        if (!(throwable instanceof CancelException)) {
            ToastUtils.error(message);
        }
    }

    public synchronized void dismiss() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
            return;
        // The reference is only cleared when the dialog was showing and was dismissed.
        if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
