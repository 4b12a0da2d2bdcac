/*
 * Lets the user pick one consultant from the server's employee list and returns the pick to the
 * caller. onCreate reads the previously chosen consultants and three optional keys from the
 * intent, builds the list, and calls doAction. doAction sends the keys as request parameters and
 * fills the rows, marking any employee already in the passed list. Clicking a row leaves only that
 * row chosen. The confirm title copies the chosen rows back into the same ConsultantMultiplePojo
 * and returns it as "consultant_list" with RESULT_OK. onDestroy disposes the request if it is
 * still running.
 */
package com.galnovex.baojun.business.business_common.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.ConsultantMultiplePojo;
import com.project.baselibrary.network.NetApi;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.netpojo.ConsultantAllBean;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.adapter.ConsultantMultipleAdapter;
import com.galnovex.baojun.business.business_common.pojo.SingleTextPojoWithChoose;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
    人员切换
 */
public class Module_Common_Consultant_ChangeActivity extends BL_BaseActivity implements View.OnClickListener{

    /**
     * Starts as an empty pojo so hasConsultantChoose and the confirm handler have an object to
     * work with when the caller passes no "consultantListPojo" extra. When the extra is present,
     * this object is replaced by it and later returned to the caller.
     */
    private ConsultantMultiplePojo consultantListPojo=new ConsultantMultiplePojo();

    private TextView tv_center_title,right_title;

    private RelativeLayout left_back;

    /**
     * Rows shown by the adapter. The adapter holds this same list instance, so the code changes it
     * in place and then notifies the adapter.
     */
    private List<SingleTextPojoWithChoose> data;

    private LinearLayoutManager layoutManager;

    private RecyclerView recyclerView;

    private ConsultantMultipleAdapter adapter;

    /**
     * Request input: it is checked against "1" when the isOnjob parameter is built. It stays ""
     * when the extra is missing or blank.
     */
    private String is_severance_assignment_key="";

    /**
     * Sent as the "mark" request parameter.
     */
    private String consultant_change_key="";

    /**
     * Employee number sent as "oldEmpNo", and only when it is a valid string.
     */
    private String oldEmpNo="";

