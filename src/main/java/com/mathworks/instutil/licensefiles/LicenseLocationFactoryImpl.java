package com.mathworks.instutil.licensefiles;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LicenseLocationFactoryImpl {
    /**
     * Lists the .lic files of a folder in name order; a missing folder has none.
     */
    public List<File> listLicenseFiles(File folder) {
        File[] files = folder.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.endsWith(".lic");
            }
        });
        // listFiles returns null for a missing folder, a non-folder or an I/O error.
        if (files == null) {
            return Collections.emptyList();
        }
        // Sorting fixes the order; File compares by path name, case-insensitively on Windows.
        Arrays.sort(files);
        return Arrays.asList(files);
    }
}
