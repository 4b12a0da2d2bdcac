package com.galnovex.baojun.cus;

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

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the customer tests: the consultant logged in, screens opened with the app's own Intents. */
final class CusHost {

    private CusHost() {
    }

    /**
     * Logs a user in from the start. The main page is being mended apart, so it is not built: the customer levels it
     * keeps in the local dictionary are put there from the backend's table, as the main page does on opening.
     */
    static void login(StubServer server, String account) {
        Activity main = AppHost.login(account, "123456");
        List<YyDictCusLevelPojo> local = YY_SqlLiteUtil.getCusLevelList(main);
        if (local == null || local.isEmpty()) {
            Gson gson = new Gson();
            List<YyDictCusLevelPojo> levels = gson.fromJson(gson.toJson(server.store().table("cusLevels")),
                    new TypeToken<List<YyDictCusLevelPojo>>() {
                    }.getType());
            YY_SqlLiteUtil.resetDictDataCusLevel(main, levels);
        }
        // the main page the login opens is not followed here
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            AppHost.settle();
        }
    }

    /** Opens a screen with the Intent the app's code builds for it. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        AppHost.settle();
        return a;
    }

    static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent());
    }

    /** The row of a stored table whose key holds the value. */
    static Map<String, Object> row(StubServer server, String table, String key, Object value) {
        return server.store().find(table, key, value);
    }

    /** Lays out a list so that its rows are bound, and returns the item view at a position. */
    static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }
}
