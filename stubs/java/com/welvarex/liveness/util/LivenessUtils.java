// Plain stand-in for the "LF" liveness SDK's file helper (a vendor SDK, not served): writes bytes
// to a file and gives its path.
package com.welvarex.liveness.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class LivenessUtils {
    private LivenessUtils() {
    }

    /** Writes data to dir/name (making dir); the file's path, or null when it cannot be written. */
    public static String saveFile(byte[] data, String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File out = new File(folder, name);
        try (FileOutputStream os = new FileOutputStream(out)) {
            os.write(data);
        } catch (IOException e) {
            return null;
        }
        return out.getPath();
    }
}
