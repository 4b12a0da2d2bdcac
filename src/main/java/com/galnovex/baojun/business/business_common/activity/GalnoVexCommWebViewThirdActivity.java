/*
 * Hosts a single web page inside an X5 WebView and gives that page a small JavaScript bridge for
 * setting the title bar, sharing through the Umeng share board, and downloading files to public
 * storage. onCreate reads the title and URL extras, hides the share and download buttons, and
 * calls doActionToken. That method fetches a token, writes it as a cookie for web_url, and only
 * then loads the page, so the first load waits for the network call. The page, through the "$App"
 * bridge, turns the header buttons on and hands back share or download data. Shares and downloads
 * first need both storage permissions; a share blocked by the permission prompt is parked in
 * pendingShareParams and resumed in onRequestPermissionsResult.
 */
package com.galnovex.baojun.business.business_common.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.idl.face.platform.utils.Base64Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_DialogProgressDown;
import com.project.baselibrary.common.popup.listener.BL_PopupItemClickListener;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.ProgressUtil;
import com.project.baselibrary.network.interceptor.ProgressListener;
import com.project.baselibrary.util.AppUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.ButtonUtils;
import com.project.baselibrary.common.BL_Configure;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyCommThirdSharePojo;
import com.galnovex.baojun.business.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Retrofit;

/**
 * Is its own click listener for the three header views and its own UMShareListener, so the share
 * callbacks below update the loading and tips dialogs of this screen.
 */
public class GalnoVexCommWebViewThirdActivity extends BL_BaseActivity implements View.OnClickListener, UMShareListener {
    private TextView tv_center_title, tv_right_title, tv_right_down;
    private RelativeLayout left_back;
    private WebView webView;
    private ProgressBar progressbar;
    /**
     * All three start as empty strings rather than null; downUrl is only non-empty while a
     * download is in flight and is cleared again by resetDownProgress.
     */
    private String web_url = "", downUrl = "", title = "";

    /**
     * Created lazily by initProgressDownDialog; progressListener is the one currently registered
     * with ProgressUtil under downUrl and is null when no download is active.
     */
    private BL_DialogProgressDown dialogProgressDown;
    private ProgressListener progressListener;

    // 等待授权后分享的参数
    private String pendingShareParams;

