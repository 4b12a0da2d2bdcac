package com.galnovex.baojun.appbasis.network;

import com.google.gson.JsonObject;
import com.project.baselibrary.common_pojo.Carinfo_ConfigsdictBean;
import com.project.baselibrary.common_pojo.NormalListResult;
import com.project.baselibrary.common_pojo.NormalPojoResult;
import com.project.baselibrary.common_pojo.NormalRowListResult;
import com.project.baselibrary.network.netpojo.BrandsallBean;
import com.project.baselibrary.network.netpojo.ColorsallBean;
import com.project.baselibrary.network.netpojo.ConsultantTelBean;
import com.project.baselibrary.network.netpojo.CueLableBean;
import com.project.baselibrary.network.netpojo.DataResult;
import com.project.baselibrary.network.netpojo.DefeatReasonBean;
import com.project.baselibrary.network.netpojo.FailModelsBean;
import com.project.baselibrary.network.netpojo.ModelsdictBean;
import com.project.baselibrary.network.netpojo.QueryResult;
import com.project.baselibrary.network.netpojo.SeriessdictBean;
import com.project.baselibrary.network.netpojo.VehicleSystemPojo;
import com.project.baselibrary.network.netpojo.mine.ResponseQrcode;
import com.galnovex.baojun.appbasis.network.bean.CusClueRecordDetailsBean;
import com.galnovex.baojun.appbasis.network.bean.CusDetailBean;
import com.galnovex.baojun.appbasis.network.bean.CusInfoBean;
import com.galnovex.baojun.appbasis.network.bean.CustomerLabelPojo;
import com.galnovex.baojun.appbasis.network.bean.DialogConsultantPojo;
import com.galnovex.baojun.appbasis.network.bean.DialogProvincePojo;
import com.galnovex.baojun.appbasis.network.bean.DialogRegionPojo;
import com.galnovex.baojun.appbasis.network.bean.DialogSeriesPojo;
import com.galnovex.baojun.appbasis.network.bean.DialogSourcePojo;
import com.galnovex.baojun.appbasis.network.bean.FlowPopClueInshopListBean;
import com.galnovex.baojun.appbasis.network.bean.FlowPopCusListBean;
import com.galnovex.baojun.appbasis.network.bean.HomeDepotAchievementPojo;
import com.galnovex.baojun.appbasis.network.bean.HomeDepotMonitorPojo;
import com.galnovex.baojun.appbasis.network.bean.InviteInshopListCountPojo;
import com.galnovex.baojun.appbasis.network.bean.KPIAbilityBean;
import com.galnovex.baojun.appbasis.network.bean.KpiDepotDriverComparePojo;
import com.galnovex.baojun.appbasis.network.bean.KpiDepotDriverRateRankPojo;
import com.galnovex.baojun.appbasis.network.bean.KpiDepotDriverSuccRateRankPojo;
import com.galnovex.baojun.appbasis.network.bean.KpiDepotOrderComparePojo;
import com.galnovex.baojun.appbasis.network.bean.KpiDepotOrderFirstShopSuccRateRankPojo;
import com.galnovex.baojun.appbasis.network.bean.KpiDepotOrderRateRankPojo;
import com.galnovex.baojun.appbasis.network.bean.KpiDepotOrderSecondShopSuccRateRankPojo;
import com.galnovex.baojun.appbasis.network.bean.KpiDepotOrderSuccRateRankPojo;
import com.galnovex.baojun.appbasis.network.bean.KpiDepotSaleAbsoluteRankPojo;
import com.galnovex.baojun.appbasis.network.bean.KpiDepotSaleCompRateRankPojo;
import com.galnovex.baojun.appbasis.network.bean.KpiDepotSaleComparePojo;
import com.galnovex.baojun.appbasis.network.bean.KpiNewSneakGuestBean;
import com.galnovex.baojun.appbasis.network.bean.KpiRankingCusPojo;
import com.galnovex.baojun.appbasis.network.bean.KpiRankingNormalBean;
import com.galnovex.baojun.appbasis.network.bean.KpiRankingSalesPojo;
import com.galnovex.baojun.appbasis.network.bean.KpiReportHomeBean;
import com.galnovex.baojun.appbasis.network.bean.KpiSaleRateBean;
import com.galnovex.baojun.appbasis.network.bean.KpiSaleSeriesRankBean;
import com.galnovex.baojun.appbasis.network.bean.KpiSourceChannelPojo;
import com.galnovex.baojun.appbasis.network.bean.ResponseUpload;
import com.galnovex.baojun.appbasis.network.bean.ResponseWayID;
import com.galnovex.baojun.appbasis.network.bean.SearchCluePojo;
import com.galnovex.baojun.appbasis.network.bean.SearchCusPojo;
import com.galnovex.baojun.appbasis.network.bean.SearchFlowPojo;
import com.galnovex.baojun.appbasis.network.bean.SearchOrderInfoBean;
import com.galnovex.baojun.appbasis.network.bean.GalnoVexHomeMonitorDetailsEntity;
import com.galnovex.baojun.appbasis.network.bean.GalnoVexHomeMonitorEntity;
import com.galnovex.baojun.appbasis.network.bean.YyCarVinInfoListPojo;
import com.galnovex.baojun.appbasis.network.bean.YyCardInfoPojo;
import com.galnovex.baojun.appbasis.network.bean.YyClueAddResultPojo;
import com.galnovex.baojun.appbasis.network.bean.YyClueClaimListPojo;
import com.galnovex.baojun.appbasis.network.bean.YyClueDetailsPojo;
import com.galnovex.baojun.appbasis.network.bean.YyClueFollowListCountPojo;
import com.galnovex.baojun.appbasis.network.bean.YyClueFollowListPojo;
import com.galnovex.baojun.appbasis.network.bean.YyClueSecondStoreListPojo;
import com.galnovex.baojun.appbasis.network.bean.YyClueWholeListCountPojo;
import com.galnovex.baojun.appbasis.network.bean.YyClueWordBookTimePojo;
import com.galnovex.baojun.appbasis.network.bean.YyCusAddResultPojo;
import com.galnovex.baojun.appbasis.network.bean.YyCusCollisionCountPojo;
import com.galnovex.baojun.appbasis.network.bean.YyCusCollisionListPojo;
import com.galnovex.baojun.appbasis.network.bean.YyCusCompleteDrive;
import com.galnovex.baojun.appbasis.network.bean.YyCusDriveCarOne;
import com.galnovex.baojun.appbasis.network.bean.YyCusDriveFlowAddPojo;
import com.galnovex.baojun.appbasis.network.bean.YyCusDriveGetYzmPojo;
import com.galnovex.baojun.appbasis.network.bean.YyCusDriveStampPojo;
import com.galnovex.baojun.appbasis.network.bean.YyCusFollowAddResultPojo;
import com.galnovex.baojun.appbasis.network.bean.YyCusFollowListCountPojo;
import com.galnovex.baojun.appbasis.network.bean.YyCusFollowListPojo;
import com.galnovex.baojun.appbasis.network.bean.YyCusReviewCollisionCountPojo;
import com.galnovex.baojun.appbasis.network.bean.YyCusReviewCollisionListPojo;
import com.galnovex.baojun.appbasis.network.bean.YyCusReviewDefeatDetailsPojo;
import com.galnovex.baojun.appbasis.network.bean.YyCusReviewDefeatListCountPojo;
import com.galnovex.baojun.appbasis.network.bean.YyCusReviewDefeatListPojo;
import com.galnovex.baojun.appbasis.network.bean.YyCusToshopListPojo;
import com.galnovex.baojun.appbasis.network.bean.YyCusWholeListCountPojo;
import com.galnovex.baojun.appbasis.network.bean.YyCusWholeListPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictAppRolesPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictAreaBean;
import com.galnovex.baojun.appbasis.network.bean.YyDictBasicParamPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictConsultantPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictCusLevelPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictDefeatModel;
import com.galnovex.baojun.appbasis.network.bean.YyDictSeriesPojo;
import com.galnovex.baojun.appbasis.network.bean.YyDictTCCodePojo;
import com.galnovex.baojun.appbasis.network.bean.YyFlowCheckFlowExistPojo;
import com.galnovex.baojun.appbasis.network.bean.YyFlowDetailsPojo;
import com.galnovex.baojun.appbasis.network.bean.YyFlowListPojo;
import com.galnovex.baojun.appbasis.network.bean.YyFlowSavePojo;
import com.galnovex.baojun.appbasis.network.bean.YyFlowSaveTwoPojo;
import com.galnovex.baojun.appbasis.network.bean.YyHomeAchieveRateCountPojo;
import com.galnovex.baojun.appbasis.network.bean.YyHomeAchievementPojo;
import com.galnovex.baojun.appbasis.network.bean.YyHomeMonitorListPojo;
import com.galnovex.baojun.appbasis.network.bean.YyHomeQuickPojo;
import com.galnovex.baojun.appbasis.network.bean.YyHomeReceptFlowListPojo;
import com.galnovex.baojun.appbasis.network.bean.YyHomeToDoNumPojo;
import com.galnovex.baojun.appbasis.network.bean.YyHomeWhStorageNumPojo;
import com.galnovex.baojun.appbasis.network.bean.YyHomeWhStorageRequestPojo;
import com.galnovex.baojun.appbasis.network.bean.YyHuaweiCloudPojo;
import com.galnovex.baojun.appbasis.network.bean.YyLoginInitPojo;
import com.galnovex.baojun.appbasis.network.bean.YyLoginPojo;
import com.galnovex.baojun.appbasis.network.bean.YyMessageCountPojo;
import com.galnovex.baojun.appbasis.network.bean.YyMonitorTabCountPojo;
import com.galnovex.baojun.appbasis.network.bean.YyMsgListPojo;
import com.galnovex.baojun.appbasis.network.bean.YyOrderAddDetailsPojo;
import com.galnovex.baojun.appbasis.network.bean.YyOrderDeliveryListCountPojo;
import com.galnovex.baojun.appbasis.network.bean.YyOrderDeliveryListPojo;
import com.galnovex.baojun.appbasis.network.bean.YyOrderDetailsPojo;
import com.galnovex.baojun.appbasis.network.bean.YyOrderEditDetailsPojo;
import com.galnovex.baojun.appbasis.network.bean.YyOrderEquippedcarListPojo;
import com.galnovex.baojun.appbasis.network.bean.YyOrderJumpPojo;
import com.galnovex.baojun.appbasis.network.bean.YyOrderOnlineListPojo;
import com.galnovex.baojun.appbasis.network.bean.YyOrderSellInfoListCountPojo;
import com.galnovex.baojun.appbasis.network.bean.YyOrderSellInfoListPojo;
import com.galnovex.baojun.appbasis.network.bean.YyOrderSellInfoPojo;
import com.galnovex.baojun.appbasis.network.bean.YyOrderStockModelPojo;
import com.galnovex.baojun.appbasis.network.bean.YyOrderVisitAgainListCountPojo;
import com.galnovex.baojun.appbasis.network.bean.YyOrderVisitAgainListPojo;
import com.galnovex.baojun.appbasis.network.bean.YyOrderWholeListCountPojo;
import com.galnovex.baojun.appbasis.network.bean.YyOrderWholeListPojo;
import com.galnovex.baojun.appbasis.network.bean.YyQuickOwnerChangeCountPojo;
import com.galnovex.baojun.appbasis.network.bean.YyUserDetailsBean;
import com.galnovex.baojun.appbasis.network.bean.YyVersionCheckPojo;
import com.galnovex.baojun.appbasis.network.bean.YyWhCarChoosePojo;
import com.galnovex.baojun.appbasis.network.bean.YyWhDiaoBoDetailsPojo;
import com.galnovex.baojun.appbasis.network.bean.YyWhDiaoBoListCountPojo;
import com.galnovex.baojun.appbasis.network.bean.YyWhDiaoBoListPojo;
import com.galnovex.baojun.appbasis.network.bean.YyWhSignInDetailPojo;
import com.galnovex.baojun.appbasis.network.bean.YyWhTuneChoosePojo;
import com.galnovex.baojun.appbasis.network.bean.YyWhWareHousePojo;
import com.galnovex.baojun.appbasis.network.bean.YyWhYiKuDetailsPojo;
import com.galnovex.baojun.appbasis.network.bean.YyWhYiKuListCountPojo;
import com.galnovex.baojun.appbasis.network.bean.YyWhYiKuListPojo;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 定义网络api接口
 */
public interface GalnoVexNetApi {

