/*
 * Loads a KPI web page into a WebView for a token kept in shared preferences under "factoryToken",
 * and picks the page path from the "fragment_code" argument. The page can also ask the app to save
 * an image it passes as a data string. onCreateView builds the views, the save action sheet and
 * the WebView once. When the fragment first becomes visible, and on later visibility changes while
 * nothing is loaded, refreshLayout sets the token as a cookie and a request header and loads the
 * page. The page calls sgmwDownImg through the "$App" bridge, which stores the data in baseImgData
 * and shows the sheet; choosing save checks storage permission, decodes the data and writes a JPEG
 * into DCIM.
 */
package com.galnovex.baojun.business.business_main.xs.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.project.baselibrary.common.BL_Configure;
import com.project.baselibrary.common.extend.BL_BaseFragment;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.widget.alertview.AlertView;
import com.project.baselibrary.widget.alertview.OnItemClickListener;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.galnovex.baojun.business.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class GalnoVexHomeMainEngineFactoryFragment extends BL_BaseFragment {
    private LinearLayout content_layout, none_layout;
    private WebView webview;
    private ProgressBar progressbar;
    private View rootView;
    /**
     * Arguments passed to the fragment; replaced in onAttach and read in refreshLayout for
     * "fragment_code".
     */
    private Bundle filter_bundle = new Bundle();
    /**
     * True once a page load has been started with a non-blank token; while false, each change to
     * visible retries the load.
     */
    private boolean hasLoadWebView = false;
    /**
     * Page selector: 1 to 4 append "funnel", "rank", "portrait" or "market" to the base URL; any
     * other value, including the 0 that getInt returns for a missing key, loads the base URL
     * unchanged.
     */
    private int fragment_code = -1;
    private AlertView alertView = null;
    /**
     * Image data last sent by the page; written in sgmwDownImg and read by the sheet's save
     * action, so a later call replaces what an already open sheet would save.
     */
    private String baseImgData = "";
    private GalnoVexHomeMainEngineFactoryFragment fragment = this;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Falls back to an empty bundle so the later getInt call never runs on null.
        if (getArguments() == null) {
            filter_bundle = new Bundle();
        } else {
            filter_bundle = getArguments();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned again when the view is recreated, so the WebView
        // and its loaded page are not rebuilt.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.galnovex_fragment_home_factory_depot, container, false);
            initView(rootView);
            if (null == alertView) {
                initSheetBuilder();
            }
            initWebView();
        }
        return rootView;
    }

    private void initView(View rootView) {
        content_layout = rootView.findViewById(R.id.yy_bmp_home_fhd_content_layout);
        none_layout = rootView.findViewById(R.id.yy_bmp_home_fhd_none_layout);
        webview = rootView.findViewById(R.id.yy_bmp_home_fhd_webview);
        progressbar = rootView.findViewById(R.id.yy_bmp_home_fhd_progressbar);
        // Starts with the empty-state layout hidden; refreshLayout decides what is shown.
        none_layout.setVisibility(View.GONE);
    }

    private void initWebView() {
        BL_AppUtil.initWebView(fragment.getActivity(), webview, new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressbar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        }, new WebViewClient() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Followed links load in this same WebView with a plain loadUrl, so the btoken
                // header added in refreshLayout is not sent on these loads.
                view.loadUrl(String.valueOf(request.getUrl()));
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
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
        //注册方法
        webview.addJavascriptInterface(this, "$App");     //此处的"$App"是给H5的标识
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Reads the token saved under "factoryToken"; a blank value leaves both layouts hidden.
        refreshLayout(BL_SpUtil.getString(getActivity(), "factoryToken"));
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisibleToUser) {
        // Reloads only while no page has been loaded, so returning to this tab does not restart a
        // page already shown.
        if (isVisibleToUser && !hasLoadWebView) {
            refreshLayout(BL_SpUtil.getString(getActivity(), "factoryToken"));
        }
    }

    @JavascriptInterface
    public void sgmwDownImg(String data) {
        // Bridge methods are called off the UI thread, so the sheet is shown through
        // runOnUiThread.
        baseImgData = data;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null == alertView) {
                    initSheetBuilder();
                }
                alertView.show();
            }
        });
    }


    private void refreshLayout(String token) {
        // A token that passes isNotBlank loads the page; otherwise both layouts are hidden and
        // hasLoadWebView is cleared so the next visibility change tries again.
        if (BL_StringUtil.isNotBlank(token)) {
            none_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.VISIBLE);
            progressbar.setVisibility(View.VISIBLE);
            progressbar.setProgress(0);
            String url = getString(R.string.base_url_depot_kpi);
            // Example: code 3 makes the URL the base_url_depot_kpi string followed by "portrait".
            fragment_code = filter_bundle.getInt("fragment_code");
            if (fragment_code == 1) {
                url += "funnel";
            } else if (fragment_code == 2) {
                url += "rank";
            } else if (fragment_code == 3) {
                url += "portrait";
            } else if (fragment_code == 4) {
                url += "market";
            }
            CookieSyncManager.createInstance(fragment.getActivity());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Old session and persistent cookies are cleared before the new token cookie is set,
            // so a token from an earlier login is not kept.
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            // The token goes both into a "btoken" cookie for this URL and into a "btoken" request
            // header on this first load.
            cookieManager.setCookie(url, "btoken=" + token);
            CookieSyncManager.getInstance().sync();
            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("btoken", token);
            webview.loadUrl(url, extraHeaders);
            // Set right after loadUrl is called; a page that later fails to load still leaves it
            // true.
            hasLoadWebView = true;
        } else {
            none_layout.setVisibility(View.GONE);
            content_layout.setVisibility(View.GONE);
            hasLoadWebView = false;
        }
    }

    @Override
    public void refreshLayout(int requestType, Object token) {
        // Outside refreshes act only for the refresh-all type with a non-null token; the token
        // must be a String or the cast throws ClassCastException.
        if (requestType == BL_Configure.BL_FRAGMENT_REFRESH_ALL && token != null) {
            refreshLayout(((String) token));
        }
    }

    private void initSheetBuilder() {
        // Action sheet with a cancel text and a single destructive "save image" item; the listener
        // treats position 0 as the save choice.
        alertView = new AlertView.Builder()
                .setContext(getActivity())
                .setStyle(AlertView.Style.ActionSheet)
                .setMessage(null)
                .setCancelText(BL_StringUtil.getResString(getActivity(), R.string.yy_basis_cancle))
                .setDestructive(BL_StringUtil.getResString(getActivity(), R.string.yy_basis_save_img))
                .setOthers(null)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // When permission is missing, permissionApplication asks for it and
                        // returns false, so the sheet stays open and the user must tap save again
                        // after granting.
                        if (position == 0 && permissionApplication()) {
                            alertView.dismiss();
                            saveImage(baseImgData);
                        }
                    }
                }).build();
    }

    public void saveImage(String webData) {
        try {
            // A null bitmap means the bytes did not decode as an image; a missing comma, null data
            // or bad base64 throws into the catch, and both paths show the same failure tip on the
            // UI thread.
            Bitmap bitmap = webData2bitmap(webData);
            if (bitmap != null) {
                // The name is the current local time as yyyyMMddHHmmss plus ".jpg", so two saves
                // within the same second write the same file.
                String fileName = new SimpleDateFormat("yyyyMMddHHmmss",
                        Locale.getDefault()).format(new Date()) + ".jpg";
                save2Album(bitmap, fileName);
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showTipsDialog("图片保存失败");
                    }
                });
            }
        } catch (Exception e) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showTipsDialog("图片保存失败");
                }
            });
            e.printStackTrace();
        }

    }

    private void save2Album(Bitmap bitmap, String filename) {
        // Written into the shared public DCIM directory, which needs the storage permission
        // checked before saveImage runs.
        final File file =
                new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), filename);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // Always re-encoded as JPEG at quality 90, whatever format the page sent.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            outputStream.flush();
            outputStream.close();
            // The media-scan broadcast makes the new file show in gallery apps; it and the success
            // tip run on the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(file)));
                    showTipsDialog("图片保存成功");
                }
            });
        } catch (Exception e) {
            // Any failure to open or write the file reports failure; the finally block closes the
            // stream again and ignores errors, since it may already be closed.
            showTipsDialog("图片保存失败");
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
            }
        }
    }

    public Bitmap webData2bitmap(String data) {
        // Expects a data URL such as "data:image/png;base64,<payload>" and keeps the text between
        // the first and second comma; input without a comma throws ArrayIndexOutOfBoundsException.
        String base64image = data.split(",")[1];
        byte[] decode = Base64.decode(base64image, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);
    }

    private boolean permissionApplication() {
        boolean hasPermission = true;
        final String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int permission = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            hasPermission = false;
            // Only write permission is checked, but both read and write are requested with code
            // 1001; the result goes to the activity, and this method returns false without waiting
            // for it.
            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS_STORAGE, 1001);
        }
        return hasPermission;
    }
}
