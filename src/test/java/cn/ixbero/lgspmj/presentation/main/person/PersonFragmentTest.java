package cn.ixbero.lgspmj.presentation.main.person;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.allen.library.SuperTextView;
import com.briberel.comm.util.FileDirs;
import com.tencent.bugly.beta.Beta;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.ixbero.lgspmj.AppDriver;
import cn.ixbero.lgspmj.AppTest;
import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.appconfig.UserSession;
import cn.ixbero.lgspmj.presentation.login.LoginActivity;
import cn.ixbero.lgspmj.presentation.main.MainActivity;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity.ZkDetailByZkActivity;
import cn.ixbero.lgspmj.presentation.main.person.activity.AboutActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

// Bugly's classes carry no stack map frames, which a desktop JVM requires; instrumenting them
// gives them frames (an Android phone does not verify them this way).
@Config(instrumentedPackages = "com.tencent.bugly")
public class PersonFragmentTest extends AppTest {
    @Before
    public void reset() {
        AppDriver.server.find("users", "username", TENANT).put("hasUpdPassword", true);
    }

    /** Signs in and opens the 个人 tab; returns its view. */
    static View personTab(AppDriver driver, String username) {
        MainActivity main = driver.signIn(username);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(0);
        driver.click(tabs.getChildAt(3));
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no personal tab");
    }

    /** The row's right-hand part: its texts, then its check box. */
    private static ViewGroup rightPart(View row) {
        return (ViewGroup) ((ViewGroup) row).getChildAt(1);
    }

    private static String right(View row) {
        return ((TextView) ((ViewGroup) rightPart(row).getChildAt(0)).getChildAt(1)).getText().toString();
    }

    private static CheckBox checkBox(View row) {
        return (CheckBox) rightPart(row).getChildAt(1);
    }

    /** J42: the rows, the version, the cache size; the ads row only for a grid worker. */
    @Test
    public void personalPage() {
        View person = personTab(driver, GRID_WORKER);
        assertEquals(View.VISIBLE, person.findViewById(R.id.stv_dmtgg).getVisibility());
        assertTrue(right(person.findViewById(R.id.stv_clear)).matches("[0-9.]+[KMG]?B"));
        assertFalse(right(person.findViewById(R.id.stv_update)).isEmpty());
        assertTrue(AppDriver.texts(person).containsAll(java.util.Arrays.asList("个人信息", "门禁卡办理", "蓝牙开门", "关于软件", "退出登录")));

        UserSession.logout();
        View landlord = personTab(new AppDriver(), LANDLORD);
        assertEquals(View.GONE, landlord.findViewById(R.id.stv_dmtgg).getVisibility());
    }

