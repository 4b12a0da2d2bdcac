package com.galnovex.baojun.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommDataDictActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexHomeToDoShowActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsActivity;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the order tests: the way from the main page to a screen, the pickers, what a list shows. */
final class OrderTestSupport {

    private OrderTestSupport() {
    }

    /** Logs a user in from the start and returns the main page the app opens. */
    static GalnoVexMainXsActivity home(String account) {
        return AppHost.loginTo(account, GalnoVexMainXsActivity.class);
    }

    /** Taps an entry of the consultant's quick menu on the main page; returns the screen it opens. */
    static <T extends Activity> T quick(GalnoVexMainXsActivity main, String title, Class<T> cls) {
        tapText(main.findViewById(R.id.yy_bmp_home_fse_quick_recyclerview), title);
        return AppHost.next(cls);
    }

    /** Opens the to-do list by the main page's "more" (moreId) and taps one of its entries; returns the screen it opens. */
    static <T extends Activity> T todo(GalnoVexMainXsActivity main, int moreId, String title, Class<T> cls) {
        AppHost.pause();
        AppHost.click(main, moreId);
        GalnoVexHomeToDoShowActivity todo = AppHost.next(GalnoVexHomeToDoShowActivity.class);
        tapText(todo.findViewById(R.id.yy_bmp_home_ahtds_todo_recyclerview), title);
        return AppHost.next(cls);
    }

    /** A screen of the consultant's to-do list (the main page's "more"). */
    static <T extends Activity> T todo(String account, String title, Class<T> cls) {
        return todo(home(account), R.id.yy_bmp_home_fse_todo_more_layout, title, cls);
    }

    /**
     * A picker the caller started for a result: built as the app started it, its rows showing these texts tapped in
     * turn (the last one chooses), its result handed back to the caller.
     */
    static void pick(Activity caller, Class<? extends Activity> cls, int listId, int clickId, String... rows) {
        Activity picker = AppHost.next(cls);
        for (String row : rows) {
            tapRow((RecyclerView) picker.findViewById(listId), row, clickId);
        }
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHost.settle();
    }

    /** Taps a dictionary field (layoutId) of a form and chooses this row of the dictionary screen it opens. */
    static void choose(Activity form, int layoutId, String row) {
        AppHost.pause();
        AppHost.click(form, layoutId);
        pick(form, GalnoVexCommDataDictActivity.class, R.id.yy_bmp_comm_acdd_recyclerview, R.id.library_base_item_single_click_layout, row);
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

    /** The text of the view id in the dialog still showing that holds it (a picker's dialogs may have come since). */
    static String dialogText(int id) {
        List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).isShowing() ? shown.get(i).findViewById(id) : null;
            if (v instanceof TextView) {
                return ((TextView) v).getText().toString();
            }
        }
        throw new AssertionError("no dialog shows it");
    }

    /** Confirms the time picker shown last (its 确定), taking the time it shows. */
    static void confirmPicker() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tapText(d.getWindow().getDecorView(), "确定");
    }

    /** Taps the nearest clickable view holding this text (after the app's fast-click guard). */
    static void tapText(View root, String text) {
        View v = withText(root, text);
        if (v == null) {
            throw new AssertionError("no '" + text + "' in " + texts(root));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        AppHost.pause();
        v.performClick();
        AppHost.settle();
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view clickId (0: the row itself) of the list row showing this text. */
    static void tapRow(RecyclerView rv, String text, int clickId) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = row(rv, i);
            if (row != null && texts(row).contains(text)) {
                AppHost.pause();
                (clickId == 0 ? row : row.findViewById(clickId)).performClick();
                AppHost.settle();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + rowTexts(rv));
    }

    /** The texts of every row of a RecyclerView, in order. */
    static List<String> rowTexts(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            View row = row(rv, i);
            if (row != null) {
                out.addAll(texts(row));
            }
        }
        return out;
    }

    /** The row at a position, scrolled to and laid out (a row may be as high as the list). */
    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }
}
