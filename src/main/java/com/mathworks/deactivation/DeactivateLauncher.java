/*
 * Entry point that hands its arguments unchanged to Deactivate.main.
 */
package com.mathworks.deactivation;

public final class DeactivateLauncher {
    private DeactivateLauncher() {}

    public static void main(String[] args) {
        Deactivate.main(args);
    }
}
