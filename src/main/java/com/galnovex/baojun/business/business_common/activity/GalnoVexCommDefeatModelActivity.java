/*
 * Lets the user pick one YyDictDefeatModel from a list fetched from the server, and returns it to
 * the caller. onCreate reads an optional "model_id" extra, sets up the title, the back button and
 * a SingleTextAdapter over data, then calls doAction. doAction sends the cookie, approle and
 * model_id to getDefeatModel on a new thread, builds a row for each model labelled with its
 * FAIL_MODEL_DESC, and on the main thread appends the rows and refreshes the list. Tapping a row's
 * click layout returns that model under "defeat_model_pojo" with RESULT_OK and finishes.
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
import com.project.baselibrary.common_pojo.NormalListResult;
import com.project.baselibrary.network.ExceptionHandle;
import com.project.baselibrary.network.MySubscriber;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyDictDefeatModel;
import com.galnovex.baojun.business.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GalnoVexCommDefeatModelActivity extends BL_BaseActivity implements View.OnClickListener {

    private TextView tv_center_title;
    private RelativeLayout left_back;
    private RecyclerView recyclerView;

    private List<SingleTextPojo> data = new ArrayList<>();
    private SingleTextAdapter adapter;

    /**
     * Stays "" when the launching Intent has no "model_id" extra, and is then sent to the server
     * as an empty string.
     */
    private String model_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_comm_defeatmodel);

        if (getIntent().hasExtra("model_id")) {
            model_id = getIntent().getStringExtra("model_id");
        }

        initView();
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        tv_center_title.setText(R.string.yy_bmp_comm_defeat_model);

        // A new list is assigned before the adapter is built; after this, doAction only clears and
        // appends to it, so the adapter and doAction share the same instance.
        data = new ArrayList<>();
        adapter = new SingleTextAdapter(this, data, AppConstant.SINGLETEXTADAPTER_ARROW_HIDE_CODE);
        adapter.setOnItemViewClickListener(new SingleTextAdapter.OnItemViewClickListener() {
            @Override
            public void onClick(View view, int pos) {
                if (view.getId() == R.id.library_base_item_single_click_layout) {
                    Intent intent = new Intent();
                    // The cast holds because each row built in apply wraps a YyDictDefeatModel.
                    intent.putExtra("defeat_model_pojo", (YyDictDefeatModel) data.get(pos).getPojo());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new CustomDecoration(this, 1, R.drawable.bl_decoration_gray_one, 0));
        recyclerView.setAdapter(adapter);

        // Loading starts only after the adapter is attached to the RecyclerView.
        doAction();
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        recyclerView = (RecyclerView) findViewById(R.id.yy_bmp_comm_acdm_recyclerview);
    }

    @SuppressLint("CheckResult")
    private void doAction() {
        // Clearing here, before the request, means a failed load leaves the list empty.
        data.clear();
        showLoadingDialog();

        // The request and the mapping in apply run on a new thread; model_id is passed as it
        // stands, empty or not.
        NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getDefeatModel(sp.getString("cookie", ""), sp.getString("approle", ""), model_id)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<NormalListResult<YyDictDefeatModel>, ObservableSource<List<SingleTextPojo>>>() {
                    @Override
                    public ObservableSource<List<SingleTextPojo>> apply(NormalListResult<YyDictDefeatModel> result) throws Exception {
                        // A null result or a false status is passed on as an error, so onFail
                        // shows the server's message, or the generic load error. A null list
                        // shows as an empty list.
                        if (result == null || !result.isStatus()) {
                            return Observable.error(new Throwable(result != null && BL_StringUtil.isValidString(result.getMsg())
                                    ? result.getMsg() : BL_StringUtil.getResString(GalnoVexCommDefeatModelActivity.this, R.string.bl_error_getdata)));
                        }
                        List<SingleTextPojo> items = new ArrayList<>();
                        if (result.getData() != null) {
                            for (int i = 0; i < result.getData().size(); i++) {
                                YyDictDefeatModel pojo = result.getData().get(i);
                                // Each row shows FAIL_MODEL_DESC and keeps the whole pojo, so a
                                // tap can return it.
                                items.add(new SingleTextPojo(pojo.getFAIL_MODEL_DESC(), pojo));
                            }
                        }
                        return Observable.just(items);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<List<SingleTextPojo>>() {
                    @Override
                    public void onNext(List<SingleTextPojo> items) {
                        closeLoadingDialog();
                        // Appends to the list cleared at the start of doAction, so rows from an
                        // earlier load are not duplicated.
                        data.addAll(items);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable responeThrowable) {
                        closeLoadingDialog();
                        // Redraws the list, which doAction already cleared, so any earlier rows
                        // disappear before the error tip is shown.
                        adapter.notifyDataSetChanged();
                        // Shows the handled throwable's message, or the generic load error when
                        // that message is missing or invalid.
                        if (responeThrowable != null && BL_StringUtil.isValidString(responeThrowable.message)) {
                            showTipsDialog(responeThrowable.message);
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
