/*
 * Runs the login screen, which offers account-and-password or phone-and-verification-code login
 * and can hand off to a separate face-login screen. The saved username is restored on start, and
 * when a stored cookie exists the screen tries to log in again with it. update_tag decides what a
 * login attempt does. "yes" shows the update dialog instead. "no" calls the login endpoint
 * directly. Any other value runs a version check first, which rewrites the tag. A successful login
 * response is stored by handleLoginResult, then doActionLoginInitInfo chains the init,
 * user-details, basic-parameter and role requests and routes by role count. One shared loading
 * dialog stays open across both chains.
 */
package com.galnovex.baojun.business.business_main;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.util.BL_ColorUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.permission.FloatWindowManager;
import com.project.baselibrary.util.AppUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.GlobalPopUpWindowDialog;
import com.project.baselibrary.util.StatusBarUtils;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyDictAppRolesPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictBasicParamPojo;
import com.galnovex.baojun.appbasis.network.bean.YyLoginInitPojo;
import com.galnovex.baojun.appbasis.network.bean.YyLoginPojo;
import com.galnovex.baojun.appbasis.network.bean.YyUserDetailsBean;
import com.galnovex.baojun.appbasis.network.bean.YyVersionCheckPojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.appbasis.util.YY_BaiduFaceSpotUtil;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.acommon.util.GalnoVexGoToUtil;
import com.galnovex.baojun.business.business_main.popup.DialogAppUpdate;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMinePwdRetrieveActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Response;

import static com.project.baselibrary.util.BL_StringUtil.getResString;
import static com.project.baselibrary.util.BL_StringUtil.isMobilePhone;
import static com.project.baselibrary.util.BL_StringUtil.isValidString;
import static com.project.baselibrary.util.BL_StringUtil.toValidString;

/**
 * desc   : app登陆模块
 */
public class GalnovexLoginActivity extends BL_BaseActivity implements View.OnClickListener {

    /**
     * The two values login_type can hold. loginTypeChange, onClick and doActionLoginInitInfo
     * compare against these constants, so any other string behaves like account mode everywhere.
     */
    private static final String LOGIN_TYPE_ACCOUNT = "account";
    private static final String LOGIN_TYPE_PHONE = "phone";

    /**
     * Views of the account-and-password area, shown only while login_type is account.
     */
    private LinearLayout account_login_area;
    private EditText et_username;
    private EditText et_password;
    private TextView forget_password;
    private ImageView iv_password_show;

    /**
     * Views of the phone-and-code area. vercode_get_click is the button that requests a code and
     * is disabled while the countdown runs.
     */
    private LinearLayout phone_login_area;
    private LinearLayout vercode_get_click;
    private EditText et_usertel;
    private EditText et_vercode;
    private TextView vercode_get_tips;

    /**
     * Shared login button plus the three switches: account mode, phone mode and face login.
     */
    private Button btn_login;
    private LinearLayout login_with_account_layout;
    private LinearLayout login_with_phone_layout;
    private LinearLayout login_with_face_layout;

    /**
     * Upgrade state with three values. "continue" (the default) means a version check runs before
     * login, "yes" means a newer version exists and login is blocked by the update dialog, and
     * "no" means the check passed and later attempts skip it. Each version-check flatMap sets it
     * to "yes" or "no" on a good response and back to "continue" on a bad one.
     */
    private String update_tag = "continue";
    /**
     * Starts as an empty instance, then is replaced by the launching intent's extra or by each
     * successful version check. showAppUpdateDialog reads its description and upgrade URL.
     */
    private YyVersionCheckPojo versionCheckPojo = new YyVersionCheckPojo();
    /**
     * Also read after login succeeds. It decides whether the password goes into the init request
     * and whether the username is saved.
     */
    private String login_type = LOGIN_TYPE_ACCOUNT;
    /**
     * Handle of the running verification-code countdown, kept so onDestroy can stop the one-second
     * timer.
     */
    private Disposable vercode_timer_disposable;

    /**
     * The window flags are added before super.onCreate and setContentView. Extras from the
     * launcher are read before any decision uses them. Views are bound before the saved username
     * is written into them, and the auto-login branch runs last, when everything it needs is set
     * up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //4.4及以上版本使用透明状态栏和导航栏
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        super.onCreate(savedInstanceState);
        // Registers this activity with the global popup helper before any dialog or tip can be
        // shown from the network callbacks below.
        GlobalPopUpWindowDialog.getInstance().setActivity(this, false);   //初始化全局弹窗

        setContentView(R.layout.galnovex_activity_login);
        StatusBarUtils.setStatusTextColor(true, this); //设置状态栏的字体颜色

        // A launcher that has already checked the version can pass its result here, so this screen
        // does not repeat the check. Both extras are optional; without them the field defaults
        // apply.
        if (getIntent().hasExtra("update_tag"))
            update_tag = toValidString(getIntent().getStringExtra("update_tag"));
        if (getIntent().hasExtra("versionCheckPojo"))
            versionCheckPojo = (YyVersionCheckPojo) getIntent().getSerializableExtra("versionCheckPojo");


        initView();
        initListener();

        //填入上次保存的账号
        et_username.setText(BL_SpUtil.getString(GalnovexLoginActivity.this, "username", ""));
        et_password.setText(BL_SpUtil.getString(GalnovexLoginActivity.this, "password", ""));

        //登录模式初始化
        login_type = LOGIN_TYPE_ACCOUNT;
        loginTypeChange();


        // Auto-login decision. "yes" only shows the update dialog. Otherwise a login is attempted
        // only when a valid "cookie" string is stored: "no" goes straight to the token check, and
        // any other tag, such as "continue", checks the version first.
        if (update_tag.equals("yes")) {
            showAppUpdateDialog();
        } else {
            if (isValidString(BL_SpUtil.getString(GalnovexLoginActivity.this, "cookie"))) {
                if (update_tag.equals("no")) {
                    doActionLoginCheckJwt();    //这里简写，是否更新状态只包含3种（yes  no  continue）
                } else {
                    doActionLoginWithVersionCheckJwt();
                }
            }
        }
    }

    /**
     * Binds every field to its layout view. This must run before initListener and before onCreate
     * fills in the saved username, since all fields are null until then.
     */
    private void initView() {
        account_login_area = (LinearLayout) findViewById(R.id.yy_bmp_account_login_layout);
        et_username = (EditText) findViewById(R.id.yy_bmp_login_user_input);
        et_password = (EditText) findViewById(R.id.yy_bmp_login_password_input);
        forget_password = (TextView) findViewById(R.id.yy_bmp_login_forget_password);
        iv_password_show = (ImageView) findViewById(R.id.yy_bmp_login_password_visible);

        phone_login_area = (LinearLayout) findViewById(R.id.yy_bmp_phone_login_layout);
        vercode_get_click = (LinearLayout) findViewById(R.id.yy_bmp_login_vercode_get_layout);
        et_usertel = (EditText) findViewById(R.id.yy_bmp_login_tel_input);
        et_vercode = (EditText) findViewById(R.id.yy_bmp_login_vercode_input);
        vercode_get_tips = (TextView) findViewById(R.id.yy_bmp_login_vercode_get);

        btn_login = (Button) findViewById(R.id.yy_bmp_login_btn);
        login_with_account_layout = (LinearLayout) findViewById(R.id.yy_bmp_login_with_account_layout);
        login_with_phone_layout = (LinearLayout) findViewById(R.id.yy_bmp_login_with_phone_layout);
        login_with_face_layout = (LinearLayout) findViewById(R.id.yy_bmp_login_with_face_layout);
    }

