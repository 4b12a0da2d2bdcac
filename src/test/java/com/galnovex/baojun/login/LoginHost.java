package com.galnovex.baojun.login;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.galnovex.baojun.AppHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the login part's tests, beside the shared AppHost. */
final class LoginHost {

    private LoginHost() {
    }

    /**
     * Runs the main looper until the condition holds, for work that comes back from a worker thread
     * (the image compression), 5 s at most.
     */
    static void until(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            AppHost.settle();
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
