/*
 * Answers whether a file may be removed by asking the permissions helper, and removes it by
 * deleting it directly.
 */
package com.mathworks.instutil;

import java.io.File;

public class FileIO {
    private final FilePermissionsUtil fPermissions;

    public FileIO(String libDir, FilePermissionsUtil permissions) {
        fPermissions = permissions;
    }

    public boolean canRemove(File file) {
        return fPermissions.canDelete(file);
    }

    public boolean remove(File file) {
        return file.delete();
    }
}
