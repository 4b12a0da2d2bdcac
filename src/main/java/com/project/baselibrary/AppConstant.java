/*
 * Fixed values shared across the app: image-loading defaults for Glide, the SQLite database name,
 * version and table names, shared-preference keys, keys and values passed between pages, request
 * codes for returned results, and dictionary codes with their display names. It holds no state and
 * no behavior; every member is a public static final field that other classes read directly.
 * Primitive and String fields set from literals are compile-time constants, so Java copies their
 * values into the classes that read them, and those classes must be recompiled when a value
 * changes. String codes must be compared with equals and int codes with ==.
 */
package com.project.baselibrary;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Declares no methods and no constructor, so Java supplies a public no-argument constructor; all
 * use is through the static fields, and an instance would carry nothing.
 */
public class AppConstant {

    /**
     * 是否跳过glide内存缓存
     */
    public static final boolean GLIDE_SKIP_MEMORYCACHE = false;
    /**
     * 图片占位图
     */
    public static final int GLIDE_PLACEHOLDER_RESID = R.mipmap.library_icon_default_head;
    /**
     * 图片错误图
     */
    public static final int GLIDE_ERROR_RESID = R.mipmap.library_icon_default_head;

    /**
     * Glide's DATA strategy writes the fetched source data to disk before it is decoded, not the
     * transformed result. Unlike the literal fields, this is an object reference, so readers fetch
     * it at run time and do not get a copied value.
     */
    public static final DiskCacheStrategy GLIDE_DISKCACHE =  DiskCacheStrategy.DATA;

    /**
     * SQLITE 数据库名字
     */
    public static final String SQL_DATABASE_NAME = "baojunapp";
    /**
     * SQLITE 数据库版本号
     */
    public static final int SQL_DATABASE_VERSION = 2;
    /**
     * SQLITE 表名统一管理
     */
    public static final String SQL_TABLE_NAME_AREA = "area";
    /**
     * Table names are plain text, so renaming one here points every query that uses the constant
     * at a new table name. A database created earlier still holds its tables under the old name.
     */
    public static final String SQL_TABLE_NAME_ROLES = "roles";
    public static final String SQL_TABLE_NAME_TCCODE = "tc_code";
    public static final String SQL_TABLE_NAME_BASICPARAM = "basic_param";
    public static final String SQL_TABLE_NAME_CUSLEVEL = "cus_level";

    /**
     * sharedPreference 统一管理
     */
    public static final String SP_COOKIE = "cookie";
    /**
     * All SP_ keys share one flat key space within a preferences file. Two keys with equal text
     * would read and overwrite the same stored entry, so a new key needs text not already used
     * here.
     */
    public static final String SP_COOKIE_JWT = "jwt";
    public static final String SP_USERID = "user_id";
    public static final String SP_USERNAME = "username";
    public static final String SP_PASSWORD = "password";
    public static final String SP_USERCODE = "user_code";
    public static final String SP_FACTORY_TOKEN = "factoryToken";
    public static final String SP_THIRD_TOKEN = "thirdToken";
    public static final String SP_FILE_ID = "file_id";
    public static final String SP_FILE_UPLOAD_INFO_ID = "file_upload_info_id";
    public static final String SP_DRIVENAVI_FILEID = "file_drive_navi_id";
    /**
     * Shares the "testDrive_" prefix with the SHAREDPREFERENCE_TESTDRIVE_ keys below, but the keys
     * are matched by their full text, so the prefix groups nothing by itself.
     */
    public static final String SP_DRIVE_ITEMID = "testDrive_item_id";
    public static final String SP_EMPLOYEE_NO = "employee_no";
    public static final String SP_EMPLOYEE_NAME = "employee_name";
    public static final String SP_EMPLOYEE_TEL = "employee_tel";
    public static final String SP_DEALER_NO = "dealer_no";
    public static final String SP_DEALER_NAME = "dealer_name";
    public static final String SP_DEALER_ADDRESS = "dealer_address";
    public static final String SP_DEALER_HOTLINE = "hot_line";
    /**
     * The role entry and its manager flag are two separate keys. Writing one does not update the
     * other, so code that changes the role must write both.
     */
    public static final String SP_APPROLE = "approle";
    public static final String SP_APPROLE_ISMANAGE = "approleIsManage";
    public static final String SP_ORG_NAME = "org_name";

    /**
     * This search key lives in the same key space as the SP_ keys, so its text must stay distinct
     * from theirs.
     */
    public static final String SHAREDPREFERENCE_SEARCH_KEY = "main_search_key";
    /**
     * 试乘试驾 sharedPreference
     */
    public static final String SHAREDPREFERENCE_TESTDRIVE_CAR = "testDrive_carName";
    /**
     * The test-drive keys hold car, customer name, phone and potential-customer id as four
     * separate entries. Clearing one leaves the others in place.
     */
    public static final String SHAREDPREFERENCE_TESTDRIVE_CUSNAME = "testDrive_customerName";
    public static final String SHAREDPREFERENCE_TESTDRIVE_MOBILEPHONE = "testDrive_phone";
    public static final String SHAREDPREFERENCE_TESTDRIVE_POTENTIAD = "testdrive_potentia_id";

    /**
     * Key name for stored user information. Like the other preference keys, it is matched by its
     * exact text.
     */
    public static final String YYBJ_SP_USERINFO = "yybj_sp_userinfo";

    /**
     * 显示状态 10011001 显示  10011002 不显示
     */
    public static final int BASIC_STATUS_VALID = 10011001;
    /**
     * A status field is a plain int, so a value outside this pair passes through unchecked. A test
     * against BASIC_STATUS_VALID alone treats every other number as not valid, whether or not it
     * equals 10011002.
     */
    public static final int BASIC_STATUS_INVALID = 10011002;
    /**
     * 数字是否 10041001 是  10041002 否
     */
    public static final int JUDGE_YES = 10041001;
    /**
     * Yes and no travel as two nonzero ints rather than a boolean, so an int field left at its
     * default of 0 matches neither JUDGE_YES nor JUDGE_NO.
     */
    public static final int JUDGE_NO = 10041002;
    /**
     * 性别
     */
    public static final int GENDER_MAN = 10021001;
    /**
     * Neither gender code is 0, so an unset int field fails both comparisons and falls to whatever
     * branch handles neither.
     */
    public static final int GENDER_WOMAN = 10021002;

    /**
     * webView 跳转参数
     */
    public static final String EXTRA_WEBVIEW_TITLE_KEY = "webview_title";
    /**
     * Sender and receiver must use these same two key constants. Reading with different text
     * returns no value rather than an error.
     */
    public static final String EXTRA_WEBVIEW_URL_KEY = "webview_url";
    /**
     * This is an address value, not a key. It is placed under EXTRA_WEBVIEW_URL_KEY when the
     * calculator page is opened.
     */
    public static final String EXTRA_WEBVIEW_URL_VALUE_CALCULATOR = "https://calculator.example:8443/carconfig_webh5";

    /**
     * PDF  跳转参数
     */
    public static final String EXTRA_PDFVIEW_TITLE_KEY = "pdfview_title";
    /**
     * Title and address keys for the PDF viewer, kept separate from the webview keys so that the
     * two viewers never read each other's entries.
     */
    public static final String EXTRA_PDFVIEW_URL_KEY = "pdfview_url";

