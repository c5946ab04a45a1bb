/*
 * Checks the home tab of the main screen against the server: the tabs, notices, menus, building
 * cards, and opening doors over the network or by Bluetooth. Each test first edits the server's
 * stored data, then signs in, which also captures the home fragment's view in the field that every
 * helper reads. openDoor picks a door from the first card's chooser. Results are then read from
 * toasts, dialogs, and the records the server has kept. Bluetooth and location are switched on
 * before every test; tests that need them off turn them off again.
 */
package cn.ixbero.lgspmj.presentation.main.home;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.ixbero.lgspmj.AppDriver;
import cn.ixbero.lgspmj.AppTest;
import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.MainActivity;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.gzsb.GzsbActivity;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.sqjl.FkjlActivity;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity.ZkglListActivity;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zksq.FksqActivity;
import cn.ixbero.lgspmj.presentation.main.home.zk.zkxx.ZkInputInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTest {
    /**
     * The home fragment's root view, set by signIn. The helpers below read it, so they only work
     * after signIn.
     */
    private View home;

    /** The phone's Bluetooth and location are on, as a user who opens doors by Bluetooth has them. */
    @Before
    public void phoneSettings() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Location is turned on alongside Bluetooth, because both are part of the usual setup for
        // opening doors by Bluetooth.
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private MainActivity signIn(String username) {
        MainActivity main = driver.signIn(username);
        // Runs through the main screen's fragments and keeps the view of the HomeFragment among
        // them.
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                home = fragment.getView();
            }
        }
        return main;
    }

    private String cardCount() {
        return ((TextView) home.findViewById(R.id.tv_building_totalcount)).getText().toString();
    }

    private boolean cardsLoaded() {
        // The cards have loaded once the count starts with a nonzero digit: "楼栋数: 1/3" matches,
        // while "楼栋数: 0/0" does not.
        return driver.waitFor(10000, () -> cardCount().matches("楼栋数: [1-9].*"));
    }

    private boolean toastShows(String text) {
        // The 15-second wait leaves time for a door to be opened over the network, which involves
        // polling.
        return driver.waitFor(15000, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The card's open image, then the door named in the chooser. */
    private void openDoor(String door) {
        RecyclerView cards = home.findViewById(R.id.recyclerView);
        driver.waitFor(3000, () -> cards.getChildCount() > 0);
        // Always opens the first card, which is the building currently shown.
        driver.click(cards.getChildAt(0).findViewById(R.id.img_open));
        assertTrue(driver.dialogShows("请选择您要打开的门"));
        MaterialDialog chooser = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The chooser lists the doors by name, and the index of the given name is selected before
        // confirming.
        chooser.setSelectedIndex(chooser.getItems().indexOf(door));
        AppDriver.clickDialog(DialogAction.POSITIVE);
    }

    private JSONObject door(String id) {
        return AppDriver.server.find("doors", "id", id);
    }

    private JSONObject lastRecord(String list) {
        List<Object> records = AppDriver.server.list(list);
        // Returns null both when the list was never created and when it is empty, so callers can
        // wait for a first record.
        return records == null || records.isEmpty() ? null : (JSONObject) records.get(records.size() - 1);
    }

    /** J9: a title for each tab, and back twice within two seconds leaves the app. */
    @Test
    public void mainShellTabsAndDoubleBackExit() {
        MainActivity main = signIn(LANDLORD);
        Toolbar toolbar = main.findViewById(R.id.tool_bar);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(0);
        // The bottom bar has four tabs; tabs 1 and 3 each change the toolbar title.
        assertEquals(4, tabs.getChildCount());
        driver.click(tabs.getChildAt(1));
        assertEquals(main.getString(R.string.bottom_title_notification), toolbar.getTitle().toString());
        driver.click(tabs.getChildAt(3));
        assertEquals(main.getString(R.string.bottom_title_setting), toolbar.getTitle().toString());

        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // The first back only shows the hint; the second, within two seconds, finishes the main
        // screen.
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** J10: the notices scroll in the bar, a tap shows one in a dialog, ✕ hides the bar. */
    @Test
    public void noticesShowInMarquee() {
        signIn(LANDLORD);
        ViewFlipper marquee = home.findViewById(R.id.simpleMarqueeView);
        // The marquee holds one view per notice; two notices are on the server.
        assertTrue(driver.waitFor(5000, () -> marquee.getChildCount() == 2));
        assertEquals(View.VISIBLE, home.findViewById(R.id.marqueeView).getVisibility());
        driver.click(marquee.getCurrentView());
        // The dialog shows the notice's time and text together on one line.
        assertTrue(driver.dialogShows("2026-12-10 09:00  本周六上午9点至11点门禁系统维护，期间请使用门禁卡开门。"));
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("消息提醒"));

        driver.click(home.findViewById(R.id.img_marquee_remove));
        assertEquals(View.GONE, home.findViewById(R.id.marqueeView).getVisibility());
    }

    /** J11: the landlord's menu; each entry opens its screen. */
    @Test
    public void landlordMenuOpensEachScreen() {
        MainActivity main = signIn(LANDLORD);
        RecyclerView menu = home.findViewById(R.id.recyclerview);
        assertEquals("[租客管理, 访客授权, 访客记录, 故障申报]", AppDriver.texts(menu).toString());
        Class<?>[] screens = {ZkglListActivity.class, FksqActivity.class, FkjlActivity.class, GzsbActivity.class};
        // Each screen is finished and main is waited for again, so the next click lands on the
        // menu and not on the screen just opened.
        for (int i = 0; i < screens.length; i++) {
            driver.click(menu.getChildAt(i));
            Class<?> screen = screens[i];
            assertTrue(screen.getSimpleName(), driver.waitFor(3000, () -> screen.isInstance(driver.top())));
            driver.top().finish();
            assertTrue(driver.waitFor(3000, () -> driver.top() == main));
        }
    }

    /** J11: the grid worker's menu with the badge of unconfirmed tenants; without notices the bar hides. */
    @Test
    public void gridWorkerBadgeAndNoNotices() {
        // Notices are cleared before signing in, so the bar is hidden when the home tab loads.
        AppDriver.server.list("notices").clear();
        signIn(GRID_WORKER);
        RecyclerView menu = home.findViewById(R.id.recyclerview);
        // The unconfirmed-tenant count shows as its own text, 2, before the grid entry, whose
        // label ends with a space.
        assertTrue(driver.waitFor(5000, () -> AppDriver.texts(menu).toString().equals("[租客管理, 访客授权, 2, 网格确认 , 故障申报]")));
        assertEquals(View.GONE, home.findViewById(R.id.marqueeView).getVisibility());
    }

    /** J12: the landlord's buildings as cards; the arrows stop at the ends; the picker searches and jumps; J13: a building without doors. */
    @Test
    public void buildingCardsAndPicker() {
        signIn(LANDLORD);
        assertTrue(cardsLoaded());
        // 1/3 means the first of the landlord's three buildings, so the left arrow has nowhere to
        // go.
        assertEquals("楼栋数: 1/3", cardCount());
        driver.click(home.findViewById(R.id.img_left));
        assertEquals("已经是第一个了", ShadowToast.getTextOfLatestToast());

        driver.click(home.findViewById(R.id.sbtn_select_build));
        assertTrue(driver.dialogShows("幸福花园3栋"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog is given a second before the search text is typed.
        driver.settle(1000);
        ((TextView) dialog.findViewById(R.id.et_seacher)).setText("3栋");
        RecyclerView rows = dialog.findViewById(R.id.comm_recycler_view);
        assertTrue(driver.waitFor(5000, () -> rows.getChildCount() == 1));
        driver.click(rows.getChildAt(0).findViewById(R.id.ll_hourse_root));
        AppDriver.clickDialog(DialogAction.POSITIVE);
        // Choosing from the picker leaves only that building in the cards, so the count becomes
        // 1/1 and the right arrow stops too.
        assertTrue(driver.waitFor(3000, () -> "楼栋数: 1/1".equals(cardCount())));
        assertEquals("幸福花园3栋", ((TextView) home.findViewById(R.id.sbtn_select_build)).getText().toString());
        driver.click(home.findViewById(R.id.img_right));
        assertEquals("已经是最后一个了", ShadowToast.getTextOfLatestToast());

        RecyclerView cards = home.findViewById(R.id.recyclerView);
        driver.click(cards.getChildAt(0).findViewById(R.id.img_open));
        // Building 3 has no doors, so the open image only shows a toast.
        assertTrue(toastShows("当前楼栋没有设置门禁机"));
    }

    /** J12: a user without buildings is told so. */
    @Test
    public void userWithoutBuildingIsToldSo() {
        // Clearing the user's buildings on the server makes the home tab load with none.
        AppDriver.server.find("users", "username", LANDLORD).getJSONArray("buildings").clear();
        signIn(LANDLORD);
        assertTrue(toastShows("您的账号下没有楼栋（或房屋）信息，请联系社区管理员（或房东）处理"));
        assertEquals("楼栋数: 0/0", cardCount());
    }

    /** J12: when the server fails the cached page stays; an expired session goes to sign-in instead. */
    @Test
    public void cachedCardsWhenServerFails() throws Exception {
        signIn(LANDLORD);
        assertTrue(cardsLoaded());
        // Without the buildings store, the refresh fails. No toast appears and the three cached
        // cards stay.
        AppDriver.server.store.remove("buildings");
        ShadowToast.reset();
        pullToRefresh();
        driver.settle(1500);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // Clearing the server's tokens makes the next refresh answer as an expired session, which
        // leads to sign-in.
        AppDriver.server.tokens.clear();
        pullToRefresh();
        assertTrue(driver.waitFor(5000, () -> driver.top() instanceof cn.ixbero.lgspmj.presentation.login.LoginActivity));
    }

    private void pullToRefresh() throws Exception {
        // The refresh listener is read from SwipeRefreshLayout's private field by reflection and
        // called directly, so no swipe gesture is needed.
        java.lang.reflect.Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(home.findViewById(R.id.swiperefreshlayout))).onRefresh();
    }

    /** J13: a door without Bluetooth opens over the network once the door answers a poll. */
    @Test
    public void remoteOpenSucceeds() {
        signIn(LANDLORD);
        assertTrue(cardsLoaded());
        openDoor("1栋后门");
        assertTrue(driver.dialogShows("正在为您开门,请稍候..."));
        assertTrue(toastShows("网络开门成功"));
        // A network opening writes no Bluetooth record, so the list is never created.
        assertTrue(AppDriver.server.list("bluetoothRecords") == null);
    }

    /** J13: an offline door fails; a removed door resets the cards; a building without doors says so. */
    @Test
    public void remoteOpenFailuresAndChangedDoor() {
        // An offline door makes the network opening fail.
        door("D2").put("online", false);
        signIn(LANDLORD);
        assertTrue(cardsLoaded());
        openDoor("1栋后门");
        assertTrue(toastShows("网络开门失败"));

        // Once the door is gone from the server, the next try reports that the doors changed;
        // confirming reloads the cards, and the chooser no longer lists it.
        AppDriver.server.list("doors").remove(door("D2"));
        openDoor("1栋后门");
        assertTrue(driver.dialogShows("系统检测到您的门禁机已变更，点击确定刷新数据,然后再次开门"));
        AppDriver.clickDialog(DialogAction.POSITIVE);
        driver.settle(1500);
        RecyclerView cards = home.findViewById(R.id.recyclerView);
        driver.click(cards.getChildAt(0).findViewById(R.id.img_open));
        assertTrue(driver.dialogShows("1栋大门"));
        assertFalse(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("1栋后门"));
    }

    /** J13: no result within 30 polls is a timeout, reported to the server. */
    @Test
    public void remoteOpenTimesOut() {
        // A silent door never answers a poll. The 45-second wait covers the 30 polls before the
        // app gives up and logs the timeout.
        door("D2").put("silent", true);
        signIn(LANDLORD);
        assertTrue(cardsLoaded());
        openDoor("1栋后门");
        assertTrue(driver.waitFor(45000, () -> lastRecord("appLogs") != null));
        assertEquals("远程开门超时", lastRecord("appLogs").getString("message"));
        assertTrue(toastShows("开门超时"));
    }

    /** J13: a tenant whose information for the door's house is incomplete is sent to complete it. */
    @Test
    public void incompleteTenantIsPromptedAtTheDoor() {
        AppDriver.server.find("tenements", "id", "T2003").put("infoPerfect", false);
        // Both server records are changed before signing in, so the tenant loads with incomplete
        // information for house T2003.
        AppDriver.server.find("users", "username", TENANT).put("hasUpdPassword", true);
        signIn(TENANT);
        assertEquals("[自主申报, 访客授权, 访客记录, 故障申报]", AppDriver.texts(home.findViewById(R.id.recyclerview)).toString());
        assertTrue(cardsLoaded());
        openDoor("1栋大门");
        assertTrue(driver.dialogShows("您当前的信息未完善，点击确定前往完善信息"));
        AppDriver.clickDialog(DialogAction.POSITIVE);
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof ZkInputInfoActivity));
        Intent intent = driver.top().getIntent();
        assertEquals("T2003", intent.getStringExtra("tenementId"));
        // The completion screen gets the house's tenementId and isFromMain set to true.
        assertTrue(intent.getBooleanExtra("isFromMain", false));
    }

    /** J14: a Bluetooth door in range opens by Bluetooth and the success is recorded. */
    @Test
    public void bluetoothOpenSucceeds() {
        signIn(LANDLORD);
        assertTrue(cardsLoaded());
        openDoor("1栋大门");
        assertTrue(toastShows("蓝牙开门成功"));
        assertTrue(driver.waitFor(3000, () -> lastRecord("bluetoothRecords") != null));
        // A successful Bluetooth opening is recorded with result "1" and the door's device id.
        assertEquals("1", lastRecord("bluetoothRecords").getString("result"));
        assertEquals("D1", lastRecord("bluetoothRecords").getString("doorDeviceId"));
    }

    /** J14: each Bluetooth failure is recorded and the door opens over the network instead. */
    @Test
    public void bluetoothFailuresFallBackToNetwork() throws Exception {
        JSONObject user = AppDriver.server.find("users", "username", LANDLORD);
        // An empty userCode is the first Bluetooth failure; the remark names it.
        user.put("userCode", "");
        // The door's address is changed to one that no scan will find, which is the second failure
        // once userCode is restored.
        door("D1").put("bluetoothMac", "A4:C1:38:99:99:99");
        MainActivity main = signIn(LANDLORD);
        assertTrue(cardsLoaded());
        openDoor("1栋大门");
        assertFallsBack("userCode的值为空");

        user.put("userCode", "U1001");
        // The cards are refreshed and given 1.5 seconds before the second try, after userCode has
        // been restored on the server.
        pullToRefresh();
        driver.settle(1500);
        openDoor("1栋大门");
        assertTrue(driver.dialogShows("正在扫描蓝牙"));
        assertFallsBack("蓝牙扫描失败A4:C1:38:99:99:99");

        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof cn.ixbero.lgspmj.presentation.main.person.PersonFragment) {
                // Turning off the Bluetooth setting in the person tab is the third failure. The
                // app's checkbox is found inside that setting view and clicked.
                driver.click(checkBox(fragment.getView().findViewById(R.id.stv_blue_tooth)));
            }
        }
        openDoor("1栋大门");
        assertFallsBack("本地未启用蓝牙开门+A4:C1:38:99:99:99");
    }

    private static View checkBox(View view) {
        if (view instanceof android.widget.CheckBox) {
            return view;
        }
        // Searches depth first for the first CheckBox and returns null if there is none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = checkBox(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void assertFallsBack(String remark) {
        // Clearing the toasts first means the previous round's 网络开门成功 cannot satisfy this round's
        // wait.
        ShadowToast.reset();
        assertTrue(driver.waitFor(5000, () -> lastRecord("bluetoothRecords") != null && remark.equals(lastRecord("bluetoothRecords").getString("remark"))));
        assertEquals("0", lastRecord("bluetoothRecords").getString("result"));
        assertTrue(toastShows("网络开门成功"));
        // The records are cleared at the end, so the next failure's record is the only one in the
        // list.
        AppDriver.server.list("bluetoothRecords").clear();
    }

    /** J14: with the phone's Bluetooth off the app turns it on and opens once the adapter is on. */
    @Test
    public void bluetoothTurnedOnThenOpens() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(false);
        signIn(LANDLORD);
        assertTrue(cardsLoaded());
        openDoor("1栋大门");
        assertEquals("正在打开蓝牙", ShadowToast.getTextOfLatestToast());
        // The app has asked the adapter to turn on. The test then sends the state-change broadcast
        // itself, and the opening continues once it arrives.
        assertTrue(adapter.isEnabled());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        assertTrue(toastShows("蓝牙开门成功"));
    }

    /** J14: Bluetooth comes on late and the door is out of range: the scan's failure is the one result, not the first try's timeout too. */
    @Test
    public void bluetoothTurnedOnLateReportsOnce() {
        door("D1").put("bluetoothMac", "A4:C1:38:99:99:99");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        signIn(LANDLORD);
        assertTrue(cardsLoaded());
        openDoor("1栋大门");
        assertEquals("正在打开蓝牙", ShadowToast.getTextOfLatestToast());
        // Waiting six seconds before Bluetooth comes on lets the first try run out of time while
        // the adapter is still off.
        driver.settle(6000);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        assertTrue(driver.waitFor(5000, () -> lastRecord("bluetoothRecords") != null));
        driver.settle(1000);
        // Only one record is kept, the scan failure, so the first try's timeout is not also
        // reported.
        assertEquals(1, AppDriver.server.list("bluetoothRecords").size());
        assertEquals("蓝牙扫描失败A4:C1:38:99:99:99", lastRecord("bluetoothRecords").getString("remark"));
    }
}
