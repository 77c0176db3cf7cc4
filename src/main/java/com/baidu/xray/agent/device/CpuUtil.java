package com.baidu.xray.agent.device;

public class CpuUtil {

    public static int getCpuCount() {
        // Can change while the process runs; the runtime always reports at least one.
        return Runtime.getRuntime().availableProcessors();
    }
}
