/*
 * Gives access to an identifier for the host the code runs on.
 */
package com.mathworks.instutil;

public interface Machine {
    String getHostId();
}
