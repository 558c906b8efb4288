/*
 * Adapts the install wizard application to the VRDView interface, so that deactivation code can
 * log, report errors, confirm actions and show results through the wizard. Most methods delegate
 * directly to the wrapped InstWizardIntf. logStart, exit, warning, setParent and the preference
 * methods do nothing. The state held here is the client key behind the client string, the
 * error-visibility flag, the install root, and dialog dimensions scaled once through the app's
 * font handler in the constructor.
 */
package com.mathworks.deactivation;

import com.mathworks.instutil.FontHandler;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.services.ProxyTester;
import com.mathworks.instutil.services.ServiceThread;
import com.mathworks.instwiz.ButtonFactory;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.WIButtonProperties;
import com.mathworks.instwiz.WIEditorPane;
import com.mathworks.instwiz.WIOptionPane;
import com.mathworks.instwiz.WIOptionPaneUI;
import com.mathworks.instwiz.actions.PrintAction;
import com.mathworks.net.hyperlink.HyperlinkProvider;
import com.mathworks.vrd.license.License;
import com.mathworks.vrd.resources.VRDComponentName;
import com.mathworks.vrd.view.VRDView;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.concurrent.ExecutorService;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

final class InstWizardVRDViewAdapter implements VRDView {
    /**
     * These are base sizes. The constructor scales width and height through the font handler for
     * the dialog. complete uses the raw width with the scroll height for the text area.
     */
    private static final int PANE_MAX_DLG_WIDTH = 400;
    private static final int PANE_MAX_DLG_HEIGHT = 250;
    private static final int SCROLLPANE_MAX_DLG_HEIGHT = 750;

    private final InstWizardIntf fApp;
    private String fClientKey;
    private int fWidth;
    private int fHeight;
    private boolean fErrorsVisible = true;
    private final String matlabRoot;

    InstWizardVRDViewAdapter(InstWizardIntf app, String clientKey, String matlabRoot) {
        fApp = app;
        fClientKey = clientKey;
        this.matlabRoot = matlabRoot;

        FontHandler fh = fApp.getFontHandler();
        fWidth = fh.getSize(PANE_MAX_DLG_WIDTH);
        fHeight = fh.getSize(PANE_MAX_DLG_HEIGHT);
    }

    public String getRelease() {
        return intlString("releasenum.text");
    }

    /**
     * Parses passcodeversion.text as an int. A value that is not an integer yields 0.
     */
    public int getPasscodeVersion() {
        String versionString = intlString("passcodeversion.text");
        int version;
        try {
            version = Integer.parseInt(versionString);
        } catch(NumberFormatException e) {
            // Fall back to version 0 when the resource is not a number
            version = 0;
        }
        return version;
    }

    public String intlString(String key) {
        return fApp.getResources().getString(key);
    }

    public void logStart(String message) {
        // Just a no-op
    }

    public void exit() {
        // Just a no-op
    }

    public void logInfo(String message) {
        fApp.logInfo(message);
    }

    public void logWarning(String message) {
        fApp.logWarning(message);
    }

    public void logFine(String message) {
        fApp.logFine(message);
    }

    public void logSevere(String message) {
        fApp.logSevere(message);
    }

    public void serviceCallStarted(ServiceThread serviceThread, String title, String message) {
        fApp.serviceCallStarted(serviceThread, title, message);
    }

    public void serviceCallRunning() {
        fApp.serviceCallRunning();
    }

    public void serviceCallDone() {
        fApp.serviceCallDone();
    }


    /**
     * After setErrorsVisible(false), the error is logged at info level as 'title - message'
     * instead of being shown.
     */
    public void error(String title, String message) {
        if (fErrorsVisible) {
            fApp.showPanel(message, title, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);
        } else {
            fApp.logInfo(title + " - " + message);
        }
    }

    public void warning(String title, String message) {
        // Warnings are not shown
    }

    public void uncaughtException(Thread thread, Throwable e) {
        fApp.uncaughtException(thread, e);
    }

    public void exception(Throwable e, boolean rethrow) {
        fApp.exception(e, rethrow);
    }

    public void setViewVisible(boolean vis) {
        fApp.setVisibleFlag(vis);
    }

    public void setErrorsVisible(boolean visible) {
        fErrorsVisible = visible;
    }

