package cn.ixbero.lgspmj.presentation.main.message;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.util.Arrays;

import cn.ixbero.lgspmj.AppDriver;
import cn.ixbero.lgspmj.AppTest;
import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.MainActivity;

import static org.junit.Assert.assertTrue;

public class MessageListFragmentTest extends AppTest {

    /** J57: the messages on their tab, read again when the tab is chosen; a row opens its detail. */
    @Test
    public void messageListAndDetail() {
        MainActivity main = driver.signIn("440101198001010011");
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(0);
        driver.click(tabs.getChildAt(1));
        RecyclerView list = main.findViewById(R.id.comm_recycler_view);
        assertTrue(driver.waitFor(10000, () -> list.getChildCount() == 2));
        assertTrue(AppDriver.texts(list).containsAll(Arrays.asList("消防安全提醒", "请勿在楼道停放电动车或为电动车充电。", "2026-12-11 15:30")));

        // the tab's first showing loads the list twice (its lazy load and the tab's refresh): both
        // answers are in before the messages change
        driver.settle(1500);
        AppDriver.server.list("messages").add(JSONObject.parseObject(
                "{\"title\":\"停水通知\",\"content\":\"周日上午停水。\",\"publishTime\":\"2026-12-14 08:00\"}"));
        driver.click(tabs.getChildAt(0));
        driver.click(tabs.getChildAt(1));
        assertTrue(driver.waitFor(10000, () -> list.getAdapter().getItemCount() == 3));

        driver.click(list.getChildAt(0));
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof MessagerDetailActivity));
        assertTrue(AppDriver.texts(driver.top().findViewById(R.id.form)).containsAll(
                Arrays.asList("门禁卡办理通知", "2026-12-08 10:00", "新入住租客请携带身份证到社区服务中心办理门禁卡。")));
    }
}
