/*
 * Static helpers that convert dp and sp to pixels using the system display metrics, and read an
 * asset file as UTF-8 text.
 */
package com.zenvevio.course.am.widget.citypicker;

import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;

public class CityWheelViewUtil {


    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel; with density 2.0, 10.3 dp
        // gives 21.1, so 21 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(float spValue) {
        float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static String getTextFromAssets(Context context, String fileName) {
        String Result = "";
        try {
            // Reads available() bytes with a single read call and returns the initial empty result
            // if opening or reading throws.
            InputStream is = context.getAssets().open(fileName);
            int lenght = is.available();
            byte[] buffer = new byte[lenght];
            is.read(buffer);
            Result = new String(buffer, "utf-8");
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Result;
    }
}
