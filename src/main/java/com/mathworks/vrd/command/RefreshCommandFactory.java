package com.mathworks.vrd.command;

/**
 * Makes the commands that refresh licenses; deactivation makes none.
 */
public interface RefreshCommandFactory {
}
