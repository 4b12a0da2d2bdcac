/*
 * Reads a dimension resource as a float in pixels through Resources.getDimension, and returns 0
 * when the context is null.
 */
package com.project.baselibrary.common.util;

import android.content.Context;

public class BL_DimenUtil {
    /**
     * 根据传过来的dimen资源id，获取相应的dimen值
     *
     * @param context
     * @param dimenId
     * @return
     */
    public static float getResDimen(Context context, int dimenId){
        if(context == null){
            return 0;
        }
        return context.getResources().getDimension(dimenId);
    }
}
