/*
 * Moves keyboard focus from the event's source to the next component in traversal order; the
 * source must be a Component.
 */
package com.mathworks.instutil.wizard;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class FocusNextComponentAction extends AbstractAction {
    public void actionPerformed(ActionEvent e) {
        ((Component) e.getSource()).transferFocus();
    }
}
