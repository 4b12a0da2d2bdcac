/*
 * Turns a picture into a square bitmap whose side is the shorter edge of the source, with the
 * middle of the source painted inside a circle and everything outside it left transparent; the
 * requested outWidth and outHeight play no part. Equality, hashCode and the disk cache key all
 * come from one fixed id, so Glide treats every instance as the same transformation and shares
 * cached results among them.
 */
package com.project.baselibrary.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that crops the middle square of a picture and cuts it to a circle, the
 * corners left transparent. Used for avatars.
 */
public class GlideCircleTransform extends BitmapTransformation {

    private static final String ID = "com.project.baselibrary.widget.GlideCircleTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        // A source with an empty edge has no square to cut and is returned unchanged.
        if (size <= 0) {
            return toTransform;
        }
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        // A pooled bitmap may still hold old pixels, so it is cleared to transparent before the
        // circle is drawn.
        result.eraseColor(0);

        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The middle of the picture comes under the circle.
        Matrix matrix = new Matrix();
        // For a 300 by 200 source, size is 200 and the shader moves 50 to the left, so source
        // columns 50 to 249 fall under the circle.
        matrix.setTranslate(-(toTransform.getWidth() - size) / 2f, -(toTransform.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(shader);

        Canvas canvas = new Canvas(result);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
