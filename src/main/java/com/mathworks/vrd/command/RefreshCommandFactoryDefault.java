/*
 * A refresh command factory built from a model and view; its interface declares no methods.
 */
package com.mathworks.vrd.command;

import com.mathworks.vrd.model.VRDModel;
import com.mathworks.vrd.view.VRDView;

public class RefreshCommandFactoryDefault implements RefreshCommandFactory {
    public RefreshCommandFactoryDefault(VRDModel model, VRDView view) {
    }
}