    /** J43: a tenant's own information, then unbinding this phone signs him out. */
    @Test
    public void myInfoAndUnbindPhone() {
        View person = personTab(driver, TENANT);
        driver.click(person.findViewById(R.id.stv_person));
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof ZkDetailByZkActivity));
        ZkDetailByZkActivity info = (ZkDetailByZkActivity) driver.top();
        assertTrue(AppDriver.texts(info.findViewById(R.id.form)).contains("王租客"));

        driver.click(info.findViewById(R.id.tv_jb));
        AppDriver.clickDialog(DialogAction.POSITIVE);
        assertTrue(driver.waitFor(10000, () -> driver.top() instanceof LoginActivity));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals("未绑定", AppDriver.server.find("users", "username", TENANT).getString("phoneType"));
    }

    /** J43: a landlord has no unbind button. */
    @Test
    public void landlordCannotUnbind() {
        View person = personTab(driver, LANDLORD);
        driver.click(person.findViewById(R.id.stv_person));
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof ZkDetailByZkActivity));
        assertEquals(View.GONE, driver.top().findViewById(R.id.tv_jb).getVisibility());
    }

    /** J44: the Bluetooth switch is kept on the phone, where opening a door reads it, and on the server. */
    @Test
    public void bluetoothSwitch() {
        View person = personTab(driver, LANDLORD);
        CheckBox bluetooth = checkBox(person.findViewById(R.id.stv_blue_tooth));
        assertTrue(bluetooth.isChecked());
        bluetooth.performClick();
        assertFalse(UserSession.isBluetoothOpen());
        assertTrue(driver.waitFor(5000, () -> "0".equals(AppDriver.server.find("users", "username", LANDLORD).getString("isOpenBluetooth"))));
    }

    /** J45: the flash switch is kept on the phone only. */
    @Test
    public void flashSwitch() {
        View person = personTab(driver, LANDLORD);
        CheckBox flash = checkBox(person.findViewById(R.id.stv_flash));
        assertFalse(flash.isChecked());
        flash.performClick();
        assertTrue(UserSession.getUser().isOpenFlash());
    }

    /** J46: clearing the cache empties the folder and shows the new size. */
    @Test
    public void clearCache() throws IOException {
        View person = personTab(driver, LANDLORD);
        File cached = new File(FileDirs.getDir(null), "cached.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SuperTextView clear = person.findViewById(R.id.stv_clear);
        clear.setRightString("");
        driver.click(clear);
        assertFalse(cached.exists());
        assertEquals("0.00B", right(clear));
        assertEquals("清理缓存成功", ShadowToast.getTextOfLatestToast());
    }

    /** J47: the update check goes to Bugly, whose server can't be reached here; the page stays. */
    @Test
    public void checkForUpdate() {
        View person = personTab(driver, LANDLORD);
        driver.click(person.findViewById(R.id.stv_update));
        driver.settle(500);
        assertEquals("当前已是最新版本", Beta.strToastYourAreTheLatestVersion);
        assertTrue(driver.top() instanceof MainActivity);
    }

    /** J48: about shows the version and the download link, copies it and shows its QR code. */
    @Test
    public void aboutCopiesDownloadLink() {
        View person = personTab(driver, LANDLORD);
        driver.click(person.findViewById(R.id.stv_about));
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof AboutActivity));
        AboutActivity about = (AboutActivity) driver.top();
        String url = "https://download.example/app/lgspmj.apk";
        assertTrue(driver.waitFor(5000, () -> AppDriver.texts(about.getWindow().getDecorView()).contains(url)));
        assertTrue(AppDriver.texts(about.findViewById(R.id.form)).contains("1.0"));

        driver.click(about.findViewById(R.id.tv_copy));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        driver.click(about.findViewById(R.id.img_down));
        assertTrue(driver.dialogShows("app下载地址"));
    }

    /** J48: a download link without a QR picture is shown and copied; a tap on the QR finds no path. */
    @Test
    public void aboutWithoutQrPicture() {
        AppDriver.server.store.getJSONObject("download").put("image", "");
        View person = personTab(driver, LANDLORD);
        ShadowToast.reset();
        driver.click(person.findViewById(R.id.stv_about));
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof AboutActivity));
        AboutActivity about = (AboutActivity) driver.top();
        assertTrue(driver.waitFor(5000, () -> AppDriver.texts(about.getWindow().getDecorView()).contains("https://download.example/app/lgspmj.apk")));
        driver.settle(300);
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        driver.click(about.findViewById(R.id.img_down));
        assertEquals("路径不存在", ShadowToast.getTextOfLatestToast());
    }

    /** J49: log out after the confirmation; the session is gone. */
    @Test
    public void logOut() {
        View person = personTab(driver, LANDLORD);
        driver.click(person.findViewById(R.id.stv_exit));
        assertTrue(driver.dialogShows("确认退出当前账号吗?"));
        AppDriver.clickDialog(DialogAction.NEGATIVE);
        assertTrue(driver.top() instanceof MainActivity);

        driver.click(person.findViewById(R.id.stv_exit));
        AppDriver.clickDialog(DialogAction.POSITIVE);
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof LoginActivity));
        assertFalse(UserSession.getUser().isLogin());
    }
}
