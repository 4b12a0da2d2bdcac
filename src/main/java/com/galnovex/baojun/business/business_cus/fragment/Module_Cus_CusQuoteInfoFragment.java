/*
 * Lists the quotes from the host activity's CusDetailBean and opens a picture viewer when a
 * quote's image is tapped. Only GalnoVexCusDetailFollowActivity and GalnoVexCusDetailActivity
 * supply quotes; under any other host, or with no activity, the list stays empty. The data list is
 * given to the adapter once in onCreateView and afterwards only refilled in place. refreshLayout
 * (full refresh only), onFragmentFirstVisible and onFragmentVisibleChange(true) each clear it,
 * copy the host's quote list in and call fillLayout to switch between the empty and content
 * layouts.
 */
package com.galnovex.baojun.business.business_cus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.bean.CusDetailBean;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.Module_Common_PictureViewActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDetailActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDetailFollowActivity;
import com.galnovex.baojun.business.business_cus.adapter.GalnoVexCusQuoteInfoAdapter;

import java.util.ArrayList;
import java.util.List;

public class Module_Cus_CusQuoteInfoFragment extends BL_BaseFragment {
    private RelativeLayout none_layout;
    private LinearLayout content_layout;
    private RecyclerView recyclerView;
    private GalnoVexCusQuoteInfoAdapter adapter;
    private LinearLayoutManager layoutManager;
    //数据
    private List<CusDetailBean.QuoteListBean> data = new ArrayList<>();
    /**
     * Used inside the click listener to reach the host activity.
     */
    private Module_Cus_CusQuoteInfoFragment fragment = this;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //初始化布局
        View view = inflater.inflate(R.layout.galnovex_fragment_cus_quoteinfo, container, false);
        none_layout = view.findViewById(R.id.module_cus_fragment_cus_quote_none_layout);
        content_layout = view.findViewById(R.id.module_cus_fragment_cus_quote_content_layout);
        recyclerView = view.findViewById(R.id.module_cus_fragment_cus_quote_recyclerview);
        //初始化数据
        adapter = new GalnoVexCusQuoteInfoAdapter(getActivity(),R.layout.galnovex_item_cus_quote_info, data);
        // Child-click handler; the position it receives indexes straight into this fragment's data
        // list.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //防抖处理
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                //处理事件
                if(view.getId() == R.id.yy_bmp_cus_icqi_img){
                    Intent intent = new Intent(fragment.getActivity(), Module_Common_PictureViewActivity.class);
                    // The image URL is built by using NetUtil's base image URL as a format
                    // template and inserting the row's FILE_ID.
                    intent.putExtra("EXTRA_IMAGE_URL_KEY", String.format(NetUtil.getBaseImgUrl(fragment.getActivity()), BL_StringUtil.toValidString(data.get(position).getFILE_ID())));
                    fragment.getActivity().startActivity(intent);
                }
            }
        });
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void refreshLayout(int type,Object data) {
        if(type == BL_Configure.BL_FRAGMENT_REFRESH_ALL){
            // Cleared first so a repeated full refresh does not duplicate quotes.
            this.data.clear();
            if(fragment.getActivity() instanceof GalnoVexCusDetailFollowActivity){
                CusDetailBean cus_details_data = ((GalnoVexCusDetailFollowActivity)fragment.getActivity()).getCus_details_data();
                // A missing bean, payload or quote list just leaves the list empty, and fillLayout
                // then shows the empty layout.
                if(cus_details_data != null && cus_details_data.getData() != null && cus_details_data.getData().getQuoteList() != null) {
                    this.data.addAll(cus_details_data.getData().getQuoteList());
                }
            }else if(fragment.getActivity() instanceof GalnoVexCusDetailActivity){
                CusDetailBean cus_details_data = ((GalnoVexCusDetailActivity)fragment.getActivity()).getCus_details_data();
                if(cus_details_data != null && cus_details_data.getData() != null && cus_details_data.getData().getQuoteList()!= null) {
                    this.data.addAll(cus_details_data.getData().getQuoteList());
                }
            }
            fillLayout();
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Same refill as refreshLayout, run with no type check on first visibility.
        data.clear();
        if(fragment.getActivity() instanceof GalnoVexCusDetailFollowActivity){
            CusDetailBean cus_details_data = ((GalnoVexCusDetailFollowActivity)fragment.getActivity()).getCus_details_data();
            if(cus_details_data != null && cus_details_data.getData() != null && cus_details_data.getData().getQuoteList()!= null) {
                data.addAll(cus_details_data.getData().getQuoteList());
            }
        }else if(fragment.getActivity() instanceof GalnoVexCusDetailActivity){
            CusDetailBean cus_details_data = ((GalnoVexCusDetailActivity)fragment.getActivity()).getCus_details_data();
            if(cus_details_data != null && cus_details_data.getData() != null && cus_details_data.getData().getQuoteList()!= null) {
                data.addAll(cus_details_data.getData().getQuoteList());
            }
        }
        fillLayout();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Only becoming visible refills; hiding leaves the list and views as they are.
        if(isVisible){
            data.clear();
            if(fragment.getActivity() instanceof GalnoVexCusDetailFollowActivity){
                CusDetailBean cus_details_data = ((GalnoVexCusDetailFollowActivity)fragment.getActivity()).getCus_details_data();
                if(cus_details_data != null && cus_details_data.getData() != null && cus_details_data.getData().getQuoteList()!= null) {
                    data.addAll(cus_details_data.getData().getQuoteList());
                }
            }else if(fragment.getActivity() instanceof GalnoVexCusDetailActivity){
                CusDetailBean cus_details_data = ((GalnoVexCusDetailActivity)fragment.getActivity()).getCus_details_data();
                if(cus_details_data != null && cus_details_data.getData() != null && cus_details_data.getData().getQuoteList()!= null) {
                    data.addAll(cus_details_data.getData().getQuoteList());
                }
            }
            fillLayout();
        }
    }



    /**
     * 更新界面
     */
    private void fillLayout(){
        // Touches none_layout, content_layout and adapter with no null check, so it needs
        // onCreateView to have run first.
        if(data != null && data.size() > 0){
            none_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
        }else {
            none_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        }
        // Redraws from the same list object the adapter was built with.
        adapter.notifyDataSetChanged();
    }
}
