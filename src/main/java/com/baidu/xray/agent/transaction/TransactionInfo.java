/*
 * Collects timing, size and error data for one network request and serializes it for upload or
 * logging. A new instance gets a random trace id and starts in READY; end() moves it to COMPLETE
 * once and derives responseTime from startTime. The errorCode decides the format: 0 gives a
 * 19-entry success array, anything else an 8-entry failure array. ErrorHandler sets that code from
 * exceptions.
 */
package com.baidu.xray.agent.transaction;

import com.baidu.xray.agent.data.model.DataRecord;
import com.baidu.xray.agent.util.CommonUtil;
import com.baidu.xray.agent.util.LogUtil;

import java.util.UUID;

import org.json.JSONArray;

/**
 * Timing, size and error information of one network request.
 */
public class TransactionInfo implements DataRecord {

    /**
     * A random UUID is set in the constructor unless setTraceId replaces it.
     */
    private String traceId;

    private long threadId;

    private String host;
    private int port;

    private long startTime;
    private long endTime;

    private String url;

    private long dnsTime;
    private long tcpTime;
    private long sslTime;
    private long firstPackageTime;

    private int responseTime;
    private long bytesSent;
    private long bytesReceived;

    private int statusCode;
    private String page;
    private String protocol;
    private int httpMethodCode;
    private int errorCode;
    private String errorMessage;
    private String type;
    private String requestHeader;
    private String requestData;
    private String responseData;
    private int keepAlive;
    private String extra;

    /**
     * Only end() and setState change this; isSent and isComplete compare ordinals against it.
     */
    private RequestState state;

    public TransactionInfo() {
        traceId = UUID.randomUUID().toString();
        threadId = 0;
        url = "";
        type = "nt";
        errorCode = 0;
        page = "N/A";
        protocol = "HTTP";
        errorMessage = "unknown error!";
        requestHeader = "";
        requestData = "";
        responseData = "";
        keepAlive = 0;
        extra = null;
        state = RequestState.READY;
    }

    /**
     * isSent and isComplete rely on this declaration order, READY before SEND before COMPLETE, so
     * reordering the constants changes their answers.
     */
    public enum RequestState {
        // Represents the fact that the request is prepared to send, but not sent to server.
        READY,
        // Represents the fact that the request is sent.
        SEND,
        // Represents the fact that the request is complete.
        COMPLETE
    }

    /**
     * 记录真实请求完成的时间.
     *
     * @param responseTime end time of the request
     */
    private void recordEndTime(long responseTime) {
        // responseTime is endTime minus startTime, cast to int. For example, start 1000 and end
        // 1250 give 250. startTime should be set first for the value to mean a duration.
        endTime = responseTime;
        setResponseTime((int) (endTime - this.startTime));
    }

    private void setResponseTime(int responseTime) {
        // A zero or negative difference, such as an end time earlier than the start, is stored as
        // 0.
        this.responseTime = responseTime <= 0 ? 0 : responseTime;
    }

