/*
 * Checks the anti-fraud page, both as a tab of the main screen and as a fragment placed over it.
 * The server is started once for the class, and picture downloads are sent to the same root as the
 * API. The QR test copies the title to the clipboard and saves two pictures, then counts the JPEG
 * files in the public Pictures folder.
 */
package cn.ixbero.lgspmj.presentation.main.fanzapian;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.ixbero.lgspmj.AppDriver;
import cn.ixbero.lgspmj.AppTest;
import org.junit.BeforeClass;
import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FanZaPianFragmentTest extends AppTest {
    @BeforeClass
    public static void startServer() {
        AppDriver.startServer();
        // The anti-fraud pictures come from the stand-in too.
        System.setProperty("cdn.root", System.getProperty("api.root"));
    }

    /** J58: the anti-fraud tab shows its advice. */
    @Test
    public void antiFraudTab() {
        MainActivity main = driver.signIn("440101198001010011");
        // The bottom bar's first child holds the tab views; index 2 is the anti-fraud tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(0);
        driver.click(tabs.getChildAt(2));
        assertTrue(AppDriver.texts(main.findViewById(R.id.viewpager)).contains("防范电信网络诈骗"));
    }

    /**
     * J59: the QR page (nothing in the app opens it; here it is shown over the main screen): the
     * name is copied, and each picture is saved to Pictures.
     */
    @Test
    public void antiFraudQrCodesSaved() {
        MainActivity main = driver.signIn("440101198001010011");
        FanZaPianFragment page = new FanZaPianFragment();
        // commitNow attaches the fragment synchronously, so its view exists for the next lines.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // A long press on the title copies 国家反诈中心 to the clipboard and shows a toast.
        page.getView().findViewById(R.id.fz_title).performLongClick();
        assertEquals("复制成功,请打开微信搜索并关注", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("国家反诈中心", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        driver.click(page.getView().findViewById(R.id.save_xcx));
        assertTrue(driver.waitFor(5000, () -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        // Clearing the toasts makes sure the second wait sees a new 保存成功 and not the first save's.
        ShadowToast.reset();
        driver.settle(10);
        page.getView().findViewById(R.id.img_ewm).performLongClick();
        assertTrue(driver.waitFor(5000, () -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        // Each save writes one .jpg file, so two saves leave exactly two.
        assertEquals(2, pictures.listFiles((dir, name) -> name.endsWith(".jpg")).length);
    }
}
