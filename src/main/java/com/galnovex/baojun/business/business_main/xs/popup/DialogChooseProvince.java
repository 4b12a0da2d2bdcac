/*
 * Shows a centered dialog with a two-column grid of provinces for the given region, where the user
 * can tick provinces one by one or all at once, then confirm or cancel. The constructor builds the
 * dialog, wires the click handlers and starts the province request right away. The rows land in
 * mData, which the adapter renders and which every selection helper reads. Confirm reports the
 * ticked provinces as comma-joined strings plus an all-selected flag through ItemClickListener,
 * and cancel reports empty values; both then close the dialog. changeRegion drops any pending
 * request and reloads the list for a new region.
 */
package com.galnovex.baojun.business.business_main.xs.popup;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common_pojo.NormalListResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.DialogProvincePojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.adapter.DialogChooseAdapter;
import com.galnovex.baojun.business.business_main.xs.pojo.DialogChoosePojo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 用途：销售端筛选 弹窗筛选项共用类 （该类单独用于选择省数据）
 */

public class DialogChooseProvince {
    /**
     * Result codes passed as the first argument of ItemClickListener.itemOnClick, so the caller
     * can tell confirm from cancel.
     */
    public static final int DIALOG_CHOOSE_PROVINCE_SURE = 130000;//选择省确定
    public static final int DIALOG_CHOOSE_PROVINCE_CANCLE = 130001;//选择取消

    private Context mContext;
    private Dialog mDialog;

    // UI
    private TextView batch_all;//全选
    private TextView nodata_show;//无数据
    private TextView cancle_click;//取消
    private TextView sure_click;//确定
    private RecyclerView recyclerView;//列表展示区域

    // Data
    private ItemClickListener mListener;
    /**
     * The adapter receives mData itself at construction. The code only ever changes mData in place
     * (clear, addAll, setChoose) and then calls a notify method, so do not replace the list with a
     * new one.
     */
    private DialogChooseAdapter mAdapter;
    private List<DialogChoosePojo> mData;//列表真实数据
    /**
     * Province values to pre-tick. Each value is matched exactly against a row's province string,
     * so the province value doubles as its id.
     */
    private List<String> default_ids = new ArrayList<String>();//默认选中的IDS值
    private SharedPreferences mSp;//存储用户、地域数据
    private String current_region = "";//当前地域（用来获取本地域下的所有省）
    /**
     * The in-flight province request, kept so changeRegion can dispose of it before reloading.
     */
    private Disposable mDisposable;//当前省份请求

