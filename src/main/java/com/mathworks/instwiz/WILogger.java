package com.mathworks.instwiz;

import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * A logger that writes to its log file from start until close.
 */
public class WILogger extends Logger {
    private String fLogPath;

    public WILogger(String name) {
        // null: no resource bundle localizes the messages.
        super(name, null);
    }

    public void setLevel(String level) {
        // Level.parse takes names such as INFO or integer values; others throw
        // IllegalArgumentException.
        setLevel(Level.parse(level));
    }

    public void setLogPath(String logPath) {
        fLogPath = logPath;
    }

    /**
     * Opens the log file and logs the message; without a writable file the log goes on to the
     * other handlers alone.
     */
    public void start(String message) {
        try {
            FileHandler file = new FileHandler(fLogPath);
            file.setFormatter(new SimpleFormatter());
            addHandler(file);
        } catch (IOException e) {
            log(Level.WARNING, fLogPath, e);
        }
        info(message);
    }

    public void close(int status) {
        // Logged before the handlers close, so the status reaches the file.
        info("Exit status: " + status);
        // getHandlers returns an array snapshot, so removing handlers while looping is allowed.
        for (Handler handler : getHandlers()) {
            handler.close();
            removeHandler(handler);
        }
    }
}
