package com.baidu.xray.agent;

import android.content.Context;

/**
 * Entry of the agent: the app starts it once with its context and config, and the records read
 * both from here.
 */
public class XraySDK {

    private static Context context;

    private static AgentConfig agentConfig;

    /**
     * Starts the agent; the start time of the config is taken now.
     *
     * @param appContext the app's context
     * @param config     the app's key and cuid
     */
    public static void start(Context appContext, AgentConfig config) {
        // The config is stamped before it is kept; calling start again replaces the context, the
        // config and the time.
        config.setStartTime(System.currentTimeMillis());
        context = appContext;
        agentConfig = config;
    }

    /**
     * Null until start runs; the device utils read the context through here.
     */
    public static Context getContext() {
        return context;
    }

    public static AgentConfig getAgentConfig() {
        return agentConfig;
    }
}