    /**
     * Extras are passed through toValidString, so a missing or null extra leaves the empty-string
     * default and the page load further down uses that value as it stands.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_comm_webview_third);

        if (getIntent() != null && getIntent().hasExtra("webview_title")) {
            title = BL_StringUtil.toValidString(getIntent().getStringExtra("webview_title"));
        }
        if (getIntent() != null && getIntent().hasExtra("webview_url")) {
            web_url = BL_StringUtil.toValidString(getIntent().getStringExtra("webview_url"));
        }

        // initView must run before initWebView and the header setup below, because both use the
        // view fields it fills in.
        initView();
        initWebView();

        tv_center_title.setVisibility(View.VISIBLE);
        tv_center_title.setText(BL_StringUtil.toShowText(title));

        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);

        // The share and download buttons start hidden; only the page can reveal them by calling
        // changeShareStatus or changeDownStatus with "1".
        tv_right_title.setVisibility(View.GONE);
        tv_right_title.setText(R.string.yy_basis_share);
        tv_right_title.setOnClickListener(this);

        tv_right_down.setVisibility(View.GONE);
        tv_right_down.setText(R.string.bl_down);
        tv_right_down.setOnClickListener(this);

        progressbar.setVisibility(View.VISIBLE);
        progressbar.setProgress(0);

        // The page is not loaded here; doActionToken calls webView.loadUrl once the token request
        // succeeds or fails.
        doActionToken();
    }

    //初始化控件
    private void initView() {
        tv_center_title = findViewById(R.id.bl_iha_center_title);
        left_back = findViewById(R.id.bl_iha_left_back_layout);
        tv_right_title = findViewById(R.id.bl_iha_right_title);
        tv_right_down = findViewById(R.id.bl_iha_right_down);
        webView = findViewById(R.id.yy_bmp_comm_acwt_webview);
        progressbar = findViewById(R.id.yy_bmp_comm_acwt_progressbar);
    }

    //初始化WebView
    private void initWebView() {
        // The chrome client drives the progress bar from 0 to 100 while a page loads; the page
        // client below hides the bar again when loading finishes or fails.
        BL_AppUtil.initWebView(this, webView, new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressbar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        }, new WebViewClient() {
            // Every navigation is loaded again in this same WebView and reported as handled, so
            // links never leave the screen for an outside browser.
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(String.valueOf(request.getUrl()));
                return true;
            }

            // The bar is reset at the start of each page load, because onPageFinished and
            // onReceivedError hide it and set it back to 0 when the previous load ended.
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
        // Exposes this activity to page scripts as "$App"; only the methods marked
        // @JavascriptInterface (changeTitle, changeShareStatus, changeDownStatus, goShare, goDown)
        // can be called from the page.
        webView.addJavascriptInterface(this, "$App");
    }

    /**
     * Rapid repeat taps are dropped by ButtonUtils.isFastDoubleClick before the view id is
     * checked, so one tap can't fire a share or download twice.
     */
    @Override
    public void onClick(View v) {
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        // Back first walks the WebView's history and only closes the activity once the page has no
        // earlier entry.
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else if (v.getId() == R.id.bl_iha_right_title) {
            // Unlike goShare, this path stores nothing in pendingShareParams, so once access is
            // granted the user has to tap share again.
            if (!BL_AppUtil.checkPermissionAllGranted(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
                AppUtil.authorizePermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, BL_Configure.BL_PERMISSION_EXTERNAL_STORAGE);
                return;
            }
            // Calls the page's setThirdShare function with the stored dealer_no; the page replies,
            // if at all, through goShare.
            webView.loadUrl("javascript:setThirdShare('" + BL_SpUtil.getString(this, "dealer_no") + "')");
        } else if (v.getId() == R.id.bl_iha_right_down) {
            if (!BL_AppUtil.checkPermissionAllGranted(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
                AppUtil.authorizePermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, BL_Configure.BL_PERMISSION_EXTERNAL_STORAGE);
                return;
            }
            // Calls the page's downUrl function; the actual file URL arrives later through goDown.
            webView.loadUrl("javascript:downUrl()");
        }
    }

