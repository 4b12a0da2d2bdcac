/*
 * Shows a KPI web page inside a Tencent SDK WebView, reached through the header settings button to
 * GalnoVexMineCenterActivity. onCreate sets up the header and save-image sheet, then doActionToken
 * fetches a token in the background, writes it as a btoken cookie for web_url, and loads the page.
 * The page loads even when the token call fails or returns nothing. Page scripts call back through
 * the $App bridge: sgmwDownImg keeps a base64 image and opens the sheet, whose save choice checks
 * storage permission and writes a JPEG to DCIM. logOut opens the conflict dialog. Two back presses
 * within 2000 ms end the process.
 */
package com.galnovex.baojun.business.business_main.xs.activity;

import android.Manifest;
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
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.listener.MessageEvent;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.GlobalPopUpWindowDialog;
import com.project.baselibrary.widget.alertview.AlertView;
import com.project.baselibrary.widget.alertview.OnItemClickListener;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.business.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class GalnoVexMainXsDepotActivity extends BL_BaseActivity implements View.OnClickListener {
    private TextView tv_center_title;
    private RelativeLayout right_change_layout;
    private ImageView right_change_img;

    private WebView webView;
    private ProgressBar progressbar;
    /**
     * The same URL is used for the cookie and for the page load, so the btoken cookie is sent with
     * that page.
     */
    private String web_url = "";

    /*点击两次返回键退出*/
    private long mExitTime = 0;
    /**
     * 保存图片对话框
     */
    private String baseImgData = "";
    /**
     * Built lazily and shared by onCreate and sgmwDownImg; it holds the save-image action sheet.
     */
    private AlertView alertView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_main_xs_depot);

        // web_url must be set before doActionToken, which uses it for both the cookie and the
        // load.
        web_url = BL_StringUtil.getResString(this, R.string.base_url_depot_kpi);

        initView();

        initWebView();

        tv_center_title.setVisibility(View.VISIBLE);
        tv_center_title.setText(R.string.yy_basis_main_bottomtab_kpi);
        right_change_img.setImageResource(R.mipmap.bl_icon_iha_right_setting);
        right_change_layout.setVisibility(View.VISIBLE);

        right_change_layout.setOnClickListener(this);

        // The sheet is built up front so it exists before the page can ask to save an image;
        // sgmwDownImg also builds it if it is still null.
        if (alertView == null) {
            initSheetBuilder();
        }

        progressbar.setVisibility(View.VISIBLE);
        progressbar.setProgress(0);

        // Loading of the page is deferred until the token request completes, in either of its
        // consumers.
        doActionToken();

        // Posts EB_MESSAGE_COMPLETE on the default EventBus for any subscriber.
        EventBus.getDefault().post(new MessageEvent<>(AppConstant.EB_MESSAGE_COMPLETE));
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        right_change_layout = (RelativeLayout) findViewById(R.id.bl_iha_right_change_layout);
        right_change_img = (ImageView) findViewById(R.id.bl_iha_right_change_img);

        webView = (WebView) findViewById(R.id.yy_bmp_kpi_amxd_webview);
        progressbar = (ProgressBar) findViewById(R.id.yy_bmp_kpi_amxd_progressbar);
    }

    private void initWebView() {
        // The progress bar mirrors the 0–100 load progress reported by the chrome client.
        BL_AppUtil.initWebView(this, webView, new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                progressbar.setProgress(newProgress);
                super.onProgressChanged(webView, newProgress);
            }
        }, new WebViewClient() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every navigation is loaded in this same WebView, and returning true tells the
                // WebView the request is already handled.
                view.loadUrl(String.valueOf(request.getUrl()));
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Page start shows the bar from 0; finish and error both hide it and reset it to
                // 0.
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
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                progressbar.setVisibility(View.GONE);
                progressbar.setProgress(0);
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }
        });
        // Exposes this activity to page scripts as $App, so only its @JavascriptInterface methods,
        // sgmwDownImg and logOut, are callable.
        webView.addJavascriptInterface(this, "$App");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bl_iha_right_change_layout) {
            startActivity(new Intent(this, GalnoVexMineCenterActivity.class));
        }
    }

    @JavascriptInterface
    public void sgmwDownImg(String base64) {
        this.baseImgData = base64;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (alertView == null) {
                    initSheetBuilder();
                }
                alertView.show();
            }
        });
    }

    @JavascriptInterface
    public void logOut() {
        //被踢出客户端，弹出冲突提示
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlobalPopUpWindowDialog.getInstance().openConflictDialog();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次返回键关闭程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /***
     * 初始化SheetBuilder
     */
    private void initSheetBuilder() {
        // Action sheet with a cancel item and a save-image item; the listener treats position 0 as
        // the save choice.
        alertView = new AlertView.Builder()
                .setContext(this)
                .setStyle(AlertView.Style.ActionSheet)
                .setMessage(null)
                .setCancelText(BL_StringUtil.getResString(this, R.string.yy_basis_cancle))
                .setDestructive(BL_StringUtil.getResString(this, R.string.yy_basis_save_img))
                .setOthers(null)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            // When storage permission is not yet granted, the request is issued
                            // and the sheet stays open. The save runs only on a tap made while the
                            // permission is held.
                            if (permissionApplication()) {
                                alertView.dismiss();
                                saveImage(baseImgData);
                            }
                        }
                    }
                })
                .build();
    }

    /***
     * 保存图片到本地
     */
    public void saveImage(final String webData) {
        // The file is named from the current time as yyyyMMddHHmmss.jpg, so a save at 14:05:09
        // gives a name ending in 140509.jpg. A null bitmap or any exception shows the failure tip
        // on the UI thread.
        try {
            Bitmap bitmap = webData2bitmap(webData);
            if (bitmap != null) {
                save2Album(bitmap, new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".jpg");
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showTipsDialog("图片保存失败");
                    }
                });
            }
        } catch (Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showTipsDialog("图片保存失败");
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * 保存bitmap到本地
     *
     * @param bitmap
     * @param filePath
     */
    private void save2Album(Bitmap bitmap, String filePath) {
        // The image is written directly under the public DCIM directory.
        final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), filePath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);

            //通过io流的方式来压缩保存图片
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            // JPEG data is compressed at quality 90 into the stream, then flushed and closed
            // before the scan is requested.
            fos.flush();
            fos.close();

            // The media-scan broadcast and success tip run on the UI thread after the file is
            // complete.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //保存图片后发送广播通知更新数据库
                    Uri uri = Uri.fromFile(file);
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    showTipsDialog("图片保存成功");
                }
            });
        } catch (Exception e) {
            showTipsDialog("图片保存失败");
        } finally {
            try {
                fos.close();
            } catch (Exception ee) {
                //关闭失败时忽略
            }
        }
    }

    /**
     * 转换工具
     *
     * @param base64Data
     * @return
     */
    public Bitmap webData2bitmap(String base64Data) {
        // Expects a "prefix,payload" string such as "data:image/png;base64,AAAA" and decodes only
        // the part after the first comma, here "AAAA". Input without a comma throws, which
        // saveImage reports as a failure. Bytes that are not an image make decodeByteArray return
        // null.
        String basestr = base64Data.split(",")[1];
        byte[] decode = Base64.decode(basestr, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);
    }

    /**
     * 适配6.0的存储权限申请
     *
     * @return
     */
    private boolean permissionApplication() {
        // Only write permission is checked, but both storage permissions are requested together
        // under code 1001. The method returns true only when write permission is already granted.
        String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        boolean isChecked = true;

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1001);
            isChecked = false;
        }

        return isChecked;
    }

    /***
     * 获取token并写入WebView的cookie，然后加载页面
     */
    private void doActionToken() {
        showLoadingDialog();
        // The token is requested with the stored cookie and approle values. The request runs on a
        // new thread, and results come back on the main thread because the consumers touch the
        // WebView and its cookies.
        NetRetrofit.getInstance(this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getFactoryToken(BL_SpUtil.getString(this, "cookie"),
                        BL_SpUtil.getString(this, "approle"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String accessToken) throws Exception {
                        // The loading dialog is closed in both consumers, so it ends whether the
                        // request succeeds or fails.
                        closeLoadingDialog();
                        // An empty or invalid token skips the cookie update and the page loads
                        // with whatever cookies it already has.
                        if (BL_StringUtil.isValidString(accessToken)) {
                            BL_SpUtil.putString(GalnoVexMainXsDepotActivity.this, "factoryToken", accessToken);
                            //同步cookie
                            CookieSyncManager.createInstance(GalnoVexMainXsDepotActivity.this);
                            CookieManager cookieManager = CookieManager.getInstance();
                            cookieManager.setAcceptCookie(true);
                            // All existing cookies are cleared before btoken is set, so after the
                            // sync btoken is the only cookie left for web_url.
                            cookieManager.removeSessionCookie();//旧的删除
                            cookieManager.removeAllCookie();//旧的删除
                            cookieManager.setCookie(web_url, "btoken=" + BL_SpUtil.getString(GalnoVexMainXsDepotActivity.this, "factoryToken"));
                            CookieSyncManager.getInstance().sync();
                        }
                        // The page is loaded whatever the token outcome was.
                        webView.loadUrl(web_url);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        // On a failed token request the page is still loaded, without a fresh
                        // btoken cookie.
                        webView.loadUrl(web_url);
                    }
                });
    }
}
