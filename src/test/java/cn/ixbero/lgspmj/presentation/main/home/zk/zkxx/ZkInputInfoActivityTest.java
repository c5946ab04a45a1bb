/*
 * Robolectric tests of the screen where a tenant completes or edits his personal information,
 * reached from sign-in, from the door prompt on the home cards and from the room list. Each path
 * reaches the form in ZkInputInfoActivity, fills it and obtains an SMS code through
 * fillAndGetCode, submits and accepts the success dialog. The tests then check which screen the
 * app returns to and what AppDriver.server holds: the infoPerfect flags, the saved detail and the
 * consumed SMS code.
 */
package cn.ixbero.lgspmj.presentation.main.home.zk.zkxx;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.alibaba.fastjson.JSONObject;
import com.briberel.comm.form.FormLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ixbero.lgspmj.AppDriver;
import cn.ixbero.lgspmj.AppTest;
import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.appconfig.UserSession;
import cn.ixbero.lgspmj.presentation.login.LoginActivity;
import cn.ixbero.lgspmj.presentation.main.MainActivity;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity.ZkglListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w411dp-h891dp")
public class ZkInputInfoActivityTest extends AppTest {
    /**
     * Runs before each test and sets hasUpdPassword on the TENANT user record, so each test starts
     * from an account whose password is marked as changed.
     */
    @Before
    public void setUpData() {
        AppDriver.server.find("users", "username", TENANT).put("hasUpdPassword", true);
    }

    private static FormLayout form(Activity screen) {
        return screen.findViewById(R.id.form);
    }

