/*
 * Moves the building of the license list onto the view's executor and blocks the caller until it
 * is done. The result is then held for getLicenseList.
 */
package com.mathworks.vrd.license;

import com.mathworks.vrd.view.VRDView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * Runs the license factory on the view's executor; a failure is reported to the view and leaves
 * the list empty.
 */
public class LicenseFactoryWorker {
    private final VRDView fView;
    private final LicenseFactory fFactory;
    /**
     * Starts empty, so getLicenseList gives an empty list, not null, before startAndWait or after
     * a failure.
     */
    private Collection<License> fLicenses = new ArrayList<License>();

    public LicenseFactoryWorker(VRDView view, LicenseFactory factory) {
        fView = view;
        fFactory = factory;
    }

    public void startAndWait() {
        try {
            // get blocks the calling thread until the executor has run the task, so startAndWait
            // returns only with a result or a failure.
            fLicenses = fView.getExecutor().submit(new Callable<Collection<License>>() {
                public Collection<License> call() {
                    return fFactory.createLicenseList();
                }
            }).get();
        } catch (ExecutionException e) {
            // Unwraps the ExecutionException so the view sees the factory's own exception.
            fView.exception(e.getCause(), false);
        } catch (InterruptedException e) {
            fView.exception(e, false);
        }
    }

    public Collection<License> getLicenseList() {
        return fLicenses;
    }
}
