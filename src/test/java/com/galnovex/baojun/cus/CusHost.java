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
     * Logs a user in from the start. The main page is not built here: the customer levels it keeps in the local
     * dictionary are put there from the backend's table, as the main page does on opening.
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
        // the app's fast-click guard takes the next tap only after a while
        AppHost.pause();
        return a;
    }

    static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent());
    }

    /** The row of a stored table whose key holds the value. */
    static Map<String, Object> row(StubServer server, String table, String key, Object value) {
        return server.store().find(table, key, value);
    }

    /** The texts a view id shows in every row of a list, after laying the list out. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new java.util.ArrayList<>();
        if (list == null || list.getAdapter() == null) {
            return out;
        }
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = item(list, i);
            View v = row == null ? null : row.findViewById(id);
            if (v instanceof android.widget.TextView) {
                out.add(((android.widget.TextView) v).getText().toString());
            }
        }
        return out;
    }

    /** The list of the page a pager shows, found by its id inside the page's fragment. */
    static RecyclerView pageList(android.support.v4.app.FragmentActivity a, int pagerId, int listId) {
        android.support.v4.view.ViewPager pager = a.findViewById(pagerId);
        android.support.v4.app.Fragment f = (android.support.v4.app.Fragment) pager.getAdapter()
                .instantiateItem(pager, pager.getCurrentItem());
        return f.getView() == null ? null : (RecyclerView) f.getView().findViewById(listId);
    }

    /** The title a pager tab shows in its custom view. */
    static String tabTitle(android.support.design.widget.TabLayout tabs, int index, int titleId) {
        return ((android.widget.TextView) tabs.getTabAt(index).getCustomView().findViewById(titleId)).getText().toString();
    }

    /** Confirms the date picker shown last (its confirm text "确定"), keeping the date it opened on. */
    static void confirmPicker() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        for (View v : views(d.getWindow().getDecorView())) {
            if (v instanceof android.widget.TextView && "确定".contentEquals(((android.widget.TextView) v).getText())) {
                v.performClick();
                AppHost.settle();
                return;
            }
        }
        throw new AssertionError("no picker shown");
    }

    /** Taps the confirm button of the choice dialog shown last. */
    static void confirmChoice() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.findViewById(com.galnovex.baojun.R.id.bl_dialog_center_choose_sure).performClick();
        AppHost.settle();
    }

    static List<View> views(View root) {
        List<View> out = new java.util.ArrayList<>();
        out.add(root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(views(g.getChildAt(i)));
            }
        }
        return out;
    }

    /** Taps the nearest clickable view holding the shown text under root (a menu entry by its title). */
    static void tap(View root, String text) {
        for (View v : views(root)) {
            if (v instanceof android.widget.TextView && v.isShown() && text.contentEquals(((android.widget.TextView) v).getText())) {
                while (!v.isClickable() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                v.performClick();
                AppHost.settle();
                return;
            }
        }
        throw new AssertionError("no '" + text + "' in " + allTexts(root));
    }

    /** The index of the first text starting so, or -1. */
    static int indexStarting(List<String> texts, String start) {
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).startsWith(start)) {
                return i;
            }
        }
        return -1;
    }

    /** Every text shown under a view. */
    static List<String> allTexts(View root) {
        List<String> out = new java.util.ArrayList<>();
        if (root instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) root).getText().toString());
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(allTexts(g.getChildAt(i)));
            }
        }
        return out;
    }

    /** Lays out a list so that its rows are bound, and returns the item view at a position. */
    static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }
}
