/*
 * Robolectric tests that start the app against a stub server, sign in as various accounts (kg01,
 * xs01, jl01, qt01, dz01), and check what the screens show and which screen a tap opens. Most
 * steps find a view by its shown text and then assert the next activity, through AppHost.next for
 * the object or nextName for the class name. Shared helpers carry the navigation. texts and find
 * walk the view tree depth first, and tap climbs from the matched text to the nearest clickable
 * ancestor. pageList and row reach the list on a pager's current page and force a layout so its
 * rows are bound. The store field lets a test put records in before the screens load them, or read
 * back what a screen saved.
 */
package com.galnovex.baojun.labels;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.R;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommMoreinfoEditActivity;
import com.galnovex.baojun.business.business_common.activity.Module_Common_SMSTemplateListActivity;
import com.galnovex.baojun.business.business_common.activity.Module_Common_VehicleSystemSelectionActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDetailActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDetailFollowActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDriveAddActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusFollowAddActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusFollowListActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusReviewDefeatDetailsActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusReviewDefeatListActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusUpdateActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusWholeListActivity;
import com.galnovex.baojun.business.business_flow.activity.GalnoVexFlowViewTabListActivity;
import com.galnovex.baojun.business.business_main.GalnovexLoginActivity;
import com.galnovex.baojun.business.business_main.GalnovexRolesChooseActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexHomeToDoShowActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainWhActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsDepotActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMineCenterActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderDeliveryListActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderUpdateActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderViewListActivity;
import com.galnovex.baojun.business.business_warehouse.activity.GalnoVexWhSignInActivity;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.ocr.camera.CameraActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

    /**
     * Taken from the stub server started in setUp. Writes to it must come before the login whose
     * screens should show them.
     */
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
        // isShown with a nonzero height checks that the label is actually visible and laid out,
        // not merely present in the layout.
        assertTrue(mine.isShown() && mine.getHeight() > 0);
        assertNotNull(((ImageView) main.findViewById(R.id.yy_basis_main_bottomtab_mine_img)).getDrawable());

        View entries = main.findViewById(R.id.yy_bmp_home_fhwh_recyclerview);
        for (int id : new int[]{R.id.yy_bmp_home_ihstn_circleview, R.id.yy_bmp_home_ihson_circleview, R.id.yy_bmp_home_ihsos_circleview}) {
            // top reads screen coordinates. The entries list must start at or below the bottom
            // edge of each of the three figure circles, so none of them overlaps it.
            assertTrue(top(entries) >= top(main.findViewById(id)) + main.findViewById(id).getHeight());
        }
        // The label is matched by its shown text. The entry is expected to open a screen titled
        // with the same words.
        tap(entries, "厂家车验收");
        GalnoVexWhSignInActivity sign = AppHost.next(GalnoVexWhSignInActivity.class);
        assertEquals("厂家车验收", AppHost.text(sign, R.id.bl_iha_center_title));
    }

    /** The consultant's follow page: quote, order, test drive and follow stand labelled in its bar; follow opens the form. */
    @Test
    public void followPageBarHoldsItsFourLabelledButtons() {
        GalnoVexCusDetailFollowActivity page = followPage();

        View bar = page.findViewById(R.id.yy_bmp_cus_acdf_operate_layout);
        // texts returns every shown TextView in the bar in layout order. Any extra shown label, or
        // a different order, fails the comparison.
        assertEquals(Arrays.asList("报价", "下订单", "试驾", "跟进"), texts(bar));
        assertTrue(bar.getHeight() > 0);
        tap(bar, "跟进");
        assertEquals(GalnoVexCusFollowAddActivity.class.getName(), AppHost.nextName());
    }

    /** The follow page's edit button shows 编辑 and opens the edit page for the customer in its header. */
    @Test
    public void followPageEditButtonOpensTheCustomerEdit() {
        GalnoVexCusDetailFollowActivity page = followPage();
        assertEquals("编辑", AppHost.text(page, R.id.yy_bmp_cus_icc_update));
        // Waits before clicking, as tap does, since followPage ended with a click.
        AppHost.pause();
        AppHost.click(page, R.id.yy_bmp_cus_icc_update);
        GalnoVexCusUpdateActivity update = AppHost.next(GalnoVexCusUpdateActivity.class);
        // The edit page must start filled with the name shown in the follow page's header.
        assertEquals(AppHost.text(page, R.id.yy_bmp_cus_icc_cusname),
                AppHost.text(update, R.id.module_cus_activity_cus_update_cusname_input));
    }

    /** The order operation pop-up names the actions it offers, each inside its tappable item; edit opens the change. */
    @Test
    public void orderPopupNamesItsActions() {
        GalnoVexHomeToDoShowActivity todo = toDoList("xs01", R.id.yy_bmp_home_fse_todo_more_layout);
        tap(todo.findViewById(R.id.yy_bmp_home_ahtds_todo_recyclerview), "订单待交车");
        GalnoVexOrderDeliveryListActivity list = AppHost.next(GalnoVexOrderDeliveryListActivity.class);
        // Row 0 of the current page of the delivery list is laid out and its 操作 text tapped. That
        // opens a popup window rather than an activity.
        tap(row(pageList(list, R.id.yy_bmp_order_iodc_viewpager, R.id.yy_bmp_order_fodl_recyclerview), 0), "操作");

        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<String> shown = texts(popup);
        // An empty string in shown would mean a visible item with no words. Printing the list
        // makes a failure readable.
        assertTrue(shown.toString(), shown.contains("编辑") && !shown.contains(""));
        TextView edit = popup.findViewById(R.id.yy_bmp_order_polo_edit);
        // The edit text must sit directly inside its item layout, so the tappable area encloses
        // the label.
        assertEquals(popup.findViewById(R.id.yy_bmp_order_polo_edit_layout), edit.getParent());
        tap(popup, "编辑");
        assertEquals(GalnoVexOrderUpdateActivity.class.getName(), AppHost.nextName());
    }

    /** The defeat details offer reject, reassign and agree by name; agreeing stores the review. */
    @Test
    public void defeatDetailsNameTheirThreeAnswers() {
        // the manager's one to-do stands on the home's single banner page, which has no "more" entry
        GalnoVexMainXsActivity main = AppHost.loginTo("jl01", GalnoVexMainXsActivity.class);
        tap(main.findViewById(R.id.yy_bmp_home_fsm_todo_banner), "潜客战败审核");
        GalnoVexCusReviewDefeatListActivity list = AppHost.next(GalnoVexCusReviewDefeatListActivity.class);
        AppHost.pause();
        // The click goes to the item layout inside row 0, since the row view itself is not what
        // listens.
        row(pageList(list, R.id.yy_bmp_cus_acrdl_viewpager, R.id.yy_bmp_cus_fcrdl_recyclerview), 0)
                .findViewById(R.id.yy_bmp_cus_irdl_item_layout).performClick();
        AppHost.settle();
        GalnoVexCusReviewDefeatDetailsActivity details = AppHost.next(GalnoVexCusReviewDefeatDetailsActivity.class);

        assertEquals("驳回", AppHost.text(details, R.id.yy_bmp_cus_acrdd_reject));
        assertEquals("重新分配", AppHost.text(details, R.id.yy_bmp_cus_acrdd_assgin));
        AppHost.type(details, R.id.yy_bmp_cus_acrdd_reviewopinion_input, "同意战败");
        // The decor view is searched because 同意 is matched by its exact text. find stops at the
        // first exact match depth first.
        tap(details.getWindow().getDecorView(), "同意");
        // Reads back what the agree click stored for the follow record whose ACTION_ID is 6006.
        // The test takes it that row 0 of the review list is that record.
        assertEquals("passed", store.find("cusFollows", "ACTION_ID", "6006").get("LOSE_STATUS"));
    }

    /** The receptionist's filter: "待补充" lists today's visitors still in the showroom, "全部" all of today's. */
    @Test
    public void receptionFiltersByTheirShownNames() {
        String today = Store.date(store.now());
        // Has no LEAVE_TIME, so this visitor is still in the showroom and belongs under the
        // default 待补充 filter.
        store.insert("flows", "ID", Json.map("DEALER_CODE", "GX4501", "CUSTOMER_NAME", "陈先生", "MOBILE_PHONE", "13900000001",
                "ARRIVE_DATE", today + " 09:30", "CONSULTANT_NO", "E0001"));
        // Has a LEAVE_TIME, so this visitor shows only under 全部. Both records fall on the store's
        // today, so both count as today's.
        store.insert("flows", "ID", Json.map("DEALER_CODE", "GX4501", "CUSTOMER_NAME", "周女士", "MOBILE_PHONE", "13900000002",
                "ARRIVE_DATE", today + " 08:30", "LEAVE_TIME", today + " 09:00", "CONSULTANT_NO", "E0001"));
        // The two records are inserted before this login, so the receptionist's home reads them on
        // its first load.
        GalnoVexMainXsActivity main = AppHost.loginTo("qt01", GalnoVexMainXsActivity.class);
        View flows = main.findViewById(R.id.yy_bmp_home_recept_recyclerview);
        assertTrue(texts(flows).contains("陈先生"));
        assertFalse(texts(flows).contains("周女士"));

        tap(main.findViewById(R.id.yy_bmp_home_recept_flowtype_rg), "全部");
        assertTrue(texts(flows).toString(), texts(flows).containsAll(Arrays.asList("陈先生", "周女士")));
    }

    /** The login page's eye shows the typed password; a second tap hides it again. */
    @Test
    public void loginEyeShowsThePassword() {
        AppHost.launch();
        GalnovexLoginActivity login = AppHost.next(GalnovexLoginActivity.class);
        AppHost.type(login, R.id.yy_bmp_login_password_input, "123456");
        EditText password = login.findViewById(R.id.yy_bmp_login_password_input);
        AppHost.click(login, R.id.yy_bmp_login_password_visible);
        // Any transformation other than PasswordTransformationMethod counts as shown. The second
        // click must bring the masking back.
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        AppHost.click(login, R.id.yy_bmp_login_password_visible);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    /** The header's buttons show in their bar: the role switch on the consultant's main page, 我的 on the depot's. */
    @Test
    public void headerButtonsSwitchTheRoleAndOpenMine() {
        // dz01 lands on the role choice, which by the name of its screen offers more than one
        // role. Picking 展厅顾问 opens the consultant's main page.
        GalnoVexMainXsActivity main = chooseRole(AppHost.loginTo("dz01", GalnovexRolesChooseActivity.class), "展厅顾问",
                GalnoVexMainXsActivity.class);
        AppHost.pause();
        // The left setting button is expected to bring the role choice back.
        AppHost.click(main, R.id.bl_iha_left_setting_layout);
        GalnoVexMainXsDepotActivity depot = chooseRole(AppHost.next(GalnovexRolesChooseActivity.class), "车厂端(区域)",
                GalnoVexMainXsDepotActivity.class);
        AppHost.pause();
        // On the depot page, the right button of the header opens 我的.
        AppHost.click(depot, R.id.bl_iha_right_change_layout);
        assertEquals(GalnoVexMineCenterActivity.class.getName(), AppHost.nextName());
    }

    /** The home's figure circles are named and open what they count: today's and the month's visitors, the month's deliveries. */
    @Test
    public void homeFiguresOpenWhatTheyName() {
        GalnoVexMainXsActivity recept = AppHost.loginTo("qt01", GalnoVexMainXsActivity.class);
        AppHost.pause();
        AppHost.click(recept, R.id.yy_bmp_home_ihaftn_today_layout);
        assertEquals("今日", AppHost.text(AppHost.next(GalnoVexFlowViewTabListActivity.class), R.id.bl_iha_center_title));
        AppHost.pause();
        AppHost.click(recept, R.id.yy_bmp_home_ihaftn_month_layout);
        assertEquals("本月", AppHost.text(AppHost.next(GalnoVexFlowViewTabListActivity.class), R.id.bl_iha_center_title));

        // Overwrites the stored cookie with an empty value before signing in as xs01, so the
        // second login does not ride on qt01's saved one.
        BL_SpUtil.putString(recept, "cookie", "");
        GalnoVexMainXsActivity main = AppHost.loginTo("xs01", GalnoVexMainXsActivity.class);
        AppHost.pause();
        AppHost.click(main, R.id.yy_bmp_home_ihadn_layout);
        assertEquals("本月交车", AppHost.text(AppHost.next(GalnoVexOrderViewListActivity.class), R.id.bl_iha_center_title));
    }

    /** The test-drive form's type row offers 试驾 and 试乘; a ride hides the licence and asks for the ID card, by the camera. */
    @Test
    public void rideTypeAsksForTheIdCard() {
        // Storage permissions are granted up front, so the camera tap is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        GalnoVexCusDetailFollowActivity page = followPage();
        AppHost.pause();
        AppHost.click(page, R.id.yy_bmp_cus_icbo_drive_layout);
        GalnoVexCusDriveAddActivity add = AppHost.next(GalnoVexCusDriveAddActivity.class);
        AppHost.pause();
        AppHost.click(add, R.id.yy_bmp_cus_acda_drivetype_layout);
        // The type choice opens as a dialog. The latest dialog's decor view is searched for the 试乘
        // item.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "试乘");
        assertEquals("试乘", AppHost.text(add, R.id.yy_bmp_cus_acda_drivetype));
        // With a ride chosen, the driving-licence row must be hidden.
        assertFalse(add.findViewById(R.id.yy_bmp_cus_acda_license_front_layout).isShown());
        AppHost.pause();
        AppHost.click(add, R.id.yy_bmp_cus_acda_idcard_front_layout);
        // The camera is started for a result. Only its class name is checked, by way of the
        // activity's shadow.
        assertEquals(CameraActivity.class.getName(),
                shadowOf(add).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** The follow-up form's message icon opens the SMS templates for the customer's phone. */
    @Test
    public void followFormMessageIconOpensTheTemplates() {
        GalnoVexCusDetailFollowActivity page = followPage();
        tap(page.findViewById(R.id.yy_bmp_cus_acdf_operate_layout), "跟进");
        GalnoVexCusFollowAddActivity form = AppHost.next(GalnoVexCusFollowAddActivity.class);
        AppHost.pause();
        AppHost.click(form, R.id.yy_bmp_cus_acfa_tomsg);
        // Read from the application's shadow rather than the form's. The phone extra must equal
        // the number shown on the form.
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Module_Common_SMSTemplateListActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals(AppHost.text(form, R.id.yy_bmp_cus_acfa_tel), sms.getStringExtra("_sms_phone_key"));
    }

    /** The customer's edit page: its intended-car and more-info rows are named and open their pickers. */
    @Test
    public void customerEditRowsOpenTheirPickers() {
        GalnoVexMainXsActivity main = AppHost.loginTo("xs01", GalnoVexMainXsActivity.class);
        tap(main.findViewById(R.id.yy_bmp_home_fse_quick_recyclerview), "全部客户");
        GalnoVexCusWholeListActivity list = AppHost.next(GalnoVexCusWholeListActivity.class);
        ((TabLayout) list.findViewById(R.id.yy_bmp_cus_icwc_tablayout)).getTabAt(3).select();
        AppHost.settle();
        RecyclerView rows = pageList(list, R.id.yy_bmp_cus_icwc_viewpager, R.id.yy_bmp_cus_fcwl_recyclerview);
        // Called only for its layout, so the rows are bound before tap looks for 周文博 among them.
        row(rows, 0);
        tap(rows, "周文博");
        GalnoVexCusDetailActivity detail = AppHost.next(GalnoVexCusDetailActivity.class);
        AppHost.pause();
        AppHost.click(detail, R.id.yy_bmp_cus_icc_update);
        GalnoVexCusUpdateActivity update = AppHost.next(GalnoVexCusUpdateActivity.class);
        AppHost.pause();
        AppHost.click(update, R.id.module_cus_activity_cus_update_carinfo_content_layout);
        // Each row starts its picker for a result. Each getNextStartedActivityForResult call takes
        // the next one off the queue, so the two checks read the two picks in order.
        assertEquals(Module_Common_VehicleSystemSelectionActivity.class.getName(),
                shadowOf(update).getNextStartedActivityForResult().intent.getComponent().getClassName());
        AppHost.pause();
        AppHost.click(update, R.id.module_cus_activity_cus_update_otherinfo_content_layout);
        assertEquals(GalnoVexCommMoreinfoEditActivity.class.getName(),
                shadowOf(update).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** The consultant's first customer to follow up, from the home's to-do list. */
    private static GalnoVexCusDetailFollowActivity followPage() {
        // Starts from xs01's full to-do list and its 潜客待跟进 entry, then clicks row 0. The result
        // therefore depends on which customer the store lists first.
        GalnoVexHomeToDoShowActivity todo = toDoList("xs01", R.id.yy_bmp_home_fse_todo_more_layout);
        tap(todo.findViewById(R.id.yy_bmp_home_ahtds_todo_recyclerview), "潜客待跟进");
        GalnoVexCusFollowListActivity list = AppHost.next(GalnoVexCusFollowListActivity.class);
        AppHost.pause();
        row(pageList(list, R.id.yy_bmp_cus_icfc_viewpager, R.id.yy_bmp_cus_fcfl_recyclerview), 0).performClick();
        AppHost.settle();
        return AppHost.next(GalnoVexCusDetailFollowActivity.class);
    }

    /** Picks a role on the role choice; returns the main page it opens. */
    private static <T extends Activity> T chooseRole(GalnovexRolesChooseActivity choose, String role, Class<T> mainPage) {
        tap(choose.findViewById(R.id.yy_bmp_roleschoose_recyclerview), role);
        // The main page class differs by role, so the caller names which one it expects.
        return AppHost.next(mainPage);
    }

    private static GalnoVexHomeToDoShowActivity toDoList(String account, int moreId) {
        GalnoVexMainXsActivity main = AppHost.loginTo(account, GalnoVexMainXsActivity.class);
        // moreId is the home's "more" entry for the to-do list. Some homes have no such entry, as
        // defeatDetailsNameTheirThreeAnswers notes.
        AppHost.click(main, moreId);
        return AppHost.next(GalnoVexHomeToDoShowActivity.class);
    }

    private static int top(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        // Index 1 of getLocationOnScreen is the y coordinate of the view's top edge.
        return at[1];
    }

    /** The texts of the shown text views under a view, in layout order. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // EditText and Button are TextViews too, so their text is included. Views that are not
        // shown add nothing, even when their parent is a ViewGroup that gets walked.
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
        // On failure, the message lists every shown text under root.
        assertNotNull("no '" + text + "' in " + texts(root), v);
        // Climbs until it reaches a clickable view or a parent that is not a View. If no ancestor
        // is clickable, the topmost view is clicked anyway.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        AppHost.pause();
        v.performClick();
        AppHost.settle();
    }

    private static View find(View v, String text) {
        // contentEquals needs the whole text to match exactly, so a longer label that merely
        // contains the text does not match.
        if (v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // Depth first, children in index order. The first match wins, so an earlier view with the
        // same text hides any later one.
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
        // instantiateItem asks the adapter for the fragment at the current position. Its view must
        // already exist, or getView returns null and findViewById throws.
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return f.getView().findViewById(listId);
    }

    /** Lays a list out so that its rows are bound, and returns the row at a position. */
    private static View row(RecyclerView list, int position) {
        // The 40000-pixel height binds every row of a long list. A position with no bound holder
        // makes findViewHolderForAdapterPosition return null and the next call throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
