package com.galnovex.baojun.flow;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.appbasis.network.bean.YyDictCusLevelPojo;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the flow tests: log in, fill the local dictionaries as the main page does, hand picker results back. */
final class FlowHost {

    /** The main page the app opened on the last login (not yet built). */
    static Intent home;

    private FlowHost() {
    }

    /** Logs in from the start (the main page is not built) and caches the levels and codes the main page caches. */
    static void loginAs(StubServer server, String account) {
        AppHost.login(account, "123456");
        home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        List<Map<String, Object>> rows = server.store().table("cusLevels");
        Gson gson = new Gson();
        List<YyDictCusLevelPojo> levels = gson.fromJson(gson.toJson(rows), new TypeToken<List<YyDictCusLevelPojo>>() {
        }.getType());
        YY_SqlLiteUtil.resetDictDataCusLevel(RuntimeEnvironment.getApplication(), levels);
        List<com.galnovex.baojun.appbasis.network.bean.YyDictTCCodePojo> codes = gson.fromJson(
                gson.toJson(server.store().table("tcCodes")),
                new TypeToken<List<com.galnovex.baojun.appbasis.network.bean.YyDictTCCodePojo>>() {
                }.getType());
        YY_SqlLiteUtil.resetDictDataTCCode(RuntimeEnvironment.getApplication(), codes);
    }

    /** Builds the screen the app started last, after checking its class. */
    static <T extends Activity> T open(Class<T> cls) {
        return AppHost.next(cls);
    }

    /** Builds a screen from an Intent as the app's own code sends it. */
    static <T extends Activity> T start(Intent intent, Class<T> cls) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        AppHost.settle();
        return a;
    }

    /** The position of the first row of a list whose view {@code id} shows this text. */
    static int rowShowing(RecyclerView list, int id, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            View v = h == null ? null : h.itemView.findViewById(id);
            if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps a view inside row {@code position} of a list. */
    static void clickRow(RecyclerView list, int position, int childId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        View v = childId == 0 ? h.itemView : h.itemView.findViewById(childId);
        assertNotNull("no view in row " + position, v);
        AppHost.pause();
        v.performClick();
        AppHost.settle();
    }

    /** Hands the result the picker finished with back to the screen that opened it. */
    static void handBack(Activity caller, Activity picker) {
        ShadowActivity sp = shadowOf(picker);
        assertEquals("picker did not finish", true, picker.isFinishing());
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(started, sp.getResultCode(), sp.getResultIntent());
        AppHost.settle();
    }

    /** Waits (real time, running the main looper) until the condition holds, at most five seconds. */
    static void waitFor(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            AppHost.settle();
        }
        assertEquals("condition not met in time", true, condition.getAsBoolean());
    }

    /** Taps the view showing this text in the dialog shown last (e.g. a picker's confirm). */
    static void clickDialogText(String text) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", d);
        View v = findText(d.getWindow().getDecorView(), text);
        assertNotNull("no '" + text + "' in the dialog", v);
        AppHost.pause();
        v.performClick();
        AppHost.settle();
    }

    /** Taps a view of the dialog shown last, by id. */
    static void clickDialog(int id) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", d);
        AppHost.pause();
        d.findViewById(id).performClick();
        AppHost.settle();
    }

    static View findText(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
