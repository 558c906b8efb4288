/*
 * Stand-in for the licence web service, a licence server that cannot be had here. Binding connects,
 * or, with a proxy set, connects only if a TCP connection to the proxy opens. Every deactivation is
 * refused.
 */
package com.mathworks.mlwebservices;

import com.mathworks.webproxy.ProxyConfiguration;

import java.io.IOException;
import java.net.Socket;

/**
 * Binding happens only when the caller starts the returned thread. Until that thread's run
 * finishes, isConnected stays false and deactivate throws IOException. Once connected, deactivate
 * still returns an unsuccessful Response.
 */
public class Service {
    private static final int CONNECT_TIMEOUT = 5000;

    private final String fLocation;
    private final ProxyConfiguration fProxy;
    private volatile boolean fConnected = false;

    public Service(String location, ProxyConfiguration proxy) {
        fLocation = location;
        fProxy = proxy;
    }

    public Thread getBindingThread(String clientString) {
        return new Thread(new Runnable() {
            public void run() {
                if (fProxy.getHost().isEmpty()) {
                    fConnected = true;
                    return;
                }
                try {
                    Socket socket = new Socket();
                    socket.connect(fProxy.getProxy().address(), CONNECT_TIMEOUT);
                    socket.close();
                    fConnected = true;
                } catch (IOException | RuntimeException e) {
                    fConnected = false;
                }
            }
        });
    }

    public boolean isConnected() {
        return fConnected;
    }

    public void disconnect() {
        fConnected = false;
    }

    public Response deactivate(String clientString, String licenseNumber) throws IOException {
        if (!fConnected) {
            throw new IOException("Not connected to the licence service " + fLocation);
        }
        return new Response(false, "License " + licenseNumber + " was not deactivated: the licence service refused the request.");
    }

    /**
     * The service's answer to a request.
     */
    public static final class Response {
        private final boolean fSuccess;
        private final String fMessage;

        Response(boolean success, String message) {
            fSuccess = success;
            fMessage = message;
        }

        public boolean isSuccess() {
            return fSuccess;
        }

        public String getMessage() {
            return fMessage;
        }
    }
}
