package com.mathworks.instwiz;

import com.mathworks.instwiz.resources.ComponentName;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A page of the wizard, with its default button, the component that gets the focus, and its title.
 */
public class WIPanel extends JPanel {
    private final InstWizard fApp;
    private JButton fDefaultButton;
    private JComponent fFocus;
    private String fTitle;

    public WIPanel(InstWizard app, ComponentName componentName, LayoutManager layout) {
        super(layout);
        fApp = app;
        setName(componentName.toString());
    }

    public InstWizard getApp() {
        return fApp;
    }

    /**
     * Makes this panel the wizard's current one, in place of the previous one.
     */
    public void flipForwardTo(WIPanel previous) {
        // Set first, so a later showGUI has postDisplay act on this panel.
        fApp.setCurrentPanel(this);
        fApp.setContentPane(this);
        // Title, default button and focus come from setDefaults; without it they are null.
        fApp.setTitle(fTitle);
        fApp.getRootPane().setDefaultButton(fDefaultButton);
    }

    protected void setDefaults(JButton defaultButton, JComponent focus, String title) {
        fDefaultButton = defaultButton;
        fFocus = focus;
        fTitle = title;
    }

    public void postDisplay() {
        // Needs a non-null focus from setDefaults, or this throws NullPointerException.
        fFocus.requestFocusInWindow();
    }

    /**
     * Reads a line from the console; at the end of input the line is empty.
     */
    public static String getInput() {
        StringBuilder line = new StringBuilder();
        try {
            // Each byte becomes one char, so multi-byte input is not decoded; trim drops a
            // trailing '\r', e.g. "yes\r\n" gives "yes".
            for (int c = System.in.read(); c != -1 && c != '\n'; c = System.in.read()) {
                line.append((char) c);
            }
        } catch (IOException e) {
            // Read as the end of input
        }
        return line.toString().trim();
    }

    /**
     * In a command-line run, presses the default button once the wizard is set up, then ends it.
     */
    protected void doSilent() {
        if (fApp.isCommandLine()) {
            // Waits for waitUntilDone, so the click sees a fully set-up wizard.
            fApp.pressWhenStarted(fDefaultButton);
        }
    }

    protected Collection<String> getBottomButtonTextResourceKeys() {
        Collection<String> keys = new ArrayList<String>();
        keys.add("button.close");
        return keys;
    }

    /**
     * Puts the left buttons at the left and the right ones at the right, all as wide as the widest
     * text of getBottomButtonTextResourceKeys.
     */
    protected JComponent layoutButtons(JButton[] left, JButton[] right) {
        int width = 0;
        for (String key : getBottomButtonTextResourceKeys()) {
            // Only these keys set the width; a longer button text not listed here may not fit.
            width = Math.max(width, new JButton(fApp.intlString(key)).getPreferredSize().width);
        }
        JPanel buttons = new JPanel(new BorderLayout());
        buttons.add(buttonRow(left, width), BorderLayout.WEST);
        buttons.add(buttonRow(right, width), BorderLayout.EAST);
        return buttons;
    }

    private static JPanel buttonRow(JButton[] buttons, int width) {
        JPanel row = new JPanel(new FlowLayout());
        for (JButton button : buttons) {
            // Each button keeps its own preferred height; only the width is shared.
            button.setPreferredSize(new Dimension(width, button.getPreferredSize().height));
            row.add(button);
        }
        return row;
    }

    protected WIPanelBuilder createPanelBuilder() {
        return new WIPanelBuilder();
    }
}
