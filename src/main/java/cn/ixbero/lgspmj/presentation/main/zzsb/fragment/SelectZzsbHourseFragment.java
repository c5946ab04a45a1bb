/*
 * Lets the user pick one or more houses from a list and returns the picks to the calling activity.
 * The intent gives the list type, target id, unit id, the most picks allowed and any prior picks
 * as comma lists of ids and names. With one pick allowed, tapping a row returns it at once;
 * otherwise taps toggle rows into selectedModels and the OK button returns the ids and names
 * joined with commas. Each load sends the current pick ids, and the type decides whether the
 * search row shows and whether the list refreshes by itself.
 */
package cn.ixbero.lgspmj.presentation.main.zzsb.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.zzsb.adapter.SelectHourseAdapter;
import cn.ixbero.lgspmj.presentation.main.zzsb.model.SelectHourseModel;
import cn.ixbero.lgspmj.presentation.main.zzsb.presenter.ZzsbPresenter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briberel.comm.base.BasePresenter;
import com.briberel.comm.base.RequestConfig;
import com.briberel.comm.common.LogUtil;
import com.briberel.comm.util.ActivityTransitions;
import com.briberel.comm.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class SelectZzsbHourseFragment extends BaseListSeacherFragment {
    @BindView(R.id.tv_ok)
    View tv_ok;
    @BindView(R.id.tv_num_desc)
    TextView tv_num_desc;
    @BindView(R.id.rl_desc)
    ViewGroup rl_desc;

    int selectType;
    String unitId;
    String  selectId;
    String targetId;
    int maxNum;
    /**
     * Holds the picks in tap order; the prior picks from the intent are added here as models that
     * carry only an id and an address.
     */
    ArrayList<SelectHourseModel> selectedModels = new ArrayList<>();

    protected ZzsbPresenter createPresenter(){
        return new ZzsbPresenter();
    }
    protected SelectHourseAdapter createAdapter(){
        return new SelectHourseAdapter();
    }

    @Override
    protected RequestConfig getRequestConfig() {
        // Type 3 turns off automatic refresh; every other type keeps it, and all types load from
        // page 0 without load-more.
        boolean refreshWhenVisible = true;
        if (selectType == 3) {
            refreshWhenVisible = false;
        }
        return RequestConfig.builder().pageIndex(0)
                .enableLoadMore(false)
                .autoRefresh(refreshWhenVisible).build();
    }

    @Override
    protected void initView(View view, Bundle bundle) {
        // These values are read before super.initView, so selectType and the other fields are
        // already set when the base setup runs.
        Intent intent = activity.getIntent();
        selectType = intent.getIntExtra("type",0);
        targetId = intent.getStringExtra("id");
        maxNum = intent.getIntExtra("maxNum",1);
        unitId = intent.getStringExtra("unitId");
        selectId = intent.getStringExtra("selectId");
        String selectNames = intent.getStringExtra("selectNames");
        // The two comma lists are paired by position; for example, names "A,B" with ids "7,9" give
        // two picks, A with 7 and B with 9.
        if(!StringUtils.isEmpty(selectNames)){
            String[] selectBuildingArr = selectNames.split(",");
            String[] selectBuildingIdArr = selectId.split(",");
            int len = selectBuildingArr.length;
            for(int i =0;i<len;i++){
                SelectHourseModel model = new SelectHourseModel();
                model.setBuildingInfoId(selectBuildingIdArr[i]);
                model.setBuildingAddr(selectBuildingArr[i]);
                selectedModels.add(model);
            }
        }
        // The search row shows only for types 0 and 1.
        ll_searcher.setVisibility(selectType==0|| selectType==1?View.VISIBLE:View.GONE);
        // The count line shows only when more than one pick is allowed; with the default of 1 it
        // stays hidden.
        rl_desc.setVisibility(maxNum>1?View.VISIBLE:View.GONE);

        updateCountText();
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returning needs at least one pick, which also keeps the string trimming below
                // from working on an empty string.
                if (selectedModels.size() < 1) {
                    ToastUtils.normal("至少选择一个");
                    return;
                }
                Intent intent = new Intent();
                StringBuilder ids = new StringBuilder();
                StringBuilder names = new StringBuilder();
                for (SelectHourseModel model : selectedModels) {
                    ids.append(model.getBuildingInfoId()+",");
                    names.append(model.getBuildingAddr()+",");
                }
                String idsString = ids.toString();
                String namesString= names.toString();

                // The last character is the trailing comma, so picks 7 and 9 build "7,9," and
                // return "7,9"; names are trimmed the same way.
                intent.putExtra("selectIds", idsString.substring(0,idsString.length()-1));
                intent.putExtra("selectNames", namesString.substring(0,namesString.length()-1));

                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();

                ActivityTransitions.slideOut(activity);
            }
        });
        super.initView(view, bundle);
    }

    @Override
    protected void loadData(int what, int pageIndex, int pageSize) {
        String searchKey = etKeyword.getText().toString();
        // The rows are ticked from what is picked now, not from the selection the picker opened with.
        StringBuilder pickedIds = new StringBuilder();
        for (SelectHourseModel model : selectedModels) {
            // Each id is followed by a comma, so picks 7 and 9 send "7,9,", and no picks send an
            // empty string.
            pickedIds.append(model.getBuildingInfoId()).append(",");
        }

        ((ZzsbPresenter) presenter).loadSelectHouses(selectType, targetId, searchKey, unitId, pickedIds.toString(), pageIndex, pageSize, what);
    }

    @Override
    protected void onItemClick(Object o, int i) {
        onItemSelected((SelectHourseModel) o ,i);
    }
    protected void onItemSelected(SelectHourseModel data, int position) {
        LogUtil.logError("onItemClick");
        // With one pick allowed, the tapped row is returned as selectData and the picker closes;
        // selectedModels is left unchanged.
        if (maxNum == 1) {
            Intent intent = new Intent();

            intent.putExtra("selectData", data);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();

            ActivityTransitions.slideOut(activity);
        } else {
            // The flag is read before the toggle, so true means the tap unpicks the row.
            if (data.isSelect()) {
                Iterator<SelectHourseModel> iterator = selectedModels.iterator();
                while (iterator.hasNext()) {
                    SelectHourseModel item = iterator.next();
                    // Matching by id also removes a prior pick from the intent, which is a
                    // different object from the row; the break ends the loop right after the
                    // removal.
                    if (item.getBuildingInfoId().equals(data.getBuildingInfoId())) {
                        selectedModels.remove(item);
                        break;
                    }
                }
            } else {
                // A new pick is refused once the list is full; with maxNum 3 and three picks, the
                // fourth tap shows the limit message and leaves the row unchanged.
                if (maxNum <= selectedModels.size()) {
                    ToastUtils.normal("选择的数量不能大于 " + maxNum + " 个");
                    return;
                }
                selectedModels.add(data);
            }
            // The flag flips only after the list has changed, so a refused pick keeps its row
            // unticked.
            data.setSelect(!data.isSelect());

            updateCountText();
            ((SelectHourseAdapter) adapter).notifyItemChanged(position);
        }
    }
    private void updateCountText() {
        // Shows the pick count against the limit, for example two of five as "2/5".
        tv_num_desc.setText("已选择  " + selectedModels.size() + "/" + maxNum);
    }
}
