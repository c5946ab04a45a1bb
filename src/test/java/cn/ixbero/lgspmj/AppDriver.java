package cn.ixbero.lgspmj;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;
import cn.ixbero.lgspmj.presentation.login.LoginActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app the way a user does, under Robolectric: the backend stand-in serves it, started
 * activities are followed, and the main looper runs while the app's background work (network,
 * timers, Glide) goes on in real time.
 */
public final class AppDriver {
    /** The backend stand-in of the running test class; the app reads its root from "api.root". */
    public static BackendServer server;

    /** A fresh backend with the seed data; call in @BeforeClass, before the application starts. */
    public static synchronized void startServer() {
        if (server != null) {
            server.stop();
        }
        server = new BackendServer();
        try {
            System.setProperty("api.root", server.start());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts the backend's data back to its seed, undoing what an earlier test changed or posted. */
    public static void resetData() {
        server.store.clear();
        server.store.putAll(BackendServer.seed());
    }

    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private final java.util.Set<ActivityController<? extends Activity>> stopped = new java.util.HashSet<>();
    /** Intents for other apps (a browser, the settings) that the app started. */
    public final List<Intent> external = new ArrayList<>();

    /** Starts the activity on top of the others, which stop under it as the system stops them. */
    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<? extends Activity> below = controllers.isEmpty() ? null : controllers.get(controllers.size() - 1);
        boolean stop = below != null && !stopped.contains(below) && !below.get().isFinishing();
        if (stop) {
            below.pause();
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        if (stop) {
            below.stop();
            stopped.add(below);
        }
        return controller.get();
    }

    /** The activity on top: started activities are created and finished ones destroyed, as the system would. */
    public Activity top() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                external.add(next);
                continue;
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                launch(type, next);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        for (ActivityController<? extends Activity> controller : new ArrayList<>(controllers)) {
            if (controller.get().isFinishing()) {
                int index = controllers.indexOf(controller);
                controllers.remove(controller);
                if (stopped.remove(controller)) {
                    controller.destroy();
                } else {
                    controller.pause().stop().destroy();
                }
                if (index > 0) {
                    deliverResult(controller.get(), controllers.get(index - 1).get());
                }
            }
        }
        // the activity that is on top again starts and resumes
        if (!controllers.isEmpty() && stopped.remove(controllers.get(controllers.size() - 1))) {
            controllers.get(controllers.size() - 1).restart().resume();
        }
        return ActivityUtils.getTopActivity();
    }

    /** Closes every screen the test left open, so that none of its windows outlives the test. */
    public void closeAll() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = controllers.get(i);
            if (!stopped.remove(controller)) {
                controller.pause().stop();
            }
            controller.destroy();
        }
        controllers.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands a finished activity's result to the one below, when that one started it for a result. */
    private static void deliverResult(Activity finished, Activity below) {
        if (below.isFinishing()) {
            return;
        }
        try {
            shadowOf(below).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        } catch (RuntimeException notStartedForResult) {
            // started with startActivity: no result goes back
        }
    }

    /**
     * Runs the main looper until the condition holds or the time is up; false if it never held.
     * The looper's clock moves on with the real time, so delayed posts run when they are due.
     */
    public boolean waitFor(long millis, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + millis;
        long last = System.currentTimeMillis();
        try {
            while (true) {
                long now = System.currentTimeMillis();
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(now - last));
                last = now;
                top();
                if (condition.call()) {
                    return true;
                }
                if (System.currentTimeMillis() > end) {
                    return false;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens the sign-in screen, waits for its captcha and fills the form as a user does; ticks the
     * consent box when asked to. Returns the screen, ready for a tap on btn_Login.
     */
    public LoginActivity fillSignIn(String username, String password, boolean consent) {
        server.captchas.clear();
        LoginActivity login = launch(LoginActivity.class, new Intent());
        waitFor(5000, () -> !server.captchas.isEmpty());
        ((TextView) login.findViewById(R.id.et_zjh)).setText(username);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        ((TextView) login.findViewById(R.id.et_code_companyRe)).setText(server.captchas.values().iterator().next().toUpperCase());
        ((CheckBox) login.findViewById(R.id.cbox)).setChecked(consent);
        return login;
    }

    /** Signs in through the sign-in screen as a user does and returns the main screen. */
    public cn.ixbero.lgspmj.presentation.main.MainActivity signIn(String username) {
        LoginActivity login = fillSignIn(username, "123456", true);
        click(login.findViewById(R.id.btn_Login));
        if (!waitFor(10000, () -> top() instanceof cn.ixbero.lgspmj.presentation.main.MainActivity)) {
            throw new AssertionError("not signed in: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        return (cn.ixbero.lgspmj.presentation.main.MainActivity) top();
    }

    /** Taps the item of the home menu on top and returns the screen it opens. */
    public <T extends Activity> T openMenu(int item, Class<T> screen) {
        android.support.v7.widget.RecyclerView menu = top().findViewById(R.id.recyclerview);
        click(menu.getChildAt(item));
        if (!waitFor(3000, () -> screen.isInstance(top()))) {
            throw new AssertionError(screen.getSimpleName() + " not opened");
        }
        return screen.cast(top());
    }

    /**
     * Taps a view as a user does, some time after the previous tap: ButterKnife's listeners ignore
     * a tap until the main looper has run after the one before.
     */
    public void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a dialog that shows the text. */
    public boolean dialogShows(String content) {
        return waitFor(10000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(content));
    }

    /** Waits for the dialog that shows the text and confirms it. */
    public void confirm(String content) {
        if (!dialogShows(content)) {
            throw new AssertionError("no dialog shows " + content);
        }
        clickDialog(DialogAction.POSITIVE);
    }

    /** Taps the building field, then the building of that name in the dialog it opens, and confirms it. */
    public void chooseBuilding(View field, String name) {
        click(field);
        if (!dialogShows(name)) {
            throw new AssertionError("no building dialog shows " + name);
        }
        android.support.v7.widget.RecyclerView rows = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.comm_recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(name)) {
                click(rows.getChildAt(i).findViewById(R.id.ll_hourse_root));
            }
        }
        clickDialog(DialogAction.POSITIVE);
    }

    /** Clicks a button of the dialog on top, e.g. DialogAction.POSITIVE. */
    public static void clickDialog(DialogAction action) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action).performClick();
    }

    /** Runs the main looper for a while. */
    public void settle(long millis) {
        waitFor(millis, () -> false);
    }

    /** The texts of the visible TextViews (buttons and inputs included), in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text == null || text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Saves what the activity shows as a PNG. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Answers the screen's latest picker request with a new picture, as a gallery app returns it. */
    public void pickPicture(Activity screen) {
        try {
            java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
            pickPicture(screen, jpeg.toByteArray(), ".jpg");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers the screen's latest picker request with the picture of these bytes (e.g. a photo taken of an ID card). */
    public void pickPicture(Activity screen, byte[] content, String suffix) {
        // the newest request comes first; the permission check before a picker opens takes a moment
        if (!waitFor(5000, () -> shadowOf(screen).peekNextStartedActivityForResult() != null
                && Intent.ACTION_GET_CONTENT.equals(shadowOf(screen).peekNextStartedActivityForResult().intent.getAction()))) {
            throw new AssertionError("no picker was opened");
        }
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        try {
            File picture = File.createTempFile("picked", suffix, screen.getCacheDir());
            java.nio.file.Files.write(picture.toPath(), content);
            shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
