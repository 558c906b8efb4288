/*
 * Turns one license file into its license entries, possibly none.
 */
package com.mathworks.instutil.licensefiles;

import java.io.File;
import java.util.Collection;

public interface LicenseFileParser {
    Collection<LicenseInfo> parseLicenseFile(File file);
}
