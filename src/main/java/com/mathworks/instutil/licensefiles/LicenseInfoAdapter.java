package com.mathworks.instutil.licensefiles;

/**
 * Handed to a license filter beside the entries it filters; the entries carry all that the filter
 * reads.
 */
public class LicenseInfoAdapter {
}
