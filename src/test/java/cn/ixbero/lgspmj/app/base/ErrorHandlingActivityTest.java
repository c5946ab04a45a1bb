/*
 * Checks how the app handles two server answers that interrupt the normal path: a refused session
 * and a tenant whose information is incomplete. Each test drives real screens through the shared
 * driver from AppTest and then polls until a particular activity is on top. The first test saves a
 * session before launching, so the screen sends its request with that token. The second signs in
 * through the login form first and relaunches the main screen afterwards.
 */
package cn.ixbero.lgspmj.app.base;

import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;

import org.junit.Test;

import cn.ixbero.lgspmj.AppDriver;
import cn.ixbero.lgspmj.AppTest;
import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.appconfig.UserSession;
import cn.ixbero.lgspmj.presentation.login.LoginActivity;
import cn.ixbero.lgspmj.presentation.login.model.UserModel;
import cn.ixbero.lgspmj.presentation.main.MainActivity;
import cn.ixbero.lgspmj.presentation.main.home.zk.zkxx.ZkInputInfoActivity;
import cn.ixbero.lgspmj.presentation.main.person.pwd.UpdatePwdActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ErrorHandlingActivityTest extends AppTest {

    /** J8: a request with an expired session (401) returns the user to sign-in. */
    @Test
    public void expiredSessionReturnsToSignIn() {
        // The saved session looks signed in but carries the token "expired", so the first request
        // from the password screen is refused as 401.
        UserModel user = new UserModel();
        user.setLogin(true);
        user.setToken("expired");
        UserSession.saveUser(user);
        UpdatePwdActivity update = driver.launch(UpdatePwdActivity.class, new Intent().putExtra("action", 2));
        ((TextView) update.findViewById(R.id.edt_old_pwd)).setText("123456");
        ((TextView) update.findViewById(R.id.edt_pwd)).setText("222222");
        ((TextView) update.findViewById(R.id.edt_pwd_again)).setText("222222");
        // The submit sends the old and new password with the refused token; the three fields are
        // filled first so the form's own checks let the request go out.
        driver.click(update.findViewById(R.id.btn_submit));
        assertTrue(driver.waitFor(10000, () -> driver.top() instanceof LoginActivity));
        // Leaving for sign-in also finishes the password screen, so it cannot be returned to with
        // back.
        assertTrue(update.isFinishing());
    }

    /** J8: an answer naming a tenementId prompts the tenant to complete the information. */
    @Test
    public void incompleteInformationOpensTheCompletion() {
        LoginActivity login = driver.fillSignIn("440101199002020022", "123456", true);
        driver.click(login.findViewById(R.id.btn_Login));
        assertTrue(driver.waitFor(10000, () -> driver.top() instanceof ZkInputInfoActivity));

        // Launching the main screen again shows the completion prompt, because the signed-in
        // tenant's information is still incomplete.
        driver.launch(MainActivity.class, new Intent());
        assertTrue(driver.dialogShows("您当前的信息未完善，请先完善信息"));
        AppDriver.clickDialog(DialogAction.POSITIVE);
        // The tenementId named in the server's answer, T2002 here, is passed on to the completion
        // screen as an extra.
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof ZkInputInfoActivity
                && "T2002".equals(driver.top().getIntent().getStringExtra("tenementId"))));
    }
}
