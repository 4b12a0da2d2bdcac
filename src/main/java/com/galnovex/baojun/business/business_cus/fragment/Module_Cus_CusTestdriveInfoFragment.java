/*
 * Shows the test-drive entries on a customer detail screen, taking them from the detail data the
 * host activity already holds instead of loading them itself. A refresh-all message, first
 * visibility and every later return to visibility each run the same steps. They clear the list,
 * copy the drive list from whichever of the two detail activities is the host, then call
 * fillLayout. fillLayout switches between the empty layout and the content layout and notifies the
 * adapter. Taps on a row's child views either ask the host to mark the drive complete or open the
 * agreement PDF or the route and result pictures.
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
import com.project.baselibrary.CustomDecoration;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.bean.CusDetailBean;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.Module_Common_PictureViewActivity;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommPdfViewActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDetailActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDetailFollowActivity;
import com.galnovex.baojun.business.business_cus.adapter.GalnoVexCusDriveInfoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 潜客详情 试驾信息
 */
public class Module_Cus_CusTestdriveInfoFragment extends BL_BaseFragment {

    /**
     * Shown instead of content_layout when the list is empty; fillLayout keeps exactly one of the
     * two visible.
     */
    private RelativeLayout none_layout; //无试驾信息布局
    private LinearLayout content_layout; //试驾信息布局
    private RecyclerView recyclerView; // 列表控件
    private LinearLayoutManager layoutManager; // 列表布局管理器
    private GalnoVexCusDriveInfoAdapter adapter; // 列表适配器
    /**
     * Shared by reference with the adapter, so every reload clears and refills this same list.
     */
    private List<CusDetailBean.DriveListBean> data = new ArrayList<>(); // 列表数据

    /**
     * Lets the click listener and refresh methods reach the host activity.
     */
    private Module_Cus_CusTestdriveInfoFragment fragment;

    public Module_Cus_CusTestdriveInfoFragment() {
        fragment = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.galnovex_fragment_cus_driveinfo, container, false);

        none_layout = view.findViewById(R.id.module_cus_fragment_cus_testdrive_none_layout);
        content_layout = view.findViewById(R.id.module_cus_fragment_cus_testdrive_content_layout);

