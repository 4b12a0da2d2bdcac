/*
 * Shows the follow-up history of one clue as a list, taken from the clue detail object passed in
 * the fragment arguments, and plays a row's audio recording when its play button is pressed. The
 * detail object is read once at attach time, and every later refresh path only re-checks its
 * history list to choose between the empty placeholder and the list, then tells the adapter to
 * redraw. Playing a recording downloads it off the main thread into a file named voice_record.wav.
 * When the success text comes back on the main thread, that file is handed to the shared media
 * player.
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
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.common.BL_Configure;
import com.yhd.hdmediaplayer.MediaPlayerHelper;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyClueDetailsPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_clue.adapter.GalnoVexClueFollowInfoAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

//线索-跟进信息Fragment
public class GalnoVexClueFollowInfoFragment extends BL_BaseFragment {

    private GalnoVexClueFollowInfoFragment fragment = this;
    /**
     * Clue detail taken from the arguments. onCreateView swaps a null object, or one whose history
     * list is null, for a new YyClueDetailsPojo.
     */
    private YyClueDetailsPojo page_data;
    private GalnoVexClueFollowInfoAdapter adapter;

    /**
     * content_layout and none_layout are shown one at a time: the list when the history has rows,
     * the placeholder otherwise.
     */
    private LinearLayout content_layout;
    private RecyclerView recyclerView;
    private RelativeLayout none_layout;

    /**
     * Expects an arguments bundle carrying a serializable YyClueDetailsPojo under
     * clue_detail_pojo. A missing key leaves page_data null, which onCreateView then replaces.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        page_data = (YyClueDetailsPojo) getArguments().getSerializable("clue_detail_pojo");
    }

    /**
     * initView must run before the adapter is attached, because recyclerView is only found there.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.galnovex_fragment_clue_followinfo, container, false);

        initView(view);

        // The adapter is given this object's history list, and the refresh paths below never
        // replace page_data. They only re-check that list and notify the adapter.
        if (page_data == null || page_data.getHistoryList() == null) {
            page_data = new YyClueDetailsPojo();
        }

        //初始化适配器
        adapter = new GalnoVexClueFollowInfoAdapter(fragment.getContext(), page_data.getHistoryList());
        // The adapter reports the tapped row's record_location, which goes straight to
        // downloadAudio.
        adapter.setOnItemViewClickListener(new GalnoVexClueFollowInfoAdapter.OnItemViewClickListener() {
            @Override
            public void onClick(View v, String record_location) {
                //点击播放按钮
                downloadAudio(record_location);
            }
        });

        //初始化RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        return view;
    }

    /**
     * The three ids belong to galnovex_fragment_clue_followinfo, so this must be called on the
     * view inflated from that layout.
     */
    private void initView(View view) {
        content_layout = (LinearLayout) view.findViewById(R.id.yy_bmp_clue_fclf_content_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.yy_bmp_clue_fclf_recyclerview);
        none_layout = (RelativeLayout) view.findViewById(R.id.yy_bmp_clue_fclf_none_layout);
    }

    /**
     * On first display, runs the same empty-or-content check as refreshLayout. It dereferences
     * adapter, so onCreateView must already have run.
     */
    @Override
    protected void onFragmentFirstVisible() {
        if (page_data != null
                && page_data.getHistoryList() != null
                && page_data.getHistoryList().size() > 0) {

            none_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
        } else {
            none_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Only BL_FRAGMENT_REFRESH_ALL is handled and other codes do nothing. The data argument is not
     * read, so the check uses page_data as set at attach time.
     */
    @Override
    public void refreshLayout(int code, Object data) {
        switch (code) {
            case BL_Configure.BL_FRAGMENT_REFRESH_ALL://接收到线索详情数据刷新页面
                if (page_data != null
                        && page_data.getHistoryList() != null
                        && page_data.getHistoryList().size() > 0) {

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
     * Repeats the check each time the fragment becomes visible; becoming hidden changes nothing.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (page_data != null
                    && page_data.getHistoryList() != null
                    && page_data.getHistoryList().size() > 0) {

                none_layout.setVisibility(View.GONE);
                content_layout.setVisibility(View.VISIBLE);
            } else {
                none_layout.setVisibility(View.VISIBLE);
                content_layout.setVisibility(View.GONE);
            }

            adapter.notifyDataSetChanged();
        }
    }

    //下载音频
    private void downloadAudio(String record_location) {
        // Shows a loading dialog that both subscriber branches close. The map step turns the
        // response body into a status string: the success resource text when the whole file is
        // written, or the bl_error_analysisdata text if writing throws. The main-thread consumer
        // tells these apart by comparing the result with the success text.
        showLoadingDialog();
        NetRetrofit.getInstance(fragment.getActivity())
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .downloadFile(BL_StringUtil.toValidString(record_location))
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody responseBody) throws Exception {

                        // Runs upstream of observeOn(mainThread), so the copy happens on the
                        // thread that delivers the response, not on the main thread.
                        InputStream is = responseBody.byteStream();
                        FileOutputStream fos = null;
                        try {

                            // The file is opened with third argument true here and read back for
                            // playback with false. FileOutputStream(File) truncates an existing
                            // file, so its old contents are replaced.
                            fos = new FileOutputStream(
                                    BL_AppUtil.getWavSaveFile(fragment.getActivity(), "voice_record.wav", true)
                            );

                            byte[] buf = new byte[1024];
                            int ch;
                            // read may fill less than the 1024-byte buffer, so only ch bytes are
                            // written on each pass. For example, a 2500-byte body could arrive as
                            // 1024, 1024 and 452 bytes before read returns -1.
                            while ((ch = is.read(buf)) != -1) {
                                fos.write(buf, 0, ch);
                            }

                            is.close();
                            fos.close();

                        } catch (Exception e) {
                            // A failure while opening or writing becomes the analysis-error text
                            // instead of an Rx error. It therefore reaches the success consumer
                            // and is shown as a tip.
                            return BL_StringUtil.getResString(fragment.getActivity(), R.string.bl_error_analysisdata);
                        } finally {
                            // Runs on both paths. Closing fos again after the normal close has no
                            // effect, and the response body is released even when writing failed.
                            try {
                                if (fos != null) {
                                    fos.close();
                                }
                            } catch (Exception ignored) {
                            }
                            responseBody.close();
                        }

                        return BL_StringUtil.getResString(fragment.getActivity(), R.string.bl_success);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {

                        // Both consumers close the dialog before deciding what to show.
                        closeLoadingDialog();

                        // Three outcomes. The success text plays the downloaded file, any other
                        // non-empty text (such as the analysis-error text from the map step) is
                        // shown as a tip, and a null or empty result shows the generic get-data
                        // error.
                        if (result != null
                                && result.equals(BL_StringUtil.getResString(fragment.getActivity(), R.string.bl_success))) {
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

                        // Failures of the request itself arrive here, not in the map step.
                        closeLoadingDialog();

                        // The throwable's own message is preferred; a null throwable or an empty
                        // message falls back to the generic get-data error.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }

                    }
                });
    }

}
