/*
 * A validate command factory built from a model and view; its interface declares no methods.
 */
package com.mathworks.vrd.command;

import com.mathworks.vrd.model.VRDModel;
import com.mathworks.vrd.view.VRDView;

public class ValidateCommandFactoryDefault implements ValidateCommandFactory {
    public ValidateCommandFactoryDefault(VRDModel model, VRDView view) {
    }
}
