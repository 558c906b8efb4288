package com.mathworks.webproxy;

import com.mathworks.instutil.SystemEnvironment;

import java.net.URI;

public final class WebproxyFactory {
    private static boolean sUseSystemProxies = false;

    private WebproxyFactory() {}

    public static void setUseSystemProxiesEnabled(boolean enabled) {
        sUseSystemProxies = enabled;
    }

    /**
     * Returns the system's proxy, read from http_proxy, when system proxies are enabled; else null.
     */
    public static URI createSystemProxySettings(String binDir) {
        String proxy = new SystemEnvironment().getVariable("http_proxy");
        // Null or empty means no proxy, as does a disabled setting.
        if (!sUseSystemProxies || proxy == null || proxy.isEmpty()) {
            return null;
        }
        return URI.create(proxy.contains("://") ? proxy : "http://" + proxy);
    }

    /**
     * Starts from the given system proxy; without one, no proxy is set. A proxy without a port
     * uses 80.
     */
    public static ProxyConfiguration createDefaultProxyConfiguration(URI systemProxy) {
        // getHost is null when the URI has no parsable server part.
        if (systemProxy == null || systemProxy.getHost() == null) {
            return new ProxyConfiguration("", 0);
        }
        int port = systemProxy.getPort();
        return new ProxyConfiguration(systemProxy.getHost(), port < 0 ? 80 : port);
    }
}
