/*
 * Lets a user set a new account password by proving control of a mobile number with a verification
 * code. The "pwd_from" extra only picks the page title; the fields and requests are the same for
 * every value. Tapping the code button validates the phone number and asks the server for a code.
 * On success it starts a 59-second countdown that keeps the button disabled, and the countdown
 * subscription is held in a field so onDestroy can stop it. Tapping submit validates both password
 * fields and posts mobile, code and passwords; on success it clears stored login data and sends
 * the user to the login screen.
 */
package com.galnovex.baojun.business.business_main.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.util.BL_ColorUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetApi;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.GalnovexLoginActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * TYPE
 * 1.重设密码 pwd_reset
 * 2.找回密码 pwd_forget
 * 3.修改密码 pwd_update
 */
public class GalnoVexMinePwdRetrieveActivity extends BL_BaseActivity implements View.OnClickListener {
    private TextView tv_center_title;
    private RelativeLayout left_back;

    private EditText account_input;
    private EditText verification_code_input;
    private TextView verification_code_get;
    private EditText new_pwd_input;
    private EditText confirm_pwd_input;
    private TextView btn_submit;

    /**
     * Source of the page title, set from the "pwd_from" extra; it keeps its empty default when the
     * extra is missing, which leads to the change-password title.
     */
    private String page_from = "";

