package com.mathworks.vrd.license;

import com.mathworks.instutil.Machine;
import com.mathworks.instutil.licensefiles.LicenseInfo;
import com.mathworks.instutil.licensefiles.LicenseInfoAdapter;

import java.util.Collection;

public interface LicenseFileFilter {
    /**
     * Drops the entries that are not for the machine; true when any stay.
     */
    boolean filterLicenseInfoCollection(Collection<LicenseInfo> infos, LicenseInfoAdapter adapter, String pidList, Machine machine);
}
