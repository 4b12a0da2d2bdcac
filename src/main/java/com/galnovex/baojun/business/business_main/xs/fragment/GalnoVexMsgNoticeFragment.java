/*
 * Shows a paged list of notices under a rotating banner of notices, both fetched through
 * GalnoVexNetApi with the stored cookie and user code. onCreateView builds the view once, wires
 * the list adapter and the banner, then loads page 1 and the banner entries. Pull-to-refresh and
 * an EventBus message with id "90006" repeat that reset, while load-more advances currentpage.
 * mListMapData backs the list and mapList backs the banner, and both are changed in place so their
 * adapters see each update. Tapping an item either opens its detail web page directly or first
 * sends a status update and opens it on success, and every request is held in mDisposables until
 * onDestroy.
 */
package com.galnovex.baojun.business.business_main.xs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.CustomDecoration;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.common_pojo.NormalRowListResult;
import com.project.baselibrary.listener.MessageEvent;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyMsgListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommWebViewCookieActivity;
import com.galnovex.baojun.business.business_main.xs.adapter.GalnoVexMsgListAdapter;
import com.galnovex.baojun.business.business_main.xs.adapter.GalnoVexNoticeBannerHolderView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 图文通知
 */
public class GalnoVexMsgNoticeFragment extends BL_BaseFragment {

    private RecyclerView recyclerview;
    private View view;
    private SmartRefreshLayout refreshLayout;
    /**
     * One-based page index; the request offset is (currentpage - 1) * 10, so page 3 asks for
     * offset 20. It is stepped back when a later page comes back empty or fails.
     */
    private int currentpage = 1;
    private ConvenientBanner mConvenientBanner;
    private GalnoVexMsgListAdapter adapter;
    /**
     * Rows shown in the list. The adapter is built with this same list, so it is cleared and
     * appended to rather than replaced.
     */
    private List<YyMsgListPojo> mListMapData = new ArrayList<>();
    /**
     * Banner entries handed to the ConvenientBanner in initNoticeBanner; doActionGetBannerList
     * refills this same instance.
     */
    private List<YyMsgListPojo> mapList = new ArrayList<>();

