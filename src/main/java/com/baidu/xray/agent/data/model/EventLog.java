package com.baidu.xray.agent.data.model;

import com.baidu.xray.agent.util.CommonUtil;

import org.json.JSONArray;

/**
 * EventLog consists event time and description.
 */
public class EventLog implements DataRecord {

    /**
     * event time.
     */
    private long eventTime;

    /**
     * event description.
     */
    private String eventName;

    /**
     * constructor method for EventLog class.
     *
     * @param eventTime time
     * @param msg       description
     */
    public EventLog(long eventTime, String msg) {
        this.eventTime = eventTime;
        this.eventName = msg;
    }

    @Override
    public JSONArray toJsonArray() {
        // Event logs are only written as text; callers must not expect an array.
        return null;
    }

    @Override
    public String toLogString() {
        return "time=" + CommonUtil.formatTime(eventTime) + ", event=" + eventName + "\n";
    }
}