    /**
     * Handles the storage request started from onClick, goShare or goDown; all three use the same
     * request code, so this is the one place a parked share is resumed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == BL_Configure.BL_PERMISSION_EXTERNAL_STORAGE) {
            boolean permissionGranted = true;
            // Access counts as granted only if every entry is PERMISSION_GRANTED. An empty result
            // array leaves the flag true, which is why the resume below also needs
            // grantResults.length > 0.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = false;
                    break;
                }
            }
            if (!permissionGranted) {
                AppUtil.askPermissionPopup(this, getResources().getString(R.string.bl_permission_external_storage));
            } else if (grantResults.length > 0 && pendingShareParams != null) {
                doActionGoShare(pendingShareParams);
            }
            // The parked share is cleared whether access was granted, denied or the result was
            // empty, so a later grant never replays a stale request.
            pendingShareParams = null;
        }
    }

    /**
     * Each bridge method posts its work with runOnUiThread, because the views may only be touched
     * on the UI thread. A null title is shown as an empty string.
     */
    @JavascriptInterface
    public void changeTitle(String title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_center_title.setText(BL_StringUtil.toValidString(title));
            }
        });
    }

    /**
     * Only the exact string "1" shows the share button; any other value, including null, hides it.
     */
    @JavascriptInterface
    public void changeShareStatus(String show) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (BL_StringUtil.toValidString(show).equals("1")) {
                    tv_right_title.setVisibility(View.VISIBLE);
                } else {
                    tv_right_title.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Showing the download button also builds the progress dialog ahead of time, so a later
     * doActionGoDown finds it ready.
     */
    @JavascriptInterface
    public void changeDownStatus(String show) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (BL_StringUtil.toValidString(show).equals("1")) {
                    if (dialogProgressDown == null) {
                        initProgressDownDialog();
                    }
                    tv_right_down.setVisibility(View.VISIBLE);
                } else {
                    tv_right_down.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * params_str is the JSON array that doActionGoShare parses. It goes straight to the share flow
     * when both storage permissions are held; otherwise it is kept until the permission result
     * arrives.
     */
    @JavascriptInterface
    public void goShare(String params_str) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!BL_AppUtil.checkPermissionAllGranted(GalnoVexCommWebViewThirdActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
                    // Only the latest request is kept: a second goShare call before the permission
                    // answer overwrites the first.
                    pendingShareParams = params_str;
                    AppUtil.authorizePermission(GalnoVexCommWebViewThirdActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, BL_Configure.BL_PERMISSION_EXTERNAL_STORAGE);
                    return;
                }
                doActionGoShare(params_str);
            }
        });
    }

    /**
     * A download blocked by the permission prompt is not parked, so the page must call goDown
     * again after access is granted.
     */
    @JavascriptInterface
    public void goDown(String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!BL_AppUtil.checkPermissionAllGranted(GalnoVexCommWebViewThirdActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
                    AppUtil.authorizePermission(GalnoVexCommWebViewThirdActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, BL_Configure.BL_PERMISSION_EXTERNAL_STORAGE);
                    return;
                }
                String params[] = url.split(",");
                if(params.length>1){
                    doActionGoDown(params[0], params[1]);
                }else{
                    doActionGoDown(url, "");
                }
            }
        });
    }

    /**
     * The four UMShareListener callbacks pair up: onStart shows the loading dialog, and each of
     * the three end states closes it and shows a tips dialog with the outcome.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {
        showLoadingDialog();
        Log.v("ShareTrace", "开始分享");
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        closeLoadingDialog();
        Log.v("ShareTrace", "分享成功");
        showTipsDialog("分享成功！");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        closeLoadingDialog();
        Log.v("ShareTrace", "分享失败");
        showTipsDialog("分享失败！");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        closeLoadingDialog();
        Log.v("ShareTrace", "分享取消");
        showTipsDialog("分享取消！");
    }

    /**
     * Sends the stored cookie and approle values to getFactoryToken on a new thread and handles
     * the reply on the main thread. Both the success and the error path end by loading web_url, so
     * the page always opens, with or without the token cookie.
     */
    private void doActionToken() {
        showLoadingDialog();
        Retrofit retrofit = NetRetrofit.getInstance(this).getRetrofit();
        GalnoVexNetApi galnoVexNetApi = retrofit.create(GalnoVexNetApi.class);
        galnoVexNetApi.getFactoryToken(BL_SpUtil.getString(this, "cookie"), BL_SpUtil.getString(this, "approle"))
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String btoken) throws Exception {
                        closeLoadingDialog();
                        if (BL_StringUtil.isValidString(btoken)) {
                            BL_SpUtil.putString(GalnoVexCommWebViewThirdActivity.this, "thirdToken", btoken);
                            // All existing cookies are removed before the two new ones are set, so
                            // the page for web_url sees only btoken and appVersionCode from this
                            // session. A blank token skips this block and leaves earlier cookies
                            // in place.
                            CookieSyncManager.createInstance(GalnoVexCommWebViewThirdActivity.this);
                            CookieManager cookieManager = CookieManager.getInstance();
                            cookieManager.setAcceptCookie(true);
                            cookieManager.removeSessionCookie();
                            cookieManager.removeAllCookie();
                            cookieManager.setCookie(web_url, "btoken=" + BL_SpUtil.getString(GalnoVexCommWebViewThirdActivity.this, "thirdToken"));
                            cookieManager.setCookie(web_url, "appVersionCode=" + AppUtil.getVersionName(GalnoVexCommWebViewThirdActivity.this));
                            CookieSyncManager.getInstance().sync();
                        }
                        // The token is saved under "thirdToken" and read back for the cookie
                        // value, so other screens can reuse the last token fetched.
                        webView.loadUrl(web_url);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        // On a network failure the page still loads, just without fresh cookies.
                        webView.loadUrl(web_url);
                    }
                });
    }

    /**
     * Parsing and image decoding run on a new thread inside flatMap; the share board is opened on
     * the main thread. A parse failure or a short array turns into Observable.error, which the
     * error consumer shows as a tips dialog.
     */
    private void doActionGoShare(String params_str) {
        Observable.just(params_str)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<String, ObservableSource<YyCommThirdSharePojo>>() {
                    @Override
                    public ObservableSource<YyCommThirdSharePojo> apply(String params_str) throws Exception {
                        // Gson expects a JSON array of strings. Malformed JSON throws and is
                        // turned into an error carrying the exception message.
                        List<String> params = null;
                        try {
                            Gson gson = new Gson();
                            params = gson.fromJson(params_str, new TypeToken<List<String>>() {
                            }.getType());
                        } catch (Exception e) {
                            return Observable.error(new Throwable(BL_StringUtil.toValidString(e.getMessage())));
                        }
                        // At least seven entries are needed because index 6 is read below. The
                        // JSON literal null parses to a null list, which ends up here as well.
                        if (params == null || params.size() < 7) {
                            return Observable.error(new Throwable(BL_StringUtil.getResString(GalnoVexCommWebViewThirdActivity.this, R.string.bl_error_unknown)));
                        }
                        // Index mapping: 0 description, 1 thumbnail image URL, 2 page path, 3
                        // title, 6 base64 image for the timeline share.
                        YyCommThirdSharePojo sharePojo = new YyCommThirdSharePojo();
                        sharePojo.setTitle(BL_StringUtil.toValidString(params.get(3)));
                        sharePojo.setImgUrl(BL_StringUtil.toValidString(params.get(1)));
                        sharePojo.setDescription(BL_StringUtil.toValidString(params.get(0)));
                        sharePojo.setPath(BL_StringUtil.toValidString(params.get(2)));
                        String base64 = BL_StringUtil.toValidString(params.get(6));
                        // Keeps only the text after the first comma, so
                        // "data:image/png;base64,QUJD" becomes "QUJD". Without a comma, indexOf
                        // returns -1, the +1 makes it 0, and the whole string is kept.
                        base64 = base64.substring(base64.indexOf(",") + 1);
                        sharePojo.setUmImage(new UMImage(GalnoVexCommWebViewThirdActivity.this, base64ToBitmap(base64)));
                        return Observable.just(sharePojo);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<YyCommThirdSharePojo>() {
                    @Override
                    public void accept(YyCommThirdSharePojo sharePojo) throws Exception {
                        // The share board offers only WEIXIN and WEIXIN_CIRCLE, and it reports its
                        // start and end states to this activity's UMShareListener methods.
                        if (sharePojo != null) {
                            new ShareAction(GalnoVexCommWebViewThirdActivity.this)
                                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(GalnoVexCommWebViewThirdActivity.this)
                                    .setShareboardclickCallback(new ShareBoardlistener() {
                                        @Override
                                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                            // WEIXIN sends a mini-program card. Its title,
                                            // description and path come from the page, while the
                                            // program user name and web_url, the web page address
                                            // passed to UMMin, come from this app.
                                            if (share_media == SHARE_MEDIA.WEIXIN) {
                                                //创建微信小程序资源
                                                UMMin umMin = new UMMin(web_url);
                                                // Preview mode is switched on only when the
                                                // weixin_program_version resource is exactly
                                                // "miniPreview".
                                                if (BL_StringUtil.getResString(GalnoVexCommWebViewThirdActivity.this, R.string.weixin_program_version).equals("miniPreview")) {
                                                    Config.setMiniPreView();
                                                }
                                                //小程序消息title
                                                umMin.setTitle(BL_StringUtil.toValidString(sharePojo.getTitle()));
                                                //小程序消息描述
                                                umMin.setDescription(BL_StringUtil.toValidString(sharePojo.getDescription()));
                                                //小程序页面路径
                                                umMin.setPath(BL_StringUtil.toValidString(sharePojo.getPath()));
                                                //小程序原始id,在微信平台查询
                                                umMin.setUserName(BL_StringUtil.getResString(GalnoVexCommWebViewThirdActivity.this, R.string.weixin_program_id));
                                                //小程序消息封面图片
                                                umMin.setThumb(new UMImage(GalnoVexCommWebViewThirdActivity.this, BL_StringUtil.toValidString(sharePojo.getImgUrl())));
                                                new ShareAction(GalnoVexCommWebViewThirdActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umMin).share();
                                            } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                                                // WEIXIN_CIRCLE shares the bitmap decoded from index
                                                // 6 instead of a mini-program card.
                                                new ShareAction(GalnoVexCommWebViewThirdActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia((UMImage) sharePojo.getUmImage()).share();
                                            }
                                        }
                                    })
                                    .open();
                        } else {
                            showTipsDialog(R.string.bl_error_unknown);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Shows the error's own message when it has one, for example the Gson message;
                    // otherwise it falls back to the generic bl_error_unknown text.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_unknown);
                        }
                    }
                });
    }

    /**
     * Registers a progress listener under the URL, shows the dialog, streams the body to a public
     * download file on the io scheduler, then reports back to the page on the main thread. Every
     * way the download can end calls resetDownProgress, which unregisters the listener and clears
     * downUrl.
     */
    private void doActionGoDown(String url, String type) {
        downUrl = url;
        // ProgressUtil invokes this listener with byte counts for the download keyed by downUrl;
        // the work is moved to the UI thread before the dialog is touched.
        progressListener = new ProgressListener() {
            @Override
            public void onProgress(String tag, final long currentBytes, final long totalBytes, final boolean done) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int progressNow = 0;
                        // A total of 0 is shown as 100% to avoid dividing by zero. Otherwise, for
                        // example, 512 of 2048 bytes gives 512*100/2048 = 25. Multiplying before
                        // dividing keeps the whole percent, and the long arithmetic avoids
                        // overflow for large files.
                        if (totalBytes == 0) {
                            progressNow = 100;
                        } else {
                            progressNow = (int) ((currentBytes * 100) / (totalBytes));
                        }
                        if (dialogProgressDown == null) {
                            initProgressDownDialog();
                        }
                        dialogProgressDown.changeProgress("" + progressNow, "" + 100, progressNow).show();
                    }
                });
            }
        };
        //添加监听
        ProgressUtil.addListener(downUrl, progressListener);

        // The dialog may already exist from changeDownStatus; it is created only if not.
        if (dialogProgressDown == null) {
            initProgressDownDialog();
        }
        dialogProgressDown.show();
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).downloadFile(BL_StringUtil.toValidString(downUrl))
                .subscribeOn(Schedulers.io()).flatMap(new Function<ResponseBody, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(ResponseBody responseBody) throws Exception {
                InputStream is = responseBody.byteStream();
                FileOutputStream fos = null;
                try {
                    // With a type the name is the current time in milliseconds plus the extension,
                    // for example "1700000000000.png". Without one it is the text after the URL's
                    // last slash, which can be empty for a URL that ends in "/".
                    String fileName;
                    if (BL_StringUtil.isValidString(type)) {
                        fileName = System.currentTimeMillis() + "." + type;
                    } else {
                        fileName = url.substring(url.lastIndexOf("/") + 1);
                    }
                    // Names that aren't a single plain file name are rejected here. The
                    // IOException lands in the catch below and becomes the bl_error_savedata
                    // error.
                    fileName = toPlainFileName(fileName);
                    String storePath = BL_AppUtil.getDownPublicFile(GalnoVexCommWebViewThirdActivity.this, fileName, true);
                    fos = new FileOutputStream(storePath);
                    int len;
                    byte[] buffer = new byte[1024];
                    // Copies the body in 1024-byte chunks until read returns -1 at end of stream.
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    is.close();
                    fos.close();
                    return Observable.just(storePath);
                } catch (Exception e) {
                    return Observable.error(new Throwable(BL_StringUtil.getResString(GalnoVexCommWebViewThirdActivity.this, R.string.bl_error_savedata)));
                } finally {
                    // The body is closed on every path, and the stream is closed again if it was
                    // opened; a second close after a successful run has no further effect.
                    responseBody.close();
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        resetDownProgress();
                        // The media-scanner broadcast makes the new file visible to gallery and
                        // file apps; after that the page's successToast and monitoring functions
                        // are called.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(new File(path));
                        intent.setData(uri);
                        sendBroadcast(intent);
                        webView.loadUrl("javascript:successToast()");
                        webView.loadUrl("javascript:monitoring()");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure is reported to the page through errorToast.
                        resetDownProgress();
                        webView.loadUrl("javascript:errorToast()");
                    }
                }, new Action() {
                    // onComplete follows the success callback, so resetDownProgress runs twice on
                    // success; its guards and field clearing make the second call do nothing.
                    @Override
                    public void run() throws Exception {
                        resetDownProgress();

                    }
                });
    }

    /**
     * Accepts a name only if File.getName returns it unchanged. "a.jpg" passes, while "x/a.jpg"
     * (getName gives "a.jpg", which differs) and "", "." or ".." throw. As a result the stored
     * file always lands directly in the folder chosen by getDownPublicFile.
     */
    private static String toPlainFileName(String name) throws IOException {
        String fileName = new File(name).getName();
        if (fileName.isEmpty() || ".".equals(fileName) || "..".equals(fileName) || !fileName.equals(name)) {
            throw new IOException("invalid file name");
        }
        return fileName;
    }

    /**
     * The dialog is 80% of nowwidth wide and starts at 0 of 100; tapping its cancel item removes
     * the progress listener and closes and resets the dialog.
     */
    private void initProgressDownDialog() {
        dialogProgressDown = new BL_DialogProgressDown(this, (int) (0.8 * nowwidth), ViewGroup.LayoutParams.WRAP_CONTENT,
                "0", "100", 0, new BL_PopupItemClickListener() {
            @Override
            public void onItemClick(int mark, Object data) {
                if (mark == BL_Configure.BL_POPUP_ITEM_CLICK_CANCLE) {
                    resetDownProgress();
                }
            }
        });
    }

    /**
     * Can be called several times and at any point. The listener is removed only when both the URL
     * and the listener are still set, and clearing them afterwards makes later calls skip the
     * removal.
     */
    private void resetDownProgress() {
        if (BL_StringUtil.isValidString(downUrl) && progressListener != null) {
            ProgressUtil.removeListener(downUrl, progressListener);
        }
        if (dialogProgressDown != null) {
            dialogProgressDown.close();
            dialogProgressDown.resetProgress();
        }
        downUrl = "";
        progressListener = null;
    }

    /**
     * base64转为bitmap
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        // Decodes with the NO_WRAP flag. BitmapFactory returns null when the bytes are not a
        // decodable image, and that null goes straight into the UMImage used for the timeline
        // share.
        byte[] bytes = Base64Utils.decode(base64Data, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
