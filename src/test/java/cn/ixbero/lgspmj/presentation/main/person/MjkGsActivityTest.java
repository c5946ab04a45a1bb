/*
 * Tests a tenant's card loss report, driven through the app by the shared driver against the fake
 * server in AppDriver.server. openLossReport signs in as PersonFragmentTest.TENANT, opens the
 * screen from the personal tab and returns it. chooseType switches the card type by its label.
 * Each test then reads the card spinner or the records list and checks what the server store holds
 * afterwards. The reset runs before every test, so each one starts with the tenant's
 * hasUpdPassword set to true on the server.
 */
package cn.ixbero.lgspmj.presentation.main.person;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Spinner;

import com.briberel.comm.form.FieldView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import cn.ixbero.lgspmj.AppDriver;
import cn.ixbero.lgspmj.AppTest;
import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.person.activity.GsljlActivity;
import cn.ixbero.lgspmj.presentation.main.person.activity.MjkGsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MjkGsActivityTest extends AppTest {

    @Before
    public void reset() {
        // The server record is found by username and changed in place, so the app sees the new
        // value on its next request.
        AppDriver.server.find("users", "username", PersonFragmentTest.TENANT).put("hasUpdPassword", true);
    }

    /** A tenant opens the loss report from the personal tab. */
    private MjkGsActivity openLossReport() {
        // For a landlord, the same stv_mjsl row opens MjkSlActivity instead (see
        // MjkSlActivityTest).
        driver.click(PersonFragmentTest.personTab(driver, PersonFragmentTest.TENANT).findViewById(R.id.stv_mjsl));
        // waitFor polls for up to 3000 ms and returns false on timeout, so the test fails at the
        // assert and not later on a bad cast.
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof MjkGsActivity));
        return (MjkGsActivity) driver.top();
    }

    private void chooseType(MjkGsActivity screen, String label) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view under fv_type whose text contains the label,
        // ignoring case.
        screen.findViewById(R.id.fv_type).findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // Only the first match is tapped. If no view shows the label, get(0) throws and the test
        // fails.
        driver.click(found.get(0));
    }

    /** J53: the tenant's cards of each type; the chosen 深圳通 card is reported lost. */
    @Test
    public void cardLossReport() {
        MjkGsActivity screen = openLossReport();
        Spinner cards = (Spinner) ((FieldView) screen.findViewById(R.id.fv_cardno)).getDataView();
        // The tenant's cards load asynchronously. For the default type the seed gives exactly one
        // card, 3000000001.
        assertTrue(driver.waitFor(5000, () -> cards.getCount() == 1));
        assertEquals("3000000001", cards.getSelectedItem().toString());

        chooseType(screen, "深圳通卡");
        // String.valueOf keeps the poll from throwing while the spinner is reloading and has no
        // selected item yet.
        assertTrue(driver.waitFor(5000, () -> "6800000001".equals(String.valueOf(cards.getSelectedItem()))));
        assertTrue(AppDriver.texts(screen.findViewById(R.id.form)).contains("深圳通卡号"));
        driver.click(screen.findViewById(R.id.sbtn_submit));
        assertTrue(driver.waitFor(5000, () -> screen.isFinishing()));
        assertEquals("挂失成功，请到门禁办理点免费补卡！", ShadowToast.getTextOfLatestToast());
        // The spinner shows 6800000001, but the stored card is looked up by cardno S0001. Only
        // that card is flagged, and the other type's card stays unflagged.
        assertTrue(AppDriver.server.find("cards", "cardno", "S0001").getBooleanValue("lost"));
        assertFalse(AppDriver.server.find("cards", "cardno", "M0001").getBooleanValue("lost"));
    }

    /** J53: a type without cards says so, and the report needs a card. */
    @Test
    public void lossReportNeedsCard() {
        // An empty tenementId detaches S0001 from the tenant, so the 深圳通卡 type has no card to
        // list.
        AppDriver.server.find("cards", "cardno", "S0001").put("tenementId", "");
        MjkGsActivity screen = openLossReport();
        chooseType(screen, "深圳通卡");
        assertTrue(driver.waitFor(5000, () -> "无卡信息".equals(ShadowToast.getTextOfLatestToast())));
        driver.click(screen.findViewById(R.id.sbtn_submit));
        // The missing-card check runs on the phone, so the toast is read at once, without waiting.
        assertEquals("请选择要挂失的卡", ShadowToast.getTextOfLatestToast());
        driver.settle(300);
        // A null list, rather than an empty one, shows that no report was ever stored.
        assertNull(AppDriver.server.list("lossReports"));
    }

    /** J54: the tenant's loss reports from the menu. */
    @Test
    public void lossReportRecords() {
        // One record belongs to another username. The list must show only the signed-in tenant's
        // record, M0001.
        AppDriver.server.store.put("lossReports", com.alibaba.fastjson.JSON.parseArray(
                "[{\"cardno\":\"M0001\",\"type\":\"0\",\"createtime\":\"2026-12-01 10:00:00\",\"username\":\"440101199503030033\"},"
                        + "{\"cardno\":\"M0002\",\"type\":\"0\",\"createtime\":\"2026-12-02 10:00:00\",\"username\":\"440101198001010011\"}]"));
        MjkGsActivity screen = openLossReport();
        ((Toolbar) screen.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(R.id.action_sljl, 0);
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof GsljlActivity));
        RecyclerView list = driver.top().findViewById(R.id.comm_recycler_view);
        assertTrue(driver.waitFor(5000, () -> list.getChildCount() > 0));
        // The stored type "0" is shown as 门禁卡.
        assertTrue(AppDriver.texts(list).containsAll(Arrays.asList("M0001", "门禁卡", "2026-12-01 10:00:00")));
        assertFalse(AppDriver.texts(list).contains("M0002"));
    }
}
