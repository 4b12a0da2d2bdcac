/*
 * Shows two fragment tabs and two consultant pickers that filter them. Both pickers open
 * Module_Common_Consultant_ChangeActivity and return a ConsultantMultiplePojo to onActivityResult.
 * That method puts the names in a label and the ids in the shared params map: "new_employee_no"
 * for the first picker, "primary_employee_no" for the second. The two public getters expose these
 * ids. A primary result refreshes the visible tab's fragment and reloads per-tab counts into the
 * tab titles. Switching tabs clears the new-consultant selection and sets the change key sent to
 * the first picker.
 */
package com.galnovex.baojun.business.business_clue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.adapter.MainFragmentPagerAdapter;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.ConsultantMultiplePojo;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.widget.BaseViewPager;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyQuickOwnerChangeCountPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_clue.fragment.Module_Clue_MB_DimissionPersonFragment;
import com.galnovex.baojun.business.business_clue.fragment.Module_Cus_MB_DimissionPersonFragment;
import com.galnovex.baojun.business.business_common.activity.Module_Common_Consultant_ChangeActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Module_Clue_MB_DimissionPersonActivity extends BL_BaseActivity implements View.OnClickListener{
    private TextView tv_center_title;
    private RelativeLayout left_back;

    private TabLayout mTabLayout;
    private BaseViewPager viewPager;
    private MainFragmentPagerAdapter adapter;
    private List<BL_BaseFragment> fragmentList;
    private List<String> title_list;

    private LinearLayout consultant_choose_click;
    private TextView consultant_choose_show;
    private LinearLayout person_list_consultant_content_layout;
    private TextView person_list_consultant;
    private LinearLayout sure_layout;
    /**
     * Last result of the first picker, sent back to it on each launch; replaced by an empty one on
     * every tab switch.
     */
    private ConsultantMultiplePojo consultantListPojo = new ConsultantMultiplePojo();
    /**
     * Last result of the second picker; while it holds ids, the first picker opens with change key
     * 9 and those ids as oldEmpNo.
     */
    private ConsultantMultiplePojo consultantDimissionListPojo = new ConsultantMultiplePojo();
    /**
     * Change key the first picker gets when no primary ids are held: 1 while tab 0 is shown, 3
     * otherwise.
     */
    private String severance_assignment_key= "1";
    /**
     * Filter ids keyed by new_employee_no and primary_employee_no; a missing key and a null value
     * both mean no selection.
     */
    private Map<String,String> params = new HashMap<>();
    /**
     * Collects the count requests so onDestroy can dispose them.
     */
    private CompositeDisposable countDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_clue_mb_dimission_person_main);
        // initView must run first, since the following calls and lines dereference the views it
        // looks up.
        initView();
        initListener();
        initFragmentAndTab();
        tv_center_title.setText(R.string.module_clue_mb_activity_act_change_list_title);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        // Forces tab 0, which matches the default change key 1.
        if(viewPager.getCurrentItem()!=0){
            viewPager.setCurrentItem(0);
        }
    }
    private void initListener() {
        consultant_choose_click.setOnClickListener(this);
        person_list_consultant_content_layout.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Leaving a tab drops the new-consultant choice from the label, params and pojo,
                // so it never carries over to the other tab. The primary choice is kept.
                consultant_choose_show.setText("");
                params.put("new_employee_no",null);
                consultantListPojo = new ConsultantMultiplePojo();

                // This only fires on an actual page change, so the initial tab 0 relies on the
                // field's default of 1.
                if(position==0){
                    severance_assignment_key = "1";
                }else{
                    severance_assignment_key = "3";
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        mTabLayout = (TabLayout) findViewById(R.id.module_cus_activity_review_cusfollow_list_tablayout);
        viewPager = (BaseViewPager) findViewById(R.id.module_cus_activity_review_cusfollow_list_viewpager);
        consultant_choose_click = (LinearLayout) findViewById(R.id.module_clue_mb_activity_clue_waitassign_list_consultant_content_layout);
        consultant_choose_show = (TextView) findViewById(R.id.module_clue_mb_activity_clue_waitassign_list_consultant);
        person_list_consultant_content_layout = (LinearLayout) findViewById(R.id.module_clue_mb_activity_dimission_person_list_consultant_content_layout);
        person_list_consultant = (TextView) findViewById(R.id.module_clue_mb_activity_dimission_person_list_consultant);
    }

    private void initFragmentAndTab() {
        fragmentList = new ArrayList<>();
        title_list = new ArrayList<>();
        // Page order fixes the tab index used elsewhere: index 0 is this fragment, index 1 the Cus
        // fragment.
        Module_Clue_MB_DimissionPersonFragment fragment1 = new Module_Clue_MB_DimissionPersonFragment();
        //传入标记
        fragment1.setFragmentCode(1);
        fragmentList.add(fragment1);
        title_list.add(getResources().getString(R.string.module_clue_mb_activity_dimission_person_approval));

        Module_Cus_MB_DimissionPersonFragment fragment2 = new Module_Cus_MB_DimissionPersonFragment();
        //传入标记
        fragment2.setFragmentCode(2);
        fragmentList.add(fragment2);
        title_list.add(getResources().getString(R.string.module_cus_mb_activity_dimission_person_approval));

        adapter= new MainFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);

        viewPager.setAdapter(adapter);
        // Builds one tab per adapter page, so the two titles below line up with tabs 0 and 1.
        mTabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            // Each tab gets a custom view whose title TextView doActionGetCount later rewrites
            // with counts.
            View view = LayoutInflater.from(this).inflate(R.layout.library_base_item_head_tab, null);
            //为tablayout添加view
            TextView textView = view.findViewById(R.id.library_base_tv_item_head_tab_title);
            textView.setText(title_list.get(i));
            mTabLayout.getTabAt(i).setCustomView(view);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        }else if(v.getId()==R.id.module_clue_mb_activity_clue_waitassign_list_consultant_content_layout){
            Intent intent = new Intent(this, Module_Common_Consultant_ChangeActivity.class);
            // With primary ids held, the picker runs in key 9 mode for those ids and the tab key
            // is ignored. Otherwise the current tab's key, 1 or 3, is sent.
            if(BL_StringUtil.isValidString(consultantDimissionListPojo.getConsultantIds())){
                //跳转标识
                intent.putExtra("consultant_change_key", "9");
                //变更人Id
                intent.putExtra("oldEmpNo", consultantDimissionListPojo.getConsultantIds());
            }else{
                intent.putExtra("consultant_change_key", severance_assignment_key);
            }
            // Passes the current choice so the picker receives what was last selected.
            intent.putExtra("consultantListPojo", consultantListPojo);
            startActivityForResult(intent, AppConstant.START_ACTIVITY_COMMON_CONSULTANT_MULTIPLE);
        }else if(v.getId() == R.id.module_clue_mb_activity_dimission_person_list_consultant_content_layout){
            Intent intent = new Intent(this, Module_Common_Consultant_ChangeActivity.class);
            // This picker gets its key under severance_assignment_key, not consultant_change_key,
            // and always with value 1.
            intent.putExtra("severance_assignment_key", "1");
            intent.putExtra("consultantListPojo", consultantDimissionListPojo);
            startActivityForResult(intent, AppConstant.START_ACTIVITY_COMMON_CONSULTANT_SEVERANCE_ASSIGNMENT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves every selection unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case AppConstant.START_ACTIVITY_COMMON_CONSULTANT_MULTIPLE:
                    consultantListPojo = (ConsultantMultiplePojo)data.getSerializableExtra("consultant_list");
                    // Zero selected consultants clears both the label and the target ids.
                    if (consultantListPojo != null && consultantListPojo.getConsultantCount() != 0) {
                        consultant_choose_show.setText(BL_StringUtil.toValidString(consultantListPojo.getConsultantNames()));
                        // The ids are stored but no refresh runs here; only a primary change
                        // triggers one.
                        params.put("new_employee_no",consultantListPojo.getConsultantIds());
                   } else {
                        consultant_choose_show.setText("");
                        params.put("new_employee_no",null);
                   }
                    break;
                case AppConstant.START_ACTIVITY_COMMON_CONSULTANT_SEVERANCE_ASSIGNMENT:
                    consultantDimissionListPojo = (ConsultantMultiplePojo) data.getSerializableExtra("consultant_list");
                    if (consultantDimissionListPojo != null && consultantDimissionListPojo.getConsultantCount() != 0) {
                        person_list_consultant.setText(BL_StringUtil.toValidString(consultantDimissionListPojo.getConsultantNames()));
                        params.put("primary_employee_no",consultantDimissionListPojo.getConsultantIds());
                        //修改筛选的数据的前提下刷新
                        fragmentList.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
                        doActionGetCount();
                    } else {
                        person_list_consultant.setText("");
                        params.put("primary_employee_no",null);
                        fragmentList.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL, null);
                        doActionGetCount();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取不同的列表数量
     */
    public void doActionGetCount() {

        // Sends the session cookie, role and current primary ids (null with no selection). The
        // request runs on a new thread and delivers on the main thread, since the callbacks edit
        // tab views.
        countDisposables.add(NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getQuickOwnerChangeCount(BL_SpUtil.getString(this,"cookie"), BL_SpUtil.getString(this,"approle"),
                        getPrimaryEmployeeNoData())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyQuickOwnerChangeCountPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyQuickOwnerChangeCountPojo> result) throws Exception {
                        if (result != null) {
                            // A false status or missing data leaves the titles as they were.
                            if (result.isStatus() && result.getData() != null) {
                                for(int i = 0 ; i < mTabLayout.getTabCount(); i++) {
                                    View view = mTabLayout.getTabAt(i).getCustomView();
                                    TextView textView = view.findViewById(R.id.library_base_tv_item_head_tab_title);
                                    // Tab 0 shows the clue count and tab 1 the gust count, e.g.
                                    // title T with clueCount 5 becomes T(5).
                                    if(i == 0) {
                                        textView.setText(title_list.get(0)
                                                + "(" + result.getData().getClueCount() + ")");
                                    } else if(i == 1) {
                                        textView.setText(title_list.get(1)
                                                + "(" + result.getData().getGustCount() + ")");
                                    }
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // On failure each title drops back to its bare text, removing any earlier
                        // count.
                        for(int i = 0; i < mTabLayout.getTabCount(); i++) {
                            View view = mTabLayout.getTabAt(i).getCustomView();
                            TextView textView = view.findViewById(R.id.library_base_tv_item_head_tab_title);
                            textView.setText("" + title_list.get(i));
                        }
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposing pending requests keeps their callbacks from touching views of a destroyed
        // activity.
        countDisposables.clear();
        super.onDestroy();
    }

    /**
     * This is null until a non-empty source selection is returned from the picker, and again after
     * the source selection is cleared.
     */
    public String getPrimaryEmployeeNoData(){
        return params.get("primary_employee_no");
    }

    /**
     * Ids from the first picker, or null before any non-empty choice and after each tab switch.
     */
    public String getNewEmployeeNoData(){
        return params.get("new_employee_no");
    }

}
