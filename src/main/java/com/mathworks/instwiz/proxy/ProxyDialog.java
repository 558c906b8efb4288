/*
 * Lets the user edit the wizard's shared proxy configuration in a modal dialog or on the console.
 * Showing the dialog reloads its fields from the configuration. OK and doCommandLine both go
 * through apply, which parses the port, stores port and host in the configuration itself, runs the
 * wizard's proxy tester on the calling thread and reports the outcome through showPanel. OK closes
 * the dialog only when the port parsed, and Cancel closes it without storing anything.
 */
package com.mathworks.instwiz.proxy;

import com.mathworks.instutil.services.ProxyTester;
import com.mathworks.instwiz.InstWizard;
import com.mathworks.instwiz.WIPanel;
import com.mathworks.webproxy.ProxyConfiguration;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Edits the wizard's proxy host and port; OK stores them and tests them with the wizard's proxy
 * tester.
 */
public class ProxyDialog extends JDialog {
    private final InstWizard fApp;
    private final JTextField fHost = new JTextField(20);
    private final JTextField fPort = new JTextField(6);

    ProxyDialog(InstWizard app) {
        // The dialog is modal and owned by the wizard frame.
        super(app, app.intlString("proxy.title"), true);
        fApp = app;
        // Two rows of label and field, with 5 pixel gaps between cells.
        JPanel fields = new JPanel(new GridLayout(2, 2, 5, 5));
        fields.add(new JLabel(app.intlString("proxy.host")));
        fields.add(fHost);
        fields.add(new JLabel(app.intlString("proxy.port")));
        fields.add(fPort);
        JButton ok = new JButton(new AbstractAction(app.intlString("button.ok")) {
            public void actionPerformed(ActionEvent e) {
                // A bad port keeps the dialog open so the user can correct it.
                if (apply(fHost.getText(), fPort.getText())) {
                    setVisible(false);
                }
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(new JButton(new AbstractAction(app.intlString("button.cancel")) {
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
            }
        }));
        add(fields, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        // Pressing Enter in either field presses OK.
        getRootPane().setDefaultButton(ok);
    }

    /**
     * Showing the dialog fills it from the wizard's proxy configuration.
     */
    public void setVisible(boolean visible) {
        // The fields are reloaded each time the dialog is shown, so edits left from a cancelled
        // visit are discarded.
        if (visible) {
            ProxyConfiguration configuration = fApp.getProxyConfiguration();
            fHost.setText(configuration.getHost());
            fPort.setText(String.valueOf(configuration.getPort()));
            pack();
            setLocationRelativeTo(getOwner());
        }
        super.setVisible(visible);
    }

    /**
     * Asks for the host and port on the console, then shows the wizard's current panel again.
     */
    public void doCommandLine() {
        System.out.print(fApp.intlString("proxy.host") + ' ');
        String host = WIPanel.getInput();
        System.out.print(fApp.intlString("proxy.port") + ' ');
        // At end of input both lines are empty, so the empty port fails to parse and nothing is
        // stored.
        apply(host, WIPanel.getInput());
        // showGUI shows the frame again unless this is a command-line run, and in both cases
        // queues the current panel's postDisplay.
        fApp.showGUI();
    }

    /**
     * Stores and tests the settings and shows the outcome; a port that is no number is shown and
     * nothing is stored.
     */
    private boolean apply(String host, String port) {
        ProxyConfiguration configuration = fApp.getProxyConfiguration();
        try {
            // The port is parsed before anything is stored, so a bad port leaves host and port as
            // they were; for example, " 8080 " trims to 8080.
            configuration.setPort(Integer.parseInt(port.trim()));
        } catch (NumberFormatException e) {
            fApp.showPanel(fApp.intlString("proxy.port.invalid"), getTitle(), JOptionPane.ERROR_MESSAGE, -1);
            return false;
        }
        configuration.setHost(host.trim());
        ProxyTester tester = fApp.getProxyTester();
        // run is called on the current thread, so the dialog or console waits until the test
        // finishes.
        tester.run();
        if (tester.isSuccess()) {
            fApp.showPanel(fApp.intlString("proxy.success"), getTitle(), JOptionPane.INFORMATION_MESSAGE, -1);
        } else {
            fApp.showPanel(fApp.intlString("proxy.failure"), getTitle(), JOptionPane.ERROR_MESSAGE, -1);
        }
        // Returns true once the values are stored, whether or not the test succeeded.
        return true;
    }
}
