/*
 * Static helpers that clear or set session and role values in SharedPreferences through BL_SpUtil,
 * join optional text parts into display strings with a fallback, and paint step indicators (text
 * color plus icon) for customer and order progress views. The step painters all go through the
 * changeStepStatus overloads, which pick one of two looks. Order permission checks first exclude
 * manager roles via JudgeUtil.roleIsManagerRole, then compare the status with AppConstant order
 * codes. Customer level helpers load a YyDictCusLevelPojo through YY_SqlLiteUtil and derive its
 * name, a vertical name, a color and a background. The "approle" value written by
 * changeInitAppRole is the one isRoleCanQuoteDriveOrder later reads.
 */
package com.galnovex.baojun.appbasis.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.project.baselibrary.AppConstant;
import com.project.baselibrary.common.util.BL_ColorUtil;
import com.project.baselibrary.common.util.BL_DrawableUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.R;
import com.galnovex.baojun.appbasis.network.bean.YyDictCusLevelPojo;
import com.galnovex.baojun.appbasis.network.bean.YySubmitRepeatedPojo;
import com.galnovex.baojun.appbasis.widget.YybjStepTenView;

import java.util.List;

/**
 * app工具类
 */

public class YY_AppUtil {

    /**
     * 清除 SharedPreferences 中的登录、角色等缓存信息
     */

    public static void clearSpInfo(Context context) {
        // Nothing is cleared when the context is null or BL_SpUtil returns no editor.
        if (null != context) {
            if (BL_SpUtil.getSpEditor(context) != null) {
                SharedPreferences.Editor editor = BL_SpUtil.getSpEditor(context);
                // Keys are overwritten with empty strings rather than removed, so later getString
                // calls return the stored empty value instead of the caller's default.
                editor.putString("cookie", "");
                editor.putString("jwt", "");
                editor.putString("factoryToken", "");
                editor.putString("thirdToken", "");
                editor.putString("approle", "");
                editor.putBoolean("approleIsManage", false);
                //登录信息
                editor.putString("user_code", "");
                editor.putString("user_id", "");
                editor.putString("employee_no", "");
                editor.putString("employee_name", "");
                editor.putString("employee_tel", "");
                editor.putString("dealer_no", "");
                editor.putString("dealer_name", "");
                editor.putString("dealer_address", "");
                editor.putString("hot_line", "");
                editor.putString("org_name", "");
                editor.putString("file_id", "");
                editor.putString("file_upload_info_id", "");
                // commit writes synchronously, so a read made right after this method returns
                // already sees the cleared values.
                editor.commit();
            }
        }
    }

    /**
     *  change role
     *  保存角色身份
     *  初始化角色同步role 和 manager（是否主管）
     *  角色为空 不保留缓存
     */
    public static void changeInitAppRole(Context mContext, String initAppRole) {

        // A null or invalid role returns early and leaves the previously cached role and manager
        // flag untouched.
        if (null != mContext
                && null != initAppRole
                && BL_StringUtil.isValidString(initAppRole)) {
            // Two input codes are rewritten before storing: "10061033" is stored as "10061001" and
            // "10061034" as "10061015", both with approleIsManage true; any other code is stored
            // unchanged with the flag false.
            if (BL_StringUtil.toValidString(initAppRole).equals("10061033")) {
                BL_SpUtil.putString(mContext, "approle", "10061001");
                BL_SpUtil.putBoolean(mContext, "approleIsManage", true);
            } else if (BL_StringUtil.toValidString(initAppRole).equals("10061034")) {
                BL_SpUtil.putString(mContext, "approle", "10061015");
                BL_SpUtil.putBoolean(mContext, "approleIsManage", true);
            } else {
                BL_SpUtil.putString(mContext, "approle", initAppRole);
                BL_SpUtil.putBoolean(mContext, "approleIsManage", false);
            }

        }
    }