    //region 登录
    /**
     * 根据账号登录
     *
     * @param body 登录请求参数
     * @return 登录用户信息
     */
    @POST("dmscloud.sysAuth/login")
    Observable<Response<YyLoginPojo>> loginByAccount(@Body RequestBody body);


    /**
     * 根据手机号登录
     *
     * @param body 登录请求参数
     * @return 登录用户信息
     */
    @POST("dmscloud.sysAuth/msglogin/appAuthCas")
    Observable<Response<YyLoginPojo>> loginByTel(@Body RequestBody body);

    /**
     * 根据人脸登录
     *
     * @param maps 登录请求参数
     * @param part 登录头像信息
     * @return 登录用户信息
     */
    @Multipart
    @POST("dmscloud.sysAuth/javaFaceSdkController/login")
    Observable<Response<YyLoginPojo>> loginByFace(@QueryMap Map<String, String> maps, @PartMap Map<String, RequestBody> part);

    /**
     * 获取用户详细信息(我的)
     *
     * @param token     token
     * @param queryDate 查询参数
     * @return 用户详细信息
     */
    @GET("dmscloud.query/myCenter/getMyDetails")
    Observable<YyUserDetailsBean> getUserDetailsData(@Header("Cookie") String token, @QueryMap Map<String, String> queryDate);


    /**
     * 初始化登录数据
     *
     * @param token     token
     * @param dealerMap 登录经销商map
     * @return 初始化登录数据
     */
    @GET("dmscloud.sysAuth/login/initUserData")
    Observable<YyLoginInitPojo> loginInitUserData(@Header("Cookie") String token, @QueryMap Map<String, String> dealerMap);

    /**
     * 校验jwt
     *
     * @param token token
     * @return 登录用户信息
     */
    @GET("dmscloud.query/myCenter/check/jwt")
    Observable<NormalPojoResult<YyLoginPojo>> checkJwt(@Header("Cookie") String token);

    /**
     * 检查新版本
     *
     * @param deviceType  设备类型
     * @param versionCode 版本号
     * @param version     版本名
     * @param isForce     是否强制更新
     * @return 版本信息
     */
    @GET("dmscloud.query/upgrade/checkNewVersion/appAuthCas")
    Observable<NormalPojoResult<YyVersionCheckPojo>> checkNewVersion(@Query("deviceType") String deviceType, @Query("versionCode") String versionCode, @Query("version") String version, @Query("isForce") boolean isForce);
    //endregion

    //region 我的

    //region 通用

    /**
     * 获取车系
     *
     * @param cookie cookie
     * @return DialogSeriesPojo
     */
    @GET("dmscloud.clue/report/getALLEmp")
    Observable<NormalListResult<DialogSeriesPojo>> getALLSeries(@Header("Cookie") String cookie);

    /**
     * 获取区域
     *
     * @param cookie cookie
     * @param scope  用户角色
     * @return 筛选区域
     */
    @GET("dmscloud.clue/report/getRegion")
    Observable<NormalListResult<DialogRegionPojo>> getALLRegion(@Header("Cookie") String cookie, @Query("appRole") String scope);

    /**
     * 获取线索来源
     *
     * @param cookie   cookie
     * @param appRole  用户角色
     * @return 渠道线索
     */
    @GET("dmscloud.clue/clueBase/queryOneLevelLabel")
    Observable<List<DialogSourcePojo>> getALLSource(@Header("Cookie") String cookie, @Query("appRole") String appRole);

    /**
     * 获取省市区信息
     *
     * @param cookie 用户Cookie
     * @return 省市区数据
     */
    @GET("dmscloud.query/pad/sysBase/queryProvinceCityDist")
    Observable<YyDictAreaBean> getProvinceCityDist(@Header("Cookie") String cookie);

    /**
     * 获取基本参数信息
     *
     * @param cookie 用户Cookie
     * @return 基本参数列表
     */
    @GET("dmscloud.query/pad/sysBase/queryBasicParameterByType/2001")
    Observable<List<YyDictBasicParamPojo>> getBasicParamListInfo(@Header("Cookie") String cookie);

    /**
     * 获取数据字典
     *
     * @param cookie 用户Cookie
     * @param type   字典类型
     * @return 字典列表
     */
    @GET("dmscloud.query/getBaseData/potentialManage/statusCode")
    Observable<NormalListResult<YyDictTCCodePojo>> getDataDict(@Header("Cookie") String cookie, @Query("type") String type);

    /**
     * 获取客资等级
     *
     * @param cookie 用户Cookie
     * @return 客资等级列表
     */
    @GET("dmscloud.potenCus/potentialManage/potenCusFollow/trackingtask")
    Observable<NormalListResult<YyDictCusLevelPojo>> getCusLevelListInfo(@Header("Cookie") String cookie);

    /**
     * 根据意向车系获取战败车型
     *
     * @param cookie         cookie
     * @param scope          用户角色
     * @param intentSeriesId 意向车系
     * @return 战败车型列表
     */
    @GET("dmscloud.query/defeatedVehicleType/getFailModel")
    Observable<NormalListResult<YyDictDefeatModel>> getDefeatModel(@Header("Cookie") String cookie, @Query("appRole") String scope, @Query("intentSeriesId") String intentSeriesId);

    /**
     * 获取销售顾问下拉
     *
     * @param cookie   Cookie
     * @param scope    用户角色
     * @param dealerMap  Map
     * @return 销售顾问列表
     */
    @GET("dmscloud.query/searchEmployee/getAllEmp")
    Observable<List<YyDictConsultantPojo>> getDictConsultant(@Header("Cookie") String cookie, @Query("appRole") String scope, @QueryMap Map<String, String> dealerMap);

    /**
     * 获取车系下拉数据
     *
     * @param cookie cookie
     * @return 车系信息
     */
    @GET("dmscloud.query/vehicleProduct/getALLSeries")
    Observable<NormalListResult<YyDictSeriesPojo>> getDictSeries(@Header("Cookie") String cookie);

    /**
     * 获取APP角色
     *
     * @param token token
     * @return 返回角色
     */
    @GET("dmscloud.query/searchEmployee/empPotenialRoles")
    Observable<List<YyDictAppRolesPojo>> empPotenialRoles(@Header("Cookie") String token);

    //endregion

    /**
     * 获取省份
     *
     * @param cookie cookie
     * @param region 区域
     * @param scope  用户角色
     */
    @GET("dmscloud.clue/report/getALLProvince")
    Observable<NormalListResult<DialogProvincePojo>> getALLProvince(@Header("Cookie") String cookie, @Query("region") String region, @Query("appRole") String scope);

    /**
     * 获取车系定义
     *
     * @param cookie   cookie
     * @param brandsId 品牌id
     * @param scope    用户角色
     * @return SeriessdictBean
     */
    @GET("dmscloud.query/getBaseData/vehicleProduct/brandsdict/{brandsid}/seriessdict")
    Observable<NormalListResult<SeriessdictBean>> getSeriessdict(@Header("Cookie") String cookie, @Path("brandsid") String brandsId, @Query("appRole") String scope);

    /**
     * 获取车型定义
     *
     * @param cookie       cookie
     * @param brandsId  品牌id
     * @param seriesId  车系id
     * @param scope     用户角色
     * @return ModelsdictBean
     */
    @GET("dmscloud.query/getBaseData/vehicleProduct/brandsdict/{brandsid}/seriessdict/{seriessid}/modelsdict")
    Observable<NormalListResult<ModelsdictBean>> getModelsdict(
            @Header("Cookie") String cookie,
            @Path("brandsid") String brandsId,
            @Path("seriessid") String seriesId,
            @Query("appRole") String scope);

    /**
     * 获取配置定义
     *
     * @param cookie       cookie
     * @param brandsId  品牌id
     * @param seriesId  车系id
     * @param modelId  车型id
     * @param scope     用户角色
     * @return ConfigsdictBean
     */
    @GET("dmscloud.query/getBaseData/vehicleProduct/brandsdict/{brandsid}/seriessdict/{seriessid}/modelsdict/{modelid}/config")
    Observable<NormalListResult<Carinfo_ConfigsdictBean>> getConfigsdict(
            @Header("Cookie") String cookie,
            @Path("brandsid") String brandsId,
            @Path("seriessid") String seriesId,
            @Path("modelid") String modelId,
            @Query("appRole") String scope);

    /**
     * 获取颜色定义
     *
     * @param cookie       cookie
     * @param model  车型id
     * @param scope  用户角色
     * @return ColorsallBean
     */
    @GET("dmscloud.query/getBaseData/vehicleProduct/colorsall")
    Observable<NormalListResult<ColorsallBean>> getColorsall(@Header("Cookie") String cookie, @Query("model") String model, @Query("appRole") String scope);

    /**
     * 获取邀店来店弹窗显示信息
     * @param token token
     * @param name 查询关键字
     *@return NormalListResult<FlowPopClueInshopListBean>
     */
    @GET("dmscloud.cusflow/passenger/getInvitationList")
    Observable<NormalListResult<FlowPopClueInshopListBean>> getClueInshopListByTel(@Header("Cookie") String token, @Query("appRole") String scope,@Query("name") String name);

    /**
     * 获取客户信息
     * @param token token
     * @return 客户信息
     */
    @GET("dmscloud.potenCus/potentialManage/{potentialCustomersId}")
    Observable<NormalListResult<CusInfoBean>> getClientInfo(@Header("Cookie") String token, @Path("potentialCustomersId") String potentialCustomersId);

    /**
     * 修改客户信息
     *
     * @param token                token
     * @param potentialCustomersId 客户id
     * @param jsonObject           jsonObject
     */
    @PUT("dmscloud.potenCus/potentialManage/{potentialCustomersId}/appAuthCas")
    Observable<JsonObject> updateClient(@Header("Cookie") String token, @Path("potentialCustomersId") String potentialCustomersId, @Body RequestBody jsonObject);

    /**
     * 获取品牌列表
     *
     * @param cookie cookie
     * @return 品牌列表
     */
    @GET("dmscloud.query/getBaseData/vehicleProduct/brandsall")
    Observable<NormalListResult<BrandsallBean>> getBrandsall(@Header("Cookie") String cookie, @Query("appRole") String scope);

    /**
     * 提交反馈
     * @param token token
     */
    @POST("dmscloud.query/myCenter/feedback")
    Observable<NormalPojoResult> commitFeedBack(@Header("Cookie") String token, @Body RequestBody jsonObject);

    /**
     * 上传头像
     *
     * @param token  token
     * @param params params
     * @param parts  头像文件
     */
    @Multipart
    @POST("dmscloud.query/myCenter/headPortrait")
    Observable<JsonObject> headPortrait(@Header("Cookie") String token, @QueryMap Map<String, String> params, @PartMap Map<String, RequestBody> parts);
    //endregion

    //region 主页面

    /**
     * 获取webview中的token
     *
     * @param cookie 用户cookie
     */
    @GET("dmscloud.order/financeManage/financeReceiveMoney/getToken")
    Observable<String> getFactoryToken(@Header("Cookie") String cookie, @Query("appRole") String scope);

    /**
     * 获取首页我的业绩信息
     *
     * @param cookie 用户cookie
     */
    @GET("dmscloud.query/homePageReport/getAchievement")
    Observable<NormalPojoResult<YyHomeAchievementPojo>> getHomeAchievement(@Header("Cookie") String cookie, @Query("appRole") String scope);

    /**
     * 获取首页待办数据
     *
     * @param cookie 用户cookie
     */
    @GET("dmscloud.query/homePageReport/getTodoData")
    Observable<NormalPojoResult<YyHomeToDoNumPojo>> getHomeTodoData(@Header("Cookie") String cookie, @Query("appRole") String scope, @Query("isManage") String isManage, @Query("queryDate") String queryDate);

    /**
     * 获取首页业绩线索列表
     *
     * @param token     token
     * @param queryDate 查询参数
     */
    @GET("dmscloud.query/homePageReport/getYJData")
    Observable<NormalRowListResult<YyClueFollowListPojo>> getClueViewYjList(@Header("Cookie") String token, @Query("appRole") String scope, @QueryMap Map<String, String> queryDate);

    /**
     * 获取首页业绩数量
     *
     * @param token    token
     * @param queryMap 查询参数
     */
    @GET("dmscloud.query/homePageReport/getYJDataCount")
    Observable<NormalPojoResult<YyHomeAchieveRateCountPojo>> getClueViewYjListCount(@Header("Cookie") String token, @Query("appRole") String scope, @QueryMap Map<String, String> queryMap);

