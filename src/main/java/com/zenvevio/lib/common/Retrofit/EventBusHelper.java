/*
 * Static shortcuts to EventBus.getDefault(); register and unregister first check the registration
 * state, so repeated or unpaired calls are ignored rather than passed to the bus.
 */
package com.zenvevio.lib.common.Retrofit;

import org.greenrobot.eventbus.EventBus;

/**
 * Static front of greenrobot's default EventBus.
 */
public class EventBusHelper {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Sticky events stay on the bus, one per event class, and are delivered to subscribers that
     * register later until removeStickyEvent returns and drops the stored one (null if none).
     */
    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    public static <T> T removeStickyEvent(Class<T> eventType) {
        return EventBus.getDefault().removeStickyEvent(eventType);
    }
}
