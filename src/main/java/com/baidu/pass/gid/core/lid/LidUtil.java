package com.baidu.pass.gid.core.lid;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

public class LidUtil {

    private static final String LID_FILE = "gid_lid";

    /**
     * Returns the local id, made once as a random UUID and kept in the app's files dir.
     */
    public static synchronized String getLid(Context context) throws IOException {
        // Synchronized so two threads can't both make an id; a failed read or write throws
        // IOException to the caller.
        File file = new File(context.getFilesDir(), LID_FILE);
        if (file.exists()) {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        String lid = UUID.randomUUID().toString();
        Files.write(file.toPath(), lid.getBytes(StandardCharsets.UTF_8));
        return lid;
    }
}
