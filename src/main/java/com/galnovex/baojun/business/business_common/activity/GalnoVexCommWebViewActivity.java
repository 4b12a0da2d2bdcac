/*
 * Shows a web page inside the Tencent X5 WebView, with the title and URL taken from the intent
 * extras "webview_title" and "webview_url". onCreate fills the header and then loads the URL. The
 * Chrome client moves the progress bar as the page loads. The WebViewClient keeps every link
 * inside this view, shows the bar when a page starts, and hides it when the page finishes or
 * fails. Both the header back button and the hardware back key step back through the page history
 * first, and only close the activity when there is no history left.
 */
package com.galnovex.baojun.business.business_common.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.galnovex.baojun.business.R;

/**
 * 功能：需要访问网址时跳该界面
 */
public class GalnoVexCommWebViewActivity extends BL_BaseActivity implements View.OnClickListener{

    private WebView webView;
    private ProgressBar progressbar;
    private TextView tv_center_title;
    private RelativeLayout left_back;
    /**
     * These keep their empty defaults when the intent lacks the matching extra.
     */
    private String web_url = "";
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_comm_webview);

        // Each extra is read only when it is present, so a missing extra never overwrites the
        // default.
        if (getIntent() != null && getIntent().hasExtra("webview_title"))
            title = BL_StringUtil.toValidString(getIntent().getStringExtra("webview_title"));
        if (getIntent() != null && getIntent().hasExtra("webview_url"))
            web_url = BL_StringUtil.toValidString(getIntent().getStringExtra("webview_url"));

        //界面初始化
        initView();
        // This must follow initView, because the client callbacks use progressbar and webView.
        initWebView();

        //显示标题
        tv_center_title.setVisibility(View.VISIBLE);
        tv_center_title.setText(BL_StringUtil.toShowText(title));
        //显示返回
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        //页面加载进度
        progressbar.setVisibility(View.VISIBLE);
        // The bar starts at zero before the first load, and onPageStarted resets it the same way
        // for later navigations.
        progressbar.setProgress(0);

        //加载页面
        webView.loadUrl(web_url);
    }

    private void initView() {
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        left_back = findViewById(R.id.bl_iha_left_back_layout);
        webView = findViewById(R.id.yy_bmp_comm_acw_webview);
        progressbar = findViewById(R.id.yy_bmp_comm_acw_progressbar);
    }

    private void initWebView() {
        BL_AppUtil.initWebView(this, webView, new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100 and is shown on the bar directly.
                progressbar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        }, new WebViewClient() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request's Uri is turned into a String and loaded in this same WebView, so
                // links never open in another app.
                view.loadUrl(request.getUrl()+"");//访问页面
                return true;//已在上面手动加载，返回true避免重复加载
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressbar.setVisibility(View.VISIBLE);//显示进度条
                progressbar.setProgress(0);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressbar.setVisibility(View.GONE);//加载完毕进度条消失
                // Progress is reset to zero so the next page starts from an empty bar.
                progressbar.setProgress(0);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                progressbar.setVisibility(View.GONE);//加载出错进度条消失
                progressbar.setProgress(0);
                super.onReceivedError(view, request, error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The header back button follows the same history rule as the hardware back key in
        // onKeyDown.
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            //返回页面
            if (webView.canGoBack())
                webView.goBack();
            else
                finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断点击的键名是否为返回键
        if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack(); //返回界面
            return true;
        }
        // Other keys, and back presses with no page history, go to the base class handling.
        return super.onKeyDown(keyCode, event);
    }

}
