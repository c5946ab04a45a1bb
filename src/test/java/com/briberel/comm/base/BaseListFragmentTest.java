/*
 * Checks a paged list fragment against an in-memory server. RoomPresenter cuts each page from the
 * static rows and logs its page number in asked, and RoomListFragment joins that presenter to a
 * page size of 3. Each test fills rows, attaches the fragment to an activity and idles the main
 * looper, so every load has finished before the asserts read asked, the adapter and the empty
 * view.
 */
package com.briberel.comm.base;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.briberel.comm.ImmediateIo;
import com.briberel.comm.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseListFragmentTest {

    /** The rows the server has; each request gets a page of them. */
    static List<String> rows = new ArrayList<>();
    /** The page numbers asked for, in order. */
    static List<Integer> asked = new ArrayList<>();

    public static class RoomPresenter extends BasePresenter {
        void requestRooms(int page, int size, int what) {
            asked.add(page);
            // Both ends are clamped to the row count so subList never throws. With 7 rows and size
            // 3, page 3 gives from 6 and end 7, a single row. Page 2 of a 1-row list gives from 1
            // and end 1, an empty page.
            int from = Math.min((page - 1) * size, rows.size());
            // The page is copied into a new list, so later edits to rows, such as the clear in the
            // first test, cannot change data already delivered.
            request(Observable.just(new ArrayList<>(rows.subList(from, Math.min(from + size, rows.size())))), what);
        }
    }

    public static class RoomListFragment extends BaseListFragment<String, BaseQuickAdapter<String, BaseViewHolder>, RoomPresenter> {
        @Override
        protected RoomPresenter createPresenter() {
            return new RoomPresenter();
        }

        @Override
        protected RequestConfig getRequestConfig() {
            // Page size 3 splits the first test's 7 rows into pages of 3, 3 and 1.
            return RequestConfig.builder().pageSize(3).build();
        }

        @Override
        protected BaseQuickAdapter<String, BaseViewHolder> createAdapter() {
            return new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    helper.setText(android.R.id.text1, item);
                }
            };
        }

        @Override
        protected void loadData(int what, int pageIndex, int pageSize) {
            presenter.requestRooms(pageIndex, pageSize, what);
        }
    }

    private AppCompatActivity activity;
    private RoomListFragment fragment;

    @Rule
    public final ImmediateIo immediateIo = new ImmediateIo();

    @Before
    public void setUp() {
        rows.clear();
        asked.clear();
    }

    private void start() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new RoomListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesAppendUntilAShortPageThenRefreshReplaces() {
        rows.addAll(Arrays.asList("101", "102", "103", "201", "202", "203", "301"));
        start();
        // 5678 fills page 1; its last row asks 5679 for page 2, then page 3 is short and ends it.
        assertEquals(Arrays.asList(1, 2, 3), asked);
        // All 7 rows in order means the three pages were appended rather than replacing each
        // other.
        assertEquals(rows, fragment.adapter.getData());
        assertEquals(View.GONE, fragment.rootView.findViewById(R.id.empty_retry_view).getVisibility());

        // Leaves only 101 and 102 in rows, so the refresh gets a short first page of 2.
        rows.subList(2, rows.size()).clear();
        fragment.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        // Refresh starts again at page 1, and because that page is short it asks for nothing more.
        assertEquals(Arrays.asList(1, 2, 3, 1), asked);
        assertEquals(Arrays.asList("101", "102"), fragment.adapter.getData());
    }

    @Test
    public void emptyFirstPageShowsTheEmptyViewWhichRetries() {
        start();
        View empty = fragment.rootView.findViewById(R.id.empty_retry_view);
        assertEquals(View.VISIBLE, empty.getVisibility());

        rows.add("101");
        // Clicking the empty view loads page 1 again; the single row makes a short page, so page 2
        // is never asked for.
        empty.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1, 1), asked);
        assertEquals(rows, fragment.adapter.getData());
        assertEquals(View.GONE, empty.getVisibility());
    }
}
