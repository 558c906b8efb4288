/*
 * Each command made here runs confirm, deactivate and report in order on whatever thread calls
 * run. The view supplies the texts and dialogs. The model makes the service call and changes the
 * file.
 */
package com.mathworks.vrd.command;

import com.mathworks.mlwebservices.Service;
import com.mathworks.vrd.license.License;
import com.mathworks.vrd.model.VRDModel;
import com.mathworks.vrd.view.VRDView;

import java.text.MessageFormat;

/**
 * The command asks the user to confirm, deactivates the license through the model, and shows the
 * service's answer, as a warning when it refused.
 */
public class DeactivateCommandFactoryDefault implements DeactivateCommandFactory {
    private final VRDModel fModel;
    private final VRDView fView;

    public DeactivateCommandFactoryDefault(VRDModel model, VRDView view) {
        fModel = model;
        fView = view;
    }

    public Runnable createDeactivateCommand(final License license) {
        return new Runnable() {
            public void run() {
                String message = MessageFormat.format(fView.intlString("deact.confirm.msg"), license.getLicenseNumber());
                // Any answer other than CONFIRM ends the command before the model or the service
                // is touched.
                if (fView.confirm(license, fView.intlString("deact.confirm.title"), message, fView.intlString("button.yes"),
                        fView.intlString("button.no"), true) != VRDView.VRDOption.CONFIRM) {
                    return;
                }
                try {
                    Service.Response response = fModel.deactivate(license);
                    // The errorSource flag is the negation of success, so a refused deactivation
                    // is reported as an error while the service's own message is still shown.
                    fView.complete(license, fView.intlString("view.complete"), response.getMessage(), null,
                            !response.isSuccess(), true);
                } catch (Exception e) {
                    // Failures from the model, such as a failed service call, go to the view with
                    // rethrow false instead of leaving run.
                    fView.exception(e, false);
                }
            }
        };
    }
}
