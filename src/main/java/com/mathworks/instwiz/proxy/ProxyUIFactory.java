/*
 * Makes the proxy settings dialog for the given wizard; the private constructor prevents
 * instances.
 */
package com.mathworks.instwiz.proxy;

import com.mathworks.instwiz.InstWizard;

public final class ProxyUIFactory {
    private ProxyUIFactory() {}

    public static ProxyDialog createProxyDialog(InstWizard app) {
        return new ProxyDialog(app);
    }
}
