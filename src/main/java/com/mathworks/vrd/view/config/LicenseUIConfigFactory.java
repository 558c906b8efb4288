/*
 * Builds the config that the deactivation panel reads, using the view for texts and the command
 * factory for its Deactivate Now action.
 */
package com.mathworks.vrd.view.config;

import com.mathworks.vrd.command.DeactivateCommandFactory;
import com.mathworks.vrd.model.VRDModel;
import com.mathworks.vrd.view.VRDView;

public final class LicenseUIConfigFactory {
    private LicenseUIConfigFactory() {}

    public static LicenseUIConfig createDeactivateUIConfig(VRDModel model, VRDView view, DeactivateCommandFactory commandFactory) {
        return new LicenseUIConfig(view, commandFactory);
    }
}
