/*
 * Creates a daemon ServiceThread for a call; the caller must still start it.
 */
package com.mathworks.instutil.services;

import java.util.concurrent.Callable;

public class ServiceThreadFactoryImpl {
    public ServiceThread createServiceThread(Callable<?> call) {
        return new ServiceThread(call);
    }
}
