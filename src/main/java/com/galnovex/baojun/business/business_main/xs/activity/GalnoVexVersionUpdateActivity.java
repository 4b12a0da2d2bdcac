/*
 * Shows the version update description as a web page in a Tencent SDK WebView, only when a locally
 * stored basic parameter with a fixed code has a matching status. Before loading, all WebView
 * cookies are cleared and a `jwt` cookie taken from shared preferences is set for the page URL.
 * The page's JavaScript can reach this activity through an object named `$App` and call
 * `previewPDF` to open a PDF viewer. Both the title-bar back button and the hardware back key walk
 * back through the web history before closing the screen.
 */
package com.galnovex.baojun.business.business_main.xs.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.galnovex.baojun.appbasis.network.bean.YyDictBasicParamPojo;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_common.activity.GalnoVexCommPdfViewActivity;

/**
 * 更新说明
 */
public class GalnoVexVersionUpdateActivity extends BL_BaseActivity implements View.OnClickListener {

    private RelativeLayout left_setting;
    private TextView tv_center_title;
    private LinearLayout content_layout, none_layout;
    private ProgressBar progressbar;
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_home_version_update);

        initView();
        initWebView();
        refreshLayout();
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_setting = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);

        content_layout = (LinearLayout) findViewById(R.id.yy_bmp_home_fhd_content_layout);
        none_layout = (LinearLayout) findViewById(R.id.yy_bmp_home_fhd_none_layout);
        webview = (WebView) findViewById(R.id.yy_bmp_home_fhd_webview);
        progressbar = (ProgressBar) findViewById(R.id.yy_bmp_home_fhd_progressbar);

        tv_center_title.setText(getString(R.string.yy_bmp_mine_update_description));
        left_setting.setVisibility(View.VISIBLE);
        left_setting.setOnClickListener(this);
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        // The chrome client drives the progress bar from load progress. The client below routes
        // navigation and shows or hides the bar.
        BL_AppUtil.initWebView(this, webview, new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressbar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        }, new WebViewClient() {

            @RequiresApi(api = 21)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every link is loaded in this same WebView, and returning true marks the
                // navigation as handled. This override is limited to API 21 and up.
                view.loadUrl(String.valueOf(request.getUrl()));
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The bar is reset to 0 at page start and again at finish or error, so each load
                // starts from an empty bar.
                progressbar.setVisibility(View.VISIBLE);
                progressbar.setProgress(0);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressbar.setVisibility(View.GONE);
                progressbar.setProgress(0);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                progressbar.setVisibility(View.GONE);
                progressbar.setProgress(0);
                super.onReceivedError(view, request, error);
            }
        });

        // Exposes this activity to page scripts as `$App`. The `@JavascriptInterface` methods,
        // here `previewPDF`, are the ones a page can call.
        webview.addJavascriptInterface(this,"$App");
    }

    /**
     * 更新webview层
     */
    private void refreshLayout() {

        // The page loads only if the record with this code exists and its status equals the
        // expected code. Otherwise nothing is loaded and the content layout keeps the visibility
        // set in the layout file.
        YyDictBasicParamPojo dictBasicParamBean = YY_SqlLiteUtil.getBasicParamPojoByCode(this, "20011001");
        if (null != dictBasicParamBean && BL_StringUtil.toValidString(dictBasicParamBean.getStatus()).equals("10011001")) {

            content_layout.setVisibility(View.VISIBLE);

            progressbar.setVisibility(View.VISIBLE);
            progressbar.setProgress(0);

            // The cookie steps must run before `loadUrl` so the first request carries the new
            // cookie: clear old cookies, set `jwt`, then sync.
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            //清除原来cookie
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            // The cookie string is `"jwt ="` followed by the stored `jwt` preference.
            cookieManager.setCookie(getString(R.string.base_url) +"instore_kpi/#/versions/index", "jwt ="+ BL_SpUtil.getString(this, "jwt"));
            CookieSyncManager.getInstance().sync();

            //发送请求
            webview.loadUrl(getString(R.string.base_url)
                    + "instore_kpi/#/versions/index");
        }


    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            // The back button steps back through the web history first, and closes the screen only
            // when there is no history left.
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                finish();
            }
        }
    }


    @JavascriptInterface
    public void previewPDF(final String pdf_url) {//查看pdf
        // Bridge calls arrive on a thread other than the UI thread, so starting the PDF activity
        // is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(GalnoVexVersionUpdateActivity.this, GalnoVexCommPdfViewActivity.class);
                intent.putExtra("pdfview_title", "标题待替换");
                // The script passes a path, and it is appended to `base_url`.
                intent.putExtra("pdfview_url", getString(R.string.base_url) + BL_StringUtil.toValidString(pdf_url));
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key behaves like the title-bar back button and is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();
            }else{
                finish();
            }
            return true;
        }
        // The menu key is consumed so it has no effect on this screen.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