    /**
     * Routes all seven clickable views to this activity's onClick, which tells them apart by view
     * id.
     */
    private void initListener() {
        btn_login.setOnClickListener(this);
        forget_password.setOnClickListener(this);
        iv_password_show.setOnClickListener(this);
        vercode_get_click.setOnClickListener(this);

        login_with_phone_layout.setOnClickListener(this);
        login_with_account_layout.setOnClickListener(this);
        login_with_face_layout.setOnClickListener(this);
    }

    /**
     * Dispatches by view id. Mode switches only change visibility, the face and forgot-password
     * entries start other screens for a result, and the login button validates the inputs of the
     * current mode before choosing a login path from update_tag.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.yy_bmp_login_with_account_layout) {
            login_type = LOGIN_TYPE_ACCOUNT;
            loginTypeChange();
        } else if (v.getId() == R.id.yy_bmp_login_with_phone_layout) {
            login_type = LOGIN_TYPE_PHONE;
            loginTypeChange();
        } else if (v.getId() == R.id.yy_bmp_login_with_face_layout) {
            // Face login goes ahead only when the float-window permission check passes; otherwise
            // the tap does nothing further here.
            if (!FloatWindowManager.getInstance().isFloatWindowOpAllowed(GalnovexLoginActivity.this)) {
                return;    //判断悬浮框权限
            }

            // The face configuration is prepared before the face screen starts. Its RESULT_OK
            // comes back under GOTO_FACE_SPOT, and onActivityResult then closes this screen.
            YY_BaiduFaceSpotUtil.initFaceSpotConfigure(GalnovexLoginActivity.this);
            Intent login_wiht_face = new Intent(GalnovexLoginActivity.this, GalnoVexLoginWithFaceActivity.class);
            startActivityForResult(login_wiht_face, AppConstant.GOTO_FACE_SPOT);
        } else if (v.getId() == R.id.yy_bmp_login_vercode_get_layout) {
            // Same two checks as the phone login path: empty first, then mobile-number format.
            // Each failure shows its own tip and sends no request.
            if (!isValidString(et_usertel.getText().toString())) {
                GalnovexLoginActivity.this.showTipsDialog(R.string.yy_bmp_error_login_null_usertel);
                return;
            }
            if (!isMobilePhone(et_usertel.getText().toString())) {
                GalnovexLoginActivity.this.showTipsDialog(R.string.yy_bmp_error_login_wrong_usertel);
                return;
            }

            doActionGetVerCode();     //获取验证码接口
        } else if (v.getId() == R.id.yy_bmp_login_password_visible) {
            // Toggles between masked and plain text. Only the exact masking singleton counts as
            // masked; any other current method, including none, switches to masked.
            TransformationMethod method = et_password.getTransformationMethod();
            if (PasswordTransformationMethod.getInstance().equals(method)) {
                et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // After the switch the cursor is placed after the last character, so typing continues
            // at the end of the password.
            et_password.setSelection(et_password.getText().length());      //将光标位置设为末尾
        } else if (v.getId() == R.id.yy_bmp_login_forget_password) {
            // The same retrieve screen serves three purposes, told apart by "pwd_from":
            // "pwd_forget" here, and "pwd_update" and "pwd_reset" from doActionLoginInitInfo. Its
            // result under GOTO_PWD_RETRIEVE takes no action in onActivityResult.
            Intent mine_pwd_forget = new Intent(GalnovexLoginActivity.this, GalnoVexMinePwdRetrieveActivity.class);
            mine_pwd_forget.putExtra("pwd_from", "pwd_forget");
            startActivityForResult(mine_pwd_forget, AppConstant.GOTO_PWD_RETRIEVE);
        } else if (v.getId() == R.id.yy_bmp_login_btn) {
            // Phone mode needs a non-empty, well-formed number and a non-empty code. The code
            // itself is checked only by the server.
            if (login_type.equals(LOGIN_TYPE_PHONE)) {
                if (!isValidString(et_usertel.getText().toString())) {
                    GalnovexLoginActivity.this.showTipsDialog(R.string.yy_bmp_error_login_null_usertel);
                    return;
                }
                if (!isMobilePhone(et_usertel.getText().toString())) {
                    GalnovexLoginActivity.this.showTipsDialog(R.string.yy_bmp_error_login_wrong_usertel);
                    return;
                }
                if (!isValidString(et_vercode.getText().toString())) {
                    GalnovexLoginActivity.this.showTipsDialog(R.string.yy_bmp_error_login_null_vercode);
                    return;
                }

                // When the permission check fails, nothing further happens on this tap. When it
                // passes, update_tag picks between the update dialog, a direct login and a login
                // preceded by a version check.
                if (FloatWindowManager.getInstance().isFloatWindowOpAllowed(GalnovexLoginActivity.this)) {    //判断悬浮框权限
                    if (update_tag.equals("yes")) {
                        showAppUpdateDialog();
                    } else {
                        if(update_tag.equals("no")){
                            doActionLoginByTel();    //这里简写，是否更新状态只包含3种（yes  no  continue）
                        }else{
                            doActionLoginWithVersionCheckByTel();
                        }
                    }
                }

            } else {
                // Account mode checks only that both fields are non-empty. Format rules, if any,
                // are left to the server.
                if (!isValidString(et_username.getText().toString())) {
                    GalnovexLoginActivity.this.showTipsDialog(R.string.yy_bmp_error_login_null_username);
                    return;
                }
                if (!isValidString(et_password.getText().toString())) {
                    GalnovexLoginActivity.this.showTipsDialog(R.string.yy_bmp_error_login_null_password);
                    return;
                }

                if (FloatWindowManager.getInstance().isFloatWindowOpAllowed(GalnovexLoginActivity.this)) {    //判断悬浮框权限
                    if (update_tag.equals("yes")) {
                        showAppUpdateDialog();
                    } else {
                        if (update_tag.equals("no")) {
                            doActionLogin();          //这里简写，是否更新状态只包含3种（yes  no  continue）
                        } else {
                            doActionLoginWithVersionCheck();
                        }
                    }
                }

            }
        }
    }

    /**
     * Only a RESULT_OK from face login acts. It closes this screen, since the face flow has
     * already carried on from there. Other request codes and results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case AppConstant.GOTO_FACE_SPOT:    //人脸登录
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Stops the countdown so the interval does not keep updating this screen's views after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (vercode_timer_disposable != null && !vercode_timer_disposable.isDisposed())
            vercode_timer_disposable.dispose();
        super.onDestroy();
    }

    //退出app
    @Override
    public void onBackPressed() {
        // Back ends the whole process instead of just finishing this activity, so no earlier
        // screen is shown again.
        System.exit(0);
    }

    //发送验证码
    private void doActionGetVerCode() {
        // Requests an SMS code for the typed number. The loading dialog is pinned open, the
        // request runs on a new thread, results come back on the main thread, and the countdown
        // starts only when the server reports success.
        if (getLoadingDialog() != null)
            getLoadingDialog().setCanAutoClose(false).show();

        //获取验证码
        Map<String, String> vercode_map = new HashMap<>();
        // This endpoint takes upper-case keys, unlike the lower-case keys of the login maps.
        vercode_map.put("TYPE", "message");
        vercode_map.put("MOBILE", toValidString(et_usertel.getText().toString()));

        NetRetrofit.getInstance(GalnovexLoginActivity.this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .getVerCode(vercode_map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    // Every outcome closes the dialog before any tip appears, so a tip is never
                    // hidden behind the loading dialog.
                    @Override
                    public void accept(NormalPojoResult response) throws Exception {
                        if (getLoadingDialog() != null)
                            getLoadingDialog().setCanAutoClose(true).close();

                        // Success needs a non-null body with status true. The server message is
                        // optional and is shown only when it is a valid string.
                        if (response != null && response.isStatus()) {
                            if (isValidString(response.getMsg()))
                                showTipsDialog(response.getMsg());

                            // Starts the 59-second countdown, which disables the get-code button
                            // until it finishes.
                            doActionSendVerfi();      //验证码获取成功，开始倒计时
                        } else {
                            // On failure the server's message is shown when present; otherwise,
                            // including for a null body, the generic fetch error is shown.
                            if (response != null && isValidString(response.getMsg())) {
                                showTipsDialog(response.getMsg());
                            } else {
                                showTipsDialog(R.string.bl_error_getdata);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Network or parsing failures arrive here. A throwable without a usable
                    // message falls back to the generic fetch error.
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (getLoadingDialog() != null)
                            getLoadingDialog().setCanAutoClose(true).close();

                        if (e != null && isValidString(e.getMessage())) {
                            showTipsDialog(e.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Action() {
                    // Runs once the single response has been delivered, so the dialog is closed a
                    // second time. This covers the case where no item was delivered at all.
                    @Override
                    public void run() throws Exception {
                        if (getLoadingDialog() != null)
                            getLoadingDialog().setCanAutoClose(true).close();
                    }
                });
    }

    /**
     * 版本检测及后续操作的关联接口
     * 依次执行的接口 检查版本接口  用户名密码登陆接口
     */
    private void doActionLoginWithVersionCheck() {
        // One-element array so the anonymous callbacks can change it. It is set to true just
        // before control passes to doActionLoginInitInfo, so this chain's completion callback does
        // not close the dialog the second chain has just reopened.
        final boolean[] stepTwoStarted = {false};
        if (getLoadingDialog() != null)
            getLoadingDialog().setCanAutoClose(false).show();    //判断是否显示loadingdialog

        // Runs the version check, then either stops (an upgrade is needed), logs in with the
        // account (no upgrade), or fails (a bad version response). A login happens only when no
        // upgrade is needed.
        NetRetrofit.getInstance(GalnovexLoginActivity.this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .checkNewVersion("android", "" + AppUtil.getVersionCode(GalnovexLoginActivity.this), AppUtil.getVersionName(GalnovexLoginActivity.this), true)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<NormalPojoResult<YyVersionCheckPojo>, ObservableSource<Response<YyLoginPojo>>>() {
                    @Override
                    public ObservableSource<Response<YyLoginPojo>> apply(NormalPojoResult<YyVersionCheckPojo> result) throws Exception {
                        // Only a response with status true and non-null data counts. Anything else
                        // resets update_tag to "continue", so the next tap checks again, and ends
                        // the chain with the check-version error message.
                        if (result != null && result.isStatus() && result.getData() != null) {
                            // Stored before the upgrade decision, so the dialog shown next reads
                            // this response's description and URL.
                            versionCheckPojo = result.getData();

                            // An upgrade was found. Setting "yes" makes every later tap of the
                            // login button show the update dialog instead of logging in.
                            if (result.getData().isIsUpgrade()) {   //有最新的app要提示更新
                                update_tag = "yes";
                                // flatMap runs on the new-thread scheduler here, so the dialog
                                // work is posted to the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getLoadingDialog() != null)
                                            getLoadingDialog().setCanAutoClose(true).close();    //这种为空，可立即关闭

                                        showAppUpdateDialog();   //展示更新的版本dialog
                                    }
                                });

                                // An empty observable completes without an item. Only the
                                // completion callback runs, and it may close the already-closed
                                // dialog since stepTwoStarted stays false.
                                return Observable.empty();    //发送空数据，表示需要更新，因为提示需要在runOnUiThread线程中执行，否则会报错
                            } else {
                                // No upgrade is needed. "no" lets later taps skip the check and
                                // call the login endpoint directly.
                                update_tag = "no";

                                Map<String, String> login_map = new HashMap<>();
                                login_map.put("username", toValidString(et_username.getText().toString()));
                                login_map.put("password", toValidString(et_password.getText().toString()));

                                // The push registration id cached in preferences is reused. When
                                // none is stored, the id is read from the push library and cached
                                // under the same key, so later logins take the first branch.
                                String regid = BL_SpUtil.getString(GalnovexLoginActivity.this, "cn.jpush.android.REGISTRATION_ID");
                                if (isValidString(regid)) {
                                    login_map.put("regId", regid);
                                } else {
                                    String registration_id = JPushInterface.getRegistrationID(GalnovexLoginActivity.this);
                                    BL_SpUtil.putString(GalnovexLoginActivity.this, "cn.jpush.android.REGISTRATION_ID", registration_id);
                                    login_map.put("regId", registration_id);
                                }

                                // The login endpoint is typed to return a full Response, not only
                                // the body, so handleLoginResult can read the Set-Cookie headers.
                                return NetRetrofit.getInstance(GalnovexLoginActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                                        .loginByAccount(NetUtil.mapToJsonBody(login_map));
                            }
                        } else {
                            update_tag = "continue";

                            return Observable.error(new Throwable(getResString(GalnovexLoginActivity.this, R.string.yy_bmp_error_check_version)));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<YyLoginPojo>>() {
                               // handleLoginResult has already stored the session and shown any
                               // error. A false result only needs the dialog closed; a true one
                               // hands over to the init chain with the parsed body.
                               @Override
                               public void accept(Response<YyLoginPojo> response) throws Exception {
                                   if (handleLoginResult(response)) {
                                       stepTwoStarted[0] = true;
                                       doActionLoginInitInfo(response.body());    //已经拿到登录的cookie信息，处理获取服务信息接口
                                   } else {
                                       if (getLoadingDialog() != null)
                                           getLoadingDialog().setCanAutoClose(true).close();   //关闭
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               // Reached when the version check fails, the network fails, or the
                               // success handler throws. It closes the dialog, clears the login
                               // data held in preferences and shows the throwable's message or the
                               // generic login error.
                               @Override
                               public void accept(Throwable e) throws Exception {
                                   if (getLoadingDialog() != null)
                                       getLoadingDialog().setCanAutoClose(true).close();

                                   YY_AppUtil.clearSpInfo(GalnovexLoginActivity.this);  //清除sp中的登录信息
                                   if (e != null && isValidString(e.getMessage())) {
                                       showTipsDialog(e.getMessage());
                                   } else {
                                       showTipsDialog(R.string.yy_bmp_error_login);
                                   }
                               }
                           }, new Action() {
                               // Skipped once stepTwoStarted is true, because the dialog then
                               // belongs to doActionLoginInitInfo's chain.
                               @Override
                               public void run() throws Exception {
                                   if (getLoadingDialog() != null && !stepTwoStarted[0])
                                       getLoadingDialog().setCanAutoClose(true).close();
                               }
                           }
                );
    }

    //直接用户名密码登陆接口
    private void doActionLogin() {
        // Account login without a version check, used when update_tag is already "no". The map,
        // the push-id handling and the callbacks match the second half of
        // doActionLoginWithVersionCheck.
        final boolean[] stepTwoStarted = {false};
        if (getLoadingDialog() != null)
            getLoadingDialog().setCanAutoClose(false).show();

        //用户名和密码登陆
        Map<String, String> login_map = new HashMap<>();
        login_map.put("username", toValidString(et_username.getText().toString()));
        login_map.put("password", toValidString(et_password.getText().toString()));

        //极光推送
        String regid = BL_SpUtil.getString(GalnovexLoginActivity.this, "cn.jpush.android.REGISTRATION_ID");
        if (isValidString(regid)) {
            login_map.put("regId", regid);
        } else {
            String registration_id = JPushInterface.getRegistrationID(GalnovexLoginActivity.this);
            login_map.put("regId", registration_id);
            BL_SpUtil.putString(GalnovexLoginActivity.this, "cn.jpush.android.REGISTRATION_ID", registration_id);
        }

        // A single request with no flatMap. Its thread hops and its three callbacks behave as in
        // the version-check variant.
        NetRetrofit.getInstance(GalnovexLoginActivity.this)
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .loginByAccount(NetUtil.mapToJsonBody(login_map))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<YyLoginPojo>>() {
                               @Override
                               public void accept(Response<YyLoginPojo> response) throws Exception {
                                   if (handleLoginResult(response)) {
                                       stepTwoStarted[0] = true;
                                       doActionLoginInitInfo(response.body());    //已经拿到登录的cookie信息，处理获取服务信息接口
                                   } else {
                                       if (getLoadingDialog() != null)
                                           getLoadingDialog().setCanAutoClose(true).close();   //关闭
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) throws Exception {
                                   if (getLoadingDialog() != null)
                                       getLoadingDialog().setCanAutoClose(true).close();

                                   YY_AppUtil.clearSpInfo(GalnovexLoginActivity.this);  //清除sp中的登录信息
                                   if (e != null && isValidString(e.getMessage())) {
                                       showTipsDialog(e.getMessage());
                                   } else {
                                       showTipsDialog(R.string.yy_bmp_error_login);
                                   }
                               }
                           }, new Action() {
                               @Override
                               public void run() throws Exception {
                                   if (getLoadingDialog() != null && !stepTwoStarted[0])
                                       getLoadingDialog().setCanAutoClose(true).close();
                               }
                           }
                );
    }

    //版本检测后电话登录初始化接口和相关联的接口
    private void doActionLoginWithVersionCheckByTel() {
        // Phone-and-code counterpart of doActionLoginWithVersionCheck. It uses the same
        // version-check branching and update_tag changes, but the login step calls loginByTel with
        // the phone number and code.
        final boolean[] stepTwoStarted = {false};
        if (getLoadingDialog() != null)
            getLoadingDialog().setCanAutoClose(false).show();

        NetRetrofit.getInstance(GalnovexLoginActivity.this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .checkNewVersion("android", "" + AppUtil.getVersionCode(GalnovexLoginActivity.this), AppUtil.getVersionName(GalnovexLoginActivity.this), true)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<NormalPojoResult<YyVersionCheckPojo>, ObservableSource<Response<YyLoginPojo>>>() {
                    @Override
                    public ObservableSource<Response<YyLoginPojo>> apply(NormalPojoResult<YyVersionCheckPojo> result) throws Exception {
                        if (result != null && result.isStatus() && result.getData() != null) {
                            versionCheckPojo = result.getData();

                            if (result.getData().isIsUpgrade()) {    //有新版本就要提示更新，否则继续执行
                                update_tag = "yes";
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getLoadingDialog() != null)
                                            getLoadingDialog().setCanAutoClose(true).close();    //这种为空，可立即关闭

                                        showAppUpdateDialog();   //展示更新的版本dialog
                                    }
                                });

                                return Observable.empty();    //发送空数据，表示需要更新，因为提示需要在runOnUiThread线程中执行，否则会报错
                            } else {
                                update_tag = "no";

                                Map<String, String> login_map = new HashMap<>();
                                // The phone login body carries type "message", the phone number
                                // and the code, matching the TYPE value sent when the code was
                                // requested.
                                login_map.put("type", "message");
                                login_map.put("phone", toValidString(et_usertel.getText().toString()));
                                login_map.put("vcode", toValidString(et_vercode.getText().toString()));

                                // The push id is resolved the same way as in the account paths.
                                String regid = BL_SpUtil.getString(GalnovexLoginActivity.this, "cn.jpush.android.REGISTRATION_ID");
                                if (isValidString(regid)) {
                                    login_map.put("regId", regid);
                                } else {
                                    String registration_id = JPushInterface.getRegistrationID(GalnovexLoginActivity.this);
                                    BL_SpUtil.putString(GalnovexLoginActivity.this, "cn.jpush.android.REGISTRATION_ID", registration_id);
                                    login_map.put("regId", registration_id);
                                }

                                // Returns a full Response for the same reason as in the account
                                // path: the cookies come from the headers.
                                return NetRetrofit.getInstance(GalnovexLoginActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                                        .loginByTel(NetUtil.mapToJsonBody(login_map));
                            }
                        } else {
                            update_tag = "continue";

                            return Observable.error(new Throwable(getResString(GalnovexLoginActivity.this, R.string.yy_bmp_error_check_version)));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<YyLoginPojo>>() {
                               // The phone login response goes through the same handleLoginResult
                               // rules as the account login.
                               @Override
                               public void accept(Response<YyLoginPojo> response) throws Exception {
                                   if (handleLoginResult(response)) {
                                       stepTwoStarted[0] = true;
                                       doActionLoginInitInfo(response.body());    //已经拿到登录的cookie信息，处理获取服务信息接口
                                   } else {
                                       if (getLoadingDialog() != null)
                                           getLoadingDialog().setCanAutoClose(true).close();   //关闭
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) throws Exception {
                                   if (getLoadingDialog() != null)
                                       getLoadingDialog().setCanAutoClose(true).close();

                                   YY_AppUtil.clearSpInfo(GalnovexLoginActivity.this);  //清除sp中的登录信息
                                   if (e != null && isValidString(e.getMessage())) {
                                       showTipsDialog(e.getMessage());
                                   } else {
                                       showTipsDialog(R.string.yy_bmp_error_login);
                                   }
                               }
                           }, new Action() {
                               @Override
                               public void run() throws Exception {
                                   if (getLoadingDialog() != null && !stepTwoStarted[0])
                                       getLoadingDialog().setCanAutoClose(true).close();
                               }
                           }
                );
    }

    //直接电话登录初始化接口和相关联的接口  手机号+验证码
    private void doActionLoginByTel() {
        // Direct phone login used when update_tag is "no". It builds the same map as the
        // version-check variant, but on the main thread before subscribing.
        final boolean[] stepTwoStarted = {false};
        if (getLoadingDialog() != null)
            getLoadingDialog().setCanAutoClose(false).show();

        //手机号和验证码登陆
        Map<String, String> login_map = new HashMap<>();
        login_map.put("type", "message");
        login_map.put("phone", toValidString(et_usertel.getText().toString()));
        login_map.put("vcode", toValidString(et_vercode.getText().toString()));

        String regid = BL_SpUtil.getString(GalnovexLoginActivity.this, "cn.jpush.android.REGISTRATION_ID");
        if (isValidString(regid)) {
            login_map.put("regId", regid);
        } else {
            String registration_id = JPushInterface.getRegistrationID(GalnovexLoginActivity.this);
            login_map.put("regId", registration_id);
            BL_SpUtil.putString(GalnovexLoginActivity.this, "cn.jpush.android.REGISTRATION_ID", registration_id);
        }

        // The callbacks match the other login paths. The result is stored by handleLoginResult,
        // then the init chain takes over.
        NetRetrofit.getInstance(GalnovexLoginActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                .loginByTel(NetUtil.mapToJsonBody(login_map))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<YyLoginPojo>>() {
                               @Override
                               public void accept(Response<YyLoginPojo> response) throws Exception {
                                   if (handleLoginResult(response)) {
                                       stepTwoStarted[0] = true;
                                       doActionLoginInitInfo(response.body());    //已经拿到登录的cookie信息，处理获取服务信息接口
                                   } else {
                                       if (getLoadingDialog() != null)
                                           getLoadingDialog().setCanAutoClose(true).close();   //关闭
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) throws Exception {
                                   if (getLoadingDialog() != null)
                                       getLoadingDialog().setCanAutoClose(true).close();

                                   YY_AppUtil.clearSpInfo(GalnovexLoginActivity.this);  //清除sp中的登录信息
                                   if (e != null && isValidString(e.getMessage())) {
                                       showTipsDialog(e.getMessage());
                                   } else {
                                       showTipsDialog(R.string.yy_bmp_error_login);
                                   }
                               }
                           }, new Action() {
                               @Override
                               public void run() throws Exception {
                                   if (getLoadingDialog() != null && !stepTwoStarted[0])
                                       getLoadingDialog().setCanAutoClose(true).close();
                               }
                           }
                );
    }

    //版本检测、jwt有效性检测及相关联的接口   JWT免登陆
    private void doActionLoginWithVersionCheckJwt() {
        // Auto-login with the stored cookie after a version check. checkJwt returns a wrapped
        // result instead of a raw Response, so handleLoginResult is not used, and the stored
        // cookie string is left as it is.
        final boolean[] stepTwoStarted = {false};
        if (getLoadingDialog() != null)
            getLoadingDialog().setCanAutoClose(false).show();

        NetRetrofit.getInstance(GalnovexLoginActivity.this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .checkNewVersion("android", "" + AppUtil.getVersionCode(GalnovexLoginActivity.this), AppUtil.getVersionName(GalnovexLoginActivity.this), true)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<NormalPojoResult<YyVersionCheckPojo>, ObservableSource<NormalPojoResult<YyLoginPojo>>>() {
                    @Override
                    public ObservableSource<NormalPojoResult<YyLoginPojo>> apply(NormalPojoResult<YyVersionCheckPojo> result) throws Exception {
                        if (result != null && result.isStatus() && result.getData() != null) {
                            // Version handling matches the credential paths, so a needed upgrade
                            // also blocks this automatic login.
                            versionCheckPojo = result.getData();

                            if (result.getData().isIsUpgrade()) {   //有最新版本，提示更新
                                update_tag = "yes";
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getLoadingDialog() != null)
                                            getLoadingDialog().setCanAutoClose(true).close();    //这种为空，可立即关闭

                                        showAppUpdateDialog();   //展示更新的版本dialog
                                    }
                                });

                                return Observable.empty();    //发送空数据，表示需要更新，因为提示需要在runOnUiThread线程中执行，否则会报错
                            } else {
                                update_tag = "no";

                                // No upgrade: the stored "cookie" string is sent to the token
                                // check as it is.
                                return NetRetrofit.getInstance(GalnovexLoginActivity.this).getRetrofit()
                                        .create(GalnoVexNetApi.class)
                                        .checkJwt(BL_SpUtil.getString(GalnovexLoginActivity.this, "cookie"));
                            }
                        } else {
                            update_tag = "continue";

                            return Observable.error(new Throwable(getResString(GalnovexLoginActivity.this, R.string.yy_bmp_error_check_version)));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyLoginPojo>>() {
                               @Override
                               public void accept(NormalPojoResult<YyLoginPojo> result) throws Exception {
                                   // A valid token answers with status true and the user data.
                                   // Only the three ids are refreshed in preferences before the
                                   // init chain runs with that data.
                                   if (result != null && result.isStatus() && result.getData() != null) {
                                       BL_SpUtil.putString(GalnovexLoginActivity.this, "employee_no", BL_StringUtil.toValidString(result.getData().getEMPLOYEE_NO()));
                                       BL_SpUtil.putString(GalnovexLoginActivity.this, "user_code", BL_StringUtil.toValidString(result.getData().getUserCode()));
                                       BL_SpUtil.putString(GalnovexLoginActivity.this, "user_id", BL_StringUtil.toValidString(result.getData().getUserId()));

                                       stepTwoStarted[0] = true;
                                       doActionLoginInitInfo(result.getData());    //已经拿到登录的cookie信息，处理获取服务信息接口
                                   } else {
                                       // A rejected token closes the dialog and shows the server
                                       // message or the generic login error. The stored
                                       // preferences are cleared only in the error callback, not
                                       // on this branch.
                                       if (result != null && BL_StringUtil.isValidString(result.getMsg())) {
                                           if (getLoadingDialog() != null)
                                               getLoadingDialog().setCanAutoClose(true).close();

                                           showTipsDialog(result.getMsg());
                                       } else {
                                           if (getLoadingDialog() != null)
                                               getLoadingDialog().setCanAutoClose(true).close();

                                           showTipsDialog(R.string.yy_bmp_error_login);
                                       }
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               // Transport failures and version-check failures clear the stored
                               // login data, the same way the credential paths do.
                               @Override
                               public void accept(Throwable e) throws Exception {
                                   if (getLoadingDialog() != null)
                                       getLoadingDialog().setCanAutoClose(true).close();

                                   YY_AppUtil.clearSpInfo(GalnovexLoginActivity.this);  //清除sp中的登录信息
                                   if (e != null && isValidString(e.getMessage())) {
                                       showTipsDialog(e.getMessage());
                                   } else {
                                       showTipsDialog(R.string.yy_bmp_error_login);
                                   }
                               }
                           }, new Action() {
                               // The same stepTwoStarted guard keeps the init chain's dialog open.
                               @Override
                               public void run() throws Exception {
                                   if (getLoadingDialog() != null && !stepTwoStarted[0])
                                       getLoadingDialog().setCanAutoClose(true).close();
                               }
                           }
                );
    }

    //jwt有效性检测及相关联的接口   JWT免登陆
    private void doActionLoginCheckJwt() {
        // Token check without a version check, used from onCreate when update_tag is "no". Its
        // success and failure handling matches doActionLoginWithVersionCheckJwt.
        final boolean[] stepTwoStarted = {false};
        if (getLoadingDialog() != null)
            getLoadingDialog().setCanAutoClose(false).show();

        // Sends the stored "cookie" string as built by handleLoginResult, for example
        // "JSESSIONID=abc;jwt=xyz".
        NetRetrofit.getInstance(GalnovexLoginActivity.this).getRetrofit()
                .create(GalnoVexNetApi.class)
                .checkJwt(BL_SpUtil.getString(GalnovexLoginActivity.this, "cookie"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult<YyLoginPojo>>() {
                               @Override
                               public void accept(NormalPojoResult<YyLoginPojo> result) throws Exception {
                                   // Ids are refreshed from the token response before control
                                   // passes to doActionLoginInitInfo.
                                   if (result != null && result.isStatus() && result.getData() != null) {
                                       BL_SpUtil.putString(GalnovexLoginActivity.this, "employee_no", BL_StringUtil.toValidString(result.getData().getEMPLOYEE_NO()));
                                       BL_SpUtil.putString(GalnovexLoginActivity.this, "user_code", BL_StringUtil.toValidString(result.getData().getUserCode()));
                                       BL_SpUtil.putString(GalnovexLoginActivity.this, "user_id", BL_StringUtil.toValidString(result.getData().getUserId()));

                                       stepTwoStarted[0] = true;
                                       doActionLoginInitInfo(result.getData());    //已经拿到登录的cookie信息，处理获取服务信息接口
                                   } else {
                                       if (result != null && BL_StringUtil.isValidString(result.getMsg())) {
                                           if (getLoadingDialog() != null)
                                               getLoadingDialog().setCanAutoClose(true).close();

                                           showTipsDialog(result.getMsg());
                                       } else {
                                           if (getLoadingDialog() != null)
                                               getLoadingDialog().setCanAutoClose(true).close();

                                           showTipsDialog(R.string.yy_bmp_error_login);
                                       }
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               // Any failure closes the dialog, clears the login data held in
                               // preferences and shows a tip.
                               @Override
                               public void accept(Throwable e) throws Exception {
                                   if (getLoadingDialog() != null)
                                       getLoadingDialog().setCanAutoClose(true).close();

                                   YY_AppUtil.clearSpInfo(GalnovexLoginActivity.this);  //清除sp中的登录信息
                                   if (e != null && isValidString(e.getMessage())) {
                                       showTipsDialog(e.getMessage());
                                   } else {
                                       showTipsDialog(R.string.yy_bmp_error_login);
                                   }
                               }
                           }, new Action() {
                               @Override
                               public void run() throws Exception {
                                   if (getLoadingDialog() != null && !stepTwoStarted[0])
                                       getLoadingDialog().setCanAutoClose(true).close();
                               }
                           }
                );
    }

    //处理登录返回结果的公共操作部分
    private boolean handleLoginResult(Response<YyLoginPojo> response) {
        // Stores the session from a credential login response and returns whether the login
        // succeeded. Each failure path has already shown its own tip, so callers only need to
        // close the dialog.
        if (response == null) {
            showTipsDialog(R.string.yy_bmp_error_login);
            return false;
        }

        // Any 2xx status counts as success; the body's own fields are not checked for an error
        // flag here.
        if (response.isSuccessful()) {  //响应码为2xx时
            String cookie_value = "";
            String cookie = "";
            String jwt_value = "";
            String jwt = "";

            // Each Set-Cookie header is cut at its first ';' to drop attributes, then the name
            // prefix is removed. "JSESSIONID=" is 11 characters and "jwt=" is 4. For example,
            // "JSESSIONID=AB12; Path=/; HttpOnly" gives cookie_value "AB12". If a name appears
            // more than once, the last header wins.
            List<String> cookies = response.headers().values("Set-Cookie");   //解析出其中的cookie信息
            for (String c : cookies) {
                if (c.startsWith("JSESSIONID=")) {
                    cookie = c.split(";")[0];
                    cookie_value = cookie.substring(11, cookie.length());
                } else if (c.startsWith("jwt=")) {
                    jwt = c.split(";")[0];
                    jwt_value = jwt.substring(4, jwt.length());
                }
            }

            // The header sent by later requests is always rebuilt in this form. A missing value
            // stays empty: with only "jwt=xyz" received, the result is "JSESSIONID=;jwt=xyz".
            cookie = "JSESSIONID=" + cookie_value + ";" + "jwt=" + jwt_value;

            // The JWT is also stored on its own, next to the combined cookie that the init chain
            // passes to every request.
            BL_SpUtil.putString(GalnovexLoginActivity.this, "jwt", jwt_value);
            BL_SpUtil.putString(GalnovexLoginActivity.this, "cookie", cookie);

            // The employee number, user code and user id from the body are stored as strings,
            // written through toValidString.
            BL_SpUtil.putString(GalnovexLoginActivity.this, "employee_no", BL_StringUtil.toValidString(response.body().getEMPLOYEE_NO()));
            BL_SpUtil.putString(GalnovexLoginActivity.this, "user_code", BL_StringUtil.toValidString(response.body().getUserCode()));
            BL_SpUtil.putString(GalnovexLoginActivity.this, "user_id", BL_StringUtil.toValidString(response.body().getUserId()));

            return true;
        } else {
            // Non-2xx responses: the error body is parsed as JSON. '{"errorMsg":"locked"}' shows
            // "locked", and '{"code":1}' shows the whole text. A body that is not JSON, or any
            // read failure, lands in the catch and shows the generic login error.
            try {
                String error_data = response.errorBody().string();
                JSONObject jsonObject = new JSONObject(error_data);
                if (jsonObject.has("errorMsg")) {
                    showTipsDialog(BL_StringUtil.toValidString(jsonObject.getString("errorMsg")));
                } else {
                    showTipsDialog(BL_StringUtil.toValidString(error_data));
                }
            } catch (Exception e) {
                showTipsDialog(R.string.yy_bmp_error_login);
            }

            return false;
        }
    }

    //已经拿到登录的cookie信息，处理获取服务信息接口
    private void doActionLoginInitInfo(final YyLoginPojo loginbean) {
        // Runs the after-login chain: init data, then user details, basic parameters and roles,
        // each request using the stored cookie. It finally routes by how many roles SQLite holds.
        // A null login bean only closes the dialog.
        if (loginbean == null) {
            if (getLoadingDialog() != null)
                getLoadingDialog().setCanAutoClose(true).close();

            return;
        }

        // The dialog is pinned open again, so it stays visible from the login callback through the
        // whole chain.
        if (getLoadingDialog() != null)
            getLoadingDialog().setCanAutoClose(false).show();    //判断是否显示loadingdialog

        Map<String, String> initMap = new HashMap<>();    //获取登录后的服务信息接口
        // The init request echoes five fields of the login bean.
        initMap.put("EMPLOYEE_NO", BL_StringUtil.toValidString(loginbean.getEMPLOYEE_NO()));
        initMap.put("groupCode", BL_StringUtil.toValidString(loginbean.getGroupCode()));
        initMap.put("isfalse", BL_StringUtil.toValidString(loginbean.getIsfalse()));
        initMap.put("userId", BL_StringUtil.toValidString(loginbean.getUserId()));
        initMap.put("userType", BL_StringUtil.toValidString(loginbean.getUserType()));
        // The typed password is added only in account mode. Phone and token logins send no
        // password.
        if(BL_StringUtil.toValidString(login_type).equals(LOGIN_TYPE_ACCOUNT)){
            initMap.put("password", BL_StringUtil.toValidString(et_password.getText().toString()));
        }

        // The first request of the chain. Every flatMap below runs off the main thread, so any
        // view work inside them is posted to the UI thread.
        NetRetrofit.getInstance(GalnovexLoginActivity.this)
                .getRetrofit()
                .create(GalnoVexNetApi.class)
                .loginInitUserData(BL_SpUtil.getString(GalnovexLoginActivity.this, "cookie"), initMap)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<YyLoginInitPojo, Observable<YyUserDetailsBean>>() {
                    @Override
                    public Observable<YyUserDetailsBean> apply(final YyLoginInitPojo bean) {
                        // Checks run in this order: first-login flag, relogin flag,
                        // password-update flag, then the original-password code. The first match
                        // decides the outcome. The first two end the chain as errors carrying the
                        // server tip; an invalid tip makes the error callback fall back to the
                        // generic login error.
                        if (bean != null && bean.isFirst()) {
                            return Observable.error(new Throwable(toValidString(bean.getIsFirstTips())));
                        }
                        if (bean != null && bean.getReLogin()) {
                            return Observable.error(new Throwable(toValidString(bean.getReLoginTips())));
                        }
                        // A password update is required: the dialog is closed, the tip is shown as
                        // a bottom toast when valid, and the retrieve screen opens in "pwd_update"
                        // mode. The empty observable stops the chain without an item, so no
                        // routing happens.
                        if (bean != null && bean.isUpdatePassward()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (getLoadingDialog() != null)
                                        getLoadingDialog().setCanAutoClose(true).close();

                                    if (isValidString(bean.getIsUpdatePasswardTips()))
                                        new BL_ToastBottomTips(GalnovexLoginActivity.this, bean.getIsUpdatePasswardTips()).show();

                                    Intent mine_pwd_modify = new Intent(GalnovexLoginActivity.this, GalnoVexMinePwdRetrieveActivity.class);
                                    mine_pwd_modify.putExtra("pwd_from", "pwd_update");
                                    startActivityForResult(mine_pwd_modify, AppConstant.GOTO_PWD_RETRIEVE);
                                }
                            });

                            return Observable.empty();
                        }

                        // The original-password field is compared with the fixed code in this
                        // line. On a match the retrieve screen opens in "pwd_reset" mode and the
                        // chain stops the same way.
                        if (bean != null && toValidString(bean.getIS_ORIGINAL_PASSWORD()).equals("10041001")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (getLoadingDialog() != null)
                                        getLoadingDialog().setCanAutoClose(true).close();

                                    Intent mine_pwd_modify = new Intent(GalnovexLoginActivity.this, GalnoVexMinePwdRetrieveActivity.class);
                                    mine_pwd_modify.putExtra("pwd_from", "pwd_reset");
                                    startActivityForResult(mine_pwd_modify, AppConstant.GOTO_PWD_RETRIEVE);
                                }
                            });

                            return Observable.empty();
                        }

                        // User details take the same five login-bean fields as the init request,
                        // without the password.
                        Map<String, String> userDetailsMap = new HashMap<>();    //获取用户详细信息接口
                        userDetailsMap.put("EMPLOYEE_NO", BL_StringUtil.toValidString(loginbean.getEMPLOYEE_NO()));
                        userDetailsMap.put("groupCode", BL_StringUtil.toValidString(loginbean.getGroupCode()));
                        userDetailsMap.put("isfalse", BL_StringUtil.toValidString(loginbean.getIsfalse()));
                        userDetailsMap.put("userId", BL_StringUtil.toValidString(loginbean.getUserId()));
                        userDetailsMap.put("userType", BL_StringUtil.toValidString(loginbean.getUserType()));

                        return NetRetrofit.getInstance(GalnovexLoginActivity.this).getRetrofit()
                                .create(GalnoVexNetApi.class)
                                .getUserDetailsData(BL_SpUtil.getString(GalnovexLoginActivity.this, "cookie"), userDetailsMap);
                    }
                })
                .flatMap(new Function<YyUserDetailsBean, ObservableSource<List<YyDictBasicParamPojo>>>() {
                    @Override
                    public ObservableSource<List<YyDictBasicParamPojo>> apply(YyUserDetailsBean bean) throws Exception {
                        // Details are accepted only when the wrapper and its result are both
                        // non-null. Each field goes to preferences through toValidString before
                        // the basic parameters are requested.
                        if (bean != null && bean.getResult() != null) {
                            BL_SpUtil.putString(GalnovexLoginActivity.this, "employee_name", toValidString(bean.getResult().getEMPLOYEE_NAME()));
                            BL_SpUtil.putString(GalnovexLoginActivity.this, "employee_tel", toValidString(bean.getResult().getPHONE()));
                            BL_SpUtil.putString(GalnovexLoginActivity.this, "dealer_no", toValidString(bean.getResult().getDEALER_CODE()));
                            BL_SpUtil.putString(GalnovexLoginActivity.this, "dealer_name", toValidString(bean.getResult().getDEALER_NAME()));
                            BL_SpUtil.putString(GalnovexLoginActivity.this, "dealer_address", toValidString(bean.getResult().getADDRESS()));
                            BL_SpUtil.putString(GalnovexLoginActivity.this, "hot_line", toValidString(bean.getResult().getHOT_LINE()));

                            BL_SpUtil.putString(GalnovexLoginActivity.this, "org_name", toValidString(bean.getResult().getORG_NAME()));
                            BL_SpUtil.putString(GalnovexLoginActivity.this, "file_id", toValidString(bean.getResult().getFILE_ID()));
                            BL_SpUtil.putString(GalnovexLoginActivity.this, "file_upload_info_id", toValidString(bean.getResult().getFILE_UPLOAD_INFO_ID()));

                            return NetRetrofit.getInstance(GalnovexLoginActivity.this)
                                    .getRetrofit()
                                    .create(GalnoVexNetApi.class)
                                    .getBasicParamListInfo(BL_SpUtil.getString(GalnovexLoginActivity.this, "cookie"));
                        } else {
                            // Missing details end the chain with the user-info error message,
                            // which the error callback shows after clearing the stored login data.
                            return Observable.error(new Throwable(getResString(GalnovexLoginActivity.this, R.string.yy_bmp_error_get_userinfo)));
                        }
                    }
                })
                .flatMap(new Function<List<YyDictBasicParamPojo>, ObservableSource<List<YyDictAppRolesPojo>>>() {
                    @Override
                    public ObservableSource<List<YyDictAppRolesPojo>> apply(List<YyDictBasicParamPojo> dictBasicParamPojos) throws Exception {
                        // The basic-parameter table is rebuilt only from a non-empty list. A null
                        // or empty list leaves the existing rows alone, and the chain continues to
                        // the roles request.
                        if (dictBasicParamPojos != null && dictBasicParamPojos.size() != 0) {
                            YY_SqlLiteUtil.resetDictDataBasicParam(GalnovexLoginActivity.this, dictBasicParamPojos);    //更新基础信息数据表
                        }

                        return NetRetrofit.getInstance(GalnovexLoginActivity.this)
                                .getRetrofit()
                                .create(GalnoVexNetApi.class)
                                .empPotenialRoles(BL_SpUtil.getString(GalnovexLoginActivity.this, "cookie"));
                    }
                })
                .flatMap(new Function<List<YyDictAppRolesPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(List<YyDictAppRolesPojo> dictAppRolesPojos) throws Exception {
                        // Only a non-empty role list rewrites the roles table. It emits true; a
                        // null or empty list emits false, which the subscriber treats as a
                        // role-initialisation failure.
                        if (dictAppRolesPojos != null && dictAppRolesPojos.size() != 0) {
                            YY_SqlLiteUtil.resetDictDataAppRoles(GalnovexLoginActivity.this, dictAppRolesPojos);    //更新角色信息数据表

                            return Observable.just(true);
                        } else {
                            return Observable.just(false);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                               // The dialog is closed first. Then, in account mode, the username
                               // is saved and the saved password is blanked, and the role count
                               // decides where to go next.
                               @Override
                               public void accept(Boolean aBoolean) throws Exception {
                                   if (getLoadingDialog() != null)
                                       getLoadingDialog().setCanAutoClose(true).close();

                                   if (aBoolean) {

                                       if (toValidString(login_type).equals(LOGIN_TYPE_ACCOUNT)) {
                                           BL_SpUtil.putString(GalnovexLoginActivity.this, "username", et_username.getText().toString());
                                           BL_SpUtil.putString(GalnovexLoginActivity.this, "password", "");
                                       }

                                       // The count is read from SQLite just after the rewrite
                                       // above. Exactly one role becomes the initial app role
                                       // before main opens, and more than one opens the chooser
                                       // and finishes this screen. A count of zero or less clears
                                       // the login data and shows the role error.
                                       if (YY_SqlLiteUtil.getRolesCountCurrent(GalnovexLoginActivity.this) == 1) {    //只有一种角色,根据权限去判断应该跳转到哪里
                                           String role_current = YY_SqlLiteUtil.getRoleCurrent(GalnovexLoginActivity.this);
                                           YY_AppUtil.changeInitAppRole(GalnovexLoginActivity.this, role_current);

                                           GalnoVexGoToUtil.goMain(GalnovexLoginActivity.this);

                                       } else if (YY_SqlLiteUtil.getRolesCountCurrent(GalnovexLoginActivity.this) > 1) {  //有多种角色，提示为选择页面
                                           Intent intent_roles_choose = new Intent(GalnovexLoginActivity.this, GalnovexRolesChooseActivity.class);
                                           startActivity(intent_roles_choose);
                                           finish();
                                       } else {
                                           YY_AppUtil.clearSpInfo(GalnovexLoginActivity.this);  //清除sp中的登录信息
                                           showTipsDialog(R.string.yy_bmp_error_init_approle);
                                       }
                                   } else {
                                       // The server returned no roles: the stored login data is
                                       // cleared and the role error is shown.
                                       YY_AppUtil.clearSpInfo(GalnovexLoginActivity.this);  //清除sp中的登录信息
                                       showTipsDialog(R.string.yy_bmp_error_init_approle);
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable e) throws Exception {    //为单个接口地异常反馈
                                   if (getLoadingDialog() != null)
                                       getLoadingDialog().setCanAutoClose(true).close();

                                   YY_AppUtil.clearSpInfo(GalnovexLoginActivity.this);  //清除sp中的登录信息
                                   if (e != null && isValidString(e.getMessage())) {
                                       showTipsDialog(e.getMessage());
                                   } else {
                                       showTipsDialog(R.string.yy_bmp_error_login);
                                   }
                               }
                           }, new Action() {    //整个流程完全执行完毕后的做得操作
                               @Override
                               public void run() throws Exception {
                                   // Runs on normal completion and also after the empty
                                   // password-screen branches, so the dialog is closed in both.
                                   if (getLoadingDialog() != null)
                                       getLoadingDialog().setCanAutoClose(true).close();
                               }
                           }
                );
    }

    //发送验证码操作按钮状态
    private void doActionSendVerfi() {
        // Ticks 0 to 58 at one-second intervals, starting at once, and maps each tick n to 59 - n,
        // giving 59 at 0 s down to 1 at 58 s. take(59) completes right after the item 1, so the
        // button is restored about 58 s after the code request.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .take(59)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 59 - aLong;   //倒计时从59到1
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                //先置为倒计时状态
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        vercode_get_click.setBackgroundResource(R.color.bl_bg_gray);
                        vercode_get_click.setEnabled(false);
                        vercode_get_tips.setTextColor(BL_ColorUtil.getResColor(GalnovexLoginActivity.this, R.color.bl_tc_white));
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Saved for onDestroy. While the countdown runs the button is disabled, so
                        // a second countdown cannot replace this handle through a normal tap.
                        vercode_timer_disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Fills the remaining seconds, as text, into the countdown string
                        // resource.
                        vercode_get_tips.setText(String.format(BL_StringUtil.getResString(GalnovexLoginActivity.this, R.string.yy_bmp_login_vercode_send_two), aLong + ""));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors restore the button exactly as completion does, so the button
                        // never stays disabled after the timer stops.
                        vercode_get_click.setBackgroundResource(R.drawable.bl_radius_transparentwhite);
                        vercode_get_click.setEnabled(true);

                        vercode_get_tips.setTextColor(BL_ColorUtil.getResColor(GalnovexLoginActivity.this, R.color.bl_tc_white));
                        vercode_get_tips.setText(R.string.yy_bmp_login_vercode_send);
                    }

                    @Override
                    public void onComplete() {
                        // Completion re-enables the button, restores its background and puts the
                        // original get-code text back.
                        vercode_get_click.setBackgroundResource(R.drawable.bl_radius_transparentwhite);
                        vercode_get_click.setEnabled(true);

                        vercode_get_tips.setTextColor(BL_ColorUtil.getResColor(GalnovexLoginActivity.this, R.color.bl_tc_white));
                        vercode_get_tips.setText(R.string.yy_bmp_login_vercode_send);
                    }
                });
    }

    //展示更新版本提示的弹窗
    private void showAppUpdateDialog() {
        // The dialog is 0.7 of nowwidth wide, truncated to int; for example, 1080 gives 756. It
        // shows the version description from the latest version-check data.
        DialogAppUpdate appUpdateDialog = new DialogAppUpdate(GalnovexLoginActivity.this, (int) (nowwidth * 0.7),
                WindowManager.LayoutParams.WRAP_CONTENT, toValidString(versionCheckPojo.getVersionDesc()), new DialogAppUpdate.ItemClickListener() {
            @Override
            public void itemOnClick(int positon, String value) {
                // Confirm opens the upgrade URL with a view intent, and exit ends the process. Any
                // other position does nothing.
                if (positon == DialogAppUpdate.DIALOG_APPUPDATE_SURE) {    //更新
                    Uri uri = Uri.parse(toValidString(versionCheckPojo.getUpgradeUrl()));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if (positon == DialogAppUpdate.DIALOG_APPUPDATE_EXIT) {    //不更新则退出
                    System.exit(0);
                }
            }
        });
        appUpdateDialog.show();
    }

    //密码登陆和手机验证码登陆的转换
    private void loginTypeChange() {
        // Shows exactly one input area. Phone mode shows the phone area; any other value of
        // login_type shows the account area.
        if (login_type.equals(LOGIN_TYPE_PHONE)) {
            account_login_area.setVisibility(View.GONE);
            phone_login_area.setVisibility(View.VISIBLE);
        } else {
            account_login_area.setVisibility(View.VISIBLE);
            phone_login_area.setVisibility(View.GONE);
        }
    }
}
