/*
 * Plain event holder; receivers check isToast before showing a message.
 */
package com.zenvevio.lib.whiteboard.bean;

/**
 * RxBus：请求关闭当前课堂，isToast 时提示
 */
public class CloseCurrentLesson {
    public boolean isToast;
}
