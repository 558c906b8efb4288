/*
 * Gathers what a deactivation run needs behind getters. These are the model, the view, the license
 * source, the deactivate command factory and machine info.
 */
package com.mathworks.vrd.config;

import com.mathworks.instutil.MachineInfo;
import com.mathworks.vrd.command.DeactivateCommandFactory;
import com.mathworks.vrd.license.LicenseFactory;
import com.mathworks.vrd.model.VRDModel;
import com.mathworks.vrd.view.VRDView;

public interface VRDConfig {
    VRDModel getModel();

    VRDView getView();

    LicenseFactory getLicenseFactory();

    DeactivateCommandFactory getDeactivateCommandFactory();

    MachineInfo getMachineInfo();
}
