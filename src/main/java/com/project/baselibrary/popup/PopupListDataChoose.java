/*
 * Shows a list of choices in a focusable PopupWindow backed by a RecyclerView. The constructor
 * inflates the popup layout, copies the given items into its own list and hands that same list to
 * a PopupListDataChooseAdapter, which reports row taps to the supplied listener. refreshPopupData
 * swaps the list contents in place, so the adapter sees the new items without being rebuilt. Most
 * show methods do nothing while the popup is already visible; the one-argument showAsDropDown
 * toggles it instead.
 */
package com.project.baselibrary.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.project.baselibrary.R;
import com.project.baselibrary.popup.adapter.PopupListDataChooseAdapter;
import com.project.baselibrary.popup.listener.OnItemClickListener;
import com.project.baselibrary.popup.pojo.PopupListDataChoosePojo;

import java.util.ArrayList;
import java.util.List;

public class PopupListDataChoose {
    private Context mContext;

    private PopupWindow mPopupWindow;

    private RecyclerView mRecyclerView;
    private PopupListDataChooseAdapter mAdapter;
    /**
     * The adapter holds this exact list object, so its contents must be changed in place rather
     * than reassigned, or the adapter keeps showing the old items.
     */
    private List<PopupListDataChoosePojo> mData = new ArrayList<>();

    public PopupListDataChoose(Context context, int width, List<PopupListDataChoosePojo> mList, OnItemClickListener listener) {
        this.mContext = context;
        if (mData == null) {
            mData = mList;
        } else {
            // Clear then addAll copies the caller's elements into the shared list; later edits to
            // mList are not seen until refreshPopupData is called.
            mData.clear();
            mData.addAll(mList);
        }
        View mView = LayoutInflater.from(context).inflate(R.layout.library_base_pup_listdata_choose, null);
        // The third argument makes the window focusable; the wrap_content width set here is
        // replaced below by the caller's width.
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.library_base_pup_listdata_choose_recyclerview);
        mAdapter = new PopupListDataChooseAdapter(context, mData);
        mAdapter.setOnItemViewClickListener(listener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mPopupWindow.setContentView(mView);
        //设置宽高
        mPopupWindow.setWidth(width);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 设置外是否可以点击
        mPopupWindow.setOutsideTouchable(true);
        // 获取焦点
        mPopupWindow.setFocusable(true);

    }

    public void refreshPopupData(List<PopupListDataChoosePojo> mList) {
        if (mData == null) {
            mData = mList;
        } else {
            mData.clear();
            mData.addAll(mList);
        }
        // Rebinding every row also moves the hidden divider to whichever item is now last.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 设置点击popupwindow外面是否取消显示
     */
    public PopupListDataChoose setOutsideTouchable(boolean touchable) {
        mPopupWindow.setOutsideTouchable(touchable);
        return this;
    }

    /**
     * 外部调用
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The call is skipped while the popup is visible, so a repeated call leaves it where it
        // is.
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(parent, gravity, x, y);
        }
    }

    /**
     * The gravity overload of PopupWindow.showAsDropDown needs API 19, which the annotation
     * enforces on callers.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showAsDropDown(View parent, int xoff, int yoff, int gravity) {
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(parent, xoff, yoff, gravity);
        }
    }

    public void showAsDropDown(View parent, int xoff, int yoff) {
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(parent, xoff, yoff);
        }
    }

    public void showAsDropDown(View anchor) {
        if (mPopupWindow == null) {
            return;
        }
        // Unlike the other show methods this one toggles: a second call with the popup open hides
        // it.
        if (mPopupWindow.isShowing()) {
            dismiss();
        } else {
            mPopupWindow.showAsDropDown(anchor);
        }
    }

    public void dismiss() {
        if (mPopupWindow == null) {
            return;
        }
        mPopupWindow.dismiss();
    }

    /**
     * 获取当前状态
     */
    public boolean isShowing() {
        // No null check is done here; mPopupWindow is assigned in the constructor.
        return mPopupWindow.isShowing();
    }

}
