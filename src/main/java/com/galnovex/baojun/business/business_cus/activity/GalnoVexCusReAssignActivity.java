/*
 * Lets the user pick one consultant from a server-loaded list and submit that consultant for a
 * potential customer's reassignment. onCreate reads two intent extras, binds the views and
 * attaches an adapter over the shared data list, then calls doAction to load consultants into that
 * list. Tapping a row makes it the only chosen one. The confirm button reads the chosen row
 * through getChooseData and passes its employee number to doActionCommit; on success that sets
 * RESULT_OK and finishes. Both requests are held in one CompositeDisposable that is disposed in
 * onDestroy.
 */
package com.galnovex.baojun.business.business_cus.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.CustomDecoration;
import com.project.baselibrary.adapter.listener.OnItemViewClickListener;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.AppConstant;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyDictConsultantPojo;
import com.galnovex.baojun.appbasis.pojo.YybjChoosePojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.acommon.adapter.GalnoVexConsultantChooseAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalnoVexCusReAssignActivity extends BL_BaseActivity implements View.OnClickListener {

    /**
     * Rows shown by the adapter, filled by doAction and flagged by the item click handler; at most
     * one row has its choose flag set after a tap.
     */
    private List<YybjChoosePojo<YyDictConsultantPojo>> data = new ArrayList<>();

    private GalnoVexConsultantChooseAdapter adapter;

    /**
     * Collects both network subscriptions so onDestroy can dispose them and stop callbacks from
     * reaching this activity's views after it is destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Stays empty unless the intent carries this extra; sent to reviewCollisionChange both as its
     * own argument and as "potenCustomerId" in the JSON body.
     */
    private String potential_customers_id = "";
    /**
     * Stays empty unless the intent carries the extra of the same name; passed as its own argument
     * to reviewCollisionChange.
     */
    private String collisionCustoemrId = "";

    //top layout component start
    private TextView tv_center_title;
    private RelativeLayout left_back;
    //top layout component end

    //page component start
    private RecyclerView recyclerView;
    private TextView sure_click;
    //page component end

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_cus_reassign);

        if (getIntent() != null) {
            if (getIntent().hasExtra("potential_customers_id")) {
                potential_customers_id = getIntent().getStringExtra("potential_customers_id");
            }
            if (getIntent().hasExtra("collisionCustoemrId")) {
                collisionCustoemrId = getIntent().getStringExtra("collisionCustoemrId");
            }
        }

        // Must run before the lines below, which dereference left_back and tv_center_title;
        // initListener also needs sure_click from initView.
        initView();
        initListener();

        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        tv_center_title.setText(R.string.yy_bmp_cus_consultant_list);

        // The adapter keeps the same list reference, so rows appended later appear after
        // notifyDataSetChanged without building a new adapter.
        adapter = new GalnoVexConsultantChooseAdapter(this, data);
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onClick(int position, View menu) {
                // The bounds and null checks drop positions that no longer match the list; taps on
                // child views other than the item layout are ignored.
                if (position >= 0 && position < data.size() && data.get(position) != null) {
                    if (menu.getId() == R.id.yy_bmp_icc_item_layout) {
                        // Clears every flag before setting one, which keeps the selection single;
                        // e.g. with three rows and row 0 chosen, tapping row 2 leaves flags false,
                        // false, true.
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setChoose(false);
                        }
                        data.get(position).setChoose(true);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new CustomDecoration(
                GalnoVexCusReAssignActivity.this,
                1,
                R.drawable.bl_decoration_gray_one, 0));
        recyclerView.setAdapter(adapter);

        // Runs last, after the adapter is attached, so the refresh in the result callbacks redraws
        // the list already on screen.
        doAction();
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);

        recyclerView = (RecyclerView) findViewById(R.id.yy_bmp_cus_acra_recyclerview);
        sure_click = (TextView) findViewById(R.id.yy_bmp_cus_acra_sure);
    }

    private void initListener() {
        sure_click.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Taps that ButtonUtils reports as a fast repeat are dropped, so confirm cannot send two
        // reassign requests in a row.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }

        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (v.getId() == R.id.yy_bmp_cus_acra_sure) {

            // No request is sent when no row is chosen or the chosen consultant has no valid
            // employee number; a tips dialog is shown instead.
            YyDictConsultantPojo consultantPojo = getChooseData();
            if (consultantPojo == null || !BL_StringUtil.isValidString(consultantPojo.getEMPLOYEE_NO())) {
                showTipsDialog(R.string.yy_bmp_cus_error_none_consultant);
                return;
            }

            doActionCommit(BL_StringUtil.toValidString(consultantPojo.getEMPLOYEE_NO()));
        }
    }

    /**
     * Shows the loading dialog and requests the consultant dictionary with fixed filters "mark"
     * and the on-job constant, authenticated by the cookie and approle values from shared
     * preferences.
     */
    private void doAction() {

        showLoadingDialog();

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("mark", "3");
        paramsMap.put("isOnjob", AppConstant.CONSULTANT_ONJOB);

        disposables.add(NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getDictConsultant(
                        BL_SpUtil.getString(GalnoVexCusReAssignActivity.this, "cookie"),
                        BL_SpUtil.getString(GalnoVexCusReAssignActivity.this, "approle"),
                        paramsMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<List<YyDictConsultantPojo>, ObservableSource<Boolean>>() {
                    // Runs on the main thread because observeOn precedes flatMap, so data is
                    // appended on the same thread the adapter reads it. Each consultant becomes an
                    // unchosen row whose code is the employee number. Its label is the name alone,
                    // or "name(role)" when the role is a valid string, e.g. name N with role R
                    // gives "N(R)".
                    @Override
                    public ObservableSource<Boolean> apply(List<YyDictConsultantPojo> pojoList) throws Exception {
                        // A null list adds no rows, but true is still emitted so the loading
                        // dialog closes.
                        if (pojoList != null) {
                            for (int i = 0; i < pojoList.size(); i++) {
                                YybjChoosePojo<YyDictConsultantPojo> choosePojo = new YybjChoosePojo<YyDictConsultantPojo>();
                                choosePojo.setChoose(false);
                                choosePojo.setCode(pojoList.get(i).getEMPLOYEE_NO());
                                if (!BL_StringUtil.isValidString(pojoList.get(i).getROLE_NAME())) {
                                    choosePojo.setShow(BL_StringUtil.toValidString(pojoList.get(i).getEMPLOYEE_NAME()));
                                } else {
                                    choosePojo.setShow(BL_StringUtil.toValidString(pojoList.get(i).getEMPLOYEE_NAME()) + "(" + pojoList.get(i).getROLE_NAME() + ")");
                                }
                                choosePojo.setPojo(pojoList.get(i));
                                data.add(choosePojo);
                            }
                        }
                        return Observable.just(true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                               // Fires after all rows are appended; it hides the loading dialog
                               // and redraws the list.
                               @Override
                               public void accept(Boolean b) throws Exception {
                                   closeLoadingDialog();
                                   adapter.notifyDataSetChanged();
                               }
                           }, new Consumer<Throwable>() {
                               // Shows the throwable's message when it is a valid string,
                               // otherwise the generic load error string.
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   closeLoadingDialog();
                                   adapter.notifyDataSetChanged();
                                   if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                                       showTipsDialog(throwable.getMessage());
                                   } else {
                                       showTipsDialog(R.string.bl_error_getdata);
                                   }
                               }
                           }
                        , new Action() {
                            // On completion the dialog close and the redraw run again.
                            @Override
                            public void run() throws Exception {
                                closeLoadingDialog();
                                adapter.notifyDataSetChanged();
                            }
                        }));
    }

    /**
     * Sends the customer id, the chosen employee number and the collision id as separate
     * arguments, plus a JSON body with the customer id, the employee number and a fixed remark.
     */
    private void doActionCommit(final String employeeNo) {

        // The loading dialog is set not to close automatically while the request is pending; every
        // callback below sets it back before closing it.
        if (getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(false).show();

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("potenCustomerId", BL_StringUtil.toValidString(potential_customers_id));
        paramsMap.put("employeeNo", BL_StringUtil.toValidString(employeeNo));
        paramsMap.put("remark", "潜客分配操作");

        disposables.add(NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .reviewCollisionChange(BL_SpUtil.getString(this, "cookie"),
                        BL_StringUtil.toValidString(potential_customers_id),
                        BL_StringUtil.toValidString(employeeNo),
                        BL_StringUtil.toValidString(collisionCustoemrId),
                        NetUtil.mapToJsonBody(paramsMap))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                               @Override
                               public void accept(NormalPojoResult result) throws Exception {
                                   // Auto-close is re-enabled first so the close call can take
                                   // effect.
                                   if (getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(true).close();

                                   // Success shows the server message as a bottom toast, or the
                                   // default saved text when there is none. It then sets RESULT_OK
                                   // for the caller and finishes.
                                   if (result != null && result.isStatus()) {
                                       if (BL_StringUtil.isValidString(result.getMsg())) {
                                           new BL_ToastBottomTips(GalnoVexCusReAssignActivity.this, result.getMsg()).show();
                                       } else {
                                           new BL_ToastBottomTips(GalnoVexCusReAssignActivity.this, R.string.bl_succ_savedata).show();
                                       }
                                       setResult(RESULT_OK);
                                       finish();
                                       return;
                                   }
                                   // On failure, a valid server message is shown; otherwise the
                                   // generic save error is shown.
                                   if (result != null && BL_StringUtil.isValidString(result.getMsg())) {
                                       showTipsDialog(result.getMsg());
                                       return;
                                   }
                                   showTipsDialog(R.string.bl_error_savedata);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   if (getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(true).close();

                                   // Same fallback as the load error: the throwable message if
                                   // valid, else the generic save error string.
                                   if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                                       showTipsDialog(throwable.getMessage());
                                   } else {
                                       showTipsDialog(R.string.bl_error_savedata);
                                   }
                               }
                           }, new Action() {
                               @Override
                               public void run() throws Exception {
                                   if (getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(true).close();
                               }
                           }
                ));
    }

    /**
     * Scans rows in order and returns the payload of the first chosen one; it returns null for an
     * empty list or when no row is chosen.
     */
    private YyDictConsultantPojo getChooseData() {
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isChoose()) {
                    return data.get(i).getPojo();
                }
            }
        } else {
            return null;
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so pending responses no longer reach the dialogs,
        // adapter or finish().
        disposables.dispose();
        super.onDestroy();
    }
}
