package com.galnovex.baojun.clue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.appbasis.network.bean.YyDictCusLevelPojo;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import stubserver.Json;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the clue tests: the logged-in user, screens opened with the app's own intents, pickers handing back. */
final class ClueScreens {

    private ClueScreens() {
    }

    /** Logs in from the start; the main page the app opens next is left unbuilt (its quick menu is another part's). */
    static String login(String account) {
        AppHost.login(account, "123456");
        String main = AppHost.nextName();
        while (AppHost.nextName() != null) {
            // whatever else the login opened is not followed
        }
        // what the main page loads into its local tables when it opens: the customer levels
        Gson gson = new Gson();
        List<YyDictCusLevelPojo> levels = gson.fromJson(gson.toJson(server().store().table("cusLevels")),
                new TypeToken<List<YyDictCusLevelPojo>>() {
                }.getType());
        YY_SqlLiteUtil.resetDictDataCusLevel(RuntimeEnvironment.getApplication(), levels);
        return main;
    }

    /** Opens the filter drawer by the list's 筛选 and lets its slide run: the host draws no frames, so one is drawn here. */
    static void openFilter(Activity list) {
        AppHost.click(list, R.id.bl_iha_right_title);
        AppHost.pass(1000);
        View screen = list.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        AppHost.settle();
    }

    private static StubServer server;

    static StubServer start() {
        server = AppHost.startServer();
        return server;
    }

    static StubServer server() {
        return server;
    }

    /**
     * How many rows of the dealer's table in the store match: expected counts follow what the store holds,
     * whichever part seeded it.
     */
    static String count(String table, Predicate<Map<String, Object>> p) {
        int n = 0;
        for (Map<String, Object> r : server.store().table(table)) {
            if ("GX4501".equals(Json.str(r.get("DEALER_CODE"))) && p.test(r)) {
                n++;
            }
        }
        return "(" + n + ")";
    }

    static Predicate<Map<String, Object>> is(String key, String value) {
        return r -> value.equals(Json.str(r.get(key)));
    }

    /** Clues that came in this month (the home report's period). */
    static Predicate<Map<String, Object>> thisMonth() {
        String month = Store.date(server.store().now()).substring(0, 7);
        return r -> Json.str(r.get("time")).startsWith(month);
    }

    /** Clues still to follow whose next follow date has passed. */
    static Predicate<Map<String, Object>> overdue() {
        String today = Store.date(server.store().now());
        return r -> (is("clueStatus", "70001002").test(r) || is("clueStatus", "70001010").test(r))
                && !Json.str(r.get("NEXT_TIME")).isEmpty() && Json.str(r.get("NEXT_TIME")).compareTo(today) < 0;
    }

    static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Builds a screen from the intent the app sends and lets its first requests come back. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        AppHost.settle();
        AppHost.pause();   // the app's fast-click guard still remembers the last tap before this screen
        return a;
    }

    /** The picker the screen started for a result; it hands {@code data} back as the user's choice. */
    static Intent pickerReturns(Activity from, Class<? extends Activity> picker, Intent data) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        // screens the login opened late (the main page) are passed over
        while (started != null && !picker.getName().equals(started.intent.getComponent().getClassName())
                && started.intent.getComponent().getClassName().contains("business_main")) {
            started = shadowOf(from).getNextStartedActivityForResult();
        }
        assertNotNull("no picker was started", started);
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        shadowOf(from).receiveResult(started.intent, Activity.RESULT_OK, data);
        AppHost.settle();
        return started.intent;
    }

    /**
     * The message of the tips dialog on screen; the user then taps it away. Null when none shows.
     */
    static String tip() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            TextView content = d.findViewById(com.project.baselibrary.R.id.bl_dialog_center_tips_content);
            if (content != null && d.isShowing()) {
                String text = content.getText().toString();
                d.dismiss();
                return text;
            }
        }
        return null;
    }

    /** Lays a list out so its rows are bound. */
    static RecyclerView list(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        assertNotNull(rv);
        return relayout(rv);
    }

    /** Lays a list out again after its rows changed. */
    static RecyclerView relayout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** The text of a view inside row {@code i} of a list. */
    static String rowText(RecyclerView rv, int i, int id) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        assertNotNull("no row " + i, h);
        return ((TextView) h.itemView.findViewById(id)).getText().toString();
    }
}
