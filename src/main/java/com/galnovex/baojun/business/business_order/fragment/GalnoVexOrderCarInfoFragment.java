/*
 * Shows the vehicle and order summary of one order detail record. onAttach takes a
 * YyOrderDetailsPojo from the "order_detail_pojo" argument. onCreateView inflates the layout and
 * binds the text views, and refreshPage fills them from the first entry of getVehicleInfoDto().
 * refreshPage runs when the fragment first becomes visible and again on refreshLayout with
 * BL_FRAGMENT_REFRESH_ALL, so the views must be bound before either call.
 */
package com.galnovex.baojun.business.business_order.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.DateUtil;
import com.project.baselibrary.util.FormatUtil;
import com.project.baselibrary.common.BL_Configure;
import com.galnovex.baojun.appbasis.network.bean.YyOrderDetailsPojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;

public class GalnoVexOrderCarInfoFragment extends BL_BaseFragment {

    private TextView car_name_one;
    private LinearLayout car_name_two_layout;
    private TextView car_name_two;

    private TextView car_vin;
    private TextView order_status;

    private TextView devivery_way;
    private TextView devivery_date;
    private TextView salestotal_price;
    private TextView so_no;

    private TextView purchase_purpose;//购车用途
    private TextView payment_method;//付款方式
    private TextView mortgage_charges;//按揭费用

    /**
     * 页面资源
     */
    private YyOrderDetailsPojo page_data = new YyOrderDetailsPojo();

