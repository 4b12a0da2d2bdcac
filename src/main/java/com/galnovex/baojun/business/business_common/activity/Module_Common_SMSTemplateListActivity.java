/*
 * Lists SMS templates of a given type for one phone number and opens a message with the tapped
 * template. onCreate reads the phone and type from the intent and calls loadSmsData. loadSmsData
 * fetches the templates and fills in shop and staff placeholders from the stored preferences. When
 * the server returns no templates, an empty message to the phone is opened and the activity closes
 * at once.
 */
package com.galnovex.baojun.business.business_common.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.CustomDecoration;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_DialogCenterTips;
import com.project.baselibrary.common_pojo.NormalListResult;
import com.project.baselibrary.common_pojo.SmsPojo;
import com.project.baselibrary.network.NetApi;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.AppUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.adapter.SMSTemplateListAdapter;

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
 * 短信模板
 */
public class Module_Common_SMSTemplateListActivity extends BL_BaseActivity {

    private TextView tv_center_title;

    private RelativeLayout left_back;

    private RecyclerView recyclerView;

    private SMSTemplateListAdapter smsTemplateListAdapter;

    /**
     * The adapter holds this same list, so rows are added to it in place rather than the field
     * being reassigned.
     */
    private List<SmsPojo> mListSmsData = null;

    /**
     * Null when the "_sms_phone_key" extra is absent. It is passed as-is to AppUtil.sendMessage.
     */
    private String phone;//发送短信的手机号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_common_smstemplate_list);

        mListSmsData = new ArrayList<>();

        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        recyclerView = (RecyclerView) findViewById(R.id.module_common_sms_recyclerview);
        left_back.setVisibility(View.VISIBLE);
        tv_center_title
                .setText(getResources().getString(R.string.module_common_activity_sms_title));
        smsTemplateListAdapter = new SMSTemplateListAdapter(
                getApplicationContext(), mListSmsData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new CustomDecoration(this,
                LinearLayoutManager.VERTICAL,
                R.drawable.bl_decoration_gray_one, 0));
        recyclerView.setAdapter(smsTemplateListAdapter);
        smsTemplateListAdapter
                .setOnClickListener(new SMSTemplateListAdapter.OnSmsClickListener() {

                    @Override
                    public void onClick(int position) {
                        // The position indexes mListSmsData, the list the adapter shows.
                        SmsPojo smsPojo = mListSmsData.get(position);

                        if (smsPojo == null) {
                            return;
                        }

                        String smsContent = smsPojo.getSMS_TEMPLATE_CONTENT();
                        // A template whose content is null or blank is still listed. Tapping it
                        // shows a generic error tip and the activity stays open.
                        if (BL_StringUtil.isBlank(smsContent)) {
                            new BL_DialogCenterTips(Module_Common_SMSTemplateListActivity.this, (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.library_base_error_unknown).show();
                            return;
                        }

                        // The activity closes right after sendMessage hands off the phone and
                        // text.
                        AppUtil.sendMessage(Module_Common_SMSTemplateListActivity.this, phone, smsContent);
                        finish();
                    }
                });

        left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The template load and the phone value both depend on the intent. Without it, the list
        // stays empty and the loading dialog is never shown.
        if (getIntent() != null) {
            phone = getIntent().getStringExtra("_sms_phone_key");
            String smsType = getIntent().getStringExtra("_sms_type_key");
            loadSmsData(smsType);
        }
    }

    @SuppressLint("CheckResult")
    private void loadSmsData(String smsType) {
        showLoadingDialog();
        // The cookie comes from the shared preferences with a default of "". subscribeOn puts the
        // request and the flatMap on a new thread, and observeOn after flatMap moves only the
        // subscriber to the main thread.
        NetRetrofit.getInstance(this).getRetrofit().create(NetApi.class).getAllSmsList(sp.getString("cookie", ""), smsType)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<NormalListResult<SmsPojo>, ObservableSource<List<SmsPojo>>>() {
                    @Override
                    public ObservableSource<List<SmsPojo>> apply(NormalListResult<SmsPojo> smsPojoNormalListResult) throws Exception {
                        // A fresh list for each response. It is empty when the response or its
                        // data is null or empty.
                        List<SmsPojo> data = new ArrayList<>();

                        if (smsPojoNormalListResult != null && smsPojoNormalListResult.getData() != null && smsPojoNormalListResult.getData().size() > 0) {

                            // Each value is read from the preferences with a default of "". A
                            // missing preference therefore removes its placeholder instead of
                            // leaving the bracketed tag in the text.
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("【销售店名称】", sp.getString("dealer_name", ""));
                            map.put("【电销专员名称】", sp.getString("employee_name", ""));
                            map.put("【电销专员电话】", sp.getString("employee_tel", ""));
                            map.put("【销售店地址】", sp.getString("dealer_address", ""));

                            for (SmsPojo pojo : smsPojoNormalListResult.getData()) {
                                // Templates with null content skip the replacement. They are still
                                // added below, since addAll copies the whole response list.
                                if (pojo.getSMS_TEMPLATE_CONTENT() == null) {
                                    continue;
                                }
                                // Placeholders are replaced in every template with text before the list is
                                // shown. For example, "…【电销专员电话】…" with employee_tel "123" becomes
                                // "…123…".
                                pojo.setSMS_TEMPLATE_CONTENT(
                                        pojo.getSMS_TEMPLATE_CONTENT().replace("【销售店名称】", map.get("【销售店名称】"))
                                                .replace("【电销专员名称】", map.get("【电销专员名称】"))
                                                .replace("【电销专员电话】", map.get("【电销专员电话】"))
                                                .replace("【销售店地址】", map.get("【销售店地址】"))
                                );
                            }

                            // Rows are collected here on the background thread, then added and
                            // the adapter notified on the main thread.
                            data.addAll(smsPojoNormalListResult.getData());
                        }
                        return Observable.just(data);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SmsPojo>>() {
                               @Override
                               public void accept(List<SmsPojo> data) throws Exception {
                                   closeLoadingDialog();
                                   // Appends to the shared list, which is empty at this point
                                   // because loadSmsData runs once from onCreate.
                                   mListSmsData.addAll(data);
                                   // With no templates to choose from, a message with an empty
                                   // body is opened for the phone, and the activity closes instead
                                   // of showing an empty list.
                                   if (mListSmsData.size() == 0) {
                                       AppUtil.sendMessage(Module_Common_SMSTemplateListActivity.this, phone, "");
                                       finish();
                                   } else {
                                       smsTemplateListAdapter.notifyDataSetChanged();
                                   }
                               }

                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // On failure the error message is shown in a dialog 70% of the
                                   // screen width wide. The activity stays open with an empty
                                   // list.
                                   closeLoadingDialog();
                                   new BL_DialogCenterTips(Module_Common_SMSTemplateListActivity.this,
                                           (int) (0.7 * nowwidth),
                                           ViewGroup.LayoutParams.WRAP_CONTENT,
                                           throwable.getMessage()).show();
                               }
                           }
                );
    }
}
