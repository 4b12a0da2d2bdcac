/*
 * Shows a picker list of consultants and returns the chosen one to the caller. onCreate reads the
 * optional "mark" extra, wires the back button and a RecyclerView over the data list, then calls
 * doAction. doAction requests all employees with the mark parameter, turns each returned bean into
 * a display row off the main thread, and appends the rows on the main thread. Tapping a row's
 * click layout sets RESULT_OK with that row's bean under "consultantallbean" and finishes. The
 * back button finishes without setting a result.
 */
package com.galnovex.baojun.business.business_common.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.AppConstant;
import com.project.baselibrary.CustomDecoration;
import com.project.baselibrary.adapter.SingleTextAdapter;
import com.project.baselibrary.adapter.SingleTextPojo;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.network.NetApi;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.netpojo.ConsultantAllBean;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.business.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 通用界面---只含单一功能：公用---所有顾问
 * </pre>
 */
public class GalnoVexCommConsultantActivity extends BL_BaseActivity implements View.OnClickListener {

    private RelativeLayout left_back;
    private TextView tv_center_title;

    private RecyclerView recyclerView;
    private SingleTextAdapter adapter;
    private List<SingleTextPojo> data = new ArrayList<>();

    private String mark = "";// 调用方传入的顾问筛选标记，作为请求参数 mark

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_comm_consultant);
        // Without the extra, mark stays the empty string and is still sent as the "mark" request
        // parameter.
        if (null != getIntent() && getIntent().hasExtra("mark")) {
            mark = getIntent().getStringExtra("mark");
        }
        initView();

        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        tv_center_title.setText(getResources().getString(R.string.module_common_activity_consultant_title));

        if (null == data) {
            data = new ArrayList<SingleTextPojo>();
        }
        data.clear();

        // The adapter is built over the same list that doAction later clears and fills in place,
        // so new rows appear only after notifyDataSetChanged is called on it.
        adapter = new SingleTextAdapter(GalnoVexCommConsultantActivity.this, data, AppConstant.SINGLETEXTADAPTER_ARROW_HIDE_CODE);
        adapter.setOnItemViewClickListener(new SingleTextAdapter.OnItemViewClickListener() {
            @Override
            public void onClick(View v, int postion) {
                // Only taps on the row's single click layout return a result; taps on other child
                // views of the row do nothing here.
                if (v.getId() == R.id.library_base_item_single_click_layout) {
                    Intent intent = new Intent();
                    // Every row's pojo is the ConsultantAllBean it was built from in doAction,
                    // which is what makes this cast hold for any position.
                    intent.putExtra("consultantallbean", (ConsultantAllBean) data.get(postion).getPojo());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(GalnoVexCommConsultantActivity.this));
        recyclerView.addItemDecoration(new CustomDecoration(GalnoVexCommConsultantActivity.this,
                1, R.drawable.bl_decoration_gray_one, 0));
        recyclerView.setAdapter(adapter);

        doAction();
    }

    private void initView() {
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        left_back = findViewById(R.id.bl_iha_left_back_layout);
        recyclerView = findViewById(R.id.yy_bmp_comm_accl_recyclerview);
    }

    /**
     * Clears the list first, then requests employees with the stored "cookie" and "approle"
     * strings read through BL_SpUtil plus the mark parameter.
     */
    @SuppressLint("CheckResult")
    private void doAction() {
        data.clear();
        Map<String, String> params = new HashMap<>();
        params.put("mark", mark);
        // subscribeOn(newThread) runs the request and the flatMap mapping off the main thread;
        // observeOn(mainThread) brings the success and error consumers back, so the list, adapter
        // and dialogs are touched only on the UI thread.
        NetRetrofit.getInstance(GalnoVexCommConsultantActivity.this).getRetrofit().create(NetApi.class).
                getAllEmpList(BL_SpUtil.getString(GalnoVexCommConsultantActivity.this, "cookie"),
                        BL_SpUtil.getString(GalnoVexCommConsultantActivity.this, "approle"), params).
                subscribeOn(Schedulers.newThread()).flatMap(new Function<List<ConsultantAllBean>, ObservableSource<List<SingleTextPojo>>>() {
            @Override
            public ObservableSource<List<SingleTextPojo>> apply(List<ConsultantAllBean> consultantAllBeans) throws Exception {
                // A null list becomes an error whose message is the bl_error_getdata text, which
                // the error consumer then shows.
                if (null != consultantAllBeans) {
                    List<SingleTextPojo> rows = new ArrayList<>();
                    for (int i = 0; i < consultantAllBeans.size(); i++) {
                        // Row text is the name, passed through toValidString, followed by the role
                        // in parentheses only when the role is a valid string; e.g. name "X" with
                        // role "Y" gives "X(Y)", and with an empty role just "X".
                        SingleTextPojo pojo = new SingleTextPojo(BL_StringUtil.toValidString(consultantAllBeans.get(i).getEMPLOYEE_NAME()) +
                                (BL_StringUtil.isValidString(consultantAllBeans.get(i).getROLE_NAME()) ? "(" + consultantAllBeans.get(i).getROLE_NAME() + ")" : ""),
                                consultantAllBeans.get(i));
                        rows.add(pojo);
                    }
                    return Observable.just(rows);
                } else {
                    return Observable.error(new Throwable(BL_StringUtil.getResString(GalnoVexCommConsultantActivity.this, R.string.bl_error_getdata)));
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<SingleTextPojo>>() {
            @Override
            public void accept(List<SingleTextPojo> rows) throws Exception {
                closeLoadingDialog();
                // Rows are appended to the list emptied at the start of doAction, keeping the
                // server's order.
                data.addAll(rows);
                adapter.notifyDataSetChanged();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                closeLoadingDialog();
                // Shows the throwable's own message when it has valid text, such as the null-list
                // message above, and otherwise the bl_error_getdata resource directly.
                if (null != throwable && BL_StringUtil.isValidString(throwable.getMessage())) {
                    showTipsDialog(throwable.getMessage());// 显示错误信息
                } else {
                    showTipsDialog(R.string.bl_error_getdata);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        }
    }

}
