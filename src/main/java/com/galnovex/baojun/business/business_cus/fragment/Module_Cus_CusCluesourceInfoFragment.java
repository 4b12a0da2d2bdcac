/*
 * Shows the clue-source list of the customer whose details the hosting detail activity holds,
 * switching between the list and an empty-state layout. The fragment owns one list, which it
 * shares with GalnoVexCusSourceInfoAdapter. It reloads that list on first visibility, each time it
 * becomes visible again, and on a refresh-all event: it clears the list, copies the source list
 * from whichever of GalnoVexCusDetailFollowActivity or GalnoVexCusDetailActivity hosts it, then
 * calls fillLayout. fillLayout uses the views and adapter created in onCreateView, so those paths
 * rely on the view having been created.
 */
package com.galnovex.baojun.business.business_cus.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.bean.CusDetailBean;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDetailActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDetailFollowActivity;
import com.galnovex.baojun.business.business_cus.adapter.GalnoVexCusSourceInfoAdapter;

import java.util.ArrayList;
import java.util.List;

public class Module_Cus_CusCluesourceInfoFragment extends BL_BaseFragment {

    /**
     * Holds a reference to this same fragment, used only to reach the hosting activity.
     */
    private Module_Cus_CusCluesourceInfoFragment fragment = this;
    private RelativeLayout none_layout;
    private LinearLayout content_layout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private GalnoVexCusSourceInfoAdapter adapter;
    /**
     * The adapter receives this same list instance, so it must be changed in place with clear and
     * addAll. Assigning a new list would leave the adapter showing the old one.
     */
    private List<CusDetailBean.SourseListBean> data = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.galnovex_fragment_cus_sourceinfo, container, false);
        none_layout = view.findViewById(R.id.module_cus_fragment_cus_cluesource_none_layout);
        content_layout = view.findViewById(R.id.module_cus_fragment_cus_cluesource_content_layout);
        recyclerView = view.findViewById(R.id.module_cus_fragment_cus_cluesource_recyclerview);
        // Because the adapter shares the field list, later reloads appear once fillLayout calls
        // notifyDataSetChanged.
        adapter = new GalnoVexCusSourceInfoAdapter(R.layout.galnovex_item_cus_sourceinfo, data);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void refreshLayout(int eventCode, Object eventData) {
        // Only the refresh-all code is handled; any other event code does nothing.
        switch (eventCode) {
            // customer details loaded
            case BL_Configure.BL_FRAGMENT_REFRESH_ALL:
                // The list is cleared first so that repeated refreshes do not append duplicate
                // entries. If the host is neither detail activity, or the details, their data or
                // the source list is null, the list stays empty and the empty layout shows.
                data.clear();
                if (fragment.getActivity() instanceof GalnoVexCusDetailFollowActivity) {
                    // This local variable shadows the field of the same name, which is why the
                    // copy goes through this.data.
                    CusDetailBean data = ((GalnoVexCusDetailFollowActivity) fragment.getActivity()).
                            getCus_details_data();
                    if (data != null && data.getData() != null && data.getData().getSourseList() != null) {
                        this.data.addAll(data.getData().getSourseList());
                    }
                } else if (fragment.getActivity() instanceof GalnoVexCusDetailActivity) {
                    CusDetailBean data = ((GalnoVexCusDetailActivity) fragment.getActivity()).
                            getCus_details_data();
                    if (data != null && data.getData() != null && data.getData().getSourseList() != null) {
                        this.data.addAll(data.getData().getSourseList());
                    }
                }
                fillLayout();
                break;
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        // The first visibility runs the same reload as the refresh-all event.
        data.clear();
        if (fragment.getActivity() instanceof GalnoVexCusDetailFollowActivity) {
            CusDetailBean data = ((GalnoVexCusDetailFollowActivity) fragment.getActivity()).
                    getCus_details_data();
            if (data != null && data.getData() != null && data.getData().getSourseList() != null) {
                this.data.addAll(data.getData().getSourseList());
            }
        } else if (fragment.getActivity() instanceof GalnoVexCusDetailActivity) {
            CusDetailBean data = ((GalnoVexCusDetailActivity) fragment.getActivity()).
                    getCus_details_data();
            if (data != null && data.getData() != null && data.getData().getSourseList() != null) {
                this.data.addAll(data.getData().getSourseList());
            }
        }
        fillLayout();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Becoming hidden changes nothing. Each time the fragment is shown again, it reloads
        // whatever details the activity holds at that moment.
        if (isVisible) {
            data.clear();
            if (fragment.getActivity() instanceof GalnoVexCusDetailFollowActivity) {
                CusDetailBean data = ((GalnoVexCusDetailFollowActivity) fragment.getActivity()).
                        getCus_details_data();
                if (data != null && data.getData() != null && data.getData().getSourseList() != null) {
                    this.data.addAll(data.getData().getSourseList());
                }
            } else if (fragment.getActivity() instanceof GalnoVexCusDetailActivity) {
                CusDetailBean data = ((GalnoVexCusDetailActivity) fragment.getActivity()).
                        getCus_details_data();
                if (data != null && data.getData() != null && data.getData().getSourseList() != null) {
                    this.data.addAll(data.getData().getSourseList());
                }
            }
            fillLayout();
        }
    }

    private void fillLayout() {
        // For example, three sources hide the empty layout and show the list, while zero sources
        // show the empty layout and hide the list.
        if (data != null && data.size() > 0) {
            none_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
        } else {
            none_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        }
        // The adapter is notified in both branches, so a list that became empty also clears the
        // rows it showed before.
        adapter.notifyDataSetChanged();
    }
}
