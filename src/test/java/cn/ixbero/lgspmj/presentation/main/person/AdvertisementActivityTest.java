/*
 * Robolectric tests of a grid worker publishing ads from the personal tab: the ad list, its upload
 * form and the form's limits on files and items. Helpers open the list and form, hand files to the
 * photo, audio and video grids by answering the gallery request themselves, and add text rows.
 * publishAdvertisement checks the stored ad in AppDriver.server field by field;
 * advertisementFileRules checks the refusals by their toasts and by item counts.
 */
package cn.ixbero.lgspmj.presentation.main.person;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briberel.comm.form.FormLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import cn.ixbero.lgspmj.AppDriver;
import cn.ixbero.lgspmj.AppTest;
import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.main.person.activity.AdvertisementActivity;
import cn.ixbero.lgspmj.presentation.main.person.activity.AdvertisementListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdvertisementActivityTest extends AppTest {

    /** The grid worker's ad list from the personal tab. */
    private AdvertisementListActivity openList() {
        // Opens the personal tab as the grid worker through PersonFragmentTest.personTab and taps
        // its stv_dmtgg entry.
        driver.click(PersonFragmentTest.personTab(driver, PersonFragmentTest.GRID_WORKER).findViewById(R.id.stv_dmtgg));
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof AdvertisementListActivity));
        return (AdvertisementListActivity) driver.top();
    }

    private AdvertisementActivity openForm(AdvertisementListActivity list) {
        driver.click(list.findViewById(R.id.tv_upload));
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof AdvertisementActivity));
        AdvertisementActivity form = (AdvertisementActivity) driver.top();
        // The form is ready once its area options have loaded, shown by the 和谐家园 text.
        assertTrue(driver.waitFor(5000, () -> AppDriver.texts(form.findViewById(R.id.form)).contains("和谐家园")));
        return form;
    }

    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Returns the first view under root with matching text; with no match get(0) throws and
        // the test fails.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** Taps the grid's "add" cell and returns a file of that name as the gallery would. */
    private void pick(Activity screen, int grid, String name) throws IOException {
        RecyclerView recycler = screen.findViewById(grid);
        // The grid's add cell is its last child.
        driver.click(recycler.getChildAt(recycler.getChildCount() - 1));
        Intent request;
        // Skips other activities started for a result until the ACTION_GET_CONTENT request, the
        // one the gallery answer must go to.
        do {
            request = shadowOf(screen).getNextStartedActivityForResult().intent;
        } while (!Intent.ACTION_GET_CONTENT.equals(request.getAction()));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds its own name as bytes, so the uploaded content can later be compared
            // with the name, as publishAdvertisement does for poster.jpg.
            out.write(name.getBytes());
        }
        // Answers the request with the file's Uri, then settles briefly so the grid can take the
        // file in.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        driver.settle(100);
    }

    private void addText(AdvertisementActivity screen, String text) {
        // Each tap on img_add appends a text row to the linear container; the text goes into that
        // newest row.
        driver.click(screen.findViewById(R.id.img_add));
        ViewGroup rows = screen.findViewById(R.id.linear);
        ((TextView) rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.edit)).setText(text);
    }

    /** J55 and J56: a grid worker publishes an ad with a photo, an audio and a text; it heads his list. */
    @Test
    public void publishAdvertisement() throws IOException {
        AdvertisementListActivity list = openList();
        AdvertisementActivity screen = openForm(list);
        FormLayout form = screen.findViewById(R.id.form);
        ((TextView) form.getField("title", 0).getDataView()).setText("防火宣传");
        driver.click(form.getField("startDate", 0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Tapping 和谐家园 chooses that area for the ad.
        driver.click(withText(form, "和谐家园"));
        pick(screen, R.id.recycler_photo, "poster.jpg");
        pick(screen, R.id.recycler_audio, "notice.mp3");
        addText(screen, "请勿在楼道堆放杂物");

        driver.click(screen.findViewById(R.id.sbtn_next));
        assertTrue(driver.dialogShows("提交后上传的多媒体信息将不允许修改，是否继续？"));
        AppDriver.clickDialog(DialogAction.POSITIVE);
        assertTrue(driver.waitFor(10000, () -> driver.top() instanceof AdvertisementListActivity));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // The newest ad sits at index 0 of the server's ads list.
        JSONObject ad = (JSONObject) AppDriver.server.list("ads").get(0);
        assertEquals("2", ad.getString("section"));
        assertTrue(ad.getString("startDate").endsWith(" 00:00:00"));
        JSONArray files = ad.getJSONArray("fileList");
        // Three files in the order they were added, photo, audio, text; the text item keeps its
        // words in filesPath instead of a path.
        assertEquals(3, files.size());
        assertEquals("poster.jpg", new String(AppDriver.server.files.get(files.getJSONObject(0).getString("filesPath"))));
        assertEquals(3, files.getJSONObject(1).getIntValue("fileType"));
        assertEquals("请勿在楼道堆放杂物", files.getJSONObject(2).getString("filesPath"));

        RecyclerView rows = list.findViewById(R.id.comm_recycler_view);
        // Back on the list, the new ad's title and area are shown.
        assertTrue(driver.waitFor(5000, () -> AppDriver.texts(rows).containsAll(Arrays.asList("防火宣传", "和谐家园"))));
    }

    /** J56: a first file of the wrong type is refused; at most ten items go in one ad. */
    @Test
    public void advertisementFileRules() throws IOException {
        AdvertisementActivity screen = openForm(openList());
        pick(screen, R.id.recycler_photo, "poster.png");
        assertEquals("请选择jpg类型图片文件", ShadowToast.getTextOfLatestToast());
        // The png is refused as the first photo, so the grid still holds only its add cell.
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recycler_photo)).getAdapter().getItemCount());

        pick(screen, R.id.recycler_video, "clip.mp4");
        // One video plus nine text rows make ten items, the limit.
        for (int i = 0; i < 9; i++) {
            addText(screen, "第" + i + "条");
        }
        // Clears earlier toasts so the next assertion can pass only on the toast from this tap.
        ShadowToast.reset();
        driver.click(screen.findViewById(R.id.img_add));
        assertEquals("单次最多上传10个素材（含图片、视频、音频、文字）", ShadowToast.getTextOfLatestToast());
        // The refused tap added no tenth text row.
        assertEquals(9, ((ViewGroup) screen.findViewById(R.id.linear)).getChildCount());
        ShadowToast.reset();
        RecyclerView photos = screen.findViewById(R.id.recycler_photo);
        // At ten items the photo grid's add cell, its only cell, is refused as well.
        driver.click(photos.getChildAt(0));
        assertEquals("单次最多上传10个素材（含图片、视频、音频、文字）", ShadowToast.getTextOfLatestToast());
    }
}
