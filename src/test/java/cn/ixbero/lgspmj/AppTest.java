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
    /** The sign-ins of the seed (password 123456). */
    protected static final String LANDLORD = "440101198001010011";
    protected static final String GRID_WORKER = "440101198504040044";
    /** Signs in for the first time (still has the default password). */
    protected static final String TENANT = "440101199503030033";
    protected static final String INCOMPLETE_TENANT = "440101199002020022";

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
