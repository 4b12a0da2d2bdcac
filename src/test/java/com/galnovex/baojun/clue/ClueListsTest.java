/*
 * Exercises the clue list screens: the whole list, the follow list with its claim tab, and the two
 * report lists opened from the home page. Expected tab titles and row counts are computed from the
 * StubServer's store with ClueScreens.count and the predicates is, overdue and thisMonth, so they
 * follow whatever rows the store was seeded with. count returns "(n)", which is compared with the
 * tab label or with the wrapped item count. Lists are read by switching the pager to a page,
 * letting requests settle and laying out the RecyclerView. Taps on rows, filter entries and
 * buttons are followed by checks on the started intents or on the store.
 */
package com.galnovex.baojun.clue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galnovex.baojun.AppHost;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_clue.activity.GalnoVexClueDetailActivity;
import com.galnovex.baojun.business.business_clue.activity.GalnoVexClueFollowListActivity;
import com.galnovex.baojun.business.business_clue.activity.GalnoVexClueViewListActivity;
import com.galnovex.baojun.business.business_clue.activity.GalnoVexClueViewTabListActivity;
import com.galnovex.baojun.business.business_clue.activity.GalnoVexClueWholeListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

import static com.galnovex.baojun.clue.ClueScreens.count;
import static com.galnovex.baojun.clue.ClueScreens.is;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The whole, follow-up, claim and view lists of clues, their counts, filters and paging. */
@RunWith(RobolectricTestRunner.class)
public class ClueListsTest {

