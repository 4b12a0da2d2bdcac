/*
 * Turns a customer level code into display forms, and maps role codes to names and role groups.
 * Every level method fetches the level record through YY_SqlLiteUtil.getCusLevelByCode. From that
 * record it derives a short name, a vertical name, a color, or a background with rounded left
 * corners tinted with that color. The role methods work on the code string alone.
 */
package com.galnovex.baojun.appbasis.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.project.baselibrary.AppConstant;
import com.project.baselibrary.R;
import com.project.baselibrary.util.BL_StringUtil;
import com.galnovex.baojun.appbasis.network.bean.YyDictCusLevelPojo;

// 角色工具
public class JudgeUtil {
    //通过 客户级别编码 获取 级别名称(去掉末尾的"级")
    public static String getCusLevelNameByCode(Context context, String levelCode) {
        // One trailing 级 is removed, so "A级" gives "A"; a name without it is returned unchanged.
        String LevelName=BL_StringUtil.toValidString(YY_SqlLiteUtil.getCusLevelByCode(context, levelCode).getLevelName());
        if (LevelName.endsWith("级")){
            LevelName=LevelName.substring(0,LevelName.length()-1);
        }
        return LevelName;
    }
    //通过 客户级别编码 获取 竖排的级别名称(多个字时每个字换行，为空时返回空格)
    public static String getCusLevelNameByCodeTwo (Context context, String levelCode) {
        String levelName = BL_StringUtil.toValidString(YY_SqlLiteUtil.getCusLevelByCode(context, levelCode).getLevelName());
        //类似*级的要改成*
        if (levelName.endsWith("级")) {
            levelName = levelName.substring(0, levelName.length() - 1);
        }
        // A name of two or more characters is split one character per line, so "VIP级" becomes
        // "VIP" and then V, newline, I, newline, P. A one-character name is returned as is, and a
        // name that isValidString rejects becomes three spaces.
        if (levelName.length() > 1) {
            char[] chars = levelName.toCharArray();
            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < chars.length; i++) {
                sb.append(chars[i]);
                if (i != chars.length - 1) {
                    sb.append("\n");
                }
            }
            return sb.toString();
        } else {
            if (!BL_StringUtil.isValidString(levelName)) {
                return "   ";
            } else {
                return levelName;
            }
        }
    }
    //通过 客户级别编码 获取 级别颜色
    public static int getCusLevelColor(Context context, String levelCode) {
        YyDictCusLevelPojo yyDictCusLevelPojo = YY_SqlLiteUtil.getCusLevelByCode(context, levelCode);
        if (BL_StringUtil.isValidString(yyDictCusLevelPojo.getColorValue())) {
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as a
            // value without a leading #; the gray fallback is used only when isValidString rejects
            // the value.
            return Color.parseColor(yyDictCusLevelPojo.getColorValue());
        } else {
            return context.getResources().getColor(R.color.bl_bg_light_gray);
        }
    }
    //通过 客户级别编码 获取背景图
    public static Drawable getLevelBgDrawableByCode(Context context,String levelCode,float roundRadiusValue){
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Radii go in x/y pairs for top-left, top-right, bottom-right and bottom-left. A radius of
        // 8 gives {8,8,0,0,0,0,8,8}: the left corners are rounded and the right corners are
        // square.
        float[] borderRadius = new float[8];
        borderRadius[0] = borderRadius[1] = roundRadiusValue;
        borderRadius[2] = borderRadius[3] = 0;
        borderRadius[4] = borderRadius[5] = 0;
        borderRadius[6] = borderRadius[7] = roundRadiusValue;
        gradientDrawable.setCornerRadii(borderRadius);
        gradientDrawable.setColor(JudgeUtil.getCusLevelColor(context, levelCode));
        return gradientDrawable;
    }
    //角色ID转角色名称
    public static String getRoleNameByRoleCode(String roleCode, boolean isManager) {
        // The code string is parsed to an int and matched against AppConstant values. The two
        // cases that depend on isManager return a supervisor title when it is true, and an
        // unmatched code gives an empty string.
        switch (BL_StringUtil.getIntFromString(roleCode)) {
            case AppConstant.RECEPT_CODE:
                return "前台接待";
            case AppConstant.CONSULTANT_NET_FIVE_CODE:
                return "网销顾问(客户清洗)";
            case AppConstant.CONSULTANT_NET_ONE_CODE:
                return isManager ? "IDCC主管" : "网销顾问(全职)";
            case AppConstant.MANAGER_EH_CODE:
                return "展厅经理";
            case AppConstant.CONSULTANT_EH_CODE:
                return isManager ? "展厅主管" : "展厅顾问";
            case AppConstant.MANAGER_SALES_CODE:
                return "销售经理";
            case AppConstant.MANAGER_MAIN_CODE:
                return "总经理";
            case AppConstant.DEPOT_MANAGER_AREA_CODE:
                return "车厂端(区域)";
            case AppConstant.DEPOT_INVESTORS_CODE:
                return "产销存1";
            case AppConstant.DEPOT_MANAGER_SYSTEM_CODE:
                return "产销存2";
            case AppConstant.CONSULTANT_NET_FOUR_CODE:
                return "网销顾问(客户邀约)";
            case AppConstant.CONSULTANT_NET_TWO_CODE:
                return "网销顾问(客户接待)";
            case AppConstant.CONSULTANT_NET_THREE_CODE:
                return "网销顾问(清洗&邀约)";
            case AppConstant.WAREHOUSE_MANAGEMENT_CODE:
                return "库管";
            case AppConstant.DEPOT_BIG_BOSS_CODE:
                return "总部端";
            case AppConstant.EXECUTIVE_IDCC_CODE:
                return "IDCC主管";
            case AppConstant.EXECUTIVE_EH_CODE:
                return "展厅主管";
            case AppConstant.MANAGER_IDCC_CODE:
                return "IDCC经理";
            default:
                return "";
        }
    }
    //判断角色
    public static boolean roleIsManagerRole(String roleCode) {
        // These are exact string comparisons, so roleCode must be non-null and must match one of
        // the four codes with no padding.
        return roleCode.equals("10061019")
                || roleCode.equals("10061017")
                || roleCode.equals("10061013")
                || roleCode.equals("10061014");
    }
    public static boolean roleIsExecutiveRole(String roleCode, boolean isManager) {
        // The result is true only when isManager is set and the code is one of the two listed.
        return (roleCode.equals("10061015") && isManager)
                || (roleCode.equals("10061001") && isManager);
    }

    public static boolean roleIsDepotRole(String roleCode) {
        return roleCode.equals("10061029")
                || roleCode.equals("10061030")
                || roleCode.equals("10061031")
                || roleCode.equals("10061032");
    }
    public static boolean roleIsSARole(String roleCode) {
        // The result is false for every input; roleCode is not read.
        return false;
    }
}
