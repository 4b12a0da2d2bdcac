package com.project.baselibrary.network;

import com.google.gson.JsonObject;
import com.project.baselibrary.common_pojo.NormalListResult;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.common_pojo.SmsPojo;
import com.project.baselibrary.network.netpojo.ClueSneakGuest;
import com.project.baselibrary.network.netpojo.ConsultantAllBean;
import com.project.baselibrary.network.netpojo.QueryResult;
import com.project.baselibrary.network.netpojo.Warehouse;
import com.project.baselibrary.network.netpojo.mine.ResponseBaseStatus;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 基础库的网络api接口（通用模块使用）
 */
public interface NetApi {

    //region 通用

    /**
     * 获取短信模板
     *
     * @param cookie  用户Cookie
     * @param smsType 短信模板类型（线索 / 客户）
     * @return 短信模板列表
     */
    @GET("dmscloud.query/smsTemplate/getAllSmsList")
    Observable<NormalListResult<SmsPojo>> getAllSmsList(@Header("Cookie") String cookie, @Query("smsType") String smsType);

    /**
     * 获取全部员工（顾问选择、顾问变更）
     *
     * @param cookie  用户Cookie
     * @param appRole 用户角色
     * @param params  查询参数（mark、isOnjob、oldEmpNo）
     * @return 员工列表
     */
    @GET("dmscloud.query/searchEmployee/getAllEmpList")
    Observable<List<ConsultantAllBean>> getAllEmpList(@Header("Cookie") String cookie, @Query("appRole") String appRole, @QueryMap Map<String, String> params);

    //endregion

    //region 离职人员线索 / 客户重新分配

    /**
     * 分页查询离职人员名下的线索（mark=1）或客户（mark=2）
     *
     * @param cookie  用户Cookie
     * @param appRole 用户角色
     * @param params  查询参数（mark、empIds、limit、offset）
     * @return 当前页数据
     */
    @GET("dmscloud.clue/clue/getClueSneakGuest")
    Observable<QueryResult<ClueSneakGuest>> getClueSneakGuest(@Header("Cookie") String cookie, @Query("appRole") String appRole, @QueryMap Map<String, String> params);

    /**
     * 把离职人员的线索（clueIds）或客户（guestIds）分配给新的顾问（saleMans）
     *
     * @param cookie 用户Cookie
     * @param body   请求参数
     * @return status、msg
     */
    @POST("dmscloud.clue/clue/clueAssignQuit")
    Observable<JsonObject> clueAssignQuit(@Header("Cookie") String cookie, @Body RequestBody body);

    //endregion

    //region 我的

    /**
     * 修改密码
     *
     * @param cookie 用户Cookie
     * @param body   请求参数（userCode、password、newPassword、confirmPassword、employeeName）
     */
    @POST("dmscloud.query/myCenter/editpassword")
    Observable<NormalPojoResult> editpassword(@Header("Cookie") String cookie, @Body RequestBody body);

    /**
     * 忘记密码：凭手机验证码重设密码（未登录时调用）
     *
     * @param body 请求参数（MOBILE、CODE、NEWPASSWORD、CHECKPASSWORD）
     */
    @POST("dmscloud.query/myCenter/updateForgetPassword/appAuthCas")
    Observable<NormalPojoResult> updateForgetPassword(@Body RequestBody body);

    //endregion

    //region 仓库

    /**
     * 获取仓库列表
     *
     * @param cookie  用户Cookie
     * @param appRole 用户角色
     * @param params  查询参数（dealerCode、isDelete）
     * @return 仓库列表
     */
    @GET("dmscloud.order/storageManage/queryWarehouse")
    Observable<ResponseBaseStatus<List<Warehouse>>> queryWarehouse(@Header("Cookie") String cookie, @Query("appRole") String appRole, @QueryMap Map<String, String> params);

    //endregion
}
