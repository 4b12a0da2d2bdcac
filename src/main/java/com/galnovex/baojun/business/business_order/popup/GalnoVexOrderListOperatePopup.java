/*
 * Builds a small popup menu of five operations on one order row (edit, cancel, equipped car,
 * change car, chuku) and reports the tapped one to the caller through ItemClickListener. The
 * constructor inflates the layout and gives each row a click handler that calls the listener with
 * a fixed code and the row's label, then dismisses the window. For each row it passes the result
 * of the matching YY_AppUtil.isRoleCanOperate* check to setItemCanOperate. Each check uses the
 * "approle" preference plus some of the order fields. The show methods only open the window when
 * it is not already showing.
 */
package com.galnovex.baojun.business.business_order.popup;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.project.baselibrary.common.util.BL_SpUtil;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;

/**
 * @Description: [订单首页列表数据项操作弹框]
 */
public class GalnoVexOrderListOperatePopup {

    private Context context;
    private PopupWindow popupWindow;
    private ItemClickListener listener;
    private LinearLayout operate_edit_layout, operate_cancle_layout, operate_equipped_car_layout,
            operate_change_car_layout, operate_chuku_layout;
    private TextView operate_edit, operate_cancle, operate_equipped_car, operate_change_car, operate_chuku;
    /**
     * Status, online flag and pay flag are read only by the permission checks in the constructor,
     * so changing them later has no effect on the rows.
     */
    private int order_status_code = 0;
    private String is_online_order = "";
    private String is_pay = "";
    /**
     * Codes handed to the listener as viewId; callers switch on these constants, not on R.id
     * values.
     */
    public static final int PUP_ORDER_LIST_OPERATE_EDIT = 101001;
    public static final int PUP_ORDER_LIST_OPERATE_CANCLE = 101002;
    public static final int PUP_ORDER_LIST_OPERATE_EQUIPPEDCAR = 101003;
    public static final int PUP_ORDER_LIST_OPERATE_CHANGECAR = 101004;
    public static final int PUP_ORDER_LIST_OPERATE_CHUKU=101005;

    /**
     * @Description: [构造函数]
     */
    public GalnoVexOrderListOperatePopup(Context context, SharedPreferences sp, int operateMode,
                                       int order_status_code, String is_online_order, String is_pay, ItemClickListener listener) {
        this.context = context;
        this.order_status_code = order_status_code;
        this.is_online_order = is_online_order;
        this.is_pay = is_pay;
        this.listener = listener;

        // Inflated with a null root, so the layout root's own layout params are ignored and the
        // window size comes from the WRAP_CONTENT values below.
        View contentView = LayoutInflater.from(this.context)
                .inflate(R.layout.galnovex_pop_order_list_operate, null);
        // The final true makes the window focusable, so it takes key events and touches until it
        // is dismissed.
        this.popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);

        operate_edit_layout = (LinearLayout) contentView.findViewById(R.id.yy_bmp_order_polo_edit_layout);
        operate_edit = (TextView) contentView.findViewById(R.id.yy_bmp_order_polo_edit);
        operate_cancle_layout = (LinearLayout) contentView.findViewById(R.id.yy_bmp_order_polo_cancle_layout);
        operate_cancle = (TextView) contentView.findViewById(R.id.yy_bmp_order_polo_cancle);
        operate_equipped_car_layout = (LinearLayout) contentView
                .findViewById(R.id.yy_bmp_order_polo_equipped_car_layout);
        operate_equipped_car = (TextView) contentView.findViewById(R.id.yy_bmp_order_polo_equipped_car);
        operate_change_car_layout = (LinearLayout) contentView.findViewById(R.id.yy_bmp_order_polo_change_layout);
        operate_change_car = (TextView) contentView.findViewById(R.id.yy_bmp_order_polo_change);
        operate_chuku_layout=(LinearLayout)contentView.findViewById(R.id.yy_bmp_order_polo_chuku_layout);
        operate_chuku=(TextView)contentView.findViewById(R.id.yy_bmp_order_polo_chuku);


