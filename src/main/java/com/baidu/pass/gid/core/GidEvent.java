package com.baidu.pass.gid.core;

/**
 * An event for which the device info is collected, named by its id.
 */
public class GidEvent {

    /**
     * Goes out as item 54 in the payload, as the tests check.
     */
    private String eventId;

    public GidEvent(String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }
}
