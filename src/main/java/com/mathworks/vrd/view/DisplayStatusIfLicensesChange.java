package com.mathworks.vrd.view;

import com.mathworks.vrd.license.License;
import com.mathworks.vrd.view.config.LicenseUIConfig;

import java.util.Observable;
import java.util.Observer;

import javax.swing.SwingUtilities;

/**
 * Shows a changed license's status in its row; when the status is hidden, a changed license leaves
 * the table.
 */
public class DisplayStatusIfLicensesChange implements Observer {
    private final LicenseTable fTable;
    private final LicenseUIConfig fConfig;

    public DisplayStatusIfLicensesChange(LicenseTable table, LicenseUIConfig config) {
        fTable = table;
        fConfig = config;
    }

    public void update(final Observable license, Object arg) {
        // The license may change off the event thread, so the table is changed on it.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (fConfig.isLicenseStatusVisible()) {
                    fTable.repaint();
                } else {
                    // The observable must be a License; one not in the table is ignored.
                    fTable.removeLicense((License) license);
                }
            }
        });
    }
}
