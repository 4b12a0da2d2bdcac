package com.galnovex.baojun.login;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the login part's tests, beside the shared AppHost. */
final class LoginHost {

    private LoginHost() {
    }

    /**
     * A fresh default EventBus: the applications of earlier tests in this JVM stay registered on the
     * static default bus otherwise, and answer this test's events with their own stale sessions.
     */
    static void freshEventBus() {
        try {
            Field f = EventBus.class.getDeclaredField("defaultInstance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The class name of the next screen the app started, skipping intents without a component (permission requests), or null. */
    static String nextScreen() {
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null) {
                return i.getComponent().getClassName();
            }
        }
        return null;
    }

    /** The text of a view in the newest shown dialog that holds it (the tips dialog is reused). */
    static String shownText(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.findViewById(id) != null) {
                return ((TextView) d.findViewById(id)).getText().toString();
            }
        }
        assertNotNull("no shown dialog holds the view", null);
        return null;
    }
}
