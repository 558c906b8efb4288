/*
 * Fills a GridBagLayout panel row by row. Each add call puts its components in consecutive columns
 * of the next row, with shared insets and its own anchor and fill.
 */
package com.mathworks.instwiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Lays components out in rows, one cell a component.
 */
public class WIPanelBuilder {
    private final JPanel fPanel = new JPanel(new GridBagLayout());
    private int fRow = 0;

    public void addRow(JComponent[] components) {
        // These rows stretch sideways but take no extra height.
        add(components, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 0);
    }

    public void addRightAnchoredRow(JComponent[] components) {
        add(components, GridBagConstraints.EAST, GridBagConstraints.NONE, 0);
    }

    public void addVerticalFillRow(JComponent[] components) {
        // Weight 1 lets this row take the panel's spare height, and BOTH makes its components fill
        // it.
        add(components, GridBagConstraints.WEST, GridBagConstraints.BOTH, 1);
    }

    public JPanel buildPanel() {
        return fPanel;
    }

    private void add(JComponent[] components, int anchor, int fill, double weighty) {
        for (int i = 0; i < components.length; i++) {
            // Every cell has weightx 1, so columns share the spare width; insets are 5 above and
            // below and 10 at each side.
            fPanel.add(components[i], new GridBagConstraints(i, fRow, 1, 1, 1, weighty, anchor, fill,
                    new Insets(5, 10, 5, 10), 0, 0));
        }
        // The row count advances even for an empty array, which leaves an empty row.
        fRow++;
    }
}
