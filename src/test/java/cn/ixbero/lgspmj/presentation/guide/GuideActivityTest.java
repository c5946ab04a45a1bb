/*
 * Checks the guide screen: the pages loaded from the server, the countdown, and where skip leads.
 * The first test waits for the adapter and countdown text, then lets the countdown run out. The
 * second saves a session before each launch, so routing depends on the stored user, and reads the
 * activity the guide started from Robolectric's queue.
 */
package cn.ixbero.lgspmj.presentation.guide;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.ixbero.lgspmj.AppDriver;
import cn.ixbero.lgspmj.AppTest;
import cn.ixbero.lgspmj.R;
import cn.ixbero.lgspmj.appconfig.UserSession;
import cn.ixbero.lgspmj.presentation.login.LoginActivity;
import cn.ixbero.lgspmj.presentation.login.model.UserModel;
import cn.ixbero.lgspmj.presentation.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GuideActivityTest extends AppTest {

    /** J1: the server's pages are shown, the countdown runs once a page has loaded, then sign-in. */
    @Test
    public void pagesCountDownThenSignIn() {
        GuideActivity guide = driver.launch(GuideActivity.class, new Intent());
        ViewPager pager = guide.findViewById(R.id.viewpager);
        TextView second = guide.findViewById(R.id.tv_second);
        // The pager has no adapter until the pages arrive; the text then reads a number followed
        // by 跳过, which shows that the countdown started only after loading.
        assertTrue(driver.waitFor(10000, () -> pager.getAdapter() != null && second.getText().toString().matches("\\d+跳过")));
        // The server in this test setup serves two guide pages.
        assertEquals(2, pager.getAdapter().getCount());
        // With no tap, the countdown ending leads to sign-in within 8 seconds, and the guide
        // finishes itself.
        assertTrue(driver.waitFor(8000, () -> driver.top() instanceof LoginActivity));
        assertTrue(guide.isFinishing());
    }

    /** J1: skip routes a signed-in landlord to the main screen, an incomplete tenant to sign-in. */
    @Test
    public void skipRoutesBySessionAndRole() {
        UserModel landlord = new UserModel();
        landlord.setLogin(true);
        landlord.setIdentity("landlord");
        // A signed-in landlord of grade 1 skips straight to the main screen.
        landlord.setUserGrade(1);
        UserSession.saveUser(landlord);
        GuideActivity guide = driver.launch(GuideActivity.class, new Intent());
        driver.click(guide.findViewById(R.id.tv_second));
        assertEquals(MainActivity.class.getName(), nextScreen());

        UserModel tenant = new UserModel();
        tenant.setLogin(true);
        tenant.setIdentity("tenement");
        // A signed-in tenant whose information is incomplete is sent to sign-in, not to the main
        // screen.
        tenant.setInfoPerfect(false);
        UserSession.saveUser(tenant);
        guide = driver.launch(GuideActivity.class, new Intent());
        driver.click(guide.findViewById(R.id.tv_second));
        assertEquals(LoginActivity.class.getName(), nextScreen());
        assertTrue(guide.isFinishing());
    }

    private static String nextScreen() {
        // Robolectric removes each started intent from its queue as it is read, so successive
        // calls return the screens in the order they were started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }
}
