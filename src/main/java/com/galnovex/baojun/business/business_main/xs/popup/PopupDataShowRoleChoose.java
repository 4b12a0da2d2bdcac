/*
 * Offers a small drop-down with two role rows and reports the chosen role's label to an
 * ItemClickListener before closing itself. The constructor inflates the rows and routes their
 * clicks to this class's onClick; callers then open it with one of the show methods. The
 * single-argument showAsDropDown toggles between open and closed, while the other show methods
 * only open a popup that is hidden.
 */
package com.galnovex.baojun.business.business_main.xs.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.project.baselibrary.common.util.BL_AppUtil;
import com.galnovex.baojun.business.R;

public class PopupDataShowRoleChoose implements View.OnClickListener {

    private PopupWindow popupWindow;
    private LinearLayout rolechoose_idcc, rolechoose_et;
    private Context context;
    private ItemClickListener mlistener;


    public PopupDataShowRoleChoose(Context context, int w, ItemClickListener listener) {
        this.context = context;
        this.mlistener = listener;
        View popupView = LayoutInflater.from(this.context).inflate(R.layout.module_app_popup_datashow_role_choose, null);
        // The true flag makes the window focusable from the start, so it takes input focus while
        // open; width and height are reset further down.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        rolechoose_idcc = (LinearLayout) popupView.findViewById(R.id.module_app_popup_datashow_rolechoose_idcc_layout);
        rolechoose_idcc.setOnClickListener(this);
        rolechoose_et = (LinearLayout) popupView.findViewById(R.id.module_app_popup_datashow_rolechoose_et_layout);
        rolechoose_et.setOnClickListener(this);
        BL_AppUtil.getSharedPreferences(this.context);
        popupWindow.setContentView(popupView);
        popupWindow.setWidth(w);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        // With a background set just above, outside touchable lets a tap outside the popup dismiss
        // it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

    }

    @Override
    public void onClick(View v) {
        // Each row maps to one role label; the popup is dismissed after any click reaching this
        // listener, so the callback runs while it is still open.
        if (v.getId() == R.id.module_app_popup_datashow_rolechoose_idcc_layout) {
            mlistener.itemOnClick(ROLE_TYPE_IDCC);
        } else if (v.getId() == R.id.module_app_popup_datashow_rolechoose_et_layout) {
            mlistener.itemOnClick(ROLE_TYPE_ZT);
        }
        popupWindow.dismiss();
    }


    /**
     * Returns this so the setting can be chained after the constructor.
     */
    public PopupDataShowRoleChoose setOutsideTouchable(boolean touchable) {
        popupWindow.setOutsideTouchable(touchable);
        return this;
    }

    public void showAtLocation(View anchor, int gravity, int x, int y) {
        if (this.popupWindow != null) {
            if (!this.popupWindow.isShowing()) {
                this.popupWindow.showAtLocation(anchor, gravity, x, y);
            }
        }
    }

    @RequiresApi(
            api = 19
    )
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (this.popupWindow != null) {
            if (!this.popupWindow.isShowing()) {
                this.popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
            }
        }
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (this.popupWindow != null) {
            if (!this.popupWindow.isShowing()) {
                this.popupWindow.showAsDropDown(anchor, xoff, yoff);
            }
        }
    }

    /**
     * Acts as a toggle: a call while open dismisses instead of reopening.
     */
    public void showAsDropDown(View anchor) {
        if (this.popupWindow == null) {
            return;
        }
        if (this.popupWindow.isShowing()) {
            this.dismiss();
        } else {
            this.popupWindow.showAsDropDown(anchor);
        }
    }

    public void dismiss() {
        if (this.popupWindow == null) {
            return;
        }
        this.popupWindow.dismiss();
    }

    public boolean isShowing() {
        return this.popupWindow.isShowing();
    }

    /**
     * These exact strings are what itemOnClick receives for the two rows.
     */
    public static final String ROLE_TYPE_IDCC="IDCC经理";
    public static final String ROLE_TYPE_ZT="展厅经理";

    /**
     * Called from onClick with ROLE_TYPE_IDCC or ROLE_TYPE_ZT, just before the popup is dismissed.
     */
    public interface ItemClickListener {
        void itemOnClick(String role_type);
    }
}
