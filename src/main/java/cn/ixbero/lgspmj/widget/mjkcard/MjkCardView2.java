/*
 * Shows buildings as horizontally snapping cards loaded page by page, with a counter label, arrows
 * and a button that opens a building picker dialog. setUp must run before any other call, since it
 * creates the adapter, snap helper and listeners; the constructor only inflates and binds the
 * views. Page requests from PagerRecyclerView fill the shared conditionModel and go to the
 * caller's callback, and the caller answers with beginLoad, completeLoad, failLoad and
 * loadBuildings. Insertions and idle scrolls refresh the label, button text and arrows from the
 * snapped card. The picker gets the current paging state and its result replaces the data and
 * position.
 */
package cn.ixbero.lgspmj.widget.mjkcard;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.fragment.SelectBuildDialogFragment;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildPagerConditionModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildingModel;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model.BuildingPagerModel;
import cn.ixbero.lgspmj.widget.PagerRecyclerView;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briberel.comm.ResultCallback;
import com.briberel.comm.common.LogUtil;
import com.briberel.comm.util.ToastUtils;

public class MjkCardView2 extends FrameLayout {
    @BindView(R.id.tv_building_totalcount)
    TextView tvBuildingTotalcount;
    @BindView(R.id.sbtn_select_build)
    SuperButton sbtnSelectBuild;
    @BindView(R.id.img_left)
    AppCompatImageView leftJt;
    @BindView(R.id.recyclerView)
    PagerRecyclerView recyclerView;
    @BindView(R.id.img_right)
    AppCompatImageView rightJt;
    /**
     * Set in setUp and used only to reach the fragment manager for the picker dialog.
     */
    AppCompatActivity activity;
    private MjCardPagerAdapter pagerAdapter;
    private RecyclerView.AdapterDataObserver dataObserver;
    private LinearSnapHelper snapHelper;
    /**
     * Paging state shared by page requests and the picker dialog; the dialog's result replaces
     * this object.
     */
    BuildPagerConditionModel conditionModel=new BuildPagerConditionModel();
    /**
     * Total building count reported by the loader, not the number loaded; it drives the counter
     * text and the disabled right-arrow icon.
     */
    int  totalCount;
    public MjkCardView2(Context context) {
        this(context,null);
    }
    public MjkCardView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MjkCardView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * direct 0 steps back, any other value steps forward, from the card the snap helper has
     * centered. At an edge no scroll happens and a warning toast names which end was hit. Example:
     * five cards loaded and snapped at 4, a forward step keeps 4 and shows the end-of-list toast.
     * The edge check uses the loaded size, while the arrow icons use totalCount.
     */
    private void scrollByStep(int direct) {
        View targetView = snapHelper.findSnapView(recyclerView.getLayoutManager());
        int position=recyclerView.getChildAdapterPosition(targetView);
        int targetPosition=position;
        if(direct==0){
            if(position!=0){
                targetPosition=position-1;
            }
        }else{
            if(position!=pagerAdapter.getData().size()-1){
                targetPosition=position+1;
            }
        }
        if(targetPosition!=position){
            recyclerView.smoothScrollToPosition(targetPosition);
        }else{
            String  tip=direct==0?"已经是第一个了":"已经是最后一个了";
            ToastUtils.warning(tip);
        }
    }
    private void initViews(){
        // Inflates the container layout into this FrameLayout and binds the annotated fields and
        // click handlers to it.
        ButterKnife.bind(this, View.inflate(getContext(),R.layout.view_mj_card_container2,this));

    }

    /**
     * Example: totalCount 10 and position 0 gives a disabled left icon and a normal right one;
     * totalCount 1 hides both arrows.
     */
    private void updateArrows(int position) {

        leftJt.setImageResource(position==0? R.mipmap.icon_left_no:R.mipmap.icon_left);
        rightJt.setImageResource(position==totalCount-1? R.mipmap.icon_right_no:R.mipmap.icon_right);
        leftJt.setVisibility(totalCount==1?INVISIBLE:VISIBLE);
        rightJt.setVisibility(totalCount==1?INVISIBLE:VISIBLE);
    }

    @OnClick({ R.id.img_left, R.id.img_right,R.id.sbtn_select_build})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
               scrollByStep(0);
                break;
            case R.id.img_right:
                scrollByStep(1);
                break;
            case R.id.sbtn_select_build:

                // The snapped card's position becomes the dialog's initial selection.
                View targetView = snapHelper.findSnapView(recyclerView.getLayoutManager());
                int position=recyclerView.getChildAdapterPosition(targetView);
                conditionModel.setPageIndex(recyclerView.getPageIndex());
                conditionModel.setPageSize(recyclerView.getPageSize());
                conditionModel.setData(pagerAdapter.getData());
                conditionModel.setTotalCount(totalCount);
                conditionModel.setSelectIndex(position);
                SelectBuildDialogFragment dialogFragment=SelectBuildDialogFragment.newInstance(conditionModel);

