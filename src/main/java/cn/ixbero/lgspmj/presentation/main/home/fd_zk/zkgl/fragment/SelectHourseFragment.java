/*
 * Two-level picker: a paged, searchable building list for the estate whose id comes from the
 * activity intent's "estateId" extra, with a room list beneath it for the chosen building, both
 * loaded through ZkPresenter. Clicking a building requests its rooms with code 100. When the rooms
 * arrive they replace the room list, and a Details result is built at once from the selected
 * building and room and passed to the callback. Clicking a room rebuilds and resends that result.
 * Some page changes reload the rooms when the selection has moved to another building.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.fragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.model.Details;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.adapter.BuildingAdapter;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.adapter.HourseAdapter;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildingModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.HourseModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.presenter.ZkPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.briberel.comm.ResultCallback;
import com.briberel.comm.base.BaseListFragment;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.base.RequestConfig;
import com.briberel.comm.util.ToastUtils;
import com.briberel.comm.base.list.RecyclerViewHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SelectHourseFragment extends BaseListFragment {

  /**
   * Receives every Details built by submitSelection; while it is null, results are dropped.
   */
  ResultCallback<Details> callBack;
  /**
   * Room list shown under the buildings. It is created in initView, so it is null before that.
   */
  private HourseAdapter hourseAdapter;
  @BindView(R.id.et_seacher)
  AppCompatEditText etSeacher;

  @Override protected void onItemClick(Object o, int i) {
    loadRooms((BuildingModel)o,i);
  }

  @Override protected BasePresenter createPresenter() {
    return createHoursePresenter();
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_select_hourse;
  }

  @Override protected BaseQuickAdapter createAdapter() {
    return createBuildingAdapter();
  }

  @BindView(R.id.rlv_room)
  RecyclerView rlvRoom;

  public void setCallBack(ResultCallback<Details> callBack){
    this.callBack=callBack;
  }

  @Override protected void initView(View view, Bundle savedInstanceState) {
    super.initView(view, savedInstanceState);
     hourseAdapter = new HourseAdapter();
    hourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked position is not used; submitSelection reads the room adapter's selected item
        // instead.
        submitSelection();
      }
    });
    RecyclerViewHelper.setup(rlvRoom, true, hourseAdapter);
    // the first emission is the text already present: it is skipped before the debounce, so
    // text typed at once is not dropped with it, and it triggers no search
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
            // loadData reads the box text on every call, so refresh needs no argument.
            refresh();
          }
        });
  }


  /**
   * Fills title, code and type from the current selections, falling back to "无楼栋" and "无房间" when
   * nothing is selected. With no room, the type stays unset and a warning toast shows, but the
   * result is still delivered.
   */
  private void submitSelection() {
    Details result = new Details();
    HourseModel model = hourseAdapter.getSelectedItem();
    if(((BuildingAdapter)adapter).getSelectedItem()!=null)
    {
      result.setTitle(((BuildingAdapter)adapter).getSelectedItem().getBuildingInfoName());
    }else{
      result.setTitle("无楼栋");
    }
    if(model != null){
      result.setCode(model.getHourseName());
      result.setType(model.getHourseId());
    }else {
      result.setCode("无房间");
      ToastUtils.warning("没有房屋数据");
    }

    if(callBack!=null){
      callBack.callBack(result);
    }
  }
  protected BuildingAdapter createBuildingAdapter() {

    return new BuildingAdapter();
  }

  /**
   * Sends the search text and the "estateId" intent extra; a missing extra is passed as null.
   */
  @Override protected void loadData(int what, int pageIdx, int pageSize) {
    ((ZkPresenter) presenter).loadEstateBuildingPage(etSeacher==null?"":etSeacher.getText().toString(),activity.getIntent().getStringExtra("estateId"), pageIdx,pageSize,what);
  }

  /**
   * Building whose rooms onPageChanged last handled; its id is compared so the same building's
   * rooms are not requested again.
   */
  BuildingModel lastBuilding;

  /**
   * Code 100 routes the reply to the room branch of onSuccess.
   */
  protected void loadRooms(BuildingModel item, int position) {
    ((ZkPresenter) presenter).loadHouses(item,position,100);
  }

  /**
   * Paging starts at page 0; all other settings keep the builder defaults.
   */
  @Override protected RequestConfig getRequestConfig() {
    return RequestConfig.builder().pageIndex(0).build();
  }

  protected ZkPresenter createHoursePresenter() {
    return new ZkPresenter();
  }

  @Override public void onSuccess(int what, Object result) {
    // A code 100 result is a room list: it replaces the room data and is submitted at once, so
    // choosing a building alone already reports a result, with the "无房间" fallback when no room is
    // selected.
    if(what==100){
      hourseAdapter.setNewData((List<HourseModel>)result);
      submitSelection();
    }else{
    super.onSuccess(what, result);
    }
  }

  @Override public void onPageChanged(int pageIdx) {
    super.onPageChanged(pageIdx);
    // Rooms are reloaded only when the value passed is 5678 or 5679; any other value runs only the
    // base handling.
    if(pageIdx==5678||pageIdx==5679){
    BuildingModel selectedItem=((BuildingAdapter)adapter).getSelectedItem();
    if(selectedItem==null){
      return;
    }
    // reload the rooms only when the selected building changed
    if(lastBuilding==null||!lastBuilding.getBuildingId().equals(selectedItem.getBuildingId())){
      lastBuilding=selectedItem;
      // Rooms are fetched only while loadState is 1. lastBuilding is updated even when it is not,
      // so a later call for the same building fetches nothing.
      if(this.loadState == 1) {
        ((ZkPresenter)presenter).loadHouses(selectedItem,0,100);
      }
    }
   }
  }
}
