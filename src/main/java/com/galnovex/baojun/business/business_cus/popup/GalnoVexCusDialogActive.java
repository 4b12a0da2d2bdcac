/*
 * Builds a fixed-size, non-cancelable dialog in which the user picks one customer level and one
 * consultant for a clue, then reports the choice to a BL_PopupItemClickListener. The constructor
 * wires everything up. Level options come synchronously from the local dictionary via
 * YY_SqlLiteUtil, while consultant options are fetched over the network by doActionGetConsultant
 * and filled in later on the main thread. Each grid acts as single-choice through its item-child
 * click handler, and the confirm button reads those checked flags to build a
 * GalnoVexCusActivePojo. The chained setters run after construction and before show(). Neither
 * button closes the dialog, so the listener is expected to call close().
 */
package com.galnovex.baojun.business.business_cus.popup;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.baselibrary.common.popup.listener.BL_PopupItemClickListener;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyDictConsultantPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictCusLevelPojo;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.acommon.adapter.GalnoVexListFilterAdapter;
import com.galnovex.baojun.business.acommon.pojo.GalnoVexListFilterPojo;
import com.galnovex.baojun.business.business_cus.pojo.GalnoVexCusActivePojo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 线索分配
 */

public class GalnoVexCusDialogActive {
    private Context mContext;
    /**
     * Stays null only when the constructor got a null context; show, isShowing and close check for
     * that and then do nothing.
     */
    private Dialog mDialog;

    private TextView sure_click;//确定

    private TextView cancle_click;//取消

    private BL_PopupItemClickListener mListener;

    private RecyclerView level_recyclerview;
    /**
     * Backing list shared with level_adapter; it is filled in place in the constructor, so the
     * adapter sees every change without being rebuilt.
     */
    private List<GalnoVexListFilterPojo> level_data = new ArrayList<>();
    private GalnoVexListFilterAdapter level_adapter;

    private RecyclerView consultant_recyclerview;
    /**
     * Replaced once in the constructor before consultant_adapter is created. After that the
     * network callback must clear and refill this same list rather than assign a new one, or the
     * adapter would keep rendering the old list.
     */
    private List<GalnoVexListFilterPojo> consultant_data = new ArrayList<>();
    private GalnoVexListFilterAdapter consultant_adapter;

    private String cus_id = "";//线索ID

    /**
     * 确定/取消监听
     *
     * @param context
     * @param mListener
     */
    public GalnoVexCusDialogActive(Context context, int width, int height, String cus_id, BL_PopupItemClickListener mListener) {
        if (context == null) {
            return;
        }
        mContext = context;

        this.mListener = mListener;
        this.cus_id = cus_id;

        mDialog = new Dialog(mContext);
        Window window = mDialog.getWindow();
        // requestFeature has to run before setContentView, since Android rejects feature requests
        // once content has been added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.galnovex_dialog_cus_active);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width and height are applied exactly as the caller passes them, either as pixel sizes or
        // as layout constants such as MATCH_PARENT.
        lp.width = width;
        lp.height = height;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.drawable.bl_radius_white);
        // The Back key and outside touches do not dismiss the dialog unless setCancelable(true) is
        // called later.
        mDialog.setCancelable(false);

        consultant_recyclerview = (RecyclerView) mDialog.findViewById(R.id.yy_bmp_cus_dca_consultant_recyclerview);
        level_recyclerview = (RecyclerView) mDialog.findViewById(R.id.yy_bmp_cus_dca_level_recyclerview);
        sure_click = (TextView) mDialog.findViewById(R.id.yy_bmp_cus_dca_sure);
        cancle_click = (TextView) mDialog.findViewById(R.id.yy_bmp_cus_dca_cancle);