    /**
     * Collects every request subscription so onDestroy can dispose of those still pending.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in the field, so a later call reuses it and skips the setup
        // and the initial loads.
        if (view == null) {
            view = inflater.inflate(R.layout.galnovex_fragment_msg_notice, container, false);
            initView(view);
            initListener();
            initNoticeBanner();
            adapter = new GalnoVexMsgListAdapter(R.layout.galnovex_item_msg_list, mListMapData);
            adapter.setMessageType(1);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    // Rapid repeated taps are ignored so one tap does not open the details twice
                    // or send two status updates.
                    if (ButtonUtils.isFastDoubleClick()) {
                        return;
                    }

                    YyMsgListPojo bean = mListMapData.get(position);
                    if (bean == null)
                        return;

                    // Items whose IS_READ is 10041001 open at once; any other value goes through
                    // the status update first, which opens the details only after the server
                    // reports success.
                    if (bean.getIS_READ() == 10041001) {
                        gotoNoticeDetails(bean);
                    } else {
                        doActionUpdateStauts(position, bean);
                    }

                }

            });

            recyclerview.setAdapter(adapter);
            recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerview.addItemDecoration(new CustomDecoration(getContext(),
                    LinearLayoutManager.VERTICAL, R.drawable.bl_decoration_gray_one, 0));

            // The banner request has not been sent yet, so mapList is normally still empty here
            // and the else branch runs; looping and indicator dots need at least two entries.
            if (mapList != null && mapList.size() > 1) {
                mConvenientBanner.setCanLoop(true);
                mConvenientBanner.setPointViewVisible(true);
            } else {
                mConvenientBanner.setCanLoop(false);
                mConvenientBanner.setPointViewVisible(false);
            }

            if (mListMapData == null) {
                mListMapData = new ArrayList<>();
            }

            // Paging is reset before the first load because doActionGetNoticeList reads
            // currentpage to compute the offset.
            currentpage = 1;
            mListMapData.clear();
            doActionGetNoticeList();

            // 获取轮播列表
            doActionGetBannerList();

        }
        // Registered on every view creation, unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    private void initView(View view) {

        recyclerview = (RecyclerView) view.findViewById(R.id.yy_bmp_msg_fmn_recyclerview);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.yy_bmp_msg_fmn_refreshlayout);
        mConvenientBanner = (ConvenientBanner) view.findViewById(R.id.yy_bmp_msg_fmn_banner);
        ViewGroup.LayoutParams lp = mConvenientBanner.getLayoutParams();
        // Banner height is 28% of the screen height, e.g. a 2000 px screen gives 560 px.
        lp.height = (int) ((BL_AppUtil.getScreenHeightPx(getActivity())) * 0.28);
        mConvenientBanner.setLayoutParams(lp);

    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; doActionGetNoticeList rolls it back if
                // that page is empty or fails.
                currentpage += 1;
                doActionGetNoticeList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Broadcasts EB_MESSAGE_UNREAD, then empties the list and notifies the adapter
                // before refetching page 1, so old rows are not left on screen while the new ones
                // load.
                EventBus.getDefault().post(new MessageEvent<>(AppConstant.EB_MESSAGE_UNREAD));
                currentpage = 1;
                mListMapData.clear();
                adapter.notifyDataSetChanged();
                doActionGetNoticeList();

                // 获取轮播列表
                doActionGetBannerList();
            }
        });
    }

    /**
     * Binds mapList to the banner, with one GalnoVexNoticeBannerHolderView per entry and two
     * indicator drawables for unselected and selected dots. Because the banner keeps the mapList
     * reference, later in-place updates followed by notifyDataSetChanged show up without calling
     * setPages again.
     */
    public void initNoticeBanner() {
        // 设置数据并初始化布局

        mConvenientBanner
                .setPages(new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View view) {
                        return new GalnoVexNoticeBannerHolderView(getActivity(), view);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.galnovex_notice_banner_item;// 自定义的布局
                    }
                }, mapList)
                // 设置指示器
                .setPageIndicator(new int[]{R.drawable.yy_banner_indicator_dot_choose_not,
                        R.drawable.yy_banner_indicator_dot_choose})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        // 监听轮播item的点击
        mConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Guards against a tap arriving while the banner has no entries.
                if (mapList != null && mapList.size() > 0) {
                    YyMsgListPojo bean = mapList.get(position);
                    gotoNoticeDetails(bean);
                }

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // 设置可以翻页
        if (mConvenientBanner != null) {
            // Auto-turning with a 5000 ms interval starts only if entries are already loaded at
            // resume time; entries that arrive later do not start it here.
            if (mapList.size() > 0)
                mConvenientBanner.startTurning(5000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 设置停止翻页
        if (mConvenientBanner != null) {
            // Stops turning only under the same condition that started it in onResume.
            if (mapList.size() > 0)
                mConvenientBanner.stopTurning();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // clear disposes of pending requests so their callbacks do not touch this fragment's views
        // after destruction, while keeping the container usable.
        mDisposables.clear();
        super.onDestroy();
    }

    @Subscribe
    public void onMessageCollisionReminderEvent(MessageEvent<String> event) {
        if (BL_StringUtil.isNotBlank(event.getMessageId())) {
            // Only message id "90006" triggers a reload, using the same reset as pull-to-refresh.
            if (event.getMessageId().equals("90006")) {

                EventBus.getDefault().post(new MessageEvent<>(AppConstant.EB_MESSAGE_UNREAD));
                currentpage = 1;
                mListMapData.clear();
                adapter.notifyDataSetChanged();
                doActionGetNoticeList();

                // 获取轮播列表
                doActionGetBannerList();

            }
        }

    }

    /**
     * 获取通知列表
     */
    private void doActionGetNoticeList() {
        Map<String, String> params = new HashMap<>();
        // Fixed page size of 10 rows, matching the factor used for the offset.
        params.put("limit", "10");
        params.put("offset", (currentpage - 1) * 10 + "");
        mDisposables.add(NetRetrofit.getInstance(getContext()).getRetrofit().create(GalnoVexNetApi.class)
                .getMsgNoticeList(BL_SpUtil.getString(getContext(), "cookie"),
                        BL_SpUtil.getString(getContext(), "user_code"), params)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalRowListResult<YyMsgListPojo>>() {
                    @Override
                    public void accept(NormalRowListResult<YyMsgListPojo> noticeListBeanNormalRowListResult) {
                        // A non-empty result is appended. An empty or null result on a later page
                        // steps currentpage back, so the next load-more asks for the same offset
                        // again, while page 1 stays at 1.
                        if (noticeListBeanNormalRowListResult != null &&
                                noticeListBeanNormalRowListResult.getRows() != null &&
                                noticeListBeanNormalRowListResult.getRows().size() > 0) {
                            mListMapData.addAll(noticeListBeanNormalRowListResult.getRows());
                        } else if (currentpage != 1) {
                            currentpage--;
                        }
                        adapter.notifyDataSetChanged();
                        // Both the refresh and the load-more indicator are finished because this
                        // callback serves the initial load, pull-to-refresh and load-more alike.
                        refreshLayout.finishRefresh(true);
                        refreshLayout.finishLoadMore(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure the page is rolled back the same way, and both indicators
                        // finish with false to mark the failure.
                        if (currentpage != 1) {
                            currentpage--;
                        }
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                }));
    }

    private void doActionGetBannerList() {
        mDisposables.add(NetRetrofit.getInstance(getContext()).getRetrofit().create(GalnoVexNetApi.class)
                .getMsgBannerList(BL_SpUtil.getString(getContext(), "cookie"),
                        BL_SpUtil.getString(getContext(), "user_code"))
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<YyMsgListPojo>>() {
                    @Override
                    public void accept(List<YyMsgListPojo> entityList) {

                        // An empty or null response keeps the previous banner entries instead of
                        // clearing the banner.
                        if (entityList != null && entityList.size() > 0) {
                            mapList.clear();
                            mapList.addAll(entityList);
                        }
                        // Looping and dots are enabled only for two or more entries; one entry
                        // shows as a static page.
                        if (mapList != null && mapList.size() > 1) {
                            mConvenientBanner.setCanLoop(true);
                            mConvenientBanner.setPointViewVisible(true);
                        } else {
                            mConvenientBanner.setCanLoop(false);
                            mConvenientBanner.setPointViewVisible(false);
                        }
                        mConvenientBanner.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    // A banner failure is ignored, leaving the current banner entries as they are.
                    @Override
                    public void accept(Throwable throwable) {

                    }
                }));
    }

    /**
     * 将通知变为已读
     */
    private void doActionUpdateStauts(final int position, final YyMsgListPojo pojo) {
        // The form carries the message id and the stored app role, while the cookie is passed as a
        // separate argument.
        Map<String, String> form = new HashMap<>();
        form.put("messageId", pojo.getMESSAGE_ID());
        form.put("appRole", BL_SpUtil.getString(getContext(), "approle"));

        mDisposables.add(NetRetrofit.getInstance(getContext()).getRetrofit().create(GalnoVexNetApi.class)
                .updateMsgNoticeStatus(BL_SpUtil.getString(getActivity(), "cookie"), form)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult normalPojoResult) {
                        // Only a non-null result with a true status marks the item and opens the
                        // details; a false status gives no feedback.
                        if (normalPojoResult != null && normalPojoResult.isStatus()) {
                            // Set the tapped item to 10041001 so the next tap opens directly,
                            // and redraw its current row if it is still listed.
                            pojo.setIS_READ(10041001);
                            int currentIndex = mListMapData.indexOf(pojo);
                            if (currentIndex >= 0) adapter.notifyItemChanged(currentIndex);
                            EventBus.getDefault().post(new MessageEvent<>(AppConstant.EB_MESSAGE_UNREAD));
                            gotoNoticeDetails(pojo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Shows the throwable's own message when it is a valid string, otherwise
                        // the generic save-data error string.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }));
    }

    /**
     * 跳转至通知详情
     */
    private void gotoNoticeDetails(YyMsgListPojo pojo) {
        Intent intent = new Intent(getActivity(), GalnoVexCommWebViewCookieActivity.class);
        // A PUBLISH_TYPE of "10041001" selects the yy_basis_material title; any other value
        // selects the yy_basis_notice title.
        if (BL_StringUtil.toValidString(pojo.getPUBLISH_TYPE()).equals("10041001")) {
            intent.putExtra("webview_title", BL_StringUtil.getResString(getActivity(), R.string.yy_basis_material));
        } else {
            intent.putExtra("webview_title", BL_StringUtil.getResString(getActivity(), R.string.yy_basis_notice));
        }

        // The URL is the base_url string resource followed by "instore_kpi/#/notice?noticeId=" and
        // the message id, e.g. id 42 ends in "notice?noticeId=42".
        intent.putExtra("webview_url", BL_StringUtil.getResString(getActivity(), R.string.base_url) +
                "instore_kpi/#/notice?noticeId=" +
                BL_StringUtil.toValidString(pojo.getMESSAGE_ID()));
        startActivity(intent);
    }

    /**
     * The visibility hooks required by BL_BaseFragment are left empty, because all loading starts
     * from onCreateView and the refresh triggers.
     */
    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

}