    /**
     * 培训 app 跳转参数
     */
    public static final String EXTRA_TRAIN_APP_LOADURL = "https://www.pgyer.com/MG08";
    /**
     * Android matches package names by exact text, so a single wrong character here makes any
     * lookup of the other app fail.
     */
    public static final String EXTRA_TRAIN_PACKAGE_NAME = "com.SGMW.start.h";
    public static final String EXTRA_TRAIN_SOURCE_KEY = "source";
    /**
     * Value paired with EXTRA_TRAIN_SOURCE_KEY. A key and value handed to another app must match
     * what that app expects, which this class cannot change on the other side.
     */
    public static final String EXTRA_TRAIN_SOURCE_VALUE = "Junke";
    /**
     * Key for a token handed to the training app. It shares the fate of the source key: its text
     * is fixed by the receiving side.
     */
    public static final String EXTRA_TRAIN_TOKEN_KEY = "token";

    /**
     * 页面打开类型参数
     */
    public static final String EXTRA_OPEN_PAGE_KEY = "open_page";
    /**
     * Mode values stored under EXTRA_OPEN_PAGE_KEY. The receiver compares them with equals, so
     * only these exact strings select approval, view, add, delete or update.
     */
    public static final String EXTRA_PAGE_APPROVAL = "page_approval";
    public static final String EXTRA_PAGE_VIEW = "page_view";
    public static final String EXTRA_PAGE_ADD = "page_add";
    public static final String EXTRA_PAGE_DELETE = "page_delete";
    public static final String EXTRA_PAGE_UPDATE = "page_update";

    /**
     * 密码找回
     */
    public static final String EXTRA_PWDRETRIEVE_TYPE = "pwd_from";
    /**
     * Values stored under EXTRA_PWDRETRIEVE_TYPE that tell one retrieval page whether it was
     * opened to reset, recover or change a password.
     */
    public static final String EXTRA_PWDRETRIEVE_RESET = "pwd_reset";
    public static final String EXTRA_PWDRETRIEVE_FORGET = "pwd_forget";
    public static final String EXTRA_PWDRETRIEVE_UPDATE = "pwd_update";
    /**
     * The request code for the retrieval page, returned with its result to the screen that started
     * it.
     */
    public static final int GOTO_PWD_RETRIEVE = 51102;

    /**
     *  车辆配置信息
     */
    //品牌
    public static final String EXTRA_BRAND_ID_KEY = "brand_id";
    /**
     * Id and name keys come in pairs for brand, series, model, configuration and color. A chooser
     * returns both, so a receiver reading only the id has no display text.
     */
    public static final String EXTRA_BRAND_NAME_KEY = "brand_name";
    //车系
    public static final String EXTRA_SERIES_ID_KEY = "series_id";
    public static final String EXTRA_SERIES_NAME_KEY = "series_name";
    //车型
    public static final String EXTRA_MODEL_ID_KEY = "model_id";
    public static final String EXTRA_MODEL_NAME_KEY = "model_name";
    //配置
    public static final String EXTRA_CONFIG_ID_KEY = "config_id";
    public static final String EXTRA_CONFIG_NAME_KEY = "config_name";
    //颜色
    public static final String EXTRA_COLOR_ID_KEY = "color_id";
    public static final String EXTRA_COLOR_NAME_KEY = "color_name";
    /**
     * A single key for a whole chosen-car result, as opposed to the per-level id and name keys
     * above.
     */
    public static final String EXTRA_CHOOSE_CAR_KEY = "choose_car";
    //车型类别
    public static final String EXTRA_CARINFO_TYPE_KEY = "vehicle_system_type_key";
    /**
     * The values run one below the name suffix: EXTRA_CARINFO_TYPE_1 carries "0" and
     * EXTRA_CARINFO_TYPE_4 carries "3". Code must send the constant, not a number built from the
     * suffix.
     */
    public static final String EXTRA_CARINFO_TYPE_1 = "0";//所有车系
    public static final String EXTRA_CARINFO_TYPE_2 = "1";//中置保有车系
    public static final String EXTRA_CARINFO_TYPE_3 = "2";//主侧销保有车系
    public static final String EXTRA_CARINFO_TYPE_4 = "3";//主侧销试乘车系




    /**
     * 数据字典
     */
    public static final String EXTRA_DATADICT_TYPE_KEY = "datadict_type";
    /**
     * Each dictionary type code has a _NAME constant beside it. Nothing in code links the two, so
     * a change to one needs the matching change to the other.
     */
    public static final String EXTRA_DATADICT_TYPE_2005 = "2005";
    public static final String EXTRA_DATADICT_TYPE_2005_NAME = "证件类型";
    public static final String EXTRA_DATADICT_TYPE_3015 = "3015";
    public static final String EXTRA_DATADICT_TYPE_3015_NAME = "调拨方式";
    public static final String EXTRA_DATADICT_TYPE_6003 = "6003";
    public static final String EXTRA_DATADICT_TYPE_6003_NAME = "未进店原因";//(战败原因)
    public static final String EXTRA_DATADICT_TYPE_6004 = "6004";
    public static final String EXTRA_DATADICT_TYPE_6004_NAME = "暂未成交原因";//(战败原因)
    public static final String EXTRA_DATADICT_TYPE_7007 = "7007";
    public static final String EXTRA_DATADICT_TYPE_7007_NAME = "无效原因";
    /**
     * Key for a dictionary name, distinct from EXTRA_DATADICT_TYPE_KEY, so a page can receive both
     * a type code and a title.
     */
    public static final String EXTRA_DATADICT_NAME_KEY = "datadict_name";
    /**
     * Preset choices pair a display name with its code. These codes are Strings, while many codes
     * in this class are ints, so comparing across the two kinds needs a conversion.
     */
    public static final String EXTRA_DATADICT_NAME_30151001 = "经销商调车";
    public static final String EXTRA_DATADICT_CODE_30151001 = "30151001";
    public static final String EXTRA_DATADICT_NAME_91161002 = "单位用车";
    public static final String EXTRA_DATADICT_CODE_91161002 = "91161002";

    /**
     * Though named like the String keys, this is an int value, so it cannot be used where a String
     * key is expected.
     */
    public static final int EXTRA_FACTORY_KEY = 80101010;

    /*
     *购车类型
     */
    public static final int BUYFOR_PRIVATE = 15071002;
    /**
     * Buy-type codes 15071002, 15071004 and 15071005 are not consecutive. A range check between
     * the lowest and highest would also accept 15071003.
     */
    public static final int BUYFOR_INSTITUTION = 15071004;
    public static final int BUYFOR_LEASE = 15071005;
    /**
     * 付款方式
     */
    public static final int PAYMODE_FULL = 14261001;
    /**
     * The payment mode is one of two int codes, full payment or mortgage. Neither is 0, so an
     * unset field matches neither mode.
     */
    public static final int PAYMODE_MORTGAGE = 14261002;
    /**
     * 面部照片、身份证正反面、驾照正反面拍照 和 签字返回对应的请求码
     */
    public static final int GOTO_CAMERA = 51011;
    /**
     * A page started for a result returns its request code to the screen that started it, so codes
     * only need to differ among pages started from the same screen. Fragment callers in the
     * support library accept only the low 16 bits, up to 65535; every GOTO_ and START_ACTIVITY_
     * code here, the highest being 59001, fits.
     */
    public static final int GOTO_ALBUM = 51012;
    public static final int GOTO_IDCARD_FRONT = 51005;
    public static final int GOTO_IDCARD_BACK = 51006;
    public static final int GOTO_LICENSE_FRONT = 51007;
    public static final int GOTO_LICENSE_BACK = 51008;
    public static final int GOTO_FACE_SPOT = 51000;
    public static final int GOTO_SIGN = 51009;
    /**
     * These fixed file names carry no unique part, so two captures of the same kind saved in the
     * same directory resolve to one path.
     */
    public static final String IMG_NAME_IDCARD_FRONT = "idcard_front.jpg";
    public static final String IMG_NAME_IDCARD_BACK = "idcard_back.jpg";
    public static final String IMG_NAME_LICENSE_FRONT = "license_front.jpg";
    public static final String IMG_NAME_LICENSE_BACK = "license_back.jpg";
    public static final String IMG_NAME_FACE = "face_spot.jpg";
    public static final String IMG_NAME_SIGN = "sign.jpg";
    public static final String IMG_NAME_DRIVERESULT = "drive_result.jpg";
    public static final String IMG_NAME_PROTOCOL = "drive_protocol.jpg";
    public static final String IMG_NAME_HTML_INPUT = "html_input.jpg";
    public static final String IMG_NAME_NAVILOAD = "drive_navi.jpg";
    public static final String IMG_NAME_FEEDBACK = "feed_back.jpg";
    public static final String IMG_NAME_STATIC_EXPERIENCE = "static_experience.jpg";
    /**
     * The voice recording uses the .wav extension, unlike the .jpg names above, so code that
     * filters files by extension treats it separately.
     */
    public static final String WAV_NAME_VOICERECORD = "voice_record.wav";
    /**
     * 面部识别 签字 时需要
     */
    public static final String EXTRA_SIGN_IMG_KEY = "drive_sign_img";
    /**
     * 试驾路线点
     */
    public static final String EXTRA_DRIVE_POILIST_KEY = "poi_point_list";