        recyclerView = view.findViewById(R.id.module_cus_fragment_cus_testdrive_recyclerview);
        adapter = new GalnoVexCusDriveInfoAdapter(getActivity(),
                R.layout.galnovex_item_cus_drive_info, data);
        // Each child view id leads to one action; a tap on any other child view does nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops a repeated tap so the same action is not started twice.
                if(ButtonUtils.isFastDoubleClick())
                    return;
                if(view.getId() == R.id.yy_bmp_cus_icdi_complete_click) {
                    // The two host activities are unrelated types, so each is cast separately;
                    // under any other host the complete tap does nothing.
                    if(fragment.getActivity() instanceof GalnoVexCusDetailFollowActivity)
                        ((GalnoVexCusDetailFollowActivity) fragment.getActivity()).doActionCompleteDrive(
                                BL_StringUtil.toValidString(data.get(position).getITEM_ID()));
                    else if(fragment.getActivity() instanceof GalnoVexCusDetailActivity)
                        ((GalnoVexCusDetailActivity) fragment.getActivity()).doActionCompleteDrive(
                                BL_StringUtil.toValidString(data.get(position).getITEM_ID()));
                } else if(view.getId() == R.id.yy_bmp_cus_icdi_protocol_click) {
                    Intent intent = new Intent(fragment.getActivity(), GalnoVexCommPdfViewActivity.class);
                    intent.putExtra("pdfview_title", BL_StringUtil.getResString(fragment.getActivity(), R.string.yy_bmp_cus_drive_protocol));
                    // The base image URL is used as a format pattern, and the row's picture path
                    // is put into it to build the full PDF address.
                    intent.putExtra("pdfview_url", String.format(NetUtil.getBaseImgUrl(fragment.getActivity()),
                            BL_StringUtil.toValidString(data.get(position).getPictureUrl()))
                    );
                    fragment.getActivity().startActivity(intent);
                } else if(view.getId() == R.id.yy_bmp_cus_icdi_img_route) {
                    // The route image opens in the picture viewer, with its URL built from the
                    // same base pattern.
                    Intent intent = new Intent(fragment.getActivity(), Module_Common_PictureViewActivity.class);
                    intent.putExtra("EXTRA_IMAGE_URL_KEY", String.format(NetUtil.getBaseImgUrl(fragment.getActivity()),
                            BL_StringUtil.toValidString(data.get(position).getTestDriverRouteUrl())));
                    fragment.getActivity().startActivity(intent);
                } else if(view.getId() == R.id.yy_bmp_cus_icdi_img_result) {
                    // Works like the route image, but uses the result picture path.
                    Intent intent = new Intent(fragment.getActivity(), Module_Common_PictureViewActivity.class);
                    intent.putExtra("EXTRA_IMAGE_URL_KEY", String.format(NetUtil.getBaseImgUrl(fragment.getActivity()),
                            BL_StringUtil.toValidString(data.get(position).getTestDriverResultUrl())));
                    fragment.getActivity().startActivity(intent);
                }
            }
        });
        // A vertical list, with a divider drawable added between items.
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new CustomDecoration(getContext(),
                1, R.drawable.bl_decoration_gray_one, 0));
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void refreshLayout(int what, Object obj) {
        // Only the refresh-all message reloads; other codes leave the list as it is.
        if(what == BL_Configure.BL_FRAGMENT_REFRESH_ALL) {
            // Clearing first means that if the host has no detail data yet, the list ends up empty
            // and the empty layout shows rather than stale rows.
            data.clear();
            if(fragment.getActivity() instanceof GalnoVexCusDetailFollowActivity) {
                // The host's detail data and each nested level may be null before the detail is
                // loaded, so every level is checked before rows are copied.
                CusDetailBean cus_details_data = ((GalnoVexCusDetailFollowActivity) fragment.getActivity()).getCus_details_data();
                if (cus_details_data != null && cus_details_data.getData() != null
                        && cus_details_data.getData().getDriveList() != null)
                    data.addAll(cus_details_data.getData().getDriveList());
            } else if(fragment.getActivity() instanceof GalnoVexCusDetailActivity) {
                CusDetailBean cus_details_data = ((GalnoVexCusDetailActivity) fragment.getActivity()).getCus_details_data();
                if (cus_details_data != null && cus_details_data.getData() != null
                        && cus_details_data.getData().getDriveList() != null)
                    data.addAll(cus_details_data.getData().getDriveList());
            }
            fillLayout();
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Runs the same clear, copy and fill steps as the refresh message, so the first view shows
        // whatever the host holds at that moment.
        data.clear();
        if(fragment.getActivity() instanceof GalnoVexCusDetailFollowActivity) {
            CusDetailBean cus_details_data = ((GalnoVexCusDetailFollowActivity) fragment.getActivity()).getCus_details_data();
            if (cus_details_data != null && cus_details_data.getData() != null
                    && cus_details_data.getData().getDriveList() != null)
                data.addAll(cus_details_data.getData().getDriveList());
        } else if(fragment.getActivity() instanceof GalnoVexCusDetailActivity) {
            CusDetailBean cus_details_data = ((GalnoVexCusDetailActivity) fragment.getActivity()).getCus_details_data();
            if (cus_details_data != null && cus_details_data.getData() != null
                    && cus_details_data.getData().getDriveList() != null)
                data.addAll(cus_details_data.getData().getDriveList());
        }
        fillLayout();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if(isVisible) {
            // The steps are repeated on each return to visibility, so changes the host made while
            // this tab was hidden, such as a completed drive, appear.
            data.clear();
            if(fragment.getActivity() instanceof GalnoVexCusDetailFollowActivity) {
                CusDetailBean cus_details_data = ((GalnoVexCusDetailFollowActivity) fragment.getActivity()).getCus_details_data();
                if (cus_details_data != null && cus_details_data.getData() != null
                        && cus_details_data.getData().getDriveList() != null)
                    data.addAll(cus_details_data.getData().getDriveList());
            } else if(fragment.getActivity() instanceof GalnoVexCusDetailActivity) {
                CusDetailBean cus_details_data = ((GalnoVexCusDetailActivity) fragment.getActivity()).getCus_details_data();
                if (cus_details_data != null && cus_details_data.getData() != null
                        && cus_details_data.getData().getDriveList() != null)
                    data.addAll(cus_details_data.getData().getDriveList());
            }
            fillLayout();
        }
    }

    private void fillLayout() {
        // The field is created at construction and never reassigned, so in practice only the size
        // decides; zero rows shows the empty layout.
        if(data != null && data.size() > 0) { // 填充View
            none_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
        } else {
            none_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        }
        // Notified after switching layouts, so the content list redraws even when the row count
        // has not changed.
        adapter.notifyDataSetChanged();
    }
}
