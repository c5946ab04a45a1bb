/*
 * Tests the landlord's card application and its records, driven through the app against the fake
 * server. openApplication signs in as PersonFragmentTest.LANDLORD, opens the screen from the
 * personal tab and waits until the latest dialog has closed. fill picks a building row in the
 * 请选择楼栋 dialog, then chooses 邮寄 in the form. The tests then submit and check the form, the detail
 * screen MjkXqActivity and the server's cardApplies store. The records test seeds that store
 * itself.
 */
package cn.ixbero.lgspmj.presentation.main.person;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.alibaba.fastjson.JSONObject;
import com.briberel.comm.form.FormLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.ixbero.lgspmj.AppDriver;
import cn.ixbero.lgspmj.AppTest;
import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.person.activity.MjkSlActivity;
import cn.ixbero.lgspmj.presentation.main.person.activity.MjkSljlActivity;
import cn.ixbero.lgspmj.presentation.main.person.activity.MjkXqActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MjkSlActivityTest extends AppTest {

    /** A landlord opens the card application from the personal tab; its buildings are loaded. */
    private MjkSlActivity openApplication() {
        driver.click(PersonFragmentTest.personTab(driver, PersonFragmentTest.LANDLORD).findViewById(R.id.stv_mjsl));
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof MjkSlActivity));
        MjkSlActivity screen = (MjkSlActivity) driver.top();
        // The buildings load behind the latest dialog, so the screen can be used only once that
        // dialog is no longer showing.
        assertTrue(driver.waitFor(5000, () -> !ShadowDialog.getLatestDialog().isShowing()));
        return screen;
    }

    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The first view whose text contains the given text is returned. get(0) throws if there is
        // none.
        return found.get(0);
    }

    /** Picks the building of that row in the dialog and the receive type 邮寄, which shows phone and address. */
    private FormLayout fill(MjkSlActivity screen, int row) {
        driver.click(screen.findViewById(R.id.fv_building));
        assertTrue(driver.dialogShows("请选择楼栋"));
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.comm_recycler_view);
        // The seed gives three buildings. The result of this wait is not asserted, so a missing
        // row shows up at the click instead.
        driver.waitFor(3000, () -> list.getChildCount() == 3);
        driver.click(list.getChildAt(row));
        // The choice takes effect only after the dialog's positive button is pressed.
        AppDriver.clickDialog(DialogAction.POSITIVE);
        FormLayout form = screen.findViewById(R.id.form);
        driver.click(withText(form, "邮寄"));
        return form;
    }

    /** J51: a landlord applies for a card for a building, by post, and sees the application. */
    @Test
    public void cardApplication() {
        MjkSlActivity screen = openApplication();
        FormLayout form = fill(screen, 1);
        assertEquals(View.VISIBLE, form.getField("telephone", 1).getVisibility());
        // The address and telephone are filled from building row 1 and from the landlord's
        // account, not typed in.
        assertEquals("深圳市龙岗区幸福路1号2栋", form.getField("addr", 1).getValue());
        assertEquals("13800000001", form.getField("telephone", 1).getValue());

        driver.click(screen.findViewById(R.id.sbtn_submit));
        // Pressing OK on the success dialog opens MjkXqActivity for the new application.
        assertTrue(driver.dialogShows("申请提交成功"));
        AppDriver.clickDialog(DialogAction.POSITIVE);
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof MjkXqActivity));
        View detail = driver.top().findViewById(R.id.form);
        // The fake server numbers the first application A1.
        assertTrue(driver.waitFor(5000, () -> AppDriver.texts(detail).contains("A1")));
        assertTrue(AppDriver.texts(detail).contains("张房东"));
        JSONObject apply = AppDriver.server.find("cardApplies", "applyId", "A1");
        // Row 1 maps to building 102 and unit 1021. receiveType "1" is what 邮寄 sends, while the
        // records test's "0" is shown as 自取.
        assertEquals("102", apply.getString("buildid"));
        assertEquals("1021", apply.getString("unitid"));
        assertEquals("1", apply.getString("receiveType"));
    }

    /** J51: a telephone given must be a mobile number; nothing is sent otherwise. */
    @Test
    public void cardApplicationRefusesBadPhone() {
        MjkSlActivity screen = openApplication();
        FormLayout form = fill(screen, 0);
        ((TextView) form.getField("telephone", 1).getDataView()).setText("1380000");
        driver.click(screen.findViewById(R.id.sbtn_submit));
        // The mobile check runs on the phone, so the toast is there as soon as the click returns.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        driver.settle(300);
        // The settle gives any request time to land. A null list means none did.
        assertNull(AppDriver.server.list("cardApplies"));
    }

    /** J52: the landlord's applications from the menu, and a row's detail. */
    @Test
    public void cardApplicationRecords() {
        List<Object> applies = new ArrayList<>();
        applies.add(JSONObject.parseObject("{\"applyId\":\"A7\",\"landlord\":\"440101198001010011\",\"username\":\"张房东\","
                + "\"telephone\":\"13800000001\",\"receiveType\":\"0\",\"addr\":\"深圳市龙岗区幸福路1号1栋\",\"buildid\":\"101\",\"unitid\":\"1011\"}"));
        // A8 belongs to another landlord, so the records list must hold only A7, which is why the
        // next wait expects one row.
        applies.add(JSONObject.parseObject("{\"applyId\":\"A8\",\"landlord\":\"440101198504040044\",\"username\":\"赵网格\"}"));
        AppDriver.server.store.put("cardApplies", new com.alibaba.fastjson.JSONArray(applies));

        MjkSlActivity screen = openApplication();
        Toolbar toolbar = screen.findViewById(R.id.tool_bar);
        toolbar.getMenu().performIdentifierAction(R.id.action_sljl, 0);
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof MjkSljlActivity));
        RecyclerView list = driver.top().findViewById(R.id.comm_recycler_view);
        assertTrue(driver.waitFor(5000, () -> list.getChildCount() == 1));
        assertTrue(AppDriver.texts(list).containsAll(java.util.Arrays.asList("张房东", "自取", "深圳市龙岗区幸福路1号1栋")));

        // Tapping the row opens MjkXqActivity for that application, shown by its applyId A7.
        driver.click(list.getChildAt(0));
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof MjkXqActivity));
        View detail = driver.top().findViewById(R.id.form);
        assertTrue(driver.waitFor(5000, () -> AppDriver.texts(detail).contains("A7")));
    }
}