    /**
     * Asks yes/no only when the app is interactive and not in command-line mode. Otherwise the
     * answer is CONFIRM. Any result other than YES_OPTION maps to CANCEL.
     */
    public VRDView.VRDOption confirm(
            License license, String title, String message,
            String positiveOption, String negativeOption, boolean destructive) {
        int option;
        if (fApp.isInteractive() && !fApp.isCommandLine()) {
            option = fApp.showPanel(message, title, JOptionPane.WARNING_MESSAGE, JOptionPane.YES_NO_OPTION, JOptionPane.YES_OPTION);
        } else {
            // Non-interactive runs always confirm
            option = JOptionPane.YES_OPTION;
        }
        return option == JOptionPane.YES_OPTION ? VRDOption.CONFIRM : VRDOption.CANCEL;
    }

    /**
     * Shows the message in a scrollable editor pane inside a modal dialog. OK sets the pane's
     * value, and the window's close button does nothing.
     */
    public void complete(License license, String title, String message, String initialValue, boolean errorSource, boolean printable) {
        WIEditorPane textArea = new WIEditorPane(fApp, message);
        textArea.setName(VRDComponentName.COMPLETE_LABEL.toString());
        textArea.setPreferredSize(new Dimension(PANE_MAX_DLG_WIDTH, SCROLLPANE_MAX_DLG_HEIGHT));
        textArea.setBorder(BorderFactory.createEmptyBorder());


        JScrollPane scrollPane = new JScrollPane(textArea);
        scrollPane.setBorder(BorderFactory.createEmptyBorder());

        final WIOptionPane pane = new WIOptionPane(fApp);
        pane.setPreferredSize(new Dimension(fWidth, fHeight));
        pane.setMessage(scrollPane);
        // Results that come from an error get the warning icon; all others are plain.
        pane.setMessageType(errorSource ? JOptionPane.WARNING_MESSAGE : JOptionPane.PLAIN_MESSAGE);

        pane.setUI(new WIOptionPaneUI());
        pane.setOpaque(false);
        
        ButtonFactory buttonFactory = fApp.getButtonFactory();
        final JButton close = buttonFactory.createButton(WIButtonProperties.OK,
            new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    pane.setValue(JOptionPane.OK_OPTION);
                }
            }, VRDComponentName.VRD_OK_BUTTON);

        // With printing enabled, Print is the initial option. Otherwise the caller's initialValue
        // is used.
        if (printable) {
            PrintAction printAction = new PrintAction(fApp, textArea);
            JButton print = buttonFactory.createButton(WIButtonProperties.PRINT, printAction, VRDComponentName.PRINT_BUTTON);
            pane.setOptions(new Object[] { print, close });
            pane.setInitialValue(print);
        } else {
            pane.setOptions(new Object[] { close });
            pane.setInitialValue(initialValue);
        }


        JDialog dialog = fApp.createDialog(pane, title);
        // OK is the root pane's default button even when Print is the initial option.
        dialog.getRootPane().setDefaultButton(close);
        dialog.setSize(fWidth, fHeight);
        // pack() after setSize resizes the dialog to its preferred layout size, so the packed size
        // is the one shown.
        dialog.pack();

        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.setModal(true);


        // The dialog is modal, so this call blocks while it is showing.
        dialog.setVisible(true);
    }

    public String getClientString() {
        // Joins the localized client name and the release number with a dash, e.g. client text X
        // and release R give 'X-R'.
        return intlString(fClientKey) + '-' + fApp.getResources().getString("releasenum.text");
    }

    public Logger getLogger() {
        return fApp.getLogger();
    }

    public void setParent(Window window) {
        // should be a no-op
    }

    public Window getParent() {
        return fApp.getFrame();
    }

    public void setClientKey(String clientKey) {
        // Changes the key that later getClientString calls use.
        fClientKey = clientKey;
    }

    public ProxyTester getProxyTester() {
        return fApp.getProxyTester();
    }

    public InstUtilResourceBundle getResources() {
        return fApp.getResources();
    }

    public HyperlinkProvider getHyperlinkProvider() {
        return fApp.getHyperlinkProvider();
    }

    public String getMatlabRoot() {
        return matlabRoot;
    }

    public String getStringPref(String key) {
        // Preferences are not stored
        return "";
    }

    public void setStringPref(String key, String value) {
        // Preferences are not stored
    }

    public ExecutorService getExecutor() {
        return fApp.getExecutor();
    }
}
