/*
 * Stores the installer wizard, install root, library path, client key, service location and proxy
 * settings given at construction. The base factory turns them into a VRDConfigExternal when it
 * asks for its default configuration.
 */
package com.mathworks.deactivation;

import com.mathworks.instwiz.InstWizard;
import com.mathworks.vrd.config.VRDConfig;
import com.mathworks.vrd.config.VRDConfigFactory;
import com.mathworks.webproxy.ProxyConfiguration;

final class VRDConfigFactoryExternal extends VRDConfigFactory {

    private final InstWizard fWizard;
    private final String fMlRoot;
    private final String fLibPath;
    private final String fClientKey;
    private final String fServiceLocation;
    private final ProxyConfiguration proxyConfiguration;

    VRDConfigFactoryExternal(final InstWizard wizard, final String mlRoot, final String libPath, final String clientKey, final String serviceLocation, final ProxyConfiguration proxyConfiguration) {
        fWizard = wizard;
        fMlRoot = mlRoot;
        fLibPath = libPath;
        fClientKey = clientKey;
        fServiceLocation = serviceLocation;
        this.proxyConfiguration = proxyConfiguration;
    }

    /**
     * Each call builds a new configuration, and any exception from its constructor, such as a
     * JNIException, propagates out as the declared Exception.
     */
    protected VRDConfig createDefaultConfig() throws Exception {
        return new VRDConfigExternal(fWizard, fMlRoot, fLibPath, fClientKey, fServiceLocation, proxyConfiguration);
    }
}
