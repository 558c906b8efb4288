/*
 * A license known by its number and its file entry, with a deactivated flag.
 */
package com.mathworks.vrd.license;

import com.mathworks.instutil.licensefiles.LicenseInfo;

public interface License {
    String getLicenseNumber();

    LicenseInfo getLicenseInfo();

    boolean isDeactivated();

    void setDeactivated();
}
