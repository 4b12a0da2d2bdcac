/*
 * Shows search results as a list inside a white popup and reports the tapped item and its position
 * to an ItemClickListener. The constructor copies the given results into its own list, picks the
 * adapter's display mode from search_type, and sets the window up to work with the soft keyboard.
 * refreshData later replaces that list's contents in place, so the same adapter shows new results
 * without rebuilding the popup.
 */
package com.galnovex.baojun.business.business_main.xs.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.adapter.SearchCusOrderAdapter;
import com.galnovex.baojun.business.business_main.xs.pojo.SearchCusorderPojo;

import java.util.ArrayList;
import java.util.List;

public class PopupSearchResultShow {
    private PopupWindow popupWindow;
    private Context context;
    private ItemClickListener mlistener;
    private SearchCusOrderAdapter adapter;
    private RecyclerView recyclerView;
    private List<SearchCusorderPojo> data;

    public PopupSearchResultShow(Context context, int w, List<SearchCusorderPojo> data, String search_type, ItemClickListener listener) {
        this.context = context;
        this.mlistener = listener;
        // The field has no initializer, so a fresh list is always created here; copying the
        // caller's items keeps later changes to their list from reaching the adapter.
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.addAll(data);
        // Built with only a context, so the window starts non-focusable; content, size and
        // background are set below.
        popupWindow = new PopupWindow(this.context);

        View popupView = LayoutInflater.from(this.context).inflate(R.layout.module_app_popup_search_result_show, null);
        recyclerView = (RecyclerView) popupView.findViewById(R.id.module_app_popup_search_result_show_recyclerview);
        // Only "order_search" uses ADAPTER_TYPE_SHOW_OTHERINFO; "clue_search", "cus_search" and
        // any other value get ADAPTER_TYPE_HIDE_OTHERINFO.
        if (search_type.equals("clue_search")) {
            adapter = new SearchCusOrderAdapter(this.context, this.data, SearchCusOrderAdapter.ADAPTER_TYPE_HIDE_OTHERINFO);
        } else if (search_type.equals("cus_search")) {
            adapter = new SearchCusOrderAdapter(this.context, this.data, SearchCusOrderAdapter.ADAPTER_TYPE_HIDE_OTHERINFO);
        } else if (search_type.equals("order_search")) {
            adapter = new SearchCusOrderAdapter(this.context, this.data, SearchCusOrderAdapter.ADAPTER_TYPE_SHOW_OTHERINFO);
        } else {
            adapter = new SearchCusOrderAdapter(this.context, this.data, SearchCusOrderAdapter.ADAPTER_TYPE_HIDE_OTHERINFO);
        }
        adapter.setOnItemViewClickListener(new SearchCusOrderAdapter.OnItemViewClickListener() {
            @Override
            public void onClick(View v, int position) {
                // The item is read from this popup's own list at click time, so after refreshData
                // the position maps to the refreshed results.
                mlistener.itemOnClick(PopupSearchResultShow.this.data.get(position), position);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        recyclerView.setAdapter(adapter);

        popupWindow.setContentView(popupView);
        // INPUT_METHOD_NEEDED lets the popup work with the input method, and ADJUST_RESIZE asks
        // the window to resize when the keyboard appears instead of being covered by it.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setWidth(w);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.bl_bg_white)));
        // Outside taps do not dismiss it, so it stays open until dismiss() is called.
        popupWindow.setOutsideTouchable(false);
    }


    public PopupSearchResultShow setOutsideTouchable(boolean touchable) {
        popupWindow.setOutsideTouchable(touchable);
        return this;
    }

    /**
     * Clears and refills the same list the adapter holds, so notifyDataSetChanged is enough; e.g.
     * three old rows followed by five new ones leave exactly the five new rows.
     */
    public void refreshData(List<SearchCusorderPojo> data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.clear();
        this.data.addAll(data);
        adapter.notifyDataSetChanged();
    }

    //anchor:PopupWindow显示所参照的View
    //gravity:PopupWindow的对齐方向（Gravity.LEFT、Gravity.RIGHT、Gravity.TOP、Gravity.BOTTOM、Gravity.CENTER）
    public void showAtLocation(View anchor, int gravity, int x, int y) {
        if (this.popupWindow != null) {
            if (!this.popupWindow.isShowing()) {
                this.popupWindow.showAtLocation(anchor, gravity, x, y);
            }
        }
    }

    @RequiresApi(api = 19)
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
     * A call while open is ignored rather than toggling the popup closed; dismiss() is the way to
     * close it.
     */
    public void showAsDropDown(View anchor) {
        if (this.popupWindow != null) {
            if (!this.popupWindow.isShowing()) {
                this.popupWindow.showAsDropDown(anchor);
            }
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


    public interface ItemClickListener {
        void itemOnClick(SearchCusorderPojo item, int position);
    }
}