    /**
     * 获取首页业绩客资列表
     *
     * @param token     token
     * @param queryDate 查询参数
     */
    @GET("dmscloud.query/homePageReport/getYJData")
    Observable<NormalRowListResult<YyCusWholeListPojo>> getCusViewYjList(@Header("Cookie") String token, @Query("appRole") String scope, @QueryMap Map<String, String> queryDate);

    /**
     * 获取首页业绩客流列表
     *
     * @param token     token
     * @param queryDate 查询参数
     */
    @GET("dmscloud.query/homePageReport/getYJData")
    Observable<NormalRowListResult<YyHomeReceptFlowListPojo>> getFlowViewYjList(@Header("Cookie") String token, @Query("appRole") String scope, @QueryMap Map<String, String> queryDate);

    /**
     * 获取首页客流列表
     *
     * @param token    token
     * @param queryMap 查询参数
     */
    @GET("dmscloud.query/homePageReport/getCusFlowList")
    Observable<NormalRowListResult<YyHomeReceptFlowListPojo>> getFlowViewList(@Header("Cookie") String token, @Query("appRole") String scope, @QueryMap Map<String, String> queryMap);

    /**
     * 获取首页接待客流列表
     *
     * @param token    token
     * @param queryMap 查询参数
     */
    @GET("dmscloud.cusflow/passengerHome/getZtjdPassengerFlow")
    Observable<NormalRowListResult<YyHomeReceptFlowListPojo>> getHomeReceptFlowList(@Header("Cookie") String token, @Query("appRole") String scope, @QueryMap Map<String, String> queryMap);

    /**
     * 获取首页快捷入口
     *
     * @param token token
     * @param type  类型
     */
    @GET("dmscloud.cluePC/applicationMaintain/queryApplication")
    Observable<List<YyHomeQuickPojo>> getHomeQuickData(@Header("Cookie") String token, @Query("appRole") String scope, @Query("type") String type);

    /**
     * 获取首页业务监控
     *
     * @param cookie   用户cookie
     * @param queryMap queryMap
     */
    @GET("dmscloud.query/homePageReport/getBusinessMonitoring")
    Observable<NormalListResult<YyHomeMonitorListPojo>> getHomeMonitor(@Header("Cookie") String cookie, @QueryMap Map<String, String> queryMap);

    /**
     * 获取首页业务监控汇总
     *
     * @param cookie   用户cookie
     * @param queryMap queryMap
     */
    @GET("dmscloud.report/businessMonitor/businessSummary")
    Observable<NormalListResult<GalnoVexHomeMonitorEntity>> getHomeBusinessMonitor(@Header("Cookie") String cookie, @QueryMap Map<String, String> queryMap);

    /**
     * 获取首页业务监控明细
     *
     * @param cookie   用户cookie
     * @param queryMap queryMap
     */
    @GET("dmscloud.report/businessMonitor/businessDetails")
    Observable<NormalListResult<GalnoVexHomeMonitorDetailsEntity>> getHomeBusinessMonitorDetails(@Header("Cookie") String cookie, @QueryMap Map<String, String> queryMap);

    /**
     * 获取车辆入库主要信息
     *
     * @param url       url
     * @param appID     appID
     * @param nonce     随机数
     * @param sign      签名
     * @param occurTime 发生时间
     */
    @GET
    Observable<YyHomeWhStorageNumPojo> getHomeWhStorageData(@Url String url, @Header("appid") String appID, @Header("nonce") String nonce, @Header("sign") String sign, @Header("occurtime") String occurTime);

    /**
     * 获取车辆入库接口签名信息
     *
     * @param token token
     */
    @GET("dmscloud.interfaceServer.smps/car/getSign/appAuthCas")
    Observable<NormalPojoResult<YyHomeWhStorageRequestPojo>> getHomeWhStorageRequestData(@Header("Cookie") String token, @Query("appRole") String scope);

    //endregion

    //region 业务监控

    /**
     * 获取业务监控待跟进线索列表
     */
    @GET("dmscloud.report/businessMonitor/getBusinessToFollowClue")
    Observable<NormalRowListResult<YyClueFollowListPojo>> getBusinessToFollowClue(@Header("Cookie") String cookie, @Query("appRole") String scope, @QueryMap Map<String, String> queryMap);

    /**
     * 获取业务监控待跟进线索tab数量
     */
    @GET("dmscloud.report/businessMonitor/getBusinessToFollowClueTab")
    Observable<NormalPojoResult<YyMonitorTabCountPojo>> getBusinessToFollowClueTab(@Header("Cookie") String cookie, @Query("appRole") String scope, @QueryMap Map<String, String> queryMap);

    /**
     * 获取业务监控待交车列表
     */
    @GET("dmscloud.report/businessMonitor/getBusinessToFollowConfirmCar")
    Observable<NormalRowListResult<YyOrderDeliveryListPojo>> getBusinessToFollowConfirmCar(@Header("Cookie") String cookie, @Query("appRole") String scope, @QueryMap Map<String, String> queryMap);

    /**
     * 获取业务监控待交车tab数量
     */
    @GET("dmscloud.report/businessMonitor/getBusinessToFollowConfirmCarTab")
    Observable<NormalPojoResult<YyMonitorTabCountPojo>> getBusinessToFollowConfirmCarTab(@Header("Cookie") String cookie, @Query("appRole") String scope, @QueryMap Map<String, String> queryMap);

    /**
     * 获取业务监控邀店tab数量
     */
    @GET("dmscloud.report/businessMonitor/getBusinessToFollowInvitationTab")
    Observable<NormalPojoResult<YyMonitorTabCountPojo>> getBusinessToFollowInvitationTab(@Header("Cookie") String cookie, @Query("appRole") String scope, @QueryMap Map<String, String> queryMap);

    /**
     * 获取业务监控客流列表
     */
    @GET("dmscloud.report/businessMonitor/getBusinessToFollowPassenger")
    Observable<NormalRowListResult<YyFlowListPojo>> getBusinessToFollowPassenger(@Header("Cookie") String cookie, @Query("appRole") String scope, @QueryMap Map<String, String> queryMap);

    /**
     * 获取业务监控客流tab数量
     */
    @GET("dmscloud.report/businessMonitor/getBusinessToFollowPassengerTab")
    Observable<NormalPojoResult<YyMonitorTabCountPojo>> getBusinessToFollowPassengerTab(@Header("Cookie") String cookie, @Query("appRole") String scope, @QueryMap Map<String, String> queryMap);

    /**
     * 获取业务监控待跟进客资列表
     */
    @GET("dmscloud.report/businessMonitor/getBusinessToFollowPotenCus")
    Observable<QueryResult<YyCusFollowListPojo>> getBusinessToFollowPotenCus(@Header("Cookie") String cookie, @Query("appRole") String scope, @QueryMap Map<String, String> queryMap);

    /**
     * 获取业务监控待跟进客资tab数量
     */
    @GET("dmscloud.report/businessMonitor/getBusinessToFollowPotenCusTab")
    Observable<NormalPojoResult<YyMonitorTabCountPojo>> getBusinessToFollowPotenCusTab(@Header("Cookie") String cookie, @Query("appRole") String scope, @QueryMap Map<String, String> queryMap);

    /**
     * 获取业务监控待回访列表
     */
    @GET("dmscloud.report/businessMonitor/getBusinessToFollowTracking")
    Observable<QueryResult<YyOrderVisitAgainListPojo>> getBusinessToFollowTracking(@Header("Cookie") String cookie, @Query("appRole") String scope, @QueryMap Map<String, String> queryMap);

    /**
     * 获取业务监控待回访tab数量
     */
    @GET("dmscloud.report/businessMonitor/getBusinessToFollowTrackingTab")
    Observable<NormalPojoResult<YyMonitorTabCountPojo>> getBusinessToFollowTrackingTab(@Header("Cookie") String cookie, @Query("appRole") String scope, @QueryMap Map<String, String> queryMap);

    //endregion

    //region 通用上传文件

    /**
     * 通用文件上传
     *
     * @param token 用户token
     * @param parts 文件
     * @return 返回值
     */
    @Multipart
    @POST("dmscloud.query/getBaseData/file")
    Observable<ResponseUpload> uploadFile(@Header("Cookie") String token, @PartMap Map<String, RequestBody> parts);

    /**
     * 通用文件下载
     *
     * @param fileUrl 文件地址
     * @return 返回值
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    //endregion

    //region 线索

    /**
     * 待跟进线索列表
     * @param token     token
     * @param queryDate 查询参数
     */
    @GET("dmscloud.clue/clue/getToFollowClue")
    Observable<NormalRowListResult<YyClueFollowListPojo>> getClueFollowList(@Header("Cookie") String token, @Query("appRole") String scope, @QueryMap Map<String, String> queryDate);

    /**
     * 获取待跟进线索数量
     *
     * @param token token
     * @param type  查询参数
     * @return 返回值
     */
    @GET("dmscloud.clue/clue/getFollowClueCount")
    Observable<NormalPojoResult<YyClueFollowListCountPojo>> getClueWaitFollowCount(@Header("Cookie") String token, @Query("appRole") String scope, @QueryMap Map<String, String> type);

    /**
     * 获取全部线索数量
     *
     * @param token token
     * @param type  查询参数
     * @return 返回值
     */
    @GET("dmscloud.clue/clue/getClueListCount")
    Observable<NormalPojoResult<YyClueWholeListCountPojo>> getClueWholeCount(@Header("Cookie") String token, @Query("appRole") String scope, @QueryMap Map<String, String> type);

    /**
     * 分配接收线索列表
     *
     * @param token 用户Cookie
     * @param queryDate 查询参数
     */
    @GET("dmscloud.clue/clue/getAssignClueMsg")
    Observable<NormalRowListResult<YyClueClaimListPojo>> getClueClaimList(@Header("Cookie") String token, @Query("appRole") String scope, @QueryMap Map<String, String> queryDate);


    /**
     * 归属变更数量
     *
     * @param token  token
     * @param empIds 员工id
     */
    @GET("dmscloud.clue/clue/getQuitCount")
    Observable<NormalPojoResult<YyQuickOwnerChangeCountPojo>> getQuickOwnerChangeCount(@Header("Cookie") String token, @Query("appRole") String scope, @Query("empIds") String empIds);

    /**
     * 检查新建线索客户是否存在
     *
     * @param token      Cookie
     * @param dealerCode 经销商编码
     * @param custLink   联系电话
     */
    @GET("dmscloud.clue/clueInterface/clueCheck")
    Observable<NormalPojoResult<YyClueAddResultPojo>> checkClueTel(@Header("Cookie") String token, @Query("dealerCode") String dealerCode, @Query("custLink") String custLink);

    /**
     * 新建线索
     *
     * @param token      token
     * @param formToken  表单token
     * @param jsonObject jsonObject
     */
    @POST("dmscloud.clue/clueInterface/addClue/appAuthCas")
    Observable<NormalPojoResult> appAuthCas(@Header("Cookie") String token, @Header("UUID") String formToken, @Body RequestBody jsonObject);

    /**
     * 更新线索状态
     *
     * @param token      token
     * @param jsonObject jsonObject
     */
    @POST("dmscloud.clue/clueInterface/updateClueStatus ")
    Observable<NormalPojoResult> updateClueStatus(@Header("Cookie") String token, @Body RequestBody jsonObject);

    /**
     * 获取线索详情
     *
     * @param token               token
     * @param clueId              线索ID
     */
    @GET("dmscloud.clue/clue/getClueDetail/{id}")
    Observable<NormalPojoResult<YyClueDetailsPojo>> getClueDetails(@Header("Cookie") String token, @Path("id") String clueId);

    /**
     * 获取线索来源3级标题内容信息
     *
     * @param token    用户Token
     * @param parentId 父项id
     */
    @GET("dmscloud.clue/clueBase/queryThreeLevelLabel/{id}")
    Observable<List<CueLableBean>> queryThreeLevelLabel(@Header("Cookie") String token, @Path("id") String parentId, @Query("appRole") String scope);

    /**
     * 获取线索来源2级标题内容信息
     *
     * @param token    用户Token
     * @param parentId 父项id
     */
    @GET("dmscloud.clue/clueBase/queryTwoLevelLabel/{id}")
    Observable<List<CueLableBean>> queryTwoLevelLabel(@Header("Cookie") String token, @Path("id") String parentId, @Query("appRole") String scope);

