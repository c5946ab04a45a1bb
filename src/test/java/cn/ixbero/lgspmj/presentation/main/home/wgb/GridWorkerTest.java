/*
 * Robolectric tests of the grid worker's tenant confirmation screens, run against the data held in
 * AppDriver.server. Each test may first edit that data, then signs in through openList, waits for
 * the rows with listShows and drives the list, its detail screen or the leader hand-over screen
 * with driver clicks and confirms. The tests check what the screens show (rows, page label,
 * toasts) and the flags the server records afterwards, such as hasWgbConfirm, movedOut and
 * isleader.
 */
package cn.ixbero.lgspmj.presentation.main.home.wgb;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.ixbero.lgspmj.AppDriver;
import cn.ixbero.lgspmj.AppTest;
import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.activity.ExceptLeaderActivity;
import cn.ixbero.lgspmj.presentation.main.home.wgb.activity.WgbDetailActivity;
import cn.ixbero.lgspmj.presentation.main.home.wgb.activity.WgbListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Fixes the screen at 411 by 891 dp; the helpers read rows through getChildCount and getChildAt,
 * which cover only the rows laid out on that screen.
 */
@Config(qualifiers = "w411dp-h891dp")
public class GridWorkerTest extends AppTest {
    /** Signs in as the grid worker and opens 网格确认 from the home menu. */
    private WgbListActivity openList() {
        driver.signIn(GRID_WORKER);
        // The list is the home menu entry at index 2; the tests keep the returned instance to
        // check that detail screens close back to this same activity.
        return driver.openMenu(2, WgbListActivity.class);
    }

    private static RecyclerView rows(Activity screen) {
        return screen.findViewById(R.id.comm_recycler_view);
    }

