package cn.ixbero.lgspmj.presentation.main.home.fd_zk.gzsb;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briberel.comm.form.FieldSpinner;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.ixbero.lgspmj.AppDriver;
import cn.ixbero.lgspmj.AppTest;
import cn.ixbero.lgspmj.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w411dp-h891dp")
public class FaultReportTest extends AppTest {
    private static JSONObject landlord() {
        return AppDriver.server.find("users", "username", LANDLORD);
    }

    /** Signs in as the landlord and opens 故障申报 from the home menu, once its buildings and fault types are there. */
    private GzsbActivity openFaultReport(int buildings) {
        driver.signIn(LANDLORD);
        GzsbActivity screen = driver.openMenu(3, GzsbActivity.class);
        assertTrue(driver.waitFor(5000, () -> screen.conditionModel.getData().size() == buildings
                && ((FieldSpinner) screen.fvCjyc.getDataView()).getCount() == 5));
        return screen;
    }

    /** Picks the fault type of that row; its name is copied into the description, which the user goes on writing. */
    private void describe(GzsbActivity screen, int type, String more) {
        ((FieldSpinner) screen.fvCjyc.getDataView()).setSelection(type);
        driver.settle(100);
        TextView text = (TextView) screen.fvSbsm.getDataView();
        text.append(more);
    }

    /** J32: a building from the dialog, a fault type from the dictionary, a description; the report is kept. */
    @Test
    public void faultReport() {
        GzsbActivity screen = openFaultReport(3);
        driver.chooseBuilding(screen.fvBuilding, "幸福花园2栋");
        assertEquals("幸福花园2栋", ((TextView) screen.fvBuilding.getDataView()).getText().toString());

        describe(screen, 1, "，刷卡和密码都打不开");
        assertEquals("门禁无法开门，刷卡和密码都打不开", screen.fvSbsm.getValue());
        driver.click(screen.findViewById(R.id.sbtn_submit));
        assertTrue(driver.waitFor(5000, () -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(screen.isFinishing());
        JSONArray applies = AppDriver.server.list("faultApplies");
        JSONObject apply = applies.getJSONObject(applies.size() - 1);
        assertEquals("102/1021/1/门禁无法开门，刷卡和密码都打不开", apply.getString("buildid") + "/" + apply.getString("unitid")
                + "/" + apply.getString("subject") + "/" + apply.getString("content"));
    }

    /** J33: the one building is chosen by itself; the report is among the earlier ones in the history. */
    @Test
    public void faultHistory() {
        landlord().put("buildings", new JSONArray(java.util.Collections.singletonList("101")));
        GzsbActivity screen = openFaultReport(1);
        assertEquals("幸福花园1栋", ((TextView) screen.fvBuilding.getDataView()).getText().toString());
        describe(screen, 3, "，屏幕碎了");
        driver.click(screen.findViewById(R.id.sbtn_submit));
        assertTrue(driver.waitFor(5000, () -> screen.isFinishing()));

        GzsbActivity again = driver.openMenu(3, GzsbActivity.class);
        assertTrue(again != screen);
        ((Toolbar) again.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(R.id.action_gzsb, 0);
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof GzsbLsActivity));
        RecyclerView list = driver.top().findViewById(R.id.comm_recycler_view);
        assertTrue(driver.waitFor(5000, () -> list.getChildCount() == 2));
        String applyTime = AppDriver.server.list("faultApplies").getJSONObject(1).getString("applyTime");
        assertEquals("[申报时间, " + applyTime + ", 故障类型, 门禁机损坏, 故障描述, 门禁机损坏，屏幕碎了, 反馈时间, 暂无信息, 反馈内容, 暂无信息]",
                AppDriver.texts(list.getChildAt(0)).toString());
        assertEquals("[申报时间, 2026-12-02 08:15:00, 故障类型, 门禁卡无法使用, 故障描述, 门禁卡无法使用，刷卡没有反应, 反馈时间, "
                + "2026-12-03 10:00:00, 反馈内容, 已更换读卡器]", AppDriver.texts(list.getChildAt(1)).toString());
    }

    /** A description under five characters is refused before anything is sent. */
    @Test
    public void faultTextUnderFiveCharacters() {
        landlord().put("buildings", new JSONArray(java.util.Collections.singletonList("101")));
        GzsbActivity screen = openFaultReport(1);
        describe(screen, 1, "");
        screen.fvSbsm.setValue("打不开");
        driver.click(screen.findViewById(R.id.sbtn_submit));
        assertEquals("请输入5个以上文字", ShadowToast.getTextOfLatestToast());
        driver.settle(300);
        assertEquals(1, AppDriver.server.list("faultApplies").size());
    }

    /** A report the server refuses (the building is no longer the user's) is shown as a failure; the form stays. */
    @Test
    public void refusedReportIsAFailure() {
        GzsbActivity screen = openFaultReport(3);
        driver.chooseBuilding(screen.fvBuilding, "幸福花园3栋");
        describe(screen, 2, "，刷不开");
        landlord().getJSONArray("buildings").remove("103");
        driver.click(screen.findViewById(R.id.sbtn_submit));
        assertTrue(driver.waitFor(5000, () -> "提交失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.isFinishing());
        assertEquals(1, AppDriver.server.list("faultApplies").size());
    }
}
