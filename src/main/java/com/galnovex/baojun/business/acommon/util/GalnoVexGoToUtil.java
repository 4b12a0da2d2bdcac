/*
 * Performs the two session-related screen switches: opening the main screen that matches the
 * stored role, and signing out to the login screen. Both work on the shared-preferences session
 * values, where "approle" holds the role code that goMain reads and backGoLogin blanks. goMain
 * finishes the caller so back does not return to it. backGoLogin clears the stored values before
 * starting login in a fresh task.
 */
package com.galnovex.baojun.business.acommon.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.project.baselibrary.common.util.BL_AppUtil;
import com.project.baselibrary.common.util.BL_SpUtil;
import com.galnovex.baojun.appbasis.util.JudgeUtil;
import com.galnovex.baojun.business.business_main.GalnovexLoginActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainWhActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsActivity;
import com.galnovex.baojun.business.business_main.xs.activity.GalnoVexMainXsDepotActivity;

/**
 * 跳转工具类
 */
public class GalnoVexGoToUtil {

    /**
     * 跳到主页
     * @param activity
     */
    public static void goMain(Activity activity) {
        if(activity==null) {
            return;
        }

        //获取角色
        String roleStr = BL_SpUtil.getString(activity,"approle");
        // jump main page based on different role
        if(JudgeUtil.roleIsDepotRole(roleStr)){
            // Depot roles are checked before the 10061028 code, so a role matching both opens the
            // depot screen.
            activity.startActivity(new Intent(activity, GalnoVexMainXsDepotActivity.class));
        }else if(roleStr.equals("10061028")){
            activity.startActivity(new Intent(activity, GalnoVexMainWhActivity.class));
        }else {
            // Any other stored role falls through to the Xs main screen.
            activity.startActivity(new Intent(activity, GalnoVexMainXsActivity.class));
        }
        activity.finish();
    }

    /**
     * 跳转登录页
     */
    public static void backGoLogin(Context context) {
        if(context==null) {
            return;
        }
        SharedPreferences.Editor from_editor = BL_AppUtil.getSharedPreferencesEditor(context);
        if(from_editor != null){
            from_editor.putString("cookie","");
            from_editor.putString("jwt","");
            from_editor.putString("approle","");
            from_editor.putString("user_code","");
            from_editor.putString("user_id","");
            from_editor.putString("employee_no","");
            from_editor.putString("employee_name","");
            from_editor.putString("dealer_no","");
            from_editor.putString("dealer_name","");
            from_editor.putString("dealer_address","");
            from_editor.putString("hot_line","");
            from_editor.putString("factoryToken","");
            from_editor.putString("thirdToken","");
            // commit writes synchronously, so the values are blanked before login starts.
            from_editor.commit();//提交修改
        }
        // Runs even if no editor was returned. NEW_TASK with CLEAR_TASK drops every activity of
        // the old task, so back cannot reach a screen from the ended session.
        context.startActivity(new Intent(context, GalnovexLoginActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

}
