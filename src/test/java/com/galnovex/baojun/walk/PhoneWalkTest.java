/*
 * Walks the consultant's login, the main tabs and one home entry on a small phone screen, checking
 * each screen before moving on. Every tap goes through touch, which sends a real down and up at a
 * control's visible centre, so a control covered by another view fails the walk. The check
 * recurses from the window's decor view and carries two flags that relax the on-screen rules
 * inside vertical or horizontal scrollers.
 */
package com.galnovex.baojun.walk;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.R;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusWholeListActivity;
import com.galnovex.baojun.business.business_main.GalnovexLoginActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertTrue;

/**
 * The consultant's way in from the start on a phone of 360 by 740 dp, by touch: on each screen every control, list and
 * web page that shows is of some size and on the screen, and every control takes a touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneWalkTest {

    @Before
    public void setUp() {
        AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void consultantReachesTabsAndEntriesByTouch() {
        AppHost.launch();
        GalnovexLoginActivity login = AppHost.next(GalnovexLoginActivity.class);
        usable(login);
        AppHost.type(login, R.id.yy_bmp_login_user_input, "xs01");
        AppHost.type(login, R.id.yy_bmp_login_password_input, "123456");
        // The button is touched, not clicked, so it must still be on screen and uncovered after
        // the typing.
        touch(login, login.findViewById(R.id.yy_bmp_login_btn));

        GalnoVexMainXsActivity main = AppHost.next(GalnoVexMainXsActivity.class);
        usable(main);
        // Home comes last, so the home item touched below belongs to the tab that is shown.
        for (int tab : new int[]{R.id.yy_basis_main_bottomtab_kpi_layout, R.id.yy_basis_main_bottomtab_msg_layout,
                R.id.yy_basis_main_bottomtab_mine_layout, R.id.yy_basis_main_bottomtab_home_layout}) {
            touch(main, main.findViewById(tab));
            // Lets the main screen run before the check, so the newly chosen tab's content is laid
            // out.
            AppHost.frames(main, 500);
            usable(main);
        }
        touch(main, main.findViewById(R.id.yy_bmp_home_ihqi_item_layout));
        usable(AppHost.next(GalnoVexCusWholeListActivity.class));
    }

    /**
     * Each shown control, list and web page is of some size and lies on the screen (or in something that scrolls);
     * each control takes a touch.
     */
    private static void usable(Activity a) {
        // The decor view's size is the screen against which every position is measured.
        View root = a.getWindow().getDecorView();
        usable(root, root, false, false);
    }

    /**
     * vScroll and hScroll say whether some ancestor scrolls that way, so a view may lie past that
     * edge of the screen.
     */
    private static void usable(View root, View v, boolean vScroll, boolean hScroll) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        Rect r = new Rect();
        // seen is false when no part of v is visible, for example a row scrolled out of its list.
        boolean seen = v.getGlobalVisibleRect(r);
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        // Inside a pager or horizontal scroller, a view wholly right or wholly left of the screen
        // is another page and is skipped with its subtree. With a width of 1080 px, a page at x
        // 1080, or at x -1080 with width 1080, is skipped; one at x -100 with width 500 is
        // checked.
        if (hScroll && (at[0] >= root.getWidth() || at[0] < 0 && at[0] + v.getWidth() <= 0)) {
            return;
        }
        boolean control = v.hasOnClickListeners();
        if (control || v instanceof WebView || v instanceof RecyclerView) {
            String name = v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId());
            assertTrue(name + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
            assertTrue(name + " is off the screen", hScroll || at[0] >= 0 && at[0] + v.getWidth() <= root.getWidth());
            assertTrue(name + " is off the screen", vScroll || at[1] >= 0 && at[1] + v.getHeight() <= root.getHeight());
            // Only controls are tested for cover. One wholly out of sight inside a vertical
            // scroller passes; any other must get the touch at its visible centre, or have one of
            // its own descendants get it.
            assertTrue(name + " is covered", !control || !seen && vScroll || within(target(root, r.centerX(), r.centerY()), v));
        }
        if (v instanceof ViewGroup) {
            // The flags only accumulate, so a scroller anywhere above relaxes the checks for its
            // whole subtree.
            boolean vs = vScroll || v instanceof ScrollView || v instanceof NestedScrollView || v instanceof RecyclerView
                    || v instanceof AbsListView;
            boolean hs = hScroll || v instanceof ViewPager || v instanceof HorizontalScrollView;
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                usable(root, ((ViewGroup) v).getChildAt(i), vs, hs);
            }
        }
    }

    /** Whether the view is the control or one of its own parts. */
    private static boolean within(View v, View control) {
        // Climbs parents until the control is met or the chain leaves the views; a null start
        // gives false.
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            if (p == control) {
                return true;
            }
        }
        return false;
    }

    /** The view a touch at this point goes to: the last drawn clickable view holding it. */
    private static View target(View v, int x, int y) {
        Rect r = new Rect();
        // A subtree whose visible area misses the point can't take the touch.
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) {
            return null;
        }
        if (v instanceof ViewGroup) {
            // Children are tried from last to first, since the last one is drawn on top.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View t = target(((ViewGroup) v).getChildAt(i), x, y);
                if (t != null) {
                    return t;
                }
            }
        }
        // When no child claims the point, v takes it only if clickable; otherwise null lets an
        // ancestor take it.
        return v.isClickable() ? v : null;
    }

    /** A finger's tap at the control's centre, after the app's fast-click guard. */
    private static void touch(Activity a, View v) {
        AppHost.pause();
        Rect r = new Rect();
        // The control must be at least partly visible, or there is no centre to touch.
        assertTrue(v.getGlobalVisibleRect(r));
        long t = SystemClock.uptimeMillis();
        View root = a.getWindow().getDecorView();
        // Both events go through the decor view at the same point, 50 ms apart, so ordinary
        // dispatch decides which view receives them.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        // Lets the work queued by the tap run before the next step.
        AppHost.settle();
    }
}