    /**
     * Handle of the running countdown, assigned in the countdown observer's onSubscribe; null
     * until a code request has succeeded.
     */
    private Disposable countdownDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_mine_pwd_retrieve);
        // The extra is passed through toValidString before being stored, and it is read before the
        // title is chosen below.
        if (getIntent() != null && getIntent().hasExtra("pwd_from")) {
            page_from = BL_StringUtil.toValidString(getIntent().getStringExtra("pwd_from"));
        }
        initView();
        initListener();
        // The back control is made visible and wired here rather than in initListener; onClick
        // handles it by finishing the activity.
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        // Both "pwd_update" and any unrecognized or missing value get the change-password title;
        // only "pwd_reset" and "pwd_forget" get their own titles.
        if (page_from.equals("pwd_reset")) {
            tv_center_title.setText(R.string.yy_bmp_mine_pwd_reset_title);
        } else if (page_from.equals("pwd_forget")) {
            tv_center_title.setText(R.string.yy_bmp_mine_pwd_retrieve_title);
        } else if (page_from.equals("pwd_update")) {
            tv_center_title.setText(R.string.yy_bmp_mine_pwd_change_title);
        } else {
            tv_center_title.setText(R.string.yy_bmp_mine_pwd_change_title);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the once-per-second ticks, so onNext no longer writes to the code button
        // after the activity is gone. The null check covers a screen that is closed before any
        // code was requested.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);

        account_input = (EditText) findViewById(R.id.yy_bmp_mine_ampr_account_input);
        verification_code_input = (EditText) findViewById(R.id.yy_bmp_mine_ampr_verification_code_input);
        verification_code_get = (TextView) findViewById(R.id.yy_bmp_mine_ampr_verification_code_get);
        new_pwd_input = (EditText) findViewById(R.id.yy_bmp_mine_ampr_new_pwd_input);
        confirm_pwd_input = (EditText) findViewById(R.id.yy_bmp_mine_ampr_conform_pwd_input);
        btn_submit = (TextView) findViewById(R.id.yy_bmp_mine_ampr_submit);
    }

    private void initListener() {
        verification_code_get.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves the back area, the code button and the submit button, told apart by
        // view id; taps on any other view do nothing here.
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            this.finish();
        } else if (v.getId() == R.id.yy_bmp_mine_ampr_verification_code_get) {
            // The emptiness check runs first, so an empty field gets the "no account" tip instead
            // of the "wrong account" tip; no request is sent unless both checks pass.
            if (!BL_StringUtil.isValidString(account_input.getText().toString())) {
                showTipsDialog(R.string.yy_bmp_mine_error_null_account);
                return;
            }
            if (!BL_StringUtil.isMobilePhone(account_input.getText().toString())) {
                showTipsDialog(R.string.yy_bmp_mine_error_wrong_account);
                return;
            }
            doActionGetVerification();
        } else if (v.getId() == R.id.yy_bmp_mine_ampr_submit) {
            // Checks stop at the first failure and show a single tip, in this order: new password
            // present, new password well formed, confirmation present, confirmation well formed,
            // then both equal. Two inputs that each pass the format check but differ by one
            // character reach the last step and get the mismatch tip.
            if (!BL_StringUtil.isValidString(new_pwd_input.getText().toString())) {
                showTipsDialog(R.string.yy_bmp_mine_error_null_newpwd);
                return;
            }
            if (!BL_StringUtil.isValidPassWord(new_pwd_input.getText().toString())) {
                showTipsDialog(R.string.yy_bmp_mine_error_wrong_pwd);
                return;
            }
            if (!BL_StringUtil.isValidString(confirm_pwd_input.getText().toString())) {
                showTipsDialog(R.string.yy_bmp_mine_error_null_confirmpwd);
                return;
            }
            if (!BL_StringUtil.isValidPassWord(confirm_pwd_input.getText().toString())) {
                showTipsDialog(R.string.yy_bmp_mine_error_wrong_pwd);
                return;
            }
            if (!confirm_pwd_input.getText().toString().equals(new_pwd_input.getText().toString())) {
                showTipsDialog(R.string.yy_bmp_mine_error_diff_pwd);
                return;
            }
            doActionUpdatePassword();
        }
    }

    /**
     * 发送获取验证码请求
     */
    private void doActionGetVerification() {
        // The loading dialog opened here is closed in both the success and the error callback. The
        // request carries only the phone number, under the key "MOBILE".
        showLoadingDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put("MOBILE", BL_StringUtil.toValidString(account_input.getText().toString()));
        // The network call runs on a new thread and results come back on the main thread, so the
        // callbacks can update dialogs and views directly.
        NetRetrofit.getInstance(this).getRetrofit().create(GalnoVexNetApi.class).getVerCode(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult normalPojoResult) throws Exception {
                        closeLoadingDialog();
                        // A response with a true status starts the countdown even if it has no
                        // message. Otherwise the server message is shown when present, falling
                        // back to a generic load-error string.
                        if (normalPojoResult != null && normalPojoResult.isStatus()) {
                            if (BL_StringUtil.isValidString(normalPojoResult.getMsg())) {
                                showTipsDialog(normalPojoResult.getMsg());
                            }
                            // The countdown begins only after the server accepts the request, so a
                            // failed request leaves the button enabled for another try.
                            doActionSendVerfi();
                        } else if (normalPojoResult != null && BL_StringUtil.isValidString(normalPojoResult.getMsg())) {
                            showTipsDialog(normalPojoResult.getMsg());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        closeLoadingDialog();
                        // Errors without a usable message fall back to the same generic load-error
                        // string as an empty response.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_getdata);
                        }
                    }
                });
    }

    /**
     * 发送获取倒计时
     */
    public void doActionSendVerfi() {
        // interval(0, 1s) fires at once and then every second, and take(59) keeps the first 59
        // ticks, numbered 0 to 58. The map below turns them into remaining seconds: tick 0 shows
        // 59 and tick 58 shows 1. About 58 seconds after the start the stream completes, and
        // onComplete restores the button.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .take(59)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // Counts down from 59; because of take(59) the shown value never reaches
                        // 0.
                        return 59 - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs when the chain is subscribed, before the first tick arrives, so the
                        // button is grayed and disabled at once and no second code request can
                        // start while the countdown runs.
                        verification_code_get.setBackgroundColor(BL_ColorUtil.getResColor(GalnoVexMinePwdRetrieveActivity.this, R.color.bl_bg_gray));
                        verification_code_get.setTextColor(BL_ColorUtil.getResColor(GalnoVexMinePwdRetrieveActivity.this, R.color.bl_tc_white));
                        verification_code_get.setEnabled(false);
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps the disposable so onDestroy can cancel the countdown; each new
                        // countdown overwrites the field.
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The string resource is used as a format pattern and receives the
                        // remaining seconds as text.
                        verification_code_get.setText(String.format(BL_StringUtil.getResString(GalnoVexMinePwdRetrieveActivity.this, R.string.yy_bmp_mine_pwd_get_verification_code_two), aLong + ""));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the button returns to the same blue, enabled state as on
                        // completion, so the user can ask for a code again.
                        verification_code_get.setBackgroundColor(BL_ColorUtil.getResColor(GalnoVexMinePwdRetrieveActivity.this, R.color.bl_bg_blue));
                        verification_code_get.setTextColor(BL_ColorUtil.getResColor(GalnoVexMinePwdRetrieveActivity.this, R.color.bl_tc_white));
                        verification_code_get.setText(R.string.yy_bmp_mine_pwd_get_verification_code);
                        verification_code_get.setEnabled(true);
                    }

                    @Override
                    public void onComplete() {
                        // Normal end after the last tick: restores the blue background, the
                        // original label and the enabled state that doOnSubscribe changed.
                        verification_code_get.setBackgroundColor(BL_ColorUtil.getResColor(GalnoVexMinePwdRetrieveActivity.this, R.color.bl_bg_blue));
                        verification_code_get.setTextColor(BL_ColorUtil.getResColor(GalnoVexMinePwdRetrieveActivity.this, R.color.bl_tc_white));
                        verification_code_get.setText(R.string.yy_bmp_mine_pwd_get_verification_code);
                        verification_code_get.setEnabled(true);
                    }
                });
    }

    private void doActionUpdatePassword() {
        // The dialog is set not to close on its own while the request runs, and each callback
        // below switches auto-close back on before closing it.
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }
        Map<String, String> paraMap = new HashMap<String, String>();
        // Every value is trimmed and passed through toValidString, and both the new password and
        // its confirmation are sent.
        paraMap.put("MOBILE", BL_StringUtil.toValidString(account_input.getText().toString().trim()));
        paraMap.put("CODE", BL_StringUtil.toValidString(verification_code_input.getText().toString().trim()));
        paraMap.put("NEWPASSWORD", BL_StringUtil.toValidString(new_pwd_input.getText().toString().trim()));
        paraMap.put("CHECKPASSWORD", BL_StringUtil.toValidString(confirm_pwd_input.getText().toString().trim()));
        // This request sends a JSON body through NetApi. The code request above passes a plain map
        // through GalnoVexNetApi.
        NetRetrofit.getInstance(this).getRetrofit().create(NetApi.class).updateForgetPassword(NetUtil.mapToJsonBody(paraMap))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult normalPojoResult) throws Exception {
                        // The success and error callbacks close the dialog themselves, and the
                        // completion action closes it again; each access to getLoadingDialog is
                        // null-checked.
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        if (normalPojoResult != null && normalPojoResult.isStatus()) {
                            if (BL_StringUtil.isValidString(normalPojoResult.getMsg())) {
                                new BL_ToastBottomTips(GalnoVexMinePwdRetrieveActivity.this, normalPojoResult.getMsg()).show();
                            } else {
                                new BL_ToastBottomTips(GalnoVexMinePwdRetrieveActivity.this, R.string.bl_succ_savedata).show();
                            }
                            // After a successful change the stored session data is cleared and the
                            // login screen is opened. Finishing this activity means pressing back
                            // on the login screen does not return here.
                            YY_AppUtil.clearSpInfo(GalnoVexMinePwdRetrieveActivity.this);
                            Intent intent = new Intent(GalnoVexMinePwdRetrieveActivity.this, GalnovexLoginActivity.class);
                            startActivity(intent);
                            GalnoVexMinePwdRetrieveActivity.this.finish();
                        } else if (normalPojoResult != null && BL_StringUtil.isValidString(normalPojoResult.getMsg())) {
                            showTipsDialog(normalPojoResult.getMsg());
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Releases the dialog the same way as on success, then shows the error
                        // message or a generic save-error string.
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after the single response has been handled and closes the dialog
                        // again through the same guarded call.
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                });
    }
}
