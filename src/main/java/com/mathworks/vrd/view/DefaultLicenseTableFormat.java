/*
 * Maps a license and a column index to the text the license table shows, and gives localized
 * headers.
 */
package com.mathworks.vrd.view;

import com.mathworks.vrd.license.License;
import com.mathworks.vrd.view.config.LicenseUIConfig;

/**
 * The license table's columns: license number, host id, and the status when the UI config shows it.
 */
public class DefaultLicenseTableFormat {
    /**
     * Status is the last key, so leaving out one column with the status hidden drops exactly the
     * status header.
     */
    private static final String[] COLUMN_KEYS = {"table.license", "table.hostid", "table.status"};

    private final VRDView fView;
    private final LicenseUIConfig fConfig;

    public DefaultLicenseTableFormat(VRDView view, LicenseUIConfig config) {
        fView = view;
        fConfig = config;
    }

    public int getColumnCount() {
        // The status column is hidden by cutting the count from 3 to 2, so it must stay the last
        // column.
        return fConfig.isLicenseStatusVisible() ? 3 : 2;
    }

    public String getColumnName(int column) {
        // A column outside COLUMN_KEYS, such as 3, throws ArrayIndexOutOfBoundsException.
        return fView.intlString(COLUMN_KEYS[column]);
    }

    public Object getColumnValue(License license, int column) {
        switch (column) {
            case 0:
                return license.getLicenseNumber();
            case 1:
                return license.getLicenseInfo().getHostId();
            default:
                // Every column past 1 shows status, so callers must keep the column below
                // getColumnCount.
                return fView.intlString(license.isDeactivated() ? "status.deactivated" : "status.active");
        }
    }
}
