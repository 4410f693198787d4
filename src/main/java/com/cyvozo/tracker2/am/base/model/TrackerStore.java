package com.cyvozo.tracker2.am.base.model;

/**
 * Local store of tracker events: insert keeps an event until upload has sent it to the server.
 */
public interface TrackerStore {

    void insert(TrackerEvent item);

    void upload();
}
