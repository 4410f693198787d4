package com.zenvevio.course.am.download.event;

/**
 * RxBus: every running download was paused at once (mobile data without consent).
 */
public class DownloadAllStopEvent {
}
