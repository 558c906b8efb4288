/*
 * Reports facts about the running machine: a host id fixed at construction from the local host
 * name, a platform tag taken from the OS name, and an OS description.
 */
package com.mathworks.instutil;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Describes this machine; its host id is the host name.
 */
public class MachineInfo implements Machine {
    private final String fHostId;

    public MachineInfo(String libDir) throws JNIException {
        try {
            fHostId = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            // A local host name that cannot be resolved surfaces as JNIException, so no instance
            // exists without a host id.
            throw new JNIException(e);
        }
    }

    public static String getArch() {
        String os = System.getProperty("os.name").toLowerCase();
        // Any OS name not starting with win or mac, such as Linux, falls back to glnxa64.
        return os.startsWith("win") ? "win64" : os.startsWith("mac") ? "maci64" : "glnxa64";
    }

    public String getUName() {
        return System.getProperty("os.name") + ' ' + System.getProperty("os.version") + ' ' + System.getProperty("os.arch");
    }

    public String getHostId() {
        return fHostId;
    }
}