    /**
     * The server from setUp; tests add rows to its store or read it for expected values.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // No login here, because each test logs in with the account it needs; one test adds rows
        // first so that the screen's first load sees them.
        server = ClueScreens.start();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /**
     * Reads a tab's title from its custom view, where the label and the count appear together.
     */
    private static String tabTitle(FragmentActivity a, int tabsId, int i) {
        TabLayout tabs = a.findViewById(tabsId);
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title)).getText().toString();
    }

    /** The list of the pager's page {@code i}, after showing that page. */
    private static RecyclerView page(FragmentActivity a, int pagerId, int i, int listId) {
        ViewPager pager = a.findViewById(pagerId);
        // Selecting the page and settling lets that page's fragment load its rows before the
        // adapter is asked for it.
        pager.setCurrentItem(i);
        AppHost.settle();
        // The fragment is fetched from the adapter by position, and its view is laid out so the
        // rows are bound.
        Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        return ClueScreens.list(f.getView(), listId);
    }

    @Test
    public void wholeListCountsItsTabsAndOpensTheDetail() {
        ClueScreens.login("xs01");
        GalnoVexClueWholeListActivity w = ClueScreens.open(GalnoVexClueWholeListActivity.class, ClueScreens.intent(GalnoVexClueWholeListActivity.class));
        // Today's date in the store's format; clues whose time starts with it count toward the 今日
        // tab.
        String day = Store.date(server.store().now());
        String todays = count("clues", is("EMPLOYEE_NO", "E0001").and(c -> String.valueOf(c.get("time")).startsWith(day)));
        assertEquals("今日" + todays, tabTitle(w, R.id.yy_bmp_clue_icwc_tablayout, 0));
        // Tab 3 is 全部, every clue of the logged-in consultant.
        assertEquals("全部" + count("clues", is("EMPLOYEE_NO", "E0001")), tabTitle(w, R.id.yy_bmp_clue_icwc_tablayout, 3));

        RecyclerView today = page(w, R.id.yy_bmp_clue_icwc_viewpager, 0, R.id.yy_bmp_clue_fcwl_recyclerview);
        // The item count is wrapped in parentheses to match count's "(n)" form.
        assertEquals(todays, "(" + today.getAdapter().getItemCount() + ")");
        assertEquals("黄先生", ClueScreens.rowText(today, 0, R.id.yy_bmp_clue_iwl_cusname));

        AppHost.pause();
        // Tapping the first row starts the detail screen with a plain start, not for a result,
        // carrying the clue id.
        today.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.yy_bmp_clue_iwl_item_layout).performClick();
        Intent detail = shadowOf(w).getNextStartedActivity();
        assertEquals(GalnoVexClueDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7001", detail.getStringExtra("clue_record_id"));
    }

    @Test
    public void wholeListFiltersBySeriesAndPagesByTen() {
        // Adds twelve clues for the same consultant in series 13, so the 全部 list first shows ten
        // rows and loads the rest on scrolling.
        for (int i = 0; i < 12; i++) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", String.valueOf(7100 + i));
            c.put("customerName", "客户" + i);
            // The index is padded to four digits, so the twelve phones differ.
            c.put("tel", "1397721" + String.format("%04d", i));
            c.put("DEALER_CODE", "GX4501");
            c.put("EMPLOYEE_NO", "E0001");
            c.put("clueStatus", "70001002");
            c.put("seriesId", "13");
            c.put("time", "2020-01-01 09:00");
            c.put("distributionDate", 0L);
            server.store().table("clues").add(c);
        }
        ClueScreens.login("xs01");
        GalnoVexClueWholeListActivity w = ClueScreens.open(GalnoVexClueWholeListActivity.class, ClueScreens.intent(GalnoVexClueWholeListActivity.class));
        RecyclerView all = page(w, R.id.yy_bmp_clue_icwc_viewpager, 3, R.id.yy_bmp_clue_fcwl_recyclerview);
        // Only ten rows come first, although the store holds more.
        assertEquals(10, all.getAdapter().getItemCount());
        // the user scrolls the list to its end
        all.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // At 100 pixels high the list is shorter than its rows, so it has room to scroll and reach
        // its end.
        all.layout(0, 0, 1080, 100);
        // A scroll far past the end reaches the last row, and settle then lets the next page's
        // request return.
        all.scrollBy(0, 100000);
        AppHost.settle();
        // After the second load, every clue of the consultant is in the list.
        assertEquals(count("clues", is("EMPLOYEE_NO", "E0001")), "(" + all.getAdapter().getItemCount() + ")");

        // the drawer, opened by 筛选: series "GX510 SUV" (the second series), then search
        ClueScreens.openFilter(w);
        // The drawer's views belong to the activity's window, so they are looked up from the decor
        // view.
        RecyclerView series = ClueScreens.list(w.getWindow().getDecorView(), R.id.yy_bmp_clue_iclf_series_recyclerview);
        // Position 1 is the second series in the drawer; the expected count assumes that this is
        // series id 12.
        series.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.yy_bmp_ifl_show).performClick();
        // Confirming reloads both the list and the 全部 title, limited to that series.
        AppHost.click(w, R.id.yy_bmp_clue_iclf_sure);
        String series12 = count("clues", is("EMPLOYEE_NO", "E0001").and(is("seriesId", "12")));
        assertEquals(series12, "(" + all.getAdapter().getItemCount() + ")");
        // relayout binds the filtered rows before the first one is read.
        assertEquals("覃女士", ClueScreens.rowText(ClueScreens.relayout(all), 0, R.id.yy_bmp_clue_iwl_cusname));
        assertEquals("全部" + series12, tabTitle(w, R.id.yy_bmp_clue_icwc_tablayout, 3));
    }

    @Test
    public void managerSeesTheDealersCluesAndFiltersByFollower() {
        ClueScreens.login("jl01");
        GalnoVexClueWholeListActivity w = ClueScreens.open(GalnoVexClueWholeListActivity.class, ClueScreens.intent(GalnoVexClueWholeListActivity.class));
        // A manager's 全部 counts every dealer clue that has a follower, meaning an EMPLOYEE_NO that
        // is not empty.
        assertEquals("全部" + count("clues", is("EMPLOYEE_NO", "").negate()), tabTitle(w, R.id.yy_bmp_clue_icwc_tablayout, 3));
        RecyclerView followers = ClueScreens.list(w.getWindow().getDecorView(), R.id.yy_bmp_clue_iclf_follower_recyclerview);
        // The follower filter shows one entry per consultant held in the store.
        assertEquals(server.store().consultants().size(), followers.getAdapter().getItemCount());
        // Row 1 is read and tapped only after the drawer has been opened and drawn.
        ClueScreens.openFilter(w);
        assertEquals("赵敏", ClueScreens.rowText(followers, 1, R.id.yy_bmp_ifl_show));
        followers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.yy_bmp_ifl_show).performClick();
        AppHost.click(w, R.id.yy_bmp_clue_iclf_sure);
        // Filtering by the second follower leaves only that consultant's clues in 全部.
        assertEquals("全部" + count("clues", is("EMPLOYEE_NO", "E0002")), tabTitle(w, R.id.yy_bmp_clue_icwc_tablayout, 3));
    }

    @Test
    public void followListCountsItsTabs() {
        ClueScreens.login("xs01");
        // the home quick menu's "clue follow" opens page 1
        GalnoVexClueFollowListActivity f = ClueScreens.open(GalnoVexClueFollowListActivity.class,
                ClueScreens.intent(GalnoVexClueFollowListActivity.class).putExtra("open_page", 1));
        // Clues of the consultant logged in as xs01.
        java.util.function.Predicate<java.util.Map<String, Object>> mine = is("EMPLOYEE_NO", "E0001");
        // 待领取 counts the dealer's unassigned clues, those with an empty EMPLOYEE_NO.
        assertEquals("待领取" + count("clues", is("EMPLOYEE_NO", "")), tabTitle(f, R.id.yy_bmp_clue_icfc_tablayout, 0));
        // 待跟进 and 待定 leave out overdue clues, which are counted under 逾期 instead, so a clue does
        // not appear in both a status tab and 逾期.
        assertEquals("待跟进" + count("clues", mine.and(is("clueStatus", "70001002")).and(ClueScreens.overdue().negate())),
                tabTitle(f, R.id.yy_bmp_clue_icfc_tablayout, 1));
        assertEquals("待定" + count("clues", mine.and(is("clueStatus", "70001010")).and(ClueScreens.overdue().negate())),
                tabTitle(f, R.id.yy_bmp_clue_icfc_tablayout, 2));
        assertEquals("逾期" + count("clues", mine.and(ClueScreens.overdue())), tabTitle(f, R.id.yy_bmp_clue_icfc_tablayout, 3));
        // Page 1 uses a different list id from page 0, which is the claim page.
        RecyclerView toFollow = page(f, R.id.yy_bmp_clue_icfc_viewpager, 1, R.id.yy_bmp_clue_fcfl_recyclerview);
        assertEquals("黄先生", ClueScreens.rowText(toFollow, 0, R.id.yy_bmp_clue_ifl_item_cusname));
        RecyclerView overdue = page(f, R.id.yy_bmp_clue_icfc_viewpager, 3, R.id.yy_bmp_clue_fcfl_recyclerview);
        assertEquals("蓝先生", ClueScreens.rowText(overdue, 0, R.id.yy_bmp_clue_ifl_item_cusname));
    }

    @Test
    public void claimedClueGoesToTheConsultant() {
        ClueScreens.login("xs01");
        // the home quick menu's "clue claim" opens page 0
        GalnoVexClueFollowListActivity f = ClueScreens.open(GalnoVexClueFollowListActivity.class,
                ClueScreens.intent(GalnoVexClueFollowListActivity.class).putExtra("open_page", 0));
        // Page 0 holds the claim list, whose row count equals the number of unassigned clues of
        // the dealer.
        RecyclerView claim = page(f, R.id.yy_bmp_clue_icfc_viewpager, 0, R.id.yy_bmp_clue_fccl_recyclerview);
        assertEquals(count("clues", is("EMPLOYEE_NO", "")), "(" + claim.getAdapter().getItemCount() + ")");
        assertEquals("莫先生", ClueScreens.rowText(claim, 0, R.id.yy_bmp_clue_icl_cusname));

        AppHost.pause();
        // Confirming with no row selected is refused with a tip.
        AppHost.click(f, R.id.yy_bmp_clue_fccl_sure);
        assertEquals("请选择需要领取的线索", ClueScreens.tip());

        AppHost.pause();
        // Tapping the first row selects it, and settle lets the selection take effect before the
        // confirm tap.
        claim.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.yy_bmp_clue_icl_item_layout).performClick();
        AppHost.settle();
        AppHost.pause();
        AppHost.click(f, R.id.yy_bmp_clue_fccl_sure);

        // Only the selected clue, 7005, gets the consultant; 7006, also unassigned, stays
        // unassigned.
        assertEquals("E0001", server.store().find("clues", "id", "7005").get("EMPLOYEE_NO"));
        assertEquals("", server.store().find("clues", "id", "7006").get("EMPLOYEE_NO"));
        String unclaimed = count("clues", is("EMPLOYEE_NO", ""));
        // After the claim, the list and its tab title are both checked against a fresh count from
        // the store.
        assertEquals(unclaimed, "(" + ClueScreens.relayout(claim).getAdapter().getItemCount() + ")");
        assertEquals("待领取" + unclaimed, tabTitle(f, R.id.yy_bmp_clue_icfc_tablayout, 0));
    }

    @Test
    public void homeViewListsShowThisMonthsClues() {
        // The report lists are checked with account xs02, whose clues carry employee number E0002.
        ClueScreens.login("xs02");
        // page_from chooses which report the list shows, and page_title becomes the header text.
        GalnoVexClueViewListActivity v = ClueScreens.open(GalnoVexClueViewListActivity.class,
                ClueScreens.intent(GalnoVexClueViewListActivity.class).putExtra("page_from", "clue_num_valid").putExtra("page_title", "有效线索量"));
        assertEquals("有效线索量", AppHost.text(v, R.id.bl_iha_center_title));
        RecyclerView rows = ClueScreens.list(v.getWindow().getDecorView(), R.id.yy_bmp_flow_aclvl_recyclerview);
        // The valid-count list holds this month's clues of the consultant in status 70001006.
        assertEquals(count("clues", is("EMPLOYEE_NO", "E0002").and(is("clueStatus", "70001006")).and(ClueScreens.thisMonth())),
                "(" + rows.getAdapter().getItemCount() + ")");
        assertEquals("韦女士", ClueScreens.rowText(rows, 0, R.id.yy_bmp_clue_iwl_cusname));
    }

    @Test
    public void homeRateListsCountTheirTabs() {
        ClueScreens.login("xs02");
        GalnoVexClueViewTabListActivity t = ClueScreens.open(GalnoVexClueViewTabListActivity.class,
                ClueScreens.intent(GalnoVexClueViewTabListActivity.class).putExtra("page_from", "clue_rate_valid").putExtra("page_title", "有效线索率"));
        // Both rate tabs count this month's clues of the consultant; the first tab keeps only
        // status 70001006.
        java.util.function.Predicate<java.util.Map<String, Object>> mine = is("EMPLOYEE_NO", "E0002").and(ClueScreens.thisMonth());
        assertEquals("有效线索" + count("clues", mine.and(is("clueStatus", "70001006"))), tabTitle(t, R.id.yy_bmp_clue_acvtl_tablayout, 0));
        assertEquals("全部线索" + count("clues", mine), tabTitle(t, R.id.yy_bmp_clue_acvtl_tablayout, 1));
        // Reads the valid tab, page 0, and checks its first row.
        RecyclerView valid = page(t, R.id.yy_bmp_clue_acvtl_viewpager, 0, R.id.yy_bmp_clue_fcvl_recyclerview);
        assertEquals("韦女士", ClueScreens.rowText(valid, 0, R.id.yy_bmp_clue_iwl_cusname));
    }
}
