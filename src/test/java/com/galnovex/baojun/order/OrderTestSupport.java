package com.galnovex.baojun.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galnovex.baojun.AppHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the order tests: opening a screen as the app opens it, reading what a list shows. */
final class OrderTestSupport {

    private OrderTestSupport() {
    }

    /** Logs xs01 in from the start (the main page the app opens next is left unbuilt). */
    static void loginConsultant() {
        AppHost.login("xs01", "123456");
        AppHost.nextName();
    }

    /** Builds and shows a screen with the Intent the app's own code sends. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        AppHost.settle();
        return a;
    }

    static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** Every text shown inside a view tree. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The list of the pager's page at this index: the RecyclerView of that id inside the page's fragment. */
    static RecyclerView pageList(android.support.v4.app.FragmentActivity a, int pagerId, int page, int listId) {
        android.support.v4.view.ViewPager pager = a.findViewById(pagerId);
        android.support.v4.app.Fragment f = (android.support.v4.app.Fragment)
                pager.getAdapter().instantiateItem(pager, page);
        pager.getAdapter().finishUpdate(pager);
        AppHost.settle();
        return f.getView().findViewById(listId);
    }

    /** Confirms the time picker shown last (its 确定), taking the time it shows. */
    static void confirmPicker() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        clickText(d.getWindow().getDecorView(), "确定");
        AppHost.settle();
    }

    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            v.performClick();
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (clickText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The texts of every row a RecyclerView shows, after laying it out. */
    static List<String> rowTexts(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.addAll(texts(rv.getChildAt(i)));
        }
        return out;
    }
}
