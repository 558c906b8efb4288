/*
 * Holds the shared state of a wizard frame: resources, logger, proxy configuration, button factory
 * and current panel, which a subclass fills in through the protected setters. Messages go to Swing
 * dialogs or, in a command-line run, to the console, where the first option is always taken. Two
 * latches order a run: waitUntilDone releases fStarted and then blocks on fDone, and done or
 * cancel releases fDone. pressWhenStarted waits on fStarted so that it clicks a panel's default
 * button on the event thread only after the setup queued before waitUntilDone, and then it ends
 * the wizard.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.FontHandler;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.MachineInfo;
import com.mathworks.instutil.services.ProxyTester;
import com.mathworks.instutil.services.ServiceThread;
import com.mathworks.net.hyperlink.HyperlinkProvider;
import com.mathworks.webproxy.ProxyConfiguration;

import java.awt.Cursor;
import java.awt.image.BufferedImage;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The wizard frame; it shows its current panel, or talks on the console in a command-line run.
 */
public abstract class InstWizard extends JFrame implements InstWizardIntf {
    /**
     * Daemon threads let background work run without keeping the JVM alive once the wizard ends;
     * the cached pool reuses idle threads.
     */
    private final ExecutorService fExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            thread.setDaemon(true);
            return thread;
        }
    });
    /**
     * Released once by waitUntilDone; tasks queued by pressWhenStarted wait on it.
     */
    private final CountDownLatch fStarted = new CountDownLatch(1);
    /**
     * Released by done or cancel; waitUntilDone blocks on it, and a zero count stops a pending
     * pressWhenStarted click.
     */
    private final CountDownLatch fDone = new CountDownLatch(1);
    private final FontHandler fFontHandler = new FontHandler();
    private InstUtilResourceBundle fResources;
    private WILogger fLogger;
    private boolean fCommandLine = false;
    /**
     * Starts true, so isInteractive holds until setVisibleFlag(false) is called.
     */
    private boolean fVisibleFlag = true;
    private ProxyConfiguration fProxyConfiguration;
    private ButtonFactory fButtonFactory;
    private WIPanel fCurrentPanel;

    protected String getArchGui() {
        return MachineInfo.getArch();
    }

    protected void setResources(WIResourceBundle resources) {
        fResources = resources;
    }

    public InstUtilResourceBundle getResources() {
        return fResources;
    }

    public String intlString(String key) {
        return fResources.getString(key);
    }

    protected void setUpIcon() {
        setIconImage(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
    }

    protected void setLogger(WILogger logger) {
        fLogger = logger;
    }

    public WILogger getLogger() {
        return fLogger;
    }

    protected void setCommandLine(boolean commandLine) {
        fCommandLine = commandLine;
    }

    public boolean isCommandLine() {
        return fCommandLine;
    }

    /**
     * A verbose run also echoes the log on the console.
     */
    protected void setVerbose(boolean verbose) {
        // setLogger must be called first because fLogger is used here; a false flag adds nothing
        // and removes no handler.
        if (verbose) {
            Handler console = new ConsoleHandler();
            console.setLevel(Level.ALL);
            fLogger.addHandler(console);
        }
    }

    public void setVisibleFlag(boolean visible) {
        fVisibleFlag = visible;
    }

    public boolean isInteractive() {
        return fVisibleFlag;
    }

    protected void setupGUI(ProxyConfiguration proxyConfiguration) {
        fProxyConfiguration = proxyConfiguration;
        // The factory captures the current fResources, so setResources must come before this call.
        fButtonFactory = new ButtonFactory(fResources);
    }

    public ProxyConfiguration getProxyConfiguration() {
        return fProxyConfiguration;
    }

    public ButtonFactory getButtonFactory() {
        return fButtonFactory;
    }

    public SwingComponentFactory getSwingComponentFactory() {
        return new SwingComponentFactory();
    }

    public FontHandler getFontHandler() {
        return fFontHandler;
    }

    public ExecutorService getExecutor() {
        return fExecutor;
    }

    public JFrame getFrame() {
        return this;
    }

    protected abstract String getHyperlinkClientIdentifier();

    public abstract ProxyTester getProxyTester();

    public HyperlinkProvider getHyperlinkProvider() {
        return new HyperlinkProvider(getHyperlinkClientIdentifier());
    }

    public String getClientString() {
        // For example, identifier abc with a releasenum.text of R1 gives abc-R1.
        return getHyperlinkClientIdentifier() + '-' + intlString("releasenum.text");
    }

    void setCurrentPanel(WIPanel panel) {
        fCurrentPanel = panel;
    }

    /**
     * Shows the frame unless this is a command-line run, then lets the current panel act on the
     * event thread.
     */
    public void showGUI() {
        if (!fCommandLine) {
            // Sizes are given for a 12 point font and then scaled; with a 15 point label font the
            // frame is 560*15/12 = 700 by 480*15/12 = 600.
            setSize(fFontHandler.getSize(560), fFontHandler.getSize(480));
            setLocationRelativeTo(null);
            setVisible(true);
        }
        // This task is queued even in a command-line run, so fCurrentPanel must already be set,
        // normally by WIPanel.flipForwardTo, before it runs.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                fCurrentPanel.postDisplay();
            }
        });
    }

    public int showPanel(String message, String title, int messageType, int optionType) {
        return showPanel(message, title, messageType, optionType, 0);
    }

    /**
     * A command-line run prints the message and takes the first option.
     */
    public int showPanel(String message, String title, int messageType, int optionType, int initial) {
        if (fCommandLine) {
            System.out.println(title + ": " + message);
            // 0 is the index of the first option, which a command-line run always picks.
            return 0;
        }
        return WIOptionPane.show(this, message, title, messageType, optionType, initial);
    }

    public JDialog createDialog(JOptionPane pane, String title) {
        return pane.createDialog(this, title);
    }

    public void exception(Throwable t, boolean rethrow) {
        fLogger.log(Level.SEVERE, t.toString(), t);
        // -1 is JOptionPane.DEFAULT_OPTION, which gives a plain message with a single button.
        showPanel(t.toString(), intlString("error.title"), JOptionPane.ERROR_MESSAGE, -1);
        if (rethrow) {
            // The throwable is rethrown, wrapped, only after it has been logged and shown.
            throw new RuntimeException(t);
        }
    }

    /**
     * Reports the throwable through exception without rethrowing it.
     */
    public void uncaughtException(Thread thread, Throwable t) {
        exception(t, false);
    }

    public void logInfo(String message) {
        fLogger.info(message);
    }

    public void logWarning(String message) {
        fLogger.warning(message);
    }

    public void logFine(String message) {
        fLogger.fine(message);
    }

    public void logSevere(String message) {
        fLogger.severe(message);
    }

    public void serviceCallStarted(ServiceThread thread, String title, String message) {
        if (fCommandLine) {
            // In both modes the frame switches to the wait cursor until serviceCallDone restores
            // the default.
            System.out.println(message);
        }
        serviceCallRunning();
    }

    public void serviceCallRunning() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public void serviceCallDone() {
        setCursor(Cursor.getDefaultCursor());
    }

    public void done() {
        // Counting down a latch that is already released has no effect, so repeated done or cancel
        // calls are harmless.
        fDone.countDown();
    }

    public void cancel() {
        done();
    }

    /**
     * Blocks until done or cancel; by then the caller has queued all its setup on the event thread.
     */
    protected void waitUntilDone() {
        // Released before blocking so that queued pressWhenStarted tasks can go ahead.
        fStarted.countDown();
        try {
            fDone.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag and returns even though the wizard is not done.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Presses the button and ends the wizard once the setup queued before waitUntilDone has run,
     * unless the wizard is done by then.
     */
    void pressWhenStarted(final JButton button) {
        fExecutor.execute(new Runnable() {
            public void run() {
                try {
                    // Waits for waitUntilDone; an interrupt drops the click.
                    fStarted.await();
                } catch (InterruptedException e) {
                    return;
                }
                // invokeLater puts the click behind all event-thread work already queued,
                // including the setup queued before waitUntilDone.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        // Skips the click if done or cancel came first.
                        if (fDone.getCount() > 0) {
                            button.doClick();
                            // Releases waitUntilDone only after the click's listeners have run on
                            // this thread.
                            done();
                        }
                    }
                });
            }
        });
    }

    protected void disposeAndCloseLog(int status) {
        // The frame is disposed first; then the logger writes the exit status and closes its
        // handlers.
        dispose();
        fLogger.close(status);
    }
}
