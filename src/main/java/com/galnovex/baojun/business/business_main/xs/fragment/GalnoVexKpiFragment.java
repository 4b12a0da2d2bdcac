/*
 * Shows a KPI web page in a WebView, or a placeholder layout when the dealer KPI basic parameter
 * is not enabled. refreshLayout() reads that parameter from the local SQLite dictionary, checks
 * its status, sets the stored jwt as a cookie for the page address and loads it. The load runs on
 * first visibility, or when the fragment turns visible with nothing loaded, and hasLoadWebView
 * tracks this. The page calls back through a JavaScript object named $App, and the fragment passes
 * back-button, title and sort state to its host as Bundles through OnFragmentOperateListener. The
 * host sends back and sort commands in through refreshLayout(int, Object).
 */
package com.galnovex.baojun.business.business_main.xs.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.listener.OnFragmentOperateListener;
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

/**
 * KPI数据
 */
public class GalnoVexKpiFragment extends BL_BaseFragment {

    private LinearLayout none_layout;
    private LinearLayout content_layout;
    private WebView webview;
    private ProgressBar progressbar;
    /**
     * Host callback that receives the Bundles; it may be null, and every use checks for that
     * first.
     */
    private OnFragmentOperateListener mListener;
    /**
     * True once a page load has been issued, so later visibility changes do not reload; it is
     * reset when the view is destroyed.
     */
    private boolean hasLoadWebView = false;
    private GalnoVexKpiFragment fragment=this;

    /**
     * Must be set by the host before pages finish loading, or the show_back, show_title and
     * show_sort reports are dropped.
     */
    public void setFragmentOperateListener(OnFragmentOperateListener listener) {
        this.mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.galnovex_fragment_kpi, viewGroup, false);
        initView(view);
        initWebView();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Nulling webview after destroy makes the later null checks skip it. Clearing the flag
        // makes a recreated view load the page again.
        if(webview!=null){
            webview.stopLoading();
            webview.destroy();
            webview=null;
        }
        hasLoadWebView=false;
        super.onDestroyView();
    }

    private void  initView(View view) {
        content_layout=view.findViewById(R.id.yy_bmp_home_fk_content_layout);
        none_layout=view.findViewById(R.id.yy_bmp_home_fk_none_layout);
        webview=view.findViewById(R.id.yy_bmp_home_fk_webview);
        progressbar=view.findViewById(R.id.yy_bmp_home_fk_progressbar);
    }

    private void initWebView() {
       // The chrome client passes the page's progress value, from 0 to 100, straight to the
       // progress bar.
       BL_AppUtil.initWebView(fragment.getActivity(),webview, new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                progressbar.setProgress(i);
                super.onProgressChanged(webView, i);
            }
        }, new WebViewClient() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(String.valueOf(request.getUrl()));
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                progressbar.setVisibility(View.VISIBLE);
                progressbar.setProgress(0);
                super.onPageStarted(view, url, bitmap);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressbar.setVisibility(View.GONE);
                progressbar.setProgress(0);
                Bundle bundle=new Bundle();
                // show_back is true only when the WebView has history to go back to, so the host
                // can show or hide a back control.
                if(webview!=null && webview.canGoBack()){
                    bundle.putBoolean("show_back",true);
                }else{
                    bundle.putBoolean("show_back",false);
                }
                if(mListener!=null) {
                    mListener.onFragmentReturn(bundle);
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                // On a load error only the progress bar is reset; what the page area shows is left
                // to the WebView.
                progressbar.setVisibility(View.GONE);
                progressbar.setProgress(0);
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }
        });
        webview.addJavascriptInterface(this, "$App");
    }

    @Override
    public void refreshLayout(int resultCode, Object data) {
        // Result code 10100 steps back one page if there is history. The sort code calls the
        // page's own orderByChange() JavaScript function.
        if (resultCode == 10100) {
            if(webview!=null && webview.canGoBack()){
                webview.goBack();
            }
        }else if (resultCode == BL_Configure.BL_FRAGMENT_REFRESH_SORT) {
            if(webview!=null){
                webview.loadUrl("javascript:orderByChange()");
            }
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        refreshLayout();
    }

    @Override
    protected void onFragmentVisibleChange(boolean b) {
       // b is true when the fragment becomes visible; hiding it does nothing.
       if(b){//可见
           if(!hasLoadWebView){//如果还没加载过数据
               refreshLayout();
           }
       }

    }

    @JavascriptInterface
    public void logOut(){
        Activity activity = fragment.getActivity();
        if(activity==null){
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlobalPopUpWindowDialog.getInstance().openConflictDialog();
            }
        });
    }

    @JavascriptInterface
    public void changeTitle(String data){
        Activity activity = fragment.getActivity();
        if(activity==null){
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String []str_array = BL_StringUtil.toValidString(data).split(",");
                Bundle bundle=new Bundle();
                if(str_array!=null && str_array.length>0){
                    bundle.putString("show_title",BL_StringUtil.toValidString(str_array[0]));
                }
                if(str_array!=null && str_array.length>1){
                    if(BL_StringUtil.toValidString(str_array[1]).equals("0")){
                        bundle.putBoolean("show_sort",false);
                    }else{
                        bundle.putBoolean("show_sort",true);
                    }
                }
                if(mListener!=null) {
                    mListener.onFragmentReturn(bundle);
                }
            }
        });
    }

    private void refreshLayout() {
        // The page is shown only when the parameter exists and its status equals the fixed code
        // "10011001"; its paramValue is the page URL.
        YyDictBasicParamPojo dictBasicParamPojo=YY_SqlLiteUtil.getBasicParamPojoByCode(fragment.getActivity(),AppConstant.BASICPARAM_CODE_DEALERKPI);
        if(dictBasicParamPojo!=null && BL_StringUtil.toValidString(dictBasicParamPojo.getStatus()).equals("10011001")){
            none_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
            progressbar.setVisibility(View.VISIBLE);
            progressbar.setProgress(0);
            // Existing session and stored cookies are cleared before the jwt cookie is set for the
            // page URL. sync() then flushes them so the request that follows carries the new
            // cookie.
            CookieSyncManager.createInstance(fragment.getActivity());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            cookieManager.setCookie(BL_StringUtil.toValidString(dictBasicParamPojo.getParamValue()), "jwt ="+ BL_SpUtil.getString(fragment.getActivity(), "jwt"));
            CookieSyncManager.getInstance().sync();
            webview.loadUrl(BL_StringUtil.toValidString(dictBasicParamPojo.getParamValue()));
            hasLoadWebView=true;
        }else{
            // Without the enabled parameter the placeholder is shown, and the flag stays false so
            // the next visibility check tries again.
            none_layout.setVisibility(View.VISIBLE);
            content_layout.setVisibility(View.GONE);
            hasLoadWebView=false;
        }
    }
}
