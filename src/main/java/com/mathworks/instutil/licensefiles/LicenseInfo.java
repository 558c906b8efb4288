/*
 * Immutable record of one license entry: the file it came from, its license number and its host
 * id. The parser passes null for either string when the line lacks SN or HOSTID.
 */
package com.mathworks.instutil.licensefiles;

import java.io.File;

public class LicenseInfo {
    private final File fFile;
    private final String fLicenseNumber;
    private final String fHostId;

    public LicenseInfo(File file, String licenseNumber, String hostId) {
        fFile = file;
        fLicenseNumber = licenseNumber;
        fHostId = hostId;
    }

    public File getFile() {
        return fFile;
    }

    public String getLicenseNumber() {
        return fLicenseNumber;
    }

    public String getHostId() {
        return fHostId;
    }
}
