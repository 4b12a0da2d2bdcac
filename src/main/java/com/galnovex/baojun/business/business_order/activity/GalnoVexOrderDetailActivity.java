/*
 * Shows one order's details. It reads an order id from the launching intent and builds a two-tab
 * pager of car and receipt fragments. It then fetches the order from the server and fills the
 * customer header, the five-step progress bar and the visible tab. page_data is the shared state:
 * both fragments get it in their arguments before the request, and the response is copied into it
 * rather than replacing it. The message icon opens an SMS template list for the shown phone
 * number. The call icon asks the server for a privacy number and dials it, and tab custom views
 * are toggled selected to style the active tab.
 */
package com.galnovex.baojun.business.business_order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.adapter.MainFragmentPagerAdapter;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.listener.OnDoubleClickListener;
import com.project.baselibrary.network.ExceptionHandle;
import com.project.baselibrary.network.MySubscriber;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.util.AppUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.widget.BaseViewPager;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyHuaweiCloudPojo;
import com.galnovex.baojun.appbasis.network.bean.YyOrderDetailsPojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.Module_Common_ContentActivity;
import com.galnovex.baojun.business.business_common.activity.Module_Common_SMSTemplateListActivity;
import com.galnovex.baojun.business.business_order.fragment.GalnoVexOrderCarInfoFragment;
import com.galnovex.baojun.business.business_order.fragment.GalnoVexOrderReceiptInfoFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情 Activity
 */

public class GalnoVexOrderDetailActivity extends BL_BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener{

    /**
     * Bound to viewPager in initFragmentAndTab; each tab carries a custom view whose image and
     * title are flipped selected or unselected by the tab listener methods.
     */
    private TabLayout head_tablayout;
    private BaseViewPager viewPager;
    /**
     * Index matches the pager position and title_list: 0 is the car info fragment, 1 the receipt
     * info fragment.
     */
    private List<BL_BaseFragment> fragmentList;
    private List<String> title_list;
    private MainFragmentPagerAdapter adapter;

    private TextView tv_center_title;
    private RelativeLayout left_back;

    private ImageView cus_head_image;
    private TextView cus_name;
    private ImageView cus_sex;
    private TextView cus_tel;
    private TextView cus_owner;

    private ImageView to_msg;
    private ImageView to_tel;

    /**
     * Both lists hold five views in step order 1 to 5, filled in initView, and are passed together
     * to YY_AppUtil.changeOrderStepStatus.
     */
    private List<TextView> step_text_list;
    private List<ImageView> step_img_list;

