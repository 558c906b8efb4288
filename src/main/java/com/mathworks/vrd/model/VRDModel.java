/*
 * Runs a deactivation request on a service thread while the view shows a wait state. On success it
 * removes the license file and marks the license. The view supplies the client string and texts,
 * the Service makes the call and FileIO handles the file.
 */
package com.mathworks.vrd.model;

import com.mathworks.instutil.FileIO;
import com.mathworks.instutil.services.ServiceThread;
import com.mathworks.instutil.services.ServiceThreadFactoryImpl;
import com.mathworks.mlwebservices.Service;
import com.mathworks.vrd.license.License;
import com.mathworks.vrd.view.VRDView;

import java.util.concurrent.Callable;

public class VRDModel {
    private final VRDView fView;
    private final Service fService;
    private final ServiceThreadFactoryImpl fThreadFactory;
    private final FileIO fFiles;

    public VRDModel(VRDView view, Service service, ServiceThreadFactoryImpl threadFactory, FileIO files) {
        fView = view;
        fService = service;
        fThreadFactory = threadFactory;
        fFiles = files;
    }

    public Service getService() {
        return fService;
    }

    /**
     * A license can be deactivated when its license file may be removed.
     */
    public boolean canDeactivate(License license) {
        return fFiles.canRemove(license.getLicenseInfo().getFile());
    }

    /**
     * Asks the service, binding first when not connected. When it accepts, the license file is
     * removed and the license marked deactivated.
     */
    public Service.Response deactivate(final License license) throws Exception {
        // Read once on the calling thread, so the callable uses this value rather than asking the
        // view from the service thread.
        final String client = fView.getClientString();
        ServiceThread thread = fThreadFactory.createServiceThread(new Callable<Service.Response>() {
            public Service.Response call() throws Exception {
                // run is called directly, so binding finishes on the service thread before
                // deactivate is sent.
                if (!fService.isConnected()) {
                    fService.getBindingThread(client).run();
                }
                return fService.deactivate(client, license.getLicenseNumber());
            }
        });
        // The wait state is set up before start, so it exists for the whole time the thread runs.
        fView.serviceCallStarted(thread, fView.intlString("deact.confirm.title"), fView.intlString("deact.wait"));
        Service.Response response;
        try {
            thread.start();
            response = (Service.Response) thread.getResult();
        } finally {
            // In finally, so the wait state also ends when the call throws; the exception then
            // leaves deactivate with the file and flag unchanged.
            fView.serviceCallDone();
        }
        // A refusal returns the response and changes nothing. The file is removed before
        // setDeactivated, so observers hear of the change only after the removal, and not at all
        // if remove throws.
        if (response.isSuccess()) {
            fFiles.remove(license.getLicenseInfo().getFile());
            license.setDeactivated();
        }
        return response;
    }
}
