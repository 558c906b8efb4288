package com.mathworks.instutil.services;

/**
 * Tries the proxy settings when run; isSuccess then tells whether the service could be reached.
 */
public interface ProxyTester extends Runnable {
    /**
     * Meaningful only after run returns; ProxyDialog calls run directly on its own thread.
     */
    boolean isSuccess();
}