    /**
     * Stays an empty string when the intent has no "order_id" extra, and is sent as is to
     * getOrderDetails.
     */
    private String order_id = "";
    /**
     * Created up front so the fragments receive a non-null detail object in their bundle before
     * any data arrives; onNext later fills its lists.
     */
    private YyOrderDetailsPojo page_data = new YyOrderDetailsPojo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_order_detail);
        // initView must run before initListener, because the listeners are attached to the views
        // it looks up.
        initView();
        initListener();

        order_id = getIntent().hasExtra("order_id")
                ? getIntent().getStringExtra("order_id")
                : "";

        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        tv_center_title.setText(getResources().getString(R.string
                .module_order_activity_order_detail_title));

        // The tab listener is added only after setupWithViewPager, so the initial selection of tab
        // 0 never reaches onTabSelected; the else branch calls it by hand to style that tab, while
        // setCurrentItem goes through the pager's own selection path.
        initFragmentAndTab();
        if(viewPager.getCurrentItem() != 0){
            viewPager.setCurrentItem(0);
        }else{
            onTabSelected(head_tablayout.getTabAt(0));
        }

        // Runs after the fragments exist because onNext refreshes fragmentList at the current
        // pager position.
        doAction();
    }

    private void initView() {
        head_tablayout = findViewById(R.id.yy_bmp_order_aod_tablayout);
        viewPager = findViewById(R.id.yy_bmp_order_aod_viewpager);
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        left_back = findViewById(R.id.bl_iha_left_back_layout);

        cus_head_image = findViewById(R.id.yy_bmp_order_ioc_cusimg);
        cus_name = findViewById(R.id.yy_bmp_order_ioc_cusname);
        cus_sex = findViewById(R.id.yy_bmp_order_ioc_cussex);
        cus_tel = findViewById(R.id.yy_bmp_order_ioc_custel);
        cus_owner = findViewById(R.id.yy_bmp_order_ioc_owner);

        to_msg = findViewById(R.id.yy_bmp_order_ioc_tomsg);
        to_tel = findViewById(R.id.yy_bmp_order_ioc_totel);

        // Insertion order defines the step order that changeOrderStepStatus works on, so the text
        // and image lists must stay aligned index by index.
        step_text_list = new ArrayList<>();
        step_text_list.add(((TextView) findViewById(R.id.yy_bmp_order_ioss_tv_step1)));
        step_text_list.add(((TextView) findViewById(R.id.yy_bmp_order_ioss_tv_step2)));
        step_text_list.add(((TextView) findViewById(R.id.yy_bmp_order_ioss_tv_step3)));
        step_text_list.add(((TextView) findViewById(R.id.yy_bmp_order_ioss_tv_step4)));
        step_text_list.add(((TextView) findViewById(R.id.yy_bmp_order_ioss_tv_step5)));
        step_img_list = new ArrayList<>();
        step_img_list.add(((ImageView) findViewById(R.id.yy_bmp_order_ioss_img_step1)));
        step_img_list.add(((ImageView) findViewById(R.id.yy_bmp_order_ioss_img_step2)));
        step_img_list.add(((ImageView) findViewById(R.id.yy_bmp_order_ioss_img_step3)));
        step_img_list.add(((ImageView) findViewById(R.id.yy_bmp_order_ioss_img_step4)));
        step_img_list.add(((ImageView) findViewById(R.id.yy_bmp_order_ioss_img_step5)));
    }

    private void initListener() {
        to_msg.setOnClickListener(this);
        to_tel.setOnClickListener(this);

        // A double tap on the customer name opens the content screen with the full name text, but
        // only when that text passes isValidString.
        cus_name.setOnTouchListener(new OnDoubleClickListener(
                new OnDoubleClickListener.DoubleClickCallback() {
                    @Override
                    public void onDoubleClick() {
                        if (BL_StringUtil.isValidString(cus_name.getText().toString())) {
                            Intent intent = new Intent(GalnoVexOrderDetailActivity.this,
                                    Module_Common_ContentActivity.class);
                            intent.putExtra("_content_view_key",
                                    cus_name.getText().toString());
                            startActivity(intent);
                        }
                    }
                }
        ));
    }

    @Override
    public void onClick(View view) {
        // Repeated fast taps are dropped, so one burst of taps cannot open two screens or start
        // two Huawei Cloud requests.
        if(ButtonUtils.isFastDoubleClick()){
            return;
        }

        if(view.getId() == R.id.bl_iha_left_back_layout){
            finish();
        }else if(view.getId() == R.id.yy_bmp_order_ioc_tomsg){
            //  --跳转至发送短信界面
            Intent editMessage = new Intent(this,Module_Common_SMSTemplateListActivity.class);
            // The phone number comes from the displayed text, so before the detail request
            // succeeds it is whatever the layout initially shows.
            editMessage.putExtra("_sms_phone_key",
                    BL_StringUtil.toValidString(cus_tel.getText().toString()));
            // Fixed SMS type code passed unchanged to the template list screen.
            editMessage.putExtra("_sms_type_key", "80021001");
            startActivity(editMessage);
        }else if(view.getId() == R.id.yy_bmp_order_ioc_totel){
            //  获取华为云号码并拨打
            doActionGetHuaweiCloudTel();
        }
    }

    /**
     * 绑定TabLayout及Viewpager
     */
    private void initFragmentAndTab() {
        fragmentList = new ArrayList<>();
        title_list = new ArrayList<>();
        // A single bundle holding page_data is given to both fragments.
        Bundle bundle = new Bundle();
        bundle.putSerializable("order_detail_pojo", page_data);

        GalnoVexOrderCarInfoFragment galnoVexOrderCarInfoFragment = new GalnoVexOrderCarInfoFragment();
        galnoVexOrderCarInfoFragment.setArguments(bundle);
        fragmentList.add(galnoVexOrderCarInfoFragment);
        title_list.add(getResources().getString(R.string
                .module_order_salesorder_detail_tablayout_carinfo));

        GalnoVexOrderReceiptInfoFragment galnoVexOrderReceiptInfoFragment = new GalnoVexOrderReceiptInfoFragment();
        galnoVexOrderReceiptInfoFragment.setArguments(bundle);
        fragmentList.add(galnoVexOrderReceiptInfoFragment);
        title_list.add(getResources().getString(R.string
                .module_order_salesorder_detail_tablayout_invoiceinfo));

        // The adapter gets only the fragment list; tab titles are not taken from it but set on
        // custom views below.
        adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(),fragmentList);
        viewPager.setAdapter(adapter);
        head_tablayout.setupWithViewPager(viewPager);

        // getTabCount follows the adapter's fragment count, so title_list must have an entry for
        // each fragment in the same order or get(i) fails.
        for(int i = 0; i<head_tablayout.getTabCount();i++){
            // Inflated without a parent because the view is attached through setCustomView.
            View view = LayoutInflater.from(this).inflate(R.layout.library_base_item_head_tab,null);
            TextView tv = view.findViewById(R.id.library_base_tv_item_head_tab_title);
            tv.setText(title_list.get(i));
            head_tablayout.getTabAt(i).setCustomView(view);
        }

        // Registered last, after the custom views exist, since the callbacks dereference
        // getCustomView.
        head_tablayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Marks both the image and the title of the custom view as selected, so their
        // selected-state styling shows the active tab; onTabUnselected clears the same two views.
        tab.getCustomView().findViewById(R.id.library_base_iv_item_head_tab_img).setSelected(true);
        tab.getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title).setSelected(true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.library_base_iv_item_head_tab_img).setSelected(false);
        tab.getCustomView().findViewById(R.id.library_base_tv_item_head_tab_title).setSelected(false);
    }

    /**
     * Tapping the active tab again does nothing.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * 加载数据方法
     */
    private void doAction() {
        // The loading dialog is closed in both onNext and onFail.
        showLoadingDialog();

        // Cookie and approle come from the inherited sp preferences, defaulting to empty strings
        // when absent.
        NetRetrofit.getInstance(this)
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getOrderDetails(sp.getString("cookie",""),
                        order_id,
                        sp.getString("approle",""))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<NormalPojoResult<YyOrderDetailsPojo>>() {
                    @Override
                    public void onNext(NormalPojoResult<YyOrderDetailsPojo> pageData) {
                        closeLoadingDialog();
                        // Success needs a non-null result, a true status and non-null data;
                        // anything else shows a tips dialog instead.
                        if(pageData != null
                                && pageData.isStatus()
                                && pageData.getData() != null){
                            // The four lists are copied into the existing page_data rather than
                            // replacing the object, keeping the instance placed in the fragments'
                            // bundle current.
                            page_data.setCustomerInfoDto(pageData.getData().getCustomerInfoDto());
                            page_data.setVoiceInfoDto(pageData.getData().getVoiceInfoDto());
                            page_data.setVehicleInfoDto(pageData.getData().getVehicleInfoDto());
                            page_data.setReceiptInfoDto(pageData.getData().getReceiptInfoDto());

                            //  顶部客户信息
                            if(page_data.getCustomerInfoDto() != null
                                    && page_data.getCustomerInfoDto().size()>0){
                                YyOrderDetailsPojo.OrderDetailsCusInfoPojo customerInfo = page_data.getCustomerInfoDto().get(0);
                                cus_name.setText(BL_StringUtil.toShowText(customerInfo.getCUSTOMER_NAME()));
                                //  性别：10021001 男，10021002 女，其他不显示
                                if(BL_StringUtil.toValidString(customerInfo.getGENDER()).equals("10021001")){
                                    cus_sex.setVisibility(View.VISIBLE);
                                    cus_sex.setImageResource(R.mipmap.library_icon_man);
                                }else if(BL_StringUtil.toValidString(customerInfo.getGENDER()).equals("10021002")){
                                    cus_sex.setVisibility(View.VISIBLE);
                                    cus_sex.setImageResource(R.mipmap.library_base_icon_woman);
                                }else{
                                    cus_sex.setVisibility(View.GONE);
                                }
                                cus_tel.setText(BL_StringUtil.toShowText(customerInfo.getMOBILE_PHONE()));
                                cus_owner.setText(BL_StringUtil.toShowText(customerInfo.getEMPLOYEE_NAME()));
                            }

                            //  步骤
                            if(page_data.getVehicleInfoDto() != null
                                    && page_data.getVehicleInfoDto().size()>0){
                                // Step progress is driven by the first vehicle entry's SO_STATUS
                                // and PAY_OFF; with no vehicle entries the steps keep their layout
                                // state.
                                YY_AppUtil.changeOrderStepStatus(GalnoVexOrderDetailActivity.this,step_text_list, step_img_list,page_data.getVehicleInfoDto().get(0).getSO_STATUS(),BL_StringUtil.toValidString(page_data.getVehicleInfoDto().get(0).getPAY_OFF()));
                            }
                            //  刷新当前页的 Fragment
                            fragmentList.get(viewPager.getCurrentItem()).refreshLayout(BL_Configure.BL_FRAGMENT_REFRESH_ALL,page_data);
                        }else {
                            // The server message is preferred; a null result or blank message
                            // falls back to the generic load-error string.
                            showTipsDialog(pageData != null && BL_StringUtil.isValidString(pageData.getMsg())
                                    ? pageData.getMsg()
                                    : BL_StringUtil.getResString(GalnoVexOrderDetailActivity.this, R.string.bl_error_getdata));
                        }
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponeThrowable e) {
                        closeLoadingDialog();
                        // Same fallback as above: the exception message if it is valid, otherwise
                        // the generic load-error string.
                        showTipsDialog(e != null && BL_StringUtil.isValidString(e.message)
                                ? e.message
                                : BL_StringUtil.getResString(GalnoVexOrderDetailActivity.this, R.string.bl_error_getdata));
                    }
                });
    }

    /**
     * 点击呼叫按钮，请求华为云隐私号码后拨打
     */
    private void doActionGetHuaweiCloudTel(){
        showLoadingDialog();

        // Request body sent as JSON: dealer and employee numbers from BL_SpUtil plus the number to
        // call.
        Map map = new HashMap<>();
        map.put("dealerCode", BL_SpUtil.getString(this,"dealer_no"));
        map.put("employeeNo",BL_SpUtil.getString(this,"employee_no"));
        // The displayed phone gets a "+86" prefix, so "1234" would be sent as "+861234".
        map.put("calleeNum","+86"+BL_StringUtil.toValidString(cus_tel.getText().toString()));

        NetRetrofit.getInstance(this)
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .getHuaweiCloudTel(sp.getString("cookie",""), NetUtil.mapToJsonBody(map))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyHuaweiCloudPojo>>() {
                    @Override
                    public void accept(NormalPojoResult<YyHuaweiCloudPojo> resultPojo) throws Exception {
                        closeLoadingDialog();
                        // On success the returned private number is dialed; otherwise the server
                        // message or the generic error string is shown.
                        if(resultPojo != null
                                && resultPojo.isStatus()
                                && resultPojo.getData() != null){
                            AppUtil.callDial(GalnoVexOrderDetailActivity.this,BL_StringUtil.toValidString(resultPojo.getData().getPrivateNum().toString()));
                        }else if(resultPojo != null
                                && BL_StringUtil.isValidString(resultPojo.getMsg())) {
                            showTipsDialog(resultPojo.getMsg());
                        }else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error consumer also closes the loading dialog, then shows the
                        // throwable's message or the generic string when it is missing or blank.
                        closeLoadingDialog();
                        if(throwable != null
                                && BL_StringUtil.isValidString(throwable.getMessage())){
                            showTipsDialog(throwable.getMessage());
                        }else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                });
    }
}