                dialogFragment.setCallBack(new ResultCallback<BuildPagerConditionModel>() {
                    @Override
                    public void callBack(BuildPagerConditionModel data) {
                        applyCondition(data);
                    }

                    public void applyCondition( BuildPagerConditionModel buildPagerConditionModel) {
                        // The dialog's model replaces the shared one, so later page requests
                        // continue from the picked page state.
                        conditionModel=buildPagerConditionModel;
                        recyclerView.setPageSize(conditionModel.getPageSize());
                        recyclerView.setPageIndex(conditionModel.getPageIndex());
                        pagerAdapter.setNewData(conditionModel.getData());
                        recyclerView.scrollToPosition(conditionModel.getSelectIndex());
                        // totalCount is set before showPageInfo because the counter and arrows
                        // read it.
                        totalCount=conditionModel.getTotalCount();
                        showPageInfo(conditionModel.getSelectIndex());
                    }
                });
                dialogFragment.show(activity.getSupportFragmentManager(),"dialogfragment");
                break;
        }
    }
    public void  setUp(AppCompatActivity activity, MjCardPagerAdapter.DoorOpenListener openListener,
                       ResultCallback<BuildPagerConditionModel> resultCallback){
        this.activity=activity;
        initAdapter(    openListener,  resultCallback );
    }
    /**
     * Both listeners must be non-null: openListener is called on every card tap and resultCallback
     * on every page request.
     */
    private void initAdapter(final MjCardPagerAdapter.DoorOpenListener openListener, final ResultCallback<BuildPagerConditionModel> resultCallback) {
        pagerAdapter =new MjCardPagerAdapter();
        dataObserver=new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                LogUtil.logError("adapterDataObserver===onItemRangeChanged=="+positionStart+"  itemCount=="+itemCount);
                super.onItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                LogUtil.logError("adapterDataObserver===onItemRangeInserted=="+positionStart+"  itemCount=="+itemCount);
                // Each inserted range updates the info for its first position; the first page at 0
                // shows 1/total, and an appended page starting at 10 shows 11/total.
                showPageInfo(positionStart);
                super.onItemRangeInserted(positionStart, itemCount);
            }
        };
        pagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from MjCardPagerAdapter with header rows already subtracted.
                BuildingModel item =pagerAdapter.getItem(position);
                openListener.openDoor(item);
            }
        });
        // Registered here and removed in onDetachedFromWindow.
        pagerAdapter.registerAdapterDataObserver(dataObserver);
        LinearLayoutManager  layoutManager=new LinearLayoutManager(Utils.getApp());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The first request uses the page index and size of the default conditionModel.
        recyclerView.setPageIndex(conditionModel.getPageIndex());
        recyclerView.setPageSize(conditionModel.getPageSize());
        recyclerView.bindAdapter(pagerAdapter,new PagerRecyclerView.PageRequestListener(){
            @Override
            public void onPageRequest(int requestCode,int pageIndex, int pageSize) {
                conditionModel.setPageIndex(pageIndex);
                conditionModel.setPageSize(pageSize);
                conditionModel.setRequestCode(requestCode);
                // resultCallback receives the shared conditionModel with the requested page and
                // request code. It must be non-null.
                resultCallback.callBack(conditionModel);
            }
        });
        // The snap helper centers one card at a time, and findSnapView is how the current card is
        // found throughout this view.
        snapHelper =new LinearSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Updating only when scrolling settles refreshes the info once per stop instead of
                // on every frame.
                if(newState==RecyclerView.SCROLL_STATE_IDLE){
                    View targetView = snapHelper.findSnapView(recyclerView.getLayoutManager());
                    int position=recyclerView.getChildAdapterPosition(targetView);
                    showPageInfo(position);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
    }

    private void showPageInfo(int position) {
        // Skips -1, which getChildAdapterPosition gives when no card is snapped, and any position
        // past the loaded data. Example: position 2 with totalCount 8 shows 3/8.
        if(position<pagerAdapter.getData().size()&&position>-1){
            tvBuildingTotalcount.setText("楼栋数: "+(position+1)+"/"+String.valueOf(totalCount));
            BuildingModel data = pagerAdapter.getData().get(position);
            sbtnSelectBuild.setText(data.getBuildingInfoName());
            updateArrows(position);
        }
    }

    /**
     * The load-state methods pass on the request code that onPageRequest handed to the callback.
     */
    public void beginLoad(int requestCode) {
        recyclerView.beginLoad(requestCode);
    }

    public void failLoad(int requestCode) {
        recyclerView.failLoad(requestCode);
    }

    public void completeLoad(int requestCode) {
        recyclerView.completeLoad(requestCode);
    }

    public void loadBuildings(BuildingPagerModel buildingPagerModel) {
        // The total is stored before the page is added, so info shown when the insertion is
        // observed uses the new total.
        totalCount= buildingPagerModel.getTotalCount();
        recyclerView.addPage(buildingPagerModel.getData());

    }

    public void reset() {
        // Returns to the first card, then has the pager reload from its start.
        recyclerView.scrollToPosition(0);
        recyclerView.refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Relies on setUp having created the adapter and observer.
        pagerAdapter.unregisterAdapterDataObserver(dataObserver);
        super.onDetachedFromWindow();
    }
}
