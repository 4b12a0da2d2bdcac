/*
 * Shows a fixed-size, non-cancelable dialog that lists every employee returned by the getALLEmp
 * request in a two-column grid. The user can tick single entries or toggle all of them, and the
 * result goes out through ItemClickListener. The constructor builds the window and views, wires
 * the click handlers, then calls doAction, which loads the list and hands it to the main thread to
 * fill mData. mData is the list shared with DialogChooseAdapter, so each selection change mutates
 * its items and then notifies the adapter. Confirm passes comma-joined employee numbers and names
 * plus the all-chosen flag, cancel passes empty strings, and both then close the dialog.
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

import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common_pojo.NormalListResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.DialogConsultantPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.adapter.DialogChooseAdapter;
import com.galnovex.baojun.business.business_main.xs.pojo.DialogChoosePojo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DialogChooseConsultant {
    private Context mContext;
    private Dialog mDialog;
    private SharedPreferences mSp;
    private TextView batch_all;
    private TextView nodata_show;
    private TextView cancle_click;
    private TextView sure_click;
    private RecyclerView recyclerView;
    private DialogChooseAdapter mAdapter;
    /**
     * Employee numbers that start out ticked; filled from the comma-separated ids argument and
     * read inside the flatMap step of doAction.
     */
    private List<String> default_ids = new ArrayList<>();
    /**
     * Backing list passed by reference to the adapter; items are appended to it only in the
     * main-thread consumers of doAction.
     */
    private List<DialogChoosePojo> mData;
    private ItemClickListener mListener;

    //选择顾问 确定
    public static final int DIALOG_CHOOSE_CONSULTANT_SURE = 120000;
    //选择顾问 取消
    public static final int DIALOG_CHOOSE_CONSULTANT_CANCLE = 120001;


    /**
     * Delegates with an empty ids string, so no employee is preselected.
     */
    public DialogChooseConsultant(Context context, int width, int height, ItemClickListener listener) {
        this(context, width, height, "", listener);
    }

    /**
     * If context is null the constructor returns before creating mDialog, so show, isShowing and
     * close do nothing, close still returns true, and setCancelable just returns this.
     */
    public DialogChooseConsultant(Context context, int width, int height, String ids, ItemClickListener listener) {
        if (context == null) {
            return;
        }
        mContext = context;
        mSp = BL_AppUtil.getSharedPreferences(context);
        mData = new ArrayList<>();
        mListener = listener;
        if (default_ids == null) {
            default_ids = new ArrayList<>();
        }
        default_ids.clear();
        // Example: ids "7,12" splits into ["7","12"]; split drops trailing empty strings, so
        // "7,12," gives the same two entries.
        if (BL_StringUtil.isValidString(ids)) {
            String[] ids_array = ids.split(",");
            for (String id : ids_array) {
                default_ids.add(id);
            }
        }
        mDialog = new Dialog(mContext);
        Window dialogWindow = mDialog.getWindow();
        // The no-title feature has to be requested before setContentView, otherwise the platform
        // throws.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.module_app_dialog_choose_consultant);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
        lp.height = height;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.bl_bg_white)));
        // The back key does not dismiss by default, so the user leaves through the confirm or
        // cancel buttons unless setCancelable(true) is called afterwards.
        mDialog.setCancelable(false);
        batch_all = (TextView) mDialog.findViewById(R.id.module_app_dialog_choose_consultant_batch);
        nodata_show = (TextView) mDialog.findViewById(R.id.module_app_dialog_choose_consultant_nodata_show);
        cancle_click = (TextView) mDialog.findViewById(R.id.module_app_dialog_choose_consultant_cancle);
        sure_click = (TextView) mDialog.findViewById(R.id.module_app_dialog_choose_consultant_sure);
        recyclerView = (RecyclerView) mDialog.findViewById(R.id.module_app_dialog_choose_consultant_recyclerview);
        mAdapter = new DialogChooseAdapter(mContext, mData);
        mAdapter.setOnItemViewClickListener(new DialogChooseAdapter.OnItemViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Only clicks on the item's show view toggle selection, and the batch button
                // background is recomputed each time so it tracks whether all items are ticked.
                if (view.getId() == R.id.module_app_item_dialog_choose_show) {
                    mData.get(position).setChoose(!mData.get(position).isChoose());
                    if (isAllChoose()) {
                        batch_all.setBackgroundResource(R.drawable.bg_check_top_ticker);
                    } else {
                        batch_all.setBackgroundResource(R.drawable.bg_dialog_choose_not);
                    }
                    mAdapter.notifyItemChanged(position);
                }
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(mAdapter);
        // Works as a toggle: if everything is already ticked it clears all, otherwise it ticks
        // every item, including those already ticked.
        batch_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAllChoose()) {
                    for (DialogChoosePojo item : mData) {
                        item.setChoose(false);
                    }
                } else {
                    for (DialogChoosePojo item : mData) {
                        item.setChoose(true);
                    }
                }
                // Recomputed after the loop rather than assumed, so with an empty list the
                // background still follows isAllChoose, which returns true.
                if (isAllChoose()) {
                    batch_all.setBackgroundResource(R.drawable.bg_check_top_ticker);
                } else {
                    batch_all.setBackgroundResource(R.drawable.bg_dialog_choose_not);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        sure_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called before close, so it sees the dialog still showing.
                mListener.itemOnClick(DIALOG_CHOOSE_CONSULTANT_SURE, getChooseIds(), getChooseNames(), isAllChoose());
                close();
            }
        });
        cancle_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.itemOnClick(DIALOG_CHOOSE_CONSULTANT_CANCLE, "", "", false);
                close();
            }
        });
        // mData holds nothing yet, and the adapter has no items until a consumer in doAction
        // appends the loaded list.
        mData.clear();
        doAction();
    }

    @SuppressLint("CheckResult")
    private void doAction() {
        // Filled in the flatMap step and copied into mData only after observeOn switches to the
        // main thread, so the adapter's list changes where the views are updated.
        final List<DialogChoosePojo> loaded = new ArrayList<>();
        NetRetrofit.getInstance(mContext).getRetrofit().create(GalnoVexNetApi.class)
                .getALLEmp(mSp.getString("cookie", ""), mSp.getString("approle", ""))
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<NormalListResult<DialogConsultantPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalListResult<DialogConsultantPojo> pojoNormalListResult) throws Exception {
                        // A null result or null data list adds no items, which the consumer then
                        // shows as the no-data text.
                        if (pojoNormalListResult != null && pojoNormalListResult.getData() != null) {
                            for (int i = 0; i < pojoNormalListResult.getData().size(); i++) {
                                // An employee is preselected when their EMPLOYEE_NO equals any
                                // entry of default_ids; for example ids "7,12" pre-ticks the
                                // employees numbered 7 and 12 and leaves the rest unticked.
                                if (containStr(pojoNormalListResult.getData().get(i).getEMPLOYEE_NO(), default_ids)) {
                                    loaded.add(new DialogChoosePojo(pojoNormalListResult.getData().get(i).getEMPLOYEE_NAME(), pojoNormalListResult.getData().get(i), true));
                                } else {
                                    loaded.add(new DialogChoosePojo(pojoNormalListResult.getData().get(i).getEMPLOYEE_NAME(), pojoNormalListResult.getData().get(i), false));
                                }
                            }
                        }
                        // The emitted value is ignored; it only signals that the loaded list is
                        // filled so the main-thread consumer can move it into mData and refresh the views.
                        return Observable.just(true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        mData.addAll(loaded);
                        if (mData != null && mData.size() > 0) {
                            nodata_show.setVisibility(View.GONE);
                        } else {
                            nodata_show.setVisibility(View.VISIBLE);
                        }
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
                        // On failure whatever was added to loaded before the error is still shown,
                        // and the no-data text appears if nothing was.
                        mData.addAll(loaded);
                        if (mData != null && mData.size() > 0) {
                            nodata_show.setVisibility(View.GONE);
                        } else {
                            nodata_show.setVisibility(View.VISIBLE);
                        }
                        if (isAllChoose()) {
                            batch_all.setBackgroundResource(R.drawable.bg_check_top_ticker);
                        } else {
                            batch_all.setBackgroundResource(R.drawable.bg_dialog_choose_not);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Returns true for an empty list, so with no employees the batch button shows the all-chosen
     * background and confirm reports allChoose as true.
     */
    private boolean isAllChoose() {
        boolean isAllChoose = true;
        for (DialogChoosePojo item : mData) {
            if (!item.isChoose()) {
                isAllChoose = false;
                break;
            }
        }
        return isAllChoose;
    }

    /**
     * Counts the ticked items in mData.
     */
    private int getChooseCount() {
        int result = 0;
        for (DialogChoosePojo item : mData) {
            if (item.isChoose()) {
                result += 1;
            }
        }
        return result;
    }

    /**
     * Joins the EMPLOYEE_NO of ticked items whose value is a DialogConsultantPojo, in list order;
     * ticked numbers 7 and 12 build "7,12," and the last character is cut to give "7,12", while
     * nothing ticked gives "".
     */
    private String getChooseIds() {
        StringBuilder sb = new StringBuilder("");
        for (DialogChoosePojo item : mData) {
            if (item.isChoose() && item.getValue() instanceof DialogConsultantPojo) {
                sb.append(((DialogConsultantPojo) item.getValue()).getEMPLOYEE_NO() + ",");
            }
        }
        if (sb.length() < 1) {
            return "";
        } else {
            return sb.substring(0, sb.length() - 1);
        }
    }

    /**
     * Same walk as getChooseIds but joins EMPLOYEE_NAME, so names and ids line up position by
     * position.
     */
    private String getChooseNames() {
        StringBuilder sb = new StringBuilder("");
        for (DialogChoosePojo item : mData) {
            if (item.isChoose() && item.getValue() instanceof DialogConsultantPojo) {
                sb.append(((DialogConsultantPojo) item.getValue()).getEMPLOYEE_NAME() + ",");
            }
        }
        if (sb.length() < 1) {
            return "";
        } else {
            return sb.substring(0, sb.length() - 1);
        }
    }

    /**
     * Linear search that stops at the first match; empty or invalid strings in the list never
     * match, and a null or empty list gives false.
     */
    public boolean containStr(String value, List<String> list) {
        if (list == null || list.size() < 1) {
            return false;
        } else {
            boolean containStr = false;
            for (String item : list) {
                if (BL_StringUtil.isValidString(item) && item.equals(value)) {
                    containStr = true;
                    break;
                }
            }
            return containStr;
        }
    }

    /**
     * 设置对话框是否可以取消
     */
    public DialogChooseConsultant setCancelable(boolean cancelable) {
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }

        return this;
    }

    /**
     * 显示对话框
     */
    public void show() {
        // Skips show when the dialog is already showing.
        if (mContext != null && mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 判断对话框是否显示
     *
     * @return true表示正在显示
     */
    public boolean isShowing() {
        if (mContext != null && mDialog != null) {
            return mDialog.isShowing();
        }

        return false;
    }

    /**
     * 关闭对话框
     */
    public boolean close() {
        // Dismisses through cancel, and returns true even when nothing was showing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }

        return true;
    }

    /**
     * requestCode is DIALOG_CHOOSE_CONSULTANT_SURE or DIALOG_CHOOSE_CONSULTANT_CANCLE; ids and
     * names are comma-separated and both are empty on cancel.
     */
    public interface ItemClickListener {
        public void itemOnClick(int requestCode, String ids, String names, boolean allChoose);
    }
}
