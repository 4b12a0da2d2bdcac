package com.galnovex.baojun.labels;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.R;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDetailFollowActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusFollowAddActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusFollowListActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusReviewDefeatDetailsActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusReviewDefeatListActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexHomeToDoShowActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainWhActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderDeliveryListActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderUpdateActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhSignInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Json;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the user reads on the screens: labels of buttons, bars, pop-ups and tabs, reached from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ScreenLabelsTest {

    private Store store;

    @Before
    public void setUp() {
        store = AppHost.startServer().store();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** The keeper's mine tab has a word and an icon; the home's figures stand above the entries, whose labels lead on. */
    @Test
    public void keeperMainPageShowsItsMineTabAndEntriesClearOfTheFigures() {
        GalnoVexMainWhActivity main = AppHost.loginTo("kg01", GalnoVexMainWhActivity.class);
        TextView mine = main.findViewById(R.id.yy_basis_main_bottomtab_mine_tv);
        assertEquals("我的", mine.getText().toString());
        assertTrue(mine.isShown() && mine.getHeight() > 0);
        assertNotNull(((ImageView) main.findViewById(R.id.yy_basis_main_bottomtab_mine_img)).getDrawable());

        View entries = main.findViewById(R.id.yy_bmp_home_fhwh_recyclerview);
        for (int id : new int[]{R.id.yy_bmp_home_ihstn_circleview, R.id.yy_bmp_home_ihson_circleview, R.id.yy_bmp_home_ihsos_circleview}) {
            assertTrue(top(entries) >= top(main.findViewById(id)) + main.findViewById(id).getHeight());
        }
        tap(entries, "厂家车验收");
        GalnoVexWhSignInActivity sign = AppHost.next(GalnoVexWhSignInActivity.class);
        assertEquals("厂家车验收", AppHost.text(sign, R.id.bl_iha_center_title));
    }

    /** The consultant's follow page: quote, order, test drive and follow stand labelled in its bar; follow opens the form. */
    @Test
    public void followPageBarHoldsItsFourLabelledButtons() {
        GalnoVexHomeToDoShowActivity todo = toDoList("xs01", R.id.yy_bmp_home_fse_todo_more_layout);
        tap(todo.findViewById(R.id.yy_bmp_home_ahtds_todo_recyclerview), "潜客待跟进");
        GalnoVexCusFollowListActivity list = AppHost.next(GalnoVexCusFollowListActivity.class);
        AppHost.pause();
        row(pageList(list, R.id.yy_bmp_cus_icfc_viewpager, R.id.yy_bmp_cus_fcfl_recyclerview), 0).performClick();
        AppHost.settle();
        GalnoVexCusDetailFollowActivity page = AppHost.next(GalnoVexCusDetailFollowActivity.class);

        View bar = page.findViewById(R.id.yy_bmp_cus_acdf_operate_layout);
        assertEquals(Arrays.asList("报价", "下订单", "试驾", "跟进"), texts(bar));
        assertTrue(bar.getHeight() > 0);
        tap(bar, "跟进");
        assertEquals(GalnoVexCusFollowAddActivity.class.getName(), AppHost.nextName());
    }

    /** The order operation pop-up names the actions it offers, each inside its tappable item; edit opens the change. */
    @Test
    public void orderPopupNamesItsActions() {
        GalnoVexHomeToDoShowActivity todo = toDoList("xs01", R.id.yy_bmp_home_fse_todo_more_layout);
        tap(todo.findViewById(R.id.yy_bmp_home_ahtds_todo_recyclerview), "订单待交车");
        GalnoVexOrderDeliveryListActivity list = AppHost.next(GalnoVexOrderDeliveryListActivity.class);
        tap(row(pageList(list, R.id.yy_bmp_order_iodc_viewpager, R.id.yy_bmp_order_fodl_recyclerview), 0), "操作");

        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<String> shown = texts(popup);
        assertTrue(shown.toString(), shown.contains("编辑") && !shown.contains(""));
        TextView edit = popup.findViewById(R.id.yy_bmp_order_polo_edit);
        assertEquals(popup.findViewById(R.id.yy_bmp_order_polo_edit_layout), edit.getParent());
        tap(popup, "编辑");
        assertEquals(GalnoVexOrderUpdateActivity.class.getName(), AppHost.nextName());
    }

    /** The defeat details offer reject, reassign and agree by name; agreeing stores the review. */
    @Test
    public void defeatDetailsNameTheirThreeAnswers() {
        GalnoVexHomeToDoShowActivity todo = toDoList("jl01", R.id.yy_bmp_home_fsm_todo_more_layout);
        tap(todo.findViewById(R.id.yy_bmp_home_ahtds_todo_recyclerview), "潜客战败审核");
        GalnoVexCusReviewDefeatListActivity list = AppHost.next(GalnoVexCusReviewDefeatListActivity.class);
        AppHost.pause();
        row(pageList(list, R.id.yy_bmp_cus_acrdl_viewpager, R.id.yy_bmp_cus_fcrdl_recyclerview), 0)
                .findViewById(R.id.yy_bmp_cus_irdl_item_layout).performClick();
        AppHost.settle();
        GalnoVexCusReviewDefeatDetailsActivity details = AppHost.next(GalnoVexCusReviewDefeatDetailsActivity.class);

        assertEquals("驳回", AppHost.text(details, R.id.yy_bmp_cus_acrdd_reject));
        assertEquals("重新分配", AppHost.text(details, R.id.yy_bmp_cus_acrdd_assgin));
        AppHost.type(details, R.id.yy_bmp_cus_acrdd_reviewopinion_input, "同意战败");
        tap(details.getWindow().getDecorView(), "同意");
        assertEquals("passed", store.find("cusFollows", "ACTION_ID", "6006").get("LOSE_STATUS"));
    }

    /** The receptionist's filter: "待补充" lists today's visitors still in the showroom, "全部" all of today's. */
    @Test
    public void receptionFiltersByTheirShownNames() {
        String today = Store.date(store.now());
        store.insert("flows", "ID", Json.map("DEALER_CODE", "GX4501", "CUSTOMER_NAME", "陈先生", "MOBILE_PHONE", "13900000001",
                "ARRIVE_DATE", today + " 09:30", "CONSULTANT_NO", "E0001"));
        store.insert("flows", "ID", Json.map("DEALER_CODE", "GX4501", "CUSTOMER_NAME", "周女士", "MOBILE_PHONE", "13900000002",
                "ARRIVE_DATE", today + " 08:30", "LEAVE_TIME", today + " 09:00", "CONSULTANT_NO", "E0001"));
        GalnoVexMainXsActivity main = AppHost.loginTo("qt01", GalnoVexMainXsActivity.class);
        View flows = main.findViewById(R.id.yy_bmp_home_recept_recyclerview);
        assertTrue(texts(flows).contains("陈先生"));
        assertFalse(texts(flows).contains("周女士"));

        tap(main.findViewById(R.id.yy_bmp_home_recept_flowtype_rg), "全部");
        assertTrue(texts(flows).toString(), texts(flows).containsAll(Arrays.asList("陈先生", "周女士")));
    }

    private static GalnoVexHomeToDoShowActivity toDoList(String account, int moreId) {
        GalnoVexMainXsActivity main = AppHost.loginTo(account, GalnoVexMainXsActivity.class);
        AppHost.click(main, moreId);
        return AppHost.next(GalnoVexHomeToDoShowActivity.class);
    }

    private static int top(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at[1];
    }

    /** The texts of the shown text views under a view, in layout order. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.isShown() && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** Taps the nearest clickable view holding the shown text, after the app's fast-click guard. */
    private static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no '" + text + "' in " + texts(root), v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        AppHost.pause();
        v.performClick();
        AppHost.settle();
    }

    private static View find(View v, String text) {
        if (v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list of the page a pager shows. */
    private static RecyclerView pageList(FragmentActivity a, int pagerId, int listId) {
        ViewPager pager = a.findViewById(pagerId);
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return f.getView().findViewById(listId);
    }

    /** Lays a list out so that its rows are bound, and returns the row at a position. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
