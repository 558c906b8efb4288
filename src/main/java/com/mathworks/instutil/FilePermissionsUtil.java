package com.mathworks.instutil;

import java.io.File;

public class FilePermissionsUtil {
    public FilePermissionsUtil(String libDir) {
    }

    /**
     * A file may be deleted when it exists and its folder may be written.
     */
    public boolean canDelete(File file) {
        // Made absolute first so that a bare file name still has a parent folder.
        File folder = file.getAbsoluteFile().getParentFile();
        return file.isFile() && folder != null && folder.canWrite();
    }
}
