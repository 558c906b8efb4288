/*
 * Holds the view, service location, thread factory, file helper and proxy settings. Each call to
 * createVRDModel builds a model around a new Service for the stored location.
 */
package com.mathworks.vrd.model;

import com.mathworks.instutil.FileIO;
import com.mathworks.instutil.MachineInfo;
import com.mathworks.instutil.licensefiles.LicenseFileFinder;
import com.mathworks.instutil.services.ServiceThreadFactoryImpl;
import com.mathworks.mlwebservices.Service;
import com.mathworks.vrd.license.LicenseFileFilter;
import com.mathworks.vrd.view.VRDView;
import com.mathworks.webproxy.ProxyConfiguration;

public class VRDModelFactoryDefault implements VRDModelFactory {
    private final VRDView fView;
    private final String fServiceLocation;
    private final ServiceThreadFactoryImpl fThreadFactory;
    private final FileIO fFiles;
    /**
     * The same ProxyConfiguration object is handed to every Service made here, so its setters
     * change an object shared with existing services.
     */
    private final ProxyConfiguration fProxyConfiguration;

    public VRDModelFactoryDefault(VRDView view, MachineInfo machineInfo, String serviceLocation, LicenseFileFinder finder,
                                  LicenseFileFilter filter, ServiceThreadFactoryImpl threadFactory, FileIO files,
                                  ProxyConfiguration proxyConfiguration) {
        fView = view;
        fServiceLocation = serviceLocation;
        fThreadFactory = threadFactory;
        fFiles = files;
        fProxyConfiguration = proxyConfiguration;
    }

    public VRDModel createVRDModel(String uname) {
        // Each model gets its own Service object; models share the view, thread factory and
        // FileIO.
        return new VRDModel(fView, new Service(fServiceLocation, fProxyConfiguration), fThreadFactory, fFiles);
    }
}
