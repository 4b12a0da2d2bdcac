package com.galnovex.baojun;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.baojun.business.business_main.GalnovexLoginActivity;

import com.project.baselibrary.permission.FloatWindowManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper doing the host's part: starts the backend stand-in in-process, points the app at it, lets Robolectric
 * launch the launcher activity and follows the screens the app starts, the way a user goes through them.
 */
public final class AppHost {

    private static StubServer server;

    private AppHost() {
    }

    /**
     * Starts a fresh backend stand-in on the port of the app's web pages' address (the string base_url) and points the
     * app's base URL at it, so that its API and its web pages reach the same server.
     */
    public static StubServer startServer() {
        if (server != null) {
            server.stop();
        }
        freshStatics();
        String web = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        server = StubServer.start(URI.create(web).getPort());
        System.setProperty("baojun.base.url", web);
        // network calls run where they are subscribed; results still come back through the main looper
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        return server;
    }

    /**
     * Process-wide singletons outlive a test's application: subscribers of the default EventBus and a permission
     * dialog kept by FloatWindowManager would answer the next test with a stale session.
     */
    private static void freshStatics() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field dialog = FloatWindowManager.class.getDeclaredField("dialog");
            dialog.setAccessible(true);
            dialog.set(FloatWindowManager.getInstance(), null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
        RxJavaPlugins.reset();
    }

    /** Runs what is due on the main looper, and what that posts in turn. */
    public static void settle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets time pass on the main looper (delayed messages, timers). */
    public static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    /**
     * Lets time pass as a screen shows it, drawing it whole every 16ms: what moves while drawn (a drawer sliding open, a
     * page sliding in under its tab) runs, with native graphics too, which skip what lies outside the canvas.
     */
    public static void frames(Activity a, long millis) {
        View root = a.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (long t = 0; t < millis; t += 16) {
            pass(16);
            root.draw(canvas);
        }
    }

    /** Launches the launcher activity as the host does and waits out its splash. */
    public static GalnovexIndexActivity launch() {
        ShadowSettings.setCanDrawOverlays(true);
        GalnovexIndexActivity index = Robolectric.buildActivity(GalnovexIndexActivity.class).setup().get();
        settle();
        pass(3100);
        return index;
    }

    /** The next screen the app started, created and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " but the app started " + intent.getComponent().getClassName());
        }
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        settle();
        return activity;
    }

    /** The class name of the next screen the app started, or null; the screen is not created. */
    public static String nextName() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * From the start: the launcher goes to the login page, where the user logs in by account and password. Returns the
     * login page; the screen the app opens next is the caller's to follow (main page or role choice).
     */
    public static GalnovexLoginActivity login(String account, String password) {
        launch();
        GalnovexLoginActivity login = next(GalnovexLoginActivity.class);
        type(login, R.id.yy_bmp_login_user_input, account);
        type(login, R.id.yy_bmp_login_password_input, password);
        click(login, R.id.yy_bmp_login_btn);
        return login;
    }

    /** Logs in a user holding one role and returns that role's main page. */
    public static <T extends Activity> T loginTo(String account, Class<T> mainPage) {
        login(account, "123456");
        return next(mainPage);
    }

    /** Waits long enough (real time) for the app's fast-click guard to take the next click. */
    public static void pause() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        assertTrue("a user can't see or tap " + a.getResources().getResourceEntryName(id), tappable(v));
        v.performClick();
        settle();
    }

    /** Shown, of some size, and showing a word (or hint) or a picture of its own or of a view inside it. */
    static boolean tappable(View v) {
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && labelled(v);
    }

    private static boolean labelled(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && (((TextView) v).getText().length() > 0 || ((TextView) v).getHint() != null)
                || v instanceof ImageView && (((ImageView) v).getDrawable() != null || v.getBackground() != null)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (labelled(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of a view in the dialog shown last. */
    public static String dialogText(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", d);
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
