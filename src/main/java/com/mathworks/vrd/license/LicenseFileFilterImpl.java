/*
 * Filters in place through the iterator, so the caller's collection loses the entries for other
 * hosts instead of a new collection being returned.
 */
package com.mathworks.vrd.license;

import com.mathworks.instutil.Machine;
import com.mathworks.instutil.licensefiles.LicenseFileParser;
import com.mathworks.instutil.licensefiles.LicenseInfo;
import com.mathworks.instutil.licensefiles.LicenseInfoAdapter;

import java.util.Collection;
import java.util.Iterator;

/**
 * Keeps the entries whose host id is the machine's, compared case-insensitively.
 */
public class LicenseFileFilterImpl implements LicenseFileFilter {
    public LicenseFileFilterImpl(LicenseFileParser parser) {
    }

    public boolean filterLicenseInfoCollection(Collection<LicenseInfo> infos, LicenseInfoAdapter adapter, String pidList, Machine machine) {
        Iterator<LicenseInfo> entries = infos.iterator();
        while (entries.hasNext()) {
            // Example: with machine host id abc, an entry with ABC stays and one with other is
            // removed; a null entry host id never matches, because equalsIgnoreCase(null) is
            // false.
            if (!machine.getHostId().equalsIgnoreCase(entries.next().getHostId())) {
                entries.remove();
            }
        }
        // An empty input, or one with no match, returns false.
        return !infos.isEmpty();
    }
}