        sure_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For each grid only the first checked item is used. If nothing is checked, the
                // matching setter is never called and the pojo keeps its default for that field.
                // The dialog stays open after reporting.
                GalnoVexCusActivePojo pojo = new GalnoVexCusActivePojo();
                pojo.setCus_id(BL_StringUtil.toValidString(GalnoVexCusDialogActive.this.cus_id));
                for (GalnoVexListFilterPojo level : level_data) {
                    if (level.isCheckd()) {
                        pojo.setLevel_id(BL_StringUtil.toValidString(level.getCode()));
                        break;
                    }
                }
                for (GalnoVexListFilterPojo consultant : consultant_data) {
                    if (consultant.isCheckd()) {
                        pojo.setConsultant_id(BL_StringUtil.toValidString(consultant.getCode()));
                        break;
                    }
                }
                mListener.onItemClick(BL_Configure.BL_POPUP_ITEM_CLICK_SURE, pojo);
            }
        });
        cancle_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports a null payload and also leaves the dialog open.
                mListener.onItemClick(BL_Configure.BL_POPUP_ITEM_CLICK_CANCLE, null);
            }
        });

        if (level_data == null) {
            level_data = new ArrayList<>();
        }
        level_data.clear();

        // Each dictionary entry becomes an unchecked option whose code is the level value and
        // whose label is the level name with every "级" removed, so a name "A级" shows as "A". A
        // null or empty dictionary leaves the grid empty.
        List<YyDictCusLevelPojo> dict_level_list = YY_SqlLiteUtil.getCusLevelList(mContext);
        if (dict_level_list != null && dict_level_list.size() > 0) {
            for (YyDictCusLevelPojo level : dict_level_list) {
                level_data.add(new GalnoVexListFilterPojo(BL_StringUtil.toValidString(level.getLevel()), BL_StringUtil.toValidString(level.getLevelName().replace("级", "")), false));
            }
        }

        level_adapter = new GalnoVexListFilterAdapter(R.layout.galnovex_item_filter_list, level_data);
        level_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps the choice single: every option is unchecked first, then the tapped one is
                // checked, and the whole grid redraws.
                for (GalnoVexListFilterPojo level : level_data) {
                    level.setCheckd(false);
                }
                level_data.get(position).setCheckd(true);
                level_adapter.notifyDataSetChanged();
            }
        });
        // Levels are laid out four per row.
        level_recyclerview.setLayoutManager(new GridLayoutManager(mContext, 4));
        level_recyclerview.setAdapter(level_adapter);

        consultant_data = new ArrayList<>();
        consultant_adapter = new GalnoVexListFilterAdapter(R.layout.galnovex_item_filter_list, consultant_data);
        consultant_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                for (GalnoVexListFilterPojo consultant : consultant_data) {
                    consultant.setCheckd(false);
                }
                consultant_data.get(position).setCheckd(true);
                consultant_adapter.notifyDataSetChanged();
            }
        });
        // Consultants are laid out two per row.
        consultant_recyclerview.setLayoutManager(new GridLayoutManager(mContext, 2));
        consultant_recyclerview.setAdapter(consultant_adapter);

        // Runs last, so the async callback always finds consultant_adapter already attached.
        doActionGetConsultant();
    }

    /**
     * 设置是否可自动关闭
     *
     * @return
     */
    public GalnoVexCusDialogActive setCancelable(boolean autoCancel) {
        if (mDialog != null) mDialog.setCancelable(autoCancel);
        return GalnoVexCusDialogActive.this;
    }

    /**
     * Takes effect on later confirm clicks, because the id is read only when the confirm button is
     * pressed.
     */
    public GalnoVexCusDialogActive setCus_id(String cus_id) {
        this.cus_id = cus_id;
        return GalnoVexCusDialogActive.this;
    }

    /**
     * Checks the level whose code equals defaultLevel and unchecks all others. For example, "B"
     * leaves only the option with code "B" checked, while a value that BL_StringUtil.isValidString
     * rejects unchecks every level.
     */
    public GalnoVexCusDialogActive setDefaultLevel(String defaultLevel) {
        if (level_data != null) {
            for (GalnoVexListFilterPojo level : level_data) {
                if (BL_StringUtil.isValidString(defaultLevel) && BL_StringUtil.toValidString(level.getCode()).equals(BL_StringUtil.toValidString(defaultLevel))) {
                    level.setCheckd(true);
                } else {
                    level.setCheckd(false);
                }
            }
        }
        level_adapter.notifyDataSetChanged();
        return GalnoVexCusDialogActive.this;
    }

    /**
     * Unchecks every consultant currently listed. Consultants that arrive later from the pending
     * request come in unchecked anyway.
     */
    public GalnoVexCusDialogActive clearConsultant() {
        if (consultant_data != null) {
            for (GalnoVexListFilterPojo consultant : consultant_data) {
                consultant.setCheckd(false);
            }
        }
        consultant_adapter.notifyDataSetChanged();
        return GalnoVexCusDialogActive.this;
    }

    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            try {
                // Showing can throw, for example when the host activity is no longer running; the
                // failure is only logged at verbose level.
                mDialog.show();
            } catch (Exception e) {
                Log.v("yy_dialog", BL_StringUtil.toValidString(e.getMessage()));
            }
        }
    }

    public boolean isShowing() {
        return mDialog == null ? false : mDialog.isShowing();
    }

    /**
     * Uses cancel rather than dismiss, so a cancel listener set on the dialog would also run.
     * Returns true whether or not anything was open.
     */
    public boolean close() {
        if (mDialog != null && mDialog.isShowing())
            mDialog.cancel();
        return true;
    }

    /**
     * 获取订单顾问
     */
    private void doActionGetConsultant() {
        Map<String, String> reqMap = new HashMap<>();
        // The request sends a fixed mark of "3" and an isManage code chosen from the saved
        // "approleIsManage" flag. The cookie and role stored in shared preferences go along as the
        // first two arguments.
        reqMap.put("mark", "3");
        reqMap.put("isManage", BL_SpUtil.getBoolean(mContext, "approleIsManage") ? "10041001" : "10041002");
        NetRetrofit
                .getInstance(mContext)
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getDictConsultant(
                        BL_SpUtil.getString(mContext, "cookie"),
                        BL_SpUtil.getString(mContext, "approle"),
                        reqMap
                )
                .subscribeOn(Schedulers.newThread())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new Consumer<List<YyDictConsultantPojo>>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull List<YyDictConsultantPojo> consultant_list) throws Exception {
                        // A null list keeps the current options. Otherwise the shared list is
                        // cleared and refilled, each employee number becoming the code and the
                        // employee name the label, all unchecked, so any earlier consultant
                        // selection is lost.
                        if (consultant_list != null) {
                            consultant_data.clear();
                            for (YyDictConsultantPojo consultant : consultant_list) {
                                consultant_data.add(new GalnoVexListFilterPojo(BL_StringUtil.toValidString(consultant.getEMPLOYEE_NO()), BL_StringUtil.toValidString(consultant.getEMPLOYEE_NAME()), false));
                            }
                        }
                        consultant_adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    // Request failures are logged and shown briefly. The consultant grid stays as
                    // it was, empty on first load.
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        Log.e("yy_dialog", BL_StringUtil.toValidString(throwable.getMessage()));
                        Toast.makeText(mContext, "获取顾问失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
