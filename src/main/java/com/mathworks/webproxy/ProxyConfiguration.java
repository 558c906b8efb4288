package com.mathworks.webproxy;

import java.net.InetSocketAddress;
import java.net.Proxy;

/**
 * The proxy the licence service is reached through; an empty host means no proxy.
 */
public class ProxyConfiguration {
    private String fHost;
    private int fPort;

    public ProxyConfiguration(String host, int port) {
        fHost = host;
        fPort = port;
    }

    public String getHost() {
        return fHost;
    }

    public void setHost(String host) {
        fHost = host;
    }

    public int getPort() {
        return fPort;
    }

    public void setPort(int port) {
        fPort = port;
    }

    public Proxy getProxy() {
        // The host must not be null; a port outside 0 to 65535 makes InetSocketAddress throw, and
        // an unresolvable host gives an unresolved address.
        return fHost.isEmpty() ? Proxy.NO_PROXY : new Proxy(Proxy.Type.HTTP, new InetSocketAddress(fHost, fPort));
    }
}
