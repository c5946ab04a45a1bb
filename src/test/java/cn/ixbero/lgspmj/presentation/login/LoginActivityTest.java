/*
 * Checks the sign-in screen end to end against the server: successful landlord and tenant
 * sign-ins, refusals, and the two links on the screen. Sign-in goes through the driver's
 * fillSignIn and a click on the login button. The tests then poll the top activity or the latest
 * toast, because the request answers asynchronously.
 */
package cn.ixbero.lgspmj.presentation.login;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.ixbero.lgspmj.AppDriver;
import cn.ixbero.lgspmj.AppTest;
import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.appconfig.UserSession;
import cn.ixbero.lgspmj.presentation.login.model.UserModel;
import cn.ixbero.lgspmj.presentation.main.MainActivity;
import cn.ixbero.lgspmj.presentation.main.home.zk.zkxx.ZkInputInfoActivity;
import cn.ixbero.lgspmj.presentation.main.person.activity.WebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    /** J2: a landlord signs in with ID number, password and captcha and reaches the main screen. */
    @Test
    public void landlordSignsInToMain() {
        LoginActivity login = driver.fillSignIn("440101198001010011", "123456", true);
        driver.click(login.findViewById(R.id.btn_Login));
        // If the wait fails, the message shows the last toast and the top screen, which tells a
        // refused sign-in apart from a wrong destination.
        assertTrue(ShadowToast.getTextOfLatestToast() + " " + driver.top(), driver.waitFor(10000, () -> driver.top() instanceof MainActivity));
        UserModel user = UserSession.getUser();
        assertTrue(user.isLogin());
        assertTrue(UserModel.isFd());
        // A successful sign-in stores the user in the session with a nonempty token.
        assertFalse(user.getToken().isEmpty());
    }

    /** J2: a tenant whose information is incomplete is sent to complete it. */
    @Test
    public void incompleteTenantIsSentToCompleteInfo() {
        // A different ID number signs in a tenant whose information the server reports as
        // incomplete.
        LoginActivity login = driver.fillSignIn("440101199002020022", "123456", true);
        driver.click(login.findViewById(R.id.btn_Login));
        assertTrue(driver.waitFor(10000, () -> driver.top() instanceof ZkInputInfoActivity));
    }

    /** The sign-in's refusals: wrong password, empty captcha, consent not given. */
    @Test
    public void refusalsKeepTheUserOnSignIn() {
        LoginActivity login = driver.fillSignIn("440101198001010011", "wrong", true);
        driver.click(login.findViewById(R.id.btn_Login));
        // A wrong password reaches the server, so its toast is waited for rather than read at
        // once.
        assertTrue(driver.waitFor(10000, () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));

        ((TextView) login.findViewById(R.id.et_code_companyRe)).setText("");
        driver.click(login.findViewById(R.id.btn_Login));
        // An empty captcha is refused before any request, so the toast can be read at once.
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());

        ((android.widget.CheckBox) login.findViewById(R.id.cbox)).setChecked(false);
        driver.click(login.findViewById(R.id.btn_Login));
        assertEquals("请先阅读并同意隐私政策", ShadowToast.getTextOfLatestToast());
        // The 300 ms pause gives any navigation time to happen before checking that the user is
        // still on sign-in.
        driver.settle(300);
        assertTrue(driver.top() instanceof LoginActivity);
    }

    /** J3 and J4: the privacy link opens the policy in a browser, the help link the help page. */
    @Test
    public void privacyAndHelpLinks() {
        LoginActivity login = driver.fillSignIn("", "", true);
        TextView txt = login.findViewById(R.id.txt);
        // The consent text carries URL spans; the first is the privacy link.
        URLSpan[] spans = ((Spanned) txt.getText()).getSpans(0, txt.length(), URLSpan.class);
        spans[0].onClick(txt);
        driver.top();
        // driver.external holds the intents that leave the app, here a view intent for the browser
        // with the span's URL as data.
        Intent browser = driver.external.get(0);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(spans[0].getURL(), browser.getDataString());

        driver.click(login.findViewById(R.id.tv_bzzy));
        assertTrue(driver.waitFor(3000, () -> driver.top() instanceof WebViewActivity));
        WebView web = findWebView(driver.top().getWindow().getDecorView());
        // The help page is loaded from the app's assets rather than from the network.
        assertEquals("file:///android_asset/help.html", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Searches the view tree depth first and returns the first WebView found, or null if there is
     * none.
     */
    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
