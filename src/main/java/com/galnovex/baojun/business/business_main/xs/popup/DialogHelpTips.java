/*
 * Shows a fixed-size, centred dialog listing help entries for one module, read from the bundled
 * kpi_help.json asset. The constructor builds the window and the list view, then fills the shared
 * mData list that the adapter already wraps and notifies the adapter, so the entries are in place
 * before show() is called. Callers then use show(), isShowing() and close(), and the close icon is
 * the only in-dialog way out.
 */
package com.galnovex.baojun.business.business_main.xs.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.baselibrary.network.netpojo.QueryResult;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.xs.adapter.DialogHelpTipsAdpter;
import com.galnovex.baojun.business.business_main.xs.pojo.DialogHelpPojo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class DialogHelpTips {

    private Context mContext;
    private Dialog mDialog;
    private ImageView cancle_click;
    private DialogHelpTipsAdpter mAdapter;
    private List<DialogHelpPojo.HelpPojo> mData;
    private RecyclerView recyclerView;
    private TextView help_title;

    public DialogHelpTips(Context context, int width, int heigh, String moudle, String mKpiName) {
        // With a null context every field stays null, so show() does nothing and isShowing()
        // returns false for that instance.
        if (context == null)
            return;
        mContext = context;
        mData = new ArrayList<>();
        mDialog = new Dialog(context);
        Window window = mDialog.getWindow();
        // Window features must be requested before setContentView, which is why this call comes
        // first; the layout then fills the window with no title bar.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_stock_notice);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        lp.height = heigh;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        // A colour of 0 is fully transparent, so only the layout's own background is drawn inside
        // the width and height passed in.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Back presses and outside taps do not dismiss the dialog; the close icon, whose listener
        // calls close(), is the way out.
        mDialog.setCancelable(false);
        cancle_click = (ImageView) mDialog.findViewById(R.id.iv_close);
        recyclerView = mDialog.findViewById(R.id.module_app_dialog_help_recyclerview);
        help_title = mDialog.findViewById(R.id.module_app_dialog_help_title);

        // The adapter holds the same mData list that loadDataJson later appends to, so one
        // notifyDataSetChanged afterwards is enough to show the rows.
        mAdapter = new DialogHelpTipsAdpter(R.layout.module_app_dialog_help_item, mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        help_title.setText(mKpiName);
        cancle_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        mData.clear();
        loadDataJson(context, moudle);

    }

    /**
     * 读取本地json文件 解析成DialogHelpPojo对象 按模块取出对应的帮助数据
     */
    private void loadDataJson(Context context, String item) {
        // Lines are joined without separators, which keeps the JSON valid because newlines between
        // tokens are only whitespace. If opening or reading fails, the stack trace is printed and
        // whatever was read so far is parsed.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getResources().getAssets();
            InputStream stream = assetManager.open("kpi_help.json");
            InputStreamReader reader = new InputStreamReader(stream);
            BufferedReader bf = new BufferedReader(reader);
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
            reader.close();
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String testJson = stringBuilder.toString();
        // The asset is parsed as a QueryResult whose first row holds one help list per module; if
        // Gson yields null or no rows, the method stops and the dialog stays empty.
        QueryResult<DialogHelpPojo> pojo = new Gson().fromJson(testJson, new TypeToken<QueryResult<DialogHelpPojo>>() {
        }.getType());
        if (pojo == null || pojo.getRows() == null) {
            return;
        }
        DialogHelpPojo dialogHelpPojo = pojo.getRows().get(0);
        if (dialogHelpPojo == null) {
            return;
        }
        // The module key picks exactly one list, e.g. "orderList" copies getOrderList() into
        // mData; an unknown key adds nothing, so the dialog shows an empty list.
        if (item.equals("dataAllList")) {
            mData.addAll(dialogHelpPojo.getDataAllList());
        } else if (item.equals("retailList")) {
            mData.addAll(dialogHelpPojo.getRetailList());
        } else if (item.equals("orderList")) {
            mData.addAll(dialogHelpPojo.getOrderList());
        } else if (item.equals("testList")) {
            mData.addAll(dialogHelpPojo.getTestList());
        } else if (item.equals("potentialCustomersList")) {
            mData.addAll(dialogHelpPojo.getPotentialCustomersList());
        } else if (item.equals("flowList")) {
            mData.addAll(dialogHelpPojo.getFlowList());
        } else if (item.equals("clueList")) {
            mData.addAll(dialogHelpPojo.getClueList());
        }
        mAdapter.notifyDataSetChanged();
    }

    public void show() {
        if (mContext == null || mDialog == null) {
            return;
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }

    }

    public boolean isShowing() {
        if (mContext == null || mDialog == null) {
            return false;
        }
        return mDialog.isShowing();
    }

    /**
     * Cancels only when showing, and returns true in every case, including when the dialog was
     * never built.
     */
    public boolean close() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
        return true;
    }

}
