package com.mathworks.vrd;

import com.mathworks.instwiz.WILogger;

import java.io.File;

/**
 * Logs to the temporary folder's defaultLogName.log unless another log path is set.
 */
public class VRDLogger extends WILogger {
    public VRDLogger(String name, String defaultLogName) {
        super(name);
        // With defaultLogName "deact", the path is deact.log in java.io.tmpdir.
        setLogPath(new File(System.getProperty("java.io.tmpdir"), defaultLogName + ".log").getPath());
    }
}
