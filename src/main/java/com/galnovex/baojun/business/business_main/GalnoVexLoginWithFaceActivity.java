/*
 * Runs face-liveness login: once the liveness SDK reports success, one base64 crop is decoded,
 * written as a JPEG to face_spot.jpg, and uploaded together with the push registration id. A
 * successful upload leaves the session and jwt cookies and user ids in shared preferences. A
 * second chain of requests then uses the stored "cookie" value to check account flags, load user
 * details, basic parameters and roles into preferences and SQLite. It ends on the main page, the
 * role-choice page or the password page. Both dialogs are shared by all steps, and each path must
 * close the loading dialog itself.
 */
package com.galnovex.baojun.business.business_main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import cn.jpush.android.api.JPushInterface;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.BL_Configure;
import com.project.baselibrary.common.popup.BL_DialogCenterLoading;
import com.project.baselibrary.common.popup.BL_DialogCenterTips;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;
import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.network.NetRetrofit;
import com.project.baselibrary.util.AppUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.GalnoVexNetApi;
import com.galnovex.baojun.appbasis.network.bean.YyDictAppRolesPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictBasicParamPojo;
import com.galnovex.baojun.appbasis.network.bean.YyLoginInitPojo;
import com.galnovex.baojun.appbasis.network.bean.YyLoginPojo;
import com.galnovex.baojun.appbasis.network.bean.YyUserDetailsBean;
import com.galnovex.baojun.appbasis.util.YY_AppUtil;
import com.galnovex.baojun.appbasis.util.YY_SqlLiteUtil;
import com.galnovex.baojun.business.R;
import com.galnovex.baojun.business.acommon.util.GalnoVexGoToUtil;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMinePwdRetrieveActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * Subclass of the SDK's liveness screen; the parent runs detection and calls onLivenessCompletion,
 * which is the entry point of the login flow here.
 */
