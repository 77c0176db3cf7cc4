package com.baidu.xray.agent.device;

import android.os.Environment;
import android.os.StatFs;

public class StorageUtil {

    /**
     * @return total bytes of the data partition
     */
    public static long getDiskSize() {
        // getTotalBytes needs API 18; this counts the whole partition, not the free space.
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }
}
