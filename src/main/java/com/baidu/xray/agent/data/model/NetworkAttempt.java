/*
 * Holds one network request attempt, filled field by field through setters, and serializes it as a
 * nine-entry JSON array in the order shown below.
 */
package com.baidu.xray.agent.data.model;

import org.json.JSONArray;

/**
 * 每次的网络请求的完整json:
 * <br/>
 * <pre>
 * [sequence,
 * retryCount,
 * headers,
 * params,
 * hostName,
 * ipAddress,
 * userName,
 * userToken,
 * success]
 * </pre>
 */
public class NetworkAttempt implements DataRecord {

    private int sequence;
    private int retryCount;
    /**
     * The setter stores the caller's array reference, so changes the caller makes later show up in
     * the output.
     */
    private JSONArray headers;
    private JSONArray params;
    private String hostName;
    private String ipAddress;
    private String userName;
    private String userToken;
    private boolean success;

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setHeaders(JSONArray headers) {
        this.headers = headers;
    }

    public void setParams(JSONArray params) {
        this.params = params;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public JSONArray toJsonArray() {
        // Output order follows the field order. Fields never set keep their Java defaults (0,
        // false or null) and are written as such.
        JSONArray jsonArr = new JSONArray();
        jsonArr.put(sequence);
        jsonArr.put(retryCount);
        jsonArr.put(headers);
        jsonArr.put(params);
        jsonArr.put(hostName);
        jsonArr.put(ipAddress);
        jsonArr.put(userName);
        jsonArr.put(userToken);
        jsonArr.put(success);
        return jsonArr;
    }

    @Override
    public String toLogString() {
        return null;
    }
}