    /**
     * Kept so onDestroy can cancel the employee-list request if the activity closes before the
     * response arrives.
     */
    private Disposable disposable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_common_activity_consultant_multiple);

        // The caller's current selection. It is used to pre-mark rows and is reused as the result
        // object.
        ConsultantMultiplePojo passedPojo= (ConsultantMultiplePojo) getIntent().getSerializableExtra("consultantListPojo");
        if(passedPojo!=null){
            consultantListPojo=passedPojo;
        }
        tv_center_title=(TextView)findViewById(R.id.bl_iha_center_title);
        left_back=(RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        right_title = findViewById(R.id.bl_iha_right_title);
        recyclerView=(RecyclerView)findViewById(R.id.module_common_activity_consultant_multiple_recyclerview);
        tv_center_title.setText(getResources().getString(R.string.module_common_activity_consultant_title));
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        right_title.setText(getResources().getString(R.string.module_common_sure));
        right_title.setVisibility(View.VISIBLE);
        right_title.setOnClickListener(this);

        if(getIntent()!=null&&BL_StringUtil.isNotBlank(getIntent().getStringExtra("oldEmpNo"))){
            oldEmpNo=getIntent().getStringExtra("oldEmpNo");
        }

        if(getIntent()!=null&&BL_StringUtil.isNotBlank(getIntent().getStringExtra("severance_assignment_key"))){
            is_severance_assignment_key=getIntent().getStringExtra("severance_assignment_key");
        }

        if(getIntent()!=null&&BL_StringUtil.isNotBlank(getIntent().getStringExtra("consultant_change_key"))){
            consultant_change_key=getIntent().getStringExtra("consultant_change_key");
        }

        data=new ArrayList<SingleTextPojoWithChoose>();
        adapter=new ConsultantMultipleAdapter(this,data);
        adapter.setOnItemViewClickListener(new ConsultantMultipleAdapter.OnItemViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                // single choice: only the clicked item stays chosen
                if(view.getId() == R.id.module_common_item_consultant_multiple_click_layout){
                    // Before any click, several rows can be marked if the passed list held several
                    // consultants. The first click clears all of them, so exactly one row is
                    // chosen from then on.
                    for(int i=0;i<data.size();i++){
                        data.get(i).setChoose(false);
                    }
                    data.get(position).setChoose(true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new CustomDecoration(this,LinearLayoutManager.VERTICAL, R.drawable.bl_decoration_gray_one,0));
        recyclerView.setAdapter(adapter);
        doAction();
    }


    @SuppressLint("CheckResult")
    private void doAction(){

        // Clears the rows first, so the response rebuilds the list instead of adding to it.
        data.clear();
        showLoadingDialog();
        final Map<String,String> map=new HashMap<String, String>();
        map.put("mark", BL_StringUtil.toValidString(consultant_change_key));
        // isOnjob gets a fixed code only when the severance key equals "1". Otherwise it is sent
        // as an empty string.
        map.put("isOnjob",(BL_StringUtil.isValidString(is_severance_assignment_key)&&is_severance_assignment_key.equals("1")?"10081002":""));
        if(BL_StringUtil.isValidString(oldEmpNo)){
            map.put("oldEmpNo", BL_StringUtil.toValidString(oldEmpNo));
        }
        // The request carries the cookie and approle values from BL_SpUtil. The call runs on a new
        // thread, and observeOn sits before flatMap, so flatMap and the subscriber both run on the
        // main thread.
        disposable=NetRetrofit.getInstance(this).getRetrofit().create(NetApi.class).getAllEmpList(BL_SpUtil.getString(this, "cookie"),BL_SpUtil.getString(this, "approle"), map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<List<ConsultantAllBean>, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(List<ConsultantAllBean> consultantAllBeans) throws Exception {
                // The list is filled here on the main thread. The adapter is told right
                // after, in the subscriber. A null or empty response leaves the list
                // empty.
                if(consultantAllBeans!=null&&consultantAllBeans.size()>0){
                    for(int i=0;i<consultantAllBeans.size();i++){
                        ConsultantAllBean bean=consultantAllBeans.get(i);
                        if(hasConsultantChoose(bean.getEMPLOYEE_NO())){
                            // The row label is the employee name plus the role in brackets when
                            // the role is valid. For example, name "Li" with role "Sales" gives
                            // "Li(Sales)", and a blank role gives just "Li". The bean is kept in
                            // the row so it can be returned on confirm.
                            data.add(new SingleTextPojoWithChoose(BL_StringUtil.toValidString(bean.getEMPLOYEE_NAME())+(BL_StringUtil.isValidString(bean.getROLE_NAME())?"("+bean.getROLE_NAME()+")":""),true,bean));
                        }else{
                            data.add(new SingleTextPojoWithChoose(BL_StringUtil.toValidString(bean.getEMPLOYEE_NAME())+(BL_StringUtil.isValidString(bean.getROLE_NAME())?"("+bean.getROLE_NAME()+")":""),false,bean));
                        }

                    }
                }
                // Emits a single value so the subscriber runs once to close the loading dialog and
                // refresh the list.
                return Observable.just(true);
            }
        })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        closeLoadingDialog();
                        adapter.notifyDataSetChanged();
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        // On failure the loading dialog closes and the error message appears in a
                        // dialog 70% of the screen width wide. The list stays empty.
                        new BL_DialogCenterTips(Module_Common_Consultant_ChangeActivity.this, (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, throwable.getMessage()).show();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.bl_iha_left_back_layout){
            finish();
        }else if(view.getId() == R.id.bl_iha_right_title) {
            // The passed object is emptied and refilled, so the result holds only the rows chosen
            // now, not the consultants it came in with.
            consultantListPojo.clearConsultant();
            for(SingleTextPojoWithChoose textPojoWithChoose:data){
                if(textPojoWithChoose.isChoose()){
                    consultantListPojo.addConsultant((ConsultantAllBean) textPojoWithChoose.getPojo());
                }
            }

            // When nothing is chosen, a tip is shown and the activity stays open, with no result
            // set.
            if(consultantListPojo.getConsultantCount()<=0){
                new BL_DialogCenterTips(Module_Common_Consultant_ChangeActivity.this, (int) (0.7 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.module_common_error_none_consultant_choose).show();
                return;
            }

            Intent intent=new Intent();
            // The caller reads the selection from the "consultant_list" extra.
            intent.putExtra("consultant_list",consultantListPojo);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }else if(view.getId() == R.id.module_common_activity_consultant_multiple_sure) {

        }
    }

    @Override
    protected void onDestroy() {
        if(disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Returns true when any consultant in the passed list has the same employee number as the
     * given one. It returns false when that list is empty.
     */
    private boolean hasConsultantChoose(String employee_no){
        if(consultantListPojo!=null&&consultantListPojo.getConsultantCount()>0){
            for(ConsultantAllBean consultantChooseBean: consultantListPojo.getConsultantList()){
                if(consultantChooseBean.getEMPLOYEE_NO().equals(employee_no)){
                    return true;
                }
            }
        }
        return false;
    }

}
