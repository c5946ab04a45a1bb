/*
 * Drives the app's tenant-management screens end to end under Robolectric. It covers the room
 * popup, the three-step add flow (ID photo, then the form, then binding an access card), the
 * actions on a member's detail screen, and the photo-supplement screen. Each test acts through the
 * shared driver by clicking, picking pictures, confirming dialogs and waiting, then checks both
 * what the screens show and the records held in AppDriver.server's lists ("tenements", "cards",
 * "houses"). The helpers build on one another: openTenantManagement returns only once the first
 * room's title shows, openDetail and addToEmptyRoom start from that state, and addTenant expects
 * to be handed the step-1 screen.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ixbero.lgspmj.AppDriver;
import cn.ixbero.lgspmj.AppTest;
import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity.AddZkActivity;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity.AddZkPreActivity;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity.BindPictureActivity;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity.BindZkInfoActivity;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity.ExceptLeaderActivity;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity.UpdateZkHourseActivity;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity.ZkDetailByFdActivity;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity.ZkglListActivity;
import com.briberel.comm.form.FormLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On a phone of today's size, where the room lists show several rows; pictures are decoded for real. */
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TenantManagementTest extends AppTest {
    /**
     * Runs before every test and grants the camera, external-storage and call permissions that the
     * photo, picture-pick and dial steps use.
     */
    @Before
    public void setUpData() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
    }

    /** Signs in as the landlord and opens 租客管理 from the home menu. */
    private ZkglListActivity openTenantManagement() {
        // Uses the LANDLORD account, which the tests without an explicit user rely on.
        return openTenantManagement(LANDLORD);
    }

    /**
     * Signs in, opens home-menu entry 0 and waits up to 5 s until the header names the first
     * building's room 101, so callers begin on that room with its members loading.
     */
    private ZkglListActivity openTenantManagement(String user) {
        driver.signIn(user);
        ZkglListActivity screen = driver.openMenu(0, ZkglListActivity.class);
        // Waiting on the title rather than on the list means the screen has chosen its room before
        // any member check runs.
        assertTrue(driver.waitFor(5000, () -> title(screen).equals("幸福花园1栋-101")));
        return screen;
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_hourse_title)).getText().toString();
    }

    private static RecyclerView members(Activity screen) {
        return screen.findViewById(R.id.comm_recycler_view);
    }

    /** The row of the member who has the name. */
    private static View member(Activity screen, String name) {
        // Scans only the rows currently attached to the RecyclerView and matches when a row's
        // texts include the name; it returns null when none does, and openDetail polls on that.
        for (int i = 0; i < members(screen).getChildCount(); i++) {
            if (AppDriver.texts(members(screen).getChildAt(i)).contains(name)) {
                return members(screen).getChildAt(i);
            }
        }
        return null;
    }

    /** J15: the landlord's buildings and rooms in the popup, and the members of the chosen room with their photos. */
    @Test
    public void buildingsRoomsAndMembers() throws Exception {
        ZkglListActivity screen = openTenantManagement();
        assertTrue(driver.waitFor(5000, () -> AppDriver.texts(members(screen)).contains("王租客")));
        assertTrue(AppDriver.texts(members(screen)).contains("照片不全，请补录照片"));
        // 王租客's photo as the stand-in draws it, loaded from the picture root
        int served = javax.imageio.ImageIO.read(new java.net.URL(System.getProperty("api.root") + "/files/photo-T2003.png")).getRGB(0, 0);
        android.widget.ImageView photo = member(screen, "王租客").findViewById(R.id.img_header);
        // Passes only once the ImageView holds a decoded BitmapDrawable whose pixel (0, 0)
        // matches; real pixels are available because the class runs in native graphics mode.
        assertTrue(driver.waitFor(5000, () -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(0, 0) == served));

        // Tapping the title opens the building/room popup, which the test reaches as the
        // application's latest PopupWindow.
        driver.click(screen.findViewById(R.id.ll_title));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView buildings = popup.getContentView().findViewById(R.id.rlv_hourse);
        RecyclerView rooms = popup.getContentView().findViewById(R.id.rlv_room);
        assertTrue(driver.waitFor(3000, () -> AppDriver.texts(buildings).equals(java.util.Arrays.asList("幸福花园1栋", "幸福花园2栋", "幸福花园3栋"))));
        // The room list reads as pairs of room number and occupancy: 101 with two people, and 102
        // empty.
        assertEquals("[101, 2人, 102, 空房]", AppDriver.texts(rooms).toString());
        // Choosing the second building reloads the room list to that building's single room, which
        // holds one person.
        driver.click(buildings.getChildAt(1));
        assertTrue(driver.waitFor(3000, () -> AppDriver.texts(rooms).toString().equals("[101, 1人]")));
        driver.click(rooms.getChildAt(0));
        // Picking that room changes the header, and the member list reloads to show that room's
        // tenant.
        assertTrue(driver.waitFor(5000, () -> title(screen).equals("幸福花园2栋-101")));
        assertTrue(driver.waitFor(5000, () -> AppDriver.texts(members(screen)).contains("李租客")));

        // Waits a second so the earlier loads have finished before the search text goes in; the
        // building list should then narrow to the one building matching "3栋".
        driver.settle(1000);
        ((TextView) popup.getContentView().findViewById(R.id.et_seacher)).setText("3栋");
        assertTrue(driver.waitFor(5000, () -> AppDriver.texts(buildings).equals(java.util.Collections.singletonList("幸福花园3栋"))));
    }

    /** J15: a building where the landlord has no room lists none, and the title says so. */
    @Test
    public void buildingWithoutRooms() {
        // Deletes house 11031 from the server's list before signing in, so the third building has
        // no room left for the landlord.
        AppDriver.server.list("houses").remove(AppDriver.server.find("houses", "houseId", "11031"));
        ZkglListActivity screen = openTenantManagement();
        driver.click(screen.findViewById(R.id.ll_title));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView buildings = popup.getContentView().findViewById(R.id.rlv_hourse);
        RecyclerView rooms = popup.getContentView().findViewById(R.id.rlv_room);
        // Three buildings, plus the two rooms of the first building, show that the popup has
        // loaded.
        assertTrue(driver.waitFor(3000, () -> buildings.getChildCount() == 3 && rooms.getChildCount() == 2));
        driver.click(buildings.getChildAt(2));
        // The header shows the "no room" suffix, the room list is empty and a "no house data"
        // toast appears.
        assertTrue(driver.waitFor(5000, () -> title(screen).equals("幸福花园3栋-无房间")));
        assertTrue(AppDriver.texts(rooms).isEmpty());
        assertEquals("没有房屋数据", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Looks up the server's tenement record whose name field equals the given name; the tests read
     * its fields after each action.
     */
    private static JSONObject tenement(String name) {
        return AppDriver.server.find("tenements", "name", name);
    }

    /** Fills a field of the screen's form as a user types or picks it. */
    private static void fill(Activity screen, String key, String value) {
        ((FormLayout) screen.findViewById(R.id.form)).getField(key, 0).setValue(value);
    }

    /** J16: the landlord adds a tenant in three steps: ID photo, the form, an access card. */
    @Test
    public void addTenantInThreeSteps() {
        // The first room starts with two members, and the floating button opens step 1 of the add
        // flow.
        ZkglListActivity screen = openTenantManagement();
        assertTrue(driver.waitFor(5000, () -> members(screen).getChildCount() == 2));
        driver.click(screen.findViewById(R.id.fab));
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof AddZkPreActivity));
        addTenant(driver.top(), "赵新租", "440101199909090093", 1);

        JSONObject added = tenement("赵新租");
        // The new record belongs to the room the list was showing, and its sex came from the ID
        // number, as addTenant waits for.
        assertEquals("11011", added.getString("houseId"));
        assertEquals("1", added.getString("sex"));
        assertTrue(added.getBooleanValue("hasPhoto") && added.getBooleanValue("hasPhoto2") && added.getBooleanValue("hasHeadport"));
        // the recognised ID photo and the hand-held one are kept as the stand-in's paths, without a host
        assertTrue(AppDriver.server.files.containsKey(added.getString("photo")));
        assertTrue(AppDriver.server.files.containsKey(added.getString("photo2")));
        assertEquals(added.getString("id"), AppDriver.server.find("cards", "cardno", "M0003").getString("tenementId"));
        // After the success dialog the step-1 screen is on top again; finishing it returns to the
        // list, which then shows the new member.
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof AddZkPreActivity));
        driver.top().finish();
        assertTrue(driver.waitFor(5000, () -> AppDriver.texts(members(screen)).contains("赵新租")));
    }

    /** J16: a photo of an ID card the server recognises fills the form, the full registered address among it. */
    @Test
    public void recognisedIdCardFillsTheForm() throws Exception {
        Activity pre = addToEmptyRoom();
        // The first grid entry opens a picker popup, and its gallery option leads to the picture
        // pick.
        driver.click(((RecyclerView) pre.findViewById(R.id.rcv)).getChildAt(0));
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        driver.click(picker.getContentView().findViewById(R.id.tv_gallery));
        byte[] card;
        // Downloads the ID-card image from the server and hands its bytes to the picker as a PNG,
        // so recognition runs on that picture.
        try (java.io.InputStream in = new java.net.URL(System.getProperty("api.root") + "/files/idcard-440101199909090093.png").openStream()) {
            card = okio.Okio.buffer(okio.Okio.source(in)).readByteArray();
        }
        driver.pickPicture(pre, card, ".png");
        assertTrue(driver.waitFor(5000, () -> driver.top() instanceof AddZkActivity));

        FormLayout form = driver.top().findViewById(R.id.form);
        // The form is filled from the recognition reply: the name, the number, the full registered
        // address and the region code.
        assertTrue(driver.waitFor(3000, () -> "赵新租".equals(form.getField("name", 0).getValue())));
        assertEquals("440101199909090093", form.getField("cardno", 0).getValue());
        assertEquals("广东省广州市越秀区北京路9号", form.getField("registeraddress", 0).getValue());
        assertEquals("440104", form.getField("registeraddresspre", 0).getValue());
    }

    /** The step-1 screen stays open after an add; a second tenant added from it is not a second responsible person. */
    @Test
    public void oneResponsiblePersonPerRoom() {
        // Uses the empty room 102 so that the first tenant added becomes its responsible person.
        Activity pre = addToEmptyRoom();
        addTenant(pre, "赵新租", "440101199909090093", 0);
        // The second add starts from the same step-1 screen, so the test waits for it to return to
        // the top first.
        assertTrue(driver.waitFor(3000, () -> driver.top() == pre));
        addTenant(pre, "钱新租", "440101199808080096", 0);

        // Only the first tenant is the responsible person; the second one added to the room is
        // not.
        assertTrue(tenement("赵新租").getBooleanValue("isleader"));
        assertFalse(tenement("钱新租").getBooleanValue("isleader"));
    }

    /** Adds a tenant from the step-1 screen as the landlord does: ID photo, the form, the free card of that row. */
    private void addTenant(Activity pre, String name, String cardno, int card) {
        // The first entry of the step-1 grid opens the picture-source popup, and the default
        // picture is picked from the gallery.
        driver.click(((RecyclerView) pre.findViewById(R.id.rcv)).getChildAt(0));
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        driver.click(picker.getContentView().findViewById(R.id.tv_gallery));
        driver.pickPicture(pre);
        assertTrue(driver.waitFor(5000, () -> driver.top() instanceof AddZkActivity));

        Activity form = driver.top();
        // Lets the form finish building before its fields are set.
        driver.settle(500);
        fill(form, "name", name);
        fill(form, "cardno", cardno);
        fill(form, "nationid", "01");
        // Builds the birthday from the ID number: characters 6–9 give the year, 10–11 the month
        // and 12–13 the day, joined with hyphens.
        fill(form, "birthday", cardno.substring(6, 10) + "-" + cardno.substring(10, 12) + "-" + cardno.substring(12, 14));
        fill(form, "checkindate", "2026-12-01");
        fill(form, "mobile", "13800000009");
        // The face image view takes the hand-held photo that the form's checks require.
        driver.click(form.findViewById(R.id.faceImageView));
        driver.pickPicture(form);
        // the sex follows from the ID number once it has rested
        assertTrue(driver.waitFor(3000, () -> "1".equals(((FormLayout) form.findViewById(R.id.form)).getField("sex", 0).getValue())));
        driver.click(form.findViewById(R.id.sbtn_next));
        // The message is the latest toast, so a refused form reports its own reason when the next
        // screen does not open.
        assertTrue(ShadowToast.getTextOfLatestToast(), driver.waitFor(3000, () -> driver.top() instanceof BindZkInfoActivity));

        Activity bind = driver.top();
        assertTrue(driver.waitFor(3000, () -> bind.findViewById(R.id.stv_mcardno).getVisibility() == View.VISIBLE));
        driver.click(bind.findViewById(R.id.stv_mcardno));
        assertTrue(driver.dialogShows("请选择门禁卡"));
        RecyclerView cards = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.comm_recycler_view);
        // Waits until the dialog has more rows than the card index, so getChildAt(card) returns a
        // row.
        assertTrue(driver.waitFor(3000, () -> cards.getChildCount() > card));
        driver.click(cards.getChildAt(card));
        driver.click(bind.findViewById(R.id.sbtn_submit));
        assertTrue(driver.dialogShows("添加成功！"));
        // Confirms the "added successfully" dialog, which hands control back to step 1.
        AppDriver.clickDialog(DialogAction.POSITIVE);
    }

    /** Opens the detail of a member of the first room, as the landlord (or another user) taps it. */
    private ZkDetailByFdActivity openDetail(String user, String name) {
        // A null user means the landlord, through the one-argument overload.
        ZkglListActivity screen = user == null ? openTenantManagement() : openTenantManagement(user);
        // Polls member() until the row is attached, then taps it.
        assertTrue(driver.waitFor(5000, () -> member(screen, name) != null));
        driver.click(member(screen, name));
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof ZkDetailByFdActivity));
        ZkDetailByFdActivity detail = (ZkDetailByFdActivity) driver.top();
        // The detail counts as loaded once the tenant's name appears among the form's texts.
        assertTrue(driver.waitFor(5000, () -> AppDriver.texts(detail.findViewById(R.id.form)).contains(name)));
        return detail;
    }

    private boolean toastShows(String text) {
        // Toasts follow asynchronous server replies, so this polls the latest toast for up to 5 s
        // instead of reading it once.
        return driver.waitFor(5000, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** J17: the detail of a tenant, his sex, nation, card type and access card named, with a call to his mobile; J23: his phone is unbound. */
    @Test
    public void tenantDetailCallAndUnbind() {
        ZkDetailByFdActivity detail = openDetail(null, "王租客");
        // The detail names the mobile, sex, nation, card type and bound card of this tenant.
        assertTrue(AppDriver.texts(detail.findViewById(R.id.form)).containsAll(java.util.Arrays.asList("13800000003", "男", "汉族", "居民身份证", "M0001")));
        // As responsible person, this tenant sees the whole-room move-out button, and the
        // supplement button is hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.sbtn_qbtc).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.sbtn_blxx).getVisibility());
        // the phone's dialer
        android.content.pm.ResolveInfo dialer = new android.content.pm.ResolveInfo();
        dialer.activityInfo = new android.content.pm.ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "DialtactsActivity";
        shadowOf(detail.getPackageManager()).addResolveInfoForIntent(com.blankj.utilcode.util.IntentUtils.getCallIntent("13800000003"), dialer);
        driver.click(detail.findViewById(R.id.img_call));
        assertTrue(driver.waitFor(3000, () -> !driver.external.isEmpty()));
        assertEquals("tel:13800000003", driver.external.get(0).getDataString());

        // Unbinding asks for confirmation, then stores the phone type as "unbound" and hides the
        // unbind button.
        driver.click(detail.findViewById(R.id.tv_jb));
        driver.confirm("解绑后可在其他设备上使用该账号登录，是否解绑?");
        assertTrue(toastShows("解绑成功"));
        assertEquals("未绑定", tenement("王租客").getString("phoneType"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_jb).getVisibility());
    }

    /** J18: the responsible person moves the whole room out. */
    @Test
    public void moveOutWholeRoom() {
        ZkDetailByFdActivity detail = openDetail(null, "王租客");
        driver.click(detail.findViewById(R.id.sbtn_qbtc));
        // Confirming moves out every tenant of the room.
        driver.confirm("是否将该房间内所有租客退租?");
        assertTrue(toastShows("退租成功"));
        assertTrue(tenement("王租客").getBooleanValue("movedOut") && tenement("陈租客").getBooleanValue("movedOut"));
        // Card M0001 is freed, which leaves its tenant id as an empty string.
        assertEquals("", AppDriver.server.find("cards", "cardno", "M0001").getString("tenementId"));
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof ZkglListActivity));
        // Checks the adapter's item count rather than the attached children, so the list must
        // really be empty.
        assertTrue(driver.waitFor(5000, () -> members(driver.top()).getAdapter().getItemCount() == 0));
    }

    /** J19: a tenant who is not the responsible person moves out alone. */
    @Test
    public void moveOutOneTenant() {
        ZkDetailByFdActivity detail = openDetail(null, "陈租客");
        // A tenant who is not responsible does not get the whole-room button.
        assertEquals(View.GONE, detail.findViewById(R.id.sbtn_qbtc).getVisibility());
        driver.click(detail.findViewById(R.id.sbtn_grtz));
        driver.confirm("确定将【陈租客】退租吗?");
        assertTrue(toastShows("退租成功"));
        assertTrue(tenement("陈租客").getBooleanValue("movedOut"));
        // The remaining row shows exactly the other tenant's name, the responsible-person label
        // and the check-in date.
        assertTrue(driver.waitFor(5000, () -> driver.top() instanceof ZkglListActivity
                && AppDriver.texts(members(driver.top())).equals(java.util.Arrays.asList("王租客", "责任人", "2026-01-01"))));
    }

    /** J20: the responsible person is refused a move-out until he hands over, then hands over and leaves. */
    @Test
    public void handOverThenMoveOut() {
        ZkDetailByFdActivity detail = openDetail(null, "王租客");
        driver.click(detail.findViewById(R.id.sbtn_grtz));
        // For the responsible person the personal move-out is refused with this message, and the
        // hand-over screen opens after it.
        driver.confirm("该租客为当前房间责任人,需先完成责任人移交后方可退租");
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof ExceptLeaderActivity));
        Activity handOver = driver.top();
        RecyclerView others = handOver.findViewById(R.id.comm_recycler_view);
        assertTrue(driver.waitFor(5000, () -> AppDriver.texts(others).contains("陈租客")));
        // The first row among the other members is the one who takes over.
        driver.click(others.getChildAt(0));
        driver.confirm("是否确定退租并移交责任人至陈租客");
        assertTrue(toastShows("操作成功"));
        assertTrue(tenement("王租客").getBooleanValue("movedOut"));
        // Responsibility passes to the remaining tenant as that tenant's isleader flag.
        assertTrue(tenement("陈租客").getBooleanValue("isleader"));
        assertTrue(driver.waitFor(5000, () -> driver.top() instanceof ZkglListActivity
                && AppDriver.texts(members(driver.top())).contains("责任人") && AppDriver.texts(members(driver.top())).contains("陈租客")));
    }

    /** J21: the landlord confirms a tenant's declaration. */
    @Test
    public void confirmDeclaration() {
        ZkDetailByFdActivity detail = openDetail(null, "陈租客");
        driver.click(detail.findViewById(R.id.sbtn_qrsb));
        driver.confirm("确定申报该租客?");
        assertTrue(toastShows("确认申报成功"));
        // Once confirmed, the declare button hides and the record's flag is set.
        assertEquals(View.GONE, detail.findViewById(R.id.sbtn_qrsb).getVisibility());
        assertTrue(tenement("陈租客").getBooleanValue("hasConfirmDeclare"));
    }

    /** J22: the grid worker confirms a tenant from the detail. */
    @Test
    public void gridWorkerConfirmsTenant() {
        ZkDetailByFdActivity detail = openDetail(GRID_WORKER, "陈租客");
        // For the grid worker the landlord's declare button is hidden, and the grid worker's own
        // confirm button is shown.
        assertEquals(View.GONE, detail.findViewById(R.id.sbtn_qrsb).getVisibility());
        driver.click(detail.findViewById(R.id.sbtn_wgb));
        driver.confirm("是否进行确认?");
        assertTrue(toastShows("确认成功"));
        assertEquals(View.GONE, detail.findViewById(R.id.sbtn_wgb).getVisibility());
        assertTrue(tenement("陈租客").getBooleanValue("hasWgbConfirm"));
    }

    /** J24: an access card is bound to a tenant; without a card chosen it is refused. */
    @Test
    public void bindAccessCard() {
        ZkDetailByFdActivity detail = openDetail(null, "陈租客");
        driver.click(detail.findViewById(R.id.sbtn_bd));
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof BindZkInfoActivity));
        Activity bind = driver.top();
        // The field tied to ismcardno is hidden on this screen when it opens from the detail.
        assertEquals(View.GONE, bind.findViewById(R.id.stv_ismcardno).getVisibility());
        // Lets the screen settle before the first submit.
        driver.settle(500);
        driver.click(bind.findViewById(R.id.sbtn_submit));
        // Submitting with no card chosen is refused with a toast naming the missing card number.
        assertEquals("请选择门禁卡号", ShadowToast.getTextOfLatestToast());

        driver.click(bind.findViewById(R.id.stv_mcardno));
        assertTrue(driver.dialogShows("请选择门禁卡"));
        RecyclerView cards = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.comm_recycler_view);
        // Two free cards are offered, and the first is M0002.
        assertTrue(driver.waitFor(3000, () -> cards.getChildCount() == 2));
        driver.click(cards.getChildAt(0));
        driver.click(bind.findViewById(R.id.sbtn_submit));
        assertTrue(toastShows("绑定成功"));
        assertEquals(tenement("陈租客").getString("id"), AppDriver.server.find("cards", "cardno", "M0002").getString("tenementId"));
        // the detail closes once the card is bound
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof ZkglListActivity));
    }

    /** J25: a tenant moves to another room of the estate; the screen is rotated on the way. */
    @Test
    public void changeTenantRoom() {
        ZkDetailByFdActivity detail = openDetail(null, "陈租客");
        driver.click(detail.findViewById(R.id.sbtn_update_hourse));
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof UpdateZkHourseActivity));
        Activity before = driver.top();
        assertTrue(driver.waitFor(5000, () -> AppDriver.texts(before.findViewById(R.id.rlv_room)).contains("102")));
        // the room picker the recreated screen gets back still reports the room chosen
        before.recreate();
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof UpdateZkHourseActivity && driver.top() != before));
        Activity update = driver.top();

        RecyclerView rooms = update.findViewById(R.id.rlv_room);
        assertTrue(driver.waitFor(5000, () -> AppDriver.texts(rooms).contains("102")));
        // Child 1 is room 102, and the header reflects the choice at once.
        driver.click(rooms.getChildAt(1));
        assertEquals("幸福花园1栋-102", ((TextView) update.findViewById(R.id.tv_hourse)).getText().toString());
        driver.click(update.findViewById(R.id.sbtn_submit));
        assertTrue(toastShows("房间号修改成功"));
        // The record's house id becomes that of room 102.
        assertEquals("11012", tenement("陈租客").getString("houseId"));
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof ZkglListActivity));
    }

    /** J26: the missing photos of a tenant are supplied; the hand-held photo is required. */
    @Test
    public void supplementPhotos() {
        ZkDetailByFdActivity detail = openDetail(null, "陈租客");
        driver.click(detail.findViewById(R.id.sbtn_blxx));
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof BindPictureActivity));
        Activity photos = driver.top();
        // Supplies only the ID photo first, so the hand-held-photo check is the one that refuses
        // the submit.
        driver.click(photos.findViewById(R.id.fiv_zj));
        driver.pickPicture(photos);
        driver.click(photos.findViewById(R.id.sbtn_submit));
        assertEquals("请上传手持证件照", ShadowToast.getTextOfLatestToast());

        driver.click(photos.findViewById(R.id.faceImageView));
        driver.pickPicture(photos);
        driver.click(photos.findViewById(R.id.sbtn_submit));
        assertTrue(toastShows("提交成功"));
        JSONObject tenement = tenement("陈租客");
        assertTrue(tenement.getBooleanValue("hasPhoto") && tenement.getBooleanValue("hasPhoto2") && tenement.getBooleanValue("hasHeadport"));
        // The new ID photo path must be among the server's stored files.
        assertTrue(AppDriver.server.files.containsKey(tenement.getString("photo")));
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof ZkglListActivity));
    }

    /** J26: a tenant who has his ID photos but no head photo gets one from the hand-held photo. */
    @Test
    public void supplementHeadPhotoOnly() {
        // Changes the record before signing in so the detail loads with both ID photos present and
        // only the head photo missing.
        JSONObject chen = tenement("陈租客");
        chen.put("photo", "/files/photo-T2003.png");
        chen.put("photo2", "/files/photo2-T2003.png");
        chen.put("hasPhoto", true);
        chen.put("hasPhoto2", true);
        ZkDetailByFdActivity detail = openDetail(null, "陈租客");
        driver.click(detail.findViewById(R.id.sbtn_blxx));
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof BindPictureActivity));
        Activity photos = driver.top();
        // The ID-photo section is hidden because both ID photos exist, leaving only the hand-held
        // photo to supply.
        assertEquals(View.GONE, photos.findViewById(R.id.ll_zj).getVisibility());
        driver.click(photos.findViewById(R.id.faceImageView));
        driver.pickPicture(photos);
        driver.click(photos.findViewById(R.id.sbtn_submit));
        assertTrue(toastShows("提交成功"));
        assertTrue(tenement("陈租客").getBooleanValue("hasHeadport"));
    }

    /** Chooses the empty room 102 of 幸福花园1栋 in the title's popup and starts adding its first tenant; returns step 1. */
    private Activity addToEmptyRoom() {
        ZkglListActivity screen = openTenantManagement();
        driver.click(screen.findViewById(R.id.ll_title));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rooms = popup.getContentView().findViewById(R.id.rlv_room);
        // The first building's two rooms have loaded; child 1 is the empty room 102.
        assertTrue(driver.waitFor(3000, () -> rooms.getChildCount() == 2));
        driver.click(rooms.getChildAt(1));
        assertTrue(driver.waitFor(5000, () -> title(screen).equals("幸福花园1栋-102")));
        // Lets the room's reload finish before the floating button is tapped.
        driver.settle(500);
        driver.click(screen.findViewById(R.id.fab));
        // Adding to an empty room asks for confirmation first, with the prompt from the tips_zzr
        // string resource.
        driver.confirm(screen.getString(R.string.tips_zzr));
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof AddZkPreActivity));
        return driver.top();
    }

    /**
     * The add form's checks: the first member of an empty room is the responsible person and needs
     * an ID number; a hand-held photo is required; the birthday is no later than today and a date.
     */
    @Test
    public void addFormChecks() {
        addToEmptyRoom();
        // The fifth grid entry opens the form straight away, with no picture picked.
        driver.click(((RecyclerView) driver.top().findViewById(R.id.rcv)).getChildAt(4));
        assertTrue(driver.waitFor(5000, () -> driver.top() instanceof AddZkActivity));

        Activity form = driver.top();
        // The form is ready once the card-type field shows.
        assertTrue(driver.waitFor(3000, () -> form.findViewById(R.id.form) != null
                && ((FormLayout) form.findViewById(R.id.form)).getField("cardtypeid", 0).getVisibility() == View.VISIBLE));
        fill(form, "name", "孙首位");
        fill(form, "sex", "2");
        fill(form, "nationid", "01");
        fill(form, "cardtypeid", "9");
        fill(form, "birthday", "1990-01-01");
        fill(form, "checkindate", "2026-12-01");
        fill(form, "hascardno", "1");
        // The hand-held photo is checked before the ID number, so this first submit reports the
        // missing photo.
        driver.click(form.findViewById(R.id.sbtn_next));
        assertEquals("请上传手持证件照", ShadowToast.getTextOfLatestToast());

        driver.click(form.findViewById(R.id.faceImageView));
        driver.pickPicture(form);
        driver.click(form.findViewById(R.id.sbtn_next));
        // With the photo in place, the next refusal is the ID number that a responsible person
        // must give.
        assertEquals("房间责任人必须要输入证件号", ShadowToast.getTextOfLatestToast());

        // the date picker refuses a birthday after today and keeps the one given
        driver.click(((FormLayout) form.findViewById(R.id.form)).getField("birthday", 0));
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // A date far in the future is refused with a toast, and the field keeps the birthday it
        // had.
        picker.updateDate(2099, 0, 1);
        driver.click(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals("不得大于当前时间", ShadowToast.getTextOfLatestToast());
        assertEquals("1990-01-01", ((FormLayout) form.findViewById(R.id.form)).getField("birthday", 0).getValue());

        // An impossible month and day, now with a card number given, make the date format the
        // check that fails; the form stays on top.
        fill(form, "birthday", "1990-13-45");
        fill(form, "cardno", "X1234567");
        driver.click(form.findViewById(R.id.sbtn_next));
        assertEquals("出生日期格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.top() == form);
    }
}
