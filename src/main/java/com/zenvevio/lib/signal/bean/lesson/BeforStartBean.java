/*
 * The fields are public and have no getters. code is 0 when never set, and toString prints msg
 * through Arrays.toString, which gives "null" for a null array.
 */
package com.zenvevio.lib.signal.bean.lesson;

import java.util.Arrays;

/**
 * api/lesson/before-start-process 的应答：code 为 0 时可进入课堂，否则 msg[0] 为提示
 */
public class BeforStartBean {
    public int code;
    public String[] msg;

    @Override
    public String toString() {
        return "BeforStartBean{code=" + code + ", msg=" + Arrays.toString(msg) + "}";
    }
}
