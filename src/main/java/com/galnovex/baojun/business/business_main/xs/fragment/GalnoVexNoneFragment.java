/*
 * Placeholder fragment that only inflates galnovex_fragment_none. It leaves both BL_BaseFragment
 * visibility hooks empty, so it loads no data and reacts to nothing.
 */
package com.galnovex.baojun.business.business_main.xs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.galnovex.baojun.business.R;

/**
 * 空Fragment
 */
public class GalnoVexNoneFragment extends BL_BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.galnovex_fragment_none, container, false);
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }
}
