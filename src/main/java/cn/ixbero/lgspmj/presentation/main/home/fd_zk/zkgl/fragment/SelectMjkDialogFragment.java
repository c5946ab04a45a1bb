/*
 * Opens a cancelable dialog listing the DialogMjkModel items passed as the "data" argument. Typing
 * narrows them through the adapter's filter. A click hands the chosen item to the callback and
 * closes the dialog. A ZkPresenter is created for the base class but is not called in this class.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.BindView;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.adapter.DialogMjkAdapter;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.DialogMjkModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.presenter.ZkPresenter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.briberel.comm.ResultCallback;
import com.briberel.comm.base.BaseDialogFragment;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.base.RequestConfig;
import com.briberel.comm.util.FragmentArgs;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Card picker over a list passed in as an argument. No request is ever made, because loadData
 * is empty and autoLoad is off. Typing only filters the given list in the adapter.
 */
public class SelectMjkDialogFragment extends BaseDialogFragment {
  /**
   * Must be set before the user clicks an item, because onItemSelected calls it directly.
   */
  ResultCallback<DialogMjkModel> callBack;
  @BindView(R.id.et_seacher)
  AppCompatEditText etSeacher;
  @Override protected void onItemClick(Object o, int i) {
    onItemSelected((DialogMjkModel) o, i);

  }

  @Override protected void loadData(int what, int pageIdx, int pageSize) {

  }

  @Override protected int getLayoutId() {
    return R.layout.dialog_select_mjk;
  }

  @Override protected BaseQuickAdapter createAdapter() {
    return createDialogAdapter();
  }

  @Override protected BasePresenter createPresenter() {
    return createMjkPresenter();
  }

  /**
   * Stores the list under "data"; createDialogAdapter reads it back when the base class calls
   * createAdapter.
   */
  public static SelectMjkDialogFragment newInstance(List<DialogMjkModel> data) {
    SelectMjkDialogFragment f = new SelectMjkDialogFragment();
    FragmentArgs.putArgument(f, "data", data);
    return f;
  }

  @Override protected void initView(View view, Bundle savedInstanceState) {
    super.initView(view, savedInstanceState);

    // Filtering runs after 300 ms without typing. The first emission is the text already
    // present; it is skipped before the debounce, so text typed at once is not dropped with it.
    RxTextView.textChanges(etSeacher)
        .skip(1)
        .debounce(300L, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<CharSequence>() {
          @Override
          public void call(CharSequence o) {
            onTextChanged(o);
          }
          // The filter gets the full current text each time, not only the part that changed.
          private void onTextChanged(CharSequence s) {
            ((DialogMjkAdapter)adapter).getFilter().filter(s.toString());
          }
        });
    ((DialogMjkAdapter)adapter).disableLoadMoreIfNotFullPage();
  }

  /**
   * Pull-to-refresh is disabled; everything else not set here keeps the builder defaults.
   */
  @Override protected RequestConfig getRequestConfig() {
    return RequestConfig.builder()
        .refreshEnabled(false)

        .autoLoad(false)
        .build();
  }

  /**
   * Adds nothing to the base handling.
   */
  @Override public void onDataLoaded(int what, Object result) {
    super.onDataLoaded(what, result);

  }

  /**
   * Unlike the building picker, back presses and outside taps close this dialog. It has no
   * buttons, so picking an item is the only way to return a result.
   */
  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {

    return new MaterialDialog.Builder(getActivity()).customView(getLayoutId(), false)
        .canceledOnTouchOutside(true)
        .cancelable(true)
        .autoDismiss(false)
        .title("请选择门禁卡")
        .build();
  }

  protected  DialogMjkAdapter createDialogAdapter()
  {
    // The cast is unchecked, so a list holding another element type fails only when an item is
    // read as DialogMjkModel.
    List<DialogMjkModel> data=(List<DialogMjkModel>) FragmentArgs.getArgument(this, "data");
    return new DialogMjkAdapter(data);
  }

  /**
   * Reports the item first and dismisses afterwards, so the callback runs while the dialog still
   * exists.
   */
  protected void onItemSelected(DialogMjkModel item, int position) {
    callBack.callBack(item);
    getDialog().dismiss();
  }

  protected ZkPresenter createMjkPresenter() {
    return new ZkPresenter();
  }
  public void setCallBack(ResultCallback<DialogMjkModel> callBack){
     this.callBack=callBack;
  }
}
