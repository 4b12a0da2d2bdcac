/*
 * Shows and edits the vehicle and sale fields of one sell-order detail bean. The bean comes from
 * the fragment arguments in onAttach, and refreshPage copies its fields into the views on first
 * visibility and on a full-refresh request. Coded fields are picked in a dictionary activity
 * started for result; onActivityResult stores the picked code in the bean and shows the name
 * looked up for it. Two date pickers write their dates straight into the bean. The plate, bill
 * amount and engine number inputs reach the bean only when refreshData runs, so a caller must call
 * it before reading those fields or before asking for a full refresh.
 */
package com.galnovex.baojun.business.business_order.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.util.BL_FormatUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.bean.YyDictTCCodePojo;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommDataDictActivity;
import com.galnovex.baojun.business.business_order.activity.GalnoVexOrderSellInfoEditActivity;
import com.galnovex.baojun.business.business_order.pojo.GalnoVexOrderSellDetailsBean;

import java.util.Calendar;
import java.util.Date;

public class GalnoVexOrderSellCarInfoEditFragment extends BL_BaseFragment implements View.OnClickListener {

    private TextView consultant;
    private LinearLayout nature_layout;
    private TextView nature_show;
    private LinearLayout use_layout;
    private TextView use_show;
    private LinearLayout place_layout;
    private TextView place_show;
    private TextView vsn;
    private TextView vin;
    private TextView brand;
    private TextView series;
    private TextView model;
    private TextView color;
    private EditText engine_input;
    private EditText platenum_input;
    private TextView saledate_show;
    private LinearLayout billdate_layout;
    private TextView billdate_show;
    private LinearLayout deviverydate_layout;
    private TextView deviverydate_show;
    private EditText billprice_input;
    private TextView createdate_show;
    private LinearLayout payway_layout;
    private TextView payway_show;
    private TextView orderprice;
    private LinearLayout groupcar_layout;
    private TextView groupcar_show;
    private TextView reviewer;


    /**
     * Holds this instance; its getActivity and startActivityForResult are used, so results come
     * back to this fragment's onActivityResult and not only to the host activity.
     */
    private GalnoVexOrderSellCarInfoEditFragment fragment;

    /**
     * Starts as an empty bean so refreshPage and the click handlers have something to read and
     * write when the arguments are missing or hold the wrong type.
     */
    private GalnoVexOrderSellDetailsBean page_data = new GalnoVexOrderSellDetailsBean();

    public GalnoVexOrderSellCarInfoEditFragment(){
        fragment = this;
    }

