/*
 * Shows a customer's follow-up and clue records in one vertical list, and downloads and plays a
 * call recording when a row's audio icon is tapped. The two lists are created with the fragment
 * and handed to the adapter in onCreateView. After that they are only refilled in place with clear
 * and addAll, never replaced. refreshLayout (for a full refresh), onFragmentFirstVisible and
 * onFragmentVisibleChange(true) each rebuild both lists from the host activity's getters and then
 * call fillLayout. downloadAudio fetches the file on an IO thread, writes it to a local WAV file
 * and starts playback back on the main thread.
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
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.common.BL_Configure;
import com.yhd.hdmediaplayer.MediaPlayerHelper;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.CusClueRecordDetailsBean;
import com.galnovex.baojun.appbasis.network.bean.CusDetailBean;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDetailActivity;
import com.galnovex.baojun.business.business_cus.activity.GalnoVexCusDetailFollowActivity;
import com.galnovex.baojun.business.business_cus.adapter.GalnoVexCusFollowInfoAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Shows the customer's follow-up history and clue records, read from the host activity. Only
 * GalnoVexCusDetailFollowActivity and GalnoVexCusDetailActivity supply data; under any other host both
 * lists stay empty and the empty layout shows.
 */
public class Module_Cus_CusFollowInfoFragment extends BL_BaseFragment {
    private RelativeLayout none_layout;
    private LinearLayout content_layout;
    private RecyclerView recyclerView;
    private GalnoVexCusFollowInfoAdapter adapter;
    /**
     * Set to vertical in onCreateView, so follow records and clue records scroll as a single
     * column.
     */
    private LinearLayoutManager layoutManager;
    //数据
    private List<CusDetailBean.HistoryListBean> cusrecord_data = new ArrayList<>();
    /**
     * Filled from the host's clue-record getter; cusrecord_data above comes from the history list
     * inside CusDetailBean.
     */
    private List<CusClueRecordDetailsBean> cluerecord_data = new ArrayList<>();
    /**
     * Lets the anonymous listener and Rx callbacks below call getActivity without a qualified
     * this.
     */
    private Module_Cus_CusFollowInfoFragment fragment = this;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //初始化布局
        View view = inflater.inflate(R.layout.galnovex_fragment_cus_followinfo, container, false);
        none_layout = view.findViewById(R.id.module_cus_fragment_cus_followinfo_none_layout);
        content_layout = view.findViewById(R.id.module_cus_fragment_cus_followinfo_content_layout);
        recyclerView = view.findViewById(R.id.module_cus_fragment_cus_followinfo_recyclerview);
        //初始化数据
        adapter = new GalnoVexCusFollowInfoAdapter(getContext(),cusrecord_data,cluerecord_data);
        // Both audio icon ids start the same download, with the string from the adapter used as
        // the file id. Clicks on any other view id are ignored.
        adapter.setOnItemViewClickListener(new GalnoVexCusFollowInfoAdapter.OnItemViewClickListener() {
            @Override
            public void onClick(View view, String data) {
                //下载录音
                if(view.getId() == R.id.yy_bmp_cus_icfcu_call_audio){
                    downloadAudio(data);
                }else if(view.getId() == R.id.yy_bmp_cus_icfcl_call_audio){
                    downloadAudio(data);
                }
            }
        });
        // Built after the adapter, but both are attached before the view is returned, so the list
        // is ready when the lifecycle refreshes arrive.
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return view;
    }


    @Override
    public void refreshLayout(int type,Object data) {
        // Only a full refresh rebuilds the lists; any other type leaves both the lists and the
        // views unchanged.
        if(type == BL_Configure.BL_FRAGMENT_REFRESH_ALL){
            // Clearing first means repeated refreshes replace the entries instead of appending
            // duplicates.
            cusrecord_data.clear();
            cluerecord_data.clear();
            // instanceof is false when getActivity returns null, as it does for a detached
            // fragment, so the lists stay empty in that case.
            if (fragment.getActivity() instanceof GalnoVexCusDetailFollowActivity) {
                CusDetailBean cus_details_data = ((GalnoVexCusDetailFollowActivity) fragment.getActivity()).getCus_details_data();
                // Each link in the chain is checked, so a missing history list only leaves
                // cusrecord_data empty; clue records are still loaded.
                if (cus_details_data != null && cus_details_data.getData() != null && cus_details_data.getData().getHistoryList() != null) {
                    cusrecord_data.addAll(cus_details_data.getData().getHistoryList());
                }
                List<CusClueRecordDetailsBean> cus_cluerecord_data = ((GalnoVexCusDetailFollowActivity) fragment.getActivity()).getCus_cluerecord_data();
                if (cus_cluerecord_data != null && cus_cluerecord_data.size() > 0) {
                    cluerecord_data.addAll(cus_cluerecord_data);
                }
            } else if (fragment.getActivity() instanceof GalnoVexCusDetailActivity) {
                CusDetailBean cus_details_data = ((GalnoVexCusDetailActivity) fragment.getActivity()).getCus_details_data();
                if (cus_details_data != null && cus_details_data.getData() != null && cus_details_data.getData().getHistoryList() != null) {
                    cusrecord_data.addAll(cus_details_data.getData().getHistoryList());
                }
                List<CusClueRecordDetailsBean> cus_cluerecord_data = ((GalnoVexCusDetailActivity) fragment.getActivity()).getCus_cluerecord_data();
                if (cus_cluerecord_data != null && cus_cluerecord_data.size() > 0) {
                    cluerecord_data.addAll(cus_cluerecord_data);
                }
            }
            // Runs even when nothing was added, so the empty layout appears after a host supplies
            // no records.
            fillLayout();
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Same refill as refreshLayout, but it runs with no type check the first time the fragment
        // becomes visible.
        cusrecord_data.clear();
        cluerecord_data.clear();
        if (fragment.getActivity() instanceof GalnoVexCusDetailFollowActivity) {
            CusDetailBean cus_details_data = ((GalnoVexCusDetailFollowActivity) fragment.getActivity()).getCus_details_data();
            if (cus_details_data != null && cus_details_data.getData() != null && cus_details_data.getData().getHistoryList() != null) {
                cusrecord_data.addAll(cus_details_data.getData().getHistoryList());
            }
            List<CusClueRecordDetailsBean> cus_cluerecord_data = ((GalnoVexCusDetailFollowActivity) fragment.getActivity()).getCus_cluerecord_data();
            if (cus_cluerecord_data != null && cus_cluerecord_data.size() > 0) {
                cluerecord_data.addAll(cus_cluerecord_data);
            }
        } else if (fragment.getActivity() instanceof GalnoVexCusDetailActivity) {
            CusDetailBean cus_details_data = ((GalnoVexCusDetailActivity) fragment.getActivity()).getCus_details_data();
            if (cus_details_data != null && cus_details_data.getData() != null && cus_details_data.getData().getHistoryList() != null) {
                cusrecord_data.addAll(cus_details_data.getData().getHistoryList());
            }
            List<CusClueRecordDetailsBean> cus_cluerecord_data = ((GalnoVexCusDetailActivity) fragment.getActivity()).getCus_cluerecord_data();
            if (cus_cluerecord_data != null && cus_cluerecord_data.size() > 0) {
                cluerecord_data.addAll(cus_cluerecord_data);
            }
        }
        fillLayout();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Only becoming visible triggers a refill; when hidden, the lists and views keep their
        // last contents.
        if(isVisible){
            cusrecord_data.clear();
            cluerecord_data.clear();
            if (fragment.getActivity() instanceof GalnoVexCusDetailFollowActivity) {
                CusDetailBean cus_details_data = ((GalnoVexCusDetailFollowActivity) fragment.getActivity()).getCus_details_data();
                if (cus_details_data != null && cus_details_data.getData() != null && cus_details_data.getData().getHistoryList() != null) {
                    cusrecord_data.addAll(cus_details_data.getData().getHistoryList());
                }
                List<CusClueRecordDetailsBean> cus_cluerecord_data = ((GalnoVexCusDetailFollowActivity) fragment.getActivity()).getCus_cluerecord_data();
                if (cus_cluerecord_data != null && cus_cluerecord_data.size() > 0) {
                    cluerecord_data.addAll(cus_cluerecord_data);
                }
            } else if (fragment.getActivity() instanceof GalnoVexCusDetailActivity) {
                CusDetailBean cus_details_data = ((GalnoVexCusDetailActivity) fragment.getActivity()).getCus_details_data();
                if (cus_details_data != null && cus_details_data.getData() != null && cus_details_data.getData().getHistoryList() != null) {
                    cusrecord_data.addAll(cus_details_data.getData().getHistoryList());
                }
                List<CusClueRecordDetailsBean> cus_cluerecord_data = ((GalnoVexCusDetailActivity) fragment.getActivity()).getCus_cluerecord_data();
                if (cus_cluerecord_data != null && cus_cluerecord_data.size() > 0) {
                    cluerecord_data.addAll(cus_cluerecord_data);
                }
            }
            fillLayout();
        }
    }


    /**
     * 更新界面
     */
    private void fillLayout(){
        // Before onCreateView runs, both views are null and so is the adapter, so an early refresh
        // only fills the lists. The views catch up on a later call.
        if(none_layout == null && content_layout == null) return;
        // Either list being non-empty is enough to show content. For example, 0 history rows and 2
        // clue rows still hide none_layout.
        if((cusrecord_data != null && cusrecord_data.size() > 0) || (cluerecord_data != null && cluerecord_data.size() > 0)){
            none_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
        }else {
            none_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        }
        // The adapter keeps the list objects passed in onCreateView, so it is told to redraw
        // rather than handed new data.
        adapter.notifyDataSetChanged();
    }

    /**
     * 下载音频文件并播放
     */
    private void downloadAudio(final String file_id){
        // The loading dialog is closed in both the result consumer and the error consumer.
        showLoadingDialog();
        // downloadFile is subscribed on the IO scheduler, so the map step that writes the file
        // also runs off the main thread.
        NetRetrofit.getInstance(fragment.getActivity()).getRetrofit().create(GalnoVexNetApi.class).
                downloadFile(BL_StringUtil.toValidString(file_id)).subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody responseBody) throws Exception {
                        // The body stream is copied in 1024-byte chunks until read returns -1.
                        InputStream is = responseBody.byteStream();
                        FileOutputStream fos = null;
                        try {
                            // FileOutputStream opens without append, so each download overwrites
                            // the file of this name instead of extending it.
                            fos = new FileOutputStream(BL_AppUtil.getWavSaveFile(fragment.getActivity(), "voice_record.wav", true));
                            byte[] buf = new byte[1024];
                            int ch;
                            while ((ch = is.read(buf)) != -1) {
                                fos.write(buf, 0, ch);
                            }
                            is.close();
                            fos.close();
                            // The success text doubles as a marker: accept compares the result
                            // against the same resource string to decide whether to play.
                            return BL_StringUtil.getResString(fragment.getActivity(), R.string.bl_success);
                        } catch (Exception e) {
                            // Write failures become an error text emitted as a normal result, so
                            // they reach the result consumer rather than the error consumer.
                            return BL_StringUtil.getResString(fragment.getActivity(), R.string.bl_error_analysisdata);
                        } finally {
                            // Closing again here covers the case where writing threw before the
                            // close inside try ran.
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (Exception ignored) {
                                }
                            }
                            // The response body is released whether the copy succeeded or failed.
                            responseBody.close();
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        closeLoadingDialog();
                        // A result matching the success text plays the file saved under the same
                        // name, fetched with the flag false.
                        if (result != null && result.equals(BL_StringUtil.getResString(fragment.getActivity(), R.string.bl_success))) {
                            MediaPlayerHelper.getInstance().play(BL_AppUtil.getWavSaveFile(fragment.getActivity(), "voice_record.wav", false));
                        } else if (result != null && BL_StringUtil.isValidString(result)) {
                            showTipsDialog(result);
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Request or stream errors from downloadFile land here. Their message is
                        // shown if it is valid, otherwise a generic get-data error.
                        closeLoadingDialog();
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                });
    }
}
