/*
 * Holds one loaded resource's trace id, URL, type, timing and request body, and serializes it as a
 * nine-entry JSON array.
 */
package com.baidu.xray.agent.data.model;

import java.util.ArrayList;

import org.json.JSONArray;

public class ResourceRecord implements DataRecord {

    private String traceId = "";
    private long startTime;
    private String url = "";
    /**
     * Starts at -1, unlike RequestRecord's type, so an unset type can be told apart from 0.
     */
    private int type = -1;
    private long endTime;
    private String requestBody = "";
    private ArrayList<String> headerList = new ArrayList<String>();
    private ArrayList<String> cookieList = new ArrayList<String>();
    private ArrayList<String> paramList = new ArrayList<String>();

    public ResourceRecord() {
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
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
        // The first six entries come from fields. The last three are constants shared by every
        // record, the same tail that RequestRecord writes.
        JSONArray jsonArr = new JSONArray();
        jsonArr.put(traceId);
        jsonArr.put(startTime);
        jsonArr.put(url);
        jsonArr.put(type);
        jsonArr.put(endTime);
        jsonArr.put(requestBody);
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
