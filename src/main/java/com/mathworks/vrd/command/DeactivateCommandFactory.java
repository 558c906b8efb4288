/*
 * Turns a license into a Runnable command; the default implementation deactivates that license.
 */
package com.mathworks.vrd.command;

import com.mathworks.vrd.license.License;

public interface DeactivateCommandFactory {
    Runnable createDeactivateCommand(License license);
}
