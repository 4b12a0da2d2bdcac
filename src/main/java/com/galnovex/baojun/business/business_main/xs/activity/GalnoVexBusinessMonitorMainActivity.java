/*
 * Shows one employee's monitoring list as two tabbed pages, a pending page and a total page,
 * chosen by the extra_monitor_mark intent extra, with an end-side drawer for filtering by monitor
 * status. onCreate binds the views, reads the extras and builds the shared filter_bundle and the
 * status options, creates the two fragments for the chosen mark, wires tab styling, then requests
 * the tab counts. filter_bundle holds the query state: the drawer's reset and search buttons
 * rewrite its monitor_Status entry, then re-fetch the counts through doActionSelect and refresh
 * the visible page. Each count request sends the same parameter map to a different endpoint and
 * writes the two returned numbers into the tab titles.
 */
package com.galnovex.baojun.business.business_main.xs.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.baselibrary.adapter.MainFragmentPagerAdapter;
import com.project.baselibrary.common.BL_Configure;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.ExceptionHandle;
import com.project.baselibrary.network.MySubscriber;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.widget.BaseViewPager;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyMonitorTabCountPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.acommon.adapter.GalnoVexListFilterAdapter;
import com.galnovex.baojun.business.acommon.pojo.GalnoVexListFilterPojo;
import com.galnovex.baojun.business.business_main.xs.fragment.GalnoVexClueMonitorFragment;
import com.galnovex.baojun.business.business_main.xs.fragment.GalnoVexMonitorCusToshopListFragment;
import com.galnovex.baojun.business.business_main.xs.fragment.GalnoVexMonitorCusWholeListFragment;
import com.galnovex.baojun.business.business_main.xs.fragment.GalnoVexMonitorFlowListFragment;
import com.galnovex.baojun.business.business_main.xs.fragment.GalnoVexMonitorOrderDeliveryListFragment;
import com.galnovex.baojun.business.business_main.xs.fragment.GalnoVexMonitorOrderVisitagainListFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:    业务悬头监控列表主Activity
 */
public class GalnoVexBusinessMonitorMainActivity extends BL_BaseActivity implements View.OnClickListener {

  private TextView tv_center_title;
  private RelativeLayout left_back;
  private TabLayout head_tablayout;
  private BaseViewPager viewPager;
  private TextView right_title;
  private MainFragmentPagerAdapter adapter;
  /**
   * Pages of the view pager; index i here matches tab i and title_list entry i.
   */
  private List<BL_BaseFragment> fragment_list = new ArrayList<>();
  /**
   * Base tab titles kept without counts, so each count response can rebuild a label as base title
   * plus the count in brackets.
   */
  private List<String> title_list = new ArrayList<>();

  /**
   * Selects which page pair, screen title and count request are used; initData replaces this
   * default with the intent extra.
   */
  private String monitor_mark = "1";//待跟进线索
  /**
   * Sent as empNo in every count request and stored as employee_code in filter_bundle.
   */
  private String extra_employee_code = "";

