package com.galnovex.baojun.wh;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainWhActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the warehouse tests: the keeper's login, screens started for a result, list rows, the device's location. */
final class WhHost {

    private WhHost() {
    }

    /**
     * The warehouse keeper logs in from the start; the app opens the warehouse main page, whose home
     * entries open the warehouse screens. Returns the Intent the app started the main page with.
     */
    static Intent loginKeeper() {
        AppHost.login("kg01", "123456");
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", main);
        assertEquals(GalnoVexMainWhActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    /** Taps the home entry showing this text on the warehouse main page: the nearest clickable view holding it. */
    static void tapEntry(GalnoVexMainWhActivity home, String text) {
        View v = withText(home.findViewById(com.galnovex.baojun.R.id.yy_bmp_home_fhwh_recyclerview), text);
        assertNotNull("no home entry " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppHost.settle();
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Grants the location and camera permissions and gives the device a location fix. */
    static void deviceWithLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(24.3264);
        l.setLongitude(109.4281);
        l.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(l);
    }

    /**
     * A screen built with the Intent the app's own code sends, shown and settled; the app's
     * fast-click guard is waited out first, so the screen's first tap counts.
     */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        AppHost.pause();
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        AppHost.settle();
        return a;
    }

    static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** The screen the parent started for a result, built from that Intent. */
    static <T extends Activity> T child(Activity parent, Class<T> expected) {
        ShadowActivity.IntentForResult started = shadowOf(parent).peekNextStartedActivityForResult();
        assertNotNull("no screen was started for a result", started);
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        // keep the application's queue in step with the parent's
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return open(expected, parceled(started.intent));
    }

    /** An Intent as the other side receives it: its extras copied through a Parcel, as between two screens. */
    static Intent parceled(Intent i) {
        Parcel p = Parcel.obtain();
        try {
            i.writeToParcel(p, 0);
            p.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }

    /** Hands the finished child's result back to the parent, as the system does. */
    static void back(Activity parent, Activity child) {
        ShadowActivity.IntentForResult started = shadowOf(parent).peekNextStartedActivityForResult();
        Intent data = shadowOf(child).getResultIntent();
        shadowOf(parent).receiveResult(started.intent, shadowOf(child).getResultCode(), data == null ? null : parceled(data));
        shadowOf(parent).getNextStartedActivityForResult();
        AppHost.settle();
    }

    /** The row views of a list, laid out. */
    static List<View> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(400 * 3, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600 * 3, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 400 * 3, 1600 * 3);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(rv.getChildAt(i));
        }
        return out;
    }

    static RecyclerView list(Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    /** Taps the view of that id in a row of a list. */
    static void clickRow(RecyclerView rv, int position, int id) {
        View row = rows(rv).get(position);
        View v = row.getId() == id ? row : row.findViewById(id);
        assertNotNull("no view in the row", v);
        v.performClick();
        AppHost.settle();
    }

    /** The texts of the views of that id in every row of a list. */
    static List<String> rowTexts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(rv)) {
            TextView t = row.findViewById(id);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /** The first list in a view tree (a fragment's list in a pager). */
    static RecyclerView firstList(View root) {
        if (root instanceof RecyclerView && root.isShown()) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = firstList(g.getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** The last shown dialog holding a view of that id. */
    static android.app.Dialog dialogWith(int id) {
        List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog shown with that view");
    }

    /** The text of the tips dialog last shown (a loading dialog may have been shown after it). */
    static String tips() {
        return ((TextView) dialogWith(com.galnovex.baojun.R.id.bl_dialog_center_tips_content)
                .findViewById(com.galnovex.baojun.R.id.bl_dialog_center_tips_content)).getText().toString();
    }

    static Map<String, Object> vehicle(Store s, String vin) {
        synchronized (s) {
            return s.find("vehicles", "VIN", vin);
        }
    }

    static Map<String, Object> row(Store s, String table, String key, Object value) {
        synchronized (s) {
            return s.find(table, key, value);
        }
    }
}
