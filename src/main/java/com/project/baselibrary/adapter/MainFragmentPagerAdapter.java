package com.project.baselibrary.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.project.baselibrary.common.extend.BL_BaseFragment;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, one page each, in list order. The fragments
 * stay in the FragmentManager while the pager lives.
 */
public class MainFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<BL_BaseFragment> fragmentList;

    public MainFragmentPagerAdapter(FragmentManager fm, List<BL_BaseFragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