  private RecyclerView monitor_status_recyclerview;
  private DrawerLayout mDrawerLayout;
  private GalnoVexListFilterAdapter filter_monitorstatus_adapter;
  /**
   * Query state holding employee_code and monitor_Status; each page fragment is given this bundle
   * as its arguments, and the drawer buttons rewrite monitor_Status before refreshing.
   */
  private Bundle filter_bundle = new Bundle();//筛选条件
  /**
   * The four status options shown in the drawer; each item's checked flag is the only record of
   * the user's picks until search is pressed.
   */
  private List<GalnoVexListFilterPojo> filter_cluestatus_data = new ArrayList<>();//线索/监控状态
  private Button reset_button, search_button;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.galnovex_activity_monitor_list_main);
    // The order matters: initData writes into views found by initView, initFragment reads
    // monitor_mark and filter_bundle set by initData, and doActionSelect writes counts into the
    // tab custom views that initFragment creates.
    initView();
    initData();
    initFragment();
    initListener();
    doActionSelect();
  }

  private void initView() {
    tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
    left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
    right_title = (TextView) findViewById(R.id.bl_iha_right_title);
    // The right title becomes the filter entry; its click handler, set in initData, opens the
    // drawer.
    right_title.setVisibility(View.VISIBLE);
    right_title.setText(R.string.yy_basis_filter);//筛选

    head_tablayout = (TabLayout) findViewById(R.id.yy_bmp_galnovex_monitor_icfc_tablayout);
    viewPager = (BaseViewPager) findViewById(R.id.yy_bmp_monitor_icfc_viewpager);
    monitor_status_recyclerview = (RecyclerView) findViewById(R.id.yy_bmp_monitor_status_recyclerview);
    mDrawerLayout = (DrawerLayout) findViewById(R.id.yy_bmp_monitor_drawer_layout);
    reset_button = (Button) findViewById(R.id.yy_bmp_monitor_reset);//重置
    search_button = (Button) findViewById(R.id.yy_bmp_monitor_sure);//确定/查询

  }

  private void initData() {
    // The intent must carry extra_monitor_mark, since it is compared with equals here and
    // throughout; a value outside 1 to 6 leaves the title prefix empty and builds no pages.
    monitor_mark = getIntent().getStringExtra("extra_monitor_mark");
    extra_employee_code = getIntent().getStringExtra("extra_employee_code");
    String title = "";
    if (monitor_mark.equals("1")) {
      title = "待跟进线索";
    } else if (monitor_mark.equals("4")) {
      title = "待跟进潜客";
    } else if (monitor_mark.equals("6")) {
      title = "待回访";
    } else if (monitor_mark.equals("5")) {
      title = "待交车";
    } else if (monitor_mark.equals("3")) {
      title = "邀约进店";
    } else if (monitor_mark.equals("2")) {
      title = "待补充客流";
    }
    // The title joins the mark's label and the employee name, e.g. mark "4" and name N give
    // "待跟进潜客-N".
    tv_center_title.setText(title + "-" + getIntent().getStringExtra("extra_employee_name"));
    left_back.setVisibility(View.VISIBLE);

    //构造查询条件bundle
    if (filter_bundle == null) {
      filter_bundle = new Bundle();
    }
    // Starts from an empty status filter, so the first count request and first page load cover all
    // statuses for this employee.
    filter_bundle.clear();
    filter_bundle.putString("employee_code", extra_employee_code);
    filter_bundle.putString("monitor_Status", "");

    GalnoVexListFilterPojo filter_pojo = null;
    filter_pojo = new GalnoVexListFilterPojo();
    // These codes are what monitor_Status carries; the names are what the drawer shows.
    filter_pojo.setCode("1001");
    filter_pojo.setName("逾期");
    filter_cluestatus_data.add(filter_pojo);
    filter_pojo = new GalnoVexListFilterPojo();
    filter_pojo.setCode("1002");
    filter_pojo.setName("正常");
    filter_cluestatus_data.add(filter_pojo);
    filter_pojo = new GalnoVexListFilterPojo();
    filter_pojo.setCode("1003");
    filter_pojo.setName("逾期完成");
    filter_cluestatus_data.add(filter_pojo);
    filter_pojo = new GalnoVexListFilterPojo();
    filter_pojo.setCode("1004");
    filter_pojo.setName("正常完成");
    filter_cluestatus_data.add(filter_pojo);

    filter_monitorstatus_adapter = new GalnoVexListFilterAdapter(R.layout.galnovex_item_filter_list, filter_cluestatus_data);
    /*添加GridLayoutManager布局*/
    monitor_status_recyclerview.setLayoutManager(new GridLayoutManager(GalnoVexBusinessMonitorMainActivity.this, 3));
    monitor_status_recyclerview.setAdapter(filter_monitorstatus_adapter);

    right_title.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //如果抽屉没有打开，就打开
        if (!mDrawerLayout.isDrawerOpen(Gravity.END)) {
          mDrawerLayout.openDrawer(Gravity.END);
        }
      }
    });

    filter_monitorstatus_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The bounds and null check guards the adapter position; toggling only flips the checked
        // flag and redraws, and the query is not changed until search is pressed.
        if (position >= 0 && position < filter_cluestatus_data.size() && filter_cluestatus_data.get(position) != null) {
          filter_cluestatus_data.get(position).setCheckd(!filter_cluestatus_data.get(position).isCheckd());
          adapter.notifyDataSetChanged();
        }
      }
    });

    //重置
    reset_button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Reset unchecks every option, clears monitor_Status, closes the drawer, re-fetches the
        // tab counts without a status filter and reloads only the page currently shown; the other
        // page is not refreshed here.
        for (GalnoVexListFilterPojo filter_pojo : filter_cluestatus_data) {
          filter_pojo.setCheckd(false);
        }
        filter_monitorstatus_adapter.notifyDataSetChanged();
        filter_bundle.putString("monitor_Status", "");
        mDrawerLayout.closeDrawers();
        doActionSelect();
        // getCurrentItem gives the index of the visible page, which is also its index in
        // fragment_list.
        fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
      }
    });

    //查询，重构查询条件
    search_button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //修正监控状态的参数
        if (filter_cluestatus_data.size() > 0) {
          String filter_status = "";
          for (GalnoVexListFilterPojo filter_pojo : filter_cluestatus_data) {
            if (filter_pojo.isCheckd()) {
              filter_status = filter_status + filter_pojo.getCode() + ",";
            }
          }
          if (BL_StringUtil.isValidString(filter_status)) {
            filter_bundle.putString("monitor_Status", filter_status.substring(0, filter_status.length() - 1));
          } else {
            filter_bundle.putString("monitor_Status", "");
          }
        }
        mDrawerLayout.closeDrawers();
        // Counts are re-requested with the new filter first, then only the visible page is told to
        // reload.
        doActionSelect();
        fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
      }
    });


  }

  private void initFragment() {
    // Both lists are emptied first so pages and titles rebuild from scratch; title_list must stay
    // in step with fragment_list because the tab loop below reads titles by pager index.
    if (fragment_list == null) {
      fragment_list = new ArrayList<>();
    }
    if (null != fragment_list) {
      fragment_list.clear();
    }
    if (title_list == null) {
      title_list = new ArrayList<>();
    }
    if (null != title_list) {
      title_list.clear();
    }
    GalnoVexClueMonitorFragment clue_fragment = null;
    GalnoVexMonitorCusWholeListFragment cus_fragment = null;
    GalnoVexMonitorFlowListFragment flow_fragment = null;
    GalnoVexMonitorCusToshopListFragment toshop_fragment = null;
    GalnoVexMonitorOrderDeliveryListFragment cardelivery_fragment = null;
    GalnoVexMonitorOrderVisitagainListFragment return_fragment = null;
    // Every mark follows the same pattern: a page with fragment code 1 for the pending items and a
    // page with code 2 for the total, both given filter_bundle as arguments and paired with two
    // titles.
    if (monitor_mark.equals("1")) {
      /*待跟进线索、总线索*/
      clue_fragment = new GalnoVexClueMonitorFragment();
      clue_fragment.setFragmentCode(1);
      clue_fragment.setArguments(filter_bundle);
      fragment_list.add(clue_fragment);
      title_list.add("待跟进");
      clue_fragment = new GalnoVexClueMonitorFragment();
      clue_fragment.setFragmentCode(2);
      clue_fragment.setArguments(filter_bundle);
      fragment_list.add(clue_fragment);
      title_list.add("总线索");
    } else if (monitor_mark.equals("4")) {
      /*待跟进潜客、总潜客*/
      cus_fragment = new GalnoVexMonitorCusWholeListFragment();
      cus_fragment.setFragmentCode(1);
      cus_fragment.setArguments(filter_bundle);
      fragment_list.add(cus_fragment);
      title_list.add("待跟进");
      cus_fragment = new GalnoVexMonitorCusWholeListFragment();
      cus_fragment.setFragmentCode(2);
      // Here the second page is added before its arguments are set; both steps finish before the
      // adapter is built, so the order does not change the result.
      fragment_list.add(cus_fragment);
      cus_fragment.setArguments(filter_bundle);
      title_list.add("总潜客");
    } else if (monitor_mark.equals("6")) {
      /*待回访、总回访*/
      return_fragment = new GalnoVexMonitorOrderVisitagainListFragment();
      return_fragment.setFragmentCode(1);
      return_fragment.setArguments(filter_bundle);
      fragment_list.add(return_fragment);
      title_list.add("待回访");
      return_fragment = new GalnoVexMonitorOrderVisitagainListFragment();
      return_fragment.setFragmentCode(2);
      fragment_list.add(return_fragment);
      return_fragment.setArguments(filter_bundle);
      title_list.add("总回访");
    } else if (monitor_mark.equals("5")) {
      /*待交车、总交车*/
      cardelivery_fragment = new GalnoVexMonitorOrderDeliveryListFragment();
      cardelivery_fragment.setFragmentCode(1);
      cardelivery_fragment.setArguments(filter_bundle);
      fragment_list.add(cardelivery_fragment);
      title_list.add("待交车");
      cardelivery_fragment = new GalnoVexMonitorOrderDeliveryListFragment();
      cardelivery_fragment.setFragmentCode(2);
      fragment_list.add(cardelivery_fragment);
      cardelivery_fragment.setArguments(filter_bundle);
      title_list.add("总交车");
    } else if (monitor_mark.equals("3")) {
      /*邀约进店、总预计进店*/
      toshop_fragment = new GalnoVexMonitorCusToshopListFragment();
      toshop_fragment.setFragmentCode(1);
      toshop_fragment.setArguments(filter_bundle);
      fragment_list.add(toshop_fragment);
      title_list.add("待进店");
      toshop_fragment = new GalnoVexMonitorCusToshopListFragment();
      toshop_fragment.setFragmentCode(2);
      fragment_list.add(toshop_fragment);
      toshop_fragment.setArguments(filter_bundle);
      title_list.add("总预计进店");
    } else if (monitor_mark.equals("2")) {
      /*待补充客流、总客流*/
      flow_fragment = new GalnoVexMonitorFlowListFragment();
      flow_fragment.setFragmentCode(1);
      flow_fragment.setArguments(filter_bundle);
      fragment_list.add(flow_fragment);
      title_list.add("待补充");
      flow_fragment = new GalnoVexMonitorFlowListFragment();
      flow_fragment.setFragmentCode(2);
      fragment_list.add(flow_fragment);
      flow_fragment.setArguments(filter_bundle);
      title_list.add("总客流");
    }
    // setupWithViewPager creates one tab per page; each tab then gets a custom header view whose
    // title TextView the tab listener and count callbacks look up later.
    adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragment_list);
    viewPager.setAdapter(adapter);
    head_tablayout.setupWithViewPager(viewPager);
    for (int i = 0; i < head_tablayout.getTabCount(); i++) {
      // Inflated with no parent because setCustomView attaches it to the tab.
      View head = LayoutInflater.from(this).inflate(R.layout.library_base_item_head_tab, null);
      TextView tv = (TextView) head.findViewById(R.id.library_base_tv_item_head_tab_title);
      // The base title goes in now; count callbacks later replace it with the title plus a count.
      tv.setText(title_list.get(i));
      head_tablayout.getTabAt(i).setCustomView(head);
    }
  }

  private void initListener() {
    left_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // Toggles the selected state of the icon and title inside each tab's custom view so their
    // styling follows the current tab; reselection needs no change.
    head_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.library_base_iv_item_head_tab_img).setSelected(true);
        tab.getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title).setSelected(true);
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.library_base_iv_item_head_tab_img).setSelected(false);
        tab.getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title).setSelected(false);
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });

  }

  @Override
  public void onClick(View v) {
    // Finishes the screen when the clicked view is the back layout.
    if (v.getId() == R.id.bl_iha_left_back_layout) {
      finish();
    }
  }

  /**
   * Dispatches to the count request that matches monitor_mark; a mark outside 1 to 6 sends no
   * request and leaves the tab labels unchanged.
   */
  private void doActionSelect() {
    if (monitor_mark.equals("1")) {
      doActionClueGetCount();
    } else if (monitor_mark.equals("2")) {
      doActionFlowGetCount();
    } else if (monitor_mark.equals("3")) {
      doActionShopGetCount();
    } else if (monitor_mark.equals("4")) {
      doActionToFollowPotenCusGetCount();
    } else if (monitor_mark.equals("5")) {
      doActionDeliveryGetCount();
    } else if (monitor_mark.equals("6")) {
      doActionToFollowTrackingGetCount();
    }
  }

  /**
   * 获取待跟进线索数和总条数
   */

  public void doActionClueGetCount() {
    // The six count requests build the same map: flag "1", the employee code and the current
    // monitor_Status filter, which defaults to empty when the key is absent.
    Map<String, String> map = new HashMap<>();
    map.put("flag", "1");
    map.put("empNo", extra_employee_code);
    map.put("businessStatus", filter_bundle.getString("monitor_Status", ""));
    // The cookie and approle values returned by BL_SpUtil are passed with the map; the call runs
    // on a new thread and its results arrive on the main thread, because the callbacks update tab
    // views.
    NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
        .getBusinessToFollowClueTab(BL_SpUtil.getString(this, "cookie"), BL_SpUtil.getString(this, "approle"), map)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MySubscriber<NormalPojoResult<YyMonitorTabCountPojo>>() {
          @Override
          public void onNext(NormalPojoResult<YyMonitorTabCountPojo> pojo_result) {
            // Only a successful result with data updates the labels: tab 0 shows the pending count
            // and tab 1 the total, e.g. a pending count of 5 turns "待跟进" into "待跟进(5)". Any other
            // result leaves the labels as they were.
            if (null != pojo_result && pojo_result.isStatus() && null != pojo_result.getData()) {
              for (int i = 0; i < head_tablayout.getTabCount(); i++) {
                TextView tv = (TextView) head_tablayout.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
                if (0 == i) {
                  tv.setText(title_list.get(0) + "(" + pojo_result.getData().getToFollw() + ")");
                } else if (1 == i) {
                  tv.setText(title_list.get(1) + "(" + pojo_result.getData().getAllClue() + ")");
                }
              }
            }
          }

          @Override
          protected void onFail(ExceptionHandle.ResponeThrowable e) {
            // On failure every tab falls back to its base title, removing counts left by an
            // earlier response.
            for (int i = 0; i < head_tablayout.getTabCount(); i++) {
              TextView tv = (TextView) head_tablayout.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
              tv.setText(title_list.get(i) + "");
            }
          }
        });
  }

  /**
   * 获取待补充客流数和总条数
   */
  public void doActionFlowGetCount() {
    // Same request shape as the clue count but sent to the passenger-flow endpoint.
    Map<String, String> map = new HashMap<>();
    map.put("flag", "1");
    map.put("empNo", extra_employee_code);
    map.put("businessStatus", filter_bundle.getString("monitor_Status", ""));
    NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
        .getBusinessToFollowPassengerTab(BL_SpUtil.getString(this, "cookie"), BL_SpUtil.getString(this, "approle"), map)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MySubscriber<NormalPojoResult<YyMonitorTabCountPojo>>() {
          @Override
          public void onNext(NormalPojoResult<YyMonitorTabCountPojo> pojo_result) {
            // Tab 0 gets getToFollw and tab 1 gets getAllPassenger; other results leave the labels
            // untouched.
            if (null != pojo_result && pojo_result.isStatus() && null != pojo_result.getData()) {
              for (int i = 0; i < head_tablayout.getTabCount(); i++) {
                TextView tv = (TextView) head_tablayout.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
                if (0 == i) {
                  tv.setText(title_list.get(0) + "(" + pojo_result.getData().getToFollw() + ")");
                } else if (1 == i) {
                  tv.setText(title_list.get(1) + "(" + pojo_result.getData().getAllPassenger() + ")");
                }
              }
            }
          }

          @Override
          protected void onFail(ExceptionHandle.ResponeThrowable e) {
            // A failed request resets each tab to its plain title.
            for (int i = 0; i < head_tablayout.getTabCount(); i++) {
              TextView tv = (TextView) head_tablayout.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
              tv.setText(title_list.get(i) + "");
            }
          }
        });
  }

  /**
   * 获取邀约进店数和总条数
   */
  public void doActionShopGetCount() {
    // Same request shape, sent to the invitation endpoint.
    Map<String, String> map = new HashMap<>();
    map.put("flag", "1");
    map.put("empNo", extra_employee_code);
    map.put("businessStatus", filter_bundle.getString("monitor_Status", ""));
    NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
        .getBusinessToFollowInvitationTab(BL_SpUtil.getString(this, "cookie"), BL_SpUtil.getString(this, "approle"), map)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MySubscriber<NormalPojoResult<YyMonitorTabCountPojo>>() {
          @Override
          public void onNext(NormalPojoResult<YyMonitorTabCountPojo> pojo_result) {
            // Unlike the other counts, tab 0 here uses getToInvitation rather than getToFollw, and
            // tab 1 uses getAllInvitation.
            if (null != pojo_result && pojo_result.isStatus() && null != pojo_result.getData()) {
              for (int i = 0; i < head_tablayout.getTabCount(); i++) {
                TextView tv = (TextView) head_tablayout.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
                if (0 == i) {
                  tv.setText(title_list.get(0) + "(" + pojo_result.getData().getToInvitation() + ")");
                } else if (1 == i) {
                  tv.setText(title_list.get(1) + "(" + pojo_result.getData().getAllInvitation() + ")");
                }
              }
            }
          }

          @Override
          protected void onFail(ExceptionHandle.ResponeThrowable e) {
            // A failed request resets each tab to its plain title.
            for (int i = 0; i < head_tablayout.getTabCount(); i++) {
              TextView tv = (TextView) head_tablayout.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
              tv.setText(title_list.get(i) + "");
            }
          }
        });
  }

  /**
   * 获取待回访数和总条数
   */
  public void doActionToFollowTrackingGetCount() {
    // Same request shape, sent to the tracking endpoint that backs the revisit pages.
    Map<String, String> map = new HashMap<>();
    map.put("flag", "1");
    map.put("empNo", extra_employee_code);
    map.put("businessStatus", filter_bundle.getString("monitor_Status", ""));
    NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
        .getBusinessToFollowTrackingTab(BL_SpUtil.getString(this, "cookie"), BL_SpUtil.getString(this, "approle"), map)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MySubscriber<NormalPojoResult<YyMonitorTabCountPojo>>() {
          @Override
          public void onNext(NormalPojoResult<YyMonitorTabCountPojo> pojo_result) {
            // Tab 0 gets getToFollw and tab 1 gets getAllTracking.
            if (null != pojo_result && pojo_result.isStatus() && null != pojo_result.getData()) {
              for (int i = 0; i < head_tablayout.getTabCount(); i++) {
                TextView tv = (TextView) head_tablayout.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
                if (0 == i) {
                  tv.setText(title_list.get(0) + "(" + pojo_result.getData().getToFollw() + ")");
                } else if (1 == i) {
                  tv.setText(title_list.get(1) + "(" + pojo_result.getData().getAllTracking() + ")");
                }
              }
            }
          }

          @Override
          protected void onFail(ExceptionHandle.ResponeThrowable e) {
            // A failed request resets each tab to its plain title.
            for (int i = 0; i < head_tablayout.getTabCount(); i++) {
              TextView tv = (TextView) head_tablayout.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
              tv.setText(title_list.get(i) + "");
            }
          }
        });
  }

  /**
   * 获取待交车数和总条数
   */
  public void doActionDeliveryGetCount() {
    // Same request shape, sent to the car-confirmation endpoint that backs the delivery pages.
    Map<String, String> map = new HashMap<>();
    map.put("flag", "1");
    map.put("empNo", extra_employee_code);
    map.put("businessStatus", filter_bundle.getString("monitor_Status", ""));
    NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
        .getBusinessToFollowConfirmCarTab(BL_SpUtil.getString(this, "cookie"), BL_SpUtil.getString(this, "approle"), map)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MySubscriber<NormalPojoResult<YyMonitorTabCountPojo>>() {
          @Override
          public void onNext(NormalPojoResult<YyMonitorTabCountPojo> pojo_result) {
            // Tab 0 gets getToFollw and tab 1 gets getAllConfirmCar.
            if (null != pojo_result && pojo_result.isStatus() && null != pojo_result.getData()) {
              for (int i = 0; i < head_tablayout.getTabCount(); i++) {
                TextView tv = (TextView) head_tablayout.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
                if (0 == i) {
                  tv.setText(title_list.get(0) + "(" + pojo_result.getData().getToFollw() + ")");
                } else if (1 == i) {
                  tv.setText(title_list.get(1) + "(" + pojo_result.getData().getAllConfirmCar() + ")");
                }
              }
            }
          }

          @Override
          protected void onFail(ExceptionHandle.ResponeThrowable e) {
            // A failed request resets each tab to its plain title.
            for (int i = 0; i < head_tablayout.getTabCount(); i++) {
              TextView tv = (TextView) head_tablayout.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
              tv.setText(title_list.get(i) + "");
            }
          }
        });
  }

  /**
   * 获取待跟进潜客数和总条数
   */
  public void doActionToFollowPotenCusGetCount() {
    // Same request shape, sent to the potential-customer endpoint.
    Map<String, String> map = new HashMap<>();
    map.put("flag", "1");
    map.put("empNo", extra_employee_code);
    map.put("businessStatus", filter_bundle.getString("monitor_Status", ""));
    NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
        .getBusinessToFollowPotenCusTab(BL_SpUtil.getString(this, "cookie"), BL_SpUtil.getString(this, "approle"), map)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MySubscriber<NormalPojoResult<YyMonitorTabCountPojo>>() {
          @Override
          public void onNext(NormalPojoResult<YyMonitorTabCountPojo> pojo_result) {
            // Tab 0 gets getToFollw and tab 1 gets getAllPotenCus; the loop only labels the first
            // two tabs, which is all initFragment creates.
            if (null != pojo_result && pojo_result.isStatus() && null != pojo_result.getData()) {
              for (int i = 0; i < head_tablayout.getTabCount(); i++) {
                TextView tv = (TextView) head_tablayout.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
                if (0 == i) {
                  tv.setText(title_list.get(0) + "(" + pojo_result.getData().getToFollw() + ")");
                } else if (1 == i) {
                  tv.setText(title_list.get(1) + "(" + pojo_result.getData().getAllPotenCus() + ")");
                }
              }
            }
          }

          @Override
          protected void onFail(ExceptionHandle.ResponeThrowable e) {
            // A failed request resets each tab to its plain title.
            for (int i = 0; i < head_tablayout.getTabCount(); i++) {
              TextView tv = (TextView) head_tablayout.getTabAt(i).getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title);
              tv.setText(title_list.get(i) + "");
            }
          }
        });
  }

}
