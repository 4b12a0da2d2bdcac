package com.galnovex.baojun.business.business_main.xs.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.project.baselibrary.common.BL_Configure;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.widget.BaseViewPager;
import com.galnovex.baojun.appbasis.network.bean.YyMessageCountPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.adapter.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Message centre with two tabs, messages and notices. Tab titles gain unread counts once a
 * YyMessageCountPojo arrives through refreshLayout.
 */
public class GalnoVexMsgFragment extends BL_BaseFragment {

    private View rootView;

    private TabLayout mTabLayout;
    private BaseViewPager mBaseViewPager;
    private List<BL_BaseFragment> mListFragment = new ArrayList<>();
    private List<String> mListTitle = new ArrayList<>();
    private TabFragmentAdapter tabFragmentAdapter;
    /**
     * 未读消息 和 未读公告 数量 pojo
     */
    private YyMessageCountPojo    messageCountPojo;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view is kept across view recreation, so tabs and child fragments are built only
        // once. Running initfragment again would add duplicates to both lists.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_message_center_main, container, false);
            initView(rootView);
            initfragment();
        }
        return rootView;
    }

    /**
     * 初始化控件
     *
     * @param rootView
     */
    private void initView(View rootView) {

        mTabLayout = (TabLayout) rootView.findViewById(R.id.fragment_message_head_tab_layout);
        mBaseViewPager = (BaseViewPager) rootView.findViewById(R.id.fragment_message_view_pager);
    }

    /**
     * 初始化Fragment
     */
    private void initfragment() {

        GalnoVexMsgMessageFragment fragment = new GalnoVexMsgMessageFragment();
        mListFragment.add(fragment);
        GalnoVexMsgNoticeFragment fragment1 = new GalnoVexMsgNoticeFragment();
        mListFragment.add(fragment1);
        // Title order must match mListFragment: index 0 is messages and index 1 is notices. The
        // count updates rely on this order.
        mListTitle.add(getString(R.string.yy_basis_main_bottomtab_msg));
        mListTitle.add(getString(R.string.yy_basis_main_bottomtab_notice));

        mTabLayout.addTab(mTabLayout.newTab().setText(mListTitle.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mListTitle.get(1)));
        mTabLayout.setTabIndicatorFullWidth(false);
        //初始化ViewPager适配器，
        tabFragmentAdapter = new TabFragmentAdapter(getChildFragmentManager(), mListFragment, mListTitle);
        mBaseViewPager.setAdapter(tabFragmentAdapter);
        //TabLayout关联ViewPager
        mTabLayout.setupWithViewPager(mBaseViewPager);
    }

    @Override
    protected void onFragmentFirstVisible() {

        // Counts stay null until refreshLayout delivers them, so the first showing may have plain
        // titles.
        if (messageCountPojo!=null&&mTabLayout.getTabCount() > 1 && mListTitle.size() > 1) {
            mTabLayout.getTabAt(0).setText(mListTitle.get(0)+"("+messageCountPojo.getWeiDuXiaoXi()+")");
            mTabLayout.getTabAt(1).setText(mListTitle.get(1)+"("+messageCountPojo.getWeiDuGongGao()+")");
        }
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

        if (isVisible && messageCountPojo!=null&& mTabLayout.getTabCount() > 1 && mListTitle.size() > 1) {
            mTabLayout.getTabAt(0).setText(mListTitle.get(0)+"("+messageCountPojo.getWeiDuXiaoXi()+")");
            mTabLayout.getTabAt(1).setText(mListTitle.get(1)+"("+messageCountPojo.getWeiDuGongGao()+")");
        }

    }

    @Override
    public void refreshLayout(int event_code, Object extra_data) {

        // UI刷新动作
        if (event_code == BL_Configure.BL_FRAGMENT_REFRESH_ALL && extra_data != null && extra_data instanceof YyMessageCountPojo) {
            // Stored even while hidden. Titles are updated now if the fragment is visible,
            // otherwise on the next visibility change.
            messageCountPojo = (YyMessageCountPojo) extra_data;
        }
        // Runs for any event code, reapplying the last stored counts.
        if (isFragmentVisible() && messageCountPojo != null && mTabLayout.getTabCount() > 1 && mListTitle.size() > 1) {
            mTabLayout.getTabAt(0).setText(mListTitle.get(0)+"("+messageCountPojo.getWeiDuXiaoXi()+")");
            mTabLayout.getTabAt(1).setText(mListTitle.get(1)+"("+messageCountPojo.getWeiDuGongGao()+")");
        }
    }
}
