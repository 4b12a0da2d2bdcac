/*
 * Shows a list of consultants and assigns the chosen one to the task whose id arrives in the
 * "task_id" intent extra. onCreate wires the views and the list adapter, then calls doAction,
 * which fetches the consultants and turns each into a row in the shared data list. Tapping a row
 * opens a confirm dialog, and confirming calls doActionSubmit with that consultant's employee
 * number. A successful submit sets RESULT_OK and closes the screen. A failure shows a tips dialog
 * and leaves the user on the list.
 */
package com.galnovex.baojun.business.business_cus.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.CustomDecoration;
import com.project.baselibrary.adapter.SingleTextAdapter;
import com.project.baselibrary.adapter.SingleTextPojo;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_DialogCenterChoose;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.popup.listener.BL_PopupItemClickListener;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.common.BL_Configure;
import com.project.baselibrary.AppConstant;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyDictConsultantPojo;
import com.galnovex.baojun.business.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalnoVexCusToshopAssignActivity extends BL_BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private SingleTextAdapter adapter;
    private RelativeLayout left_back;
    private TextView tv_center_title;

    /**
     * Holds one row per consultant and is shared with the adapter, which keeps this same list.
     * doAction appends rows to it and the row click listener reads them back by position, so
     * notifyDataSetChanged alone is enough to show new rows.
     */
    private List<SingleTextPojo> data = new ArrayList<>();

    /**
     * Stays empty when the intent has no "task_id" extra. doActionSubmit sends it as the "id"
     * field through toValidString.
     */
    private String task_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_cus_toshop_assign);

        if (getIntent() != null && getIntent().hasExtra("task_id")) {
            task_id = getIntent().getStringExtra("task_id");
        }

        initView();

        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        tv_center_title.setText(getResources().getString(R.string.module_common_activity_consultant_title));

        // The adapter is built around the still-empty list, so the screen first shows no rows
        // until doAction fills it and refreshes.
        adapter = new SingleTextAdapter(this, data, AppConstant.SINGLETEXTADAPTER_ARROW_HIDE_CODE);
        adapter.setOnItemViewClickListener(new SingleTextAdapter.OnItemViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Drops clicks whose position is out of range for the current list or whose row is
                // null, so data.get never throws here.
                if (position >= 0 && position < data.size() && data.get(position) != null) {
                    if (view.getId() == R.id.library_base_item_single_click_layout) {
                        // The cast holds because doAction stores each YyDictConsultantPojo as its
                        // row's pojo. It is final so the dialog listener below can capture it.
                        final YyDictConsultantPojo consultant = (YyDictConsultantPojo) data.get(position).getPojo();
                        // The dialog is 70% of the screen width, so a 1080 px wide screen gives
                        // (int)(0.7 * 1080) = 756 px, with a height that wraps its content.
                        BL_DialogCenterChoose dialogConfirm = new BL_DialogCenterChoose(
                                GalnoVexCusToshopAssignActivity.this,
                                (int) (0.7 * BL_AppUtil.getScreenWidthPx(GalnoVexCusToshopAssignActivity.this)), ViewGroup.LayoutParams.WRAP_CONTENT,
                                R.string.yy_bmp_cus_tips_toshop_assign,
                                new BL_PopupItemClickListener() {
                                    @Override
                                    public void onItemClick(int what, Object object) {
                                        // Only the sure button submits. Any other item code
                                        // reaching this listener does nothing here.
                                        if (what == BL_Configure.BL_POPUP_ITEM_CLICK_SURE) {
                                            doActionSubmit(consultant.getEMPLOYEE_NO());
                                        }
                                    }
                                });
                        dialogConfirm.show();
                    }
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new CustomDecoration(this, 1,
                R.drawable.bl_decoration_gray_one, 0));
        recyclerView.setAdapter(adapter);

        // The load starts after the adapter is attached, so the refresh in its callbacks reaches
        // the visible list.
        doAction();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        }
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        recyclerView = (RecyclerView) findViewById(R.id.yy_bmp_cus_acta_recyclerview);
    }

    /**
     * 网络请求
     */
    private void doAction() {
        // Every callback below (next, error, complete) closes this loading dialog again, so it is
        // dismissed on any outcome.
        showLoadingDialog();

        Map<String, String> body_param = new HashMap<>();
        body_param.put("mark", "7");
        body_param.put("isOnjob", AppConstant.CONSULTANT_ONJOB);

        NetRetrofit.getInstance(this)
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getDictConsultant(BL_SpUtil.getString(this, "cookie"), BL_SpUtil.getString(this, "approle"), body_param)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<List<YyDictConsultantPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(List<YyDictConsultantPojo> result) throws Exception {
                        // A null result adds no rows but still emits true, so the screen refreshes
                        // and shows an empty list.
                        if (result != null) {
                            for (int i = 0; i < result.size(); i++) {
                                SingleTextPojo singleTextPojo = new SingleTextPojo();
                                // Builds the row text from the name alone when the role is not a
                                // valid string, else as name(role). For example, name "Ann" with
                                // role "Sales" gives "Ann(Sales)", and "Ann" with an empty role
                                // gives "Ann".
                                if (!BL_StringUtil.isValidString(result.get(i).getROLE_NAME())) {
                                    singleTextPojo.setShow_text(BL_StringUtil.toValidString(result.get(i).getEMPLOYEE_NAME()));
                                } else {
                                    singleTextPojo.setShow_text(BL_StringUtil.toValidString(result.get(i).getEMPLOYEE_NAME())
                                            + "(" + result.get(i).getROLE_NAME() + ")");
                                }
                                singleTextPojo.setPojo(result.get(i));

                                // Rows are added inside flatMap. The list view learns of them only
                                // in the main-thread callbacks below.
                                data.add(singleTextPojo);
                            }
                        }
                        // The single true value carries no data. It only tells the subscriber that
                        // mapping finished.
                        return Observable.just(true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean value) throws Exception {
                        closeLoadingDialog();

                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The adapter is refreshed on error too, so any rows added before the
                        // failure still appear. The throwable's message is preferred when it is a
                        // valid string, otherwise the generic get-data error text is shown.
                        closeLoadingDialog();

                        adapter.notifyDataSetChanged();

                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion repeats the close and refresh, which also covers a stream
                        // that ends without emitting.
                        closeLoadingDialog();

                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 网络请求
     */
    private void doActionSubmit(String adviser_no) {
        // The loading dialog is marked not auto-closable while the assignment request runs. Each
        // callback resets it to closable before closing it.
        if (getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(false).show();

        Map<String, String> body_param = new HashMap<>();
        body_param.put("id", BL_StringUtil.toValidString(task_id));
        // A null task id or employee number becomes a valid string through toValidString before it
        // is serialized to JSON by mapToJsonBody.
        body_param.put("adviserNo", BL_StringUtil.toValidString(adviser_no));

        NetRetrofit.getInstance(this)
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .updateReception(BL_SpUtil.getString(this, "cookie"), NetUtil.mapToJsonBody(body_param))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult result) throws Exception {
                        if (getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(true).close();

                        // The update counts as done only when the result is non-null and its
                        // status is true. The server's message is toasted if present, else the
                        // default saved text.
                        if (result != null && result.isStatus()) {
                            if (BL_StringUtil.isValidString(result.getMsg())) {
                                new BL_ToastBottomTips(GalnoVexCusToshopAssignActivity.this, result.getMsg()).show();
                            } else {
                                new BL_ToastBottomTips(GalnoVexCusToshopAssignActivity.this, R.string.bl_succ_savedata).show();
                            }

                            // RESULT_OK tells the calling screen that the assignment went through
                            // before this one closes.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // On a failed status the server's message is preferred, with the
                            // generic save-error text as the fallback. The screen stays open so
                            // another consultant can be chosen.
                            if (result != null && BL_StringUtil.isValidString(result.getMsg())) {
                                showTipsDialog(result.getMsg());
                            } else {
                                showTipsDialog(R.string.bl_error_savedata);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getLoadingDialog() != null) getLoadingDialog().setCanAutoClose(true).close();

                        // A transport or parsing error shows its own message when valid, else the
                        // same save-error text.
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
                });
    }
}
