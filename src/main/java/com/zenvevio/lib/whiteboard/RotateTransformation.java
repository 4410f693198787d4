/*
 * Glide transformation that rotates each loaded bitmap by a fixed angle through a Matrix. getId
 * puts the angle in the cache key, so results for different angles are cached apart.
 */
package com.zenvevio.lib.whiteboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 变换：把图片顺时针旋转 degrees 度。
 */
public class RotateTransformation extends BitmapTransformation {
    private final int degrees;

    public RotateTransformation(Context context, int degrees) {
        super(context);
        this.degrees = degrees;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The final true filters the resampled pixels; for 90 degrees a 400×300 bitmap comes out
        // 300×400.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public String getId() {
        return "RotateTransformation." + degrees;
    }
}
