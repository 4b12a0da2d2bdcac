/*
 * Presents a drop-down of five search types and passes the chosen type's numeric code and its
 * localized display name to an ItemClickListener, then closes. The constructor inflates the
 * layout, binds each row's click to this class's onClick and sizes the window to the width passed
 * in. Callers open it through one of the show methods; the single-argument showAsDropDown toggles
 * between open and closed while the others only open a hidden popup. The SEARCH_TYPE_* constants
 * are the codes the listener receives.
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
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.business.R;

public class PopupSeachTypeChoose implements View.OnClickListener {

    private PopupWindow popupWindow;
    /**
     * One clickable row per search type; onClick tells them apart by view id, not by these
     * references.
     */
    private LinearLayout search_type_clue, search_type_inshop, search_type_flow, search_type_cus, search_type_order;
    private Context context;
    private ItemClickListener mlistener;
    private View clue_line, inshop_line, flow_line, cus_line, order_line;

    public PopupSeachTypeChoose(Context context, int w, ItemClickListener listener) {
        this.context = context;
        this.mlistener = listener;
        View popupView = LayoutInflater.from(this.context).inflate(R.layout.module_app_popup_searchtype_choose, null);
        // Focusable from the start, so the popup takes input focus while it is open; width and
        // height are replaced below.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        search_type_clue = (LinearLayout) popupView.findViewById(R.id.module_app_popup_searchtype_clue_layout);
        clue_line = popupView.findViewById(R.id.module_app_popup_searchtype_clue_line);
        search_type_clue.setOnClickListener(this);
        search_type_inshop = (LinearLayout) popupView.findViewById(R.id.module_app_popup_searchtype_inshop_layout);
        inshop_line = popupView.findViewById(R.id.module_app_popup_searchtype_inshop_line);
        search_type_inshop.setOnClickListener(this);
        search_type_flow = (LinearLayout) popupView.findViewById(R.id.module_app_popup_searchtype_flow_layout);
        flow_line = popupView.findViewById(R.id.module_app_popup_searchtype_flow_line);
        search_type_flow.setOnClickListener(this);
        search_type_cus = (LinearLayout) popupView.findViewById(R.id.module_app_popup_searchtype_cus_layout);
        cus_line = popupView.findViewById(R.id.module_app_popup_searchtype_cus_line);
        search_type_cus.setOnClickListener(this);
        search_type_order = (LinearLayout) popupView.findViewById(R.id.module_app_popup_searchtype_order_layout);
        order_line = popupView.findViewById(R.id.module_app_popup_searchtype_order_line);
        search_type_order.setOnClickListener(this);
        BL_StringUtil.getIntFromString(BL_AppUtil.getSharedPreferences(this.context).getString("approle", ""));
        popupWindow.setContentView(popupView);
        popupWindow.setWidth(w);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        // Together with the transparent background, this lets a tap outside the popup close it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

    }

    @Override
    public void onClick(View v) {
        // Each branch pairs a SEARCH_TYPE_* code with its string resource, e.g. the order row
        // sends 1605 and the text of module_app_popup_searchtype_order. Every click ends by
        // dismissing the popup, so the listener runs while it is still open.
        if (v.getId() == R.id.module_app_popup_searchtype_clue_layout) {
            mlistener.itemOnClick(SEARCH_TYPE_CLUE, context.getResources().getString(R.string.module_app_popup_searchtype_clue));
        } else if (v.getId() == R.id.module_app_popup_searchtype_inshop_layout) {
            mlistener.itemOnClick(SEARCH_TYPE_INSHOP, context.getResources().getString(R.string.module_app_popup_searchtype_inshop));
        } else if (v.getId() == R.id.module_app_popup_searchtype_flow_layout) {
            mlistener.itemOnClick(SEARCH_TYPE_FLOW, context.getResources().getString(R.string.module_app_popup_searchtype_flow));
        } else if (v.getId() == R.id.module_app_popup_searchtype_cus_layout) {
            mlistener.itemOnClick(SEARCH_TYPE_CUS, context.getResources().getString(R.string.module_app_popup_searchtype_cus));
        } else if (v.getId() == R.id.module_app_popup_searchtype_order_layout) {
            mlistener.itemOnClick(SEARCH_TYPE_ORDER, context.getResources().getString(R.string.module_app_popup_searchtype_order));
        }
        popupWindow.dismiss();
    }


    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public PopupSeachTypeChoose setOutsideTouchable(boolean touchable) {
        popupWindow.setOutsideTouchable(touchable);
        return this;
    }

    /**
     * A call while the popup is already open is ignored, so repeated calls never open it twice.
     */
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
     * Acts as a toggle: a second call while open dismisses the popup instead of reopening it.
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
     * Consecutive codes from 1601 to 1605, one per row, in the same order that onClick checks the
     * rows: clue, in-shop, flow, customer, order.
     */
    public final static int SEARCH_TYPE_CLUE = 1601;
    public final static int SEARCH_TYPE_INSHOP = 1602;
    public final static int SEARCH_TYPE_FLOW = 1603;
    public final static int SEARCH_TYPE_CUS = 1604;
    public final static int SEARCH_TYPE_ORDER = 1605;


    /**
     * store_type is one of the SEARCH_TYPE_* codes and store_name is the text of the matching
     * string resource, both read in onClick.
     */
    public interface ItemClickListener {
        void itemOnClick(int store_type, String store_name);
    }
}
