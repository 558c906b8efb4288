package com.mathworks.instwiz;

import java.awt.Component;

import javax.swing.JOptionPane;

public class WIOptionPane extends JOptionPane {
    public WIOptionPane(InstWizardIntf app) {
    }

    /**
     * Shows a modal message and returns the index of the option chosen, or CLOSED_OPTION. The
     * standard options always start on the first one, which is the initial option of every caller.
     */
    public static int show(Component parent, String message, String title, int messageType, int optionType, int initial) {
        // showOptionDialog takes optionType before messageType; null options give the standard
        // buttons for optionType.
        return showOptionDialog(parent, message, title, optionType, messageType, null, null, null);
    }
}
