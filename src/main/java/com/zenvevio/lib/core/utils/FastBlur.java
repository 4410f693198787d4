/*
 * Blurs a bitmap, either in place or in a mutable ARGB_8888 copy. doBlur reads all pixels into an
 * int array and runs three rounds, each a row blur into a scratch array followed by a column blur
 * back. It then writes the pixels back. boxBlur keeps a running sum per channel over a window of
 * 2r+1 pixels and slides it one pixel at a time, with the edges clamped.
 */
package com.zenvevio.lib.core.utils;

import android.graphics.Bitmap;

/** Blurs a bitmap with three passes of a horizontal and vertical box blur (close to a Gaussian). */
public final class FastBlur {

    private FastBlur() {
    }

    public static Bitmap doBlur(Bitmap source, int radius, boolean canReuseInBitmap) {
        // The source is changed only when the caller allows it and it is mutable; otherwise a copy
        // is blurred, and that copy may be null.
        Bitmap bitmap = canReuseInBitmap && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        // A radius below 1 returns the bitmap, possibly a copy, without blurring.
        if (radius < 1 || bitmap == null) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        // Rows go from pix to tmp and columns from tmp back to pix, so every round ends in pix,
        // which is what gets written back.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pix, tmp, w, h, radius, true);
            boxBlur(tmp, pix, w, h, radius, false);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One box blur along rows (horizontal) or columns, from src into dst; edges are clamped. */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        // Each channel sum is divided by the window width, e.g. r = 2 averages 5 pixels.
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = horizontal ? line * w : line;
            int a = 0, rr = 0, g = 0, b = 0;
            // Seeds the window centred on index 0, where positions before the start repeat the
            // first pixel.
            for (int i = -r; i <= r; i++) {
                int p = src[base + clamp(i, len) * step];
                // Alpha is the top byte, so the unsigned shift keeps it in 0..255 instead of going
                // negative.
                a += p >>> 24; rr += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                dst[base + i * step] = (a / div) << 24 | (rr / div) << 16 | (g / div) << 8 | (b / div);
                // After pixel i is written, the pixel at i-r leaves and the one at i+r+1 enters,
                // so the sum becomes the window for i+1 without summing it again.
                int out = src[base + clamp(i - r, len) * step];
                int in = src[base + clamp(i + r + 1, len) * step];
                a += (in >>> 24) - (out >>> 24);
                rr += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
