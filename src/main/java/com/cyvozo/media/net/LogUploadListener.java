/*
 * Callback contract that receives one success-or-failure flag for a log upload.
 */
package com.cyvozo.media.net;

public interface LogUploadListener {
    void onUploadResult(boolean success);
}