    /** Fills what the form requires (the spinners without a default, the employer, the mobile) and asks for the SMS code. */
    private void fillAndGetCode(ZkInputInfoActivity screen, String mobile) {
        // The form builds its fields after loading, so the wait on marryid comes before any value
        // is set; the mobile must be well formed or the verify button only toasts.
        assertTrue(driver.waitFor(5000, () -> form(screen).getField("marryid", 1) != null));
        form(screen).getField("marryid", 1).setValue("2");
        form(screen).getField("edulevelid", 1).setValue("3");
        form(screen).getField("company", 1).setValue("龙岗制衣厂");
        form(screen).getField("mobile", 1).setValue(mobile);
        driver.click(screen.findViewById(R.id.btn_verifi));
        assertTrue(driver.waitFor(5000, () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        // Copies the code the server recorded for this mobile into the code field; submitting is
        // left to the caller.
        form(screen).getField("code", 1).setValue(AppDriver.server.smsCodes.get(mobile));
    }

    private JSONObject tenement(String id) {
        return AppDriver.server.find("tenements", "id", id);
    }

    /**
     * J27 from sign-in: the tenant whose information is incomplete completes it with the SMS code
     * sent to his mobile and goes on to the main screen; a malformed mobile gets no code.
     */
    @Test
    public void incompleteTenantCompletesInfoFromSignIn() {
        LoginActivity login = driver.fillSignIn(INCOMPLETE_TENANT, "123456", true);
        driver.click(login.findViewById(R.id.btn_Login));
        // Login for the incomplete tenant leads to ZkInputInfoActivity instead of the main screen,
        // allowed 10 seconds.
        assertTrue(driver.waitFor(10000, () -> driver.top() instanceof ZkInputInfoActivity));
        ZkInputInfoActivity screen = (ZkInputInfoActivity) driver.top();
        assertTrue(driver.waitFor(5000, () -> form(screen).getField("jobid", 1) != null));
        // The jobid spinner opens with "1" already chosen, which is why fillAndGetCode leaves it
        // alone.
        assertEquals("1", form(screen).getField("jobid", 1).getValue());

        // A seven-digit mobile is refused at the verify button with a toast, before any code is
        // sent.
        form(screen).getField("mobile", 1).setValue("1380000");
        driver.click(screen.findViewById(R.id.btn_verifi));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        fillAndGetCode(screen, "13800000012");
        driver.click(screen.findViewById(R.id.sbtn_submit));
        assertTrue(driver.dialogShows("信息录入成功"));
        AppDriver.clickDialog(DialogAction.POSITIVE);
        assertTrue(driver.waitFor(5000, () -> driver.top() instanceof MainActivity));
        // Success shows in three places: the session's user, tenement T2002 with its detail, and
        // the user record.
        assertTrue(UserSession.getUser().isInfoPerfect());
        assertTrue(tenement("T2002").getBooleanValue("infoPerfect"));
        assertEquals("龙岗制衣厂", tenement("T2002").getJSONObject("detail").getString("company"));
        assertTrue(AppDriver.server.find("users", "username", INCOMPLETE_TENANT).getBooleanValue("infoPerfect"));
    }

    /** J27 from the home door prompt: once saved, the home screen reloads and the door opens. */
    @Test
    public void tenantCompletesInfoFromDoorPrompt() {
        // Makes T2003 incomplete so opening a door is stopped by the info prompt.
        tenement("T2003").put("infoPerfect", false);
        driver.signIn(TENANT);
        MainActivity main = (MainActivity) driver.top();
        RecyclerView cards = main.findViewById(R.id.recyclerView);
        assertTrue(driver.waitFor(5000, () -> cards.getChildCount() > 0));
        driver.click(cards.getChildAt(0).findViewById(R.id.img_open));
        assertTrue(driver.dialogShows("请选择您要打开的门"));
        ((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog()).setSelectedIndex(1);
        AppDriver.clickDialog(DialogAction.POSITIVE);
        assertTrue(driver.dialogShows("您当前的信息未完善，点击确定前往完善信息"));
        AppDriver.clickDialog(DialogAction.POSITIVE);
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof ZkInputInfoActivity));

        ZkInputInfoActivity screen = (ZkInputInfoActivity) driver.top();
        fillAndGetCode(screen, "13800000003");
        driver.click(screen.findViewById(R.id.sbtn_submit));
        assertTrue(driver.dialogShows("信息录入成功"));
        AppDriver.clickDialog(DialogAction.POSITIVE);
        // After saving, the app returns to the very MainActivity it left.
        assertTrue(driver.waitFor(5000, () -> driver.top() == main));
        assertTrue(tenement("T2003").getBooleanValue("infoPerfect"));

        // the cards came again from the server: the door now opens
        driver.settle(1500);
        driver.click(cards.getChildAt(0).findViewById(R.id.img_open));
        assertTrue(driver.dialogShows("请选择您要打开的门"));
        ((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog()).setSelectedIndex(1);
        AppDriver.clickDialog(DialogAction.POSITIVE);
        // The second attempt gets past the info check and reports the network door opening,
        // allowed 10 seconds.
        assertTrue(driver.waitFor(10000, () -> "网络开门成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** J27 from the room list: a tenant edits the information he gave before. */
    @Test
    public void tenantEditsInfoFromRoomList() {
        // Seeds T2003's detail with earlier answers so the form can be checked for them when it
        // opens.
        tenement("T2003").put("detail", JSONObject.parseObject("{\"marryid\": \"1\", \"edulevelid\": \"4\", \"company\": \"布吉物流\", \"mobile\": \"13800000003\"}"));
        driver.signIn(TENANT);
        RecyclerView menu = driver.top().findViewById(R.id.recyclerview);
        // The tenant's first home menu entry is 自主申报, the one openMenu(0) opens next.
        assertEquals("自主申报", ((TextView) menu.getChildAt(0).findViewById(R.id.tv_icon_name)).getText().toString());
        RecyclerView members = driver.openMenu(0, ZkglListActivity.class).findViewById(R.id.comm_recycler_view);
        assertTrue(driver.waitFor(5000, () -> AppDriver.texts(members).contains("王租客")));
        // Tapping the tenant's row opens the same information screen in edit mode, prefilled from
        // the seeded detail.
        driver.click(members.getChildAt(0));
        assertTrue(driver.waitFor(5000, () -> driver.top() instanceof ZkInputInfoActivity));

        ZkInputInfoActivity screen = (ZkInputInfoActivity) driver.top();
        assertTrue(driver.waitFor(5000, () -> form(screen).getField("company", 1) != null));
        assertEquals("布吉物流", form(screen).getField("company", 1).getValue());
        assertEquals("4", form(screen).getField("edulevelid", 1).getValue());
        // fillAndGetCode overwrites the prefilled edulevelid 4 with 3 and the company with 龙岗制衣厂.
        fillAndGetCode(screen, "13800000003");
        driver.click(screen.findViewById(R.id.sbtn_submit));
        // Editing ends with 信息修改成功 instead of 信息录入成功 and returns to the room list.
        assertTrue(driver.dialogShows("信息修改成功"));
        AppDriver.clickDialog(DialogAction.POSITIVE);
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof ZkglListActivity));
        assertEquals("龙岗制衣厂", tenement("T2003").getJSONObject("detail").getString("company"));
        // The code sent to 13800000003 is removed from smsCodes once the submit succeeds.
        assertFalse(AppDriver.server.smsCodes.containsKey("13800000003"));
    }
}
