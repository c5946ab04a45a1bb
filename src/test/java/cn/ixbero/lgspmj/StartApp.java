package cn.ixbero.lgspmj;

import android.app.Activity;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import cn.ixbero.lgspmj.presentation.guide.GuideActivity;

/**
 * The start command (see README): starts the backend stand-in, then the launcher screen through
 * the real application, follows the screens the app goes to, saves a PNG of each under
 * target/screens/ and prints its visible texts. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @BeforeClass
    public static void startServer() {
        AppDriver.startServer();
    }

    @Test
    public void start() throws Exception {
        AppDriver driver = new AppDriver();
        Activity shown = driver.launch(GuideActivity.class, new Intent());
        int count = 0;
        long end = System.currentTimeMillis() + Long.getLong("start.seconds", 15) * 1000;
        while (System.currentTimeMillis() < end) {
            driver.settle(1500);
            Activity top = driver.top();
            if (top != null && (top != shown || count == 0)) {
                shown = top;
                File file = new File("target/screens", String.format("%02d-%s.png", ++count, top.getClass().getSimpleName()));
                AppDriver.screenshot(top, file);
                System.out.println("== " + top.getClass().getSimpleName() + " (" + file + ")");
                for (String text : AppDriver.texts(top.getWindow().getDecorView())) {
                    System.out.println("   " + text);
                }
            }
        }
        AppDriver.server.stop();
    }
}
