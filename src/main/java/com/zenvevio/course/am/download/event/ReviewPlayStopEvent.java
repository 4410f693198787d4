package com.zenvevio.course.am.download.event;

/**
 * RxBus: toggles the replay's play/pause (sent around the network reminders of zml courseware).
 */
public class ReviewPlayStopEvent {
}
