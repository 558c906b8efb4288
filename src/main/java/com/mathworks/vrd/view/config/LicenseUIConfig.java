/*
 * Supplies the deactivation panel's texts, the status visibility flag that the table format and
 * change observer read, and the action behind Deactivate Now. That action takes the table's
 * selected license and runs a deactivate command for it.
 */
package com.mathworks.vrd.view.config;

import com.mathworks.vrd.command.DeactivateCommandFactory;
import com.mathworks.vrd.license.License;
import com.mathworks.vrd.view.DisplayStatusIfLicensesChange;
import com.mathworks.vrd.view.LicenseTable;
import com.mathworks.vrd.view.VRDView;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * The texts of the deactivation panel, whether license status is shown, and its Deactivate Now
 * action.
 */
public class LicenseUIConfig {
    private final VRDView fView;
    private final DeactivateCommandFactory fCommandFactory;
    /**
     * Starts true, so the table has three columns until setLicenseStatusVisible(false) is called.
     */
    private boolean fLicenseStatusVisible = true;

    /**
     * Package-private, so instances are made in this package, as LicenseUIConfigFactory does.
     */
    LicenseUIConfig(VRDView view, DeactivateCommandFactory commandFactory) {
        fView = view;
        fCommandFactory = commandFactory;
    }

    public String getTitle() {
        return fView.intlString("deact.title");
    }

    public String getDescription() {
        return fView.intlString("deact.description");
    }

    public String getListTitle() {
        return fView.intlString("deact.listTitle");
    }

    public boolean isLicenseStatusVisible() {
        return fLicenseStatusVisible;
    }

    public void setLicenseStatusVisible(boolean visible) {
        // Tells neither the table nor its model, so already built columns stay as they are until
        // something asks again.
        fLicenseStatusVisible = visible;
    }

    /**
     * Deactivates the table's selected license; with none selected, an error is shown.
     */
    public Action createUIAction(final LicenseTable table, DisplayStatusIfLicensesChange statusChange) {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // The selection is read when the action fires, not when the action is made.
                License license = table.getSelectedLicense();
                if (license == null) {
                    fView.error(fView.intlString("error.title"), fView.intlString("deact.noSelection"));
                } else {
                    // The command runs at once on the thread that fired the action, so its dialogs
                    // and the service wait happen inside actionPerformed.
                    fCommandFactory.createDeactivateCommand(license).run();
                }
            }
        };
    }
}