    /**
     * 构造方法
     *
     * @param context    上下文对象
     * @param width      弹出框宽度（像素）
     * @param height     弹出框高度（像素）
     * @param mListener  点击回调
     */
    public DialogChooseProvince(Context context, int width, int height, String default_ids, String current_region, ItemClickListener mListener) {
        // With a null context nothing is built and mDialog stays null. show, isShowing,
        // setCancelable, changeRegion and close all check for that and do nothing.
        if (context == null) {
            return;
        }
        mContext = context;
        mSp = BL_AppUtil.getSharedPreferences(mContext);//存储用户、地域数据
        mData = new ArrayList<>();
        this.mListener = mListener;
        this.current_region = current_region;//当前地域

        //处理默认选中的IDS
        if (this.default_ids == null) {
            this.default_ids = new ArrayList<String>();
        }
        this.default_ids.clear();
        // For example, "A,B" becomes ["A","B"]. An empty or invalid string leaves the list empty,
        // so no row starts ticked.
        if (BL_StringUtil.isValidString(default_ids)) {
            String[] split = default_ids.split(",");
            for (String s : split) {
                this.default_ids.add(s);
            }
        }


        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.module_app_dialog_choose_province);
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = width;
        params.height = height;
        dialogWindow.setAttributes(params);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.bl_bg_white)));
        // The back key and outside touches do not dismiss the dialog by default, so only the
        // confirm and cancel buttons close it unless setCancelable(true) is called.
        mDialog.setCancelable(false);

        // 控件初始化
        batch_all = mDialog.findViewById(R.id.module_app_dialog_choose_province_batch);
        nodata_show = mDialog.findViewById(R.id.module_app_dialog_choose_province_nodata_show);
        cancle_click = mDialog.findViewById(R.id.module_app_dialog_choose_province_cancle);
        sure_click = mDialog.findViewById(R.id.module_app_dialog_choose_province_sure);
        recyclerView = mDialog.findViewById(R.id.module_app_dialog_choose_province_recyclerview);
        mAdapter = new DialogChooseAdapter(mContext, mData);
        mAdapter.setOnItemViewClickListener(new DialogChooseAdapter.OnItemViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Only a click on the item's main view toggles it. After the toggle the select-all
                // button is refreshed, so ticking the last unticked row shows it as checked.
                if (view.getId() == R.id.module_app_item_dialog_choose_show) {//整体
                    mData.get(position).setChoose(!mData.get(position).isChoose());
                    //根据当条数据是否全选，来处理全选效果变化
                    if (isAllChoose()) {
                        batch_all.setBackgroundResource(R.drawable.bg_check_top_ticker);
                    } else {
                        batch_all.setBackgroundResource(R.drawable.bg_dialog_choose_not);
                    }
                    //动态设置当前的Item数据
                    mAdapter.notifyItemChanged(position);
                }
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));//样式处理：分为2列
        recyclerView.setAdapter(mAdapter);

        //全选处理
        batch_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This works as a toggle: if every row is ticked it unticks them all, otherwise it
                // ticks them all. A partial selection therefore becomes a full one on the first
                // click.
                if (isAllChoose()) {//如果当前是全选状态，则整体取消选中
                    for (DialogChoosePojo pojo : mData) {
                        pojo.setChoose(false);
                    }
                } else {//如果当前不是全选状态，则整体全选
                    for (DialogChoosePojo pojo : mData) {
                        pojo.setChoose(true);
                    }
                }
                //根据当条数据是否全选，来处理全选效果变化
                if (isAllChoose()) {
                    batch_all.setBackgroundResource(R.drawable.bg_check_top_ticker);
                } else {
                    batch_all.setBackgroundResource(R.drawable.bg_dialog_choose_not);
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        //确定处理
        sure_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the selection before close(), while mData still holds the rows.
                mListener.itemOnClick(DIALOG_CHOOSE_PROVINCE_SURE, getChooseIds(), getChooseNames(), isAllChoose());
                close();
            }
        });

        //取消处理
        cancle_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel ignores the current ticks and always reports empty ids, empty names and
                // false.
                mListener.itemOnClick(DIALOG_CHOOSE_PROVINCE_CANCLE, "", "", false);
                close();
            }
        });
        mData.clear();//清空当前数据
        // The request starts before show() is called, so rows may arrive before or after the
        // dialog becomes visible.
        doAction();//展示省份筛选项(第一次加载)
    }

    /**
     * Same as the main constructor with no pre-ticked provinces.
     */
    public DialogChooseProvince(Context context, int width, int height, String current_region, ItemClickListener mListener) {
        this(context, width, height, "", current_region, mListener);
    }

    /**
     * 获取筛选数据
     */
    @SuppressLint("CheckResult")
    private void doAction() {
        // Sends the stored cookie and approle values from SharedPreferences, or empty strings if
        // they are missing, along with current_region. The network call runs on a new thread and
        // the UI is updated on the main thread.
        mDisposable = NetRetrofit
                .getInstance(mContext)
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getALLProvince(mSp.getString("cookie", ""), current_region, mSp.getString("approle", ""))
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<NormalListResult<DialogProvincePojo>, ObservableSource<List<DialogChoosePojo>>>() {
                    @Override
                    public ObservableSource<List<DialogChoosePojo>> apply(NormalListResult<DialogProvincePojo> dialogProvincePojoNormalListResult) throws Exception {
                        List<DialogChoosePojo> rows = new ArrayList<>();
                        if (dialogProvincePojoNormalListResult != null && dialogProvincePojoNormalListResult.getData() != null) {
                            // Rows are collected in a local list; the subscriber adds them to
                            // mData on the main thread. A null result or null data adds no rows.
                            for (int i = 0; i < dialogProvincePojoNormalListResult.getData().size(); i++) {
                                // Rows whose province appears in default_ids start ticked. The
                                // response object itself is kept as the row value, which
                                // getChooseIds later reads back.
                                if (containStr(dialogProvincePojoNormalListResult.getData().get(i).getPROVINCE(), default_ids)) {
                                    rows.add(new DialogChoosePojo(dialogProvincePojoNormalListResult.getData().get(i).getPROVINCE(), dialogProvincePojoNormalListResult.getData().get(i), true));
                                } else {
                                    rows.add(new DialogChoosePojo(dialogProvincePojoNormalListResult.getData().get(i).getPROVINCE(), dialogProvincePojoNormalListResult.getData().get(i), false));
                                }
                            }
                        }
                        // The subscriber adds the emitted rows to mData.
                        return Observable.just(rows);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DialogChoosePojo>>() {
                    @Override
                    public void accept(List<DialogChoosePojo> rows) throws Exception {
                        // mData is cleared before every request, so these rows replace the
                        // previous region's list instead of adding to it.
                        mData.addAll(rows);
                        //处理无数据情况
                        if (mData != null && mData.size() > 0) {
                            nodata_show.setVisibility(View.GONE);
                        } else {
                            nodata_show.setVisibility(View.VISIBLE);
                        }
                        //根据当条数据是否全选，来处理全选效果变化
                        if (isAllChoose()) {
                            batch_all.setBackgroundResource(R.drawable.bg_check_top_ticker);
                        } else {
                            batch_all.setBackgroundResource(R.drawable.bg_dialog_choose_not);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //处理无数据情况
                        if (mData != null && mData.size() > 0) {
                            nodata_show.setVisibility(View.GONE);
                        } else {
                            nodata_show.setVisibility(View.VISIBLE);
                        }
                        //根据当条数据是否全选，来处理全选效果变化
                        if (isAllChoose()) {
                            batch_all.setBackgroundResource(R.drawable.bg_check_top_ticker);
                        } else {
                            batch_all.setBackgroundResource(R.drawable.bg_dialog_choose_not);
                        }
                        mAdapter.notifyDataSetChanged();

                        //错误提示
                        new BL_ToastBottomTips(mContext, throwable == null ? mContext.getResources().getString(R.string.library_base_error_unknown) : BL_StringUtil.toValidString(throwable.getMessage())).show();
                    }
                });
    }

    /**
     * 判断当前是否全选
     */
    private boolean isAllChoose() {
        // Returns true for an empty list, so confirming with no rows reports isAll as true along
        // with empty ids.
        for (DialogChoosePojo pojo : mData) {
            if (!pojo.isChoose()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取选中的个数
     */
    private int getChooseCount() {
        // Counts the ticked rows by a linear scan of mData.
        int count = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isChoose()) {
                count++;
            }
        }
        return count;
    }

    /**
     * 获取选中的IDS
     */
    private String getChooseIds() {
        StringBuilder builder = new StringBuilder("");
        for (DialogChoosePojo pojo : mData) {
            // Only rows whose value is a DialogProvincePojo count, so a row holding any other
            // value type is skipped even if ticked.
            if (pojo.isChoose() && pojo.getValue() instanceof DialogProvincePojo) {
                builder.append(((DialogProvincePojo) pojo.getValue()).getPROVINCE() + ",");
            }
        }
        // With nothing ticked, the builder is empty and there is no trailing comma to strip. For
        // example, ticking A and C out of A, B, C gives "A,C," and then "A,C".
        if (builder.length() < 1) {//处理客户取消全体选择的情况
            return "";
        }
        return builder.substring(0, builder.length() - 1);
    }

    /**
     * 获取选中的NAMES
     */
    private String getChooseNames() {
        // Builds exactly the same string as getChooseIds, from the same province field.
        StringBuilder builder = new StringBuilder("");
        for (DialogChoosePojo pojo : mData) {
            if (pojo.isChoose() && pojo.getValue() instanceof DialogProvincePojo) {
                builder.append(((DialogProvincePojo) pojo.getValue()).getPROVINCE() + ",");
            }
        }
        if (builder.length() < 1) {//处理客户取消全体选择的情况
            return "";
        }
        return builder.substring(0, builder.length() - 1);
    }

    /**
     * 判断当前list（字符串数组）中，是否包含指定字符
     *
     * @param str str 需要查询的字符
     * @param list 结合数组
     * @return 结果
     */
    public boolean containStr(String str, List<String> list) {
        // Invalid entries in the list are skipped, so they never match. A null or empty list
        // returns false.
        boolean result = false;
        if (list != null && list.size() > 0) {
            for (String s : list) {
                if (BL_StringUtil.isValidString(s) && (s.equals(str))) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    //----------------------------------------------------- 视图展示 -----------------------------------------------------

    /**
     * 设置是否可以随意点击取消
     *
     * @return 当前对象
     */
    public DialogChooseProvince setCancelable(boolean isAllowCancle) {
        if (mDialog != null) {
            mDialog.setCancelable(isAllowCancle);
        }
        return this;
    }

    /**
     * 切换省范围
     *
     * @return 当前对象
     */
    public DialogChooseProvince changeRegion(String current_region) {
        // Reloads only when the region actually changes. The pending request is disposed of first,
        // so a late reply for the old region cannot be appended after the clear. default_ids still
        // applies to the new rows.
        if (mDialog != null && !this.current_region.equals(current_region)) {
            this.current_region = current_region;
            if (mDisposable != null) {
                mDisposable.dispose();
            }
            this.mData.clear();//清空当前数据
            doAction();//切换范围后重新获取数据
        }
        return this;
    }

    /**
     * 展示弹出框
     */
    public void show() {
        // Showing an already visible dialog does nothing.
        if (mContext != null && mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 判断弹出框是否还存在
     *
     * @return 是否还存在
     */
    public boolean isShowing() {
        if (mContext != null && mDialog != null) {
            return mDialog.isShowing();
        } else {
            return false;
        }
    }

    /**
     * 关闭弹出框
     *
     * @return 是否关闭成功
     */
    public boolean close() {
        // Uses cancel rather than dismiss. The method returns true whether or not a dialog was
        // showing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
        return true;
    }

    // 点击事件回调
    public interface ItemClickListener {
        /**
         * code is DIALOG_CHOOSE_PROVINCE_SURE or DIALOG_CHOOSE_PROVINCE_CANCLE. chooseIds and
         * chooseNames are comma-joined province strings, and isAll is true when every row, or no
         * row at all, is ticked.
         */
        void itemOnClick(int code, String chooseIds, String chooseNames, boolean isAll);
    }

}
