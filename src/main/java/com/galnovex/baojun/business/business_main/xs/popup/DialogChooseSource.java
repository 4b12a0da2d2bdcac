/*
 * Shows a fixed-size, centred dialog that lists clue sources from the server in a two-column grid,
 * where tapping one source selects it and clears the others. The constructor builds the window,
 * wires the item, confirm and reset handlers, and sends the request once. The response fills
 * mData, which the adapter shares. The source whose CLUE_NAME equals the string given to the
 * constructor starts selected. Only the confirm handler calls the listener, reporting the selected
 * name and closing the dialog. The request is neither disposed nor repeated when the dialog is
 * shown again.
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
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.DialogSourcePojo;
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

/**
 * Describe： 线索来源的单选
 */
public class DialogChooseSource{

    private Context mContext;
    private Dialog mDialog;
    //列表数据源
    private List<DialogChoosePojo> mData;
    private DialogChooseAdapter mAdapter;
    private RecyclerView recyclerView;
    private TextView sure_click;
    private TextView reset_click;
    private TextView nodata_show;
    //回调的接口
    private ItemClickListener mListener;

    private SharedPreferences mSp;
    /**
     * Name of the source to preselect, compared exactly against each CLUE_NAME. The constructor
     * overwrites it with its argument.
     */
    private String default_id="";

    /**
     * 构造方法，第一个参数是当前的Context，第二第三是dialog（宽度，高度）
     * @param context
     * @param mWidth
     * @param mHeight
     */
    public DialogChooseSource(Context context, int mWidth, int mHeight,ItemClickListener listener) {
       // Delegates with an empty default, so no source starts selected.
       this(context, mWidth,mHeight,"", listener);
    }

    /**
     * 构造方法，第一个参数是当前的Context，第二第三是dialog（宽度，高度）,第四个参数是默认选中的来源名称
     * @param context
     * @param mWidth
     * @param mHeight
     */
    public DialogChooseSource(Context context, int mWidth, int mHeight, String choose_ids, ItemClickListener listener) {
        // A null context leaves mDialog null; show() then does nothing and isShowing() returns
        // false.
        if(context==null){
            return;
        }

        mContext=context;
        mSp = BL_AppUtil.getSharedPreferences(mContext);
        mData=new ArrayList<>();
        mListener=listener;
        default_id=choose_ids;
        mDialog = new Dialog(context);

        Window mWindow = mDialog.getWindow();
        // Must come before setContentView, as Android requires for window features.
        mWindow.requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.module_app_dialog_choose_source);
        WindowManager.LayoutParams wl = mWindow.getAttributes();
        wl.width = mWidth;//控制dialog的宽度
        wl.height = mHeight;//控制dialog的高度

