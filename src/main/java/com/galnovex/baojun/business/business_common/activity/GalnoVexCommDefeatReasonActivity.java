/*
 * Shows the DefeatReasonBean list returned by getdefeatReason and returns the one the user taps.
 * onCreate sets the title from a string resource, sets up the back button and a SingleTextAdapter
 * over data, then calls doAction. doAction sends the cookie and approle on a new thread; its
 * mapping step appends each bean to data itself, labelled with getDR_DESC(), and emits only true.
 * The success handler then closes the dialog and refreshes the list. A null list becomes the
 * generic load error, and tapping a row returns its bean under "defeatreason" with RESULT_OK.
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
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.netpojo.DefeatReasonBean;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.business.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 战败原因
 */
public class GalnoVexCommDefeatReasonActivity extends BL_BaseActivity implements View.OnClickListener {

    private TextView tv_center_title;
    private RelativeLayout left_back;
    private RecyclerView recyclerView;

    /**
     * apply in doAction appends rows straight to this list, so it must stay the same instance the
     * adapter was given in onCreate.
     */
    private List<SingleTextPojo> data = new ArrayList<>();
    private SingleTextAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_comm_defeatreason);

        initView();
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        // The title is fixed here from resources, not taken from the Intent.
        tv_center_title.setText(getResources().getString(R.string.module_common_activity_defeatreason_title));

        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        adapter = new SingleTextAdapter(this, data, AppConstant.SINGLETEXTADAPTER_ARROW_HIDE_CODE);
        adapter.setOnItemViewClickListener(new SingleTextAdapter.OnItemViewClickListener() {
            @Override
            public void onClick(View view, int pos) {
                if (view.getId() == R.id.library_base_item_single_click_layout) {
                    Intent intent = new Intent();
                    // The cast holds because apply wraps each DefeatReasonBean in the row it adds.
                    intent.putExtra("defeatreason", (DefeatReasonBean) data.get(pos).getPojo());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new CustomDecoration(this, 1, R.drawable.bl_decoration_gray_one, 0));
        recyclerView.setAdapter(adapter);

        // Loading starts after the adapter is set, so the success handler's refresh reaches the
        // visible list.
        doAction();
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        recyclerView = (RecyclerView) findViewById(R.id.yy_bmp_comm_acdr_recyclerview);
    }

    @SuppressLint("CheckResult")
    private void doAction() {
        // Clears earlier rows before apply starts appending new ones.
        data.clear();
        showLoadingDialog();

        // This endpoint returns a plain List with no status or message, so only a null list counts
        // as failure; an empty list succeeds and shows no rows.
        NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getdefeatReason(BL_SpUtil.getString(this, "cookie"), BL_SpUtil.getString(this, "approle"))
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<List<DefeatReasonBean>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(List<DefeatReasonBean> result) throws Exception {
                        if (result != null) {
                            for (int i = 0; i < result.size(); i++) {
                                DefeatReasonBean defeatReasonBean = result.get(i);
                                data.add(new SingleTextPojo(defeatReasonBean.getDR_DESC(), defeatReasonBean));
                            }
                            // The emitted true carries no data; it only signals that the rows are
                            // already in data.
                            return Observable.just(true);
                        } else {
                            return Observable.error(new Throwable(BL_StringUtil.getResString(GalnoVexCommDefeatReasonActivity.this, R.string.bl_error_getdata)));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean res) throws Exception {
                                   closeLoadingDialog();
                                   // The rows were added in apply, so this refresh is all that is
                                   // needed to show them.
                                   adapter.notifyDataSetChanged();
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                closeLoadingDialog();
                                // Shows the throwable's message, or the generic load error when
                                // that message is missing or rejected by isValidString.
                                if (e != null && BL_StringUtil.isValidString(e.getMessage())) {
                                    showTipsDialog(e.getMessage());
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
