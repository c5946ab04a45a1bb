/*
 * Drives the visitor-authorization screen and the visit-records list under Robolectric: it signs
 * in, opens home-menu entry 1, chooses a building and a door, gets the visitor's mobile from the
 * contacts, the history or typing, and sends. Tests then check the SMS intent handed to the
 * messaging app, the last record in the server's "guestRecords" list, the toast, and whether the
 * screen finishes. The Contacts provider answers the contacts pick, and messagingApp registers an
 * activity for the SMS intent so the intent resolves and driver.external captures it.
 * READ_CONTACTS is granted before each test.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zksq;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.IntentUtils;
import com.briberel.comm.form.FieldSpinner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ixbero.lgspmj.AppDriver;
import cn.ixbero.lgspmj.AppTest;
import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.sqjl.FkjlActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w411dp-h891dp")
public class VisitorTest extends AppTest {
    @Before
    public void setUpData() {
        // The contacts pick needs READ_CONTACTS before the app will query the provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    /** The phone's contacts: its phone rows, as the contacts app's provider gives them. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Answers every query with one row whose _id is the URI's last segment and whose data1
            // is a phone number written with a space and a hyphen; the test expects the app to
            // reduce it to digits.
            MatrixCursor rows = new MatrixCursor(new String[]{"_id", "data1"});
            rows.addRow(new Object[]{uri.getLastPathSegment(), "139 0000-0022"});
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            // Reports the MIME type of a single phone-number item.
            return "vnd.android.cursor.item/phone_v2";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Signs in and opens 访客授权 from the home menu, once its buildings are there. */
    private FksqActivity openVisitorAuthorization(String user, int buildings) {
        driver.signIn(user);
        // Menu entry 1 opens the screen, and the building list is loaded once conditionModel holds
        // the expected count.
        FksqActivity screen = driver.openMenu(1, FksqActivity.class);
        assertTrue(driver.waitFor(5000, () -> screen.conditionModel.getData().size() == buildings));
        return screen;
    }

    /** Picks a building in the dialog the building field opens; its doors load. */
    private void chooseBuilding(FksqActivity screen, String name, int doors) {
        // Once a building is chosen, its doors load into the door spinner, and the method waits
        // for their count.
        driver.chooseBuilding(screen.fvBuilding, name);
        assertTrue(driver.waitFor(5000, () -> ((FieldSpinner) screen.fvMjj.getDataView()).getCount() == doors));
    }

    /** The phone's messaging app, which takes the SMS to the mobile. */
    private static void messagingApp(String mobile) {
        ResolveInfo sms = new ResolveInfo();
        sms.activityInfo = new ActivityInfo();
        sms.activityInfo.packageName = "com.android.messaging";
        sms.activityInfo.name = "ConversationActivity";
        // Registers an activity for the send-SMS intent to this mobile, so the app's SMS hand-off
        // resolves and can be captured.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(IntentUtils.getSendSmsIntent(mobile, ""), sms);
    }

    /** The SMS the app handed to the messaging app, or null. */
    private Intent sms() {
        // Returns the first captured ACTION_SENDTO intent among those the driver recorded.
        for (Intent intent : driver.external) {
            if (Intent.ACTION_SENDTO.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    private static JSONObject lastGuestRecord() {
        JSONArray records = AppDriver.server.list("guestRecords");
        // Takes the last element, which is the record just created; the list starts with one
        // record.
        return records.getJSONObject(records.size() - 1);
    }

    /** J28: several buildings in the dialog, a door, the visitor from the contacts; the password goes out by SMS. */
    @Test
    public void visitorAuthorization() {
        // Registers the provider under the contacts authority before the screen opens.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        FksqActivity screen = openVisitorAuthorization(LANDLORD, 3);
        chooseBuilding(screen, "幸福花园1栋", 2);
        assertEquals("幸福花园1栋", screen.fvBuilding.getValue());

        driver.click(screen.findViewById(R.id.img_txl));
        assertTrue(driver.waitFor(3000, () -> shadowOf(screen).peekNextStartedActivityForResult() != null));
        // The phone icon starts an ACTION_PICK for a result; the test returns a URI for contact
        // row 7 as the picked item.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(screen).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/7")));
        // The formatted number from the provider arrives in the mobile field as plain digits.
        assertEquals("13900000022", screen.form.getField("mobile", 1).getValue());

        messagingApp("13900000022");
        driver.click(screen.findViewById(R.id.btn_fasong));
        assertTrue(driver.waitFor(10000, () -> sms() != null));
        Intent sms = sms();
        assertEquals("smsto:13900000022", sms.getDataString());
        JSONObject record = lastGuestRecord();
        assertEquals("13900000022", record.getString("guestMobile"));
        // The SMS body carries the password that the server stored for the new grant, and the
        // screen finishes after sending.
        assertTrue(sms.getStringExtra("sms_body").contains(record.getString("password")));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    /** J29: the one building is chosen by itself, the visitor comes from history; the grant is among the records. */
    @Test
    public void visitorRecords() {
        // Limiting the landlord to one building makes the screen choose it by itself.
        AppDriver.server.find("users", "username", LANDLORD).put("buildings", new JSONArray(java.util.Collections.singletonList("101")));
        FksqActivity screen = openVisitorAuthorization(LANDLORD, 1);
        assertEquals("幸福花园1栋", screen.fvBuilding.getValue());
        assertTrue(driver.waitFor(5000, () -> ((FieldSpinner) screen.fvMjj.getDataView()).getCount() == 2));
        driver.click(screen.findViewById(R.id.img_ls));
        // The history dialog lists earlier visitors; the first is selected and confirmed.
        assertTrue(driver.dialogShows("13900000011"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).setSelectedIndex(0);
        AppDriver.clickDialog(DialogAction.POSITIVE);
        screen.form.getField("remark", 1).setValue("再次来访");
        messagingApp("13900000011");
        driver.click(screen.findViewById(R.id.btn_fasong));
        assertTrue(driver.waitFor(10000, () -> sms() != null));

        // Menu entry 2 opens the records list: the new grant comes first, with its server creation
        // time, and the older expired grant second.
        RecyclerView list = driver.openMenu(2, FkjlActivity.class).findViewById(R.id.comm_recycler_view);
        assertTrue(driver.waitFor(5000, () -> list.getChildCount() == 2));
        assertEquals("[" + lastGuestRecord().getString("createtime") + ", 幸福路1号1栋-幸福花园1栋, 13900000011, 再次来访]",
                AppDriver.texts(list.getChildAt(0)).toString());
        assertEquals("[2026-12-05 09:30:00, 已过期, 幸福路1号1栋-幸福花园1栋, 13900000011, 朋友来访]",
                AppDriver.texts(list.getChildAt(1)).toString());
    }

    /** A malformed visitor mobile is refused before anything is sent. */
    @Test
    public void malformedVisitorMobile() {
        FksqActivity screen = openVisitorAuthorization(LANDLORD, 3);
        chooseBuilding(screen, "幸福花园2栋", 1);
        ((TextView) screen.form.getField("mobile", 1).getDataView()).setText("1390000002");
        driver.click(screen.findViewById(R.id.btn_fasong));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        driver.settle(300);
        // After a short settle the server still holds only its one existing record, so nothing was
        // created.
        assertEquals(1, AppDriver.server.list("guestRecords").size());
    }

    /** A door that is off line gives no password: the user is told, no SMS goes out and the grant is not listed. */
    @Test
    public void offlineDoorGivesNoPassword() {
        AppDriver.server.find("users", "username", LANDLORD).put("buildings", new JSONArray(java.util.Collections.singletonList("101")));
        for (String door : new String[]{"D1", "D2"}) {
            // Marks both doors of the building offline.
            AppDriver.server.find("doors", "id", door).put("online", false);
        }
        FksqActivity screen = openVisitorAuthorization(LANDLORD, 1);
        assertTrue(driver.waitFor(5000, () -> ((FieldSpinner) screen.fvMjj.getDataView()).getCount() == 2));
        ((TextView) screen.form.getField("mobile", 1).getDataView()).setText("13900000044");
        driver.click(screen.findViewById(R.id.btn_fasong));
        // The dynamic-password request fails, so no SMS intent is captured and the screen stays
        // open.
        assertTrue(driver.waitFor(10000, () -> "申请动态密码失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, sms());
        assertFalse(screen.isFinishing());

        screen.finish();
        RecyclerView list = driver.openMenu(2, FkjlActivity.class).findViewById(R.id.comm_recycler_view);
        // The records list shows only the older expired grant; after settling, the adapter count
        // confirms no late row was added.
        assertTrue(driver.waitFor(5000, () -> list.getChildCount() == 1));
        driver.settle(500);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(list.getChildAt(0)).contains("已过期"));
    }
}