public class GalnoVexLoginWithFaceActivity extends FaceLivenessActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The parent is set up before the dialogs are built. The tips dialog is 70% of the screen
        // width, so a 1080 px wide screen gives a 756 px dialog.
        super.onCreate(savedInstanceState);
        loadingDialog = new BL_DialogCenterLoading(this); //加载提示框
        tipsDialog = new BL_DialogCenterTips(this, //提示框
                (int) (BL_AppUtil.getScreenWidthPx(this) * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT, R.string.bl_error_unknown);
        // Camera permission is requested only when not yet granted; the answer arrives in
        // onRequestPermissionsResult under the BL_PERMISSION_CAMERA request code.
        if (!BL_AppUtil.checkPermissionAllGranted(GalnoVexLoginWithFaceActivity.this, new String[]{Manifest.permission.CAMERA}))
            AppUtil.authorizePermission(GalnoVexLoginWithFaceActivity.this, new String[]{Manifest.permission.CAMERA}, BL_Configure.BL_PERMISSION_CAMERA);
    }

    /**
     * 权限申请结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the camera request code is handled; any other code falls through and nothing
        // happens.
        switch (requestCode) {
            case BL_Configure.BL_PERMISSION_CAMERA:
                boolean hasAllGranted = true;
                // One denied entry is enough to show the popup. An empty result array, as from a
                // cancelled request, leaves hasAllGranted true, so no popup appears.
                for (int grantResult : grantResults)
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        hasAllGranted = false;
                        break;
                    }
                if (!hasAllGranted) {
                    // Explains why the camera is needed, using the bl_permission_camera string.
                    AppUtil.askPermissionPopup(GalnoVexLoginWithFaceActivity.this, GalnoVexLoginWithFaceActivity.this.getResources().getString(R.string.bl_permission_camera));
                }
                break;

        }
    }

    //加载提示框
    private BL_DialogCenterLoading loadingDialog;
    /**
     * Shared by every error path; changeTips replaces the text before each show, so only the
     * latest message is visible.
     */
    private BL_DialogCenterTips tipsDialog;

    //人脸解析结果回调（人脸识别结束后的处理）
    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageCropMap) {
        // The parent handles the completion first; mIsCompletion is an inherited flag that must
        // also be true before the image is used.
        super.onLivenessCompletion(status, message, base64ImageCropMap);
        //如果完成活体检测，返回base64数据
        if (status == FaceStatusEnum.OK && mIsCompletion) { //如果完成，获取最好图的base64编码，然后转换成bitmap格式保存到本地后再执行登录
            Bitmap bitmap = null;
            // The "bestImage0" crop is preferred. Otherwise the first key in HashMap iteration
            // order is used, which is not a fixed order. A null map leaves bitmap null, so nothing
            // further happens.
            if (base64ImageCropMap != null && base64ImageCropMap.containsKey("bestImage0"))
                bitmap = base64ToBitmap(base64ImageCropMap.get("bestImage0"));
            else if (base64ImageCropMap != null) {
                Set<String> keySet = base64ImageCropMap.keySet();
                Iterator<String> iterator = keySet.iterator();
                if (iterator.hasNext()) {
                    String next = iterator.next();
                    // toValidString turns a null value into a string the decoder can take.
                    bitmap = base64ToBitmap(BL_StringUtil.toValidString(base64ImageCropMap.get(next)));
                }
            }
            // BitmapFactory returns null for bytes it cannot decode; in that case no file is
            // written, no login starts and no message is shown.
            if (bitmap != null) { //保存图片到本地
                FileOutputStream outStream = null;
                try {
                    // The same file name is read back by doActionLogin when building the upload
                    // body.
                    outStream = new FileOutputStream(BL_AppUtil.getImgSaveFile(GalnoVexLoginWithFaceActivity.this, "face_spot.jpg", true));
                    // 保存成功
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream)) {
                        // Login starts only when compress reports success; if it fails, the user
                        // stays on the screen with no request sent.
                        doActionLogin();
                        outStream.flush();
                        outStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after every path, including the exception path. Closing a
                    // FileOutputStream that is already closed does nothing.
                    if (outStream != null)
                        try {
                            outStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
            }
        } else if (status == FaceStatusEnum.Error_DetectTimeout || status == FaceStatusEnum.Error_LivenessTimeout || status == FaceStatusEnum.Error_Timeout) {
            //提示
            String msg = BL_StringUtil.getResString(GalnoVexLoginWithFaceActivity.this, R.string.yy_bmp_mine_error_spot_face);
            // A non-empty message from the SDK replaces the default resource text. Other non-OK
            // statuses fall through both branches and show nothing.
            if (BL_StringUtil.isValidString(message))
                msg = message;
            if (tipsDialog != null)
                tipsDialog.changeTips(msg).show();
        }
    }

    //base64转BitMap
    private static Bitmap base64ToBitmap(String base64Data) {
        // The decoded bytes go straight to BitmapFactory, which yields null for data that is not
        // an image.
        byte[] bytes = Base64Utils.decode(base64Data, 2);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    //执行人脸登录
    private void doActionLogin() {
        // Auto-close is turned off so the dialog stays up across both request chains until a
        // callback closes it.
        if (loadingDialog != null)
            loadingDialog.setCanAutoClose(false).show();
        //请求参数
        Map<String, String> param = new HashMap<>();
        // The regId is cached in preferences under JPush's registration-id key. When the cache is
        // empty it is fetched from JPush and cached, even if the fetched value is empty too.
        String jpushRegId = BL_SpUtil.getString(GalnoVexLoginWithFaceActivity.this, JPushInterface.EXTRA_REGISTRATION_ID);
        if (BL_StringUtil.isValidString(jpushRegId))
            param.put("regId", jpushRegId);
        else {
            jpushRegId = JPushInterface.getRegistrationID(GalnoVexLoginWithFaceActivity.this);
            param.put("regId", jpushRegId);
            BL_SpUtil.putString(GalnoVexLoginWithFaceActivity.this, JPushInterface.EXTRA_REGISTRATION_ID, jpushRegId);
        }
        // Multipart parts keyed by part header. The file is the JPEG just saved by
        // onLivenessCompletion.
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"),
                new File(BL_AppUtil.getImgSaveFile(GalnoVexLoginWithFaceActivity.this, "face_spot.jpg", false)));
        // The map key carries the filename into the part's Content-Disposition. For example, a
        // clock value of 123 gives part name dmsFile with filename icon_123.jpg.
        params.put("dmsFile" + "\" ; filename=\"" + "icon_" + System.currentTimeMillis() + ".jpg", body);
        // One-element array so the anonymous callbacks can write to it. It records that step two
        // has taken over the loading dialog, so onComplete must not close it.
        final boolean[] stepTwoStarted = {false};
        //第一步请求
        NetRetrofit.getInstance(GalnoVexLoginWithFaceActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                .loginByFace(param, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<YyLoginPojo>>() {
                               @Override
                               public void accept(Response<YyLoginPojo> response) throws Exception {
                                   // handleLoginResult has already shown its own tips on failure,
                                   // so this branch only closes the dialog.
                                   if (handleLoginResult(response)) {
                                       stepTwoStarted[0] = true;
                                       doActionLoginInitInfo(response.body());
                                   } else if (loadingDialog != null)
                                       loadingDialog.setCanAutoClose(true).close();
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   //关闭加载提示框
                                   if (loadingDialog != null)
                                       loadingDialog.setCanAutoClose(true).close();
                                   // On a network or parse error, the stored login preferences are
                                   // wiped before the message is shown.
                                   YY_AppUtil.clearSpInfo(GalnoVexLoginWithFaceActivity.this);
                                   if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                                       if (tipsDialog != null)
                                           tipsDialog.changeTips(throwable.getMessage()).show();
                                   } else {
                                       if (tipsDialog != null)
                                           tipsDialog.changeTips(R.string.yy_bmp_error_login).show();
                                   }
                               }
                           }, new Action() {
                               @Override
                               public void run() throws Exception {
                                   // onComplete runs after onNext. It closes the dialog only when
                                   // onNext did not hand off to step two, which keeps the dialog
                                   // up for the second chain.
                                   if (loadingDialog != null && !stepTwoStarted[0])
                                       loadingDialog.setCanAutoClose(true).close();
                               }
                           }
                );
    }

    /**
     * Returns true only for a non-null, successful HTTP response. On failure it shows a tip; on
     * success it writes the session data to preferences.
     */
    private boolean handleLoginResult(Response<YyLoginPojo> response) { //登录结果
        if (response == null) { //请求结果为null
            if (tipsDialog != null)
                tipsDialog.changeTips(R.string.yy_bmp_error_login).show();
            return false;
        } else if (!response.isSuccessful()) { //请求结果失败
            try {
                // The error body is read once. A JSON errorMsg field is preferred, otherwise the
                // raw text is shown. A null or non-JSON body throws and falls back to the generic
                // login error.
                String string = response.errorBody().string();
                JSONObject json = new JSONObject(string);
                if (json.has("errorMsg")) { //如果有错误提示语
                    String errorMsg = json.getString("errorMsg");
                    if (tipsDialog != null)
                        tipsDialog.changeTips(BL_StringUtil.toValidString(errorMsg)).show();
                } else {
                    if (tipsDialog != null)
                        tipsDialog.changeTips(BL_StringUtil.toValidString(string)).show();
                }
            } catch (Exception e) {
                if (tipsDialog != null)
                    tipsDialog.changeTips(R.string.yy_bmp_error_login).show();
            }
            return false;
        } else { //在请求成功的部分中获取session作为每次请求的cookie保存到sp中；然后获取response的body部分数据保存到sp中
            String session = "", jwt = "";
            //获取session作为每次接口请求需要的cookie
            List<String> headerValues = response.headers().values("Set-Cookie");
            // Each Set-Cookie header is checked. A later header with the same name overwrites the
            // earlier value, and a missing cookie stays empty.
            for (String header : headerValues) {
                if (header.startsWith("JSESSIONID=")) {
                    String substring = header.split(";")[0];
                    // 11 is the length of "JSESSIONID=". For example, "JSESSIONID=abc; Path=/" is
                    // cut at ";" to "JSESSIONID=abc", which gives "abc".
                    session = substring.substring(11, substring.length());
                } else if (header.startsWith("jwt=")) {
                    String substring = header.split(";")[0];
                    // 4 is the length of "jwt=". For example, "jwt=xyz; HttpOnly" gives "xyz".
                    jwt = substring.substring(4, substring.length());
                }
            }
            // For example, this builds "JSESSIONID=abc;jwt=xyz". The second chain reads this
            // stored "cookie" value for every call, so it must be saved before
            // doActionLoginInitInfo runs.
            String cookie = "JSESSIONID=" + session + ";jwt=" + jwt;
            //保存数据到sp中
            BL_SpUtil.putString(GalnoVexLoginWithFaceActivity.this, "jwt", jwt);
            BL_SpUtil.putString(GalnoVexLoginWithFaceActivity.this, "cookie", cookie);
            // These ids come from the login body; the second chain reads its ids from the body
            // directly instead.
            BL_SpUtil.putString(GalnoVexLoginWithFaceActivity.this, "employee_no", BL_StringUtil.toValidString(response.body().getEMPLOYEE_NO()));
            BL_SpUtil.putString(GalnoVexLoginWithFaceActivity.this, "user_code", BL_StringUtil.toValidString(response.body().getUserCode()));
            BL_SpUtil.putString(GalnoVexLoginWithFaceActivity.this, "user_id", BL_StringUtil.toValidString(response.body().getUserId()));
            return true;
        }
    }

    /**
     * Chains five requests: init check, user details, basic params, roles, then routing. Each
     * stage runs on the new thread and only the final callbacks run on the main thread.
     */
    private void doActionLoginInitInfo(final YyLoginPojo loginBean) {
        // A null body ends the flow quietly, with only the dialog closed.
        if (loginBean == null) {
            if (loadingDialog != null)
                loadingDialog.setCanAutoClose(true).close();
            return;
        }
        //Loading框
        if (loadingDialog != null)
            loadingDialog.setCanAutoClose(false).show();
        //第二步请求--param
        Map<String, String> param = new HashMap<>();
        // The same five values are rebuilt as param2 for the details request.
        param.put("EMPLOYEE_NO", BL_StringUtil.toValidString(loginBean.getEMPLOYEE_NO()));
        param.put("groupCode", BL_StringUtil.toValidString(loginBean.getGroupCode()));
        param.put("isfalse", BL_StringUtil.toValidString(loginBean.getIsfalse()));
        param.put("userId", BL_StringUtil.toValidString(loginBean.getUserId()));
        param.put("userType", BL_StringUtil.toValidString(loginBean.getUserType()));
        //第二步请求
        NetRetrofit.getInstance(GalnoVexLoginWithFaceActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                .loginInitUserData(BL_SpUtil.getString(GalnoVexLoginWithFaceActivity.this, "cookie"), param)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Function<YyLoginInitPojo, Observable<YyUserDetailsBean>>() {
                    @Override
                    public Observable<YyUserDetailsBean> apply(final YyLoginInitPojo bean) {
                        // Checks run in this order. isFirst and reLogin become errors carrying the
                        // server's tip, so the error callback clears preferences and shows that
                        // tip.
                        if (bean != null && bean.isFirst())
                            return Observable.error(new Throwable(BL_StringUtil.toValidString(bean.getIsFirstTips())));
                        else if (bean != null && bean.getReLogin())
                            return Observable.error(new Throwable(BL_StringUtil.toValidString(bean.getReLoginTips())));
                        else if (bean != null && bean.isUpdatePassward()) {
                            // This function runs on the worker thread, so dialog and navigation
                            // work is posted to the UI thread. Observable.empty then ends the
                            // chain through onComplete.
                            GalnoVexLoginWithFaceActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //关闭加载提示框
                                    if (loadingDialog != null)
                                        loadingDialog.setCanAutoClose(true).close();
                                    if (BL_StringUtil.isValidString(bean.getIsUpdatePasswardTips()))
                                        new BL_ToastBottomTips(GalnoVexLoginWithFaceActivity.this, bean.getIsUpdatePasswardTips()).show();
                                    Intent resetPwd = new Intent(GalnoVexLoginWithFaceActivity.this, GalnoVexMinePwdRetrieveActivity.class);
                                    // "pwd_update" tells the retrieve screen to run in update
                                    // mode; the reset branch below passes "pwd_reset".
                                    resetPwd.putExtra("pwd_from", "pwd_update");
                                    startActivityForResult(resetPwd, AppConstant.GOTO_PWD_RETRIEVE);
                                    // The login screen is finished, so any result for
                                    // GOTO_PWD_RETRIEVE is not received by this activity.
                                    finish();
                                }
                            });
                            return Observable.empty();
                        } else if (bean != null && BL_StringUtil.toValidString(bean.getIS_ORIGINAL_PASSWORD()).equals("10041001")) {
                            GalnoVexLoginWithFaceActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //关闭加载提示框
                                    if (loadingDialog != null)
                                        loadingDialog.setCanAutoClose(true).close();
                                    Intent resetPwd = new Intent(GalnoVexLoginWithFaceActivity.this, GalnoVexMinePwdRetrieveActivity.class);
                                    resetPwd.putExtra("pwd_from", "pwd_reset");
                                    startActivityForResult(resetPwd, AppConstant.GOTO_PWD_RETRIEVE);
                                    finish();
                                }
                            });
                            return Observable.empty();
                        } else {
                            // With no flag set, the user details are fetched using the stored
                            // cookie.
                            Map<String, String> param2 = new HashMap<>();
                            param2.put("EMPLOYEE_NO", BL_StringUtil.toValidString(loginBean.getEMPLOYEE_NO()));
                            param2.put("groupCode", BL_StringUtil.toValidString(loginBean.getGroupCode()));
                            param2.put("isfalse", BL_StringUtil.toValidString(loginBean.getIsfalse()));
                            param2.put("userId", BL_StringUtil.toValidString(loginBean.getUserId()));
                            param2.put("userType", BL_StringUtil.toValidString(loginBean.getUserType()));
                            return NetRetrofit.getInstance(GalnoVexLoginWithFaceActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                                    .getUserDetailsData(BL_SpUtil.getString(GalnoVexLoginWithFaceActivity.this, "cookie"), param2);
                        }
                    }
                })
                .flatMap(new Function<YyUserDetailsBean, ObservableSource<List<YyDictBasicParamPojo>>>() {
                    @Override
                    public ObservableSource<List<YyDictBasicParamPojo>> apply(final YyUserDetailsBean bean) throws Exception { //获取用户基本数据
                        // Each detail field is saved under its own preference key. A missing
                        // result becomes an error with the get-userinfo message.
                        if (bean != null && bean.getResult() != null) {
                            BL_SpUtil.putString(GalnoVexLoginWithFaceActivity.this, "employee_name", BL_StringUtil.toValidString(bean.getResult().getEMPLOYEE_NAME()));
                            BL_SpUtil.putString(GalnoVexLoginWithFaceActivity.this, "employee_tel", BL_StringUtil.toValidString(bean.getResult().getPHONE()));
                            BL_SpUtil.putString(GalnoVexLoginWithFaceActivity.this, "dealer_no", BL_StringUtil.toValidString(bean.getResult().getDEALER_CODE()));
                            BL_SpUtil.putString(GalnoVexLoginWithFaceActivity.this, "dealer_name", BL_StringUtil.toValidString(bean.getResult().getDEALER_NAME()));
                            BL_SpUtil.putString(GalnoVexLoginWithFaceActivity.this, "dealer_address", BL_StringUtil.toValidString(bean.getResult().getADDRESS()));
                            BL_SpUtil.putString(GalnoVexLoginWithFaceActivity.this, "hot_line", BL_StringUtil.toValidString(bean.getResult().getHOT_LINE()));
                            BL_SpUtil.putString(GalnoVexLoginWithFaceActivity.this, "org_name", BL_StringUtil.toValidString(bean.getResult().getORG_NAME()));
                            BL_SpUtil.putString(GalnoVexLoginWithFaceActivity.this, "file_id", BL_StringUtil.toValidString(bean.getResult().getFILE_ID()));
                            BL_SpUtil.putString(GalnoVexLoginWithFaceActivity.this, "file_upload_info_id", BL_StringUtil.toValidString(bean.getResult().getFILE_UPLOAD_INFO_ID()));
                            return NetRetrofit.getInstance(GalnoVexLoginWithFaceActivity.this).getRetrofit().create(GalnoVexNetApi.class).getBasicParamListInfo(BL_SpUtil.getString(GalnoVexLoginWithFaceActivity.this, "cookie"));
                        } else
                            return Observable.error(new Throwable(BL_StringUtil.getResString(GalnoVexLoginWithFaceActivity.this, R.string.yy_bmp_error_get_userinfo)));
                    }
                })
                .flatMap(new Function<List<YyDictBasicParamPojo>, ObservableSource<List<YyDictAppRolesPojo>>>() {
                    @Override
                    public ObservableSource<List<YyDictAppRolesPojo>> apply(List<YyDictBasicParamPojo> dictBasicBeans) throws Exception { //将基本数据保存到数据库
                        // The local basic-parameter table is replaced only by a non-empty list. An
                        // empty or null list keeps the old data and the chain still goes on to
                        // fetch roles.
                        if (dictBasicBeans != null && dictBasicBeans.size() != 0)
                            YY_SqlLiteUtil.resetDictDataBasicParam(GalnoVexLoginWithFaceActivity.this, dictBasicBeans); //将基本数据保存到数据库
                        //获取角色列表信息
                        return NetRetrofit.getInstance(GalnoVexLoginWithFaceActivity.this).getRetrofit().create(GalnoVexNetApi.class)
                                .empPotenialRoles(BL_SpUtil.getString(GalnoVexLoginWithFaceActivity.this, "cookie"));
                    }
                })
                .flatMap(new Function<List<YyDictAppRolesPojo>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(List<YyDictAppRolesPojo> rolesBeans) throws Exception { //将角色列表保存到数据库并判断结果
                        // A non-empty role list is saved and passes true. An empty or null list
                        // passes false, which clears preferences and shows the role error.
                        if (rolesBeans != null && rolesBeans.size() != 0) {
                            YY_SqlLiteUtil.resetDictDataAppRoles(GalnoVexLoginWithFaceActivity.this, rolesBeans);
                            return Observable.just(true);
                        } else
                            return Observable.just(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean isSuccess) throws Exception {
                                   //关闭加载提示框
                                   if (loadingDialog != null)
                                       loadingDialog.setCanAutoClose(true).close();
                                   if (isSuccess) { //角色列表保存成功
                                       // The count is read back from the database after the save.
                                       // One role is applied and the main page opens; more than
                                       // one opens the choice page; zero shows an error.
                                       if (YY_SqlLiteUtil.getRolesCountCurrent(GalnoVexLoginWithFaceActivity.this) == 1) { //角色数量为1，执行角色缓存，进入Main页面
                                           String roleCurrent = YY_SqlLiteUtil.getRoleCurrent(GalnoVexLoginWithFaceActivity.this);
                                           //角色切换公用方法
                                           YY_AppUtil.changeInitAppRole(GalnoVexLoginWithFaceActivity.this, roleCurrent);
                                           // changeInitAppRole must run before goMain so the main
                                           // page starts with the role already applied.
                                           GalnoVexGoToUtil.goMain(GalnoVexLoginWithFaceActivity.this);
                                       } else if (YY_SqlLiteUtil.getRolesCountCurrent(GalnoVexLoginWithFaceActivity.this) > 1) { //角色数量大于1，进入角色选择页面
                                           startActivity(new Intent(GalnoVexLoginWithFaceActivity.this, GalnovexRolesChooseActivity.class));
                                           finish();
                                       } else { //角色数量为0，提示
                                           // A zero count after a save is treated like the
                                           // empty-list case: stored login data is cleared.
                                           YY_AppUtil.clearSpInfo(GalnoVexLoginWithFaceActivity.this);
                                           if (tipsDialog != null)
                                               tipsDialog.changeTips(R.string.yy_bmp_error_init_approle).show();
                                       }
                                   } else {
                                       YY_AppUtil.clearSpInfo(GalnoVexLoginWithFaceActivity.this);
                                       if (tipsDialog != null)
                                           tipsDialog.changeTips(R.string.yy_bmp_error_init_approle).show();
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   //关闭加载提示框
                                   if (loadingDialog != null)
                                       loadingDialog.setCanAutoClose(true).close();
                                   // Any failure in the chain, including the isFirst and reLogin
                                   // throwables, clears stored login data. It shows the
                                   // throwable's message, or the generic login error when that
                                   // message is empty.
                                   YY_AppUtil.clearSpInfo(GalnoVexLoginWithFaceActivity.this);
                                   if (throwable != null && BL_StringUtil.isValidString(throwable.getMessage())) {
                                       if (tipsDialog != null)
                                           tipsDialog.changeTips(throwable.getMessage()).show();
                                   } else {
                                       if (tipsDialog != null)
                                           tipsDialog.changeTips(R.string.yy_bmp_error_login).show();
                                   }
                               }
                           },
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                // Runs after onNext or after an empty end from the password
                                // branches. Closing here again covers the empty-end paths, where
                                // onNext never ran.
                                if (loadingDialog != null)
                                    loadingDialog.setCanAutoClose(true).close();
                            }
                        }
                );

    }
}
