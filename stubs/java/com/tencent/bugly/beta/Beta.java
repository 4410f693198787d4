// Stand-in for Tencent Bugly's upgrade module (see com.tencent.bugly.Bugly): no upgrade check is made.
package com.tencent.bugly.beta;

import android.content.Context;

public class Beta {
    public static void init(Context context, boolean debug) {
    }
}
