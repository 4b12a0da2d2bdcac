/*
 * Shows a title bar with a back button above a pager of three reception-list fragments, each tab
 * using a custom view whose image and title follow the selected state. On creation, and again
 * after a handled activity result, one count request runs in the background. Its main-thread
 * callback rewrites every tab title from the stored base titles, so counts never pile up.
 * Selection flags are set only by this class's listener, which is registered after the pager is
 * linked, so the first tab has to be marked by hand. Pending count requests are disposed in
 * onDestroy.
 */
package com.galnovex.baojun.business.business_cus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.adapter.MainFragmentPagerAdapter;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.widget.BaseViewPager;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.InviteInshopListCountPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_cus.fragment.GalnoVexCusToshopListFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen with three reception tabs (today, next day, future). Each tab is a
 * GalnoVexCusToshopListFragment told its tab by code 1, 2 or 3. Each tab title gets a count appended
 * once the server answers.
 */
public class GalnoVexCusToshopListActivity extends BL_BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    private TextView tv_center_title;
    private RelativeLayout left_back;
    private BaseViewPager viewPager;
    private TabLayout head_tablayout;


    /**
     * Fragments and titles are kept in the same order, so index i is tab i; doActionGetCount
     * relies on this order to pair each count with its tab.
     */
    private List<BL_BaseFragment> fragment_list;
    private List<String> title_list;
    private MainFragmentPagerAdapter adapter;
    /**
     * Holds every count request so onDestroy can cancel them before their callbacks touch the tab
     * views.
     */
    private final CompositeDisposable countDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_cus_toshop_list);
        initView();
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        tv_center_title.setText(getResources().getString(R.string.module_flow_activity_invite_inshop_title));
        initFragmentAndTab();
        doActionGetCount();
        // The listener was added after setupWithViewPager had already selected the first tab, so
        // that selection never reached onTabSelected. If the pager is elsewhere, moving it to 0
        // fires the listener; if it is already at 0 nothing would fire, so the method is called
        // directly.
        if(viewPager.getCurrentItem()!=0){
            viewPager.setCurrentItem(0);
        }else {
            onTabSelected(head_tablayout.getTabAt(0));
        }
    }

    private void initView(){
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        left_back = findViewById(R.id.bl_iha_left_back_layout);
        head_tablayout = findViewById(R.id.yy_bmp_cus_actl_tablayout);
        viewPager = findViewById(R.id.yy_bmp_cus_actl_viewpager);
    }

    /**
     * 初始化Fragment和tab
     */
    private void initFragmentAndTab(){
        fragment_list = new ArrayList<>();
        title_list = new ArrayList<>();

        //本日接待
        GalnoVexCusToshopListFragment fragment1 = new GalnoVexCusToshopListFragment();
        // Codes 1, 2 and 3 match list positions 0, 1 and 2, the same positions used for titles and
        // counts.
        fragment1.setFragmentCode(1);
        fragment_list.add(fragment1);
        title_list.add(getResources().getString(R.string.module_flow_activity_invite_inshop_day));
        //次日接待
        GalnoVexCusToshopListFragment fragment2 = new GalnoVexCusToshopListFragment();
        fragment2.setFragmentCode(2);
        fragment_list.add(fragment2);
        title_list.add(getResources().getString(R.string.module_flow_activity_invite_inshop_tomorrow));
        //未来接待
        GalnoVexCusToshopListFragment fragment3 = new GalnoVexCusToshopListFragment();
        fragment3.setFragmentCode(3);
        fragment_list.add(fragment3);
        title_list.add(getResources().getString(R.string.module_flow_activity_invite_inshop_future));

        adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(),fragment_list);
        viewPager.setAdapter(adapter);
        // Linking the pager builds the tabs, so custom views can only be attached after this call;
        // the loop below indexes title_list by tab position and needs at least as many titles as
        // tabs.
        head_tablayout.setupWithViewPager(viewPager);
        for(int i=0;i<head_tablayout.getTabCount();i++){
            View view = LayoutInflater.from(this).inflate(R.layout.library_base_item_head_tab,null);
            ((TextView)view.findViewById(R.id.library_base_tv_item_head_tab_title)).setText(title_list.get(i));
            head_tablayout.getTabAt(i).setCustomView(view);
        }
        // Registered last, once every tab has a custom view; onTabSelected and onTabUnselected
        // read that view without a null check.
        head_tablayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.bl_iha_left_back_layout){
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both handled request codes do the same thing: reload the counts, then fully refresh only
        // the fragment now on screen, leaving the other tabs untouched. Any other result, or a
        // result that is not RESULT_OK, is ignored.
        if(resultCode == RESULT_OK && requestCode == AppConstant.GOTO_TOSHOP_ASSIGN){
            doActionGetCount();
            fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL,null);//根据当前项刷新当前列表
        }else if(resultCode == RESULT_OK && requestCode == 51309){
            doActionGetCount();
            fragment_list.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL,null);//根据当前项刷新当前列表
        }
    }

    public void doActionGetCount(){
        // Cookie and role are read from shared preferences on every call. The request runs on a
        // new thread and the result is handled on the main thread, where the tab views may be
        // changed.
        countDisposables.add(NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .getInvitationResumeCount(BL_SpUtil.getString(this, "cookie"),
                        BL_SpUtil.getString(this, "approle"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<InviteInshopListCountPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<InviteInshopListCountPojo> result) throws Exception {
                        if(result!=null){
                            // A false status or missing data leaves the titles as they are. Each
                            // title is rebuilt from title_list, not from the text on screen: base
                            // title "Today" with todayCount 5 becomes "Today(5)", and a later
                            // count of 7 gives "Today(7)", not "Today(5)(7)".
                            if(result.isStatus() && result.getData()!=null){
                                for(int i=0;i<head_tablayout.getTabCount();i++){
                                    View view = head_tablayout.getTabAt(i).getCustomView();
                                    TextView tv_title = view.findViewById(R.id.library_base_tv_item_head_tab_title);
                                    if(i==0){
                                        tv_title.setText(title_list.get(0)+"("+result.getData().getTodayCount()+")");
                                    }else if(i==1){
                                        // The second tab takes its number from getYesterCount.
                                        tv_title.setText(title_list.get(1)+"("+result.getData().getYesterCount()+")");
                                    }else if(i==2){
                                        tv_title.setText(title_list.get(2)+"("+result.getData().getFuturnCount()+")");
                                    }
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        // On failure any counts shown earlier are dropped and every tab returns to
                        // its plain base title.
                        for(int i=0;i<head_tablayout.getTabCount();i++){
                            View view = head_tablayout.getTabAt(i).getCustomView();
                            TextView tv_title = view.findViewById(R.id.library_base_tv_item_head_tab_title);
                            if(i==0){
                                tv_title.setText(""+title_list.get(0));
                            }else if(i==1){
                                tv_title.setText(""+title_list.get(1));
                            }else if(i==2){
                                tv_title.setText(""+title_list.get(2));
                            }
                        }
                    }
                }));

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Marks both child views selected so any state-dependent drawable or color in the tab
        // layout switches over.
        tab.getCustomView().findViewById(R.id.library_base_iv_item_head_tab_img).setSelected(true);
        tab.getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title).setSelected(true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Reverses onTabSelected for the tab that loses selection.
        tab.getCustomView().findViewById(R.id.library_base_iv_item_head_tab_img).setSelected(false);
        tab.getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title).setSelected(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops a count response that arrives after destruction from
        // writing into the views of a finished screen; after dispose, any further add is disposed
        // at once.
        countDisposables.dispose();
        super.onDestroy();
    }
}
