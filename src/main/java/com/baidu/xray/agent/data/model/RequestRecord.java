/*
 * Holds one request's trace id, URL, type and timing, filled through setters, and serializes it as
 * an eleven-entry JSON array.
 */
package com.baidu.xray.agent.data.model;

import java.util.ArrayList;

import org.json.JSONArray;

public class RequestRecord implements DataRecord {

    /**
     * Strings start as empty rather than null, so unset text fields serialize as empty strings.
     */
    private String traceId = "";
    private String host = "";
    private long startTime;
    private String path = "";
    private String url = "";
    private int type;
    private long endTime;
    private String page = "";
    private ArrayList<String> headerList = new ArrayList<String>();
    private ArrayList<String> cookieList = new ArrayList<String>();
    private ArrayList<String> paramList = new ArrayList<String>();

    public RequestRecord() {
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public JSONArray toJsonArray() {
        // The first eight entries follow the field values. The last three are the same constants
        // on every record, so their positions must stay fixed for the receiver.
        JSONArray jsonArr = new JSONArray();
        jsonArr.put(traceId);
        jsonArr.put(host);
        jsonArr.put(startTime);
        jsonArr.put(path);
        jsonArr.put(url);
        jsonArr.put(type);
        jsonArr.put(endTime);
        jsonArr.put(page);
        jsonArr.put(-1);
        jsonArr.put(null);
        jsonArr.put(null);
        return jsonArr;
    }

    @Override
    public String toLogString() {
        return null;
    }
}
