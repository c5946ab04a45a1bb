/*
 * Tests the forgotten-password screen, launched directly with an empty Intent. The first test asks
 * for an SMS code, then reads that code from the fake server's smsCodes map, which is keyed by
 * mobile number. It sets a new password, confirms the dialog and signs in with the new password.
 * The second test shows that a malformed number sends no code.
 */
package cn.ixbero.lgspmj.presentation.main.person.pwd;

import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.briberel.comm.form.FormLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.ixbero.lgspmj.AppDriver;
import cn.ixbero.lgspmj.AppTest;
import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.presentation.login.LoginActivity;
import cn.ixbero.lgspmj.presentation.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ForgetPwdActivityTest extends AppTest {
    /** J6: an SMS code to the account's mobile resets the password, and the new one signs in. */
    @Test
    public void resetBySmsCodeThenSignIn() {
        ForgetPwdActivity forget = driver.launch(ForgetPwdActivity.class, new Intent());
        FormLayout form = forget.findViewById(R.id.form);
        ((TextView) forget.findViewById(R.id.et_zjh)).setText(GRID_WORKER);
        form.getField("mobile", 1).setValue("13800000004");
        TextView verify = forget.findViewById(R.id.btn_verifi);
        driver.click(verify);
        // The server records the code under the number. The toast that follows is awaited
        // separately, because it arrives only after the reply.
        assertTrue(driver.waitFor(10000, () -> AppDriver.server.smsCodes.containsKey("13800000004")));
        assertTrue(driver.waitFor(3000, () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        // After a send the verify button stays disabled, so a second request cannot be made at
        // once.
        assertFalse(verify.isEnabled());

        // The code is copied from the server map, so the test does not depend on how the code is
        // generated.
        form.getField("code", 1).setValue(AppDriver.server.smsCodes.get("13800000004"));
        form.getField("newPassword", 1).setValue("654321");
        form.getField("againNewPassword", 1).setValue("654321");
        driver.click(forget.findViewById(R.id.btn_submit));
        assertTrue(driver.dialogShows("密码重置成功，请重新登录"));
        AppDriver.clickDialog(DialogAction.POSITIVE);
        // The positive button of the success dialog leads back to LoginActivity.
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof LoginActivity));

        LoginActivity login = driver.fillSignIn(GRID_WORKER, "654321", true);
        driver.click(login.findViewById(R.id.btn_Login));
        // Signing in with the new password, 654321, reaching MainActivity shows that the reset
        // took effect on the server.
        assertTrue(driver.waitFor(10000, () -> driver.top() instanceof MainActivity));
    }

    /** A malformed mobile number asks for no code and resets nothing. */
    @Test
    public void malformedMobileIsRefused() {
        ForgetPwdActivity forget = driver.launch(ForgetPwdActivity.class, new Intent());
        FormLayout form = forget.findViewById(R.id.form);
        ((TextView) forget.findViewById(R.id.et_zjh)).setText(GRID_WORKER);
        form.getField("mobile", 1).setValue("1380000");
        driver.click(forget.findViewById(R.id.btn_verifi));
        // The format check runs before any request, so the toast is read without waiting.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        driver.settle(500);
        // After 500 ms the code map is still empty, so no request reached the server.
        assertTrue(AppDriver.server.smsCodes.isEmpty());
    }
}
