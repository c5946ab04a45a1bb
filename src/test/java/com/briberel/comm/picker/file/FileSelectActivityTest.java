/*
 * Runs the file picker over a small tree under the app's cache dir: a docs folder holding
 * report.pdf, plus three files with mixed-case names. One test starts the picker through
 * FilePicker, walks into docs, picks a file and reads back the result intent. The other builds the
 * picker's intent by hand and checks that back leaves a folder before it closes the activity.
 * ImmediateIo, together with idling the main looper, lets each folder listing finish before it is
 * read.
 */
package com.briberel.comm.picker.file;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.briberel.comm.ImmediateIo;
import com.briberel.comm.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileSelectActivityTest {

    private File root;

    @Rule
    public final ImmediateIo immediateIo = new ImmediateIo();

    @Before
    public void setUp() throws Exception {
        root = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picker");
        // mkdirs also creates the picker root. It must run before the loop, because createNewFile
        // cannot make docs/report.pdf without its folder.
        new File(root, "docs").mkdirs();
        for (String name : new String[]{"zeta.PDF", "Alpha.doc", "notes.txt", "docs/report.pdf"}) {
            new File(root, name).createNewFile();
        }
    }

    /** FilePicker's intent opens the picker; a file picked in a sub-folder comes back to the caller. */
    @Test
    public void picksAFileFromASubfolder() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The extensions are lower case, yet zeta.PDF is listed below, so the match ignores case.
        new FilePicker().setActivity(host).setSavePath(root.getPath()).setFilters("doc", "pdf")
                .setRequestCode(7).start();
        // Robolectric records the start instead of launching it, so the next step builds the
        // picker by hand from the recorded intent.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(FileSelectActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(7, started.requestCode);

        FileSelectActivity picker = Robolectric.buildActivity(FileSelectActivity.class, started.intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.comm_recycler_view);
        // Folders first, then names without regard to case; the filter drops notes.txt.
        assertEquals(Arrays.asList("docs", "Alpha.doc", "zeta.PDF"), rows(list));

        // Tapping a folder opens it; idle lets its listing arrive before the rows are read.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals(Arrays.asList("report.pdf"), rows(list));
        // Tapping a file selects it rather than opening anything, and the confirm button's text
        // then shows the count.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        TextView confirm = picker.findViewById(R.id.btn_ok);
        assertEquals("选中(1)", confirm.getText().toString());

        confirm.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(144, shadowOf(picker).getResultCode());
        // The picked files come back as FileModel parcelables under "selectedList", with absolute
        // paths.
        ArrayList<FileModel> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("selectedList");
        assertEquals(1, picked.size());
        assertEquals(new File(root, "docs/report.pdf").getAbsolutePath(), picked.get(0).getPath());
    }

    /** Back steps up one folder and lists it again; at the root it closes the picker. */
    @Test
    public void backStepsUpThenCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileSelectActivity.class)
                .putExtra("fileSelectBuilder", FileSelectConfig.builder().setRootPath(root.getPath()).build());
        ActivityController<FileSelectActivity> controller = Robolectric.buildActivity(FileSelectActivity.class, intent).setup();
        FileSelectActivity picker = controller.get();
        RecyclerView list = picker.findViewById(R.id.comm_recycler_view);
        // Without extensions every file is listed.
        assertEquals(Arrays.asList("docs", "Alpha.doc", "notes.txt", "zeta.PDF"), rows(list));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals(Arrays.asList("report.pdf"), rows(list));

        picker.onBackPressed();
        idle();
        // The first back only leaves docs, so the picker stays open and lists the root again.
        assertFalse(picker.isFinishing());
        assertEquals(Arrays.asList("docs", "Alpha.doc", "notes.txt", "zeta.PDF"), rows(list));

        picker.onBackPressed();
        assertTrue(picker.isFinishing());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads names from the adapter's data rather than from views, so rows that are not laid out
     * still count.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            names.add(((FileModel) item).getName());
        }
        return names;
    }
}
