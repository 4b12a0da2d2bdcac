/*
 * Shows the shop history list held by the clue detail object passed in the fragment arguments. The
 * object is read once at attach time, and onCreateView builds the adapter on its shop history
 * list. The refresh, first-display and visible callbacks each only pick between the empty
 * placeholder and the list, then redraw the adapter. No network request is made here.
 */
package com.galnovex.baojun.business.business_clue.fragment;

import android.content.Context;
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
import com.galnovex.baojun.appbasis.network.bean.YyClueDetailsPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_clue.adapter.GalnoVexClueShopInfoAdapter;

//线索-4s店信息Fragment
public class GalnoVexClueShopInfoFragment extends BL_BaseFragment {

    private GalnoVexClueShopInfoFragment fragment = this;
    /**
     * Clue detail from the arguments. onCreateView swaps a null object, or one whose shop history
     * list is null, for a new YyClueDetailsPojo.
     */
    private YyClueDetailsPojo page_data;
    private GalnoVexClueShopInfoAdapter adapter;

    /**
     * content_layout and none_layout are shown one at a time, depending on whether the shop
     * history has rows.
     */
    private LinearLayout content_layout;
    private RecyclerView recyclerView;
    private RelativeLayout none_layout;

    /**
     * Expects an arguments bundle with a serializable YyClueDetailsPojo under clue_detail_pojo; a
     * missing key leaves page_data null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        page_data = (YyClueDetailsPojo) getArguments().getSerializable("clue_detail_pojo");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.galnovex_fragment_clue_shopinfo, container, false);

        initView(view);

        // The adapter gets this object's list, and later refreshes never replace page_data; they
        // only re-check the list and notify the adapter.
        if (page_data == null || page_data.getShopHistoryList() == null) {
            page_data = new YyClueDetailsPojo();
        }

        //初始化适配器
        adapter = new GalnoVexClueShopInfoAdapter(fragment.getContext(), page_data.getShopHistoryList());

        //初始化RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        return view;
    }

    private void initView(View view) {
        content_layout = (LinearLayout) view.findViewById(R.id.yy_bmp_clue_fclsh_content_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.yy_bmp_clue_fclsh_recyclerview);
        none_layout = (RelativeLayout) view.findViewById(R.id.yy_bmp_clue_fclsh_none_layout);
    }

    /**
     * Only BL_FRAGMENT_REFRESH_ALL is handled. The data argument is not read, so the check uses
     * page_data as set at attach time.
     */
    @Override
    public void refreshLayout(int code, Object data) {
        switch (code) {
            case BL_Configure.BL_FRAGMENT_REFRESH_ALL://接收到线索详情数据刷新页面
                if (page_data != null
                        && page_data.getShopHistoryList() != null
                        && page_data.getShopHistoryList().size() > 0) {

                    none_layout.setVisibility(View.GONE);
                    content_layout.setVisibility(View.VISIBLE);
                } else {
                    none_layout.setVisibility(View.VISIBLE);
                    content_layout.setVisibility(View.GONE);
                }

                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * On first display, runs the same empty-or-content check. It dereferences adapter, so
     * onCreateView must already have run.
     */
    @Override
    protected void onFragmentFirstVisible() {
        if (page_data != null
                && page_data.getShopHistoryList() != null
                && page_data.getShopHistoryList().size() > 0) {

            none_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
        } else {
            none_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Repeats the check each time the fragment becomes visible; becoming hidden changes nothing.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (page_data != null
                    && page_data.getShopHistoryList() != null
                    && page_data.getShopHistoryList().size() > 0) {

                none_layout.setVisibility(View.GONE);
                content_layout.setVisibility(View.VISIBLE);
            } else {
                none_layout.setVisibility(View.VISIBLE);
                content_layout.setVisibility(View.GONE);
            }

            adapter.notifyDataSetChanged();
        }
    }
}
