/*
 * Collects every license file, using the given factory to list folders.
 */
package com.mathworks.instutil.licensefiles;

import java.io.File;
import java.util.Collection;

public interface LicenseFileFinder {
    Collection<File> findAllLicenseFiles(LicenseLocationFactoryImpl locationFactory);
}
