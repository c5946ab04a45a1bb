package com.briberel.comm.subscriber;

import android.os.Looper;

import com.briberel.comm.CancelException;
import com.briberel.comm.R;
import com.briberel.comm.ServerException;
import com.briberel.comm.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RequestSubscriberTest {

    public static class HostActivity extends BaseActivity {
        @Override
        protected int getLayoutId() {
            return R.layout.comm_empty_view;
        }
    }

    @Test
    public void errorsReachTheViewAsToastsAndCancelStaysSilent() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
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
            ShadowToast.reset();
            Observable.<String>error((Throwable) c[0]).subscribe(new RequestSubscriber<String>(activity, 8) {
                @Override
                public void onSuccess(String s) {
                }
            });
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(c[0].getClass().getSimpleName(), c[1], ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
