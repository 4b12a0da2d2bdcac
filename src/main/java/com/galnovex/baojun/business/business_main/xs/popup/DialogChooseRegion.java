/*
 * Shows a fixed-size, centred dialog that lists regions fetched from the server in a two-column
 * grid. The user can toggle any number of regions, or all of them at once, and then confirm or
 * cancel through ItemClickListener. The constructor builds the window, wires every click handler
 * and starts the request through doAction. The response fills mData, which the adapter shares, and
 * the background of the "all" control follows isAllChoose after each change. Regions whose REGION
 * value appears in the comma-separated string given to the constructor start out selected. The
 * dismiss listener and show() together decide whether the request is sent again.
 */
package com.galnovex.baojun.business.business_main.xs.popup;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.galnovex.baojun.appbasis.network.bean.DialogRegionPojo;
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
 * Describe： 线索新增 和线索分发的区域权限的选择
 */
public class DialogChooseRegion{

    /**
     * mContext and mDialog stay null when the constructor gets a null context. show() then does
     * nothing, isShowing() returns false, and setCancelable() and close() skip the dialog.
     */
    private Context mContext;
    private Dialog mDialog;
    //列表数据源
    private List<DialogChoosePojo> mData;
    /**
     * Built over the same mData list, so entries added or toggled here only appear on screen after
     * one of the notify calls.
     */
    private DialogChooseAdapter mAdapter;
    private RecyclerView recyclerView;
    private TextView sure_click;
    private TextView cancle_click;
    private TextView batch_all;
    private TextView nodata_show;
    //回调的接口
    private ItemClickListener mListener;

    /**
     * Source of the "cookie" and "approle" values sent with the region request.
     */
    private SharedPreferences mSp;
    /**
     * Handle of the region request. The dismiss listener clears it only while the request is still
     * running, and show() sends a new request only when it is null.
     */
    private Disposable mDisposable;
    /**
     * Region ids to preselect, parsed from the constructor's comma-separated argument and compared
     * exactly against each region's REGION value.
     */
    private List<String> default_ids=new ArrayList<>();

    /**
     * 构造方法，第一个参数是当前的Context，第二第三是dialog（宽度，高度）
     * @param context
     * @param mWidth
     * @param mHeight
     */
    public DialogChooseRegion(Context context, int mWidth, int mHeight,ItemClickListener listener) {
       // Delegates with no preselected ids, so every region starts unselected.
       this(context, mWidth,mHeight,"", listener);
    }

    /**
     * 构造方法，第一个参数是当前的Context，第二第三是dialog（宽度，高度）,第四个参数是默认选中的（这里是根据 ，来分割的）
     * @param context
     * @param mWidth
     * @param mHeight
     */
    public DialogChooseRegion(Context context, int mWidth, int mHeight, String choose_ids, ItemClickListener listener) {
        // A null context leaves the object without a dialog, and all fields keep their defaults.
        if(context==null){
            return;
        }

        mContext=context;
        mSp = BL_AppUtil.getSharedPreferences(mContext);
        mData=new ArrayList<>();
        mListener=listener;
        if(default_ids==null){
            default_ids=new ArrayList<>();
        }
        default_ids.clear();
        // Splits on commas without trimming, so "A,B" yields "A" and "B", but "A, B" yields " B",
        // which never matches a region named "B".
        if(BL_StringUtil.isValidString(choose_ids)){
            String[] mids=choose_ids.split(",");
            for(String id:mids){
                default_ids.add(id);
            }
        }
        mDialog = new Dialog(context);

        Window mWindow = mDialog.getWindow();
        // The title feature must be requested before setContentView, as Android requires.
        mWindow.requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.module_app_dialog_choose_region);
        WindowManager.LayoutParams wl = mWindow.getAttributes();
        wl.width = mWidth;//控制dialog的宽度
        wl.height = mHeight;//控制dialog的高度

