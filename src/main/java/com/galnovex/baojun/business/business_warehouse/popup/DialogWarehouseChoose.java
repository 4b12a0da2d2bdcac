/*
 * Shows a centered warehouse picker for one dealer code as a two-column grid, and loads the
 * warehouse list once, when the public constructor runs. The constructor builds the window and
 * finds the views, wires the adapter and the two buttons, then calls doAction. doAction queries
 * the warehouses off the main thread using the stored cookie and role, and fills the shared mData
 * list on the main thread. Tapping an item marks it as the only chosen entry. Confirm or cancel
 * closes the dialog first and then reports to the ItemClickListener. Callers construct it, may
 * adjust it through the chaining setters, then call show.
 */
package com.galnovex.baojun.business.business_warehouse.popup;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.baselibrary.network.ExceptionHandle;
import com.project.baselibrary.network.MySubscriber;
import com.project.baselibrary.network.NetApi;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.netpojo.Warehouse;
import com.project.baselibrary.network.netpojo.mine.ResponseBaseStatus;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.adapter.DialogChooseAdapter;
import com.galnovex.baojun.business.business_main.xs.pojo.DialogChoosePojo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogWarehouseChoose {

    private Dialog mDialog;
    /**
     * Built with the private constructor, which sets no dialog or views, so on this instance
     * setCancelable, show and isShowing find mDialog null and do nothing or return false.
     */
    private static final DialogWarehouseChoose ourInstance = new DialogWarehouseChoose();
    private ItemClickListener mListener;
    private List<DialogChoosePojo> mData;
    private DialogChooseAdapter mAdapter;
    /**
     * Compared with each loaded warehouse code, and a matching warehouse is added already marked
     * chosen.
     */
    private String default_code = "";
    private Context mContext;
    private String mInDealerCode = "";

    private TextView nodata_show;
    private RecyclerView recyclerView;

    private TextView sure_click;
    private LinearLayout cancle_click;
    /**
     * Holds the entry last tapped and is what confirm passes to the listener. An entry preselected
     * through default_code is not stored here, so this stays null until the user taps an item.
     */
    private DialogChoosePojo dialogChoosePojo;
    private SharedPreferences sp;

    private LinearLayout loading_progress_layout;

    public DialogWarehouseChoose(Context context
            , int width, int height, String dealerCode
            , ItemClickListener listener) {
        // With a null context every field except the initialized ones stays null, so the
        // null-guarded methods below do nothing.
        if (context == null) {
            return;
        }
        this.mContext = context;
        this.mListener = listener;
        mData = new ArrayList<>();
        this.mInDealerCode = dealerCode;
        sp = mContext.getSharedPreferences("yybj_sp_userinfo", Context.MODE_PRIVATE);
        mDialog = new Dialog(mContext);
        Window window = mDialog.getWindow();
        // Android requires window features to be requested before setContentView, so this call
        // must stay above it.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.warehouse_dialog_center_choose);
        // Width and height are passed straight into the window attributes, so callers may give
        // pixel sizes or the LayoutParams size constants.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = width;
        layoutParams.height = height;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.drawable.bl_radius_white);
        // Back presses do not dismiss the dialog, so it normally closes only through the two
        // buttons unless setCancelable(true) is called.
        mDialog.setCancelable(false);
        nodata_show = (TextView) mDialog.findViewById(R.id.module_app_dialog_choose_warehouse_nodata_show);
        sure_click = (TextView) mDialog.findViewById(R.id.module_app_dialog_choose_warehouse_sure);
        cancle_click = (LinearLayout) mDialog.findViewById(R.id.module_app_dialog_choose_warehouse_cancle);
        recyclerView = (RecyclerView) mDialog.findViewById(R.id.module_app_dialog_choose_warehouse_recyclerview);
        loading_progress_layout = (LinearLayout) mDialog.findViewById(R.id.dialog_center_loading_progress_layout);

        mAdapter = new DialogChooseAdapter(context, mData);
        mAdapter.setOnItemViewClickListener(new DialogChooseAdapter.OnItemViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Only clicks on the item's display view change the selection. Other views in the
                // item are ignored.
                if (view.getId() == R.id.module_app_item_dialog_choose_show) {
                    // Clearing every entry first keeps at most one entry chosen, including one
                    // preselected from default_code.
                    clearChoose();
                    mData.get(position).setChoose(true);
                    dialogChoosePojo = mData.get(position);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(mAdapter);
        sure_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the callback runs, so the listener sees it already
                // gone. The chosen entry may still be null here.
                close();
                mListener.onItemClick(BL_Configure.BL_POPUP_ITEM_CLICK_SURE, dialogChoosePojo);
            }
        });
        cancle_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
                mListener.onItemClick(BL_Configure.BL_POPUP_ITEM_CLICK_CANCLE, null);
            }
        });
        // Runs last because the response callbacks touch views and the adapter set up above.
        doAction();
    }

    private DialogWarehouseChoose() {
    }

    public static DialogWarehouseChoose getInstance() {
        return ourInstance;
    } @SuppressLint("CheckResult")
    private void doAction() {
        loading_progress_layout.setVisibility(View.VISIBLE);
        Map<String, String> parm = new HashMap<>();
        parm.put("dealerCode", mInDealerCode);
        parm.put("isDelete", "10041002");
        NetRetrofit.getInstance(mContext)
                .getRetrofit()
                .create(NetApi.class)
                .queryWarehouse(sp.getString("cookie", ""), sp.getString("approle", ""),
                        parm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ResponseBaseStatus<List<Warehouse>>>() {
                    @Override
                    public void onNext(ResponseBaseStatus<List<Warehouse>> response) {
                        loading_progress_layout.setVisibility(View.GONE);
                        // Results are appended to mData without clearing it. A null or empty
                        // response leaves the list and the grid untouched.
                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            for (Warehouse warehouse : response.getData()) {
                                if (default_code.equals(warehouse.getWarehouseCode())) {
                                    mData.add(new DialogChoosePojo(warehouse.getWarehouseName(), warehouse, true));
                                } else {
                                    mData.add(new DialogChoosePojo(warehouse.getWarehouseName(), warehouse, false));
                                }


                            }
                            recyclerView.setVisibility(View.VISIBLE);
                            mAdapter.notifyDataSetChanged();
                        }

                        // For example, if the response holds no warehouses and mData is still
                        // empty, the no-data text is shown and the grid is hidden.
                        if (mData != null && mData.size() > 0) {
                            nodata_show.setVisibility(View.GONE);
                        } else {
                            nodata_show.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable e) {
                        loading_progress_layout.setVisibility(View.GONE);
                        // The failure message replaces the no-data text only when nothing was
                        // loaded before. Otherwise the existing entries stay visible.
                        if (mData != null && mData.size() > 0) {
                            nodata_show.setVisibility(View.GONE);
                        } else {
                            nodata_show.setVisibility(View.VISIBLE);
                            nodata_show.setText(e.getMessage());
                            recyclerView.setVisibility(View.GONE);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    public DialogWarehouseChoose setCancelable(boolean cancel) {
        if (mDialog != null) {
            mDialog.setCancelable(cancel);
        }
        return this;
    }

    public DialogWarehouseChoose changeSureTxt(int _strResID) {
        // Resolves the string resource through the stored context and delegates to the String
        // overload.
        return changeSureTxt(mContext.getResources().getString(_strResID));
    }

    /**
     * Change Sure Button Text
     * @param _strResID Target Text
     */
    public DialogWarehouseChoose changeSureTxt(String _strResID) {
        // A string rejected by BL_StringUtil keeps the button's current text.
        if (BL_StringUtil.isValidString(_strResID)) {
            sure_click.setText(_strResID);
        }
        return this;
    }

    /**
     * It's Show
     */
    public void show() {
        // Is Not Null and Not Showing
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public boolean isShowing() {
        if (mDialog == null) {
            return false;
        }
        return mDialog.isShowing();
    }

    /**
     * Resets the chosen flag on every entry but leaves dialogChoosePojo as it was. The click
     * handler overwrites it right afterwards.
     */
    private void clearChoose() {
        if (mData != null) {
            for (DialogChoosePojo pojo : mData) {
                pojo.setChoose(false);
            }
        }
    }

    /**
     * Dialog 关闭
     */
    public boolean close() {
        // Returns true whether or not the dialog was showing, so the result cannot tell a caller
        // whether anything was closed.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
            return true;
        }
        return true;
    }

    public interface ItemClickListener {
        /**
         * actionID is BL_POPUP_ITEM_CLICK_SURE with the chosen DialogChoosePojo (possibly null),
         * or BL_POPUP_ITEM_CLICK_CANCLE with null.
         */
        void onItemClick(int actionID, Object data);
    }
}
