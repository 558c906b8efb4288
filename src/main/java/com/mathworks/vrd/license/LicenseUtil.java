/*
 * Wraps license file entries as ObservableLicense objects, so that views can observe deactivation.
 */
package com.mathworks.vrd.license;

import com.mathworks.instutil.licensefiles.LicenseInfo;

import java.util.ArrayList;
import java.util.Collection;

public final class LicenseUtil {
    private LicenseUtil() {}

    public static License createLicenseFromInfo(LicenseInfo info) {
        return new ObservableLicense(info);
    }

    /**
     * Makes a new observable license, with no observers yet, for each license.
     */
    public static Collection<ObservableLicense> createObservableLicenses(Collection<License> licenses) {
        // The new objects share only the license info with the inputs. Each starts not
        // deactivated, and deactivating an input notifies no observer of its copy. An empty input
        // gives an empty list.
        Collection<ObservableLicense> observable = new ArrayList<ObservableLicense>();
        for (License license : licenses) {
            observable.add(new ObservableLicense(license.getLicenseInfo()));
        }
        return observable;
    }
}
