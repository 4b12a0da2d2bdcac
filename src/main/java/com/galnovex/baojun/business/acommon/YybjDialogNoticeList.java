/*
 * Shows a centered dialog that lists message items in a RecyclerView and opens a web detail page
 * for the item whose child view is tapped. An item already marked read opens at once. Any other
 * item first gets a status update request; only on a successful result are the local items with
 * that message id marked read, the page opened and a refresh event posted on EventBus. The dialog
 * keeps its own list, which the adapter was given and which refreshData refills in place. The
 * caller builds it, optionally calls setCancelable or refreshData, then calls show and later
 * close.
 */
package com.galnovex.baojun.business.acommon;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.baselibrary.CustomDecoration;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.listener.MessageEvent;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.AppConstant;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyMsgListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommWebViewCookieActivity;
import com.galnovex.baojun.business.business_main.xs.adapter.GalnoVexMsgListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class YybjDialogNoticeList {
    private Context mContext;
    private Dialog mDialog;
    private TextView center_title;

    private RecyclerView recyclerView;
    private GalnoVexMsgListAdapter adapter;
    /**
     * The adapter is given this instance in the constructor, and refreshData clears and refills it
     * rather than assigning a new list, so the adapter keeps pointing at the rows shown.
     */
    private List<YyMsgListPojo> mListMapData = new ArrayList<>();

    public YybjDialogNoticeList(Context context, int screenWidth, int screenHeight, List<YyMsgListPojo> list) {
        // With a null context every field except this list stays null, which is why show,
        // isShowing, setCancelable, close and refreshData check mDialog or adapter before using
        // them.
        if (context == null) {
            return;
        }
        this.mContext = context;
        if (mListMapData == null) {
            mListMapData = new ArrayList<>();
        }
        // Copies the caller's entries into the dialog's own list; a null list gives an empty
        // dialog.
        mListMapData.clear();
        if (list != null) {
            mListMapData.addAll(list);
        }

        mDialog = new Dialog(mContext);
        Window window = mDialog.getWindow();
        // Window.requestFeature must run before setContentView, so this order cannot be swapped.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.galnovex_dialog_notice_list);

        // The caller's pixel sizes become the window size, e.g. 720 and 1280 give a 720 by 1280
        // window, centered by the gravity set below.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = screenWidth;
        params.height = screenHeight;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);

        window.setBackgroundDrawableResource(R.color.bl_bg_little_gray);
        // Back key and outside touches do not dismiss by default; setCancelable can change this
        // after construction.
        mDialog.setCancelable(false);

        center_title = mDialog.findViewById(R.id.bl_iha_center_title);
        center_title.setText(R.string.yy_basis_message);

        recyclerView = (RecyclerView) mDialog.findViewById(R.id.ybdnl_recyclerview);
        adapter = new GalnoVexMsgListAdapter(R.layout.galnovex_item_msg_list, mListMapData);
        adapter.setMessageType(1);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops a tap that ButtonUtils reports as a fast double click, so one tap does not
                // send the request or start the page twice.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                // position indexes mListMapData, the same list the adapter shows.
                YyMsgListPojo mapData = mListMapData.get(position);
                if (mapData == null) {
                    return;
                }

                // Unread items go through doActionUpdateStauts, which opens the detail page only
                // after the server accepts the update.
                if (mapData.getIS_READ() == AppConstant.JUDGE_YES) {// 已读
                    gotoNoticeDetails(mapData);
                    return;
                }

                doActionUpdateStauts(position, mapData);

            }

        });

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new CustomDecoration(mContext, 1, R.drawable.bl_decoration_gray_one, 0));
    }

    /**
     * Returns this so it can be chained, e.g. new
     * YybjDialogNoticeList(...).setCancelable(true).show().
     */
    public YybjDialogNoticeList setCancelable(boolean isDialogCancelDefault) {
        if (mDialog != null) {
            mDialog.setCancelable(isDialogCancelDefault);
        }
        return this;
    }

    /**
     * A null list empties the dialog; the whole list is redrawn rather than single rows.
     */
    public YybjDialogNoticeList refreshData(List<YyMsgListPojo> list) {
        if (mListMapData == null) {
            mListMapData = new ArrayList<>();
        }
        mListMapData.clear();
        if (list != null) {
            mListMapData.addAll(list);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return this;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 显示
     */
    public void show() {
        // Does nothing if already visible; any exception thrown by Dialog.show is logged at
        // verbose level and not rethrown.
        if (mDialog != null && !mDialog.isShowing()) {
            try {
                mDialog.show();
            } catch (Exception e) {
                Log.v("dev_user", BL_StringUtil.toValidString(e.getMessage()));
            }
        }
    }

    /**
     * 是否显示
     */
    public boolean isShowing() {
        return mDialog == null ? false : mDialog.isShowing();
    }

    /**
     * 关闭对话框
     */
    public boolean close() {
        // cancel() runs any cancel listener on the dialog; the method returns true whether or not
        // a dialog was open.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
        return true;
    }


    /**
     * 更新通知状态
     */
    private void doActionUpdateStauts(int position, YyMsgListPojo messageCenterBean) {
        // The request body carries the message id and the appRole string saved in shared
        // preferences; the saved cookie goes as a separate argument.
        Map<String, String> map = new HashMap<>();
        map.put("messageId", messageCenterBean.getMESSAGE_ID());
        map.put("appRole", BL_SpUtil.getString(mContext, "approle"));
        NetRetrofit
                .getInstance(mContext)
                .getRetrofit().create(GalnoVexNetApi.class)
                .updateMsgNoticeStatus(BL_SpUtil.getString(mContext, "cookie"), map)
                .subscribeOn(Schedulers.newThread()) //-请求发在子线程
                .observeOn(AndroidSchedulers.mainThread())//-响应回调在主线程
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult result) {
                        // A null or status-false result leaves the item unread and opens nothing.
                        if (result == null || !result.isStatus()) {
                            return;
                        }

                        // Updates the items that currently hold the tapped message id, then
                        // sets the same 10041001 value checked on tap.
                        String messageId = BL_StringUtil.toValidString(messageCenterBean.getMESSAGE_ID());
                        for (int i = 0; i < mListMapData.size(); i++) {
                            YyMsgListPojo item = mListMapData.get(i);
                            if (item != null && BL_StringUtil.toValidString(item.getMESSAGE_ID()).equals(messageId)) {
                                item.setIS_READ(AppConstant.JUDGE_YES);
                                adapter.notifyItemChanged(i);
                            }
                        }
                        // The detail page opens only after the rows are updated, so the tapped row
                        // already shows read when the user comes back.
                        gotoNoticeDetails(messageCenterBean);

                        // Lets other EventBus subscribers know message state changed through the
                        // EB_MESSAGE_REFRESH code.
                        EventBus.getDefault().post(new MessageEvent(AppConstant.EB_MESSAGE_REFRESH));

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Shows the throwable's message if it has one, otherwise the
                        // bl_error_savedata string; the item stays unread and no page opens.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            new BL_ToastBottomTips(mContext, throwable.getMessage()).show();
                        } else {
                            new BL_ToastBottomTips(mContext, R.string.bl_error_savedata).show();
                        }
                    }
                });
    }

    /**
     * Chooses the page title by whether PUBLISH_TYPE equals 10041001, then builds the URL from
     * base_url; e.g. message id 55 gives base_url followed by instore_kpi/#/notice?noticeId=55.
     */
    private void gotoNoticeDetails(YyMsgListPojo mapData) {
        Intent intent = new Intent(mContext, GalnoVexCommWebViewCookieActivity.class);
        if (BL_StringUtil.toValidString(mapData.getPUBLISH_TYPE()).equals("10041001")) {
            intent.putExtra("webview_title", BL_StringUtil.getResString(mContext, R.string.yy_basis_material));
        } else {
            intent.putExtra("webview_title", BL_StringUtil.getResString(mContext, R.string.yy_basis_notice));
        }
        intent.putExtra("webview_url", BL_StringUtil.getResString(mContext, R.string.base_url) + "instore_kpi/#/notice?noticeId=" + BL_StringUtil.toValidString(mapData.getMESSAGE_ID()));
        mContext.startActivity(intent);
    }


}
