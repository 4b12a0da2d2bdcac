/*
 * Runs a batch review of customer defeat records that arrive in the "defeat_cus_list" intent
 * extra. onCreate binds the views, builds the adapter over the shared data list and then loads
 * that list on a background thread. The reviewer can drop rows, type an opinion and then reject or
 * approve, which posts all remaining ids in one request, or reassign through another activity. A
 * successful commit or reassignment sets RESULT_OK and closes the screen. The data list is the
 * single source for both the adapter rows and the comma-joined id string sent to the server.
 */
package com.galnovex.baojun.business.business_cus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.galnovex.baojun.appbasis.network.bean.YyCusReviewDefeatListPojo;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_cus.adapter.GalnoVexCusReviewDefeatBatchListAdapter;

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

/**
 * Handles the back button and all three action buttons through the one onClick, telling them apart
 * by view id.
 */
public class GalnoVexCusReviewDefeatBatchActivity extends BL_BaseActivity implements View.OnClickListener {

    private TextView tv_center_title;
    private RelativeLayout left_back;
    private RecyclerView defeatlist_recyclerview;
    private EditText reviewopinion_input;
    private TextView remark_tips;//意见字数提示框
    private Button reject_click;//驳回
    private Button assgin_click;//重新分派
    private Button agree_click;//批准作废
    //适配器
    private GalnoVexCusReviewDefeatBatchListAdapter adapter;
    //批量审核战败
    private List<YyCusReviewDefeatListPojo> data = new ArrayList<>();