        mWindow.setAttributes(wl);
        mWindow.setGravity(Gravity.CENTER); //此处可以设置dialog显示的位置
        mWindow.setBackgroundDrawable(
                new ColorDrawable(context.getResources().getColor(R.color.bl_bg_white)));
        // The back key and outside touches don't close the dialog unless setCancelable(true) is
        // called later.
        mDialog.setCancelable(false);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Stops a request that is still running when the dialog goes away. Clearing the
                // field is what lets the next show() send the request again.
                if(mDisposable!=null&&!mDisposable.isDisposed()){
                    mDisposable.dispose();
                    mDisposable=null;
                }
            }
        });
        batch_all=(TextView)mDialog.findViewById(R.id.module_app_dialog_choose_region_batch);
        nodata_show=(TextView)mDialog.findViewById(R.id.module_app_dialog_choose_region_nodata_show);
        cancle_click=(TextView) mDialog.findViewById(R.id.module_app_dialog_choose_region_cancle);
        sure_click=(TextView)mDialog.findViewById(R.id.module_app_dialog_choose_region_sure);
        recyclerView=(RecyclerView)mDialog.findViewById(R.id.module_app_dialog_choose_region_recyclerview);
        mAdapter=new DialogChooseAdapter(context,mData);
        mAdapter.setOnItemViewClickListener(new DialogChooseAdapter.OnItemViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Only taps on the item's show view toggle it. The "all" control is then
                // refreshed, because one change can complete or break a full selection, and only
                // that row is redrawn.
                if(view.getId()==R.id.module_app_item_dialog_choose_show){
                    mData.get(position).setChoose(!mData.get(position).isChoose());
                    if(isAllChoose()){
                        batch_all.setBackgroundResource(R.drawable.bg_check_top_ticker);
                    }else{
                        batch_all.setBackgroundResource(R.drawable.bg_dialog_choose_not);
                    }
                    mAdapter.notifyItemChanged(position);
                }
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(context,2));
        recyclerView.setAdapter(mAdapter);
        batch_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts as a toggle: with every item selected it clears all of them, otherwise it
                // selects all, so a partly selected list becomes fully selected. On an empty list
                // isAllChoose stays true and nothing changes.
                if(isAllChoose()){
                    //取消所有的选中
                    for(DialogChoosePojo mPojo:mData){
                        mPojo.setChoose(false);
                    }

                }else{
                    for(DialogChoosePojo mPojo:mData){
                        mPojo.setChoose(true);
                    }

                }
                // The state is rechecked rather than flipped, so the background matches the list
                // after the change, including the empty case.
                if(isAllChoose()){
                    batch_all.setBackgroundResource(R.drawable.bg_check_top_ticker);
                }else{
                    batch_all.setBackgroundResource(R.drawable.bg_dialog_choose_not);
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        sure_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the joined selected ids and names, plus whether everything is selected,
                // and then closes. close() cancels the dialog, which fires the dismiss listener.
                mListener.itemOnClick(DIALOG_CHOOSE_REGION_SURE, getChooseIds(), getChooseNames(),isAllChoose());
                close();
            }
        });

        cancle_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling reports the cancel id with empty ids and names and false, whatever is
                // currently selected.
                mListener.itemOnClick(DIALOG_CHOOSE_REGION_CANCLE, "", "", false);
                close();
            }
        });

        // The list is emptied before the first request because doAction appends to mData rather
        // than replacing it.
        mData.clear();
        doAction();
    }

    @SuppressLint("CheckResult")
    private void doAction(){
        // The request is sent at construction, and again on show if a dismissal cut it short. The
        // cookie and approle come from shared preferences and default to "".
        mDisposable = NetRetrofit.getInstance(mContext).getRetrofit().create(GalnoVexNetApi.class)
                .getALLRegion(mSp.getString("cookie", ""),
                        mSp.getString("approle", ""))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NormalListResult<DialogRegionPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(NormalListResult<DialogRegionPojo> pojo) throws Exception {
                        // This runs on the main thread. A null response or null data adds nothing,
                        // but true is still emitted so the main-thread handler runs.
                        if(pojo!=null&&pojo.getData()!=null){
                            // Each region becomes one item labelled with its REGION value and
                            // carrying the whole pojo, selected when that value is among
                            // default_ids. Items are appended, so a repeated request adds to what
                            // is already in mData.
                            for(int i=0;i<pojo.getData().size();i++){

                                if(containStr(pojo.getData().get(i).getREGION(),default_ids)){
                                    mData.add(new DialogChoosePojo(pojo.getData().get(i).getREGION(),pojo.getData().get(i),true));
                                }else{
                                    mData.add(new DialogChoosePojo(pojo.getData().get(i).getREGION(),pojo.getData().get(i),false));
                                }
                            }
                        }
                        return Observable.just(true);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                        // An empty list, whether from an empty or a null response, shows the
                        // no-data text.
                        if(mData==null||mData.size()<=0){
                            nodata_show.setVisibility(View.VISIBLE);
                        }else{
                            nodata_show.setVisibility(View.GONE);
                        }
                        if(isAllChoose()){
                            batch_all.setBackgroundResource(R.drawable.bg_check_top_ticker);
                        }else{
                            batch_all.setBackgroundResource(R.drawable.bg_dialog_choose_not);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failure handling mirrors the success path, so the grid and the "all"
                        // control reflect whatever mData holds. It then shows the error message as
                        // a bottom toast, falling back to the unknown-error string when there is
                        // no throwable.
                        if(mData==null||mData.size()<=0){
                            nodata_show.setVisibility(View.VISIBLE);
                        }else{
                            nodata_show.setVisibility(View.GONE);
                        }
                        if(isAllChoose()){
                            batch_all.setBackgroundResource(R.drawable.bg_check_top_ticker);
                        }else{
                            batch_all.setBackgroundResource(R.drawable.bg_dialog_choose_not);
                        }
                        mAdapter.notifyDataSetChanged();
                        new BL_ToastBottomTips(mContext,throwable==null?mContext.getResources().getString(R.string.library_base_error_unknown):BL_StringUtil.toValidString(throwable.getMessage())).show();
                    }
                });
    }

    /**
     * Returns true when no item is unselected, which includes an empty list.
     */
    private boolean isAllChoose(){
        for(DialogChoosePojo pojo:mData){
            if(!pojo.isChoose()){
                return false;
            }
        }
        return true;
    }

    /**
     * Counts the selected items in one pass over mData.
     */
    private int getChooseCount(){
        int count=0;
        for(DialogChoosePojo pojo:mData){
            if(pojo.isChoose()){
                count++;
            }
        }
        return count;
    }

    /**
     * Joins the REGION values of selected items, in list order, with commas and drops the trailing
     * comma. With A and C selected out of A, B, C, the builder holds "A,C," and the result is
     * "A,C". With nothing selected the result is "".
     */
    private String getChooseIds() {
        StringBuilder builder = new StringBuilder("");
        for(DialogChoosePojo pojo:mData){
            if(pojo.isChoose()){
                if(pojo.getValue() instanceof DialogRegionPojo){
                    builder.append(((DialogRegionPojo)(pojo.getValue())).getREGION() + ",");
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
     * Builds the same string as getChooseIds, also from the REGION values of the selected items.
     */
    private String getChooseNames() {
        StringBuilder builder = new StringBuilder("");
        for(DialogChoosePojo pojo:mData){
            if(pojo.isChoose()){
                if(pojo.getValue() instanceof DialogRegionPojo){
                    builder.append(((DialogRegionPojo)(pojo.getValue())).getREGION() + ",");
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
     * Returns true when some entry equals value exactly. A null or empty list gives false, and
     * entries rejected by BL_StringUtil.isValidString are never matched.
     */
    public boolean containStr(String value,List<String> list){
        if(list==null||list.size()<=0){
            return false;
        }
        boolean contained=false;
        for(String str:list){
            if(BL_StringUtil.isValidString(str)&&str.equals(value)){
                contained=true;
                break;
            }
        }
        return contained;
    }

    //设置点击返回键，是否可以取消
    public DialogChooseRegion setCancelable(boolean flag) {
        // Returns this so the call can be chained after the constructor; with no dialog it only
        // returns.
        if (mDialog != null) {
            mDialog.setCancelable(flag);
        }

        return this;
    }

    public void show(){
        // Sends the request again only when mDisposable was cleared by the dismiss listener.
        if(mContext!=null&&mDialog!=null){
            if(!mDialog.isShowing()){
                if(mDisposable==null){
                    doAction();
                }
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
        // cancel dismisses the dialog and so also runs the dismiss listener. The method returns
        // true whether or not the dialog was showing.
        if(mDialog!=null&&mDialog.isShowing()){
            mDialog.cancel();
        }

        return true;
    }

    public interface ItemClickListener{
        /**
         * id is DIALOG_CHOOSE_REGION_SURE or DIALOG_CHOOSE_REGION_CANCLE, followed by the
         * comma-joined ids and names and whether every item was selected.
         */
        void itemOnClick(int id, String ids, String names,boolean ischoose);
    }

    /**
     * Ids passed to itemOnClick: the sure value is sent by the confirm button and the cancle value
     * by the cancel button.
     */
    public static final int DIALOG_CHOOSE_REGION_SURE=130000;
    public static final int DIALOG_CHOOSE_REGION_CANCLE=130001;

}
