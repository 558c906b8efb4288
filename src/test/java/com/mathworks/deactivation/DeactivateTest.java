/*
 * Starts Deactivate.main on its own thread with real license files under a new folder in the home
 * directory. The tests drive the windows as a user would: they find components by type and shown
 * text, click buttons on the event thread and check the table, dialogs, files, log and console.
 * await and rows poll for up to 10 seconds, and end waits up to 20 seconds for main to return. The
 * host name decides which entries count as this machine's.
 */
package com.mathworks.deactivation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.mathworks.instwiz.proxy.ProxyDialog;
import com.mathworks.vrd.view.LicenseTable;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Runs the wizard as its main method does and works its windows as a user would.
 */
public class DeactivateTest {
    /**
     * HOME must be set: a null getenv makes the File constructor throw when the class loads.
     */
    private static final File HOME = new File(System.getenv("HOME"));
    private static final String HOST;

    static {
        try {
            // The tests write this name as the host id of the licenses they expect to see listed.
            HOST = InetAddress.getLocalHost().getHostName();
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * nanoTime gives each test instance its own folder, so one test's license files do not appear
     * in another.
     */
    private final File fRoot = new File(HOME, "root" + System.nanoTime());

    @Test
    public void startListsEachLicenseOfThisHostOnceAndCloseEndsTheRun() throws Exception {
        File licenses = new File(fRoot, "licenses");
        // a.lic has three entries: 111 is for another host, and 12345 and 222 are for this one.
        license(licenses, "a.lic", "SN=111 HOSTID=other", "SN=12345 HOSTID=" + HOST, "SN=222 HOSTID=" + HOST);
        license(licenses, "b.lic", "SN=777 HOSTID=other");
        // The upper-cased host id must still match, because the filter compares host ids without
        // regard to case.
        license(licenses, "c.lic", "SN=ab12 HOSTID=" + HOST.toUpperCase());
        license(licenses, "d.lic", "SN=AB12 HOSTID=" + HOST);
        // The user's own .licenses/R1 folder sits outside the root, and its file is deleted in
        // finally because it lives directly under HOME.
        File user = license(new File(HOME, ".licenses/R1"), "e.lic", "SN=999 HOSTID=" + HOST);
        File log = new File(fRoot, "run.log");
        try {
            // $HOME is passed unexpanded, and the log check below expects it word for word in the
            // Arguments line.
            Thread run = start("-license", "x", "-root", "$HOME/" + fRoot.getName(), "-log", log.getPath(), "-debug", "FINE");
            LicenseTable table = await(LicenseTable.class, "");
            // The expected rows are 12345, ab12 and 999, in that order; 222, 777, 111 and AB12
            // must not appear.
            assertEquals(Arrays.asList("12345", "ab12", "999"), rows(table));
            // The first row is expected to be selected as soon as the list is shown.
            assertEquals(0, table.getSelectedRow());
            assertEquals("Deactivate a License", ((Frame) SwingUtilities.getWindowAncestor(table)).getTitle());
            await(JEditorPane.class, "LABEL2");
            await(AbstractButton.class, "Advanced...");
            await(AbstractButton.class, "Deactivate Now");
            click(await(AbstractButton.class, "Close"));
            end(run);
        } finally {
            user.delete();
        }
        String logText = new String(Files.readAllBytes(log.toPath()));
        assertTrue(logText.contains("License deactivation started"));
        // The -debug FINE argument is what makes the Arguments line appear in the log.
        assertTrue(logText.contains("FINE: Arguments: -license x -root $HOME/" + fRoot.getName()));
    }

    @Test
    public void withoutLicensesANoticeEndsTheRun() throws Exception {
        // With no license files a notice ends the run; with -prompt the notice text is different.
        closeNoticeAndEnd(start("-root", fRoot.getPath()), "No activated license was found");
        closeNoticeAndEnd(start("-root", fRoot.getPath(), "-prompt"), "deactivated after the uninstall");
    }

    @Test
    public void promptSaysSoBeforeTheListFills() throws Exception {
        license(new File(fRoot, "licenses"), "a.lic", "SN=12345 HOSTID=" + HOST);
        Thread run = start("-root", fRoot.getPath(), "-prompt");
        // The notice comes first: the table stays empty until the notice is dismissed, and then
        // the license appears.
        JOptionPane notice = await(JOptionPane.class, "has been uninstalled");
        LicenseTable table = await(LicenseTable.class, "");
        assertEquals(0, table.getRowCount());
        click(find(notice, AbstractButton.class, "OK"));
        assertEquals(Arrays.asList("12345"), rows(table));
        click(await(AbstractButton.class, "Close"));
        end(run);
    }

    @Test
    public void deactivateNowShowsTheRefusalAndTheCloseBoxEndsTheRun() throws Exception {
        File file = license(new File(fRoot, "licenses"), "a.lic", "SN=12345 HOSTID=" + HOST);
        Thread run = start("-root", fRoot.getPath());
        LicenseTable table = await(LicenseTable.class, "");
        // Waits for the row, so Deactivate Now finds a selected license.
        rows(table);
        click(await(AbstractButton.class, "Deactivate Now"));
        // The confirm message contains the license number that the command formats into it.
        click(find(await(JOptionPane.class, "Deactivate license 12345"), AbstractButton.class, "Yes"));
        JEditorPane answer = await(JEditorPane.class, "COMPLETE_LABEL");
        JOptionPane complete = (JOptionPane) SwingUtilities.getAncestorOfClass(JOptionPane.class, answer);
        // A warning-type pane shows that the result was reported with errorSource true, which
        // means the service refused.
        assertEquals(JOptionPane.WARNING_MESSAGE, complete.getMessageType());
        assertTrue(answer.getDocument().getText(0, answer.getDocument().getLength()).contains("12345"));
        assertNotNull(find(complete, AbstractButton.class, "Print"));
        click(find(complete, AbstractButton.class, "OK"));
        assertEquals(Arrays.asList("12345"), rows(table));
        // After a refusal the file remains, because VRDModel removes it only on success.
        assertTrue(file.exists());
        Window frame = SwingUtilities.getWindowAncestor(table);
        // Posts WINDOW_CLOSING instead of clicking Close, to check that the frame's close box also
        // ends main.
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
        end(run);
    }

    @Test
    public void deactivateNowWithoutASelectionShowsAnError() throws Exception {
        license(new File(fRoot, "licenses"), "a.lic", "SN=12345 HOSTID=" + HOST);
        Thread run = start("-root", fRoot.getPath());
        LicenseTable table = await(LicenseTable.class, "");
        rows(table);
        // With no selection, getSelectedLicense returns null, so the action shows the error
        // instead of running a command.
        table.clearSelection();
        click(await(AbstractButton.class, "Deactivate Now"));
        click(find(await(JOptionPane.class, "Select a license"), AbstractButton.class, "OK"));
        click(await(AbstractButton.class, "Close"));
        end(run);
    }

    @Test
    public void proxyDialogStoresAndTestsTheSettings() throws Exception {
        license(new File(fRoot, "licenses"), "a.lic", "SN=12345 HOSTID=" + HOST);
        Thread run = start("-root", fRoot.getPath());
        Deactivate wizard = (Deactivate) SwingUtilities.getWindowAncestor(await(LicenseTable.class, ""));
        // proxy listens on an ephemeral port, so it can be reached; closed reserves a port and
        // releases it, so connecting there fails.
        ServerSocket proxy = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        closed.close();
        click(await(AbstractButton.class, "Advanced..."));
        ProxyDialog dialog = await(ProxyDialog.class, "");
        // A port that is not a number is rejected, and the stored port stays 0.
        proxyOk(dialog, "abc", "must be a number");
        assertEquals(0, wizard.getProxyConfiguration().getPort());
        proxyOk(dialog, String.valueOf(closed.getLocalPort()), "cannot be reached");
        // The dialog closes by itself after the unreachable result; waiting for that stops the
        // next await from finding the old dialog.
        while (dialog.isShowing()) {
            Thread.sleep(20);
        }
        click(await(AbstractButton.class, "Advanced..."));
        proxyOk(await(ProxyDialog.class, ""), String.valueOf(proxy.getLocalPort()), "can be reached");
        // A reachable proxy is stored in the wizard's configuration.
        assertEquals("127.0.0.1", wizard.getProxyConfiguration().getHost());
        proxy.close();
        click(await(AbstractButton.class, "Close"));
        end(run);
    }

    @Test
    public void textModeAsksAgainOnAnInvalidAnswerThenSetsTheProxyAndDeactivates() throws Exception {
        license(new File(fRoot, "licenses"), "a.lic", "SN=12345 HOSTID=" + HOST);
        ServerSocket proxy = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        // Console answers: maybe is invalid and brings the question again, then y, then the proxy
        // host and port.
        System.setIn(new ByteArrayInputStream(("maybe\ny\n127.0.0.1\n" + proxy.getLocalPort() + "\n").getBytes()));
        PrintStream stdout = System.out;
        PrintStream stderr = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        // Autoflush, so the printed text is in the buffers before the asserts read them.
        System.setOut(new PrintStream(out, true));
        System.setErr(new PrintStream(err, true));
        try {
            // In text mode no frame shows; only the completion pane appears and must be dismissed.
            Thread run = start("-text", "-v", "-root", fRoot.getPath());
            JEditorPane answer = await(JEditorPane.class, "COMPLETE_LABEL");
            for (Frame frame : Frame.getFrames()) {
                assertFalse(frame.isShowing());
            }
            click(find(SwingUtilities.getAncestorOfClass(JOptionPane.class, answer), AbstractButton.class, "OK"));
            end(run);
        } finally {
            // Restored in finally, so a failure does not leave later tests writing into the
            // buffers.
            System.setOut(stdout);
            System.setErr(stderr);
            proxy.close();
        }
        assertTrue(out.toString().contains("Please answer y or n"));
        assertTrue(out.toString().contains("can be reached"));
        assertTrue(err.toString().contains("License deactivation started"));
    }

    private static File license(File folder, String name, String... entries) throws IOException {
        // Each file has a SERVER line followed by one INCREMENT line for each entry; each entry
        // supplies its SN and HOSTID pair.
        StringBuilder text = new StringBuilder("SERVER this_host ANY\n");
        for (String entry : entries) {
            text.append("INCREMENT product vendor 1 permanent uncounted ").append(entry).append('\n');
        }
        // mkdirs builds the root and licenses folders on first use.
        folder.mkdirs();
        File file = new File(folder, name);
        Files.write(file.toPath(), text.toString().getBytes());
        return file;
    }

    /**
     * Runs main off the test thread, so the test can drive the UI while main blocks.
     */
    private static Thread start(final String... args) {
        Thread run = new Thread(new Runnable() {
            public void run() {
                Deactivate.main(args);
            }
        });
        run.start();
        return run;
    }

    private static void end(Thread run) throws InterruptedException {
        // main must return within 20 seconds of the last window closing, or the assert fails.
        run.join(20000);
        assertFalse(run.isAlive());
    }

    private static void closeNoticeAndEnd(Thread run, String notice) throws Exception {
        click(find(await(JOptionPane.class, notice), AbstractButton.class, "OK"));
        end(run);
    }

    private static void proxyOk(ProxyDialog dialog, String port, String outcome) throws Exception {
        JTextField host = find(dialog, JTextField.class, "");
        host.setText("127.0.0.1");
        ((JTextField) host.getParent().getComponent(3)).setText(port);
        click(find(dialog, AbstractButton.class, "OK"));
        // The dialog answers with a pane whose message contains the expected outcome.
        click(find(await(JOptionPane.class, outcome), AbstractButton.class, "OK"));
    }

    /**
     * Waits for the rows to be added, then gives their license numbers.
     */
    private static List<Object> rows(LicenseTable table) throws InterruptedException {
        // Polls up to 200 times at 50 ms, 10 seconds in all; a table still empty after that gives
        // an empty list instead of failing here.
        for (int i = 0; i < 200 && table.getRowCount() == 0; i++) {
            Thread.sleep(50);
        }
        List<Object> numbers = new ArrayList<Object>();
        for (int row = 0; row < table.getRowCount(); row++) {
            // Column 0 holds the license number in every format.
            numbers.add(table.getValueAt(row, 0));
        }
        return numbers;
    }

    private static void click(final AbstractButton button) {
        // doClick runs on the event thread, and click returns at once without waiting for it.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                button.doClick();
            }
        });
    }

    /**
     * Waits for a showing window to hold a component of the type whose text, message or name
     * contains the text.
     */
    private static <T extends Component> T await(Class<T> type, String text) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Window window : Window.getWindows()) {
                // Only showing windows are searched, so dialogs already hidden are skipped.
                T found = window.isShowing() ? find(window, type, text) : null;
                if (found != null) {
                    return found;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("Not shown: " + text);
    }

    private static <T extends Component> T find(Component component, Class<T> type, String text) {
        // The text compared is a button's text, an option pane's message as a string, or else the
        // component's name; an empty search text matches any of these.
        String shown = component instanceof AbstractButton ? ((AbstractButton) component).getText()
                : component instanceof JOptionPane ? String.valueOf(((JOptionPane) component).getMessage())
                : String.valueOf(component.getName());
        if (type.isInstance(component) && shown.contains(text)) {
            return type.cast(component);
        }
        // Depth first: the first match in child order is returned.
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                T found = find(child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
