package cn.ixbero.lgspmj;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A test of the app as a user runs it: one backend stand-in for the class (started before the
 * application), its data back to the seed before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void startServer() {
        AppDriver.startServer();
    }

    @Before
    public void freshData() {
        AppDriver.resetData();
    }

    @After
    public void closeScreens() {
        driver.closeAll();
    }
}
