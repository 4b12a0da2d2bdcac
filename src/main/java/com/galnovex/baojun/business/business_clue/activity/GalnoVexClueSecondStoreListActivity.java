/*
 * Shows a searchable list of second stores and returns the one the user taps to the activity that
 * started it. onCreate binds the views, wires the search triggers, attaches a SingleTextAdapter
 * over the shared data list and then runs an unfiltered search. Each doAction sends the current
 * search text as a name filter. It turns the response into label rows that each carry their source
 * pojo, and swaps them into data on the main thread. A tap sends the chosen pojo back through
 * setResult with RESULT_OK and closes the screen. Taps are ignored while isRefreshingData is set.
 */
package com.galnovex.baojun.business.business_clue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.AppConstant;
import com.project.baselibrary.CustomDecoration;
import com.project.baselibrary.adapter.SingleTextAdapter;
import com.project.baselibrary.adapter.SingleTextPojo;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalListResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyClueSecondStoreListPojo;
import com.galnovex.baojun.business.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalnoVexClueSecondStoreListActivity extends BL_BaseActivity implements View.OnClickListener {
    private TextView tv_center_title;
    private RelativeLayout left_back;
    private EditText search_input;
    private ImageView search_tips;
    private RecyclerView recyclerView;

    private SingleTextAdapter adapter;
    /**
     * The adapter was given this list instance, so the callbacks change its contents with clear
     * and addAll instead of replacing it.
     */
    private List<SingleTextPojo> data = new ArrayList<>();

    /**
     * True from the moment a response arrives until the main-thread callback has updated data.
     * While it is set, taps are ignored so a position cannot point at rows that are being
     * replaced.
     */
    private boolean isRefreshingData = false;

    /**
     * Holds the latest search request; onDestroy disposes it.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_clue_secondstore_list);

        initView();
        initListener();

        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        tv_center_title.setText(R.string.yy_bmp_clue_secondstore_title);

        // AppConstant.SINGLETEXTADAPTER_ARROW_HIDE_CODE is passed as the adapter's third argument,
        // alongside the shared data list.
        adapter = new SingleTextAdapter(this, data, AppConstant.SINGLETEXTADAPTER_ARROW_HIDE_CODE);
        adapter.setOnItemViewClickListener(new SingleTextAdapter.OnItemViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (view.getId() == R.id.library_base_item_single_click_layout) {
                    // The position must lie inside data and point at a non-null row. For example,
                    // a position of 3 is rejected when the list has 3 rows.
                    if (!isRefreshingData && position >= 0 && position < data.size() && data.get(position) != null) {
                        Intent intent = new Intent();
                        // The cast relies on doAction building every row with a
                        // YyClueSecondStoreListPojo as its payload.
                        intent.putExtra("secondstore_pojo", (YyClueSecondStoreListPojo) data.get(position).getPojo());
                        // The caller receives the pojo under "secondstore_pojo".
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new CustomDecoration(this, 1, R.drawable.bl_decoration_gray_one, 0));
        recyclerView.setAdapter(adapter);

        // The first load runs with an empty search box, so the filter sent is empty.
        doAction();
    }

    private void initView() {
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        left_back = findViewById(R.id.bl_iha_left_back_layout);
        search_input = findViewById(R.id.yy_bmp_clue_acssl_search_input);
        search_tips = findViewById(R.id.yy_bmp_clue_acssl_search_tips);
        recyclerView = findViewById(R.id.yy_bmp_clue_acssl_recyclerview);
    }

    private void initListener() {
        search_tips.setOnClickListener(this);

        search_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query, and returning true consumes it.
                // Any other action returns false and is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    BL_AppUtil.hideInputMethod(GalnoVexClueSecondStoreListActivity.this, search_input);
                    doAction();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (v.getId() == R.id.yy_bmp_clue_acssl_search_tips) {
            BL_AppUtil.hideInputMethod(GalnoVexClueSecondStoreListActivity.this, search_input);
            doAction();
        }
    }

    private void doAction() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        // The box's current text is sent as the likeDealerName filter, so editing the box changes
        // nothing until a search is triggered.
        params.put("likeDealerName", BL_StringUtil.toValidString(search_input.getText().toString()));
        disposable = NetRetrofit.getInstance(this)
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getSecondStore(BL_SpUtil.getString(this, "cookie"), BL_SpUtil.getString(this, "approle"), params)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<NormalListResult<YyClueSecondStoreListPojo>, ObservableSource<List<SingleTextPojo>>>() {
                    @Override
                    public ObservableSource<List<SingleTextPojo>> apply(NormalListResult<YyClueSecondStoreListPojo> normalListResult) throws Exception {
                        // Rows are built into a fresh list here and copied into data on the main
                        // thread; a failed request also leaves the list empty.
                        isRefreshingData = true;
                        List<SingleTextPojo> rows = new ArrayList<>();
                        if (normalListResult != null && normalListResult.isStatus() && normalListResult.getData() != null) {
                            for (int i = 0; i < normalListResult.getData().size(); i++) {
                                // Each row shows the dealer's short name, made non-null by
                                // toValidString, and keeps the whole pojo for the tap handler to
                                // return.
                                rows.add(new SingleTextPojo(BL_StringUtil.toValidString(normalListResult.getData().get(i).getDEALER_SHORTNAME()), normalListResult.getData().get(i)));
                            }
                            return Observable.just(rows);
                        } else {
                            // The error text is the server message when it is non-empty, and
                            // otherwise the generic bl_error_getdata string.
                            if (normalListResult != null && BL_StringUtil.isValidString(normalListResult.getMsg())) {
                                return Observable.error(new Throwable(normalListResult.getMsg()));
                            } else {
                                return Observable.error(new Throwable(BL_StringUtil.getResString(GalnoVexClueSecondStoreListActivity.this, R.string.bl_error_getdata)));
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<List<SingleTextPojo>>() {
                    @Override
                    public void accept(List<SingleTextPojo> rows) throws Exception {
                        // The new rows replace the old ones in one step before the adapter is
                        // notified, so the list never mixes results from two searches.
                        closeLoadingDialog();
                        data.clear();
                        data.addAll(rows);
                        adapter.notifyDataSetChanged();
                        // Clearing the flag here lets taps through again now that data matches
                        // what the adapter shows.
                        isRefreshingData = false;
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        // The error path clears data and notifies too, so the adapter drops the
                        // old rows.
                        data.clear();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;

                        // The tips dialog shows the error's message when there is one, and
                        // otherwise the generic load-failure string.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after onNext on success, so it notifies the adapter again and
                        // clears the flag a second time.
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                        isRefreshingData = false;
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity that is destroyed before doAction has assigned the
        // field.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