    /**
     * 显示简单信息列表 界面 跳转参数
     */
    public static final int GOTO_DEFEATMODEL = 51000;//战败车型
    public static final int GOTO_FAILREASON = 51002;//未进店原因
    public static final int GOTO_DATADICT = 51003;//数据字典


    /**
     * 显示简单信息列表 （性别、证件类型、文化、行业、收入、职业等）
     */
    public static final int GOTO_SEX = 52002;
    /**
     * GOTO_CARDTYPE (52001) is lower than GOTO_SEX (52002) though it is declared after it. These
     * values identify requests and carry no list order.
     */
    public static final int GOTO_CARDTYPE = 52001;
    public static final int GOTO_CULTURE = 52004;
    public static final int GOTO_INDUSTRY = 52003;
    public static final int GOTO_INTENTCURE = 52005;
    public static final int GOTO_PERSON_INCOME = 52006;
    public static final int GOTO_HOME_INCOME = 52007;
    public static final int GOTO_HOME_STATUS = 52008;
    public static final int GOTO_JOB = 52009;
    public static final int GOTO_NATURE = 52010;
    /**
     * Unlike the 520xx codes around it, this one is 51014. Its value does not group it with the
     * neighbors declared here.
     */
    public static final int GOTO_SOURCE = 51014;


    /**
     * 车辆配置信息  和 顾问信息
     */
    public static final int GOTO_CARINFO = 51001;
    /**
     * The codes for the car-information and consultant pickers are returned with the picked item
     * so the caller can tell which picker answered.
     */
    public static final int GOTO_CONSULTANT = 51004;

    /**
     * 意见反馈
     */
    public static final int GOTO_FEEDBACK = 51010;

    /**
     * 静态体验
     */
    public static final int GOTO_STATIC_EXPERIENCE = 51015;


    /**
     * 订单相关
     * 购买目的
     */
    public static final int GOTO_BUYTYPE = 52015;
    /**
     * The order-related choice codes run 52011 to 52015. GOTO_BUYTYPE, declared first, holds the
     * highest value.
     */
    public static final int GOTO_CARUSE = 52011;
    public static final int GOTO_CARPLACE = 52012;
    public static final int GOTO_PAYWAY = 52013;
    public static final int GOTO_GROUPCAR = 52014;
    /**
     * 保险相关
     */
    public static final int GOTO_INSURANCE = 52017;
    /**
     * The insurance codes are 52016, 52017 and 52018, declared in a different order from their
     * values.
     */
    public static final int GOTO_INSURANCE_PLACE = 52016;
    public static final int GOTO_INSURANCE_COMPANY = 52018;
    /**
     * The basic-parameter codes are Strings, so a lookup against a stored parameter code must use
     * equals.
     */
    public static final String BASICPARAM_CODE_DEPOTKPI = "20011001";
    public static final String BASICPARAM_CODE_DEALERRANK = "20011002";
    public static final String BASICPARAM_CODE_DEALERKPI = "20011004";
    public static final String BASICPARAM_CODE_CLIENTIMG = "20011003";
    public static final String BASICPARAM_CODE_MATERIALLIST = "20011005";//销售所需材料
    public static final String BASICPARAM_CODE_RANK = "20011006";
    /**
     * A four-digit type code, like the data-dictionary type strings, kept as text for the same
     * kind of lookup.
     */
    public static final String TC_CODE_TYPE_SHOWPOINT = "7013";

    /**
     * 试乘试驾证件类型
     */
    public static final int GOTO_REVIEW_SELLDETAIL = 52019;
    /**
     * The card-type codes are Strings. CARDTYPE_SIBLING ends in 1006 and is declared after
     * CARDTYPE_PASSPORT, which ends in 1007.
     */
    public static final String CARDTYPE_IDENTITY = "20051000";
    public static final String CARDTYPE_ORGANIZATION = "20051001";
    public static final String CARDTYPE_TAX = "20051002";
    public static final String CARDTYPE_PASSPORT = "20051007";
    public static final String CARDTYPE_SIBLING = "20051006";