    /**
     * 获取线索来源1级标题内容信息
     *
     * @param token 用户Token
     * @param scope 用户角色
     */
    @GET("dmscloud.clue/clueBase/queryOneLevelLabel")
    Observable<List<CueLableBean>> queryOneLevelLabel(@Header("Cookie") String token, @Query("appRole") String scope);


    /**
     * 获取邀店记录
     *
     * @param token token
     * @param id    线索id
     */
    @GET("dmscloud.clue/clue/getInviteRecord/{clue_id}")
    Observable<NormalListResult<CusClueRecordDetailsBean>> queryCusClueDetails(@Header("Cookie") String token, @Path("clue_id") String id, @Query("appRole") String scope);

    /**
     * 线索提交分配
     *
     * @param token      token
     * @param jsonObject jsonObject
     * @return 返回值
     */
    @POST("dmscloud.clue/clue/clueAssign")
    Observable<NormalPojoResult> commitClueAssign(@Header("Cookie") String token, @Body RequestBody jsonObject);


    /**
     * 提交线索跟进信息
     *
     * @param token      token
     * @param jsonObject jsonObject
     * @return 返回值
     */
    @POST("dmscloud.clue/clue/clueFollow")
    Observable<NormalPojoResult> clueFollowCommit(@Header("Cookie") String token, @Header("UUID") String formToken, @Body RequestBody jsonObject);

    /**
     * 查询线索字典时间
     *
     * @param token token
     * @return ClueWordBookTimePojo
     */
    @GET("dmscloud.clue/clue/getWordBookTime")
    Observable<NormalPojoResult<YyClueWordBookTimePojo>> getWordBookTime(@Header("Cookie") String token);

    /**
     * 获取线索标签
     *
     * @param token 用户token
     * @param type  场景类型
     * @return 返回列表
     */
    @GET("dmscloud.clue/clueBase/getClueLabelByScenes")
    Observable<List<CustomerLabelPojo>> getClueLabelByScenes(@Header("Cookie") String token, @Query("appRole") String scope, @Query("type") String type);

    /**
     * 获取全部线索标签
     *
     * @param token 用户token
     * @return 返回列表
     */
    @GET("dmscloud.clue/clueBase/getAllClueLabel")
    Observable<List<CustomerLabelPojo>> getAllClueLabel(@Header("Cookie") String token, @Query("appRole") String scope);

    /**
     * 获取全部车系车型
     *
     * @param token 用户token
     * @param mark  标记
     * @return 返回列表
     */
    @GET("dmscloud.clue/clueBase/getAllMartail")
    Observable<List<VehicleSystemPojo>> getAllMartail(@Header("Cookie") String token, @Query("appRole") String scope, @Query("mark") String mark);

    /**
     * 搜索待跟进线索
     *
     * @param token token
     * @param name  查询关键字
     */
    @GET("dmscloud.clue/clue/getSeachToFollowList")
    Observable<NormalListResult<SearchCluePojo>> getSeachClueList(@Header("Cookie") String token, @Query("appRole") String scope, @Query("name") String name);

    /**
     * 获取下级门店
     *
     * @param token    token
     * @param queryMap 查询参数
     */
    @GET("dmscloud.query/appServeManage/querySubordinateSystem")
    Observable<NormalListResult<YyClueSecondStoreListPojo>> getSecondStore(@Header("Cookie") String token, @Query("appRole") String scope, @QueryMap Map<String, String> queryMap);

    //endregion

    //region 客资

    /**
     * 查询回访信息
     * @param jsonObject 查询参数
     */
    @GET("dmscloud.order/orderQuery/queryVisit")
    Observable<DataResult<Map<String, String>>> queryVisit(@Header("Cookie") String token, @QueryMap Map<String, String> jsonObject);

    /**
     * 添加客资跟进信息
     *
     * @param jsonObject jsonObject
     * @return 返回值
     */
    @POST("dmscloud.potenCus/potentialManage/potenCusFollow/custFollow")
    Observable<NormalPojoResult> addCusToShopFollow(@Header("Cookie") String token, @Header("UUID") String formToken, @Body RequestBody jsonObject);

    /**
     * 判断客户是否存在
     * @param token 用户token
     * @param tel   电话号码
     *@return NormalListResult<FlowPopCusListBean>
     */
    @GET("dmscloud.potenCus/potentialManage/getCustomerExist")
    Observable<NormalListResult<FlowPopCusListBean>> getCusListByTel(@Header("Cookie") String token, @Query("appRole") String scope,@Query("mobilePhone") String tel);

    /**
     * 搜索客户
     * @param token 用户token
     * @param tel   电话号码
     *@return NormalListResult<SearchCusPojo>
     */
    @GET("dmscloud.potenCus/potentialManage/getCustomerSeach")
    Observable<NormalListResult<SearchCusPojo>> getCustomerSeach(@Header("Cookie") String token, @Query("appRole") String scope,@Query("mobilePhone") String tel);

    /**
     * 添加客资
     * @param token 用户token
     * @return NormalPojoResult
     */
    @POST("dmscloud.potenCus/potentialManage/addPotentialCustomer/appAuthCas")
    Observable<NormalPojoResult<YyCusAddResultPojo>> addCus(@Header("Cookie") String token, @Header("UUID") String formToken,@Body RequestBody jsonObject);

    /**
     * 添加跟进信息
     * @param token 用户token
     * @param actionId 跟进id
     * @param jsonObject jsonObject
     * @return NormalPojoResult
     */
    @PUT("dmscloud.potenCus/potentialManage/potenCusFollow/{actionId}/modifyFollowInfo")
    Observable<NormalPojoResult<YyCusFollowAddResultPojo>> addCusFollow(@Header("Cookie") String token, @Header("UUID") String formToken,@Path("actionId") String actionId, @Body RequestBody jsonObject);

    /**
     * 添加邀店信息
     * @param token 用户token
     * @param actionId 跟进id
     * @param jsonObject jsonObject
     * @return NormalPojoResult
     */
    @PUT("dmscloud.potenCus/potentialManage/potenCusFollow/{actionId}/inviteToTheStore")
    Observable<NormalPojoResult> addCusFollowInshop(@Header("Cookie") String token, @Header("UUID") String formToken,@Path("actionId") String actionId,@Body RequestBody jsonObject);

    /**
     * 添加报价单
     *
     * @param token  用户token
     * @param params params
     * @param parts  文件
     */
    @Multipart
    @POST("dmscloud.potenCus/potentialManage/potenCusFollow/addQuotation")
    Observable<NormalPojoResult> addCusQuotation(@Header("Cookie") String token, @QueryMap Map<String, String> params, @PartMap Map<String, RequestBody> parts);

    /**
     * 识别身份证及驾驶证
     *
     * @param token      用户token
     * @param jsonObject jsonObject
     */
    @POST("dmscloud.query/certificateDistinguish/idCardAndDriverLicense")
    Observable<NormalPojoResult<YyCardInfoPojo>> analysisCard(@Header("Cookie") String token, @Body RequestBody jsonObject);

    /**
     * 获取经销商客服电话
     *
     * @param cookie cookie
     * @param type   type
     */
    @GET("dmscloud.clue/clueBase/getSystemParam")
    Observable<DataResult<Map<String, String>>> getCustomerServiceTelephone(@Header("Cookie") String cookie, @Query("appRole") String scope, @Query("type") String type);


    /**
     * 获取待跟进客资列表
     *
     * @param cookie   cookie
     * @param queryMap queryMap
     */
    @GET("dmscloud.potenCus/potentialManage/potenCusFollow/audit")
    Observable<NormalRowListResult<YyCusFollowListPojo>> getCusWaitFollowList(@Header("Cookie") String cookie, @Query("appRole") String scope, @QueryMap Map<String, String> queryMap);

    /**
     * 获取业务监控邀店列表
     *
     * @param cookie   cookie
     * @param type     用户角色
     * @param queryMap queryMap
     */
    @GET("dmscloud.report/businessMonitor/getBusinessToFollowInvitation")
    Observable<NormalRowListResult<YyCusToshopListPojo>> getBusinessToFollowInvitation(@Header("Cookie") String cookie, @Query("appRole") String type, @QueryMap Map<String, String> queryMap);

    /**
     * 获取待跟进客资数量
     *
     * @param cookie   cookie
     * @param queryMap queryMap
     */
    @GET("dmscloud.potenCus/potentialManage/potenCusFollow/queryToFollowPotenCusCount")
    Observable<NormalPojoResult<YyCusFollowListCountPojo>> getCusWaitFollowListCount(@Header("Cookie") String cookie, @Query("appRole") String scope, @QueryMap Map<String, String> queryMap);

    /**
     * 获取全部客资列表
     *
     * @param token   cookie
     * @param type     用户角色
     * @param queryMap queryMap
     */
    @GET("dmscloud.potenCus/potentialManage/potenCusFollow/manageCus")
    Observable<NormalRowListResult<YyCusWholeListPojo>> getCusWholeList(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap Map<String, String> queryMap);

    /**
     * 获取全部客资数量
     *
     * @param token   cookie
     * @param type     用户角色
     * @param queryMap queryMap
     */
    @GET("dmscloud.potenCus/potentialManage/potenCusFollow/getPotentailCust")
    Observable<NormalPojoResult<YyCusWholeListCountPojo>> getCusWholeListCount(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap Map<String, String> queryMap);

    /**
     * 获取试驾业绩数量
     *
     * @param token    cookie
     * @param queryMap queryMap
     */
    @GET("dmscloud.potenCus/potentialManage/potenCusFollow/testDriverMonthCount")
    Observable<NormalPojoResult<YyHomeAchieveRateCountPojo>> getCusDriveYjListCount(@Header("Cookie") String token, @Query("appRole") String scope, @QueryMap Map<String, String> queryMap);

    /**
     * 活客确认
     * @param token token
     * @param jsonObject jsonObject
     * @return 返回值
     */
    @POST("dmscloud.potenCus/potentialManage/potenCusFollow/activateCust")
    Observable<NormalPojoResult> cusActivate(@Header("Cookie") String token, @Body RequestBody jsonObject);

    /**
     * 校验客户是否可以战败
     * @param cookie cookie
     * @param appRole appRole
     * @param customerId customerId
     * @return 校验结果
     */
    @GET("dmscloud.potenCus/orderManage/DefeatCheck/{customer_id}")
    Observable<JsonObject> canCusDefeat(@Header("Cookie") String cookie, @Path("customer_id") String customerId, @Query("appRole") String appRole);

    /**
     * 校验客户是否可以创建订单
     * @param cookie cookie
     * @param customerId customerId
     * @return 校验结果
     */
    @GET("dmscloud.order/orderQuery/onlineQuery/{potentialCustomersId}")
    Observable<NormalPojoResult> canCusCreateOrder(@Header("Cookie") String cookie, @Path("potentialCustomersId") String customerId);

    /**
     * 获取战败审核详情
     *
     * @param cookie   cookie
     * @param actionId 跟进id
     */
    @GET("dmscloud.potenCus/potentialManage/potenCusFollow/{action_id}/qryMyLostFollowAudit")
    Observable<NormalPojoResult<YyCusReviewDefeatDetailsPojo>> getCusDefeatDetails(@Header("Cookie") String cookie, @Path("action_id") String actionId, @Query("appRole") String scope);

    /**
     * 获取战败审核数量
     *
     * @param cookie   cookie
     * @param isManage 是否管理
     * @param queryMap queryMap
     */
    @GET("dmscloud.potenCus/appMyStatistics/customerDefeat")
    Observable<NormalPojoResult<YyCusReviewDefeatListCountPojo>> getCusDefeateCount(@Header("Cookie") String cookie, @Query("appRole") String scope, @Query("isManage") String isManage, @QueryMap Map<String, String> queryMap);

    /**
     * 获取战败审核列表
     *
     * @param cookie   cookie
     * @param isManage 是否管理
     * @param queryMap queryMap
     */
    @GET("dmscloud.potenCus/potentialManage/potenCusFollow/audit")
    Observable<NormalRowListResult<YyCusReviewDefeatListPojo>> getCusDefeateList(@Header("Cookie") String cookie, @Query("appRole") String scope, @Query("isManage") String isManage, @QueryMap Map<String, String> queryMap);

    /**
     * 批量审核战败
     *
     * @param cookie cookie
     * @param body   body
     */
    @POST("dmscloud.potenCus/potentialManage/potenCusFollow/plLostFollowAudit")
    Observable<NormalPojoResult> reviewDefeatCusBatch(@Header("Cookie") String cookie, @Body RequestBody body);

