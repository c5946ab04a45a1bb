/*
 * Shows a building picker in a MaterialDialog that back presses and outside taps cannot close. It
 * is seeded from the BuildPagerConditionModel passed as the "model" argument: its keyword fills
 * the search box, its list and selected index fill the adapter, and its page index and size set
 * paging. Typing reloads the list through ZkOpenPresenter using the box text. Confirm packs the
 * keyword, current page, page size, list, chosen position and total count into a new condition
 * model for the callback, so that result can be handed to newInstance again.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.BindView;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildPagerConditionModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildingModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildingPagerModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.presenter.ZkOpenPresenter;
import cn.ixbero.lgspmj.widget.mjkcard.DialogBuildingAdapter;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.briberel.comm.ResultCallback;
import com.briberel.comm.base.BaseDialogFragment;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.base.RequestConfig;
import com.briberel.comm.util.FragmentArgs;
import com.briberel.comm.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SelectBuildDialogFragment extends BaseDialogFragment {


  @BindView(R.id.et_seacher)
  AppCompatEditText etSeacher;
  /**
   * Argument model read in initView; createBuildingAdapter and getRequestConfig also dereference
   * it.
   */
  BuildPagerConditionModel conditionModel;
  /**
   * Server-reported building count: it starts from the argument, is replaced by each search or
   * paging result in onDataLoaded, and is returned on confirm.
   */
  int totalCount;

  /**
   * Casts the clicked item to BuildingModel and forwards it to onItemSelected, which is empty here
   * and open to subclasses.
   */
  @Override protected void onItemClick(Object o, int i) {
    onItemSelected((BuildingModel)o,i);
  }

  @Override protected int getLayoutId() {
    return R.layout.dialog_select_build2;
  }

  @Override protected BaseQuickAdapter createAdapter() {
    return createBuildingAdapter();
  }

  @Override protected BasePresenter createPresenter() {
    return createBuildingPresenter();
  }

  /**
   * Stores the model under "model", where initView reads it back; a model whose data list is null
   * makes createBuildingAdapter throw.
   */
  public static SelectBuildDialogFragment newInstance(
      BuildPagerConditionModel conditionModel) {
    SelectBuildDialogFragment f = new SelectBuildDialogFragment();
    FragmentArgs.putArgument(f, "model", conditionModel);
    return f;
  }

  @Override protected void initView(View view, Bundle savedInstanceState) {
    // conditionModel must be set before createBuildingAdapter or getRequestConfig run, since both
    // dereference it. Without a "model" argument the next line throws NullPointerException.
    conditionModel =
        (BuildPagerConditionModel) FragmentArgs.getArgument(SelectBuildDialogFragment.this, "model");

    String searchKeyword=conditionModel.getKeyword();
    totalCount = conditionModel.getTotalCount();
    etSeacher.setText(searchKeyword);
    // With keyword "A3" the cursor lands at position 2, after the last character; an empty or null
    // keyword leaves it at the start.
    if(!StringUtils.isEmpty(searchKeyword)){
      etSeacher.setSelection(searchKeyword.length());
    }
    super.initView(view, savedInstanceState);

    // One search fires 800 ms after typing stops. debounce emits on a background scheduler, so the
    // result is moved back to the main thread before views are touched. The first emission is the
    // text already present: it is skipped before the debounce, so text typed at once is not
    // dropped with it, and it triggers no search.
    RxTextView.textChanges(etSeacher)
        .skip(1)
        .debounce(800L, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<CharSequence>() {
          @Override
          public void call(CharSequence o) {
            onTextChanged(o);
          }
          private void onTextChanged(CharSequence s) {
            // The new keyword's results start from the first page rather than the page reached by
            // earlier paging.
            requestConfig.setPageIndex(0);
            // 5678 is one of the two request codes whose result onDataLoaded unwraps as a
            // BuildingPagerModel.
            refresh(5678);
          }
        });
    ((DialogBuildingAdapter)adapter).disableLoadMoreIfNotFullPage();
  }

  /**
   * Paging resumes at the page index and size carried by the argument model. Pull-to-refresh and
   * the loading indicator are off.
   */
  @Override protected RequestConfig getRequestConfig() {
    return RequestConfig.builder()
        .refreshEnabled(false)
        .enableLoadMore(true)
        .pageIndex(conditionModel.getPageIndex())
        .showLoading(false)
        .pageSize(conditionModel.getPageSize())
        .build();
  }

  @Override public void onDataLoaded(int what, Object result) {
    // search results arrive wrapped in a pager model that also carries the total count
    if (what == 5679||what==5678) {
      // For the two search codes the result must be a BuildingPagerModel, or the cast throws
      // ClassCastException; only its inner list reaches the base class.
      BuildingPagerModel model = (BuildingPagerModel) result;
      totalCount=model.getTotalCount();

      super.onDataLoaded(what, model.getData());
    }
    else {
      super.onDataLoaded(what, result);
    }
  }
  /**
   * Receives the packed result on confirm; when it is unset, confirm only dismisses.
   */
  ResultCallback<BuildPagerConditionModel> callBack;
  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    MaterialDialog.SingleButtonCallback confirm = new MaterialDialog.SingleButtonCallback() {
      @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // Confirm is refused with a warning toast until a building is selected; because
        // autoDismiss is off, the dialog stays open.
        if (((DialogBuildingAdapter) adapter).getSelectedBuilding() == null) {
          ToastUtils.warning("请选择楼栋");
          return;
        }
        BuildPagerConditionModel currentResult = new BuildPagerConditionModel();
        currentResult.setKeyword(etSeacher.getText().toString());
        currentResult.setPageIndex(pageIndex);
        currentResult.setPageSize(requestConfig.getPageSize());
        currentResult.setData(((DialogBuildingAdapter) adapter).getData());
        // The selected building's position is found with indexOf: picking the third row stores 2,
        // and a selected object no longer in the list stores -1.
        currentResult.setSelectIndex(((DialogBuildingAdapter)adapter).getData().indexOf(((DialogBuildingAdapter) adapter).getSelectedBuilding()));
        currentResult.setTotalCount(totalCount);
        if(callBack!=null){
          callBack.callBack(currentResult);
        }
        dialog.dismiss();
      }
    };
    MaterialDialog.SingleButtonCallback cancel = new MaterialDialog.SingleButtonCallback() {
      @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        dialog.dismiss();
      }
    };
    // autoDismiss(false) keeps the dialog open after button clicks, so each callback dismisses it
    // itself; back presses and outside taps do not close it.
    return new MaterialDialog.Builder(getActivity()).customView(getLayoutId(), false)
        .canceledOnTouchOutside(false)
        .cancelable(false)
        .autoDismiss(false)
        .title("请选择楼栋")
        .onPositive(confirm)
        .onNegative(cancel)
        .positiveText("确认")
        .negativeText("取消")
        .build();
  }

  /**
   * Copies the argument list into a new list and marks only the item at selectIndex as selected,
   * clearing the flag on every other item. With four items and selectIndex 2, only the third is
   * selected; an index such as -1 selects none. The items are the same objects, so their flags
   * change in the argument model too.
   */
  protected DialogBuildingAdapter createBuildingAdapter() {
    int selectIndex=conditionModel.getSelectIndex();
    List<BuildingModel> data=conditionModel.getData();
    List<BuildingModel> builds=new ArrayList<>();
    int size=data.size();
    for(int i=0;i<size;i++){
      BuildingModel item=data.get(i);
      item.setSelect(i==selectIndex);
      builds.add(item);
    }
    return new DialogBuildingAdapter(builds);
  }

  /**
   * Searches with the current box text; if etSeacher is still null because views are not bound
   * yet, an empty keyword is sent.
   */
  @Override protected void loadData(int what, int pageIdx, int pageSize) {
    ((ZkOpenPresenter) presenter).loadBuildingPage(etSeacher==null?"":etSeacher.getText().toString(), pageIdx,pageSize,what);
  }

  protected ZkOpenPresenter createBuildingPresenter() {
    return new ZkOpenPresenter();
  }

  public void setCallBack(ResultCallback<BuildPagerConditionModel> callBack){
    this.callBack=callBack;
  }

  /**
   * Empty here; subclasses can override it to react to a clicked building.
   */
  protected void onItemSelected(BuildingModel item, int position) {

  }
}
