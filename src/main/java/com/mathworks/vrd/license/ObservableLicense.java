package com.mathworks.vrd.license;

import com.mathworks.instutil.licensefiles.LicenseInfo;

import java.util.Observable;

/**
 * A license from a license file entry; its observers are told when it is deactivated.
 */
public class ObservableLicense extends Observable implements License {
    private final LicenseInfo fInfo;
    private boolean fDeactivated = false;

    public ObservableLicense(LicenseInfo info) {
        fInfo = info;
    }

    public String getLicenseNumber() {
        return fInfo.getLicenseNumber();
    }

    public LicenseInfo getLicenseInfo() {
        return fInfo;
    }

    public boolean isDeactivated() {
        return fDeactivated;
    }

    public void setDeactivated() {
        fDeactivated = true;
        // Observable notifies only after setChanged, so without it observers would hear nothing.
        setChanged();
        // Observers run on the caller's thread, and each call notifies again even if already
        // deactivated.
        notifyObservers();
    }
}