    /**
     * 战败重新分配
     *
     * @param cookie   cookie
     * @param actionId 跟进id
     * @param body     body
     */
    @PUT("dmscloud.potenCus/potentialManage/potenCusFollow/{action_id}/followFail")
    Observable<NormalPojoResult> reviewDefeatCusReAssign(@Header("Cookie") String cookie, @Path("action_id") String actionId, @Body RequestBody body);

    /**
     * 获取我的撞单数量
     *
     * @param cookie   cookie
     * @param queryMap queryMap
     */
    @GET("dmscloud.clue/collisionCustomer/myCollisionCustomerListCount")
    Observable<NormalPojoResult<YyCusCollisionCountPojo>> getCollisionCount(@Header("Cookie") String cookie, @Query("appRole") String scope, @QueryMap Map<String, String> queryMap);

    /**
     * 获取我的撞单列表
     *
     * @param cookie   cookie
     * @param queryMap queryMap
     */
    @GET("dmscloud.clue/collisionCustomer/myCollisionCustomerList")
    Observable<NormalRowListResult<YyCusCollisionListPojo>> getCollisionList(@Header("Cookie") String cookie, @Query("appRole") String scope, @QueryMap Map<String, String> queryMap);

    /**
     * 获取撞单审核数量
     *
     * @param cookie   cookie
     * @param isManage 是否管理
     * @param queryMap queryMap
     */
    @GET("dmscloud.clue/collisionCustomer/getCollisionCustomerCount")
    Observable<NormalPojoResult<YyCusReviewCollisionCountPojo>> getReviewCollisionCount(@Header("Cookie") String cookie, @Query("appRole") String scope, @Query("isManage") String isManage, @QueryMap Map<String, String> queryMap);

    /**
     * 获取撞单审核列表
     *
     * @param cookie   cookie
     * @param isManage 是否管理
     * @param queryMap queryMap
     */
    @GET("dmscloud.clue/collisionCustomer/getCollisionCustomerList")
    Observable<NormalRowListResult<YyCusReviewCollisionListPojo>> getReviewCollisionList(@Header("Cookie") String cookie, @Query("appRole") String scope, @Query("isManage") String isManage, @QueryMap Map<String, String> queryMap);

    //region 试驾

    /**
     * 检查经销商是否可以试驾
     *
     * @param token      Cookie
     * @param dealerCode 经销商code
     * @return NormalPojoResult
     */
    @GET("dmscloud.potenCus/tech/sealexist")
    Observable<NormalPojoResult> isDealerCanTestDrive(@Header("Cookie") String token, @Query("dealerCode") String dealerCode);

    /**
     * 发送试驾验证码
     *
     * @param token      Cookie
     * @return NormalPojoResult
     */
    @GET("dmscloud.potenCus/tech/sendYzm")
    Observable<NormalPojoResult<YyCusDriveGetYzmPojo>> testDriveSendYzm(@Header("Cookie") String token, @QueryMap Map<String,String> queryMap);

    /**
     * 试驾盖章
     *
     * @param token      Cookie
     * @return NormalPojoResult
     */
    @Multipart
    @POST("dmscloud.potenCus/tech/stamp")
    Observable<NormalPojoResult<YyCusDriveStampPojo>> testDriveStamp(@Header("Cookie") String token, @QueryMap Map<String,String> stampMap, @PartMap Map<String, RequestBody> part);

    /**
     * 获取试驾车辆
     *
     * @param token      Cookie
     * @return 试驾车辆列表
     */
    @GET("dmscloud.potenCus/testDriverManage/testDriver/getAllMartail")
    Observable<List<YyCusDriveCarOne>> getDriveCar(@Header("Cookie") String token, @Query("appRole") String scope);

    //endregion

    /**
     * 获取可试驾客户列表
     *
     * @param token      Cookie
     * @return 客户列表
     */
    @GET("dmscloud.potenCus/potentialManage/potenCusFollow/getCustomerByTestDrive")
    Observable<NormalRowListResult<YyCusWholeListPojo>> getDriveCus(@Header("Cookie") String token, @Query("appRole") String scope, @QueryMap Map<String,String> map);

    /**
     * 完成试驾
     *
     * @param token     Cookie
     * @param testDriveId 试驾ID
     * @return NormalPojoResult
     */
    @GET("dmscloud.potenCus/testDriverManage/testDriver/makeCode/{drive_id}")
    Observable<NormalPojoResult<YyCusCompleteDrive>> completeDriveResult(@Header("Cookie") String token, @Path("drive_id") String testDriveId, @QueryMap Map<String, String> codeMap);

    //endregion

    //region 邀店

    /**
     * 获取邀店记录列表
     *
     * @param token    用户Token
     * @param type     用户角色
     * @param queryMap queryMap
     */
    @GET("dmscloud.potenCus/invitationResume/getInvitationResumeList")
    Observable<NormalRowListResult<YyCusToshopListPojo>> getInvitationResumeList(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap Map<String, String> queryMap);

    /**
     * 邀店记录数量
     *
     * @param token 用户Token
     * @param type  用户角色
     */
    @GET("dmscloud.potenCus/invitationResume/getInvitationResumeCount")
    Observable<NormalPojoResult<InviteInshopListCountPojo>> getInvitationResumeCount(@Header("Cookie") String token, @Query("appRole") String type);

    /**
     * 更新接待信息
     * @return 返回值
     */
    @POST("dmscloud.potenCus/invitationResume/updateReception")
    Observable<NormalPojoResult> updateReception(@Header("Cookie") String token, @Body RequestBody json);

    /**
     * 更新预计到店时间
     * @return 返回值
     */
    @POST("dmscloud.potenCus/invitationResume/updateEstimateTime")
    Observable<NormalPojoResult> updateInviteDate(@Header("Cookie") String token, @Body RequestBody json);

    /**
     * 取消邀店信息
     *
     * @param cookie cookie
     * @param type   用户角色
     * @param map    map
     * @return 返回值
     */
    @GET("dmscloud.potenCus/invitationResume/resetStatus/appAuthCas")
    Observable<NormalPojoResult> cancleInshop(@Header("Cookie") String cookie,@Query("appRole") String type, @QueryMap Map<String, String> map);

    //endregion

    //region 订单

    //region 下单

    /**
     * 获取全部员工
     * @param token token
     * @param type 用户角色
     * @return 返回值
     */
    @GET("dmscloud.query/searchEmployee/getAllEmp")
    Observable<NormalListResult<DialogConsultantPojo>> getALLEmp(@Header("Cookie") String token, @Query("appRole") String type);

    /**
     * 获取线上订单列表
     * @param token token
     * @param queryMap   查询参数
     * @return 返回值
     */
    @GET("dmscloud.order/orderQuery/queryOnlineOrder")
    Observable<NormalRowListResult<YyOrderOnlineListPojo>> getOrderOnlineList(@Header("Cookie") String token, @QueryMap Map<String, String> queryMap);

    /**
     * 更新线上订单
     * @param token token
     * @param param param
     * @return 返回值
     */
    @GET("dmscloud.order/orderQuery/updateOrder")
    Observable<NormalPojoResult> updateOnlineOrderInshop(@Header("Cookie") String token, @QueryMap Map<String, String> param);

    /**
     * 获取消息轮播图列表
     *
     * @param cookie    cookie
     * @param appRole   用户角色
     */
    @GET("dmscloud.query/noticManage/getAllBannerPic")
    Observable<List<YyMsgListPojo>> getMsgBannerList(@Header("Cookie") String cookie, @Query("appRole") String appRole);

    /**
     * 校验订单车辆信息
     *
     * @param token  token
     * @param soNoId 订单id
     * @param params params
     */
    @GET("dmscloud.order/orderManage/checkOrderCarInfo/{soNoId}")
    Observable<NormalPojoResult> equippedCarCheckOrderCarInfo(@Header("Cookie") String token, @Path("soNoId") String soNoId, @QueryMap Map<String, String> params);

    //endregion

    //region 订单操作

    /**
     * 提交订单
     * @param token token
     * @param params params
     * @return 返回值
     */
    @POST("dmscloud.order/orderManage/salesOrdersSaveInfo")
    Observable<NormalPojoResult<YyOrderJumpPojo>> orderAdd(@Header("Cookie") String token, @Header("UUID") String formToken, @Body RequestBody params);

    /**
     * 获取下单客户详情
     * @param type 用户角色
     * @return 返回值
     */
    @GET("dmscloud.order/orderQuery/salesOrdersAdd/{id}")
    Observable<NormalListResult<YyOrderAddDetailsPojo>> orderAddGetCusDetails(@Header("Cookie") String token, @Path("id") String id, @Query("appRole") String type);

    /**
     * 获取订单详情
     * @param type 用户角色
     * @return 返回值
     */
    @GET("dmscloud.order/orderQuery/salesOrders/{id}")
    Observable<NormalPojoResult<YyOrderEditDetailsPojo>> orderAddGetOrderDetails(@Header("Cookie") String token, @Path("id") String id, @Query("appRole") String type);

    /**
     * 根据订单id获取可配车辆信息
     * @param token token
     * @return 返回值
     */
    @GET("dmscloud.order/storageManage/queryInventory/{soNoId}")
    Observable<NormalListResult<YyOrderEquippedcarListPojo>> orderGetEquippedcarList(@Header("Cookie") String token, @Path("soNoId") String soNoId, @QueryMap Map<String, String> queryMap);

    /**
     * 订单配车
     * @param soNoId    soNoId
     */
    @POST("dmscloud.order/orderManage/matchingVehicleInfor/{soNoId}")
    Observable<NormalPojoResult> orderEquippedcar(@Header("Cookie") String token, @Path("soNoId") String soNoId, @QueryMap Map<String, String> params);

    /**
     * 车辆出库
     * @param token token
     * @param formToken formToken
     * @param queryMap queryMap
     * @return 返回值
     */
    @POST("dmscloud.order/orderManage/confirmationCar")
    Observable<NormalPojoResult<YyOrderJumpPojo>> orderChuKu(@Header("Cookie") String token, @Header("UUID") String formToken, @QueryMap Map<String,String> queryMap);

    /**
     * 保存业务解绑订单信息
     * @param flowSave flowSave Json
     * @param token    token
     */
    @POST("dmscloud.order/orderManage/businessUnbundlingOrderSave")
    Observable<NormalPojoResult<YyOrderJumpPojo>> orderFlowAdd(@Header("Cookie") String token, @Header("UUID") String formToken, @Body RequestBody flowSave);

    //endregion

    //region 订单审批

    /**
     * 删除或提交订单
     *
     * @param type    操作标记
     * @param salesId id
     * @param cookie  cookie
     */
    @POST("dmscloud.order/orderManage/salesOrdersApplyOrDel/{id}")
    Observable<NormalPojoResult> salesOrderSubmitOrCancle(@Header("Cookie") String cookie, @Path("id") String salesId, @Query("mark") int type);

    /**
     * 获取订单详情
     *
     * @param salesId id
     * @param cookie  cookie
     */
    @GET("dmscloud.order/orderAudit/queryOrderDetails/{id}")
    Observable<NormalPojoResult<YyOrderDetailsPojo>> getOrderDetails(@Header("Cookie") String cookie, @Path("id") String salesId, @Query("appRole") String scope);
    //endregion

    //region 订单详情

    /**
     * 回访
     * @return 返回值
     */
    @PUT("dmscloud.order/orderQuery/saveVisitRate")
    Observable<NormalPojoResult> commitReturnVisit(@Header("Cookie") String token, @Body RequestBody jsonObject);

    /**
     * 获取待回访列表
     *
     * @param token token
     * @param scope 用户角色
     * @param queryMap  queryMap
     */
    @GET("dmscloud.order/orderQuery/queryWillVisitRate")
    Observable<NormalListResult<YyOrderVisitAgainListPojo>> getVisitAgainList(@Header("Cookie") String token, @Query("appRole") String scope, @QueryMap Map<String, String> queryMap);

    /**
     * 获取待回访数量
     *
     * @param token token
     * @param scope 用户角色
     */
    @GET("dmscloud.order/orderQuery/queryWillVisitRateCount")
    Observable<NormalPojoResult<YyOrderVisitAgainListCountPojo>> getVisitAgainListCount(@Header("Cookie") String token, @Query("appRole") String scope);

    /**
     * 搜索客流
     * @param cookie  cookie
     * @param name    查询关键字
     */
    @GET("dmscloud.clue/clueInterface/getSeachPassengerFlowList")
    Observable<NormalListResult<SearchFlowPojo>> getSeachFlowList(@Header("Cookie") String cookie, @Query("appRole") String scope, @Query("name") String name);

