/*
 * Holds a long timestamp and the string sigstr as public mutable fields.
 */
package com.cyvozo.media.tencent.model;

public class SignData {
    public long timestamp;
    public String sigstr;
}
