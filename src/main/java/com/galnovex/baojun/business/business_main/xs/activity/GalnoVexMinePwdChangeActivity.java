/*
 * Lets the signed-in user change their password. onCreate fills the account and name labels from
 * values saved through BL_SpUtil. Tapping submit runs a chain of local checks, and if all pass,
 * doActionEditPassword posts the old, new and confirmed passwords with the stored user code. On
 * success the stored info is cleared and the login screen opens, so the user signs in again with
 * the new password. The request's Disposable is kept in a field so onDestroy can cancel it.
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
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.network.NetApi;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.network.NetUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.business_main.GalnovexLoginActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 修改密码
 */
public class GalnoVexMinePwdChangeActivity extends BL_BaseActivity implements View.OnClickListener {
    private TextView tv_center_title;
    private RelativeLayout left_back;

    private TextView account;
    private TextView name;
    private EditText old_pwd_input;
    private EditText new_pwd_input;
    private EditText confirm_pwd_input;

    private TextView btn_submit;

    /**
     * Holds the pending password request so onDestroy can dispose it and stop its callbacks from
     * touching a finished activity.
     */
    private Disposable editPwdDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galnovex_activity_mine_pwd_change);

        initView();
        initListener();

        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(this);
        tv_center_title.setText(getResources().getString(R.string.yy_bmp_mine_pwd_change_title));
        // Read-only labels filled from the values saved under "username" and "employee_name";
        // nothing here reloads them from the server.
        account.setText(BL_SpUtil.getString(this, "username"));
        name.setText(BL_SpUtil.getString(this, "employee_name"));
    }

    private void initView() {
        tv_center_title = (TextView) findViewById(R.id.bl_iha_center_title);
        left_back = (RelativeLayout) findViewById(R.id.bl_iha_left_back_layout);

        account = (TextView) findViewById(R.id.yy_bmp_mine_amcp_account);
        name = (TextView) findViewById(R.id.yy_bmp_mine_amcp_name);
        old_pwd_input = (EditText) findViewById(R.id.yy_bmp_mine_amcp_old_pwd_input);
        new_pwd_input = (EditText) findViewById(R.id.yy_bmp_mine_amcp_new_pwd_input);
        confirm_pwd_input = (EditText) findViewById(R.id.yy_bmp_mine_amcp_conform_pwd_input);

        btn_submit = (TextView) findViewById(R.id.yy_bmp_mine_amcp_submit);
    }

    private void initListener() {
        // Only submit is wired here; the back button gets its listener in onCreate.
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bl_iha_left_back_layout) {
            finish();
        } else if (v.getId() == R.id.yy_bmp_mine_amcp_submit) {
            // Checks run in this order and stop at the first failure, each with its own tip: old
            // password present, new password present and passing isValidPassWord, confirmation
            // present and valid, then both equal.
            if (!BL_StringUtil.isValidString(old_pwd_input.getText().toString())) {
                showTipsDialog(R.string.yy_bmp_mine_error_null_oldpwd);
                return;
            }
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
            // Equality is compared on the untrimmed text, while the request below sends trimmed
            // values.
            if (!confirm_pwd_input.getText().toString().equals(new_pwd_input.getText().toString())) {
                showTipsDialog(R.string.yy_bmp_mine_error_diff_pwd);
                return;
            }
            doActionEditPassword();
        }
    }

    /**
     * 修改密码
     */
    private void doActionEditPassword() {
        if (getLoadingDialog() != null) {
            getLoadingDialog().setCanAutoClose(false).show();
        }
        HashMap<String, String> map = new HashMap<>();
        // userCode and employeeName come from stored values rather than the form. The stored
        // cookie goes with the call as its first argument.
        map.put("userCode", BL_SpUtil.getString(this, "user_code"));
        map.put("password", BL_StringUtil.toValidString(old_pwd_input.getText().toString().trim()));
        map.put("newPassword", BL_StringUtil.toValidString(new_pwd_input.getText().toString().trim()));
        map.put("confirmPassword", BL_StringUtil.toValidString(confirm_pwd_input.getText().toString().trim()));
        map.put("employeeName", BL_SpUtil.getString(this, "employee_name"));
        // The subscription is kept so onDestroy can cancel it while the request is still running.
        editPwdDisposable = NetRetrofit.getInstance(this)
                .getRetrofit()
                .create(NetApi.class)
                .editpassword(BL_SpUtil.getString(this, "cookie"), NetUtil.mapToJsonBody(map))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalPojoResult>() {
                    @Override
                    public void accept(NormalPojoResult normalPojoResult) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        if (normalPojoResult != null && normalPojoResult.isStatus()) {
                            if (BL_StringUtil.isValidString(normalPojoResult.getMsg())) {
                                new BL_ToastBottomTips(GalnoVexMinePwdChangeActivity.this
                                        , normalPojoResult.getMsg()).show();
                            } else {
                                new BL_ToastBottomTips(GalnoVexMinePwdChangeActivity.this
                                        , R.string.bl_succ_savedata).show();
                            }
                            // Stored info is cleared before the login screen opens, which drops
                            // the old session. finish then removes this screen so back does not
                            // return to it.
                            YY_AppUtil.clearSpInfo(GalnoVexMinePwdChangeActivity.this);
                            Intent intent = new Intent(GalnoVexMinePwdChangeActivity.this, GalnovexLoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            // On rejection the screen stays open with the fields filled. It shows
                            // the server message, or a generic error when the message is missing.
                            if (normalPojoResult != null && BL_StringUtil
                                    .isValidString(normalPojoResult.getMsg())) {
                                showTipsDialog(normalPojoResult.getMsg());
                            } else {
                                showTipsDialog(R.string.bl_error_savedata);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                        // Transport or parsing errors show their own message when non-empty,
                        // otherwise the generic save error.
                        if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                            showTipsDialog(throwable.getMessage());
                        } else {
                            showTipsDialog(R.string.bl_error_savedata);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion also closes the dialog, so it is released on every terminal
                        // path.
                        if (getLoadingDialog() != null) {
                            getLoadingDialog().setCanAutoClose(true).close();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy cancels a request still in flight. Subscriptions that
        // are already disposed, or never started, are skipped.
        if (editPwdDisposable != null && !editPwdDisposable.isDisposed()) {
            editPwdDisposable.dispose();
        }
        super.onDestroy();
    }
}