    /**
     * 检查客流是否存在
     *
     * @param queryMap 查询参数
     * @param token   token
     * @param appRole appRole
     */
    @GET("dmscloud.cusflow/passenger/queryFlow")
    Observable<NormalPojoResult<YyFlowCheckFlowExistPojo>> checkFlowExist(@Header("Cookie") String token, @Query("appRole") String appRole, @QueryMap Map<String, String> queryMap);

    //endregion

    //region 订单更新

    /**
     * 搜索订单
     * @param cookie  cookie
     * @param queryMap 查询参数
     */
    @GET("dmscloud.order/orderQuery/queryOrder")
    Observable<SearchOrderInfoBean> getSeachOrderInfoList(@Header("Cookie") String cookie, @Query("appRole") String scope, @QueryMap Map<String, String> queryMap);

    /**
     * 更新交车时间
     *
     * @param jsonObject jsonObject
     * @param salesId    id
     * @param cookie     cookie
     */
    @PUT("dmscloud.order/orderQuery/updateCar/{id}")
    Observable<NormalPojoResult> updateOrderDeliveryDate(@Header("Cookie") String cookie, @Path("id") String salesId, @Body RequestBody jsonObject);

    //endregion

    //region 订单列表

    /**
     * 获取订单数量
     * @param cookie    cookie
     * @param type 用户角色
     * @param queryDate queryDate
     */
    @GET("dmscloud.order/orderQuery/Orderlist")
    Observable<NormalPojoResult<YyOrderWholeListCountPojo>> getSalesOrdersCount(@Header("Cookie") String cookie, @Query("appRole") String type, @QueryMap Map<String, String> queryDate);

    /**
     * 获取订单列表
     * @param cookie    cookie
     * @param type 用户角色
     * @param queryDate queryDate
     */
    @GET("dmscloud.order/orderQuery/queryOrder")
    Observable<NormalRowListResult<YyOrderWholeListPojo>> getSalesOrdersList(@Header("Cookie") String cookie, @Query("appRole") String type, @QueryMap Map<String, String> queryDate);

    //endregion

    //region 待交付

    /**
     * 获取待交车数量
     * @param cookie    Cookie
     * @param type 用户角色
     * @param queryDate queryDate
     */
    @GET("dmscloud.order/orderQuery/salesOrdersCount")
    Observable<NormalPojoResult<YyOrderDeliveryListCountPojo>> getWaitDeliveryCount(@Header("Cookie") String cookie, @Query("appRole") String type, @QueryMap Map<String, String> queryDate);

    /**
     * 获取待交车列表
     * @param cookie    Cookie
     * @param type 用户角色
     * @param queryDate queryDate
     */
    @GET("dmscloud.order/orderQuery/salesOrders")
    Observable<NormalRowListResult<YyOrderDeliveryListPojo>> getWaitDeliveryList(@Header("Cookie") String cookie, @Query("appRole") String type, @QueryMap Map<String, String> queryDate);

    //endregion

    //endregion

    //region 调拨管理

    //region 调拨列表

    /**
     * 获取调拨申请单列表
     *
     * @param type     用户角色
     * @param token    Cookie
     * @param queryMap queryMap
     */
    @GET("dmscloud.order/allocate/apply")
    Observable<NormalRowListResult<YyWhDiaoBoListPojo>> getWhDiaoBoMainPageListData(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap Map<String, String> queryMap);

    /**
     * 获取调拨申请单相关数量
     *
     * @param token    Cookie
     * @param type     用户角色
     * @param queryMap queryMap
     */
    @GET("dmscloud.order/allocate/apply/number")
    Observable<YyWhDiaoBoListCountPojo> getWhDiaoBoMaintainListCount(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap Map<String, String> queryMap);

    //endregion

    //region 调拨主页面

    /**
     * 获取调拨申请单详情
     *
     * @param token      Cookie
     * @param appRole    用户角色
     * @param id         ID
     */
    @GET("dmscloud.order/allocate/apply/requisition/{id}/dms")
    Observable<NormalPojoResult<YyWhDiaoBoDetailsPojo>> getWhDiaoBoDetails(@Header("Cookie") String token, @Path("id") String id, @Query("appRole") String appRole);

    /**
     * 调拨运单搜索
     *
     * @param type     用户角色
     * @param queryMap queryMap
     */
    @GET("dmscloud.order/allocate/apply/waybill/search")
    Observable<NormalPojoResult<YyWhSignInDetailPojo>> getWhSignInDetails(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap Map<String, String> queryMap);

    /**
     * 获取仓库列表
     *
     * @param cookie   Cookie
     * @param queryMap queryMap
     */
    @GET("dmscloud.order/storageManage/queryWarehouse")
    Observable<NormalListResult<YyWhWareHousePojo>> getWhWareHouse(@Header("Cookie") String cookie, @Query("appRole") String type, @QueryMap Map<String, String> queryMap);

    /**
     * 调拨出库
     *
     * @param token Cookie
     * @param body  body
     * @return ResponsePojo
     */
    @POST("dmscloud.order/allocate/apply/carCheckOut")
    Observable<NormalPojoResult> whDiaoBoOutStorage(@Header("Cookie") String token, @Body RequestBody body);

    /**
     * 调拨入库
     *
     * @param token Cookie
     * @param body  body
     * @return ResponsePojo
     */
    @POST("dmscloud.order/allocate/apply/carCheckIn")
    Observable<NormalPojoResult> whDiaoBoIn(@Header("Cookie") String token, @Body RequestBody body);

    //endregion

    //region 调拨操作

    /**
     * 申请单审批+操作
     *
     * @param token Cookie
     * @param body  body
     * @return ResponsePojo
     */
    @PUT("dmscloud.order/allocate/apply")
    Observable<NormalPojoResult> whDiaoBoOperate(@Header("Cookie") String token, @Body RequestBody body);

    /**
     * 调拨出库（支持背压）
     *
     * @param token Cookie
     * @param body  body
     * @return ResponsePojo
     */
    @POST("dmscloud.order/allocate/apply/carCheckOut")
    Flowable<NormalPojoResult> whDiaoBoOperateBackPressure(@Header("Cookie") String token, @Body RequestBody body);

    /**
     * 删除调拨申请单
     *
     * @param id id
     * @return ResponsePojo
     */
    @GET("dmscloud.order/allocate/apply/{id}")
    Observable<NormalPojoResult> whDiaoBoDelete(@Header("Cookie") String token, @Path("id") String id);

    /**
     * 获取调入经销商（内部）
     *
     * @param cookie      cookie
     * @param type        用户角色
     * @param code        self
     * @param checkConfig 查询参数
     */
    @GET("dmscloud.order/moveVehicleInfo/apply/inDealerCode/inside")
    Observable<NormalRowListResult<YyWhTuneChoosePojo>> getWhTuneChooseIn(@Header("Cookie") String cookie, @Query("appRole") String type, @Query("self") String code, @QueryMap Map<String, String> checkConfig);

    /**
     * 获取调入经销商（外部）
     *
     * @param cookie      cookie
     * @param appRole     用户角色
     * @param checkConfig 查询参数
     */
    @GET("dmscloud.order/allocate/apply/inDealerCode/outside")
    Observable<NormalRowListResult<YyWhTuneChoosePojo>> getWhTuneChooseOut(@Header("Cookie") String cookie, @Query("appRole") String appRole, @QueryMap Map<String, String> checkConfig);

    //endregion

    //region 调拨签收

    /**
     * 签收操作
     *
     * @param token Cookie
     * @param body  body
     * @return ResponsePojo
     */
    @PUT("dmscloud.order/allocate/apply/sign")
    Observable<NormalPojoResult> whSignInCommit(@Header("Cookie") String token, @Body RequestBody body);

    //endregion

    //region 库存

    /**
     * 获取库存车型列表
     *
     * @param token      Cookie
     * @param queryMap   查询参数
     */
    @GET("dmscloud.interfaceServer.smps/warehouse/queryStock")
    Observable<NormalListResult<YyOrderStockModelPojo>> getStockList(@Header("Cookie") String token, @QueryMap Map<String, String> queryMap);

    /**
     * 获取库存车辆VIN列表
     *
     * @param token Cookie
     * @return 车辆列表
     */
    @POST("dmscloud.interfaceServer.smps/warehouse/queryInventory")
    Observable<List<YyCarVinInfoListPojo>> getStockVinList(@Header("Cookie") String token, @Body RequestBody body);

    //endregion

    //endregion

    //region 仓库

    //region 车辆选择

    /**
     * 获取车辆选择列表
     *
     * @param cookie    cookie
     * @param type      用户角色
     * @param configMap configMap
     */
    @GET("dmscloud.order/allocate/apply/queryInventory/dms")
    Observable<NormalListResult<YyWhCarChoosePojo>> getWhCarChoose(@Header("Cookie") String cookie, @Query("appRole") String type, @QueryMap Map<String, String> configMap);
    //endregion

    //region 移库

    /**
     * 移库申请操作
     *
     * @param cookie      cookie
     * @param type        移库类型
     * @param jsonObject1 jsonObject
     */
    @PUT("dmscloud.order/moveVehicleInfo/apply")
    Observable<NormalPojoResult> whYiKuOperate(@Header("Cookie") String cookie, @Query("moveType") String type, @Body RequestBody jsonObject1);

    /**
     * 移库出库确认
     *
     * @param cookie      cookie
     * @param jsonObject1 jsonObject
     */
    @PUT("dmscloud.order/moveVehicleInfo/apply/outCheck")
    Observable<NormalPojoResult> whYiKuOutCheck(@Header("Cookie") String cookie, @Body RequestBody jsonObject1);

    /**
     * 移库入库确认
     *
     * @param cookie      cookie
     * @param jsonObject1 jsonObject
     */
    @PUT("dmscloud.order/moveVehicleInfo/apply/inCheckInfo")
    Observable<NormalPojoResult> whYiKuInCheck(@Header("Cookie") String cookie, @Body RequestBody jsonObject1);

    /**
     * 删除移库出库单
     *
     * @param jsonObject jsonObject
     */
    @POST("dmscloud.order/moveVehicleInfo/apply/outDelPost")
    Observable<NormalPojoResult> whYiKuOutDelete(@Header("Cookie") String cookie, @Body RequestBody jsonObject);

    /**
     * 移库入库
     *
     * @param jsonObject jsonObject
     */
    @POST("dmscloud.order/moveVehicleInfo/apply/inBoundPost")
    Observable<NormalPojoResult> whYiKuIn(@Header("Cookie") String cookie, @Body RequestBody jsonObject);

    /**
     * 删除移库入库单
     *
     * @param jsonObject jsonObject
     */
    @POST("dmscloud.order/moveVehicleInfo/apply/inDelPost")
    Observable<NormalPojoResult> whYiKuInDelete(@Header("Cookie") String cookie, @Body RequestBody jsonObject);

    /**
     * 获取移库查询记录数量
     *
     * @param cookie cookie
     * @param appRole       用户角色
     * @param map    map
     */
    @GET("dmscloud.order/moveVehicleInfo/apply/queryNumber")
    Observable<YyWhYiKuListCountPojo> getWhYikuQueryListCount(@Header("Cookie") String cookie,@Query("appRole") String appRole,@QueryMap Map<String, String> map);

    //endregion

    //region 移入

    /**
     * 获取移入记录数量
     *
     * @param cookie cookie
     * @param type   用户角色
     * @param map    map
     */
    @GET("dmscloud.order/moveVehicleInfo/apply/inNumber")
    Observable<YyWhYiKuListCountPojo> getWhYikuInListCount(@Header("Cookie") String cookie,@Query("appRole") String type,@QueryMap Map<String, String> map);

    /**
     * 获取移入记录
     * @param cookie    cookie
     * @param type      用户角色
     * @param configMap configMap
     */
    @GET("dmscloud.order/moveVehicleInfo/apply/in")
    Observable<NormalRowListResult<YyWhYiKuListPojo>> getWhYikuInListData(@Header("Cookie") String cookie, @Query("appRole") String type, @QueryMap Map<String, String> configMap);

    //endregion

    //region 移出

    /**
     * 获取移出记录
     *
     * @param cookie    cookie
     * @param type      用户角色
     * @param queryMap  queryMap
     */
    @GET("dmscloud.order/moveVehicleInfo/apply/out")
    Observable<NormalRowListResult<YyWhYiKuListPojo>> getWhYikuOutListData(@Header("Cookie") String cookie, @Query("appRole") String type, @QueryMap Map<String, String> queryMap);

