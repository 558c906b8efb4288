/*
 * An action that prints a text component; a printer failure is reported through the wizard and not
 * rethrown.
 */
package com.mathworks.instwiz.actions;

import com.mathworks.instwiz.InstWizardIntf;

import java.awt.event.ActionEvent;
import java.awt.print.PrinterException;

import javax.swing.AbstractAction;
import javax.swing.text.JTextComponent;

/**
 * Prints the text through the print dialog.
 */
public class PrintAction extends AbstractAction {
    private final InstWizardIntf fApp;
    private final JTextComponent fText;

    public PrintAction(InstWizardIntf app, JTextComponent text) {
        fApp = app;
        fText = text;
    }

    public void actionPerformed(ActionEvent e) {
        try {
            // JTextComponent.print shows a print dialog and blocks until printing ends; if the
            // user cancels, it returns false rather than throwing.
            fText.print();
        } catch (PrinterException ex) {
            fApp.exception(ex, false);
        }
    }
}