    /*
         * 组装网络返回数据体 - 判断code 是否==-999 即为重复提交
         */
    public static boolean isSubmitRepeat(Object dataObj) {
        // Null input and any parse failure both report not-repeated, so callers proceed as with a
        // normal response.
        boolean isRepeat = false;
        if (null == dataObj) {
            return isRepeat;
        }
        try {
            Gson gson = new Gson();
            // Serializing and re-parsing lets any response object whose JSON has a code field be
            // read as YySubmitRepeatedPojo, whatever its declared type.
            String jsonStr = gson.toJson(dataObj);
            YySubmitRepeatedPojo submitPojo = gson.fromJson(jsonStr, YySubmitRepeatedPojo.class);
            if (null != submitPojo) {
                // Repeated only when the code string equals AppConstant.SUBMIT_REPEATED_CODE
                // exactly.
                isRepeat = BL_StringUtil.toValidString(submitPojo.getCode()).equals(AppConstant.SUBMIT_REPEATED_CODE);
            }
        } catch (Exception e) {
            // 解析失败视为非重复提交
        }
        return isRepeat;
    }


    /**
     * 设置状态图标选中及连接线显示
     * @param context
     * @param iv_sync_line
     * @param iv_sync_status
     * @param curProgress
     * @param isGone 是否隐藏连接线
     */
    public static void changeLineAreaStatus(Context context, ImageView iv_sync_line, ImageView iv_sync_status,
                                            int curProgress, boolean isGone) {
        // Only a progress of exactly 0 selects the status icon; any other value, negative ones
        // included, deselects it.
        if(curProgress==0){
            iv_sync_status.setSelected(true);
        }else{
            iv_sync_status.setSelected(false);
        }
        // GONE rather than INVISIBLE, so the hidden line also gives up its layout space.
        if(isGone){
            iv_sync_line.setVisibility(View.GONE);
        }else{
            iv_sync_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * APP -拼接客户标签
     * 如果都为 "" 为Null
     */
    public static String spliceCusTag(String tag1, String tag2, String tag3,
                                      String errorTip) {
        // Each valid tag is appended in order, prefixed with "-" only once the builder already
        // holds text, so skipped tags leave no leading or doubled separators. Example: ("A", null,
        // "C", tip) gives "A-C"; with no valid tag the result is errorTip if valid, otherwise an
        // empty string.
        String showTag = "";
        StringBuilder tagBuilder = new StringBuilder("");

        if (BL_StringUtil.isValidString(tag1)) {
            if (BL_StringUtil.isValidString(tagBuilder.toString())) {
                tagBuilder.append("-" + tag1);
            } else {
                tagBuilder.append(tag1);
            }
        }

        if (BL_StringUtil.isValidString(tag2)) {
            if (BL_StringUtil.isValidString(tagBuilder.toString())) {
                tagBuilder.append("-" + tag2);
            } else {
                tagBuilder.append(tag2);
            }
        }


        if (BL_StringUtil.isValidString(tag3)) {
            if (BL_StringUtil.isValidString(tagBuilder.toString())) {
                tagBuilder.append("-" + tag3);
            } else {
                tagBuilder.append(tag3);
            }
        }

        if (BL_StringUtil.isValidString(tagBuilder.toString())) {
            showTag = tagBuilder.toString();
        } else {
            if (BL_StringUtil.isValidString(errorTip)) {
                showTag = errorTip;
            } else {
                showTag = "";
            }
        }

        return showTag;
    }


    /**
     * APP - 拼接地址
     * @param province
     * @param city
     * @param area
     * @param errorTip
     * @return
     */
    public static String spliceAddress(String province, String city, String area,
                                      String errorTip) {
        // Same joining rule as spliceCusTag, but with a space as separator, in province, city,
        // area order. Example: ("P", null, "A", tip) gives "P A".
        String showTag = "";
        StringBuilder tagBuilder = new StringBuilder("");

        if (BL_StringUtil.isValidString(province)) {
            if (BL_StringUtil.isValidString(tagBuilder.toString())) {
                tagBuilder.append(" "+province);
            } else {
                tagBuilder.append(province);
            }
        }

        if (BL_StringUtil.isValidString(city)) {
            if (BL_StringUtil.isValidString(tagBuilder.toString())) {
                tagBuilder.append(" "+city);
            } else {
                tagBuilder.append(city);
            }
        }


        if (BL_StringUtil.isValidString(area)) {
            if (BL_StringUtil.isValidString(tagBuilder.toString())) {
                tagBuilder.append(" "+area);
            } else {
                tagBuilder.append(area);
            }
        }

        if (BL_StringUtil.isValidString(tagBuilder.toString())) {
            showTag = tagBuilder.toString();
        } else {
            if (BL_StringUtil.isValidString(errorTip)) {
                showTag = errorTip;
            } else {
                showTag = "";
            }
        }

        return showTag;
    }

    /**
     * app-拼接车辆信息
     * 生产日期 车系  车型 车身颜色  内饰颜色
     */

    public static String spliceCarinfo(String productionDate,String carSeries,String errorTip){
        // The shorter overloads pass empty strings for the trailing parts they lack and delegate
        // to the six-argument version.
        return spliceCarinfo(productionDate,carSeries,"","","",errorTip);
    }

    public static String spliceCarinfo(String productionDate,String carSeries,String carVersion,String errorTip){
        return spliceCarinfo(productionDate,carSeries,carVersion,"","",errorTip);
    }

    public static String spliceCarinfo(String productionDate,String carSeries,String carVersion
            ,String carColor,String errorTip){
        return spliceCarinfo(productionDate,carSeries,carVersion,carColor,"",errorTip);
    }

    /**
     * Parts are joined with single spaces in fixed order: production date, series, version, body
     * color, cabin color; invalid parts are skipped and the fallback rule matches spliceCusTag.
     */
    public static String spliceCarinfo(String productionDate,String carSeries,String carVersion
            ,String carColor,String cabinColor,String errorTip){
        String showTag = "";
        StringBuilder tagBuilder = new StringBuilder("");

        if (BL_StringUtil.isValidString(productionDate)) {
            if (BL_StringUtil.isValidString(tagBuilder.toString())) {
                tagBuilder.append(" "+productionDate);
            } else {
                tagBuilder.append(productionDate);
            }
        }

        if (BL_StringUtil.isValidString(carSeries)) {
            if (BL_StringUtil.isValidString(tagBuilder.toString())) {
                tagBuilder.append(" "+carSeries);
            } else {
                tagBuilder.append(carSeries);
            }
        }


        if (BL_StringUtil.isValidString(carVersion)) {
            if (BL_StringUtil.isValidString(tagBuilder.toString())) {
                tagBuilder.append(" "+carVersion);
            } else {
                tagBuilder.append(carVersion);
            }
        }

        if (BL_StringUtil.isValidString(carColor)) {
            if (BL_StringUtil.isValidString(tagBuilder.toString())) {
                tagBuilder.append(" "+carColor);
            } else {
                tagBuilder.append(carColor);
            }
        }

        if (BL_StringUtil.isValidString(cabinColor)) {
            if (BL_StringUtil.isValidString(tagBuilder.toString())) {
                tagBuilder.append(" "+cabinColor);
            } else {
                tagBuilder.append(cabinColor);
            }
        }

        if (BL_StringUtil.isValidString(tagBuilder.toString())) {
            showTag = tagBuilder.toString();
        } else {
            if (BL_StringUtil.isValidString(errorTip)) {
                showTag = errorTip;
            } else {
                showTag = "";
            }
        }

        return showTag;
    }
    /**
     * APP-客户标签（是否存在）
     */
    public static boolean isValidCusTag(String tag1, String tag2, String tag3, String showTag) {
        // True as soon as any one of the four values is valid, with showTag checked first; false
        // only when all four fail the check.
        if (BL_StringUtil.isValidString(showTag)) {
            return true;
        }
        if (BL_StringUtil.isValidString(tag1)) {
            return true;
        }
        if (BL_StringUtil.isValidString(tag2)) {
            return true;
        }
        if (BL_StringUtil.isValidString(tag3)) {
            return true;
        }
        return false;
    }

    /**
     * APP -获取客户标签（三者一）
     */
    public static String getShowCusTag(String tag1, String tag2, String tag3, String showTag, String errorTip) {
        // A ready-made showTag takes priority; otherwise the text is built from the three tags
        // with errorTip as fallback.
        if (BL_StringUtil.isValidString(showTag)) {
            return showTag;
        }
        return spliceCusTag(tag1, tag2, tag3, errorTip);
    }

    public static void changeStepStatus(Context context, TextView tv_status_desc, ImageView iv_step, String dictCode) {
        // Only the exact code "10041001" gives the lit look (yellow text, achieved icon); any
        // other code, null included, gives the gray look.
        if (BL_StringUtil.toValidString(dictCode).equals("10041001")) {
            //黄色
            tv_status_desc.setTextColor(BL_ColorUtil.getResColor(context, R.color.bl_tc_yellow));
            iv_step.setImageResource(R.mipmap.yy_icon_achieved);
        } else {
            //灰色
            tv_status_desc.setTextColor(BL_ColorUtil.getResColor(context, R.color.bl_tc_gray));
            iv_step.setImageResource(R.drawable.bl_circle_lightgray);
        }
    }

    public static void changeStepStatus(Context context, TextView tv_status_desc, ImageView iv_step, int curStep) {
        // A positive count lights the step; zero or a negative count grays it.
        if (curStep > 0) {
            //黄色
            tv_status_desc.setTextColor(BL_ColorUtil.getResColor(context, R.color.bl_tc_yellow));
            iv_step.setImageResource(R.mipmap.yy_icon_achieved);
        } else {
            //灰色
            tv_status_desc.setTextColor(BL_ColorUtil.getResColor(context, R.color.bl_tc_gray));
            iv_step.setImageResource(R.drawable.bl_circle_lightgray);
        }
    }

    public static void changeStepStatus(Context context, TextView tv_status_desc, ImageView iv_step, boolean isArrival) {
        if (isArrival) {
            //黄色
            tv_status_desc.setTextColor(BL_ColorUtil.getResColor(context, R.color.bl_tc_yellow));
            iv_step.setImageResource(R.mipmap.yy_icon_achieved);
        } else {
            //灰色
            tv_status_desc.setTextColor(BL_ColorUtil.getResColor(context, R.color.bl_tc_gray));
            iv_step.setImageResource(R.drawable.bl_circle_lightgray);
        }
    }

    /**
     * 客户事件current状态统一
     *
     * @param context
     * @param tv_status_desc
     * @param iv_steps
     * @param curStatus
     */

    public static void changeCusStepStatus(Context context, List<TextView> tv_status_desc, List<ImageView> iv_steps, List<Integer> curStatus) {
        // Returns without touching any view if an argument is null or any list has fewer than
        // seven entries; entries past index 6 are ignored.
        if (null == context
                || null == tv_status_desc
                || null == iv_steps
                || null == curStatus
                || tv_status_desc.size() < 7
                || iv_steps.size() < 7
                || curStatus.size() < 7) {
            return;
        }

        //线索
        changeStepStatus(context, tv_status_desc.get(0), iv_steps.get(0), curStatus.get(0).intValue());
        // Each label is its resource string, a newline, then the count in parentheses; a count of
        // 3 shows as "label\n(3)".
        tv_status_desc.get(0).setText(BL_StringUtil.getResString(context, R.string.yy_bmp_cus_satus_step1) + "\n(" + String.valueOf(curStatus.get(0)) + ")");

        //邀约到店
        changeStepStatus(context, tv_status_desc.get(1), iv_steps.get(1), curStatus.get(1).intValue());
        tv_status_desc.get(1).setText(BL_StringUtil.getResString(context, R.string.yy_bmp_cus_satus_step2) + "\n(" + String.valueOf(curStatus.get(1)) + ")");

        //线索到店
        changeStepStatus(context, tv_status_desc.get(2), iv_steps.get(2), curStatus.get(2).intValue());
        tv_status_desc.get(2).setText(BL_StringUtil.getResString(context, R.string.yy_bmp_cus_satus_step3) + "\n(" + String.valueOf(curStatus.get(2)) + ")");

        //订单
        changeStepStatus(context, tv_status_desc.get(3), iv_steps.get(3), curStatus.get(3).intValue());
        tv_status_desc.get(3).setText(BL_StringUtil.getResString(context, R.string.yy_bmp_cus_satus_step4) + "\n(" + String.valueOf(curStatus.get(3)) + ")");

        //潜客试驾
        changeStepStatus(context, tv_status_desc.get(4), iv_steps.get(4), curStatus.get(4).intValue());
        tv_status_desc.get(4).setText(BL_StringUtil.getResString(context, R.string.yy_bmp_cus_satus_step5) + "\n(" + String.valueOf(curStatus.get(4)) + ")");

        //展厅接待
        changeStepStatus(context, tv_status_desc.get(5), iv_steps.get(5), curStatus.get(5).intValue());
        tv_status_desc.get(5).setText(BL_StringUtil.getResString(context, R.string.yy_bmp_cus_satus_step6) + "\n(" + String.valueOf(curStatus.get(5)) + ")");

        // 交车
        changeStepStatus(context, tv_status_desc.get(6), iv_steps.get(6), curStatus.get(6).intValue());
        tv_status_desc.get(6).setText(BL_StringUtil.getResString(context, R.string.yy_bmp_cus_satus_step7) + "\n(" + String.valueOf(curStatus.get(6)) + ")");
    }

    /**
     * 客户事件current状态统一 交车
     *
     * @param context
     * @param ybView
     * @param curStatus
     */

    public static void changeCusTenStepStatus(Context context, YybjStepTenView ybView, int[] curStatus) {

        // This array is only read for its length, which fixes the view at ten steps no matter how
        // long curStatus is.
        int[] initCurstatus = new int[]{0, 0, 0, 0, 0,
                0, 0, 0, 0, 0};
        //线索
        ybView.setStepTips(0, BL_StringUtil.getResString(context, R.string.yy_bmp_cus_satus_step1));
        //邀约到店
        ybView.setStepTips(1, BL_StringUtil.getResString(context, R.string.yy_bmp_cus_satus_step2));
        //线索到店
        ybView.setStepTips(2, BL_StringUtil.getResString(context, R.string.yy_bmp_cus_satus_step3));
        //订单
        ybView.setStepTips(3, BL_StringUtil.getResString(context, R.string.yy_bmp_cus_satus_step4));
        //潜客试驾
        ybView.setStepTips(4, BL_StringUtil.getResString(context, R.string.yy_bmp_cus_satus_step5));
        //展厅接待
        ybView.setStepTips(5, BL_StringUtil.getResString(context, R.string.yy_bmp_cus_satus_step6));
        //交车任务匹配
        ybView.setStepTips(6, BL_StringUtil.getResString(context, R.string.yy_bmp_cus_satus_step7_two));
        //三方联系
        ybView.setStepTips(7, BL_StringUtil.getResString(context, R.string.yy_bmp_cus_satus_step8));
        //合格标记
        ybView.setStepTips(8, BL_StringUtil.getResString(context, R.string.yy_bmp_cus_satus_step9));
        //交车
        ybView.setStepTips(9, BL_StringUtil.getResString(context, R.string.yy_bmp_cus_satus_step10));

        if (null != curStatus) {
            for (int i = 0; i < initCurstatus.length; i++) {
                // A shorter curStatus pads the remaining steps with 0 and unlit; for example,
                // length 4 fills steps 4 to 9 that way, and entries past index 9 are ignored.
                if (i < curStatus.length) {
                    ybView.setStepNum(i, curStatus[i]);
                    // A step is lit only when its count is positive, matching the int overload of
                    // changeStepStatus.
                    ybView.setStepLight(i,curStatus[i]>0);
                } else {
                    ybView.setStepNum(i,0);
                    ybView.setStepLight(i,false);
                }
            }
        } else {
            // A null array resets all ten counts to 0 and unlit instead of leaving earlier values
            // on screen.
            for (int i = 0; i < initCurstatus.length; i++) {
                ybView.setStepNum(i,0);
                ybView.setStepLight(i,false);
            }
        }
        // Forces a redraw so the new tips, counts and lights appear together.
        ybView.invalidate();
    }


    /**
     * 订单进度状态统一
     *
     * @param context
     * @param tv_status_desc
     * @param iv_steps
     * @param curStatus
     * @param occupationStatus
     */

    public static void changeOrderStepStatus(Context context, List<TextView> tv_status_desc, List<ImageView> iv_steps, int curStatus,
                                             String occupationStatus) {
        // Needs at least five views in each list; index 2 is set from occupationStatus on its own,
        // independent of curStatus.
        if (null == context
                || null == tv_status_desc
                || null == iv_steps
                || tv_status_desc.size() < 5
                || iv_steps.size() < 5) {
            return;
        }

        //占库

        if (BL_StringUtil.toValidString(occupationStatus).equals("10041001")) {
            changeStepStatus(context, tv_status_desc.get(2), iv_steps.get(2), true);
        } else {
            changeStepStatus(context, tv_status_desc.get(2), iv_steps.get(2), false);

        }

        // Which of steps 0, 1, 3 and 4 are lit: statuses 1, 11 and 12 light none; 27 lights step
        // 0; 29 lights 0 and 1; 09 lights 0, 1 and 3; 10 lights all four; any other status lights
        // none.
        if (curStatus == AppConstant.ORDER_STATUS_1
                || curStatus == AppConstant.ORDER_STATUS_11
                || curStatus == AppConstant.ORDER_STATUS_12)

        {
            //草稿----取消
            changeStepStatus(context, tv_status_desc.get(0), iv_steps.get(0), false);
            changeStepStatus(context, tv_status_desc.get(1), iv_steps.get(1), false);
            //锁定
            changeStepStatus(context, tv_status_desc.get(3), iv_steps.get(3), false);
            //出库
            changeStepStatus(context, tv_status_desc.get(4), iv_steps.get(4), false);
        } else if (curStatus == AppConstant.ORDER_STATUS_27) {
            //待锁车
            //保存 - 提交
            changeStepStatus(context, tv_status_desc.get(0), iv_steps.get(0), true);
            //定车中
            changeStepStatus(context, tv_status_desc.get(1), iv_steps.get(1), false);
            //锁定
            changeStepStatus(context, tv_status_desc.get(3), iv_steps.get(3), false);
            //出库
            changeStepStatus(context, tv_status_desc.get(4), iv_steps.get(4), false);
        } else if (curStatus == AppConstant.ORDER_STATUS_29) {
            //保存 - 提交
            changeStepStatus(context, tv_status_desc.get(0), iv_steps.get(0), true);
            //定车中
            changeStepStatus(context, tv_status_desc.get(1), iv_steps.get(1), true);
            //锁定
            changeStepStatus(context, tv_status_desc.get(3), iv_steps.get(3), false);
            //出库
            changeStepStatus(context, tv_status_desc.get(4), iv_steps.get(4), false);
        } else if (curStatus == AppConstant.ORDER_STATUS_09) {
            //保存 - 提交
            changeStepStatus(context, tv_status_desc.get(0), iv_steps.get(0), true);
            //定车中
            changeStepStatus(context, tv_status_desc.get(1), iv_steps.get(1), true);
            //锁定
            changeStepStatus(context, tv_status_desc.get(3), iv_steps.get(3), true);
            //出库
            changeStepStatus(context, tv_status_desc.get(4), iv_steps.get(4), false);
        } else if (curStatus == AppConstant.ORDER_STATUS_10) {
            //保存 - 提交
            changeStepStatus(context, tv_status_desc.get(0), iv_steps.get(0), true);
            //定车中
            changeStepStatus(context, tv_status_desc.get(1), iv_steps.get(1), true);
            //锁定
            changeStepStatus(context, tv_status_desc.get(3), iv_steps.get(3), true);
            //出库
            changeStepStatus(context, tv_status_desc.get(4), iv_steps.get(4), true);
        } else {
            //保存 - 提交
            changeStepStatus(context, tv_status_desc.get(0), iv_steps.get(0), false);
            //定车中
            changeStepStatus(context, tv_status_desc.get(1), iv_steps.get(1), false);
            //锁定
            changeStepStatus(context, tv_status_desc.get(3), iv_steps.get(3), false);
            //出库
            changeStepStatus(context, tv_status_desc.get(4), iv_steps.get(4), false);
        }
    }

    /**
     * 是否能发起订单配车
     *
     * @param context
     * @return
     */

    public static boolean isRoleCanQuoteDriveOrder(Context context) {
        // Reads the role cached by changeInitAppRole, so an input of "10061033" stored as
        // "10061001" is allowed here.
        boolean isQuite = false;
        String initAppRole = BL_SpUtil.getString(context, "approle");
        if (initAppRole.equals("10061015")
                || initAppRole.equals("10061001")
                || initAppRole.equals("10061025")) {
            isQuite = true;
        }
        // The denial list is checked after the allow list, so a role in both would end up false;
        // any role in neither is also false.
        if (initAppRole.equals("10061026")
                || initAppRole.equals("10061024")
                || initAppRole.equals("10061012")) {
            isQuite = false;
        }
        return isQuite;

    }


    /**
     * 订单 操作状态
     */
    public static boolean isOrderShowOperate(String sessionRole, int status) {
        // Manager roles never see the operate area; other roles see it only for statuses 1, 27, 29
        // and 09.
        if (JudgeUtil.roleIsManagerRole(sessionRole)) {
            return false;
        }
        if (status == AppConstant.ORDER_STATUS_1) {
            return true;
        }
        if (status == AppConstant.ORDER_STATUS_27) {
            return true;
        }
        if (status == AppConstant.ORDER_STATUS_29) {
            return true;
        }
        if (status == AppConstant.ORDER_STATUS_09) {
            return true;
        }
        return false;
    }


    /**
     * 是否能操作订单 编辑 删除
     * 已派车 - dispatched  10041001
     */
    public static boolean isRoleCanOperateEdit(String sessionRole, int status, String dispatchStatus) {
        // A dispatchStatus of "10041001" blocks editing before the status is considered; otherwise
        // the same four statuses as isOrderShowOperate allow it.
        if (JudgeUtil.roleIsManagerRole(sessionRole)) {
            return false;
        }
        if ((BL_StringUtil.toValidString(dispatchStatus)).equals("10041001")) {
            return false;
        }
        if (status == AppConstant.ORDER_STATUS_1) {
            return true;
        }
        if (status == AppConstant.ORDER_STATUS_27) {
            return true;
        }
        if (status == AppConstant.ORDER_STATUS_29) {
            return true;
        }
        if (status == AppConstant.ORDER_STATUS_09) {
            return true;
        }
        return false;
    }


    /**
     * 是否能操作订单 取消
     * 已取消 - cancel 90091001
     */
    public static boolean isRoleCanOperateCancle(String sessionRole, int status, String cancleStatus) {
        if (JudgeUtil.roleIsManagerRole(sessionRole)) {
            return false;
        }
        // A cancelStatus of "90091001" blocks cancelling; otherwise the same four statuses allow
        // it, and manager roles are excluded first.
        if ((BL_StringUtil.toValidString(cancleStatus)).equals("90091001")) {
            return false;
        }

        if (status == AppConstant.ORDER_STATUS_1) {
            return true;
        }
        if (status == AppConstant.ORDER_STATUS_27) {
            return true;
        }
        if (status == AppConstant.ORDER_STATUS_29) {
            return true;
        }
        if (status == AppConstant.ORDER_STATUS_09) {
            return true;
        }
        return false;
    }

    /**
     * 是否能操作订单 出装车
     */
    public static boolean isRoleCanOperateEquippedCar(String sessionRole, int status) {
        if (JudgeUtil.roleIsManagerRole(sessionRole)) {
            return false;
        }
        // Only status 27 allows this action, and never for a manager role.
        if (status == AppConstant.ORDER_STATUS_27) {
            return true;
        }
        return false;
    }


    /**
     * 是否能操作订单 出库
     */
    public static boolean isRoleCanOperateChuKu(String sessionRole, int status) {
        if (JudgeUtil.roleIsManagerRole(sessionRole)) {
            return false;
        }
        // Only status 29 allows this action, and never for a manager role.
        if (status == AppConstant.ORDER_STATUS_29) {
            return true;
        }
        return false;
    }


    /**
     * 是否能操作订单 申请换车
     */
    public static boolean isRoleCanOperateChangeCar(String sessionRole, int status) {
        if (JudgeUtil.roleIsManagerRole(sessionRole)) {
            return false;
        }
        // Statuses 29 and 09 allow a car change; all others, and manager roles, do not.
        if (status == AppConstant.ORDER_STATUS_29) {
            return true;
        }
        if (status == AppConstant.ORDER_STATUS_09) {
            return true;
        }
        return false;
    }


    /**
     * 设置item 是否操作
     */
    public static void setItemCanOperate(Context context, TextView tv_item_right_tag, LinearLayout ll_item_check_content, boolean canOperate) {
        // Disabling hides the check area, removes its click handling and dims the tag text;
        // enabling reverses all three.
        if (canOperate) {
            ll_item_check_content.setVisibility(View.VISIBLE);
            ll_item_check_content.setClickable(true);
            tv_item_right_tag.setTextColor(context.getResources().getColor(R.color.bl_tc_white));
        } else {
            ll_item_check_content.setVisibility(View.GONE);
            ll_item_check_content.setClickable(false);
            tv_item_right_tag.setTextColor(context.getResources().getColor(R.color.bl_tc_light_gray));
        }
    }

    /**
     * 获取客户等级背景
     * @param context
     * @param levelCode
     * @return
     */
    public static Drawable getLevelBgDrawable(Context context, String levelCode) {
        if (null == context) {
            // A null context still yields a non-null drawable, so callers can set it without a
            // check.
            return new BitmapDrawable();
        }
        // The fill color comes from getCusLevelColor, so gray is used when the level has no color
        // value.
        return BL_DrawableUtil.getDrawableRadius_LeftTop_RightBottom(context, getCusLevelColor(context, levelCode));
    }

    /**
     * 获取客户等级名称
     * @param context
     * @param levelCode
     * @return
     */
    public static String getLevelName(Context context, String levelCode) {
        // The name comes from the level record that YY_SqlLiteUtil returns for this code.
        YyDictCusLevelPojo dictPojo = YY_SqlLiteUtil.getCusLevelByCode(context, levelCode);
        return BL_StringUtil.toValidString(dictPojo.getLevelName());
    }

    /**
     * 获取客户等级名称 返回竖向
     * @param context
     * @param levelCode
     * @return
     */
    public static String getLevelNameTwo(Context context, String levelCode) {
        YyDictCusLevelPojo dictPojo = YY_SqlLiteUtil.getCusLevelByCode(context, levelCode);
        String levelName = BL_StringUtil.toValidString(dictPojo.getLevelName());
        // Names longer than one character are stacked one character per line with no trailing
        // newline, so "ABC" becomes "A\nB\nC"; a single character is returned as is, and an
        // invalid name becomes three spaces as a placeholder.
        if(levelName.length() > 1){
            char[] array = levelName.toCharArray();
            StringBuilder sb = new StringBuilder("");
            for (int i=0; i<array.length; i++){
                sb.append(array[i]);
                if(i!=(array.length-1))
                    sb.append("\n");
            }
            levelName = sb.toString();
            return levelName;
        } else{
            if(BL_StringUtil.isValidString(levelName)){
               return levelName;
            } else {
                return "   ";
            }
        }
    }

    /**
     * 获取客户等级颜色
     * @param context
     * @param levelCode
     * @return
     */
    public static int getCusLevelColor(Context context, String levelCode) {
        YyDictCusLevelPojo dictPojo = YY_SqlLiteUtil.getCusLevelByCode(context, levelCode);


        // Color.parseColor throws IllegalArgumentException for a value it cannot parse, so a
        // stored color string must be in a form it accepts.
        if (BL_StringUtil.isValidString(dictPojo.getColorValue())) {
            return Color.parseColor(dictPojo.getColorValue());
        } else {
            return context.getResources().getColor(R.color.bl_bg_light_gray);
        }
    }

    /**
     * 是否是合法有效的 电话号码
     */
    public static boolean isVaildCusTel(String cusTel) {
        if (null != cusTel
                || BL_StringUtil.isValidString(cusTel)) {
            // Accepted forms: starting with "1" and exactly 11 characters, or starting with "0"
            // and 11 or 12 characters; "01012345678" (11 characters) passes and "0101234567" (10)
            // does not.
            if (cusTel.startsWith("1") && cusTel.length() == 11) {
                return true;
            }
            if (cusTel.startsWith("0") && cusTel.length() >= 11 && cusTel.length() < 13) {
                return true;
            }
        }
        return false;
    }


    /**
     * 订单 ---普通方式提交
     *
     * @param curStatus
     * @return
     */

    public static int getOrderStatusSubmit(int curStatus) {
        // Submitting from status 1 or 27 moves the order to 27; every other status is returned
        // unchanged.
        if (curStatus == AppConstant.ORDER_STATUS_1
                || curStatus == AppConstant.ORDER_STATUS_27) {
            //待锁定
            return AppConstant.ORDER_STATUS_27;
        }
        return curStatus;
    }

    /**
     * 起始状态 可以选择车辆信息 / 终止状态
     *
     * @param curStatus
     * @return
     */

    public static boolean isOrderCanChooseCarInfo(int curStatus) {
        // Car details can be picked only in statuses 1 and 27, the same two statuses that
        // getOrderStatusSubmit turns into 27.
        if (curStatus == AppConstant.ORDER_STATUS_1
                || curStatus == AppConstant.ORDER_STATUS_27) {
            //待锁定
            return true;
        }
        return false;
    }
}
