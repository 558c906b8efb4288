/*
 * An action that ignores its event, so a key stroke bound to it has no effect.
 */
package com.mathworks.instutil.wizard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class DoNothingAction extends AbstractAction {
    public void actionPerformed(ActionEvent e) {
        // Swallows the key stroke
    }
}
