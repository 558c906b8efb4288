/*
 * Reads environment variables; an unset variable gives null, as System.getenv does.
 */
package com.mathworks.instutil;

public class SystemEnvironment {
    public String getVariable(String name) {
        return System.getenv(name);
    }
}
