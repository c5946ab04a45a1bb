/*
 * Checks how RequestSubscriber and BasePresenter report requests to a screen, with every Rx source
 * driven by hand and queued main-thread work run through the main Looper before each assertion.
 * The first test feeds one error of each kind to a subscriber and expects a given toast text, no
 * toast for a cancel, and a loading dialog that ends closed. The other two use RequestingActivity,
 * whose presenter requests under chosen task ids. They check that a second request under a busy id
 * silences the first, that cancelling the loading dialog stops the running one, and that two
 * overlapping ids both deliver and leave no dialog showing.
 */
package com.briberel.comm.subscriber;

import android.app.Dialog;
import android.os.Looper;

import com.briberel.comm.CancelException;
import com.briberel.comm.ImmediateIo;
import com.briberel.comm.R;
import com.briberel.comm.ServerException;
import com.briberel.comm.base.BaseActivity;
import com.briberel.comm.base.BasePresenter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import rx.Observable;
import rx.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RequestSubscriberTest {

    /**
     * A minimal BaseActivity on an empty layout, built only to give RequestSubscriber a screen to
     * report to.
     */
    public static class HostActivity extends BaseActivity {
        @Override
        protected int getLayoutId() {
            return R.layout.comm_empty_view;
        }
    }

    /** A screen whose presenter requests under the task ids it is given; it keeps the results. */
    public static class RequestingActivity extends HostActivity {
        final List<String> results = new ArrayList<>();

        @Override
        protected BasePresenter createPresenter() {
            return new BasePresenter();
        }

        void load(Observable<String> source, int taskId) {
            presenter.request(source, taskId, null);
        }

        /**
         * Records "taskId:data", so a test can check both which id delivered a value and the order
         * of delivery, e.g. "6:101" before "5:王租客".
         */
        @Override
        public void onSuccess(int what, Object data) {
            results.add(what + ":" + data);
        }
    }

    @Rule
    public final ImmediateIo immediateIo = new ImmediateIo();

    @Test
    public void errorsReachTheViewAsToastsAndCancelStaysSilent() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        // Each row pairs a thrown error with the toast text the test expects. A null expectation
        // means no toast at all, because getTextOfLatestToast gives null after a reset when
        // nothing was shown.
        Object[][] cases = {
                {new HttpException(Response.error(502, ResponseBody.create(MediaType.parse("text/plain"), "bad gateway"))), "服务器异常(502)"},
                {new SocketTimeoutException("timeout"), "网络连接超时,请稍后重试"},
                {new ConnectException("refused"), "网络连接失败,请检查网络"},
                {new IOException("reset"), "网络异常,请稍后重试"},
                {new ServerException("房屋不存在"), "房屋不存在"},
                {new IllegalStateException(), "请求失败"},
                {new CancelException(), null},
        };
        for (Object[] c : cases) {
            // Clears the previous row's toast, so a CancelException row cannot pass on the toast
            // left by the row before it.
            ShadowToast.reset();
            Observable.<String>error((Throwable) c[0]).subscribe(new RequestSubscriber<String>(activity, 8) {
                @Override
                public void onSuccess(String s) {
                }
            });
            // Runs the work the subscriber posted to the main thread, so the toast and dialog
            // state are final before they are read.
            shadowOf(Looper.getMainLooper()).idle();
            // The error's class name is the assertion message, which names the failing row.
            assertEquals(c[0].getClass().getSimpleName(), c[1], ShadowToast.getTextOfLatestToast());
            // A loading dialog must have been shown, or getLatestDialog gives null and this line
            // throws. It must also be closed after every error, the cancel included.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /** A request under a task id still running replaces the earlier one, which reports nothing. */
    @Test
    public void aRequestUnderABusyTaskIdReplacesTheEarlierOne() {
        RequestingActivity activity = Robolectric.buildActivity(RequestingActivity.class).setup().get();
        PublishSubject<String> earlier = PublishSubject.create();
        PublishSubject<String> later = PublishSubject.create();
        // Both requests use task id 5. The earlier source emits only after it has been replaced,
        // so nothing it sends may reach results.
        activity.load(earlier, 5);
        activity.load(later, 5);
        earlier.onNext("101");
        earlier.onCompleted();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), activity.results);

        // The user cancels the loading dialog: the request still running stops.
        ShadowDialog.getLatestDialog().cancel();
        // These values come after the dialog was cancelled, so results must stay empty here as
        // well.
        later.onNext("102");
        later.onCompleted();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), activity.results);
    }

    @Test
    public void twoTasksStartingTogetherLeaveNoLoadingDialog() {
        RequestingActivity activity = Robolectric.buildActivity(RequestingActivity.class).setup().get();
        PublishSubject<String> rooms = PublishSubject.create();
        PublishSubject<String> owners = PublishSubject.create();
        // Ids 6 and 5 are both running before either completes. Each must still deliver, in the
        // order its source completes.
        activity.load(rooms, 6);
        activity.load(owners, 5);
        rooms.onNext("101");
        rooms.onCompleted();
        owners.onNext("王租客");
        owners.onCompleted();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("6:101", "5:王租客"), activity.results);
        // Checks every dialog ever shown, not only the latest, since two overlapping tasks could
        // each have opened one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }
}
