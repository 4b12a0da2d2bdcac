/*
 * Shows a web page in a Tencent X5 WebView whose URL comes from a locally stored basic parameter.
 * A placeholder layout appears instead when that parameter is missing or its status does not
 * match. Before loading, all cookies are cleared and the stored jwt is set as a cookie for that
 * URL. Loading happens on first visibility and whenever the fragment becomes visible again with no
 * page loaded. The page can call logOut through the "$App" script object to open the conflict
 * dialog.
 */
package com.galnovex.baojun.business.business_main.xs.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.GlobalPopUpWindowDialog;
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

public class GalnoVexHomeDepotFragment extends BL_BaseFragment {

    private LinearLayout content_layout;
    private LinearLayout none_layout;
    private WebView webview;
    private ProgressBar progressbar;
    /**
     * Set only when refreshLayout loads the URL, so onFragmentVisibleChange skips reloading a page
     * that is already shown.
     */
    private boolean hasLoadWebView = false;//记录是否加载了H5

    private GalnoVexHomeDepotFragment fragment = this;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.galnovex_fragment_home_depot, container, false);
        initView(view);
        initWebView();
        return view;
    }

    private void initView(View view) {
        content_layout = view.findViewById(R.id.yy_bmp_home_fhd_content_layout);
        none_layout = view.findViewById(R.id.yy_bmp_home_fhd_none_layout);
        webview = view.findViewById(R.id.yy_bmp_home_fhd_webview);
        progressbar = view.findViewById(R.id.yy_bmp_home_fhd_progressbar);
    }

    /**
     * 初始化腾讯X5WebView
     */
    private void initWebView() {
        BL_AppUtil.initWebView(fragment.getActivity(), webview, new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Drives the bar with the load progress reported by the WebView, from 0 to 100.
                progressbar.setProgress(i);
                super.onProgressChanged(webView, i);
            }
        }, new WebViewClient() {
            //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开
            @RequiresApi(api = 21)
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                webView.loadUrl(webResourceRequest.getUrl() + "");
                // Returning true after loading the URL here stops the WebView from also handling
                // the original navigation.
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                progressbar.setVisibility(View.VISIBLE);
                progressbar.setProgress(0);
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                progressbar.setVisibility(View.GONE);
                progressbar.setProgress(0);
                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                // Hides and resets the bar on a load error so it does not stay at partial
                // progress.
                progressbar.setVisibility(View.GONE);
                progressbar.setProgress(0);
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

        });
        //支持js交互
        webview.addJavascriptInterface(this, "$App");
    }

    @Override
    protected void onFragmentFirstVisible() {
        //刷新页面
        refreshLayout();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Keeps retrying on each visible change until a page has loaded, for example after the
        // parameter's status starts matching.
        if (isVisible && !hasLoadWebView) {
            refreshLayout();
        }
    }

    @JavascriptInterface
    public void logOut() {
        // Script interface calls arrive off the UI thread, so the dialog is posted to it.
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlobalPopUpWindowDialog.getInstance().openConflictDialog();
            }
        });
    }

    private void refreshLayout() {
        YyDictBasicParamPojo webviewUrl = YY_SqlLiteUtil.getBasicParamPojoByCode(fragment.getActivity(), AppConstant.BASICPARAM_CODE_DEPOTKPI);
        // Loads only when the parameter exists and its status equals the fixed code; otherwise the
        // placeholder is shown and hasLoadWebView is cleared.
        if (webviewUrl != null && BL_StringUtil.toValidString(webviewUrl.getStatus()).equals("10011001")) {
            none_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
            progressbar.setVisibility(View.VISIBLE);
            progressbar.setProgress(0);
            CookieSyncManager.createInstance(fragment.getActivity());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // All existing cookies are removed before the jwt cookie is added, and the sync below
            // stores it before loadUrl runs.
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            //添加jwt值
            cookieManager.setCookie(BL_StringUtil.toValidString(webviewUrl.getParamValue()), "jwt =" + BL_SpUtil.getString(fragment.getActivity(), "jwt"));
            CookieSyncManager.getInstance().sync();
            webview.loadUrl(BL_StringUtil.toValidString(webviewUrl.getParamValue()));
            hasLoadWebView = true;
        } else {
            none_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
            hasLoadWebView = false;
        }
    }

}