        // 编辑
        operate_edit_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so code in itemOnClick still sees this popup
                // as showing; the label is read at click time.
                GalnoVexOrderListOperatePopup.this.listener.itemOnClick(PUP_ORDER_LIST_OPERATE_EDIT, operate_edit.getText().toString());
                GalnoVexOrderListOperatePopup.this.popupWindow.dismiss();
            }
        });

        operate_chuku_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as edit, reporting PUP_ORDER_LIST_OPERATE_CHUKU (101005) with the
                // chuku row's text.
                GalnoVexOrderListOperatePopup.this.listener.itemOnClick(PUP_ORDER_LIST_OPERATE_CHUKU,operate_chuku.getText().toString());
                GalnoVexOrderListOperatePopup.this.popupWindow.dismiss();
            }
        });

        // 取消订单
        operate_cancle_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GalnoVexOrderListOperatePopup.this.listener.itemOnClick(PUP_ORDER_LIST_OPERATE_CANCLE, operate_cancle.getText().toString());
                GalnoVexOrderListOperatePopup.this.popupWindow.dismiss();
            }
        });

        // 装配车辆
        operate_equipped_car_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GalnoVexOrderListOperatePopup.this.listener.itemOnClick(PUP_ORDER_LIST_OPERATE_EQUIPPEDCAR, operate_equipped_car.getText().toString());
                GalnoVexOrderListOperatePopup.this.popupWindow.dismiss();
            }
        });

        // 更换车辆
        operate_change_car_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GalnoVexOrderListOperatePopup.this.listener.itemOnClick(PUP_ORDER_LIST_OPERATE_CHANGECAR, operate_change_car.getText().toString());
                GalnoVexOrderListOperatePopup.this.popupWindow.dismiss();
            }
        });

        // 设置哪项操作可用
        String roleName=BL_SpUtil.getString(this.context,"approle");
        YY_AppUtil.setItemCanOperate(this.context, operate_edit, operate_edit_layout,
                YY_AppUtil.isRoleCanOperateEdit(roleName, this.order_status_code,
                this.is_pay));
        YY_AppUtil.setItemCanOperate(this.context, operate_cancle, operate_cancle_layout,
                YY_AppUtil.isRoleCanOperateCancle(roleName, this.order_status_code,
                this.is_online_order));
        // Equipped car, chuku and change car depend only on role and status; edit also uses is_pay
        // and cancel uses is_online_order.
        YY_AppUtil.setItemCanOperate(this.context, operate_equipped_car, operate_equipped_car_layout,
                YY_AppUtil.isRoleCanOperateEquippedCar(roleName, this.order_status_code));
        YY_AppUtil.setItemCanOperate(this.context, operate_chuku, operate_chuku_layout,
                YY_AppUtil.isRoleCanOperateChuKu(roleName,this.order_status_code));
        YY_AppUtil.setItemCanOperate(this.context, operate_change_car, operate_change_car_layout,
                YY_AppUtil.isRoleCanOperateChangeCar(roleName, this.order_status_code));

        // 设置外部是否可点击关闭
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * 设置是否可以在弹框之外点击
     *
     * @param touchable
     */
    public GalnoVexOrderListOperatePopup setOutsideTouchable(boolean touchable) {
        // Returns this so the call can be chained between construction and a show call, overriding
        // the true set in the constructor.
        popupWindow.setOutsideTouchable(touchable);
        return this;
    }
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Skipping the call while showing prevents showing the same window twice.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(parent, gravity, x, y);
        }
    }
    /**
     * 显示在控件的下方
     *
     * @param anchor 参照控件
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // The gravity overload of PopupWindow.showAsDropDown exists from API 19, hence
        // @RequiresApi; older devices must use the three-argument form.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
        }
    }

    /**
     * 显示在控件的下方
     *
     * @param anchor 参照控件
     */
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor,xoff,yoff);
        }
    }
    // 显示在控件下方，右边缘与控件右边缘对齐
    public void showAsDropDownToRightOfParent(View v) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            // measure(0, 0) passes UNSPECIFIED specs, giving the content's natural size before the
            // window has ever been laid out.
            popupWindow.getContentView().measure(0, 0);
            int contentWidth = popupWindow.getContentView().getMeasuredWidth();

            // Example: content 300 px wide, anchor 120 px wide gives xoff = -(300 - 120) = -180,
            // shifting the popup 180 px left so both right edges line up; yoff -45 raises it 45
            // px.
            popupWindow.showAsDropDown(v, -(contentWidth - v.getWidth()), -45);
        }
    }

    public void showAsDropDown(View anchor) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor);
        }
    }


    /**
     * The row handlers already dismiss after a tap, so this is for closing the menu from outside.
     */
    public void dismiss() {
        if (popupWindow == null) {
            return;
        } else {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }
    /**
     * @Description: [自定义一个点击事件回调]
     */
    public interface ItemClickListener {
        /**
         * viewId receives one of the PUP_ORDER_LIST_OPERATE_* codes and obj the tapped row's label
         * text.
         */
        public void itemOnClick(int viewId, String obj);
    }
}