    /**
     * 根据ID获取移库申请详情
     *
     * @param id     id
     * @param token  cookie
     * @param appRole 用户角色
     */
    @GET("dmscloud.order/moveVehicleInfo/apply/requisition/{id}/dms")
    Observable<YyWhYiKuDetailsPojo> getWhYikuDetails(@Header("Cookie") String token, @Path("id") String id, @Query("appRole") String appRole);

    //endregion

    //endregion

    //region 试驾

    /**
     * 获取试驾路线
     *
     * @param token  token
     */
    @GET("dmscloud.potenCus/testDriverManage/testDriver/testDriveLine")
    Observable<ResponseWayID> chooseWayID(@Header("Cookie") String token);

    /**
     * 新建客户并添加试驾
     *
     * @param cookie    Cookie
     * @param queryDate body
     */
    @POST("dmscloud.potenCus/testDriverManage/testDriver/addTestDriverByBusinessUnbinding")
    Observable<NormalPojoResult<YyCusDriveFlowAddPojo>> addCusAndDrive(@Header("Cookie") String cookie, @Header("UUID") String formToken, @Body RequestBody queryDate);

    /**
     * 提交试驾纪录
     *
     * @param body     body
     * @param token    Cookie
     * @param item_id  item_id
     */
    @POST("dmscloud.potenCus/testDriverManage/testDriver/addTestDriveResult/{item_id}")
    Observable<NormalPojoResult<Object>> addTestDriveResult(@Header("Cookie") String token, @Path("item_id") String item_id, @Body RequestBody body);

    /**
     * 修改试驾纪录
     *
     * @param token    Cookie
     * @param item_id  item_id
     * @param body     body
     */
    @POST("dmscloud.potenCus/testDriverManage/testDriver/updateTestDriveResult/{item_id}")
    Observable<NormalPojoResult<Object>> updateTestDriveResult(@Header("Cookie") String token, @Path("item_id") String item_id, @Body RequestBody body);

    /**
     * 人脸采集
     *
     * @param params params
     * @param files  文件信息
     * @return json
     */
    @POST("dmscloud.sysAuth/javaFaceSdkController/addFace/appAuthCas")
    @Multipart
    Observable<NormalPojoResult> faceCollect(@Header("Cookie") String token, @QueryMap Map<String, String> params, @PartMap Map<String, RequestBody> files);

    //endregion

    //region 客流

    /**
     * 获取客流详情
     *
     * @param token token
     * @param scope 用户角色
     * @param time  查询参数
     */
    @GET("dmscloud.cusflow/passenger/getPassengerFlowInfo")
    Observable<NormalPojoResult<YyFlowDetailsPojo>> getFlowDetails(@Header("Cookie") String token, @Query("appRole") String scope, @QueryMap Map<String, String> time);

    /**
     * 获取客流列表
     *
     * @param token    token
     * @param scope    用户角色
     * @param queryMap 查询参数
     */
    @GET("dmscloud.cusflow/passenger/getPassengerFlowList")
    Observable<NormalRowListResult<YyFlowListPojo>> getFlowList(@Header("Cookie") String token, @Query("appRole") String scope, @QueryMap Map<String, String> queryMap);

    /**
     * 补充客流离店时间
     *
     * @param token      token
     * @param jsonObject jsonObject
     */
    @POST("dmscloud.cusflow/passenger/supplyTime")
    Observable<NormalPojoResult> flowAddLeaveTime(@Header("Cookie") String token, @Body RequestBody jsonObject);

    /**
     * 保存业务解绑客流
     *
     * @param token      token
     * @param formToken  表单token
     * @param jsonObject jsonObject
     */
    @POST("dmscloud.cusflow/businessUnbundling/addOrUpdatePassengerFlowInfo")
    Observable<NormalPojoResult<YyFlowSaveTwoPojo>> flowSave(@Header("Cookie") String token, @Header("UUID") String formToken, @Body RequestBody jsonObject);

