/*
 * Shows a modal dialog that loads a list of car series from the network, shows them as a
 * two-column checkable grid, and reports the checked series IDs and names to a caller's listener.
 * The constructor parses a comma-separated string of preselected IDs into default_ids, builds the
 * window, wires the click handlers and then calls doAction, which fills mData and checks items
 * whose ID is preselected. The item, select-all and load callbacks all change the shared mData
 * list, then refresh the adapter and recompute the select-all background through isAllChoose.
 * Callers still need to call show(); confirm and cancel both notify the listener and then close
 * the dialog.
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
import com.galnovex.baojun.appbasis.network.bean.DialogSeriesPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.adapter.DialogChooseAdapter;
import com.galnovex.baojun.business.business_main.xs.pojo.DialogChoosePojo;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DialogChooseCarModel {
    private SharedPreferences mSp;
    private Context mContext;
    private Dialog mDialog;
    private TextView batch_all, nodata_show, cancle_click, sure_click;
    private RecyclerView recyclerView;
    private DialogChooseAdapter mAdapter;
    private List<DialogChoosePojo> mData;
    private ItemClickListener mListener;
    /**
     * Preselected series IDs, compared to each loaded SERIES_ID by exact string equality in
     * containStr.
     */
    private List<String> default_ids = new ArrayList<>();
    //返回选中值
    public final static int DIALOG_CHOOSE_CARMODEL_SURE = 110000;
    //关闭当前弹框
    public final static int DIALOG_CHOOSE_CARMODEL_CANCLE = 110001;

    /**
     * Delegates with no preselected IDs, so every loaded item starts unchecked.
     */
    public DialogChooseCarModel(Context mContext, int width, int height, ItemClickListener listener) {
        this(mContext, width, height, "", listener);
    }

    public DialogChooseCarModel(Context context, int width, int height, String defaultIds, ItemClickListener listener) {
        // With a null context the constructor stops here and mDialog stays null, so show,
        // setCancelable and close do nothing, and isShowing returns false.
        if (context == null)
            return;

        this.mContext = context;
        this.mSp = BL_AppUtil.getSharedPreferences(this.mContext);
        mData = new ArrayList<>();
        mListener = listener;
        if (default_ids == null)
            default_ids = new ArrayList<>();
        default_ids.clear();
        // For "12,15" the split gives "12" and "15". Pieces are not trimmed, so "12, 15" stores "
        // 15", which will not match a series ID of "15".
        if (BL_StringUtil.isValidString(defaultIds)) {
            String[] split = defaultIds.split(",");
            int length = split.length;
            for (int i = 0; i < length; i++) {
                default_ids.add(split[i]);
            }
        }

        mDialog = new Dialog(context);
        Window window = mDialog.getWindow();
        // Android requires requestFeature before setContentView, otherwise it throws, so this
        // order must be kept.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.module_app_dialog_choose_carmodel);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        window.setAttributes(params);

        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.bl_bg_white)));
        // Back presses and outside taps cannot close the dialog by default; callers can change
        // this with setCancelable.
        mDialog.setCancelable(false);

        batch_all = (TextView) mDialog.findViewById(R.id.module_app_dialog_choose_carmodel_batch);
        nodata_show = (TextView) mDialog.findViewById(R.id.module_app_dialog_choose_carmodel_nodata_show);
        cancle_click = (TextView) mDialog.findViewById(R.id.module_app_dialog_choose_carmodel_cancle);
        sure_click = (TextView) mDialog.findViewById(R.id.module_app_dialog_choose_carmodel_sure);
        recyclerView = (RecyclerView) mDialog.findViewById(R.id.module_app_dialog_choose_carmodel_recyclerview);

        mAdapter = new DialogChooseAdapter(context, mData);
        mAdapter.setOnItemViewClickListener(new DialogChooseAdapter.OnItemViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Only taps on this view toggle the item. One toggle can complete or break a full
                // selection, so the select-all background is recomputed before the row is redrawn.
                if (view.getId() == R.id.module_app_item_dialog_choose_show) {
                    mData.get(position).setChoose(!mData.get(position).isChoose());
                    if (isAllChoose())
                        batch_all.setBackgroundResource(R.drawable.bg_check_top_ticker);
                    else
                        batch_all.setBackgroundResource(R.drawable.bg_dialog_choose_not);

                    mAdapter.notifyItemChanged(position);
                }
            }
        });
        // Two columns, so items fill the grid row by row, two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(mAdapter);

        batch_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Select-all acts as a toggle: when every item is checked it unchecks all,
                // otherwise it checks all. With an empty mData, isAllChoose is true, so the loop
                // does nothing and the checked background is simply reapplied.
                if (isAllChoose()) {
                    for (DialogChoosePojo choosePojo : mData) {
                        choosePojo.setChoose(false);
                    }
                } else {
                    for (DialogChoosePojo choosePojo : mData) {
                        choosePojo.setChoose(true);
                    }
                }

                if (isAllChoose())
                    batch_all.setBackgroundResource(R.drawable.bg_check_top_ticker);
                else
                    batch_all.setBackgroundResource(R.drawable.bg_dialog_choose_not);

                mAdapter.notifyDataSetChanged();
            }
        });
        sure_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the joined IDs and names plus whether every item is checked, then closes;
                // checked series 3 and 7 give ids "3,7".
                mListener.itemOnClick(DIALOG_CHOOSE_CARMODEL_SURE, getChooseIds(), getChooseNames(), isAllChoose());
                close();
            }
        });
        cancle_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports empty strings and false, so the listener must tell the two cases
                // apart by type, not by the strings.
                mListener.itemOnClick(DIALOG_CHOOSE_CARMODEL_CANCLE, "", "", false);
                close();
            }
        });

        // Starts the list empty, so mData holds only the items added by this request.
        mData.clear();
        doAction();
    }

    @SuppressLint("CheckResult")
    private void doAction() {
        // The cookie saved in shared preferences goes with the request. It runs on a new thread,
        // but flatMap comes after observeOn, so mData is filled on the main thread, the same
        // thread the click handlers use.
        NetRetrofit.getInstance(mContext).getRetrofit().create(GalnoVexNetApi.class)
                .getALLSeries(mSp.getString("cookie", ""))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalListResult<DialogSeriesPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalListResult<DialogSeriesPojo> result) throws Exception {
                        if (result != null && result.getData() != null) {
                            for (int i = 0; i < result.getData().size(); i++) {
                                // Each series becomes a grid item keyed by its name; it is checked
                                // when its ID appears in default_ids.
                                if (containStr(result.getData().get(i).getSERIES_ID(), default_ids))
                                    mData.add(new DialogChoosePojo(result.getData().get(i).getSERIES_NAME(), result.getData().get(i), true));
                                else
                                    mData.add(new DialogChoosePojo(result.getData().get(i).getSERIES_NAME(), result.getData().get(i), false));
                            }
                        }

                        // The emitted value only triggers the subscriber below, which ignores it.
                        return io.reactivex.Observable.just(true);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean integer) throws Exception {
                        // An empty result or a null payload leaves mData empty, which shows the
                        // no-data label.
                        if (mData != null && mData.size() > 0)
                            nodata_show.setVisibility(View.GONE);
                        else
                            nodata_show.setVisibility(View.VISIBLE);

                        if (isAllChoose())
                            batch_all.setBackgroundResource(R.drawable.bg_check_top_ticker);
                        else
                            batch_all.setBackgroundResource(R.drawable.bg_dialog_choose_not);

                        mAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure refreshes the same UI state as success, so items added before
                        // the error still show, and then a bottom toast appears.
                        if (mData != null && mData.size() > 0)
                            nodata_show.setVisibility(View.GONE);
                        else
                            nodata_show.setVisibility(View.VISIBLE);

                        if (isAllChoose())
                            batch_all.setBackgroundResource(R.drawable.bg_check_top_ticker);
                        else
                            batch_all.setBackgroundResource(R.drawable.bg_dialog_choose_not);

                        mAdapter.notifyDataSetChanged();

                        String tips;
                        // Falls back to the generic unknown-error text when there is no throwable
                        // to read a message from.
                        if (throwable == null) {
                            tips = mContext.getResources().getString(R.string.library_base_error_unknown);
                        } else {
                            tips = BL_StringUtil.toValidString(throwable.getMessage());
                        }

                        new BL_ToastBottomTips(mContext, tips).show();
                    }
                });
    }

    /**
     * Returns false at the first unchecked item. For an empty list the loop never runs, so the
     * result is true.
     */
    private boolean isAllChoose() {
        boolean isAll = true;
        for (DialogChoosePojo choosePojo : mData) {
            if (!choosePojo.isChoose())
                return false;
        }
        return isAll;
    }

    /**
     * Counts the checked items in mData, walking the whole list.
     */
    private int getChooseCount() {
        int count = 0;
        for (DialogChoosePojo choosePojo : mData) {
            if (choosePojo.isChoose())
                count++;
        }
        return count;
    }

    /**
     * Appends "id," for each checked item that holds a DialogSeriesPojo, then cuts the last
     * character: IDs 3 and 7 build "3,7," and return "3,7". With nothing checked the builder is
     * empty and "" is returned.
     */
    private String getChooseIds() {
        StringBuilder ids = new StringBuilder("");
        for (DialogChoosePojo pojo : mData) {
            if (pojo.isChoose() && pojo.getValue() instanceof DialogSeriesPojo) {
                ids.append(((DialogSeriesPojo) pojo.getValue()).getSERIES_ID() + ",");
            }
        }

        if (ids.length() < 1)
            return "";

        return ids.substring(0, ids.length() - 1);
    }

    /**
     * Builds the names the same way as getChooseIds, in the same list order, so the nth name
     * belongs to the nth ID.
     */
    private String getChooseNames() {
        StringBuilder names = new StringBuilder("");
        for (DialogChoosePojo pojo : mData) {
            if (pojo.isChoose() && pojo.getValue() instanceof DialogSeriesPojo) {
                names.append(((DialogSeriesPojo) pojo.getValue()).getSERIES_NAME() + ",");
            }
        }

        if (names.length() < 1)
            return "";

        return names.substring(0, names.length() - 1);
    }

    /**
     * Returns false for a null or empty list. Entries that are not valid strings are skipped, and
     * the first exact match ends the loop.
     */
    public boolean containStr(String str, List<String> list) {
        boolean flag = false;
        if (list == null || list.size() <= 0) {
            return flag;
        }
        int len = list.size();
        for (int i = 0; i < len; i++) {
            if (BL_StringUtil.isValidString(list.get(i)) && list.get(i).equals(str)) {
                flag = true;
                break;
            }
        }

        return flag;
    }

    /**
     * Returns this so the call can be chained before show().
     */
    public DialogChooseCarModel setCancelable(boolean isCancelable) {
        if (mDialog != null)
            mDialog.setCancelable(isCancelable);
        return this;
    }

    /**
     * Does nothing if construction stopped early or the dialog is already visible, so repeated
     * calls never stack windows.
     */
    public void show() {
        if (mContext == null || mDialog == null || mDialog.isShowing())
            return;

        mDialog.show();
    }

    public boolean isShowing() {
        if (mContext == null || mDialog == null)
            return false;

        return mDialog.isShowing();
    }

    /**
     * Uses cancel, which dismisses and also fires any cancel listener. It returns true whether or
     * not a dialog was open.
     */
    public boolean close() {
        if (mDialog != null && mDialog.isShowing())
            mDialog.cancel();

        return true;
    }

    /**
     * type is DIALOG_CHOOSE_CARMODEL_SURE or DIALOG_CHOOSE_CARMODEL_CANCLE. ids and names are
     * comma-joined, and isAll is true only on confirm with every item checked.
     */
    public interface ItemClickListener {
        void itemOnClick(int type, String ids, String names, boolean isAll);
    }
}