    /**
     * 订单来源 - 本店
     */
    public static final int GOTO_SALES_CHANNELS = 52020;
    /**
     * A String code paired with the int request code GOTO_SALES_CHANNELS above. The two are used
     * in different places and are not interchangeable.
     */
    public static final String TC_CODE_ID_SALES_CHANNELS_OURSHOP = "90041001";
    /**
     * 发票上传 与购车人关系 - 本人
     */
    public static final String TC_CODE_ID_ORDER_INVOICEUPLOAD_RELATION = "47611001";
    /**
     * The code and its display text for the relation value. A screen that preselects this relation
     * needs both.
     */
    public static final String TC_CODE_NAME_ORDER_INVOICEUPLOAD_RELATION = "本人";
    //订单状态
    public static final int ORDER_STATUS_1 = 14041001;
    public static final String ORDER_STATUS_1_NAME = "未提交";
    public static final int ORDER_STATUS_09 = 14041009;
    public static final String ORDER_STATUS_09_NAME = "已交车";
    public static final int ORDER_STATUS_10 = 14041010;
    public static final String ORDER_STATUS_10_NAME = "已实销";
    public static final int ORDER_STATUS_11 = 14041011;
    public static final String ORDER_STATUS_11_NAME = "已取消";
    public static final int ORDER_STATUS_12 = 14041012;
    public static final String ORDER_STATUS_12_NAME = "已退回";
    public static final int ORDER_STATUS_27 = 14041027;
    public static final String ORDER_STATUS_27_NAME = "待配车";
    public static final int ORDER_STATUS_29 = 14041029;
    public static final String ORDER_STATUS_29_NAME = "待交车";
    //订单是否在线
    public static final String ORDER_IS_ONLINE = "90091001";
    /**
     * REVIEW_STATUS_YES == 14161001;
     * REVIEW_STATUS_NO  == 14161002;
     */
    public static final int REVIEW_STATUS_YES = 14161001;
    /**
     * Only two review outcomes are defined. A value that is neither, including 0, matches no
     * branch built on these.
     */
    public static final int REVIEW_STATUS_NO = 14161002;
    /**
     * 订单明细界面 - 收款状态
     */
    public static final String ORDER_SELL_STATUS_WAITREVIEW = "15381001";
    /**
     * Unlike REVIEW_STATUS_YES and REVIEW_STATUS_NO, the payment review states are Strings, so
     * they need equals and not ==.
     */
    public static final String ORDER_SELL_STATUS_HASREVIEW = "15381002";
    /**
     * 保有客户信息制作订单
     */
    public static final int START_ACTIVITY_ORDER_UPDATE = 54001;
    /**
     * 订单其他信息编辑
     */
    public static final int START_ACTIVITY_ORDER_OTHERINFOEDIT = 54008;
    /**
     * 保有客户信息试乘试驾 申请订单 身份证正反面
     */
    public static final int START_ACTIVITY_CUS_NEW_TESTDRIVE_RECIDCARD_FRONT = 53012;
    /**
     * Codes 53012 to 53016 cover the four card photos and then the signature, in consecutive
     * order.
     */
    public static final int START_ACTIVITY_CUS_NEW_TESTDRIVE_RECIDCARD_BACK = 53013;
    public static final int START_ACTIVITY_CUS_NEW_TESTDRIVE_RECDRIVECARD_FRONT = 53014;
    public static final int START_ACTIVITY_CUS_NEW_TESTDRIVE_RECDRIVECARD_BACK = 53015;
    public static final int START_ACTIVITY_CUS_NEW_TESTDRIVE_RECDRIVECARD_SIGN = 53016;
    public static final int START_ACTIVITY_CUS_NEW_QUOTPRICE = 53017;
    public static final int START_ACTIVITY_CUS_NEW_SALESORDER = 53018;
    /**
     * 客户重新分配
     */
    public static final int START_ACTIVITY_CUS_REASSIGN = 53023;
    /**
     * 保有客户信息拨打电话
     */
    public static final int START_ACTIVITY_FLOW_TEL_BAND = 52001;
    /**
     * This request code is used for picking a clue invalid reason.
     */
    public static final int START_ACTIVITY_CLUE_INVALID_REASON = 51002;
    /**
     * Request code for opening the car-information picker from this flow.
     */
    public static final int START_ACTIVITY_CARINFO = 50002;
    /**
     * 保有客户信息战败
     */
    public static final int START_ACTIVITY_CUS_FAILMODEL = 53006;
    /**
     * 保有客户信息更新
     */
    public static final int START_ACTIVITY_CUS_UPDATE_INFO = 53009;
    /**
     * 保有客户信息试乘试驾
     */
    public static final int START_ACTIVITY_CUS_NEW_TESTDRIVE = 53010;
    /**
     * 保有客户信息更新意向车型
     */
    public static final int START_ACTIVITY_CUS_INTENT_CAR = 53002;
    /**
     * 选择百度OCR基准点
     */
    public static final int START_ACTIVITY_BAIDU_OCR = 59001;
    /**
     * 公用选择客户顾问
     */
    public static final int START_ACTIVITY_COMMON_CONSULTANT = 55001;
    /**
     * 公用顾问多选
     */
    public static final int START_ACTIVITY_COMMON_CONSULTANT_MULTIPLE = 50014;
    /**
     * 公用选择客户顾问 离职分配
     */
    public static final int START_ACTIVITY_COMMON_CONSULTANT_SEVERANCE_ASSIGNMENT = 50015;
    /**
     * vehicleSystem 车型列表信息
     */
    public static final String EXTRA_CARINFO_POJO_KEY = "vehicleSystem";
    /**
     * These keys carry whole objects rather than ids. Sender and receiver must agree on both the
     * key and the object type placed under it.
     */
    public static final String EXTRA_DATADICT_POJO_KEY = "DataDictPojo";
    /**
     * 战败界面查询此车型下的任务客户信息
     */

    public static final String EXTRA_DEFEATMODEL_POJO_KEY = "defeat_model_pojo";
    /**
     * Has the same text, "model_id", as EXTRA_MODEL_ID_KEY. Within one bundle both keys address
     * the same entry, and the later put replaces the earlier value.
     */
    public static final String EXTRA_DEFEATMODEL_MODELID_KEY = "model_id";
    /**
     * 战败界面选择的战败车型
     */
    public static final String EXTRA_DEFEATREASON_POJO_KEY = "defeatreason";
    /**
     * 选择战败客户公用（试乘试驾本页，选择销售客户）
     */
    public static final String EXTRA_DEFEATCUS_LIST_KEY = "defeat_cus_list";

    /**
     * qrcode 扫码结果传递
     */
    public static final int GOTO_QRCODE = 51013;
    /**
     * Key for the scanned text returned with GOTO_QRCODE. The warehouse scanner uses its own key,
     * EXTRA_WH_QRCODE_RESULT_KEY.
     */
    public static final String EXTRA_QRCODE_RESULT_KEY = "qrcode_result";

    /**
     * 公用分配此记录下的线索车辆或者客户
     */
    //线索
    public static final String EXTRA_CLUE_ID_KEY = "clue_record_id";
    //客户
    public static final String EXTRA_CONSULTANT_MARK_KEY = "mark";
    /**
     * The value "7" stored under EXTRA_CONSULTANT_MARK_KEY. It is a String, so it must be compared
     * with equals and not against the int 7.
     */
    public static final String EXTRA_CONSULTANT_MARK_7 = "7";
    /**
     * The id, name and mobile travel under three separate keys. A receiver that needs all three
     * must read each one.
     */
    public static final String EXTRA_CUS_ID_KEY = "potential_customers_id";
    public static final String EXTRA_CUS_NAME_KEY = "potential_customers_name";
    public static final String EXTRA_CUS_TEL_KEY = "potential_customers_mobile";
    //客户等级
    public static final String EXTRA_LEVEL_ID_KEY = "level_id";

    /**
     * 客户信息
     */
    public static final String EXTRA_CUS_INFO_KEY = "cusinfo_pojo";

    /**
     * 选择客户顾问返回
     */
    public static final String EXTRA_CONSULTANT_ID_KEY = "consultant_id";
    /**
     * The consultant picker can return either a bare id or the whole consultant object, under
     * these two distinct keys.
     */
    public static final String EXTRA_CONSULTANT_POJO_KEY = "consultantallbean";

    /**
     * 任务id
     */
    public static final String EXTRA_TASK_ID_KEY = "task_id";
    /**
     * 订单id
     */
    public static final String EXTRA_ORDER_ID_KEY = "order_id";
    public static final String EXTRA_ORDER_NO_KEY = "order_no";
    /**
     * Holds an order status. Order status codes in this class are ints, so the value must be read
     * back as the same type it was put as.
     */
    public static final String EXTRA_ORDER_STATUS_KEY = "order_status";
    /**
     * 配车 / 换车 来源
     */
    public static final String EXTRA_EQUIPPEDCAR_FROM_KEY = "equippedcar_from";
    /**
     * The values for EXTRA_EQUIPPEDCAR_FROM_KEY that tell one screen whether it was opened to
     * equip a car or to change one.
     */
    public static final String EXTRA_EQUIPPEDCAR_FROM_PEICHE = "equipped_car";
    public static final String EXTRA_EQUIPPEDCAR_FROM_HUANCHE = "change_car";
    /**
     * 客户标签传递
     */
    public static final String EXTRA_CUSTAG_ONE_POJO_KEY = "cueLabelOne";
    /**
     * The three tag levels are passed under separate keys, one object each.
     */
    public static final String EXTRA_CUSTAG_TWO_POJO_KEY = "cueLabelTwo";
    public static final String EXTRA_CUSTAG_THREE_POJO_KEY = "cueLabelThree";
    /**
     * 拜访点选择经销商回传
     */
    public static final String EXTRA_SECONDSTORE_POJO_KEY = "secondstore_pojo";
    /**
     * Request code returned with the chosen store from the visit-point picker.
     */
    public static final int GOTO_SECONDSTORE = 51102;