    private static String page(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_page)).getText().toString();
    }

    private boolean listShows(Activity screen, String... names) {
        // Polls for up to 5000 ms. Counts how many row texts are one of the three known tenant
        // names and passes only when that count equals the number of names asked for and each
        // asked name is present, so listShows(list, "刘租客") fails while 陈租客 is still shown, and a
        // name shown twice fails it too.
        return driver.waitFor(5000, () -> {
            java.util.List<String> texts = AppDriver.texts(rows(screen));
            int shown = 0;
            for (String text : texts) {
                shown += Arrays.asList("陈租客", "刘租客", "王租客").contains(text) ? 1 : 0;
            }
            return shown == names.length && texts.containsAll(Arrays.asList(names));
        });
    }

    private Activity openDetail(Activity list, String name) {
        // Clicks each laid-out row whose texts contain the name, so only rows on screen are
        // searched, then waits up to 3000 ms for the detail screen and returns it.
        for (int i = 0; i < rows(list).getChildCount(); i++) {
            if (AppDriver.texts(rows(list).getChildAt(i)).contains(name)) {
                driver.click(rows(list).getChildAt(i));
            }
        }
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof WgbDetailActivity));
        return driver.top();
    }

    /** J30: the tenants the grid worker has not confirmed, searched by building. */
    @Test
    public void confirmationListWithSearch() {
        WgbListActivity list = openList();
        assertTrue(listShows(list, "陈租客", "刘租客"));
        // The two unconfirmed tenants of the unedited data fit on a single page.
        assertEquals("第1页/共1页", page(list));
        // Lets the handling of the first load finish before the search text changes, so the rows
        // checked next come from the search.
        driver.settle(1000);
        ((TextView) list.findViewById(R.id.et_seacher)).setText("和谐");
        // Setting the search text alone triggers the query; only the tenant in the 和谐 building
        // remains.
        assertTrue(listShows(list, "刘租客"));
    }

    /** J30: a row shown again for a tenant without a photo no longer shows the photo of the one before. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reusedRowDropsFormerPhoto() throws Exception {
        // T2004, the first row 陈租客, gets a photo and T2005, 刘租客, an empty one, so after the search
        // the reused first row belongs to a tenant without a photo.
        AppDriver.server.find("tenements", "id", "T2004").put("photo", "/files/photo-T2003.png");
        AppDriver.server.find("tenements", "id", "T2005").put("photo", "");
        WgbListActivity list = openList();
        assertTrue(listShows(list, "陈租客", "刘租客"));
        assertTrue(AppDriver.texts(rows(list).getChildAt(0)).contains("陈租客"));
        // Reads pixel (0,0) of the image straight from the server under api.root; the native
        // graphics mode gives the row's decoded bitmap real pixels to compare with it.
        int served = javax.imageio.ImageIO.read(new java.net.URL(System.getProperty("api.root") + "/files/photo-T2003.png")).getRGB(0, 0);
        ImageView photo = rows(list).getChildAt(0).findViewById(R.id.img_header);
        // Waits until the row's image is that bitmap, proving the photo reached this very
        // ImageView.
        assertTrue(driver.waitFor(5000, () -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(0, 0) == served));
        Drawable former = photo.getDrawable();

        driver.settle(1000);
        ((TextView) list.findViewById(R.id.et_seacher)).setText("和谐");
        assertTrue(listShows(list, "刘租客"));
        // The search rebinds the same ImageView object to 刘租客, so the check is made on a reused
        // row, not a fresh one.
        assertTrue(rows(list).getChildAt(0).findViewById(R.id.img_header) == photo);
        assertTrue(photo.getDrawable() != former);
    }

    /** J30: the pages of a longer list, and the first and last page refusals. */
    @Test
    public void firstAndLastPage() {
        // Adds 20 copies of T2004 under new ids and names; with the two tenants already listed
        // that makes 22 rows, which become page 1 and a page 2 of 2 rows, so 20 to a page.
        for (int i = 0; i < 20; i++) {
            JSONObject tenement = (JSONObject) AppDriver.server.find("tenements", "id", "T2004").clone();
            tenement.put("id", "T9" + i);
            tenement.put("name", "新租客" + i);
            AppDriver.server.list("tenements").add(tenement);
        }
        WgbListActivity list = openList();
        assertTrue(driver.waitFor(5000, () -> "第1页/共2页".equals(page(list))));
        // Going back from page 1 and forward from page 2 are refused with a toast.
        driver.click(list.findViewById(R.id.tv_pre));
        assertEquals("已经是第一页", ShadowToast.getTextOfLatestToast());
        driver.click(list.findViewById(R.id.tv_next));
        assertTrue(driver.waitFor(5000, () -> "第2页/共2页".equals(page(list))));
        assertEquals(2, rows(list).getAdapter().getItemCount());
        driver.click(list.findViewById(R.id.tv_next));
        assertEquals("已经是最后一页", ShadowToast.getTextOfLatestToast());
        driver.click(list.findViewById(R.id.tv_pre));
        assertTrue(driver.waitFor(5000, () -> "第1页/共2页".equals(page(list))));
    }

    /** J31: the grid worker confirms a tenant, who leaves the list. */
    @Test
    public void confirmTenant() {
        WgbListActivity list = openList();
        assertTrue(listShows(list, "陈租客", "刘租客"));
        // Opens the detail of T2004, whose form shows the mobile 13800000006.
        Activity detail = openDetail(list, "陈租客");
        assertTrue(AppDriver.texts(detail.findViewById(R.id.form)).contains("13800000006"));
        // After the yes/no dialog the tenant is confirmed and the detail closes back to the same
        // list instance, which reloads without him.
        driver.click(detail.findViewById(R.id.sbtn_wgb));
        driver.confirm("是否进行确认?");
        assertTrue(driver.waitFor(5000, () -> driver.top() == list));
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.server.find("tenements", "id", "T2004").getBooleanValue("hasWgbConfirm"));
        assertTrue(listShows(list, "刘租客"));
    }

    /** J31: a tenant alone in his room moves out (the whole room), and is confirmed as gone. */
    @Test
    public void moveOutTenantAloneInRoom() {
        WgbListActivity list = openList();
        assertTrue(listShows(list, "陈租客", "刘租客"));
        Activity detail = openDetail(list, "刘租客");
        // For T2005 one confirmation is enough, with no hand-over asked, and the server marks him
        // both moved out and confirmed.
        driver.click(detail.findViewById(R.id.sbtn_grtz));
        driver.confirm("确定将【刘租客】退租吗?");
        assertTrue(driver.waitFor(5000, () -> "退租成功".equals(ShadowToast.getTextOfLatestToast())));
        JSONObject tenement = AppDriver.server.find("tenements", "id", "T2005");
        assertTrue(tenement.getBooleanValue("movedOut") && tenement.getBooleanValue("hasWgbConfirm"));
        assertTrue(listShows(list, "陈租客"));
    }

    /** J31 with J20: the responsible person of a shared room hands over before he moves out. */
    @Test
    public void responsiblePersonHandsOverThenMovesOut() {
        // Clears T2003's confirmation so 王租客 joins the list as a third row.
        AppDriver.server.find("tenements", "id", "T2003").put("hasWgbConfirm", false);
        WgbListActivity list = openList();
        assertTrue(listShows(list, "王租客", "陈租客", "刘租客"));
        Activity detail = openDetail(list, "王租客");
        driver.click(detail.findViewById(R.id.sbtn_grtz));
        // As the room's responsible person he must hand over first, so moving out opens
        // ExceptLeaderActivity listing his roommates.
        driver.confirm("该租客为当前房间责任人,需先完成责任人移交后方可退租");
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof ExceptLeaderActivity));
        RecyclerView others = driver.top().findViewById(R.id.comm_recycler_view);
        assertTrue(driver.waitFor(5000, () -> AppDriver.texts(others).contains("陈租客")));
        // The first roommate row is 陈租客, as the following confirmation text names; choosing him
        // moves T2003 out and makes T2004 the leader in one step.
        driver.click(others.getChildAt(0));
        driver.confirm("是否确定退租并移交责任人至陈租客");
        assertTrue(driver.waitFor(5000, () -> driver.top() == list));
        JSONObject leaving = AppDriver.server.find("tenements", "id", "T2003");
        assertTrue(leaving.getBooleanValue("movedOut") && leaving.getBooleanValue("hasWgbConfirm"));
        assertTrue(AppDriver.server.find("tenements", "id", "T2004").getBooleanValue("isleader"));
        // After the hand-over the list is back to its two unedited tenants.
        assertTrue(listShows(list, "陈租客", "刘租客"));
    }
}
