/*
 * Hosts a list fragment under a toolbar whose title row opens a dropdown popup for choosing a
 * building and then a house. initView sets up the toolbar, builds the popup and adds
 * ZkListFragment into fl_content. The popup's callbacks send building search paging and building
 * choices to the ZkPresenter. The presenter's start, success, error and finish callbacks come back
 * here by request code, and codes 5888, 5889 and 1 are fed to the popup. onStart reloads the popup
 * data each time the screen becomes visible, and an EventBus subscription held from initData to
 * onDestroy updates the title text.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.model.Details;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.fragment.ZkListFragment;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildPagerConditionModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildingModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.HourseModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.presenter.ZkPresenter;
import cn.ixbero.lgspmj.dialog.RotateAnimations;
import cn.ixbero.lgspmj.widget.FdHoursePopopWindow2;

import com.blankj.utilcode.util.FragmentUtils;
import com.briberel.comm.ResultCallback;
import com.briberel.comm.base.BaseActivity;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.util.ToolbarHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import android.widget.PopupWindow;

public class ZkglListActivity extends BaseActivity {


    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.tv_hourse_title)
    TextView tvHourseTitle;
    @BindView(R.id.iv_arrow)
    ImageView arrow;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;


    /**
     * Created in initPopupWindow. onStart and the request callbacks use it without a null check,
     * so initPopupWindow must have run before any of them.
     */
    private FdHoursePopopWindow2 popupWindow;


    @Override
    protected BasePresenter createPresenter() {
        // A subclass overriding newPresenter must still return a ZkPresenter, because every use of
        // presenter below casts it to that type.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zkgl_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Pairs with the unregister in onDestroy; without it onMessageEvent never receives posted
        // Details objects.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ToolbarHelper.create(this, toolBar).backArrow(true).apply();
        initPopupWindow();
        // The popup is built just before this, so it already exists when onStart first runs.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new ZkListFragment()).commit();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops further Details events from reaching this activity's views
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initPopupWindow() {
        popupWindow = new FdHoursePopopWindow2(this, new ResultCallback() {
            @Override
            public void callBack(Object o) {
                // The popup supplies the keyword, page index, page size and request code, and they
                // are forwarded unchanged, so the request code reported back to the callbacks
                // below is the one the popup chose.
                loadBuildingPage((BuildPagerConditionModel) o);
            }

            public void loadBuildingPage(BuildPagerConditionModel data) {
                ((ZkPresenter) presenter).loadBuildingPage(data.getKeyword(), data.getPageIndex(), data.getPageSize(), data.getRequestCode());
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal rotates the arrow back, mirroring arrowExpand when the popup
                // opens.
                arrowCollapse();
            }
        });
        popupWindow.setBuildingCallback(new ResultCallback() {
            @Override
            public void callBack(Object o) {
                // Choosing a building loads its houses with 0 as the second argument, where
                // onStart passes the saved house index instead.
                selectBuilding((BuildingModel) o);
            }

            public void selectBuilding(BuildingModel data) {
                ((ZkPresenter) presenter).loadHouses(data, 0, 1);
            }
        });

        ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This check stops repeated taps from replaying the expand animation while the
                // window is already open.
                if (!popupWindow.isShowing()) {
                    arrowExpand();
                    popupWindow.showAsDropDown(toolBar);
                }
            }
        });
    }

    protected ZkPresenter newPresenter() {
        return new ZkPresenter();
    }


    /**
     * 请求开始
     *
     * @param requestCode 请求码
     */
    @Override
    public void onRequestStart(int requestCode) {
        // Codes 5888 and 5889 drive the popup's own loading state and skip the base start
        // handling; every other code goes to BaseActivity.
        switch (requestCode) {
            // 5888、5889 为弹窗内的请求
            case 5888:
            case 5889:
                popupWindow.beginLoad(requestCode);
                break;
            default:
                super.onRequestStart(requestCode);
                break;
        }
    }

    /**
     * 请求数据加载
     *
     * @param requestCode 请求码
     * @param data        返回数据
     */
    @Override
    public void onSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case 5888:
            case 5889:
                // Success is routed by code: 5888 and 5889 carry a building list and 1 carries a
                // house list. The unchecked casts assume those list types for those codes, and any
                // other code is ignored here.
                popupWindow.setBuildingList((List<BuildingModel>) data);
                break;

            case 1:
                popupWindow.setHourseList((List<HourseModel>) data);
                break;
            default:
                break;
        }
    }


    @Override
    public void onRequestError(int requestCode, String e, Throwable throwable) {
        switch (requestCode) {
            case 5888:
            case 5889:
                popupWindow.failLoad(requestCode);
                break;
            default:
                break;
        }
        // Unlike start and finish, every code reaches the base error handler, after the popup has
        // been told about a failure on its own codes.
        super.onRequestError(requestCode, e, throwable);
    }

    @Override
    public void onRequestFinish(int requestCode) {
        switch (requestCode) {
            case 5888:
            case 5889:
                // Mirrors onRequestStart: for the popup's codes the popup ends its load and the
                // base finish handling is skipped.
                popupWindow.completeLoad(requestCode);
                break;
            default:
                super.onRequestFinish(requestCode);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // With no building selected the popup reloads itself. Otherwise the houses of the selected
        // building are fetched again, keeping the index of the house that was selected before.
        BuildingModel mBuilding = popupWindow.getSelectedBuilding();
        if (mBuilding == null) {
            popupWindow.refresh();
        } else {
            int position = popupWindow.getSelectedHourseIndex();
            ((ZkPresenter) presenter).loadHouses(mBuilding, position, 1);
        }
    }

    /**
     * 箭头收起
     */
    private void arrowCollapse() {
        // ButterKnife unbind sets arrow to null, so this check skips the animation if the popup is
        // dismissed after that.
        if (arrow == null) {
            return;
        }
        // Clearing the running animation first lets a quick open and close replace it with the new
        // rotation.
        arrow.clearAnimation();
        arrow.startAnimation(RotateAnimations.collapseArrow());
    }

    /**
     * 箭头露出
     */
    private void arrowExpand() {
        if (arrow == null) {
            return;
        }
        arrow.clearAnimation();
        arrow.startAnimation(RotateAnimations.expandArrow());
    }


    /**
     * EventBus 发布消息响应回调 只可以单参数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Details mDetails) {
        // Runs on the main thread because it writes to a view. The title and code are joined with
        // a hyphen, so title "A" and code "101" give "A-101".
        tvHourseTitle.setText(mDetails.getTitle() + "-" + mDetails.getCode());
    }
}
