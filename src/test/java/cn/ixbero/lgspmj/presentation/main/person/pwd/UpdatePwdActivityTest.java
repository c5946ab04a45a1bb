/*
 * Tests password changes in two ways. In the first, the account with the default password 123456
 * is offered a change at its first sign-in. In the second, a signed-in user launches
 * UpdatePwdActivity with action 2. The submit helper fills the old, new and repeated password
 * fields and taps submit. Callers wait for the result, because a reply may come from the server.
 * Each successful change ends with a dialog and a return to LoginActivity.
 */
package cn.ixbero.lgspmj.presentation.main.person.pwd;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.ixbero.lgspmj.AppDriver;
import cn.ixbero.lgspmj.AppTest;
import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.appconfig.UserSession;
import cn.ixbero.lgspmj.presentation.login.LoginActivity;
import cn.ixbero.lgspmj.presentation.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UpdatePwdActivityTest extends AppTest {

    /**
     * The fields are set by id, and nothing waits after the click.
     */
    private void submit(Activity screen, String old, String password, String again) {
        ((TextView) screen.findViewById(R.id.edt_old_pwd)).setText(old);
        ((TextView) screen.findViewById(R.id.edt_pwd)).setText(password);
        ((TextView) screen.findViewById(R.id.edt_pwd_again)).setText(again);
        driver.click(screen.findViewById(R.id.btn_submit));
    }

    /** J2 and J7 (action 1): the first sign-in offers to change the default password. */
    @Test
    public void firstSignInChangesTheDefaultPassword() {
        LoginActivity login = driver.fillSignIn("440101199503030033", "123456", true);
        driver.click(login.findViewById(R.id.btn_Login));
        // This dialog appears only for this account's first sign-in, before MainActivity is shown.
        assertTrue(driver.dialogShows("初次登录，点击确定修改默认密码"));
        AppDriver.clickDialog(DialogAction.POSITIVE);
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof UpdatePwdActivity));

        UpdatePwdActivity update = (UpdatePwdActivity) driver.top();
        submit(update, "123456", "111111", "111111");
        assertTrue(driver.dialogShows("修改成功，请重新登录"));
        AppDriver.clickDialog(DialogAction.POSITIVE);
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof LoginActivity));
        // The server record now holds the new password, 111111.
        assertEquals("111111", AppDriver.server.find("users", "username", "440101199503030033").getString("password"));
    }

    /** J7 (action 2): a signed-in user changes the password and signs in again; refusals first. */
    @Test
    public void changePasswordSignsOut() {
        LoginActivity login = driver.fillSignIn("440101198001010011", "123456", true);
        driver.click(login.findViewById(R.id.btn_Login));
        assertTrue(driver.waitFor(10000, () -> driver.top() instanceof MainActivity));

        // Action 2 is the change made from inside the app, as opposed to the first-sign-in path.
        UpdatePwdActivity update = driver.launch(UpdatePwdActivity.class, new Intent().putExtra("action", 2));
        submit(update, "123456", "222222", "333333");
        // A mismatch between 222222 and 333333 is caught on the phone, so the toast is read at
        // once and nothing is sent.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        submit(update, "000000", "222222", "222222");
        // The old password is checked by the server, so the test polls for up to 10 s for the
        // toast.
        assertTrue(driver.waitFor(10000, () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));

        submit(update, "123456", "222222", "222222");
        assertTrue(driver.dialogShows("修改成功，请重新登录"));
        AppDriver.clickDialog(DialogAction.POSITIVE);
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof LoginActivity));
        // After the change the session is no longer signed in, so the user has to sign in again.
        assertFalse(UserSession.getUser().isLogin());
    }
}
