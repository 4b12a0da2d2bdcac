/*
 * Lists the receipt entries of one order detail record. onAttach takes a YyOrderDetailsPojo from
 * the "order_detail_pojo" argument. onCreateView binds the views and gives the pojo's
 * getReceiptInfoDto() to the adapter. On first visibility and on refreshLayout with
 * BL_FRAGMENT_REFRESH_ALL, the fragment shows either the empty placeholder or the list content,
 * depending on whether that list has entries, and then notifies the adapter.
 */
package com.galnovex.baojun.business.business_order.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.bean.YyOrderDetailsPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_order.adapter.GalnoVexOrderReceiptInfoListAdapter;

public class GalnoVexOrderReceiptInfoFragment extends BL_BaseFragment {

    private RelativeLayout none_layout;
    private LinearLayout content_layout;
    private RecyclerView recyclerView;
    private GalnoVexOrderReceiptInfoListAdapter adapter;
    /**
     * 页面资源
     */
    private YyOrderDetailsPojo page_data = new YyOrderDetailsPojo();

    private GalnoVexOrderReceiptInfoFragment fragment = this;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The pojo is taken only when the argument is present, non-null and of the expected type.
        // Otherwise the field-initialised instance stays.
        if (getArguments() != null && getArguments().containsKey("order_detail_pojo") && getArguments().getSerializable("order_detail_pojo") != null) {
            if (getArguments().getSerializable("order_detail_pojo") instanceof YyOrderDetailsPojo) {
                page_data = (YyOrderDetailsPojo) getArguments().getSerializable("order_detail_pojo");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.galnovex_fragment_order_receipt_info, container, false);
        initView(view);
        // If the pojo or its receipt list is null, a fresh pojo replaces it, and the adapter
        // receives that new object's receipt list.
        if (page_data == null || page_data.getReceiptInfoDto() == null)
            page_data = new YyOrderDetailsPojo();
        // The adapter gets the receipt list once here. Later refreshes only call
        // notifyDataSetChanged and never pass a new list.
        adapter = new GalnoVexOrderReceiptInfoListAdapter(fragment.getContext(), page_data.getReceiptInfoDto());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    private void initView(View view) {
        none_layout = view.findViewById(R.id.yy_bmp_order_fri_none_layout);
        content_layout = view.findViewById(R.id.yy_bmp_order_fri_content_layout);
        recyclerView = view.findViewById(R.id.yy_bmp_order_fri_recyclerview);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Exactly one of the two layouts is visible: the content layout when there is at least one
        // receipt entry, and the placeholder otherwise.
        if (page_data != null && page_data.getReceiptInfoDto() != null && page_data.getReceiptInfoDto().size() > 0) {
            none_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
        } else {
            none_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshLayout(int what, Object obj) {
        if (what == BL_Configure.BL_FRAGMENT_REFRESH_ALL) {
            // Repeats the first-visible check. It needs onCreateView to have run, because it uses
            // the bound layouts and the adapter.
            if (page_data != null && page_data.getReceiptInfoDto() != null && page_data.getReceiptInfoDto().size() > 0) {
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
