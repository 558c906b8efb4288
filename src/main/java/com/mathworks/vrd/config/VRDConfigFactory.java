/*
 * createConfig returns whatever the subclass's createDefaultConfig builds and passes on any
 * exception it throws.
 */
package com.mathworks.vrd.config;

public abstract class VRDConfigFactory {
    public VRDConfig createConfig() throws Exception {
        return createDefaultConfig();
    }

    protected abstract VRDConfig createDefaultConfig() throws Exception;
}
