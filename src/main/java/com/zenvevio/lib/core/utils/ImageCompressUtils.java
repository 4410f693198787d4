package com.zenvevio.lib.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/** Shrinks photos before upload: at most {@link #MAX_SIDE} px a side, JPEG of about {@link #MAX_BYTES}. */
public final class ImageCompressUtils {

    public static final int MAX_SIDE = 1280;
    public static final int MAX_BYTES = 200 * 1024;

    private ImageCompressUtils() {
    }

    /** The picture file as a compressed JPEG stream, or null when the file is missing or no image. */
    public static InputStream getImageStreamCompressed(String path) {
        if (StringUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        return new ByteArrayInputStream(compress(bitmap));
    }

    /** The bitmap after JPEG compression to about {@link #MAX_BYTES}. */
    public static Bitmap compressImageToBitmap(Bitmap bitmap) {
        byte[] bytes = compress(bitmap);
        Bitmap out = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return out != null ? out : bitmap;
    }

    private static byte[] compress(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > MAX_BYTES && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
