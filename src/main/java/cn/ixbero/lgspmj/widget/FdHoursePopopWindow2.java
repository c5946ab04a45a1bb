/*
 * Full-width popup for choosing a building and then an item in it: rlvHourse pages BuildingModel
 * rows and rlvRoom lists HourseModel rows, and page requests carry the search text as keyword.
 * Each request goes out through the constructor's callback as a BuildPagerConditionModel. The
 * owner answers with beginLoad, setBuildingList and completeLoad, in that order, because the list
 * replaces old rows only while its page index is still at the first page. A changed building is
 * reported through buildingCallback, the owner supplies its items with setHourseList, and each
 * choice is posted on the default EventBus as a Details object.
 */
package cn.ixbero.lgspmj.widget;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.model.Details;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.adapter.BuildingAdapter;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.adapter.HourseAdapter;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildPagerConditionModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildingModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.HourseModel;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briberel.comm.ResultCallback;
import com.briberel.comm.base.list.RecyclerViewHelper;
import com.briberel.comm.util.ToastUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class FdHoursePopopWindow2 extends PopupWindow {
    @BindView(R.id.et_seacher)
    AppCompatEditText etSeacher;
    @BindView(R.id.rlv_hourse)
    PagerRecyclerView rlvHourse;
    @BindView(R.id.rlv_room)
    RecyclerView rlvRoom;
    @BindView(R.id.popup_anima)
    View popupAnima;

    @BindView(R.id.click_to_dismiss)
    View clickDismiss;

    private final HourseAdapter hourseAdapter;
    private final BuildingAdapter buildingAdapter;
    ResultCallback<BuildingModel> buildingCallback;
    /**
     * Last building reported by completeLoad, kept so that a change of selection can be detected
     * by id; it is cleared when an empty building page arrives.
     */
    BuildingModel selectedBuilding;

    public FdHoursePopopWindow2(AppCompatActivity context, ResultCallback<BuildPagerConditionModel> buildCallback) {
        super(context);
        View popupView = View.inflate(context, R.layout.popup_fd_hourse, null);
        setContentView(popupView);
        ButterKnife.bind(this, popupView);

        setWidth(ScreenUtils.getScreenWidth());
        setHeight(SizeUtils.dp2px(350));
        // Focusable so the search field can take keyboard input; colour 0 gives a fully
        // transparent background, and touches outside the window may dismiss it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);



        buildingAdapter = new BuildingAdapter();
        buildingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reports the adapter's selected item, not the row at position.
                if(buildingCallback != null) buildingCallback.callBack(buildingAdapter.getSelectedItem());
            }
        });
        RecyclerViewHelper.setup(rlvHourse, false, buildingAdapter);
        rlvHourse.bindAdapter(buildingAdapter, new PagerRecyclerView.PageRequestListener() {
            @Override
            public void onPageRequest(int pageReuestCode, int pageIndex, int pageSize) {
                if(buildCallback != null){
                    BuildPagerConditionModel condition = new BuildPagerConditionModel();
                    // The keyword is read when each page is requested, so a later page uses
                    // whatever text is in the field at that moment.
                    condition.setKeyword(etSeacher.getText().toString());
                    condition.setPageIndex(pageIndex);
                    condition.setPageSize(pageSize);
                    condition.setRequestCode(pageReuestCode);
                    buildCallback.callBack(condition);
                }
            }
        });
        hourseAdapter = new HourseAdapter();
        hourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each click reposts the current selection; no callback is involved.
                postSelection();
            }
        });
        RecyclerViewHelper.setup(rlvRoom, true, hourseAdapter);
        // Waits 800ms after the last keystroke. It then switches to the main thread because
        // refresh touches views. The initial text is skipped before the debounce, so text typed at
        // once is not dropped with it; every later change reloads the buildings from the first page.
        RxTextView.textChanges(etSeacher)
                .skip(1)
                .debounce(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleSearch((CharSequence) o);
                    }

                    public void handleSearch(CharSequence text) {
                        refresh();
                    }
                });

    }

    public BuildingModel getSelectedBuilding(){
        return buildingAdapter.getSelectedItem();
    }

    public int getSelectedHourseIndex(){
        // indexOf gives -1 when nothing is selected or when the selected item is not in the list.
        return hourseAdapter.getData().indexOf(hourseAdapter.getSelectedItem());
    }

    public void setHourseList(List<HourseModel> hoursList){
        hourseAdapter.setNewData(hoursList);
        // Posts straight away, so subscribers get an update for every new list, including null.
        postSelection();
    }

    public void setBuildingCallback(ResultCallback<BuildingModel> buildingCallback){this.buildingCallback = buildingCallback;}

    private void postSelection(){
        Details details = new Details();
        HourseModel hourseModel = hourseAdapter.getSelectedItem();
        BuildingModel buildingModel = buildingAdapter.getSelectedItem();

        // In Details, title holds the building name, code the item name, type its id and remark
        // the building's estate id; a missing part falls back to placeholder text, and a missing
        // item also shows a warning toast.
        if(buildingModel != null){
            details.setTitle(buildingAdapter.getSelectedItem().getBuildingInfoName());
        } else details.setTitle("无楼栋");
        if(hourseModel != null){
            details.setCode(hourseModel.getHourseName());
            details.setType(hourseModel.getHourseId());
            details.setRemark(buildingModel.getEstateId());
        } else{
            details.setCode("无房间");
            ToastUtils.warning("没有房屋数据");
        }
        // Posted on every call, whether or not a building or an item was found.
        EventBus.getDefault().post(details);
    }

    public void beginLoad(int pageReuestCode){
        rlvHourse.beginLoad(pageReuestCode);
    }
    public void failLoad(int pageReuestCode){
        rlvHourse.failLoad(pageReuestCode);
    }
    public void completeLoad(int pageReuestCode){
        // Delegates first: on success the list advances its page index, so the check below sees 1
        // right after the first page (index 0) has loaded.
        rlvHourse.completeLoad(pageReuestCode);

        BuildingModel curBuilding = buildingAdapter.getSelectedItem();
        if(curBuilding != null){
            // Only a different building id counts as a change; the new selection is stored on any
            // page, but buildingCallback fires only when the first page has just completed.
            if(selectedBuilding == null || !selectedBuilding.getBuildingId().equals(curBuilding.getBuildingId())){
                selectedBuilding = curBuilding;
                if(buildingCallback != null && rlvHourse.getPageIndex() == 1) buildingCallback.callBack(curBuilding);
            }
        }
    }

    public void refresh(){
        rlvHourse.refresh();
    }

    public void setBuildingList(List<BuildingModel> data){
        rlvHourse.addPage(data);
        // Any empty or null page, including a load-more page, clears the stored building and posts
        // an empty item list.
        if(data == null || data.size() == 0){
            ToastUtils.warning("没有房屋数据");
            selectedBuilding = null;
            setHourseList(null);
        }
    }
}