    /**
     * 任务相关状态
     */
    public static final int FOLLOW_TYPE_TEL = 15161001; // 电话
    /**
     * The follow-up type codes are not consecutive (1001, 1004, 1007, 1008 at the end), so a range
     * check between them would also accept unlisted values.
     */
    public static final int FOLLOW_TYPE_MESSAGE = 15161004; // 短信
    public static final int FOLLOW_TYPE_WEIXIN = 15161007; // 微信
    public static final int FOLLOW_TYPE_TOSHOP = 15161008; // 到店
    /**
     * Follow-up results use three codes ending 1001, 1002 and 1004. Any other value matches none
     * of them.
     */
    public static final int FOLLOW_RESULT_SUCCESS = 15171001;
    public static final int FOLLOW_RESULT_FAIL = 15171002;
    public static final int FOLLOW_RESULT_CONTINUE = 15171004;
    public static final int FOLLOW_STAGE_DEFEAT = 19021006;
    /**
     * 客户跟进传递参数
     */
    public static final String EXTRA_CUSFOLLOW_CUSNAME_KEY = "cus_name";
    /**
     * Customer name, sex and phone passed to the follow-up page, each under its own key.
     */
    public static final String EXTRA_CUSFOLLOW_CUSSEX_KEY = "cus_sex";
    public static final String EXTRA_CUSFOLLOW_CUSTEL_KEY = "cus_tel";
    /**
     * Key for the arrival count passed to the follow-up page.
     */
    public static final String EXTRA_CUSFOLLOW_ARRIVENUM_KEY = "arrive_num";
    /**
     * 线索任务参数
     */
    public static final String EXTRA_ACTION_ID_KEY = "action_id";
    //线索跟进结果
    public static final int CLUE_FOLLOW_RESULT_SUCCESS = 70021001;      //跟进成功（已上门）
    /**
     * The clue follow-up results skip 1002 and 1003, so only these three values are defined.
     */
    public static final int CLUE_FOLLOW_RESULT_WAIT = 70021004;         //待定（待确认上门）
    public static final int CLUE_FOLLOW_RESULT_INVALID = 70021005;      //无效
    //任务跳转参数
    public static final String EXTRA_FLOW_ID_KEY = "flow_id";
    /**
     * A general page tag key, separate from EXTRA_PAGE_FROM_KEY. The two must not be confused when
     * reading.
     */
    public static final String EXTRA_PAGE_TAG_KEY = "page_tag";
    public static final String EXTRA_CUS_TOSHOP_PUTFILE_KEY = "cus_toshop_putfile";
    //进店类型 首次 / 再次
    public static final int FLOW_INSHOP_FIRST = 70031001;
    /**
     * There are only two visit kinds, first and repeat, as int codes.
     */
    public static final int FLOW_INSHOP_AGAIN = 70031002;
    /**
     * 线索类型
     */
    //线索 个人线索
    public static final int CLUE_TYPE_PERSIONAL = 15231001;
    //线索 机构线索
    public static final int CLUE_TYPE_INSTITUTIONS = 15231002;
    //线索 事业单位／集团客户
    public static final int CLUE_TYPE_BUSINESSUNIT = 15231003;
    /**
     * 试乘试驾列表传递参数
     */
    public static final String EXTRA_SELL_POJO_KEY = "sell_detail_pojo";
    /**
     * The detail object and its id travel under separate keys, so a receiver can work from either
     * one.
     */
    public static final String EXTRA_SELL_ID_KEY = "act_sales_id";
    /*
     *试乘试驾状态
     */
    public static final int TEST_DRIVE_STATUS_DATED = 20211001;//已预约
    /**
     * ALREADY_CANCEL equals JUDGE_YES (10041001) and NO_CANCEL equals JUDGE_NO (10041002). A
     * switch cannot list both names of a pair as separate cases, because equal case labels do not
     * compile.
     */
    public static final int TEST_DRIVE_STATUS_ALREADY_CANCEL = 10041001;//已取消
    public static final int TEST_DRIVE_STATUS_NO_CANCEL = 10041002;//未取消
    /**
     * The booked, driven and rated states use 2021xxxx codes ending 1001, 1003 and 1005, unlike
     * the cancel pair above.
     */
    public static final int TEST_DRIVE_STATUS_TEST_OVER = 20211003;//已试驾
    public static final int TEST_DRIVE_STATUS_ALREADY_COMMENT = 20211005;//已评价
    /**
     * 试乘试驾 20261001:取车试乘       20261002:送车试乘
     */
    public static final int TEST_DRIVE_TYPE_TAKE_CAR = 20261001;//取车试乘
    /**
     * The two test-drive types differ only in their last digit, 1001 for picking up the car and
     * 1002 for delivering it.
     */
    public static final int TEST_DRIVE_TYPE_DRIVE_CAR = 20261002;//送车试乘
    /** 常用参数 **/
    public static final int CUS_ADD_INFO_SOURCE_CLUE = 15421001;
    /**
     * The three sources for added customer info: clue, flow or none. A form must choose one of
     * them.
     */
    public static final int CUS_ADD_INFO_SOURCE_FLOW = 15421002;
    public static final int CUS_ADD_INFO_SOURCE_NONE = 15421003;
    public static final String EXTRA_ORDER_DETAILS_POJO_KEY = "order_detail_pojo";
    /**
     * This key text is spelled "Custoemr", and receivers must use this exact text to find the
     * value.
     */
    public static final String EXTRA_COLLISION_ID_KEY = "collisionCustoemrId";
    public static final String EXTRA_CUS_COLLISION_POJO_KEY = "cus_collision_pojo";
    public static final String EXTRA_CUS_COLLISION_HASREVIEW_KEY = "cus_collision_has_review";
    /** page_from 来源参数 （方便统一管理）**/
    public static final String EXTRA_PAGE_FROM_KEY = "page_from";
    /**
     * Values stored under EXTRA_PAGE_FROM_KEY tell a shared page which entry opened it. Receivers
     * branch with equals, so each value must be distinct, as all the values here are.
     */
    public static final String EXTRA_PAGE_FROM_HOME_KEY = "page_from_home";
    public static final String EXTRA_PAGE_FROM_CUS_DETAILS = "cus_details";
    public static final String EXTRA_PAGE_FROM_CUS_ADD = "cus_add";
    /**
     * The customer-count entry and its variants each get their own value, so one list page can
     * tell which count was tapped.
     */
    public static final String EXTRA_PAGE_FROM_CUS_NUM = "cus_num";
    public static final String EXTRA_PAGE_FROM_CUS_NUM_NHA = "cus_num_nha";
    public static final String EXTRA_PAGE_FROM_CUS_NUM_INVITE = "cus_num_invite";
    public static final String EXTRA_PAGE_FROM_CUS_NUM_DRIVE = "cus_num_drive";
    public static final String EXTRA_PAGE_FROM_CUS_RATE_INVITETIMELY = "cus_rate_invite_timely";
    public static final String EXTRA_PAGE_FROM_CUS_RATE_INVITEINSHOP = "cus_rate_invite_inshop";
    /**
     * Clue entries come in add, count and rate forms, each distinct so the same list can filter
     * differently.
     */
    public static final String EXTRA_PAGE_FROM_CLUE_ADD = "clue_add";
    public static final String EXTRA_PAGE_FROM_CLUE_NUM = "clue_num";
    public static final String EXTRA_PAGE_FROM_CLUE_NUM_VAILD = "clue_num_valid";
    public static final String EXTRA_PAGE_FROM_CLUE_NUM_INVAILD = "clue_num_invalid";
    public static final String EXTRA_PAGE_FROM_CLUE_RATE_VAILD = "clue_rate_valid";
    public static final String EXTRA_PAGE_FROM_CLUE_RATE_FOLLOWTIMELY = "clue_rate_follow_timely";
    /**
     * Flow entries cover counts for today, shop visits, valid, received, invalid and this month.
     */
    public static final String EXTRA_PAGE_FROM_FLOW_NUM_TODAY = "flow_num_today";
    public static final String EXTRA_PAGE_FROM_FLOW_NUM_TOSHOP = "flow_num_toshop";
    public static final String EXTRA_PAGE_FROM_FLOW_NUM_VAILD = "flow_num_valid";
    public static final String EXTRA_PAGE_FROM_FLOW_NUM_RECEPT = "flow_num_recept";
    public static final String EXTRA_PAGE_FROM_FLOW_NUM_INVAILD = "flow_num_invalid";
    public static final String EXTRA_PAGE_FROM_FLOW_NUM_THISMONTH = "flow_num_thismonth";
    public static final String EXTRA_PAGE_FROM_CUS_TOSHOP_LIST = "cus_toshop_list";
    public static final String EXTRA_PAGE_FROM_CUS_COLLISION_LIST = "cus_collision_list";
    /**
     * Order count and completed count open the same kind of list under different values.
     */
    public static final String EXTRA_PAGE_FROM_ORDER_NUM = "order_num";
    public static final String EXTRA_PAGE_FROM_ORDER_NUM_COMPLETE = "order_num_complete";
    public static final String EXTRA_PAGE_FROM_ORDER_FLOW_ADD = "order_flow_add";
    public static final String EXTRA_PAGE_FROM_FLOW_ADD = "flow_add";
    /**
     * Review entries for collision lists and for batch or single defeat reviews.
     */
    public static final String EXTRA_PAGE_FROM_REVIEW_CUSCOLLISION_LIST = "review_cuscollision_list";
    public static final String EXTRA_PAGE_FROM_REVIEW_CUSDEFEAT_BATCH = "review_cusdefeat_batch";
    public static final String EXTRA_PAGE_FROM_REVIEW_CUSDEFEAT_DETAILS = "review_cusdefeat_details";
    /** 审核战败客户 **/
    public static final int GOTO_CUS_REVIEW_DEFEAT = 51306;
    /**
     * Codes for reviewing defeated customers, singly (51306) or in a batch (51308).
     */
    public static final int GOTO_CUS_REVIEW_DEFEAT_BATCH = 51308;
    /**
     * Customer detail and follow-up codes sit in the 513xx range next to the review codes.
     */
    public static final int GOTO_CUS_DETAILS_FOLLOW = 51300;
    public static final int GOTO_CUS_DETAILS_VIEW = 51301;
    public static final int GOTO_FOLLOW_ADD = 51302;
    public static final int GOTO_CUS_REASSIGN = 51307;
    public static final int GOTO_CLUE_FOLLOW = 51100;
    public static final int GOTO_TOSHOP_FOLLOW = 51309;
    /**
     * Request codes for cancelling an order and uploading an invoice, returned to the order
     * screen.
     */
    public static final int START_ACTIVITY_ORDER_CANCLE = 54003;
    public static final int START_ACTIVITY_ORDER_INVOICE_UPLOAD = 54004;
    /**
     * Kept as text rather than a number, so the leading zeros and the hyphen are preserved.
     */
    public static final String TEL_CUSTOMER_SERVICE = "0000-00000000";

