/*
 * Holds a summary of one network request, filled through setters, and serializes it as an
 * eight-entry JSON array.
 */
package com.baidu.xray.agent.data.model;

import org.json.JSONArray;

/**
 * 网络请求数据的完整json构造方式：
 * <pre>
 * [
 * 	traceId,
 * 	startTime,
 * 	url,
 * 	statusCode,
 * 	sentBytes,//发送字节数
 * 	receivedBytes,//接收字节数
 * 	method,
 * 	page//current page
 * ]
 * </pre>
 */
public class NetworkRecord implements DataRecord {

    private String traceId;
    private long startTime;
    private long sentBytes;
    private long receivedBytes;
    private int statusCode;
    private String method;
    private String url;
    private String page;

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSentBytes(long sentBytes) {
        this.sentBytes = sentBytes;
    }

    public void setReceivedBytes(long receivedBytes) {
        this.receivedBytes = receivedBytes;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPage(String page) {
        this.page = page;
    }

    @Override
    public JSONArray toJsonArray() {
        // The array order differs from the field order: url comes before statusCode, and the byte
        // counts follow statusCode. Keep it matching the class comment rather than the
        // declarations.
        JSONArray jsonArr = new JSONArray();
        jsonArr.put(traceId);
        jsonArr.put(startTime);
        jsonArr.put(url);
        jsonArr.put(statusCode);
        jsonArr.put(sentBytes);
        jsonArr.put(receivedBytes);
        jsonArr.put(method);
        jsonArr.put(page);
        return jsonArr;
    }

    @Override
    public String toLogString() {
        return null;
    }
}
