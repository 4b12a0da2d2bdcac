/*
 * Shows a small focusable popup menu with two entries, filter and assign, and reports which one
 * was tapped to an ItemClickListener. The constructor inflates the layout and binds both rows;
 * each tap passes PUP_CUS_WHOLE_LIST_FILTER or PUP_CUS_WHOLE_LIST_ASSIGN to the listener and then
 * dismisses the popup. The show methods differ only in placement, and each does nothing while the
 * popup is already visible.
 */
package com.galnovex.baojun.business.business_cus.popup;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnovex.baojun.business.R;

public class GalnoVexCusWholeListOperatePopup {
    private ItemClickListener listener;
    private PopupWindow popupWindow;
    private Context context;

    private LinearLayout operate_filter_layout;
    private TextView operate_filter;

    private LinearLayout operate_assign_layout;
    private TextView operate_assign;

    public static final int PUP_CUS_WHOLE_LIST_FILTER = 101011;
    public static final int PUP_CUS_WHOLE_LIST_ASSIGN = 101012;

    /**
     * 构造方法，传入上下文
     * @param context 上下文
     */
    public GalnoVexCusWholeListOperatePopup(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.galnovex_pop_cus_whole_list_operate, null);

        // Passing true makes the popup focusable, so it receives key events such as Back while
        // shown.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

        operate_filter_layout = (LinearLayout)view.findViewById(R.id.yy_bmp_cus_pcwlo_filter_layout);
        operate_filter = (TextView)view.findViewById(R.id.yy_bmp_cus_pcwlo_filter);

        operate_assign_layout = (LinearLayout)view.findViewById(R.id.yy_bmp_cus_pcwlo_assign_layout);
        operate_assign = (TextView)view.findViewById(R.id.yy_bmp_cus_pcwlo_assign);

        operate_filter_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemOnClick(PUP_CUS_WHOLE_LIST_FILTER);
                popupWindow.dismiss();
            }
        });

        operate_assign_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemOnClick(PUP_CUS_WHOLE_LIST_ASSIGN);
                popupWindow.dismiss();
            }
        });

        // Touches outside the popup dismiss it by default; setOutsideTouchable can turn this off.
        popupWindow.setOutsideTouchable(true);
    }

    public GalnoVexCusWholeListOperatePopup setOutsideTouchable(boolean touchable) {
        popupWindow.setOutsideTouchable(touchable);
        return GalnoVexCusWholeListOperatePopup.this;
    }

    /**
     * 显示popupWindow
     * @param parent
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(parent, gravity, x, y);
        }
    }

    /**
     * The gravity overload of PopupWindow.showAsDropDown exists only from KitKat, hence the
     * annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor, xOff, yOff, gravity);
        }
    }

    public void showAsDropDown(View anchor, int xOff, int yOff) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor,xOff,yOff);
        }
    }

    public void showAsDropDownToRightOfParent(View anchor) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            // The content has not been laid out yet, so it is measured with no constraints to
            // learn its width. The x offset then lines the popup's right edge up with the
            // anchor's: a 300 px popup under a 100 px anchor gets an offset of -200. The y offset
            // of -45 px pulls it up to overlap the anchor's bottom.
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int popWidth = popupWindow.getContentView().getMeasuredWidth();
            popupWindow.showAsDropDown(anchor, -(popWidth  - anchor.getWidth()), -45);
        }
    }

    public void showAsDropDown(View anchor) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor);
        }
    }

    public void dismiss() {
        if (popupWindow == null) {
            return;
        }
        popupWindow.dismiss();
    }
    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * 弹出框内部监听事件
     */
    public interface ItemClickListener {
        /**
         * Receives one of the two PUP_ constants above, not a list index.
         */
        void itemOnClick(int position);
    }
}
