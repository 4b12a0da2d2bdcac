/*
 * Supplies Drawable objects, falling back to an empty BitmapDrawable instead of null when the
 * context is missing. toValidDrawable passes a given drawable through and otherwise loads the
 * library's placeholder image. getResDrawable loads any drawable resource. The third method builds
 * a solid shape with two rounded corners.
 */
package com.project.baselibrary.common.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.project.baselibrary.R;

/************************************************************
 * Drawable对象的一些工具类方法
 ************************************************************/
public class BL_DrawableUtil {
    /**
     * 获得有效的Drawable对象
     *
     * @param context
     * @param drawable Drawable对象
     * @return 有效的Drawable对象
     */
    public static Drawable toValidDrawable(Context context, Drawable drawable) {
        if (drawable != null) {
            return drawable;
        }
        if (context == null) {
            return new BitmapDrawable();
        }
        return context.getResources().getDrawable(R.drawable.bl_image_none);
    }

    /**
     * 获得相应的drawable文件
     *
     * @param context
     * @param resId   资源文件id
     * @return
     */
    public static Drawable getResDrawable(Context context, int resId) {
        if (context == null) {
            return new BitmapDrawable();
        }
        return context.getResources().getDrawable(resId);
    }

    /**
     * 矩形左上角和右下角圆角实体
     *
     * @param context
     * @param solidColor
     * @return
     */
    public static Drawable getDrawableRadius_LeftTop_RightBottom(Context context, int solidColor) {
        if (context == null) {
            return new BitmapDrawable();
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        float radius = BL_DimenUtil.getResDimen(context, R.dimen.bl_corner_radius_normal);
        // Radii go in x,y pairs in the order top-left, top-right, bottom-right, bottom-left. So
        // with radius r, the array {r,r,0,0,r,r,0,0} rounds only the top-left and bottom-right
        // corners.
        gradientDrawable.setCornerRadii(new float[]{radius, radius, 0, 0, radius, radius, 0, 0});
        gradientDrawable.setColor(solidColor);
        return gradientDrawable;
    }
}
