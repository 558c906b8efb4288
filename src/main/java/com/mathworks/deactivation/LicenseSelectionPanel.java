/*
 * Builds the wizard's license selection page. It holds description text, an Advanced button that
 * opens a proxy dialog, a title above the scrollable license table, and a bottom row with
 * Deactivate Now and Close. Deactivate Now and Enter in the table run the same caller-supplied
 * action, and Close cancels the app. When shown in command-line mode, the page first asks whether
 * to set up a proxy: yes runs the proxy dialog's command-line setup, while no or empty input
 * continues through doSilent.
 */
package com.mathworks.deactivation;

import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.wizard.DoNothingAction;
import com.mathworks.instutil.wizard.FocusNextComponentAction;
import com.mathworks.instutil.wizard.FocusPreviousComponentAction;
import com.mathworks.instwiz.ButtonFactory;
import com.mathworks.instwiz.ButtonProperties;
import com.mathworks.instwiz.InstWizard;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.SwingComponentFactory;
import com.mathworks.instwiz.WIButtonProperties;
import com.mathworks.instwiz.WIPanelBuilder;
import com.mathworks.instwiz.proxy.ProxyDialog;
import com.mathworks.instwiz.proxy.ProxyUIFactory;
import com.mathworks.vrd.resources.VRDComponentName;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;

final class LicenseSelectionPanel extends DeactivatePanel {
    private final JButton fNextButton;
    /**
     * Set once the user answers yes. Later displays of the panel then skip the proxy question and
     * call doSilent.
     */
    private boolean fProxySet = false;
    private final ProxyDialog fProxyDialog;

    LicenseSelectionPanel(final InstWizard app, String title, String descriptionText, String listTitleText,
                          JTable licenseTable, Action nextAction) {
        super(app, VRDComponentName.LICENSE_SELECTION_PANEL, new BorderLayout());

        // One proxy dialog per panel, shared by the Advanced button and the command-line setup.
        fProxyDialog = ProxyUIFactory.createProxyDialog(app);

        // Build the controls
        SwingComponentFactory compFactory = app.getSwingComponentFactory();
        JEditorPane description = compFactory.createWIEditorPane(app, descriptionText, VRDComponentName.LABEL);
        JEditorPane listTitle = compFactory.createWIEditorPane(app, listTitleText, VRDComponentName.LABEL2);

        ButtonFactory buttonFactory = app.getButtonFactory();

        fNextButton = buttonFactory.createButton(WIButtonProperties.DEACTIVATENOW, nextAction, VRDComponentName.DEACTIVATE_NOW_BUTTON);
        // Close uses inline properties. Its text and accessible name come from button.close, and
        // its mnemonic is computed from button.close.mnemonic.
        JButton close = buttonFactory.createButton(new ButtonProperties() {
            public String getText(InstUtilResourceBundle resources) {
                return app.intlString("button.close");
            }

            public int getMnemonic(InstUtilResourceBundle resources) {
                return app.intlString("button.close.mnemonic").hashCode();
            }

            public String getAccessibleName(InstUtilResourceBundle resources) {
                return getText(resources);
            }
        }, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                app.cancel();
            }
        }, VRDComponentName.CLOSE_BUTTON);
        JButton advanced = buttonFactory.createButton(WIButtonProperties.ADVANCED, new ProxyAction(), VRDComponentName.ADVANCED_BUTTON);

        // Enter in the table triggers the same action as Deactivate Now.
        installKeyBindings(licenseTable, nextAction);

        JScrollPane tableScroller = new JScrollPane(licenseTable);

        // Deactivate Now and Close form the bottom button row.
        add(layoutButtons(new JButton[]{fNextButton}, new JButton[]{close}), BorderLayout.SOUTH);

        // Layout the primary panel
        WIPanelBuilder panelBuilder = createPanelBuilder();

        // Start with the description and advanced button row
        panelBuilder.addRow(new JComponent[]{description});
        // Advanced sits right-aligned on its own row under the description.
        panelBuilder.addRightAnchoredRow(new JComponent[]{advanced});

        panelBuilder.addRow(new JComponent[]{listTitle});

        // The table row takes the remaining vertical space.
        panelBuilder.addVerticalFillRow(new JComponent[]{tableScroller});

        add(panelBuilder.buildPanel(), BorderLayout.CENTER);

        setDefaults(fNextButton, licenseTable, title);
    }

    /**
     * In command-line mode, until a yes has been given, this reads answers case-insensitively.
     * y/yes runs the proxy command-line setup, and n/no or empty input calls doSilent. Anything
     * else prints cl.invalid and asks again. In every other case it calls doSilent directly.
     */
    public void postDisplay() {
        super.postDisplay();

        InstWizardIntf app = getApp();
        InstUtilResourceBundle resources = app.getResources();

        if (app.isCommandLine() && !fProxySet) {
            System.out.println(resources.getString("cl.welcome"));
            System.out.print(resources.getString("cl.proxy") + ' ');

            boolean done = false;
            while (!done) {
                String input = getInput();

                if ("y".equalsIgnoreCase(input) || "yes".equalsIgnoreCase(input)) {
                    done = true;
                    fProxySet = true;

                    fProxyDialog.doCommandLine();
                } else if ("n".equalsIgnoreCase(input) || "no".equalsIgnoreCase(input) || "".equalsIgnoreCase(input)) {
                    done = true;
                    doSilent();
                } else {
                    System.out.print(resources.getString("cl.invalid") + ' ');
                }
            }
        } else {
            doSilent();
        }
    }

    public JButton getNextButton() {
        return fNextButton;
    }

    private class ProxyAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            // Opens the shared proxy dialog from the Advanced button.
            fProxyDialog.setVisible(true);
        }
    }

    /**
     * Left and right arrows are bound to a do-nothing action so they don't move between columns.
     * Tab and Shift+Tab move focus to the next or previous component instead of between table
     * cells.
     */
    private static void installKeyBindings(JTable table, Action nextAction) {
        InputMap inputMap = table.getInputMap();
        ActionMap actionMap = table.getActionMap();

        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "next");
        actionMap.put("next", nextAction);

        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0), "consume");
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0), "consume");
        actionMap.put("consume", new DoNothingAction());

        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK), "up");
        actionMap.put("up", new FocusPreviousComponentAction());
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "down");
        actionMap.put("down", new FocusNextComponentAction());
    }
}