    /**
     * Order matters: initView must run first because initListener and the title setup use the
     * fields it fills, and the adapter must exist before doActionGetData, whose callbacks notify
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_cus_review_defeat_batch);
        initView();
        initListener();
        // 处理事件
        tv_center_title.setText(R.string.yy_bmp_cus_review_defeat_details);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        adapter = new GalnoVexCusReviewDefeatBatchListAdapter(this, data);
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {

            @Override
            public void onClick(int position, View itemView) {
                // Only positions inside the current list are acted on, so a click on a row that
                // has already been removed is ignored.
                if (position >= 0 && position < data.size()) {

                    // Only the delete view inside a row does anything. Removing the last row
                    // finishes the activity without setting a result, because reject and approve
                    // need at least one record.
                    if (itemView.getId() == R.id.yy_bmp_cus_irdbl_delete) {
                        data.remove(position);
                        adapter.notifyDataSetChanged();
                        if (data.size() <= 0) {
                            finish();
                        }
                    }

                }
            }
        });
        defeatlist_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        defeatlist_recyclerview.addItemDecoration(new CustomDecoration(this, 1, R.drawable.bl_decoration_gray_one, 0));
        defeatlist_recyclerview.setAdapter(adapter);
        // Loading starts only after the adapter is attached, so the notifyDataSetChanged in the
        // load callbacks refreshes a bound list.
        doActionGetData();
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        defeatlist_recyclerview = (RecyclerView) findViewById(R.id.yy_bmp_cus_acrdb_defeatlist_recyclerview);
        reviewopinion_input = (EditText) findViewById(R.id.yy_bmp_cus_acrdb_reviewopinion_input);
        remark_tips = (TextView) findViewById(R.id.yy_bmp_cus_acrdb_reviewopinion_tips);
        reject_click = (Button) findViewById(R.id.yy_bmp_cus_acrdb_reject);
        assgin_click = (Button) findViewById(R.id.yy_bmp_cus_acrdb_assgin);
        agree_click = (Button) findViewById(R.id.yy_bmp_cus_acrdb_agree);
    }

    private void initListener() {
        reject_click.setOnClickListener(this);
        assgin_click.setOnClickListener(this);
        agree_click.setOnClickListener(this);
        reviewopinion_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the raw length, spaces included. For example, "ok  " displays
                // 4, while the commit sends the trimmed "ok".
                remark_tips.setText(s.toString().length() + "");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // When ButtonUtils.isFastDoubleClick reports true, the tap is dropped before any branch
        // runs, so a quick second tap cannot start a second commit or reassignment.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.bl_iha_left_back_layout) {// 返回
            finish();
        } else if (v.getId() == R.id.yy_bmp_cus_acrdb_reject) {
            //驳回
            if (data != null && data.size() > 0) {
                // The reject button sends operationMark "0" for every record still in the list.
                doActionCommit("0");
            } else {
                showTipsDialog(R.string.yy_bmp_cus_error_none_choosedata);
            }
        } else if (v.getId() == R.id.yy_bmp_cus_acrdb_assgin) {
            //重新分派
            if (data != null && data.size() > 0) {
                // The target activity receives the ids in the same comma-joined form that
                // doActionCommit uses, for example "11,13,", tagged with page_from
                // "review_cusdefeat_batch".
                Intent intent = new Intent(this, GalnoVexCusReviewDefeatReAssignActivity.class);
                intent.putExtra("page_from", "review_cusdefeat_batch");
                intent.putExtra("action_id", BL_StringUtil.toValidString(getChooseIds()));
                startActivityForResult(intent, AppConstant.GOTO_CUS_REASSIGN);
            } else {
                showTipsDialog(R.string.yy_bmp_cus_error_none_choosedata);
            }
        } else if (v.getId() == R.id.yy_bmp_cus_acrdb_agree) {
            //批准作废
            if (data != null && data.size() > 0) {
                // The approve button sends operationMark "2". Otherwise it follows the same path
                // as reject.
                doActionCommit("2");
            } else {
                showTipsDialog(R.string.yy_bmp_cus_error_none_choosedata);
            }
        }
    }

    /**
     * The parameter named data shadows the field. Only an OK result for GOTO_CUS_REASSIGN passes
     * RESULT_OK up and closes this screen; any other result leaves the screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == AppConstant.GOTO_CUS_REASSIGN) {//重新分派后返回
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Reads the intent extra on a new thread. Only non-null elements of type
     * YyCusReviewDefeatListPojo are kept in the local loaded list, so data, which the adapter
     * reads, is changed only on the main thread. A missing extra, or one that is not an ArrayList,
     * still succeeds and leaves the screen with an empty list.
     */
    private void doActionGetData() {
        showLoadingDialog();
        final List<YyCusReviewDefeatListPojo> loaded = new ArrayList<>();
        Observable.just(true).subscribeOn(Schedulers.newThread()).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                if (getIntent() != null && getIntent().hasExtra("defeat_cus_list") && getIntent().getSerializableExtra("defeat_cus_list") != null) {
                    if (getIntent().getSerializableExtra("defeat_cus_list") instanceof ArrayList) {
                        ArrayList tempDatas = (ArrayList) getIntent().getSerializableExtra("defeat_cus_list");
                        // The records are collected here and copied into the list on the main
                        // thread.
                        for (int i = 0; i < tempDatas.size(); i++) {
                            if (tempDatas.get(i) != null && tempDatas.get(i) instanceof YyCusReviewDefeatListPojo) {
                                YyCusReviewDefeatListPojo temppojo = (YyCusReviewDefeatListPojo) tempDatas.get(i);
                                loaded.add(temppojo);
                            }

                        }
                    }
                }
                // A single emission makes the main-thread consumer run exactly once, after the
                // copy is finished.
                return Observable.just(true);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                closeLoadingDialog();
                // The list is cleared and refilled instead of replaced, because the adapter holds
                // this same list instance.
                data.clear();
                data.addAll(loaded);
                adapter.notifyDataSetChanged();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                closeLoadingDialog();
                // On error, data keeps whatever it held before, and the message from the Throwable
                // is shown when it is a valid string.
                adapter.notifyDataSetChanged();
                if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                    showTipsDialog(BL_StringUtil.toValidString(throwable.getMessage()));
                } else {
                    showTipsDialog(R.string.bl_error_getdata);
                }
            }
        }, new Action() {
            // Completion follows a successful emission, so closeLoadingDialog runs twice on the
            // success path.
            @Override
            public void run() throws Exception {
                closeLoadingDialog();
            }
        });
    }

    /**
     * The loading dialog is shown with auto-close turned off, so it stays up until one of the
     * three subscriber callbacks closes it. The body carries the ids, the role stored under
     * "approle", the mark and the trimmed opinion, and the stored cookie travels as a separate
     * argument.
     */
    private void doActionCommit(String operationMark) {
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }
        Map<String, String> uploaddata = new HashMap<>();
        uploaddata.put("ids", BL_StringUtil.toValidString(getChooseIds()));
        uploaddata.put("appRole", BL_SpUtil.getString(this, "approle"));
        uploaddata.put("operationMark", BL_StringUtil.toValidString(operationMark));
        // The opinion is trimmed and may be empty. Nothing here requires text before submitting.
        uploaddata.put("reviewResult", BL_StringUtil.toValidString(reviewopinion_input.getText().toString().trim()));
        NetRetrofit
                .getInstance(this)
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .reviewDefeatCusBatch(BL_SpUtil.getString(this, "cookie"), NetUtil.mapToJsonBody(uploaddata))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult normalPojoResults) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // A true status counts as success: the server message, or a default string
                        // if it has none, is shown as a toast before RESULT_OK is set and the
                        // screen closes.
                        if (normalPojoResults != null && normalPojoResults.isStatus()) {//提交成功
                            if (BL_StringUtil.isValidString(normalPojoResults.getMsg())) {
                                new BL_ToastBottomTips(GalnoVexCusReviewDefeatBatchActivity.this, normalPojoResults.getMsg()).show();
                            } else {
                                new BL_ToastBottomTips(GalnoVexCusReviewDefeatBatchActivity.this, R.string.bl_succ_savedata).show();
                            }
                            setResult(RESULT_OK);
                            finish();
                        } else if (normalPojoResults != null && BL_StringUtil.isValidString(normalPojoResults.getMsg())) {
                            showTipsDialog(normalPojoResults.getMsg());
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    // The dialog is closed again on completion, after the success consumer has
                    // already closed it, and each call first checks that getLoadingDialog returns
                    // a dialog.
                    @Override
                    public void run() throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                });
    }

    /**
     * Appends the ACTION_ID of every record that has a valid id, each followed by a comma, and
     * skips records without one. For ids "11", "" and "13" the result is "11,13,", and an empty
     * list gives "".
     */
    private String getChooseIds() {
        StringBuilder contentbuilder = new StringBuilder("");
        if (data != null) {
            for (YyCusReviewDefeatListPojo tempPojo : data) {
                if (BL_StringUtil.isValidString(tempPojo.getACTION_ID())) {
                    contentbuilder.append(tempPojo.getACTION_ID() + ",");
                }

            }
        }
        return contentbuilder.toString();
    }

}