    @Override
    public void onAttach(Context context) {
        // onAttach runs before onCreateView, so the bean is in place before any view is filled
        // from it.
        super.onAttach(context);
        if(getArguments() != null){
            // The bean is swapped in only when the "sell_detail_pojo" key exists, is non-null and
            // is of the expected type; in any other case the empty default stays.
            if(getArguments().containsKey("sell_detail_pojo") && getArguments().getSerializable("sell_detail_pojo") != null){
                if(getArguments().getSerializable("sell_detail_pojo") instanceof GalnoVexOrderSellDetailsBean){
                    page_data = (GalnoVexOrderSellDetailsBean) getArguments().getSerializable("sell_detail_pojo");
                }
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        View view = inflater.inflate(R.layout.galnovex_fragment_order_sell_carinfo_edit,container,false);
        // initView must come first: initListener calls setOnClickListener on the layout fields it
        // fills, which would still be null otherwise.
        initView(view);
        initListener();
        return view;
    }

    private void initView(View view) {
        consultant = view.findViewById(R.id.yy_bmp_order_fosci_sell_consultant);
        nature_layout = view.findViewById(R.id.yy_bmp_order_fosci_nature_layout);
        nature_show = view.findViewById(R.id.yy_bmp_order_fosci_nature);
        use_layout = view.findViewById(R.id.yy_bmp_order_fosci_use_layout);
        use_show = view.findViewById(R.id.yy_bmp_order_fosci_use);
        place_layout = view.findViewById(R.id.yy_bmp_order_fosci_place_layout);
        place_show = view.findViewById(R.id.yy_bmp_order_fosci_place);
        vsn = view.findViewById(R.id.yy_bmp_order_fosci_sell_vsn);
        vin = view.findViewById(R.id.yy_bmp_order_fosci_sell_vin);
        brand = view.findViewById(R.id.yy_bmp_order_fosci_brand);
        series = view.findViewById(R.id.yy_bmp_order_fosci_series);
        model = view.findViewById(R.id.yy_bmp_order_fosci_model);
        color = view.findViewById(R.id.yy_bmp_order_fosci_color);
        engine_input = view.findViewById(R.id.yy_bmp_order_fosci_sell_engine_input);
        platenum_input = view.findViewById(R.id.yy_bmp_order_fosci_platenum_input);
        saledate_show = view.findViewById(R.id.yy_bmp_order_fosci_saledate);
        billdate_layout = view.findViewById(R.id.yy_bmp_order_fosci_billdate_layout);
        billdate_show = view.findViewById(R.id.yy_bmp_order_fosci_billdate);
        deviverydate_layout = view.findViewById(R.id.yy_bmp_order_fosci_deviverydate_layout);
        deviverydate_show = view.findViewById(R.id.yy_bmp_order_fosci_deviverydate);
        billprice_input = view.findViewById(R.id.yy_bmp_order_fosci_billprice_input);
        createdate_show = view.findViewById(R.id.yy_bmp_order_fosci_createdate);
        payway_layout = view.findViewById(R.id.yy_bmp_order_fosci_payway_layout);
        payway_show = view.findViewById(R.id.yy_bmp_order_fosci_payway);
        orderprice = view.findViewById(R.id.yy_bmp_order_fosci_sell_orderprice);
        groupcar_layout = view.findViewById(R.id.yy_bmp_order_fosci_groupcar_layout);
        groupcar_show = view.findViewById(R.id.yy_bmp_order_fosci_groupcar);
        reviewer = view.findViewById(R.id.yy_bmp_order_fosci_sell_reviewer);
    }

    /**
     * Only these seven rows take clicks. The EditText fields have no listeners; their text is read
     * only in refreshData.
     */
    private void initListener() {
        nature_layout.setOnClickListener(this);
        use_layout.setOnClickListener(this);
        billdate_layout.setOnClickListener(this);
        deviverydate_layout.setOnClickListener(this);
        place_layout.setOnClickListener(this);
        payway_layout.setOnClickListener(this);
        groupcar_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Drops a second tap that comes too soon, so one quick double tap cannot open two
        // dictionary screens or two pickers.
        if(ButtonUtils.isFastDoubleClick()){
            return;
        }

        // Every dictionary row uses the same pattern: datadict_type picks which code list to show,
        // datadict_name is the title, and the request code sends the result to the matching branch
        // in onActivityResult.
        if(v.getId() == R.id.yy_bmp_order_fosci_nature_layout){
            Intent intent = new Intent(fragment.getActivity(),GalnoVexCommDataDictActivity.class);
            intent.putExtra("datadict_type","9116");
            intent.putExtra("datadict_name","使用性质");
            fragment.startActivityForResult(intent,AppConstant.GOTO_NATURE);
        }
        else if(v.getId() == R.id.yy_bmp_order_fosci_use_layout){
            Intent intent = new Intent(fragment.getActivity(),GalnoVexCommDataDictActivity.class);
            intent.putExtra("datadict_type","1433");
            intent.putExtra("datadict_name","车辆用途");
            fragment.startActivityForResult(intent,AppConstant.GOTO_CARUSE);
        }
        else if(v.getId() == R.id.yy_bmp_order_fosci_place_layout){
            Intent intent = new Intent(fragment.getActivity(),GalnoVexCommDataDictActivity.class);
            intent.putExtra("datadict_type","2009");
            intent.putExtra("datadict_name","车辆使用场所");
            fragment.startActivityForResult(intent,AppConstant.GOTO_CARPLACE);
        }
        else if(v.getId() == R.id.yy_bmp_order_fosci_billdate_layout){
            // The picker always opens on today's date, not on the bill date already stored in the
            // bean.
            Calendar selectedDate = Calendar.getInstance();//系统当前时间
            //时间选择器
            TimePickerView pvTime = new TimePickerBuilder(fragment.getActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // Picking a bill date also sets SALE_DATE to the same millisecond value and
                    // refreshes both labels, so the sale date has no picker of its own and always
                    // follows the bill date.
                    page_data.getSellInfoPojo().setBILL_DATE(date.getTime());
                    billdate_show.setText(DateUtil.longToDateString(page_data.getSellInfoPojo().getBILL_DATE(),"yyyy-MM-dd"));
                    page_data.getSellInfoPojo().setSALE_DATE(date.getTime());
                    saledate_show.setText(DateUtil.longToDateString(page_data.getSellInfoPojo().getSALE_DATE(),"yyyy-MM-dd"));
                }
            })
                    //年月日时分秒 的显示与否，不设置则默认全部显示
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setTitleText("选择开票日期")//标题文字
                    .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(false)//是否循环滚动
                    .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                    .setCancelColor(Color.BLUE)//取消按钮文字颜色
                    .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                    .setRangDate(null,null)
                    .setLabel("年","月","日","时","分","秒")//默认设置为年月日时分秒
                    .isCenterLabel(false)
                    .isDialog(false)//是否显示为对话框样式
                    .build();
            // The bean changes only in onTimeSelect; cancelling the picker leaves BILL_DATE and
            // SALE_DATE as they were.
            pvTime.show();
        }

        else if(v.getId() == R.id.yy_bmp_order_fosci_deviverydate_layout){
            // Same setup as the bill-date picker, with today as the start value, but its callback
            // writes only one field.
            Calendar selectedDate = Calendar.getInstance();//系统当前时间
            //时间选择器
            TimePickerView pvTime = new TimePickerBuilder(fragment.getActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // Only GIVE_DATE changes here; the sale and bill dates are left alone.
                    page_data.getSellInfoPojo().setGIVE_DATE(date.getTime());
                    deviverydate_show.setText(DateUtil.longToDateString(page_data.getSellInfoPojo().getGIVE_DATE(),"yyyy-MM-dd"));
                }
            })
                    //年月日时分秒 的显示与否，不设置则默认全部显示
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setTitleText("选择交车日期")//标题文字
                    .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(false)//是否循环滚动
                    .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                    .setCancelColor(Color.BLUE)//取消按钮文字颜色
                    .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                    .setRangDate(null,null)
                    .setLabel("年","月","日","时","分","秒")//默认设置为年月日时分秒
                    .isCenterLabel(false)
                    .isDialog(false)//是否显示为对话框样式
                    .build();
            pvTime.show();
        }

        else if(v.getId() == R.id.yy_bmp_order_fosci_payway_layout){
            // The payment-way and group-car rows open the same dictionary activity as the other
            // coded rows, each with its own type code and request code.
            Intent intent = new Intent(fragment.getActivity(),GalnoVexCommDataDictActivity.class);
            intent.putExtra("datadict_type","2012");
            intent.putExtra("datadict_name","付款方式");
            fragment.startActivityForResult(intent,AppConstant.GOTO_PAYWAY);
        }
        else if(v.getId() == R.id.yy_bmp_order_fosci_groupcar_layout){
            Intent intent = new Intent(fragment.getActivity(),GalnoVexCommDataDictActivity.class);
            intent.putExtra("datadict_type","9120");
            intent.putExtra("datadict_name","集团车");
            fragment.startActivityForResult(intent,AppConstant.GOTO_GROUPCAR);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Each branch needs RESULT_OK and its own request code, so a cancelled dictionary screen
        // changes nothing. The result is used only when the "DataDictPojo" extra exists and is a
        // YyDictTCCodePojo; anything else is ignored without a message.
        if(resultCode == Activity.RESULT_OK && requestCode == AppConstant.GOTO_NATURE){
            if(data.hasExtra("DataDictPojo")){
                if(data.getSerializableExtra("DataDictPojo") instanceof YyDictTCCodePojo){
                    YyDictTCCodePojo yyDictTCCodePojo = (YyDictTCCodePojo) data.getSerializableExtra("DataDictPojo");
                    // The bean keeps only the picked CODE_ID. The label text is not taken from the
                    // returned pojo but looked up again from the stored code through
                    // getTcNameByCode, the same lookup refreshPage uses.
                    page_data.getSellInfoPojo().setUSE_NATURE(BL_StringUtil.toValidString(yyDictTCCodePojo.getCODE_ID()));
                    nature_show.setText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo().getUSE_NATURE())));
                    // Only a change to the usage nature tells the host activity through
                    // allPageChanged, and only when the host is a
                    // GalnoVexOrderSellInfoEditActivity. The other four coded fields update this
                    // page alone.
                    if(getActivity() instanceof GalnoVexOrderSellInfoEditActivity){
                        ((GalnoVexOrderSellInfoEditActivity) getActivity()).allPageChanged();
                    }
                }
            }
        }
        else if(resultCode == Activity.RESULT_OK && requestCode == AppConstant.GOTO_CARUSE){
            // Vehicle use follows the same steps as usage nature but stores VEHICLE_USE and does
            // not notify the host.
            if(data.hasExtra("DataDictPojo")){
                if(data.getSerializableExtra("DataDictPojo") instanceof YyDictTCCodePojo){
                    YyDictTCCodePojo yyDictTCCodePojo = (YyDictTCCodePojo) data.getSerializableExtra("DataDictPojo");
                    page_data.getSellInfoPojo().setVEHICLE_USE(BL_StringUtil.toValidString(yyDictTCCodePojo.getCODE_ID()));
                    use_show.setText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo().getVEHICLE_USE())));
                }
            }
        }
        else if(resultCode == Activity.RESULT_OK && requestCode == AppConstant.GOTO_CARPLACE){
            // Use place stores VEHICLE_USE_PLACE and refreshes place_show, with no host
            // notification.
            if(data.hasExtra("DataDictPojo")){
                if(data.getSerializableExtra("DataDictPojo") instanceof YyDictTCCodePojo){
                    YyDictTCCodePojo yyDictTCCodePojo = (YyDictTCCodePojo) data.getSerializableExtra("DataDictPojo");
                    page_data.getSellInfoPojo().setVEHICLE_USE_PLACE(BL_StringUtil.toValidString(yyDictTCCodePojo.getCODE_ID()));
                    place_show.setText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo().getVEHICLE_USE_PLACE())));
                }
            }
        }
        else if(resultCode == Activity.RESULT_OK && requestCode == AppConstant.GOTO_PAYWAY){
            // Payment way stores PAY_TYPE and refreshes payway_show from the stored code.
            if(data.hasExtra("DataDictPojo")){
                if(data.getSerializableExtra("DataDictPojo") instanceof YyDictTCCodePojo){
                    YyDictTCCodePojo yyDictTCCodePojo = (YyDictTCCodePojo) data.getSerializableExtra("DataDictPojo");
                    page_data.getSellInfoPojo().setPAY_TYPE(BL_StringUtil.toValidString(yyDictTCCodePojo.getCODE_ID()));
                    payway_show.setText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo().getPAY_TYPE())));
                }
            }
        }
        else if(resultCode == Activity.RESULT_OK && requestCode == AppConstant.GOTO_GROUPCAR){
            // Group-car type stores GROUP_CAR_TYPE and refreshes groupcar_show from the stored
            // code.
            if(data.hasExtra("DataDictPojo")){
                if(data.getSerializableExtra("DataDictPojo") instanceof YyDictTCCodePojo){
                    YyDictTCCodePojo yyDictTCCodePojo = (YyDictTCCodePojo) data.getSerializableExtra("DataDictPojo");
                    page_data.getSellInfoPojo().setGROUP_CAR_TYPE(BL_StringUtil.toValidString(yyDictTCCodePojo.getCODE_ID()));
                    groupcar_show.setText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo().getGROUP_CAR_TYPE())));
                }
            }
        }
    }
    /**
     * Copies the three free-text inputs into the bean; nothing else updates these fields. For
     * example, if the user types a new plate and a full refresh arrives before this method runs,
     * refreshPage writes the old LICENSE back into platenum_input and the typed text is lost.
     */
    @Override
    public void refreshData() {
        //把界面上输入的一些内容直接保存到实体中
        page_data.getSellInfoPojo().setLICENSE(BL_StringUtil.toValidString(platenum_input.getText().toString()));
        // The bill amount is saved as a number parsed from the input text, and refreshPage shows
        // it again through getPointTwoString, so the text shown after a refresh can differ from
        // what was typed.
        page_data.getSellInfoPojo().setBILL_AMOUNT(BL_StringUtil.getDoubleFromString(billprice_input.getText().toString()));
        page_data.getSellInfoPojo().setENGINE_NO(BL_StringUtil.toValidString(engine_input.getText().toString()));
    }

    @Override
    public void refreshLayout(int what, Object data) {
        // Only the full-refresh code redraws the page; any other code passed here is ignored.
        if(what == BL_Configure.BL_FRAGMENT_REFRESH_ALL){
            refreshPage();
        }
    }


    /**
     * Fills the views once, the first time the fragment becomes visible, from whichever bean
     * onAttach kept.
     */
    @Override
    protected void onFragmentFirstVisible() {
        refreshPage();
    }

    /**
     * Pushes every bean field into its view and overwrites the three inputs, so any unsaved typing
     * is discarded. Coded fields show the looked-up names, dates are formatted as year-month-day,
     * and amounts go through getPointTwoString.
     */
    private void refreshPage() {
        // The consultant, VSN and VIN use toShowText, while the other text fields use
        // toValidString.
        consultant.setText(BL_StringUtil.toShowText(page_data.getSellInfoPojo().getEMPLOYEE_NAME()));
        nature_show.setText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo().getUSE_NATURE())));
        use_show.setText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo().getVEHICLE_USE())));
        place_show.setText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo().getVEHICLE_USE_PLACE())));
        vsn.setText(BL_StringUtil.toShowText(page_data.getSellInfoPojo().getVSN()));
        vin.setText(BL_StringUtil.toShowText(page_data.getSellInfoPojo().getVIN()));
        platenum_input.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getLICENSE()));
        // SALE_DATE is shown read-only here; in this fragment only the bill-date picker changes
        // it.
        saledate_show.setText(DateUtil.longToDateString(page_data.getSellInfoPojo().getSALE_DATE(),"yyyy-MM-dd"));
        billdate_show.setText(DateUtil.longToDateString(page_data.getSellInfoPojo().getBILL_DATE(),"yyyy-MM-dd"));
        deviverydate_show.setText(DateUtil.longToDateString(page_data.getSellInfoPojo().getGIVE_DATE(),"yyyy-MM-dd"));
        billprice_input.setText(BL_FormatUtil.getPointTwoString(page_data.getSellInfoPojo().getBILL_AMOUNT()));
        // The build date is shown but has no row listener, so it cannot be edited on this page.
        createdate_show.setText(DateUtil.longToDateString(page_data.getSellInfoPojo().getBUILD_DATE(),"yyyy-MM-dd"));
        payway_show.setText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo().getPAY_TYPE())));
        // orderprice shows FIRST_PAY_AMOUNT and is read-only on this page.
        orderprice.setText(BL_FormatUtil.getPointTwoString(page_data.getSellInfoPojo().getFIRST_PAY_AMOUNT()));
        groupcar_show.setText(YY_SqlLiteUtil.getTcNameByCode(fragment.getContext(), BL_StringUtil.toValidString(page_data.getSellInfoPojo().getGROUP_CAR_TYPE())));
        // The reviewer label is filled from EMPLOYEE_NAME3, not from EMPLOYEE_NAME, which feeds
        // the consultant label.
        reviewer.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getEMPLOYEE_NAME3()));
        brand.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getBRAND_NAME()));
        series.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getSERIES_NAME()));
        model.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getMODEL_NAME()));
        color.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getCOLOR_NAME()));
        // The engine number is filled last, and like the plate and bill amount it goes back to the
        // bean only through refreshData.
        engine_input.setText(BL_StringUtil.toValidString(page_data.getSellInfoPojo().getENGINE_NO()));
    }

    /**
     * Does nothing, so when the fragment becomes visible again after the first time, the views are
     * not refreshed from the bean.
     */
    @Override
    protected void onFragmentVisibleChange(boolean b) {

    }
}
