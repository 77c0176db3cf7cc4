/*
 * Records one user interaction, such as an event on a page, set field by field. It serializes as
 * an eight-entry JSON array, or as a tab-separated log line. The log line also pulls the cuid from
 * the agent configuration and the tid from the DeviceInfo singleton.
 */
package com.baidu.xray.agent.data.model;

import com.baidu.xray.agent.XraySDK;
import com.baidu.xray.agent.util.CommonUtil;

import org.json.JSONArray;

/**
 * {@link UserEventRecord} saves the user behavior as:
 * <pre>
 * 	[
 * 	traceId,
 * 	eventTime,		//事件发生时间
 * 	activity,		//页面
 * 	eventId,
 * 	eventType,		//事件类型
 * 	controlId,		//事件标识
 * 	extra,
 * 	description]
 * </pre>
 */
public class UserEventRecord implements DataRecord {

    public static String defaultTag;

    private String traceId;

    /**
     * 操作发生时间.
     */
    private long eventTime;

    /**
     * event description.
     */
    private String description;

    private String activity;
    private long eventId;
    private String eventType;
    private String controlId;
    private int controlIndex;
    private String extra;

    public UserEventRecord() {
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setControlId(String controlId) {
        this.controlId = controlId;
    }

    public void setControlIndex(int controlIndex) {
        this.controlIndex = controlIndex;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public long getEventId() {
        return this.eventId;
    }

    /**
     * @return {@link UserEventRecord#description}
     */
    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public JSONArray toJsonArray() {
        // Eight entries in the order of the class comment; eventTime and eventId are written as
        // numbers.
        JSONArray jsonArr = new JSONArray();
        jsonArr.put(traceId);
        jsonArr.put(eventTime);
        jsonArr.put(activity);
        jsonArr.put(eventId);
        jsonArr.put(eventType);
        jsonArr.put(controlId);
        jsonArr.put(extra);
        jsonArr.put(description);
        return jsonArr;
    }

    @Override
    public String toLogString() {
        // Calling DeviceInfo.getInstance here builds the device singleton if it does not exist
        // yet. The "params=" label prints the description field. eventId and extra are written
        // only in the JSON form.
        return "cuid=" + XraySDK.getAgentConfig().getCuid() + "\t" + "tid=" + DeviceInfo.getInstance().getTid() + "\t" + "eventTime=" + CommonUtil.formatTime(eventTime) + "\t" + "activity=" + activity + "\t" + "eventType=" + eventType + "\t" + "controlId=" + controlId + "\t" + "params=" + description + "\n";
    }
}