        mWindow.setAttributes(wl);
        mWindow.setGravity(Gravity.CENTER); //此处可以设置dialog显示的位置
        mWindow.setBackgroundDrawable(
                new ColorDrawable(context.getResources().getColor(R.color.bl_bg_white)));
        // The dialog can't be closed by the back key or an outside touch until setCancelable(true)
        // is called.
        mDialog.setCancelable(false);
        nodata_show=(TextView)mDialog.findViewById(R.id.module_app_dialog_choose_source_nodata_show);
        reset_click=(TextView) mDialog.findViewById(R.id.module_app_dialog_choose_source_reset);
        sure_click=(TextView)mDialog.findViewById(R.id.module_app_dialog_choose_source_sure);
        recyclerView=(RecyclerView)mDialog.findViewById(R.id.module_app_dialog_choose_source_recyclerview);
        mAdapter=new DialogChooseAdapter(context,mData);
        mAdapter.setOnItemViewClickListener(new DialogChooseAdapter.OnItemViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                if(view.getId()==R.id.module_app_item_dialog_choose_show){
                    // Clearing every item before selecting the tapped one keeps at most one
                    // selection. The whole list is redrawn because the previous selection can be
                    // at any position.
                    clearChoose();
                    mData.get(position).setChoose(true);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(context,2));
        recyclerView.setAdapter(mAdapter);

        sure_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the selected CLUE_NAME as both ids and names, with false as the last
                // argument, and then closes.
                mListener.itemOnClick(DIALOG_CHOOSE_SOURCE_SURE, getChooseIds(), getChooseNames(), false);
                close();
            }
        });

        reset_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset only clears the selection and keeps the dialog open; nothing is reported.
                clearChoose();
                mAdapter.notifyDataSetChanged();
            }
        });

        // Emptied before the only request, since doAction appends to mData.
        mData.clear();
        doAction();
    }

    @SuppressLint("CheckResult")
    private void doAction(){
        // The subscription is not kept, so it can't be disposed. The request is sent once from the
        // constructor with the "cookie" and "approle" preferences, which default to "".
        NetRetrofit.getInstance(mContext).getRetrofit().create(GalnoVexNetApi.class)
                .getALLSource(mSp.getString("cookie", ""),
                        mSp.getString("approle", ""))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<List<DialogSourcePojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(List<DialogSourcePojo> men) throws Exception {
                        // The extra source is added only when the server returned at least one
                        // source; a null or empty response yields no items and the no-data text.
                        // The added entry goes through the same default check as the rest, so
                        // passing its name preselects it.
                        if(men!=null&&men.size()>0){
                            //追加"网络"来源
                            men.add(new DialogSourcePojo("7","网络"));
                            for(DialogSourcePojo pojo:men){
                                if(default_id.equals(pojo.getCLUE_NAME())){
                                    mData.add(new DialogChoosePojo(pojo.getCLUE_NAME(),pojo,true));
                                }else{
                                    mData.add(new DialogChoosePojo(pojo.getCLUE_NAME(),pojo,false));
                                }
                            }
                        }
                        return Observable.just(true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                        if(mData==null||mData.size()<=0){
                            nodata_show.setVisibility(View.VISIBLE);
                        }else{
                            nodata_show.setVisibility(View.GONE);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the grid still reflects mData. The error message is then
                        // shown as a bottom toast, or the unknown-error string when there is no
                        // throwable.
                        if(mData==null||mData.size()<=0){
                            nodata_show.setVisibility(View.VISIBLE);
                        }else{
                            nodata_show.setVisibility(View.GONE);
                        }
                        mAdapter.notifyDataSetChanged();
                        new BL_ToastBottomTips(mContext,throwable==null?mContext.getResources().getString(R.string.library_base_error_unknown):BL_StringUtil.toValidString(throwable.getMessage())).show();
                    }
                });
    }

    /**
     * Does nothing when mData is null and never changes its length; callers must notify the
     * adapter themselves.
     */
    private void clearChoose(){
        if(mData!=null){
            for(DialogChoosePojo mPojo:mData){
                mPojo.setChoose(false);
            }
        }
    }

    /**
     * Joins the CLUE_NAME of selected items with commas and drops the trailing comma. With one
     * selection, such as the added network source, the result is just its name; with none it is
     * "".
     */
    private String getChooseIds() {
        StringBuilder builder = new StringBuilder("");
        for(DialogChoosePojo pojo:mData){
            if(pojo.isChoose()){
                if(pojo.getValue() instanceof DialogSourcePojo){
                    builder.append(((DialogSourcePojo)(pojo.getValue())).getCLUE_NAME() + ",");
                }
            }
        }
        if (builder.length() < 1) {
            return "";
        } else {
            return builder.substring(0, builder.length() - 1);
        }
    }

    /**
     * Builds the same string as getChooseIds, from CLUE_NAME.
     */
    private String getChooseNames() {
        StringBuilder builder = new StringBuilder("");
        for(DialogChoosePojo pojo:mData){
            if(pojo.isChoose()){
                if(pojo.getValue() instanceof DialogSourcePojo){
                    builder.append(((DialogSourcePojo)(pojo.getValue())).getCLUE_NAME() + ",");
                }
            }
        }
        if (builder.length() < 1) {
            return "";
        } else {
            return builder.substring(0, builder.length() - 1);
        }
    }

    //设置点击返回键，是否可以取消
    public DialogChooseSource setCancelable(boolean flag) {
        // Returns this for chaining; when the constructor got a null context it only returns.
        if (mDialog != null) {
            mDialog.setCancelable(flag);
        }

        return this;
    }

    public void show(){
        if(mContext!=null&&mDialog!=null){
            // Shows the dialog with whatever mData already holds; no new request is sent.
            if(!mDialog.isShowing()){
                mDialog.show();
            }
        }
    }

    public boolean isShowing(){
        if(mContext!=null&&mDialog!=null){
            return mDialog.isShowing();
        }
        return false;
    }

    public boolean close(){
        // cancel dismisses the dialog if it is showing; the result is true either way.
        if(mDialog!=null&&mDialog.isShowing()){
            mDialog.cancel();
        }

        return true;
    }

    public interface ItemClickListener{
        /**
         * Receives the id constant, the comma-joined selected names twice, and a flag that this
         * class always sets to false.
         */
        void itemOnClick(int id, String ids, String names, boolean ischoose);
    }

    /**
     * Passed as the id to itemOnClick when the confirm button is tapped.
     */
    public static final int DIALOG_CHOOSE_SOURCE_SURE=150000;
    public static final int DIALOG_CHOOSE_SOURCE_CANCLE=150001;

}
