/*
 * Shows a web page in an embedded WebView after seeding a "jwt" cookie for its URL, with a title
 * bar, a back arrow and a load progress bar. Pages call back into the activity through a
 * JavaScript bridge to log out, open a PDF, change the title or share a customer image. A file
 * input on the page opens a bottom sheet that starts a camera or album screen. The chosen image
 * returns through onActivityResult to whichever of the two pending upload callbacks is set.
 * Sharing may first wait for storage permission, keeping the image ID in pendingShareImgId until
 * onRequestPermissionsResult, then fetches the image URL over the network and hands it to the
 * share SDK.
 */
package com.galnovex.baojun.business.business_common.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.listener.MessageEvent;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.ocr.camera.CameraActivity;
import com.project.baselibrary.util.AppUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.GlobalPopUpWindowDialog;
import com.project.baselibrary.widget.alertview.AlertView;
import com.project.baselibrary.widget.alertview.OnItemClickListener;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.business.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class GalnoVexCommWebViewCookieActivity extends BL_BaseActivity implements View.OnClickListener {

    /**
     * Both stay empty unless the launching intent carries the matching extra; the extra's value
     * passes through toValidString before it is stored.
     */
    private String web_url = "";
    private String title = "";

    private RelativeLayout left_back;
    private TextView tv_center_title;
    private WebView webView;
    private ProgressBar progressbar;

    // 底部弹出菜单框
    private AlertView alertView = null;

    // 等待授权后分享的影像ID
    private String pendingShareImgId;

    /**
     * Holds the latest share request so onDestroy can dispose it; each doActionGetShareImgUrl call
     * replaces it, so only the most recent request is disposed.
     */
    private Disposable shareDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_comm_webview_cookie);
        setTheme(R.style.ActionSheetStyleiOS7);

        if (getIntent() != null && getIntent().hasExtra("webview_title")) {
            title = BL_StringUtil.toValidString(getIntent().getStringExtra("webview_title"));
        }
        if (getIntent() != null && getIntent().hasExtra("webview_url")) {
            web_url = BL_StringUtil.toValidString(getIntent().getStringExtra("webview_url"));
        }

        // initView must run first, because initWebView, the title setup and the click listener all
        // use the view fields it fills.
        initView();
        initWebView();

        // 底部弹出菜单框
        initSheetBuilder();

        tv_center_title.setVisibility(View.VISIBLE);
        tv_center_title.setText(BL_StringUtil.toShowText(title));
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        progressbar.setVisibility(View.VISIBLE);
        progressbar.setProgress(0);

        // The old cookies are cleared and the jwt cookie is set for web_url before loadUrl. The
        // sync call comes before the load so the first request already carries the cookie. The
        // cookie is tied only to web_url, so later navigations to other hosts do not get it.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieManager.setCookie(web_url, "jwt=" + BL_SpUtil.getString(this, "jwt"));
        CookieSyncManager.getInstance().sync();
        webView.loadUrl(web_url);
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);
        webView = (WebView) findViewById(R.id.yy_bmp_kpi_acwvc_webview);
        progressbar = (ProgressBar) findViewById(R.id.yy_bmp_kpi_acwvc_progressbar);
    }

    // 底部弹出菜单框
    private void initSheetBuilder() {
        // The sheet shows a cancel text plus two items, camera first and album second, and
        // positions 0 and 1 in the listener follow that order. Any other position answers
        // whichever upload callback is pending with null, so the page's file input is not left
        // waiting.
        alertView = new AlertView.Builder().setContext(this)
                .setStyle(AlertView.Style.ActionSheet).setMessage(null)
                .setCancelText(BL_StringUtil.getResString(this, R.string.yy_basis_cancle))
                .setDestructive(BL_StringUtil.getResString(this, R.string.yy_basis_camera),
                        BL_StringUtil.getResString(this, R.string.yy_basis_album))
                .setOthers(null).setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object object, int position) {
                        // 根据位置点击事件
                        if (position == 0) {
                            // 启动相机
                            Intent intent = new Intent(GalnoVexCommWebViewCookieActivity.this, CameraActivity.class);
                            // Both branches name the same file, "html_input.jpg". onActivityResult
                            // asks for that same name again to find the picture, so the names must
                            // stay in step.
                            intent.putExtra("outputFilePath", BL_AppUtil.getImgSaveFile(GalnoVexCommWebViewCookieActivity.this, "html_input.jpg", true));
                            intent.putExtra("contentType", "general");
                            startActivityForResult(intent, AppConstant.GOTO_CAMERA);
                        } else if (position == 1) {
                            // 相册
                            Intent intent = new Intent(GalnoVexCommWebViewCookieActivity.this, CameraActivity.class);
                            intent.putExtra("outputFilePath", BL_AppUtil.getImgSaveFile(GalnoVexCommWebViewCookieActivity.this, "html_input.jpg", true));
                            intent.putExtra("contentType", "general");
                            // This extra is the only difference from the camera branch: both start
                            // CameraActivity, and the request code tells onActivityResult which
                            // branch ran.
                            intent.putExtra("isDirectToAlbum", true);
                            startActivityForResult(intent, AppConstant.GOTO_ALBUM);
                        } else {
                            //其他
                            if (uploadMessage != null) {
                                uploadMessage.onReceiveValue(null);
                                uploadMessage = null;
                            } else if (uploadMessageAboveL != null) {
                                uploadMessageAboveL.onReceiveValue(null);
                                uploadMessageAboveL = null;
                            }
                        }
                    }
                }).build();
    }

    private void initWebView() {
        // The progress bar follows newProgress, which runs from 0 to 100. The three
        // openFileChooser overloads store a single-Uri callback in uploadMessage, while
        // onShowFileChooser stores an array callback in uploadMessageAboveL. All four show the
        // same sheet and rebuild it first if alertView is null.
        BL_AppUtil.initWebView(this, webView, new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView tv, int newProgress) {
                progressbar.setProgress(newProgress);
                super.onProgressChanged(tv, newProgress);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;

                if (alertView == null) {
                    initSheetBuilder();
                }
                alertView.show();
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                uploadMessage = valueCallback;

                if (alertView == null) {
                    initSheetBuilder();
                }
                alertView.show();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> callback, String type, String filetype) {
                uploadMessage = callback;

                if (alertView == null) {
                    initSheetBuilder();
                }
                alertView.show();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;

                if (alertView == null) {
                    initSheetBuilder();
                }
                alertView.show();
                // Returning true means the app takes ownership of filePathCallback and must call
                // it once. The sheet's fallback branch, onActivityResult and onKeyDown each make
                // that call and then null the field.
                return true;
            }
        }, new WebViewClient() {
            // Every navigation the page requests is loaded inside this same WebView and never
            // handed to another app. Returning true stops the default handling.
            @RequiresApi(api = 21)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(String.valueOf(request.getUrl()));
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                // The progress bar is shown again from zero at each page start and hidden on
                // finish or on an error, so it reflects only the current load.
                progressbar.setVisibility(View.VISIBLE);
                progressbar.setProgress(0);
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                progressbar.setVisibility(View.GONE);
                progressbar.setProgress(0);
                super.onPageFinished(webView, url);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                progressbar.setVisibility(View.GONE);
                progressbar.setProgress(0);
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }
        });
        // Page script reaches the bridge methods under the name "$App", for example
        // $App.changeTitle('x').
        webView.addJavascriptInterface(this, "$App");
    }

    @Override
    public void onClick(View v) {
        // The back arrow steps back through web history first and closes the screen only when no
        // history is left, the same rule the hardware back key follows.
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    /**
     * Chooser callbacks waiting for a picked file. Each dispatch checks uploadMessage first, so if
     * both were ever set, uploadMessageAboveL would be answered only on a later dispatch.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The camera and album branches are identical. A valid path is delivered as a file Uri
        // (one Uri, or a one-element array), an invalid path as null. A cancelled screen returns
        // RESULT_CANCELED and falls to the last branch, which also delivers null. Each delivery
        // nulls its field so a callback is answered at most once.
        if (RESULT_OK == resultCode && AppConstant.GOTO_CAMERA == requestCode) {
            String path = BL_AppUtil.getImgSaveFile(this, "html_input.jpg", false);
            if (BL_StringUtil.isValidString(path)) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(Uri.fromFile(new File(path)));
                    uploadMessage = null;
                } else if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{Uri.fromFile(new File(path))});
                    uploadMessageAboveL = null;
                }
            } else {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                } else if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
            }
        } else if (RESULT_OK == resultCode && AppConstant.GOTO_ALBUM == requestCode) {
            String path = BL_AppUtil.getImgSaveFile(this, "html_input.jpg", false);
            if (BL_StringUtil.isValidString(path)) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(Uri.fromFile(new File(path)));
                    uploadMessage = null;
                } else if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{Uri.fromFile(new File(path))});
                    uploadMessageAboveL = null;
                }
            } else {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                } else if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
            }
        } else {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            } else if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The share request is disposed first so its handlers do not show dialogs on a finished
        // screen. The WebView is stopped and destroyed, and the completion event is posted last so
        // listeners learn that this screen has closed.
        if (shareDisposable != null) {
            shareDisposable.dispose();
        }
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
        EventBus.getDefault().post(new MessageEvent<String>(AppConstant.EB_MESSAGE_COMPLETE));
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void logOut() {
        // Page script calls this to open the global conflict dialog; no other state changes here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlobalPopUpWindowDialog.getInstance().openConflictDialog();
            }
        });
    }

    // 预览pdf文件
    @JavascriptInterface
    @SuppressWarnings("unused")
    public void previewPDF(final String pdf_url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(GalnoVexCommWebViewCookieActivity.this, GalnoVexCommPdfViewActivity.class);
                intent.putExtra("pdfview_title", "");
                // The page's path is joined directly onto the base_url string with no separator
                // added, so whichever side supplies the slash must stay consistent.
                intent.putExtra("pdfview_url", getString(R.string.base_url) + BL_StringUtil.toValidString(pdf_url));
                startActivity(intent);
            }
        });
    }

    // 客户影像分享
    @JavascriptInterface
    @SuppressWarnings("unused")
    public void share(final String cusImgID) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both storage permissions must already be granted for the image fetch to start
                // right away. Otherwise the ID is remembered and the request code
                // BL_PERMISSION_EXTERNAL_STORAGE routes the answer to onRequestPermissionsResult,
                // which resumes the share.
                if (BL_AppUtil.checkPermissionAllGranted(
                        GalnoVexCommWebViewCookieActivity.this, new String[]{
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"})) {
                    doActionGetShareImgUrl(cusImgID);
                } else {
                    pendingShareImgId = cusImgID;
                    AppUtil.authorizePermission(GalnoVexCommWebViewCookieActivity.this, new String[]{
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"}, BL_Configure.BL_PERMISSION_EXTERNAL_STORAGE);
                    return;
                }
            }
        });
    }

    // 改变头部title
    @JavascriptInterface
    @SuppressWarnings("unused")
    public void changeTitle(final String newTitle) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The new title passes through toValidString, whereas onCreate shows the initial
                // title through toShowText.
                tv_center_title.setText(BL_StringUtil.toValidString(newTitle));
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the sheet is showing, any key, not only back, dismisses it and answers the pending
        // upload callback with null. The event is consumed, so the WebView does not also go back.
        if (alertView != null && alertView.isShowing()) {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            } else if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
            alertView.dismiss();
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // isGranted starts true, so an empty grantResults array (an interrupted request) leaves it
        // true; the length check then stops the share from running in that case.
        boolean isGranted = true;
        switch (requestCode) {
            case BL_Configure.BL_PERMISSION_EXTERNAL_STORAGE:
                for (int grantResult : grantResults) {
                    if (PackageManager.PERMISSION_GRANTED != grantResult) {
                        isGranted = false;
                        break;
                    }
                }
                if (!isGranted) {
                    // On denial a popup explains the storage need, and pendingShareImgId is kept
                    // rather than cleared, so a later grant with the same request code can still
                    // send it.
                    AppUtil.askPermissionPopup(this,getResources().getString(R.string.bl_permission_external_storage));
                } else if (grantResults.length > 0 && pendingShareImgId != null) {
                    doActionGetShareImgUrl(pendingShareImgId);
                    pendingShareImgId = null;
                }
                return;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void doActionGetShareImgUrl(String imgId) {
        // The loading dialog cannot auto-close during the request. The success, error and
        // completion handlers each turn auto-close back on and close it.
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }
        // The stored "cookie" value and the image ID are sent. The call runs on a new thread, and
        // its results come back on the main thread so the handlers can touch dialogs.
        shareDisposable = NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class)
                .getShareImgUrl(BL_SpUtil.getString(this, "cookie"),
                        BL_StringUtil.toValidString(imgId))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<String>>() {
                    @Override
                    public void accept(NormalPojoResult<String> result) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        if (result != null
                                && BL_StringUtil.isValidString(result.getData())) {
                            // base_url_img is a format pattern, and the returned data fills its
                            // placeholder. For a pattern with one %s and data "a/b.jpg", imgUrl is
                            // the pattern with "a/b.jpg" in that spot.
                            String imgUrl = String.format(
                                    BL_StringUtil.getResString(
                                            GalnoVexCommWebViewCookieActivity.this, R.string.base_url_img),
                                    BL_StringUtil.toValidString(result.getData()));
                            // The same URL serves as the image and its thumbnail. The share goes
                            // only to the WEIXIN target, and the listener shows loading on start
                            // and closes it with a tip on success, error or cancel.
                            UMImage image = new UMImage(GalnoVexCommWebViewCookieActivity.this, imgUrl);
                            image.setThumb(new UMImage(GalnoVexCommWebViewCookieActivity.this, imgUrl));
                            new ShareAction(GalnoVexCommWebViewCookieActivity.this)
                                    .setPlatform(SHARE_MEDIA.WEIXIN)
                                    .setCallback(new UMShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA platform) {
                                            showLoadingDialog();
                                            Log.v("share_log", "开始分享");
                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA platform) {
                                            closeLoadingDialog();
                                            Log.v("share_log", "分享成功");
                                            showTipsDialog("分享成功！");
                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA platform, Throwable t) {
                                            closeLoadingDialog();
                                            Log.v("share_log", "分享失败");
                                            showTipsDialog("分享失败！");
                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA platform) {
                                            closeLoadingDialog();
                                            Log.v("share_log", "分享取消");
                                            showTipsDialog("分享取消！");
                                        }
                                    })
                                    .withMedia(image).share();
                        } else if (result != null
                                && BL_StringUtil.isValidString(result.getMsg())) {
                            showTipsDialog(result.getMsg());
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure skips the completion action, so this handler must close the
                        // dialog itself. It shows the throwable's message, or the generic text
                        // when there is none.
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        if (throwable != null
                                && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs when the stream completes, after any success item has been handled,
                        // so the dialog close may run a second time here.
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                });
    }
}
