/*
 * Builds the collection of licenses that one run works on.
 */
package com.mathworks.vrd.license;

import java.util.Collection;

public interface LicenseFactory {
    Collection<License> createLicenseList();
}