    /**
     * 获取线索来源排行
     *
     * @param scope       用户角色
     * @param accessToken token
     */
    @GET("dmscloud.clue/report/getClueLableRank")
    Observable<DataResult<List<KpiSourceChannelPojo>>> getClueLableRank(@Header("Cookie") String accessToken, @Query("appRole") String scope, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取客流来源排行
     *
     * @param scope       用户角色
     * @param accessToken token
     */
    @GET("dmscloud.clue/report/getFlowLableRank")
    Observable<NormalPojoResult<List<KpiSourceChannelPojo>>> getFlowLableRank(@Header("Cookie") String accessToken, @Query("appRole") String scope, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取线索数量
     *
     * @param scope       用户角色
     * @param accessToken token
     */
    @GET("dmscloud.clue/report/getClueNum")
    Observable<NormalPojoResult<List<KpiSaleRateBean>>> getClueNum(@Header("Cookie") String accessToken, @Query("appRole") String scope, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取试驾率
     *
     * @param scope       用户角色
     * @param accessToken token
     */
    @GET("dmscloud.clue/report/getDriverRate")
    Observable<NormalPojoResult<List<KpiSaleRateBean>>> getDriverRate(@Header("Cookie") String accessToken, @Query("appRole") String scope, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取邀约到店率
     *
     * @param scope       用户角色
     * @param accessToken token
     */
    @GET("dmscloud.clue/report/getInviteShopRate")
    Observable<NormalPojoResult<List<KpiSaleRateBean>>> getInviteShopRate(@Header("Cookie") String accessToken, @Query("appRole") String scope, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取成交率
     *
     * @param scope       用户角色
     * @param accessToken token
     */
    @GET("dmscloud.clue/report/getSaleRate")
    Observable<NormalPojoResult<List<KpiSaleRateBean>>> getSaleRate(@Header("Cookie") String accessToken, @Query("appRole") String scope, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取到店率
     *
     * @param scope       用户角色
     * @param accessToken token
     */
    @GET("dmscloud.clue/report/getShopRate")
    Observable<NormalPojoResult<List<KpiSaleRateBean>>> getShopRate(@Header("Cookie") String accessToken, @Query("appRole") String scope, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 战败审核操作
     *
     * @param cookie        cookie
     * @param actionId      跟进id
     * @param operationMark 操作标记
     * @param scope         用户角色
     * @param body          body
     */
    @PUT("dmscloud.potenCus/potentialManage/potenCusFollow/{actionId}/myLostFollowAudit")
    Observable<NormalPojoResult> reviewDefeatCusOperate(@Header("Cookie") String cookie, @Path("actionId") String actionId, @Query("operationMark") String operationMark
            , @Query("appRole") String scope, @Body RequestBody body);

    /**
     * 撞单变更顾问
     *
     * @param cookie              cookie
     * @param potenCustomerId     客户id
     * @param employeeNo          员工编号
     * @param collisionCustomerId 撞单客户id
     * @param body                body
     */
    @POST("dmscloud.potenCus/potentialManage/potenCusFollow/changeConsultant")
    Observable<NormalPojoResult> reviewCollisionChange(@Header("Cookie") String cookie, @Query("potenCustomerId") String potenCustomerId, @Query("employeeNo") String employeeNo
            , @Query("collisionCustoemrId") String collisionCustomerId, @Body RequestBody body);

    /**
     * 撞单不变更顾问
     *
     * @param token    token
     * @param appRole  用户角色
     * @param queryMap 查询参数
     */
    @POST("dmscloud.clue/collisionCustomer/updateCollisionCustomerStatus")
    Observable<NormalPojoResult> reviewCollisionNotChange(@Header("Cookie") String token, @Query("appRole") String appRole, @QueryMap Map<String, String> queryMap);

    /**
     * 生成二维码
     *
     * @param url        url
     * @param cookie     cookie
     * @param queryMap   查询参数
     */
    @POST
    Observable<ResponseQrcode> createQrcode(@Url String url, @Header("Cookie") String cookie, @QueryMap Map<String, String> queryMap);
    //endregion

    //region 新推送管理

    /**
     * 获取消息数量
     *
     * @param token 用户Cookie
     */
    @GET("dmscloud.query/noticManage/getUnreadMsgCount")
    Observable<NormalPojoResult<YyMessageCountPojo>> getUnreadMsgCount(@Header("Cookie") String token, @Query("appRole") String scope);

    /**
     * 设置消息通知已读
     *
     * @param cookie     用户Cookie
     * @param queryDate queryDate
     */
    @GET("dmscloud.query/noticManage/updateIsRead")
    Observable<NormalPojoResult> updateMsgNoticeStatus(@Header("Cookie") String cookie, @QueryMap Map<String, String> queryDate);

    /**
     * 获取消息通知列表
     *
     * @param token    用户Cookie
     * @param type     用户角色
     * @param queryMap queryMap
     */
    @GET("dmscloud.query/noticManage/getAppNoticList")
    Observable<NormalRowListResult<YyMsgListPojo>> getMsgNoticeList(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap Map<String, String> queryMap);

    /**
     * 设置消息已读
     *
     * @param maps   body
     * @param cookie 用户Cookie
     */
    @POST("dmscloud.basedata/RemindMsg/editMessageCenter")
    Observable<NormalPojoResult> updateMsgMessageStatus(@Header("Cookie") String cookie, @Body RequestBody maps);

    /**
     * 查询未读通知列表
     *
     * @param token token
     * @param type  用户角色
     */
    @GET("dmscloud.query/noticManage/getUnreadNotice")
    Observable<NormalListResult<YyMsgListPojo>> getUnreadNoticeList(@Header("Cookie") String token, @Query("appRole") String type);

    /**
     * 获取消息列表
     *
     * @param cookie    cookie
     * @param queryDate queryDate
     */
    @GET("dmscloud.basedata/RemindMsg/queryMessageCenter")
    Observable<NormalRowListResult<YyMsgListPojo>> getMsgMessageList(@Header("Cookie") String cookie, @Query("appRole") String scope, @QueryMap Map<String, String> queryDate);

    //endregion

    //region 云呼

    /**
     * 线索或客户拨打电话
     *
     * @param jsonObject jsonObject
     * @param token      token
     */
    @POST("dmscloud.huaweicloud/axBindInfo/axSetCalleeNumber")
    Observable<NormalPojoResult<YyHuaweiCloudPojo>> getHuaweiCloudTel(@Header("Cookie") String token, @Body RequestBody jsonObject);

    //endregion

    /**
     * 获取KPI信息
     *
     * @param type     用户角色
     * @param queryDate queryDate
     */
    @GET("dmscloud.clue/goalSetting/getClueDefeatList")
    Observable<NormalPojoResult<KPIAbilityBean>> getKPIClueDefeatList(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap Map<String, String> queryDate);

    /**
     * 获取kpi排行信息
     *
     * @param token token
     * @param type  用户角色
     * @param time  时间
     */
    @GET("dmscloud.clue/report/getFirstFileRank")
    Observable<NormalPojoResult<KpiRankingNormalBean>> getFirstFileRank(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取kpi排行信息
     *
     * @param token token
     * @param type  用户角色
     * @param time  时间
     */
    @GET("dmscloud.clue/report/getValidInTimeRank")
    Observable<NormalPojoResult<KpiRankingNormalBean>> getValidInTimeRank(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取kpi排行信息
     *
     * @param token token
     * @param type  用户角色
     * @param time  时间
     */
    @GET("dmscloud.clue/report/getSecondShopSuccRank")
    Observable<NormalPojoResult<KpiRankingNormalBean>> getSecondShopSuccRank(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取kpi排行信息
     *
     * @param token token
     * @param type  用户角色
     * @param time  时间
     */
    @GET("dmscloud.clue/report/getShopDriverRank")
    Observable<NormalPojoResult<KpiRankingNormalBean>> getKpiRankShopDriverRate(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取kpi排行信息
     *
     * @param token token
     * @param type  用户角色
     * @param time  时间
     */
    @GET("dmscloud.clue/report/getShopSuccessRank")
    Observable<NormalPojoResult<KpiRankingNormalBean>> getKpiRankShopDealRate(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取kpi排行信息
     *
     * @param token token
     * @param type  用户角色
     * @param time  时间
     */
    @GET("dmscloud.clue/report/getOrderRank")
    Observable<NormalPojoResult<KpiRankingNormalBean>> getKpiRankOrderRate(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取kpi排行信息
     *
     * @param token token
     * @param type  用户角色
     * @param time  时间
     */
    @GET("dmscloud.clue/report/getCustRateRank")
    Observable<NormalPojoResult<KpiRankingNormalBean>> getKpiRankCusShopRate(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取kpi排行信息
     *
     * @param token token
     * @param type  用户角色
     * @param time  时间
     */
    @GET("dmscloud.clue/report/getNatureFileRank")
    Observable<NormalPojoResult<KpiRankingNormalBean>> getNatureFileRank(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取kpi排行信息
     *
     * @param token token
     * @param type  用户角色
     * @param time  时间
     */
    @GET("dmscloud.clue/report/getReciverTime")
    Observable<NormalPojoResult<KpiRankingNormalBean>> getReciverTime(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取kpi排行信息
     *
     * @param token token
     * @param type  用户角色
     * @param time  时间
     */
    @GET("dmscloud.clue/report/getShopRateRank")
    Observable<NormalPojoResult<KpiRankingNormalBean>> getShopRateRank(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取kpi排行信息
     *
     * @param token token
     * @param type  用户角色
     * @param time  时间
     */
    @GET("dmscloud.clue/report/getInTimeRank")
    Observable<NormalPojoResult<KpiRankingNormalBean>> getInTimeRank(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取kpi排行信息
     *
     * @param token token
     * @param type  用户角色
     * @param time  时间
     */
    @GET("dmscloud.clue/report/getDriverSuccRank")
    Observable<NormalPojoResult<KpiRankingNormalBean>> getDriverSuccRank(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取kpi排行信息
     *
     * @param token token
     * @param type  用户角色
     * @param time  时间
     */
    @GET("dmscloud.clue/report/getFirstShopSuccRank")
    Observable<NormalPojoResult<KpiRankingNormalBean>> getFirstShopSuccRank(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取kpi排行信息
     *
     * @param token token
     * @param type  用户角色
     * @param time  时间
     */
    @GET("dmscloud.clue/report/getOrderLableRank")
    Observable<DataResult<List<KpiSourceChannelPojo>>> getOrderLableRank(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取kpi排行信息
     *
     * @param token token
     * @param type  用户角色
     * @param time  时间
     */
    @GET("dmscloud.query/kpiMonthCount/salesNumAccount")
    Observable<DataResult<List<KpiRankingSalesPojo>>> getKpiSalesNumAccount(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取kpi排行信息
     *
     * @param token token
     * @param type  用户角色
     * @param time  时间
     */
    @GET("dmscloud.clue/report/getCustSeriesRank")
    Observable<DataResult<List<KpiRankingCusPojo>>> getCustSeriesRank(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取kpi排行信息
     *
     * @param token token
     * @param type  用户角色
     * @param time  时间
     */
    @GET("dmscloud.clue/report/getVaildNums")
    Observable<DataResult<List<KpiNewSneakGuestBean>>> getVaildNums(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取kpi排行信息
     *
     * @param token token
     * @param type  用户角色
     * @param time  时间
     */
    @GET("dmscloud.clue/report/getSaleSeriesRank")
    Observable<DataResult<KpiSaleSeriesRankBean>> getKpiSalesModelAccount(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取kpi排行信息
     *
     * @param token token
     * @param type  用户角色
     * @param time  时间
     */
    @GET("dmscloud.clue/report/getSaleLableRank")
    Observable<DataResult<List<KpiSourceChannelPojo>>> getKpiSaleLableRank(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap(encoded = true) Map<String, String> time);

    //region Kpi报告相关

    /**
     * 获取报告总览数据
     *
     * @param token     token
     * @param type      用户角色
     * @param jsonArray jsonArray
     */
    @POST("dmscloud.clue/dlrReport/pandectReport")
    Observable<DataResult<KpiReportHomeBean>> getPandectReport(@Header("Cookie") String token, @Query("appRole") String type, @Body RequestBody jsonArray);

    /**
     * 获取首页数据
     *
     * @param token       token
     * @param type        用户角色
     * @param time        时间
     * @param translation translation
     */
    @GET("dmscloud.clue/homeApi/getOEMBusinessMonitoring")
    Observable<NormalListResult<HomeDepotMonitorPojo>> getHomeDepotMonitor(@Header("Cookie") String token, @Query("appRole") String type, @Query("queryDate") String time, @QueryMap(encoded = true) Map<String, String> translation);

    /**
     * 获取首页数据
     *
     * @param token       token
     * @param type        用户角色
     * @param time        查询参数
     */
    @GET("dmscloud.clue/homeApi/getAchieveMentOne")
    Observable<NormalPojoResult<HomeDepotAchievementPojo>> getHomeDepotAchievement(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取分享图片地址
     *
     * @param token    token
     * @param cusImgId 图片id
     */
    @GET("dmscloud.order/reports/shareImgUrl")
    Observable<NormalPojoResult<String>> getShareImgUrl(@Header("Cookie") String token, @Query("cusImgID") String cusImgId);


    /**
     * 获取首页数据
     *
     * @param token token
     * @param type  用户角色
     * @param time  时间
     */
    @GET("dmscloud.clue/report/getOrderRate")
    Observable<NormalPojoResult<List<KpiSaleRateBean>>> getOrderRate(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取首页数据
     *
     * @param token token
     * @param type  用户角色
     * @param time  时间
     */
    @GET("dmscloud.clue/report/getOEMDriverSuccRank")
    Observable<NormalPojoResult<KpiDepotDriverSuccRateRankPojo>> getKpiDepotDriverSuccRateRank(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取首页数据
     *
     * @param token token
     * @param type  用户角色
     * @param time  时间
     */
    @GET("dmscloud.clue/report/getOEMShopDriverRank")
    Observable<NormalPojoResult<KpiDepotDriverRateRankPojo>> getKpiDepotDriverRateRank(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取首页数据
     *
     * @param token token
     * @param type  用户角色
     * @param time  时间
     */
    @GET("dmscloud.clue/report/getOEMOrderRank")
    Observable<NormalPojoResult<KpiDepotOrderRateRankPojo>> getKpiDepotOrderRateRank(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取首页数据
     *
     * @param token token
     * @param type  用户角色
     * @param time  时间
     */
    @GET("dmscloud.clue/report/getOEMShopSuccessRank")
    Observable<NormalPojoResult<KpiDepotOrderSuccRateRankPojo>> getKpiDepotOrderSuccRateRank(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取首页数据
     *
     * @param token token
     * @param type  用户角色
     * @param time  时间
     */
    @GET("dmscloud.clue/report/getOEMFirstShopSuccRank")
    Observable<NormalPojoResult<KpiDepotOrderFirstShopSuccRateRankPojo>> getKpiDepotOrderFirstShopSuccRateRank(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取首页数据
     *
     * @param token token
     * @param type  用户角色
     * @param time  时间
     */
    @GET("dmscloud.clue/report/getOEMSecondShopSuccRank")
    Observable<NormalPojoResult<KpiDepotOrderSecondShopSuccRateRankPojo>> getKpiDepotOrderSecondShopSuccRateRank(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取首页数据
     *
     * @param token token
     * @param type  用户角色
     * @param time  时间
     */
    @GET("dmscloud.clue/report/getSaleCompRateRank")
    Observable<NormalListResult<KpiDepotSaleCompRateRankPojo>> getKpiDepotSaleCompRateRank(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取首页数据
     *
     * @param token token
     * @param type  用户角色
     * @param time  时间
     */
    @GET("dmscloud.clue/report/getAbsoluteSaleRank")
    Observable<NormalListResult<KpiDepotSaleAbsoluteRankPojo>> getKpiDepotAbsoluteSaleRank(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取首页数据
     *
     * @param token token
     * @param type  用户角色
     * @param time  时间
     */
    @GET("dmscloud.clue/report/getOrderCompare")
    Observable<NormalPojoResult<KpiDepotOrderComparePojo>> getKpiDepotOrderCompare(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取首页数据
     *
     * @param token token
     * @param type  用户角色
     * @param time  时间
     */
    @GET("dmscloud.clue/report/getDriverCompare")
    Observable<NormalPojoResult<KpiDepotDriverComparePojo>> getKpiDepotDriverCompare(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取首页数据
     *
     * @param token token
     * @param type  用户角色
     * @param time  时间
     */
    @GET("dmscloud.clue/report/getSaleCompare")
    Observable<NormalPojoResult<KpiDepotSaleComparePojo>> getKpiDepotSaleCompare(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap(encoded = true) Map<String, String> time);

    /**
     * 获取首页数据
     *
     * @param token token
     * @param type  用户角色
     * @param time  时间
     */
    @GET("dmscloud.query/KPITotalPotenCus/intentLevel")
    Observable<DataResult<List<KpiRankingCusPojo>>> getKpiCusIntentLevel(@Header("Cookie") String token, @Query("appRole") String type, @QueryMap(encoded = true) Map<String, String> time);

    //endregion

    //region 实销

    /**
     * 新建接待流水
     * @param jsonObject    对象
     */
    @POST("dmscloud.cusflow/passenger/addOrUpdatePassengerFlowInfo")
    Observable<NormalPojoResult<YyFlowSavePojo>> addOrUpdatePassengerFlowInfo(@Header("Cookie") String token, @Header("UUID") String formToken, @Body RequestBody jsonObject);

    /**
     * 获取战败车型
     * @param cookie    cookie
     * @param type 用户角色
     */
    @GET("dmscloud.query/appServeManage/basedata/failModels")
    Observable<List<FailModelsBean>> getFailModels(@Header("Cookie") String cookie,
                                                                          @Query("appRole") String type);

    /**
     * 获取战败原因
     * @param cookie    cookie
     * @param type 用户角色
     */
    @GET("dmscloud.query/basedata/defeats/defeatReason/dicts")
    Observable<List<DefeatReasonBean>> getdefeatReason(@Header("Cookie") String cookie,
            @Query("appRole") String type);

    /**
     * 获取电销顾问
     * @param cookie    cookie
     * @param appRole 用户角色
     */
    @GET("dmscloud.manage/basedata/employees/202002/telemarkConsultant?dmsFuncId=202002")
    Observable<List<ConsultantTelBean>> getTelemarkConsultant(@Header("Cookie") String cookie,
                                                                     @Query("appRole") String appRole);

    /**
     * 获取短信验证码
     * @param body 请求参数
     */
    @GET("dmscloud.query/myCenter/smsSend/appAuthCas")
    Observable<NormalPojoResult> getVerCode(@QueryMap Map<String, String> body);

    /**
     * 获取实销审核数量
     * @param cookie    cookie
     * @param appRole 用户角色
     */
    @GET("dmscloud.order/actualSalesManagement/actualSalesCheck/count")
    Observable<NormalPojoResult<YyOrderSellInfoListCountPojo>> getOrderSellInfoListCount(@Header("Cookie") String cookie,@Query("appRole") String appRole,@QueryMap Map<String, String> body);

    /**
     * 获取实销审核列表
     * @param cookie    cookie
     * @param body 查询参数
     */
    @GET("dmscloud.order/actualSalesManagement/actualSalesCheck")
    Observable<NormalRowListResult<YyOrderSellInfoListPojo>> getOrderSellInfoList(@Header("Cookie") String cookie, @QueryMap Map<String, String> body);

    /*
     * 提交实销审核
     * */
    @POST("dmscloud.order/actualSalesManagement/actualSalesCheck/{act_sales_id}/submitAPP")
    Observable<NormalPojoResult> orderSellInfoReviewCommit(@Header("Cookie") String cookie, @Path("act_sales_id") String actSalesId);

    /*
     * 保存实销信息
     * */
    @POST("dmscloud.order/actualSalesManagement/actualSalesCheck/{act_sales_id}/saveApp?dmsFuncId=251501")
    Observable<NormalPojoResult> saveOrderSellInfo(@Header("Cookie") String cookie, @Path("act_sales_id") String actSalesId, @Body RequestBody body);

    /*
     * 实销详情
     * */
    @GET("dmscloud.order/actualSalesManagement/actualSalesCheck/{act_sales_id}")
    Observable<YyOrderSellInfoPojo> getOrderSellInfoDetails(@Header("Cookie") String cookie, @Path("act_sales_id") String actSalesId);

    //endregion

    //region 客户详情

    /**
     * 获取待跟进客户详情
     * @param cookie cookie
     * @param potentialCustomersId 客户id
     * @param scope  用户角色
     * @return  客户详情信息
     */
    @GET("dmscloud.potenCus/potentialManage/potenCusFollow/{potentialCustomersId}/queryToFollowPotenCusDetails")
    Observable<CusDetailBean> queryToFollowPotenCusDetails(@Header("Cookie") String cookie, @Path("potentialCustomersId") String potentialCustomersId, @Query("appRole") String scope);

    //endregion
}