    /**
     * Self-reference that refreshPage uses to reach the host activity when resolving the
     * bl_no_data resource string.
     */
    private GalnoVexOrderCarInfoFragment fragment = this;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The pojo replaces the default instance only when the argument exists, is non-null and is
        // a YyOrderDetailsPojo. Otherwise page_data keeps the object created at field
        // initialisation, so refreshPage still has a non-null object to test.
        if (getArguments() != null && getArguments().containsKey("order_detail_pojo") && getArguments().getSerializable("order_detail_pojo") != null) {
            if (getArguments().getSerializable("order_detail_pojo") instanceof YyOrderDetailsPojo) {
                page_data = (YyOrderDetailsPojo) getArguments().getSerializable("order_detail_pojo");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.galnovex_fragment_order_car_info, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        car_name_one = view.findViewById(R.id.yy_bmp_order_fci_carinfo_one);
        car_name_two_layout = view.findViewById(R.id.yy_bmp_order_fci_carinfo_two_layout);
        car_name_two = view.findViewById(R.id.yy_bmp_order_fci_carinfo_two);
        car_vin = view.findViewById(R.id.yy_bmp_order_fci_carvin);
        order_status = view.findViewById(R.id.yy_bmp_order_fci_orderstatus);
        devivery_way = view.findViewById(R.id.yy_bmp_order_fci_deviveryway);
        devivery_date = view.findViewById(R.id.yy_bmp_order_fci_deviverydate);
        salestotal_price = view.findViewById(R.id.yy_bmp_order_fci_totalprice);
        so_no = view.findViewById(R.id.yy_bmp_order_fci_sono);

        purchase_purpose = view.findViewById(R.id.yy_bmp_order_fci_purchase_purpose);
        payment_method = view.findViewById(R.id.yy_bmp_order_fci_payment_method);
        mortgage_charges = view.findViewById(R.id.yy_bmp_order_fci_mortgage_charges);

    }

    @Override
    public void refreshLayout(int what, Object obj) {
        // Only the full-refresh code redraws, and any other code is ignored. The pojo is not read
        // from the arguments again, so this redraws the object captured in onAttach.
        if (what == BL_Configure.BL_FRAGMENT_REFRESH_ALL) {
            refreshPage();
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    protected void onFragmentFirstVisible() {
        // The first appearance draws the page, and later visibility changes do nothing because
        // onFragmentVisibleChange is empty.
        refreshPage();
    }

    private void refreshPage() {
        // Only the first vehicle entry is shown. A null pojo, a null list or an empty list all
        // lead to the none-data branch.
        if (page_data != null && page_data.getVehicleInfoDto() != null && page_data.getVehicleInfoDto().size() > 0) {
            YyOrderDetailsPojo.OrderDetailsCarInfoDtoBean carinfo = page_data.getVehicleInfoDto().get(0);

            // Brand, series and model are each passed through toValidString before being joined by
            // spliceCarinfo. The fourth argument is the bl_no_data text, resolved through the host
            // activity.
            car_name_one.setText(YY_AppUtil.spliceCarinfo(BL_StringUtil.toValidString(carinfo.getBRAND_NAME()), BL_StringUtil.toValidString(carinfo.getSERIES_NAME()), BL_StringUtil.toValidString(carinfo.getMODEL_NAME()), BL_StringUtil.getResString(fragment.getActivity(), R.string.bl_no_data)));
            // The second name row is shown if either the config name or the product name is valid.
            // Otherwise the row is hidden and its text is reset, so content from an earlier
            // refresh does not remain.
            if (BL_StringUtil.isValidString(carinfo.getCONFIG_NAME()) || BL_StringUtil.isValidString(carinfo.getPRODUCT_NAME())) {
                car_name_two_layout.setVisibility(View.VISIBLE);
                car_name_two.setText(YY_AppUtil.spliceCarinfo(BL_StringUtil.toValidString(carinfo.getCONFIG_NAME()), BL_StringUtil.toValidString(carinfo.getPRODUCT_NAME()), BL_StringUtil.getResString(fragment.getActivity(), R.string.bl_no_data)));
            } else {
                car_name_two_layout.setVisibility(View.GONE);
                car_name_two.setText(R.string.library_base_date_none_data);
            }
            order_status.setText(BL_StringUtil.toShowText(carinfo.getSO_STATUS_NAME()));
            car_vin.setText(BL_StringUtil.toShowText(carinfo.getVIN()));
            // Delivery mode uses toValidString, while the fields around it use toShowText. Below
            // it, the delivery date is tried against three patterns in order. Values in yyyy-MM-dd
            // HH:mm:ss or yyyy-MM-dd HH:mm form are reformatted to yyyy-MM-dd HH时, dropping
            // minutes and seconds. A bare yyyy-MM-dd value is shown unchanged, and anything else
            // goes through toShowText.
            devivery_way.setText(BL_StringUtil.toValidString(carinfo.getSEND_CAR_MODE()));
            //预计交付时间
            if (DateUtil.isValidDateString(carinfo.getDELIVERING_DATE(), "yyyy-MM-dd HH:mm:ss"))
                devivery_date.setText(DateUtil.longToDateString(DateUtil.dateStringToLong(carinfo.getDELIVERING_DATE(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH时"));
            else if (DateUtil.isValidDateString(carinfo.getDELIVERING_DATE(), "yyyy-MM-dd HH:mm"))
                devivery_date.setText(DateUtil.longToDateString(DateUtil.dateStringToLong(carinfo.getDELIVERING_DATE(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH时"));
            else if (DateUtil.isValidDateString(carinfo.getDELIVERING_DATE(), "yyyy-MM-dd"))
                devivery_date.setText(carinfo.getDELIVERING_DATE());
            else
                devivery_date.setText(BL_StringUtil.toShowText(carinfo.getDELIVERING_DATE()));

            // The order sum is formatted by getPointTwoString and prefixed with ¥. In the
            // none-data branch the placeholder text is shown without the sign.
            salestotal_price.setText("¥" + FormatUtil.getPointTwoString(carinfo.getORDER_SUM()));
            so_no.setText(BL_StringUtil.toShowText(carinfo.getSO_NO()));
            purchase_purpose.setText(BL_StringUtil.toShowText(carinfo.getVEHICLE_PURPOSE_NAME()));
            payment_method.setText(BL_StringUtil.toShowText(carinfo.getPAY_MODEL_NAME()));
            //按揭费用
            mortgage_charges.setText(BL_StringUtil.toShowText(carinfo.getFINANCIAL_ALL_AMOUNT()));
        } else {
            // Resets the name, VIN, status, delivery, price and order-number fields and hides the
            // second name row. The purchase purpose, payment method and mortgage fields are not
            // touched here, so they keep their layout text or a value from an earlier refresh.
            car_name_one.setText(R.string.library_base_date_none_data);
            car_name_two_layout.setVisibility(View.GONE);
            car_name_two.setText(R.string.library_base_date_none_data);

            car_vin.setText(R.string.library_base_date_none_data);
            order_status.setText(R.string.library_base_date_none_data);
            devivery_way.setText(R.string.library_base_date_none_data);
            devivery_date.setText(R.string.library_base_date_none_data);
            salestotal_price.setText(R.string.library_base_date_none_data);
            so_no.setText(R.string.library_base_date_none_data);
        }
    }
}
