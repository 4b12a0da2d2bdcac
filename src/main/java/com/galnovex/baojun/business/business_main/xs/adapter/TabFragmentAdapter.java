/*
 * Serves a ViewPager from a fragment list and a parallel title list that the caller owns. The page
 * count comes from the fragment list alone, so a shorter title list just leaves the later tabs
 * blank.
 */
package com.galnovex.baojun.business.business_main.xs.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.project.baselibrary.common.extend.BL_BaseFragment;

import java.util.List;

/**
 * Pager adapter of tabbed pages: page i shows fragment i under title i, the title that
 * TabLayout.setupWithViewPager puts on tab i.
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {

    private final List<BL_BaseFragment> fragmentList;
    private final List<String> titleList;

    public TabFragmentAdapter(FragmentManager fm, List<BL_BaseFragment> fragmentList, List<String> titleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        // There is no bounds check here because the pager only asks for positions below getCount,
        // and getCount is 0 when the fragment list is null.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title list or an index past its end gives an empty label instead of an
        // exception. For example, three fragments with two titles gives tab 2 an empty title.
        if (titleList == null || position < 0 || position >= titleList.size()) {
            return "";
        }
        return titleList.get(position);
    }
}
