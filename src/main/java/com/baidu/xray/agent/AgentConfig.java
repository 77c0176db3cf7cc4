package com.baidu.xray.agent;

/**
 * The app's settings for the agent, with the time at which the agent was started.
 */
public class AgentConfig {

    private String appKey;
    private String cuid;
    /**
     * Zero until XraySDK.start sets it; the setter is package-private, so only the agent package
     * sets it.
     */
    private long startTime;

    public AgentConfig(String appKey, String cuid) {
        this.appKey = appKey;
        this.cuid = cuid;
    }

    void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getCuid() {
        return cuid;
    }

    public long getStartTime() {
        return startTime;
    }
}
