package com.mathworks.instutil.services;

import java.util.concurrent.Callable;

/**
 * Runs one service call; getResult waits for it and rethrows what it threw.
 */
public class ServiceThread extends Thread {
    private final Callable<?> fCall;
    private Object fResult;
    private Exception fError;

    public ServiceThread(Callable<?> call) {
        fCall = call;
        // Daemon, so a call still running does not keep the JVM alive.
        setDaemon(true);
    }

    public void run() {
        try {
            fResult = fCall.call();
        } catch (Exception e) {
            fError = e;
        }
    }

    public Object getResult() throws Exception {
        // join makes the call's writes to fResult and fError visible here.
        join();
        if (fError != null) {
            throw fError;
        }
        return fResult;
    }
}