    public void setDnsTime(long dnsTime) {
        this.dnsTime = dnsTime;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setTcpTime(long tcpTime) {
        this.tcpTime = tcpTime;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setHttpMethodCode(int httpMethodCode) {
        this.httpMethodCode = httpMethodCode;
    }

    public void setSslTime(long sslTime) {
        this.sslTime = sslTime;
    }

    /**
     * Used only for the log string. Codes 1 to 6 give a name; 7, which setHttpMethod uses for
     * unknown methods, and any other code give "N/A".
     */
    private String getMethodName(int methodCode) {
        String method = "N/A";

        switch (methodCode) {
            case 1:
                method = "GET";
                break;
            case 2:
                method = "POST";
                break;
            case 3:
                method = "PUT";
                break;
            case 4:
                method = "HEAD";
                break;
            case 5:
                method = "OPTIONS";
                break;
            case 6:
                method = "PATCH";
                break;
            default:
                break;
        }

        return method;
    }

    public static boolean isErrorCode(int errorCode) {
        return errorCode != 0;
    }

    public static boolean isHttpErrorCode(int statusCode) {
        return statusCode >= 400;
    }

    // 成功与失败的请求使用不同的数组格式
    @Override
    public JSONArray toJsonArray() {
        JSONArray jsonArr = new JSONArray();
        // The choice depends on errorCode alone. An HTTP 500 with errorCode 0 still uses the
        // success format and carries 500 in statusCode.
        if (errorCode == 0) {
            jsonArr.put(traceId);
            jsonArr.put(startTime);
            jsonArr.put(url);
            jsonArr.put(httpMethodCode);
            jsonArr.put(responseTime);
            jsonArr.put(statusCode);
            jsonArr.put(bytesSent);
            jsonArr.put(bytesReceived);
            jsonArr.put(page);
            jsonArr.put(protocol);
            jsonArr.put(dnsTime);
            jsonArr.put(tcpTime);
            jsonArr.put(sslTime);
            jsonArr.put(firstPackageTime);
            jsonArr.put(keepAlive);
            jsonArr.put(requestHeader);
            // The success format always ends with three null entries, keeping its length at 19.
            jsonArr.put(null);
            jsonArr.put(null);
            jsonArr.put(null);
        } else {
            // The failure format drops the method, status, sizes and phase timings, and carries
            // errorCode and the error message instead.
            jsonArr.put(traceId);
            jsonArr.put(startTime);
            jsonArr.put(url);
            jsonArr.put(responseTime);
            jsonArr.put(errorCode);
            jsonArr.put(errorMessage);
            jsonArr.put(requestHeader);
            jsonArr.put(requestData);
        }

        return jsonArr;
    }

    @Override
    public String toLogString() {
        // The shared prefix is always written; the tail switches on errorCode just as toJsonArray
        // does.
        String logStr = "time=" + CommonUtil.formatTime(this.startTime) + ", url=" + url + ", method=" + getMethodName(httpMethodCode) + ", cost=" + responseTime + ", dns=" + dnsTime + ", tcp=" + tcpTime + ", ssl=" + sslTime + ", first package=" + getFirstPackageTime() + ", header=" + requestHeader + ", request=" + requestData;
        if (errorCode == 0) {
            logStr += ", statusCode=" + statusCode + ", sentBytes=" + bytesSent + ", receivedBytes=" + bytesReceived + ", response=" + responseData;
        } else {
            logStr += ", errorCode=" + errorCode + ", stack=" + errorMessage;
        }
        logStr += "\n";
        return logStr;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        // The type becomes "er" even when the code passed is 0, while toJsonArray and toLogString
        // look only at the numeric code.
        type = "er";
    }

    public void setFirstPackageTime(long firstPackageTime) {
        this.firstPackageTime = firstPackageTime;
    }

    public void setKeepAlive(int keepAlive) {
        this.keepAlive = keepAlive;
    }

    public void setBytesSent(long bytesSent) {
        this.bytesSent = bytesSent;
    }

    public void setBytesReceived(long bytesReceived) {
        this.bytesReceived = bytesReceived;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setRequestHeader(String requestHeader) {
        this.requestHeader = requestHeader;
    }

    public void setRequestData(String requestData) {
        this.requestData = requestData;
    }

    public void setResponseData(String responseData) {
        // A null is stored as an empty string, so the log line never shows "null" for the
        // response.
        this.responseData = responseData == null ? "" : responseData;
    }

    // unknown methods map to 7
    public void setHttpMethod(String httpMethod) {
        // Matching ignores case, so "post" and "POST" both give 2. A null argument throws
        // NullPointerException from toUpperCase.
        int methodCode = httpMethod.toUpperCase().equals("POST") ? 2 : httpMethod.toUpperCase().equals("GET") ? 1 : httpMethod.toUpperCase().equals("PUT") ? 3 : httpMethod.toUpperCase().equals("HEAD") ? 4 : httpMethod.toUpperCase().equals("OPTIONS") ? 5 : httpMethod.toUpperCase().equals("PATCH") ? 6 : 7;
        setHttpMethodCode(methodCode);
    }

    public void setState(RequestState state) {
        this.state = state;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getExtra() {
        return extra;
    }

    public int getHttpMethodCode() {
        return httpMethodCode;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getRequestData() {
        return this.requestData;
    }

    public long getDnsTime() {
        return dnsTime;
    }

    public long getTcpTime() {
        return tcpTime;
    }

    public long getSslTime() {
        return sslTime;
    }

    /**
     * Returns time between the source side of the link writes request data to destination side of the link receives the data.
     *
     * @return long
     */
    public long getFirstPackageTime() {
        return firstPackageTime;
    }

    public int getResponseTime() {
        return responseTime;
    }

    public long getBytesSent() {
        return bytesSent;
    }

    public long getBytesReceived() {
        return bytesReceived;
    }

    /**
     * Returns true if the request has been sent from us to the destination server.
     *
     * @return boolean
     */
    public boolean isSent() {
        // True in SEND and COMPLETE, because the comparison uses enum ordinals.
        return state.ordinal() >= TransactionInfo.RequestState.SEND.ordinal();
    }

    public boolean isFailed() {
        // Failed means either an HTTP status of 400 or more, or a nonzero error code set through
        // setErrorCode.
        return hasHttpError() || hasErrorCode();
    }

    /**
     * Returns true if the request has a non-zero error code.
     *
     * @return boolean
     */
    public boolean hasErrorCode() {
        return TransactionInfo.isErrorCode(errorCode);
    }

    /**
     * Returns true if this if the Web request has an associated HTTP error.
     *
     * @return boolean
     */
    public boolean hasHttpError() {
        return TransactionInfo.isHttpErrorCode(statusCode);
    }

    /**
     * Notifies that the request is complete.
     */
    public void end() {
        // Only the first call records an end time, taken from the wall clock; later calls change
        // nothing. If setState has already put the request in COMPLETE, no end time is recorded at
        // all.
        if (!isComplete()) {
            state = RequestState.COMPLETE;
            recordEndTime(System.currentTimeMillis());
        }
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getUrl() {
        return url;
    }

    public boolean isComplete() {
        return state.ordinal() >= RequestState.COMPLETE.ordinal();
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Unlike toJsonArray, this prints every field, including thread id, state, type and port.
        return "TransactionInfo{" + "traceID='" + traceId + '\'' + ", threadId=" + threadId + ", startTime=" + startTime + ", url='" + url + '\'' + ", httpMethod=" + httpMethodCode + ", responseTime=" + responseTime + ", dnsTime=" + dnsTime + ", tcpHandShakeTime=" + tcpTime + ", sslHandShakeTime=" + sslTime + ", " + "firstPackageTime=" + firstPackageTime + ", statusCode=" + statusCode + ", bytesSent=" + bytesSent + ", bytesReceived=" + bytesReceived + ", state=" + state + ", TYPE='" + type + '\'' + ", errorCode=" + errorCode + ", curPage='" + page + '\'' + ", funcName='" + protocol + '\'' + ", stack='" + errorMessage + '\'' + ", reqHeader='" + requestHeader + '\'' + ", reqData='" + requestData + '\'' + ", respData='" + responseData + '\'' + ", isKeepAlive=" + keepAlive + ", port=" + port + '}';
    }

    /**
     * Sets thread 'id'.
     *
     * @param threadId Thread 'id'.
     */
    public void setThreadId(long threadId) {
        LogUtil.debug("此处设置当前threadId = " + threadId);
        this.threadId = threadId;
    }
}
