/*
 * Static helpers that build and show MaterialDialog prompts with fixed Chinese titles and button
 * texts, passing the caller's callback to the positive button. Every dialog uses autoDismiss, so
 * it closes after any button press. All dialogs except the single-choice list also disable closing
 * by an outside tap, so the user must choose a button. The three single-choice overloads chain
 * into the titled version, each filling in a default.
 */
package cn.ixbero.lgspmj.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

public class DialogUtils {
    /**
     * 退出dialog
     *
     * @param activity
     * @param singleButtonCallback
     */
    public static void showLogoutDialog(AppCompatActivity activity, @NonNull MaterialDialog.SingleButtonCallback singleButtonCallback) {

        // Only the confirm button has a callback. Cancel just closes the dialog through
        // autoDismiss.
        new MaterialDialog.Builder(activity)
                .title("退出提示")
                .content("确认退出当前账号吗?")
                .canceledOnTouchOutside(false)
                .autoDismiss(true)
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(singleButtonCallback)
                .build()
                .show();
    }

    /**
     * 文本提示 弹窗
     *
     * @param activity
     * @param singleButtonCallback
     */
    public static void showMessageDialog(AppCompatActivity activity, String content, @NonNull MaterialDialog.SingleButtonCallback singleButtonCallback) {

        // This version has a single confirm button. Because AppCompatActivity is more specific
        // than Context, passing an activity selects this overload and not the two-button Context
        // version below.
        new MaterialDialog.Builder(activity)
                .title("提示")
                .content(content)
                .canceledOnTouchOutside(false)
                .autoDismiss(true)
                .positiveText("确认")
                .onPositive(singleButtonCallback)
                .build()
                .show();
    }

    /**
     * 文本提示 弹窗-可取消
     *
     * @param activity
     * @param singleButtonCallback
     */
    public static void showConfirmDialog(AppCompatActivity activity, String content, @NonNull MaterialDialog.SingleButtonCallback singleButtonCallback) {

        new MaterialDialog.Builder(activity)
                .title("提示")
                .content(content)
                .canceledOnTouchOutside(false)
                .autoDismiss(true)
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(singleButtonCallback)
                .build()
                .show();
    }

    /**
     * 退租警告
     *
     * @param activity
     * @param singleButtonCallback
     */
    public static void showLeaseWarningDialog(AppCompatActivity activity, @NonNull MaterialDialog.SingleButtonCallback singleButtonCallback) {

        // This only warns. The caller's callback runs on confirm, and the dialog itself does not
        // block the lease action.
        new MaterialDialog.Builder(activity)
                .title("退租提示")
                .content("该租客为当前房间责任人,需先完成责任人移交后方可退租")
                .canceledOnTouchOutside(false)
                .autoDismiss(true)
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(singleButtonCallback)
                .build()
                .show();
    }

    /**
     * 转交
     *
     * @param activity
     * @param singleButtonCallback
     */
    public static void showTransferDialog(AppCompatActivity activity, String name, @NonNull MaterialDialog.SingleButtonCallback singleButtonCallback) {

        // The name is concatenated as given, so a null name shows the text "null".
        new MaterialDialog.Builder(activity)
                .title("转交提示")
                .content("是否确定退租并移交责任人至" + name)
                .canceledOnTouchOutside(false)
                .autoDismiss(true)
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(singleButtonCallback)
                .build()
                .show();
    }

    /**
     * 房间全部驱逐
     *
     * @param activity
     * @param singleButtonCallback
     */
    public static void showEvictDialog(AppCompatActivity activity, @NonNull MaterialDialog.SingleButtonCallback singleButtonCallback) {

        new MaterialDialog.Builder(activity)
                .title("退租提示")
                .content("是否将该房间内所有租客退租?")
                .canceledOnTouchOutside(false)
                .autoDismiss(true)
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(singleButtonCallback)
                .build()
                .show();
    }

    /**
     * 账号解绑
     *
     * @param activity
     * @param singleButtonCallback
     */
    public static void showUnbindDialog(AppCompatActivity activity, @NonNull MaterialDialog.SingleButtonCallback singleButtonCallback) {

        new MaterialDialog.Builder(activity)
                .title("解绑提示")
                .content("解绑后可在其他设备上使用该账号登录，是否解绑?")
                .canceledOnTouchOutside(false)
                .autoDismiss(true)
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(singleButtonCallback)
                .build()
                .show();
    }

    /**
     * 选择弹框-无标题
     *
     * @param activity
     * @param items
     * @param singleButtonCallback
     */
    public static void showSingleChoiceDialog(AppCompatActivity activity, List<String> items, @NonNull MaterialDialog.ListCallbackSingleChoice singleButtonCallback) {
        // An index of -1 opens the list with no item preselected.
        showSingleChoiceDialog(activity, items, -1, singleButtonCallback);
    }

    /**
     * 选择弹框-无标题
     *
     * @param activity
     * @param items
     * @param selectIndex
     * @param singleButtonCallback
     */
    public static void showSingleChoiceDialog(AppCompatActivity activity, List<String> items, int selectIndex, @NonNull MaterialDialog.ListCallbackSingleChoice singleButtonCallback) {
        // Passes a null title so the list opens untitled.
        showSingleChoiceDialog(activity, null, items, selectIndex, singleButtonCallback);
    }

    /**
     * 选择弹框-有标题
     *
     * @param activity
     * @param title
     * @param items
     * @param selectIndex
     * @param singleButtonCallback
     */
    public static void showSingleChoiceDialog(AppCompatActivity activity, String title, List<String> items, int selectIndex, @NonNull MaterialDialog.ListCallbackSingleChoice singleButtonCallback) {

        // Builder.show() builds and shows in one step. The selection callback receives the chosen
        // index and text, and the positive and negative texts give the list confirm and cancel
        // buttons.
        new MaterialDialog.Builder(activity)
                .items(items)
                .title(title)
                .autoDismiss(true)
                .itemsCallbackSingleChoice(selectIndex, singleButtonCallback)
                .positiveText("确认")
                .negativeText("取消")
                .show();
    }

    /**
     * 文本提示 弹窗
     *
     * @param singleButtonCallback
     */
    public static void showMessageDialog(Context context, String content, @NonNull MaterialDialog.SingleButtonCallback singleButtonCallback) {

        // Unlike the activity overload, this version also shows a cancel button, which only closes
        // the dialog.
        new MaterialDialog.Builder(context)
                .title("提示")
                .content(content)
                .canceledOnTouchOutside(false)
                .autoDismiss(true)
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(singleButtonCallback)
                .build()
                .show();
    }

    /**
     * 文本提示 弹窗
     *
     * @param singleButtonCallback
     */
    public static void showConfirmDialog(Context context, String content, @NonNull MaterialDialog.SingleButtonCallback singleButtonCallback, @NonNull MaterialDialog.SingleButtonCallback negativeButtonCallback) {

        // The only helper that reports a cancel press, through negativeButtonCallback. Both
        // callbacks run before autoDismiss closes the dialog.
        new MaterialDialog.Builder(context)
                .title("提示")
                .content(content)
                .canceledOnTouchOutside(false)
                .autoDismiss(true)
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(singleButtonCallback)
                .onNegative(negativeButtonCallback)
                .build()
                .show();
    }

}
