/*
 * Lists the wizard services that panels, dialogs and actions use: resources, logging, fonts,
 * buttons, the frame, a background executor, proxy testing, hyperlinks, message panels, error
 * reporting and service-call progress. Message panels take JOptionPane message and option type
 * constants and return the index of the chosen option.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.FontHandler;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.services.ProxyTester;
import com.mathworks.instutil.services.ServiceThread;
import com.mathworks.net.hyperlink.HyperlinkProvider;

import java.util.concurrent.ExecutorService;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public interface InstWizardIntf {
    InstUtilResourceBundle getResources();

    /**
     * An implementation may return a Logger subclass, as InstWizard returns WILogger.
     */
    Logger getLogger();

    FontHandler getFontHandler();

    ButtonFactory getButtonFactory();

    JFrame getFrame();

    ExecutorService getExecutor();

    ProxyTester getProxyTester();

    HyperlinkProvider getHyperlinkProvider();

    boolean isCommandLine();

    /**
     * In InstWizard this reports the flag last given to setVisibleFlag, which starts true.
     */
    boolean isInteractive();

    void setVisibleFlag(boolean visible);

    int showPanel(String message, String title, int messageType, int optionType);

    int showPanel(String message, String title, int messageType, int optionType, int initial);

    JDialog createDialog(JOptionPane pane, String title);

    void exception(Throwable t, boolean rethrow);

    void uncaughtException(Thread thread, Throwable t);

    void logInfo(String message);

    void logWarning(String message);

    void logFine(String message);

    void logSevere(String message);

    void serviceCallStarted(ServiceThread thread, String title, String message);

    void serviceCallRunning();

    void serviceCallDone();
}