    public static final int GOTO_TOSHOP_ASSIGN = 51303;
    public static final int GOTO_FLOW_ADD = 51200;
    public static final int GOTO_FLOW_UPDATE = 51201;
    /**
     * Has the same value, 51200, as GOTO_FLOW_ADD. A switch cannot list both as separate cases,
     * and a returned 51200 matches either name.
     */
    public static final int GOTO_VISITAGAIN_FOLLOW = 51200;
    /** 再次到访 传递参数 **/
    public static final String EXTRA_VISITAGAIN_ID_KEY = "visitagain_id";
    /**
     * The id, name and phone for a repeat visit travel under separate keys.
     */
    public static final String EXTRA_VISITAGAIN_NAME_KEY = "visitagain_name";
    public static final String EXTRA_VISITAGAIN_TEL_KEY = "visitagain_tel";

    /** 线索状态 **/
    public static final String CLUE_STATUS_VAILD = "70001006";
    /**
     * Clue statuses are String code and name pairs; for example, CLUE_STATUS_FOLLOW "70001002"
     * maps to CLUE_STATUS_FOLLOW_NAME. A code not listed has no name here.
     */
    public static final String CLUE_STATUS_VAILD_NAME = "有效";
    public static final String CLUE_STATUS_FOLLOW = "70001002";
    public static final String CLUE_STATUS_FOLLOW_NAME = "待清洗";
    public static final String CLUE_STATUS_INVAILD = "70001003";
    public static final String CLUE_STATUS_INVAILD_NAME = "无效";
    public static final String CLUE_STATUS_WAIT = "70001010";
    public static final String CLUE_STATUS_WAIT_NAME = "待定";

    /** 调拨入库 对应标记**/
    public static final String EXTRA_WH_DEALER_TYPE_KEY = "wh_dealer_type";
    /**
     * The values for EXTRA_WH_DEALER_TYPE_KEY that select the outgoing or incoming side of a
     * transfer.
     */
    public static final String EXTRA_WH_DEALER_OUT = "wh_dealer_out";
    public static final String EXTRA_WH_DEALER_IN = "wh_dealer_in";
    /**
     * Key for the incoming dealer code, read alongside the dealer type.
     */
    public static final String EXTRA_WH_INDEALERCODE_KEY = "wh_in_dealercode";

    /**
     * The role codes are ints, each with a display-name String beside it. The numbers do not
     * follow the ONE to FIVE order; FOUR is 10061024 and FIVE is 10061012.
     */
    public static final int CONSULTANT_NET_ONE_CODE = 10061001;
    public static final String CONSULTANT_NET_ONE_NAME = "网销顾问(全职)";
    public static final int CONSULTANT_NET_TWO_CODE = 10061025;
    public static final String CONSULTANT_NET_TWO_NAME = "网销顾问(客户接待)";
    public static final int CONSULTANT_NET_THREE_CODE = 10061026;
    public static final String CONSULTANT_NET_THREE_NAME = "网销顾问(清洗&邀约)";
    public static final int CONSULTANT_NET_FOUR_CODE = 10061024;
    public static final String CONSULTANT_NET_FOUR_NAME = "网销顾问(客户邀约)";
    public static final int CONSULTANT_NET_FIVE_CODE = 10061012;
    public static final String CONSULTANT_NET_FIVE_NAME = "网销顾问(客户清洗)";
    public static final int CONSULTANT_EH_CODE = 10061015;
    public static final String CONSULTANT_EH_NAME = "展厅顾问";
    /**
     * The on-job and off-job states are Strings, unlike the int role codes above, so they must be
     * compared with equals.
     */
    public static final String CONSULTANT_ONJOB = "10081001";
    public static final String CONSULTANT_OFFJOB = "10081002";

    /**
     * The manager role codes follow the same int code and name pairing as the consultant roles.
     */
    public static final int MANAGER_MAIN_CODE = 10061014;
    public static final String MANAGER_MAIN_NAME = "总经理";
    public static final int MANAGER_SALES_CODE = 10061013;
    public static final String MANAGER_SALES_NAME = "销售经理";
    public static final int MANAGER_EH_CODE = 10061017;
    public static final String MANAGER_EH_NAME = "展厅经理";
    public static final int MANAGER_IDCC_CODE = 10061019;
    public static final String MANAGER_IDCC_NAME = "IDCC经理";

