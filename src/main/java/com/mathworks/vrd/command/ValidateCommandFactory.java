package com.mathworks.vrd.command;

/**
 * Makes the commands that validate licenses; deactivation makes none.
 */
public interface ValidateCommandFactory {
}
