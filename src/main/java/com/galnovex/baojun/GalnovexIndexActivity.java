/*
 * Splash screen that plays a one-shot GIF while a chain of network calls runs, then routes the
 * user after a fixed delay. doAction chains a version check, token check, login initialisation,
 * user details, basic parameters and role list, saving results to shared preferences and SQLite
 * and setting update_tag, jwt_tag and login_manual along the way. Three seconds after the first
 * onResume, the main-thread Handler reads those three fields plus the stored role count to open
 * the main screen, the role chooser or the login screen, and finishes this activity. onDestroy
 * disposes the chain and drops the pending message.
 */
package com.galnovex.baojun;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.extend.BL_BaseActivity;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.glide.GlideUtil;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.AppUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.project.baselibrary.util.GlobalPopUpWindowDialog;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyDictAppRolesPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictBasicParamPojo;
import com.galnovex.baojun.appbasis.network.bean.YyLoginInitPojo;
import com.galnovex.baojun.appbasis.network.bean.YyLoginPojo;
import com.galnovex.baojun.appbasis.network.bean.YyUserDetailsBean;
import com.galnovex.baojun.appbasis.network.bean.YyVersionCheckPojo;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.business.acommon.util.GalnoVexGoToUtil;
import com.galnovex.baojun.business.business_main.GalnovexLoginActivity;
import com.galnovex.baojun.business.business_main.GalnovexRolesChooseActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalnovexIndexActivity extends BL_BaseActivity {

    /**
     * Replaced with the token-check data in the second chain step; the third step reads its
     * employee, group, user and type fields to build the user-details request.
     */
    private YyLoginPojo loginbean = new YyLoginPojo();
    /**
     * Holds the version-check data once the first step gets a usable response, and is passed to
     * the login screen as the "versionCheckPojo" extra; until then it is the empty default object.
     */
    private YyVersionCheckPojo versionCheckPojo = new YyVersionCheckPojo();
    private ImageView index_content;
    /**
     * Both the error and placeholder images are the static index image; memory caching is skipped
     * and only the source data is kept on disk.
     */
    private RequestOptions options = new RequestOptions()
            .error(R.mipmap.index)
            .placeholder(R.mipmap.index)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.DATA);
    /**
     * Created in initHandle on the main thread, so handleMessage runs there and may start
     * activities.
     */
    private Handler mHandler;
    /**
     * Holds the whole request chain so onDestroy can dispose it.
     */
    private Disposable mDisposable;

    /**
     * Guards onResume so the delayed routing message is queued only once per activity instance,
     * even if the screen resumes again.
     */
    private boolean mHasLoadGif = false;
    private String update_tag = "continue";//no 无更新，yes 更新，continue 链接失败
    private int jwt_tag = AppConstant.JUDGE_NO;//10041001 有效  10041002 无效
    private boolean login_manual = false;//是否手动登入


    /**
     * Order matters: the title feature is requested before setContentView, as Android requires,
     * and initHandle runs here so the handler exists when onResume schedules the delay.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        GlobalPopUpWindowDialog.getInstance().setActivity(GalnovexIndexActivity.this,false);
        setContentView(R.layout.galnovex_activity_index);
        initView();
        initHandle();
        doAction();
        // Loads the splash GIF into the view found in initView with the options above; the
        // listener only changes the loop count.
        GlideUtil.loadImage(this, R.mipmap.yy_gif_splash, options, new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean b) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object o, Object o1, Target target, DataSource dataSource, boolean b) {

                // Limits the animation to one play instead of looping.
                if (o instanceof GifDrawable) {
                    ((GifDrawable) o).setLoopCount(1);
                }

                // Returning false in both callbacks lets Glide go on and put the loaded drawable,
                // or the error image, into the target.
                return false;
            }

        }, index_content);

    }

    private void initView() {
        index_content = findViewById(R.id.activity_index_content);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mHandler != null && !mHasLoadGif) {
            // The empty Message only triggers handleMessage and its content is never read; the
            // routing uses whatever the chain has stored by the time the 3000 ms pass.
            mHandler.sendMessageDelayed(new Message(), 3000);
            mHasLoadGif = true;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the remaining chain steps and subscriber callbacks, which write
        // preferences and tables through this activity.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mHandler != null) {
            // Passing null removes every pending message, so a destroyed splash never starts the
            // next screen.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void initHandle() {
        // Only update_tag "no" can skip the login screen; "yes" and "continue" always go to login
        // with the update data attached.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (update_tag.equals("no")) {//无更新
                    //如果未退出状态
                    int rolesCountCurrent = YY_SqlLiteUtil.getRolesCountCurrent(GalnovexIndexActivity.this);
                    // Automatic entry needs a non-manual login and a valid token; exactly one
                    // stored role applies that role and opens the main screen, more than one opens
                    // the role chooser. Example: update_tag "no", jwt_tag JUDGE_YES, login_manual
                    // false and 3 roles go to GalnovexRolesChooseActivity; the same state with 0
                    // roles falls through to the login screen.
                    if (!login_manual && jwt_tag == AppConstant.JUDGE_YES && rolesCountCurrent == 1) {

                        String roleCurrent = YY_SqlLiteUtil.getRoleCurrent(GalnovexIndexActivity.this);
                        YY_AppUtil.changeInitAppRole(GalnovexIndexActivity.this, roleCurrent);
                        GalnoVexGoToUtil.goMain(GalnovexIndexActivity.this);

                    } else if (!login_manual && jwt_tag == AppConstant.JUDGE_YES && rolesCountCurrent > 1) {

                        Intent intent = new Intent(GalnovexIndexActivity.this, GalnovexRolesChooseActivity.class);
                        startActivity(intent);
                        GalnovexIndexActivity.this.finish();

                    } else {
                        // Reached on manual login, an unverified token, or a role count of zero or
                        // less.
                        Intent intent = new Intent(GalnovexIndexActivity.this, GalnovexLoginActivity.class);
                        intent.putExtra("update_tag", update_tag);
                        intent.putExtra("versionCheckPojo", versionCheckPojo);
                        startActivity(intent);
                        GalnovexIndexActivity.this.finish();
                    }

                } else {

                    Intent intent = new Intent(GalnovexIndexActivity.this, GalnovexLoginActivity.class);
                    intent.putExtra("update_tag", update_tag);
                    intent.putExtra("versionCheckPojo", versionCheckPojo);
                    startActivity(intent);
                    GalnovexIndexActivity.this.finish();
                }
            }
        };
    }

    private void doAction() {
        // Each flatMap step starts the next request only when the previous one succeeded;
        // returning Observable.empty ends the chain quietly with the routing fields as set so far,
        // while Observable.error goes to the error consumer below. The version request is
        // subscribed on a new thread, and the steps before observeOn do not run on the main
        // thread.
        mDisposable = NetRetrofit.getInstance(GalnovexIndexActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                .checkNewVersion("android", AppUtil.getVersionCode(this) + "", AppUtil.getVersionName(this), true)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<NormalPojoResult<YyVersionCheckPojo>, ObservableSource<NormalPojoResult<YyLoginPojo>>>() {
                    @Override
                    public ObservableSource<NormalPojoResult<YyLoginPojo>> apply(NormalPojoResult<YyVersionCheckPojo> versionCheckJson) throws Exception {

                        // A missing, failed or empty version response leaves update_tag
                        // "continue", which routes to login.
                        if (versionCheckJson == null || !versionCheckJson.isStatus() || versionCheckJson.getData() == null) {
                            update_tag = "continue";
                            return Observable.empty();
                        }

                        versionCheckPojo = versionCheckJson.getData();
                        // A required upgrade stops the chain here; the token is never checked, so
                        // jwt_tag keeps its default.
                        if (versionCheckJson.getData().isIsUpgrade()) {
                            //强制更新
                            update_tag = "yes";
                            return Observable.empty();
                        }

                        // From here on update_tag stays "no" whatever later steps do.
                        update_tag = "no";

                        //检查jwt是否有效
                        if (!BL_StringUtil.isValidString(BL_SpUtil.getString(GalnovexIndexActivity.this, "cookie"))) {
                            // With no stored cookie there is no token to check, so the chain ends
                            // and routing goes to login.
                            jwt_tag = AppConstant.JUDGE_NO;
                            return Observable.empty();
                        }

                        // The stored cookie value is sent as the token, and the response feeds the
                        // next step.
                        return NetRetrofit.getInstance(GalnovexIndexActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                                .checkJwt(BL_SpUtil.getString(GalnovexIndexActivity.this, "cookie"));


                    }
                })
                .flatMap(new Function<NormalPojoResult<YyLoginPojo>, Observable<YyLoginInitPojo>>() {
                    @Override
                    public Observable<YyLoginInitPojo> apply(NormalPojoResult<YyLoginPojo> loginJson) throws Exception {

                        // A successful token check marks jwt_tag valid before any later request
                        // runs, so a failure further on must reset it, which the error consumer
                        // does.
                        if (loginJson != null && loginJson.isStatus() && loginJson.getData() != null) {

                            jwt_tag = AppConstant.JUDGE_YES;

                            loginbean = loginJson.getData();
                            // The three identifiers are saved before the init request;
                            // toValidString is applied to each stored value and each map entry
                            // here and in later steps.
                            BL_SpUtil.putString(GalnovexIndexActivity.this, "employee_no", BL_StringUtil.toValidString(loginbean.getEMPLOYEE_NO()));
                            BL_SpUtil.putString(GalnovexIndexActivity.this, "user_code", BL_StringUtil.toValidString(loginbean.getUserCode()));
                            BL_SpUtil.putString(GalnovexIndexActivity.this, "user_id", BL_StringUtil.toValidString(loginbean.getUserId()));


                            //登录初始化列表
                            Map<String, String> itemsInit = new HashMap<>();
                            itemsInit.put("EMPLOYEE_NO", BL_StringUtil.toValidString(loginbean.getEMPLOYEE_NO()));
                            itemsInit.put("groupCode", BL_StringUtil.toValidString(loginbean.getGroupCode()));
                            itemsInit.put("isfalse", BL_StringUtil.toValidString(loginbean.getIsfalse()));
                            itemsInit.put("userId", BL_StringUtil.toValidString(loginbean.getUserId()));
                            itemsInit.put("userType", BL_StringUtil.toValidString(loginbean.getUserType()));

                            return NetRetrofit.getInstance(GalnovexIndexActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                                    .loginInitUserData(BL_SpUtil.getString(GalnovexIndexActivity.this, "cookie"), itemsInit);
                        }

                        // A failed or empty token check becomes an error with no message, so the
                        // error consumer marks the token invalid.
                        return Observable.error(new Throwable());

                    }
                }).flatMap(new Function<YyLoginInitPojo, Observable<YyUserDetailsBean>>() {
                    @Override
                    public Observable<YyUserDetailsBean> apply(YyLoginInitPojo loginInitPojo) {


                        //替换必须手动登录
                        if (loginInitPojo != null) {
                            // Any of these flags forces the login screen even with a valid token;
                            // login_manual is only ever set to true and never reset.
                            if (loginInitPojo.getReLogin() || loginInitPojo.isFirst() || loginInitPojo.isUpdatePassward()) {
                                login_manual = true;
                            }

                            if (BL_StringUtil.toValidString(loginInitPojo.getIS_ORIGINAL_PASSWORD()).equals("10041001")) {//原始密码，跳转登入
                                login_manual = true;
                            }
                        }
                        //查询人员信息
                        final Map<String, String> items = new HashMap<>();
                        // The map repeats the fields sent to the init call, taken from the same
                        // loginbean.
                        items.put("EMPLOYEE_NO", BL_StringUtil.toValidString(loginbean.getEMPLOYEE_NO()));
                        items.put("groupCode", BL_StringUtil.toValidString(loginbean.getGroupCode()));
                        items.put("isfalse", BL_StringUtil.toValidString(loginbean.getIsfalse()));
                        items.put("userId", BL_StringUtil.toValidString(loginbean.getUserId()));
                        items.put("userType", BL_StringUtil.toValidString(loginbean.getUserType()));


                        return NetRetrofit.getInstance(GalnovexIndexActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                                .getUserDetailsData(sp.getString("cookie", ""), items);

                    }
                })
                .flatMap(new Function<YyUserDetailsBean, ObservableSource<List<YyDictBasicParamPojo>>>() {
                    @Override
                    public ObservableSource<List<YyDictBasicParamPojo>> apply(YyUserDetailsBean userDetailsBean) throws Exception {

                        // A missing user record fails the chain with a readable message; the error
                        // consumer does not display it but still marks the token invalid and
                        // clears stored info.
                        if (userDetailsBean == null || userDetailsBean.getResult() == null) {
                            return Observable.error(new Throwable(BL_StringUtil.getResString(GalnovexIndexActivity.this, R.string.yy_bmp_error_get_userinfo)));
                        }

                        // Each user and dealer field is written to shared preferences under its
                        // own key before the next request.
                        BL_SpUtil.putString(GalnovexIndexActivity.this, "employee_name", BL_StringUtil.toValidString(userDetailsBean.getResult().getEMPLOYEE_NAME())); //员工名称
                        BL_SpUtil.putString(GalnovexIndexActivity.this, "employee_tel", BL_StringUtil.toValidString(userDetailsBean.getResult().getPHONE())); //电话
                        BL_SpUtil.putString(GalnovexIndexActivity.this, "dealer_no", BL_StringUtil.toValidString(userDetailsBean.getResult().getDEALER_CODE())); //经销商编码

                        BL_SpUtil.putString(GalnovexIndexActivity.this, "dealer_name", BL_StringUtil.toValidString(userDetailsBean.getResult().getDEALER_NAME())); // 经销商名称

                        BL_SpUtil.putString(GalnovexIndexActivity.this, "dealer_address", BL_StringUtil.toValidString(userDetailsBean.getResult().getADDRESS())); //经销商地址

                        BL_SpUtil.putString(GalnovexIndexActivity.this, "hot_line", BL_StringUtil.toValidString(userDetailsBean.getResult().getHOT_LINE())); // 经销商热线

                        BL_SpUtil.putString(GalnovexIndexActivity.this, "org_name", BL_StringUtil.toValidString(userDetailsBean.getResult().getORG_NAME())); //归属单位

                        BL_SpUtil.putString(GalnovexIndexActivity.this, "file_id", BL_StringUtil.toValidString(userDetailsBean.getResult().getFILE_ID())); //头像

                        BL_SpUtil.putString(GalnovexIndexActivity.this, "file_upload_info_id", BL_StringUtil.toValidString(userDetailsBean.getResult().getFILE_UPLOAD_INFO_ID())); //头像对应id


                        //查询基础参数列表
                        return NetRetrofit.getInstance(GalnovexIndexActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                                .getBasicParamListInfo(BL_SpUtil.getString(GalnovexIndexActivity.this, "cookie"));

                    }
                })
                .flatMap(new Function<List<YyDictBasicParamPojo>, ObservableSource<List<YyDictAppRolesPojo>>>() {
                    @Override
                    public ObservableSource<List<YyDictAppRolesPojo>> apply(List<YyDictBasicParamPojo> dictBasicParamPojoList) throws Exception {

                        // The basic parameter table is rewritten only for a non-empty list; a null
                        // or empty list keeps what SQLite already holds, and the chain still goes
                        // on to fetch roles.
                        if (dictBasicParamPojoList != null && dictBasicParamPojoList.size() != 0) {
                            //新增基础数据表
                            YY_SqlLiteUtil.resetDictDataBasicParam(GalnovexIndexActivity.this, dictBasicParamPojoList);
                        }

                        //查询人员角色集合
                        return NetRetrofit.getInstance(GalnovexIndexActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                                .empPotenialRoles(BL_SpUtil.getString(GalnovexIndexActivity.this, "cookie"));

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<YyDictAppRolesPojo>>() {
                    @Override
                    public void accept(List<YyDictAppRolesPojo> dictAppRolesPojoList) throws Exception {

                        // Runs on the main thread. A non-empty role list rewrites the roles table
                        // that handleMessage counts.
                        if (dictAppRolesPojoList != null && dictAppRolesPojoList.size() != 0) {
                            //新增多角色数据表
                            YY_SqlLiteUtil.resetDictDataAppRoles(GalnovexIndexActivity.this, dictAppRolesPojoList);
                        } else {
                            // With no roles, stored info is cleared but jwt_tag stays JUDGE_YES,
                            // so routing then depends on the role count already in SQLite.
                            YY_AppUtil.clearSpInfo(GalnovexIndexActivity.this);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Any error in any step lands here; with the token marked invalid,
                        // handleMessage always routes to the login screen.
                        jwt_tag = AppConstant.JUDGE_NO;
                        YY_AppUtil.clearSpInfo(GalnovexIndexActivity.this);

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });

    }


}