    /**
     * The supervisor roles use codes 10061033 and 10061034.
     */
    public static final int EXECUTIVE_IDCC_CODE = 10061033;
    public static final String EXECUTIVE_IDCC_NAME = "IDCC主管";
    public static final int EXECUTIVE_EH_CODE = 10061034;
    public static final String EXECUTIVE_EH_NAME = "展厅主管";

    /**
     * The remaining roles follow the same pairing. Their display names are the fixed texts given
     * here.
     */
    public static final int DEPOT_INVESTORS_CODE = 10061031;
    public static final String DEPOT_INVESTORS_NAME = "产销存1";
    public static final int DEPOT_MANAGER_SYSTEM_CODE = 10061032;
    public static final String DEPOT_MANAGER_SYSTEM_NAME = "产销存2";
    public static final int DEPOT_MANAGER_AREA_CODE = 10061030;
    public static final String DEPOT_MANAGER_AREA_NAME = "车厂端(区域)";
    public static final int DEPOT_BIG_BOSS_CODE = 10061029;
    public static final String DEPOT_BIG_BOSS_NAME = "总部端";

    /**
     * The warehouse and front-desk roles complete the role list with codes 10061028 and 10061011.
     */
    public static final int WAREHOUSE_MANAGEMENT_CODE = 10061028;
    public static final String WAREHOUSE_MANAGEMENT_NAME = "库管";
    public static final int RECEPT_CODE = 10061011;
    public static final String RECEPT_NAME = "前台接待";

    /**
     *  消息显示用code
     *  != 消息type
     */
    public static final int MESSAGE_TYPE_CUSTFLLOW = 70101009;
    /**
     * The display codes end in 09, 10, 11 and 16, and the message types below end in 01 to 08, so
     * no display code equals a type code.
     */
    public static final int MESSAGE_TYPE_PENDING = 70101010;//到店待定
    public static final int MESSAGE_TYPE_CUS_FOLLOW = 70101011;
    public static final int MESSAGE_TYPE_MATERRIAL = 70101016;
    /**
     * 订单类消息type
     */
    public static final int MESSAGE_ORDER_TYPE = 70101006;
    /**
     * 消息type
     */
    public static final int MESSAGE_CLUES_TYPE = 70101001;//线索
    /**
     * The message type codes 70101001 to 70101008 are listed out of order, with 07 after 08.
     */
    public static final int MESSAGE_CLUES_FOLLOWUP_TYPE = 70101002;//跟进 客户（线索）
    public static final int MESSAGE_INVITATION_TYPE = 70101003;//邀约
    public static final int MESSAGE_CLUES_DEFEAT_REVIEW_TYPE = 70101004;//战败线索审核
    public static final int MESSAGE_SUBMERSIBLE_DEFEAT_REVIEW_TYPE = 70101005;//潜客战败审核
    public static final int MESSAGE_SUSPICIOUS_CUSTOMER_TYPE = 70101008;//客户重复
    public static final int MESSAGE_PENDING_VEHICLE_TYPE = 70101007;//待定车辆

    /*
     * notification 前台接收处理
     */
    public static final String NOTIFICATION_TYPE_NORMAL = "notification_type_normal";
    /**
     * The three notification kinds are Strings compared with equals, where the normal kind is
     * declared first.
     */
    public static final String NOTIFICATION_TYPE_CLUE = "notification_type_clue";
    public static final String NOTIFICATION_TYPE_FLOW = "notification_type_flow";

    /**
     * Six distinct event codes kept as text. A new one needs text not already in this list, or
     * listeners for the existing code would react to it.
     */
    public static final String EB_FLOW_ARCHIVE = "90001";
    public static final String EB_FLOW_ARCHIVE_REFRESH = "90002";
    public static final String EB_SCREEN_CAPTURE = "90003";
    public static final String EB_MESSAGE_UNREAD = "90004";
    public static final String EB_MESSAGE_COMPLETE = "90005";
    public static final String EB_MESSAGE_REFRESH = "90006";

    /**
     * 签收状态
     */
    public static final String WH_SIGNIN_NORMAL_CODE = "30071001";
    /**
     * The sign-in results are String code and name pairs: normal, repairable damage, or
     * unrepairable damage.
     */
    public static final String WH_SIGNIN_NORMAL_NAME = "正常签收";
    public static final String WH_SIGNIN_CANREPAIR_CODE = "30071002";
    public static final String WH_SIGNIN_CANREPAIR_NAME = "质损可修复";
    public static final String WH_SIGNIN_CANNOTREPAIR_CODE = "30071003";
    public static final String WH_SIGNIN_CANNOTREPAIR_NAME = "质损不可修复";

    /**
     * 调拨单状态
     */
    public static final int WH_DB_STATUS_CODE_WAIT_APPROVAL = 14301002;
    /**
     * Transfer statuses skip from 1002 to 1006, 1009 and 1011, so only these four are defined
     * here.
     */
    public static final int WH_DB_STATUS_CODE_IN_STORAGE = 14301006;
    public static final int WH_DB_STATUS_CODE_HAS_APPROVAL = 14301009;
    public static final int WH_DB_STATUS_CODE_OUT_STORAGE = 14301011;
    /**
     * 移库单状态
     */
    public static final int WH_YK_STATUS_CODE_TEMPORARY_STORAGE = 14311001;
    /**
     * The move statuses are consecutive, 14311001 to 14311004.
     */
    public static final int WH_YK_STATUS_CODE_OUT_APPROVAL = 14311002;
    public static final int WH_YK_STATUS_CODE_IN_APPROVAL = 14311003;
    public static final int WH_YK_STATUS_CODE_IN_STORAGE = 14311004;

    /**
     * 选车、操作车、选步骤 界面 跳转参数
     */
    public static final int GOTO_WH_CARCHOOSE = 51500;
    /**
     * The car chooser takes its list under one key and its single or multiple mode under another.
     */
    public static final String EXTRA_WH_CARCHOOSE_DATA_KEY = "wh_carchoose_list";
    public static final String EXTRA_WH_CARCHOOSE_TYPE_KEY = "wh_carchoose_type";
    /**
     * The mode values for EXTRA_WH_CARCHOOSE_TYPE_KEY: a single pick or multiple picks.
     */
    public static final String EXTRA_WH_CARCHOOSE_TYPE_SINGLE = "wh_carchoose_single";
    public static final String EXTRA_WH_CARCHOOSE_TYPE_MULTIPLE = "wh_carchoose_multiple";
    public static final int GOTO_WH_CAROPERATE = 51501;
    public static final String EXTRA_WH_CAROPERATE_TYPE_KEY = "wh_caroperate_type";
    /**
     * The operation values for EXTRA_WH_CAROPERATE_TYPE_KEY: choose a warehouse, delete, or none.
     */
    public static final String EXTRA_WH_CAROPERATE_TYPE_CHOOSEWH = "wh_caroperate_choosewh";
    public static final String EXTRA_WH_CAROPERATE_TYPE_DELETE = "wh_caroperate_delete";
    public static final String EXTRA_WH_CAROPERATE_TYPE_NONE = "wh_caroperate_none";
    public static final int GOTO_WH_TUNECHOOSE = 51502;
    public static final String EXTRA_WH_TUNECHOOSE_TYPE_KEY = "wh_tunechoose_type";
    /**
     * Receivers must compare against these constants and not rebuilt text, because the "in" value
     * contains "tunecarchoose" while the "out" value contains "tunechoose".
     */
    public static final String EXTRA_WH_TUNECHOOSE_TYPE_IN = "wh_tunecarchoose_in";
    public static final String EXTRA_WH_TUNECHOOSE_TYPE_OUT = "wh_tunechoose_out";
    public static final String EXTRA_WH_TUNECHOOSE_POJO_KEY = "wh_tunechoose_pojo";
    public static final String EXTRA_WH_TUNECHOOSE_SELF_KEY = "wh_tunechoose_self";
    /**
     * Request code for the warehouse scanner, whose result comes under EXTRA_WH_QRCODE_RESULT_KEY.
     */
    public static final int GOTO_WH_QRCODE = 51503;
    public static final String EXTRA_WH_QRCODE_RESULT_KEY = "wh_qrcode_result";
    public static final String EXTRA_WH_NO_ID_KEY = "wh_no_id";
    /**
     * The list-view values for the incoming and outgoing sides, plus flags for showing the
     * approval and stock-in actions.
     */
    public static final String EXTRA_WH_LISTSHOW_IN = "wh_listshow_in";
    public static final String EXTRA_WH_LISTSHOW_OUT = "wh_listshow_out";
    public static final String EXTRA_WH_SHOW_APPROVAL_KEY = "wh_show_approval";
    public static final String EXTRA_WH_SHOW_INSTORAGE_KEY = "wh_show_instorage";
    /**
     * Four consecutive codes, 51504 to 51507, for add, edit, out and in.
     */
    public static final int GOTO_YIKU_ADD= 51504;
    public static final int GOTO_YIKU_EDIT = 51505;
    public static final int GOTO_YIKU_OUT= 51506;
    public static final int GOTO_YIKU_IN = 51507;
    /**
     * 调拨 界面 跳转参数
     */
    public static final int GOTO_DIAOBO_ADD= 51508;
    /**
     * The next four codes, 51508 to 51511, continue the same add, edit, out and in order.
     */
    public static final int GOTO_DIAOBO_EDIT = 51509;
    public static final int GOTO_DIAOBO_OUT= 51510;
    public static final int GOTO_DIAOBO_IN = 51511;

