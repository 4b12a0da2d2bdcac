/*
 * Shows a list of fail models fetched from the server and hands the tapped one back to the calling
 * screen. onCreate wires the views and an adapter over the shared data list, then calls doAction.
 * doAction requests the list on a new thread and wraps each FailModelsBean in a SingleTextPojo,
 * then on the main thread appends the rows and refreshes the adapter. Tapping a row puts its bean
 * into the result Intent under "failmodelsbean" with RESULT_OK and finishes, while the back button
 * finishes without a result. The request's Disposable is kept so onDestroy can cancel it.
 */
package com.galnovex.baojun.business.business_common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.AppConstant;
import com.project.baselibrary.CustomDecoration;
import com.project.baselibrary.adapter.SingleTextAdapter;
import com.project.baselibrary.adapter.SingleTextPojo;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_DialogCenterTips;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.netpojo.FailModelsBean;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.business.R;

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
 * 竞品所有页面
 */
public class GalnoVexCommCompetitorActivity extends BL_BaseActivity implements View.OnClickListener {
    private TextView tv_center_title;
    private RelativeLayout left_back;
    private RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    private SingleTextAdapter adapter;
    /**
     * One list object shared by the adapter and the success callback; rows are only added to this
     * instance, never assigned anew, so the adapter keeps seeing them.
     */
    private List<SingleTextPojo> data;

    /**
     * Handle of the outstanding request, set by doAction and disposed in onDestroy.
     */
    private Disposable disposable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_common_activity_fail_models);

        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        recyclerView = (RecyclerView) findViewById(R.id.module_common_recyclerview_fail_models);

        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        tv_center_title.setText(getResources().getString(R.string.module_common_activity_failmodels_title));

        data = new ArrayList<>();

        // The adapter is built over the same data list that doAction later fills, so adding rows
        // and notifying is enough to show them.
        adapter = new SingleTextAdapter(this, data, AppConstant.SINGLETEXTADAPTER_ARROW_HIDE_CODE);
        adapter.setOnItemViewClickListener(new SingleTextAdapter.OnItemViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Only the row's click layout selects an item; clicks reported for any other view
                // are ignored.
                if (view.getId() == R.id.library_base_item_single_click_layout) {
                    Intent intent = new Intent();
                    // The pojo attached to each row is the FailModelsBean stored by doAction, so
                    // this cast holds for every row it builds.
                    FailModelsBean bean = (FailModelsBean) data.get(position).getPojo();
                    intent.putExtra("failmodelsbean", bean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new CustomDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.bl_decoration_gray_one, 0));
        recyclerView.setAdapter(adapter);

        doAction();

    }

    private void doAction() {
        // Emptied first so a repeated call would not append to earlier rows.
        data.clear();
        showLoadingDialog();
        disposable = NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .getFailModels(sp.getString("cookie", ""), sp.getString("approle", ""))
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<List<FailModelsBean>, ObservableSource<List<SingleTextPojo>>>() {
                    @Override
                    public ObservableSource<List<SingleTextPojo>> apply(List<FailModelsBean> failModelsBeans) throws Exception {
                        List<SingleTextPojo> rows = new ArrayList<>();
                        // A null or empty response gives an empty list, so the success path still
                        // runs and the list simply stays empty.
                        if (failModelsBeans != null && failModelsBeans.size() > 0) {
                            for (int i = 0; i < failModelsBeans.size(); i++) {
                                FailModelsBean bean = failModelsBeans.get(i);
                                // The row text is FAIL_MODEL_DESC, and the whole bean rides along
                                // for the click handler.
                                rows.add(new SingleTextPojo(bean.getFAIL_MODEL_DESC(), bean));
                            }
                        }
                        return Observable.just(rows);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SingleTextPojo>>() {
                    @Override
                    public void accept(List<SingleTextPojo> rows) throws Exception {
                        closeLoadingDialog();
                        data.addAll(rows);
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        // The error message is shown in a dialog 70% of nowwidth wide, for example
                        // 756 when nowwidth is 1080; the int cast drops any fraction.
                        BL_DialogCenterTips dialog = new BL_DialogCenterTips(GalnoVexCommCompetitorActivity.this, (int) (nowwidth * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT, throwable.getMessage());
                        dialog.show();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            // Disposing keeps a late response or error from updating the adapter or opening a
            // dialog after the activity is destroyed.
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        }
    }
}
