/*
 * Wraps a lower-level failure as a checked exception that carries it as cause.
 */
package com.mathworks.instutil;

public class JNIException extends Exception {
    public JNIException(Throwable cause) {
        super(cause);
    }
}