    /**
     * Request code and result key for the store picker.
     */
    public static final int GOTO_WH_STORECHOOSE = 51512;
    public static final String EXTRA_WH_STORECHOOSE_POJO_KEY = "wh_store_choose";

    /**
     * Display flags a page reads to decide whether to show its title, back control and sort
     * control.
     */
    public static final String EXTRA_SHOW_TITLE_KEY = "show_title";
    public static final String EXTRA_SHOW_BACK_KEY = "show_back";
    public static final String EXTRA_SHOW_SORT_KEY = "show_sort";

    /**
     * The feedback category type code, followed by four item codes ending 1001 to 1004.
     */
    public static final String MINE_FEEDBACK_TYPE = "6002";//反馈类型编码（反馈意见）
    public static final String MINE_FEEDBACK_FUNCTION = "60021001";//功能需求
    public static final String MINE_FEEDBACK_EXPERIENCE = "60021002";//优化体验
    public static final String MINE_FEEDBACK_CONTENT = "60021003";//内容（咨询、完善）
    public static final String MINE_FEEDBACK_BUG = "60021004";//BUG问题

    /**
     * A String code used in a check on commercial insurance renewal.
     */
    public static final String COMMERCIAL_INSURANCE_NO = "20181003";//续商保 判断

    /**
     * SMS type codes, with this one for clues and SMS_TYPE_CUS for customers.
     */
    public static final String SMS_TYPE_CLUE = "80021001";
    /**
     * Placeholder markers in full-width brackets. String.replace with a marker swaps every exact
     * occurrence in a template, and a half-width bracket would not match.
     */
    public static final String SMS_REPLACE_STR_CLUE_CUSNAME = "【客户姓名】";
    public static final String SMS_REPLACE_STR_CUS_EMPLOYEE_NAME = "【电销专员名称】";
    public static final String SMS_REPLACE_STR_CUS_DEALER_NAME = "【销售店名称】";
    public static final String SMS_REPLACE_STR_CUS_DEALER_HOTLINE = "【电销专员电话】";
    public static final String SMS_REPLACE_STR_CUS_DEALER_ADDRESS = "【销售店地址】";
    public static final String SMS_TYPE_CUS = "80021002";

    /**
     * The value is held as the String "-999", so it must be compared with equals and not against
     * the int -999.
     */
    public static final String SUBMIT_REPEATED_CODE = "-999";

    /**
     * Has the same value, 16, as DATE_PICKER_ITEM_TEXT_SIZE and LARGE_TEXTSIZE. No unit is stated
     * here.
     */
    public static final int AREA_PICKER_ITEM_TEXT_SIZE = 16;

    /**
     * picker item text size
     */
    public static final int DATE_PICKER_ITEM_TEXT_SIZE = 16;

    /**
     * 控制textView 和 TextView 等组件大小统一
     */
    public static final int SINGLETEXTADAPTER_ARROW_SHOW_CODE = 0;
    /**
     * Show is 0 and hide is 1, so an int field left at its default of 0 shows the arrow.
     */
    public static final int SINGLETEXTADAPTER_ARROW_HIDE_CODE = 1;

    /**
     * Three sizes stepping down by 2: 16, 14 and 12.
     */
    public static final int LARGE_TEXTSIZE = 16;
    public static final int NORMAL_TEXTSIZE = 14;
    public static final int SMALL_TEXTSIZE = 12;

    /**
     * Level codes run 15191001 to 15191011 in the order A, B, C, D, N, F, FO, O, J, H, L, so
     * sorting by code does not sort the letters.
     */
    public static final int CUS_LEVEL_A = 15191001;
    public static final int CUS_LEVEL_B = 15191002;
    public static final int CUS_LEVEL_C = 15191003;
    public static final int CUS_LEVEL_D = 15191004;
    public static final int CUS_LEVEL_N = 15191005;
    public static final int CUS_LEVEL_F = 15191006;//战败客户
    public static final int CUS_LEVEL_FO = 15191007;
    public static final int CUS_LEVEL_O = 15191008;
    public static final int CUS_LEVEL_J = 15191009;
    public static final int CUS_LEVEL_H = 15191010;//转保有客户
    public static final int CUS_LEVEL_L = 15191011;//黑名单客户

    /**
     * Request codes for choosing a car and choosing a customer in the test-drive flow.
     */
    public static final int GOTO_DRIVE_CHOOSECAR = 51304;
    public static final int GOTO_DRIVE_CHOOSECUS = 51305;
    /**
     * The page size: a list of 25 rows fills three pages of 10, 10 and 5.
     */
    public static final int DEFAULT_LIMIT = 10;//线索 客户 订单 分页每页限制数量 默认10条
    /**
     * The brand id is a String, so it must be compared with equals.
     */
    public static final String BRAND_ID = "1000000001";

    /**
     * Three tag values: yes, no and continue. The last one is spelled "continue" in its value.
     */
    public static final String APP_UPDATE_LOGIN_TAG_YES = "yes";
    public static final String APP_UPDATE_LOGIN_TAG_NO = "no";
    public static final String APP_UPDATE_LOGIN_TAG_CONTINNUE = "continue";

    /**
     * Keys for a page title, a monitoring entity object and a distribution button flag.
     */
    public static final String EXTRA_PAGE_TITLE_KEY = "page_title";
    public static final String EXTRA_MONITORING_ENTITY_KEY = "extra_monitoring_entity_key";
    public static final String EXTRA_DISTRIBUTION_BUTTON_KEY = "extra_distribution_key";

    /**
     * Request code 52000, which sits just below GOTO_CARDTYPE (52001) and is unrelated to it.
     */
    public static final int GOTO_SELLDETAIL = 52000;
    /**
     * The search kind values are clue, customer and order. A shared search page compares them with
     * equals.
     */
    public static final String SEARCH_TYPE_CLUE = "clue_search";
    public static final String SEARCH_TYPE_CUS = "cus_search";
    public static final String SEARCH_TYPE_ORDER = "order_search";
}
