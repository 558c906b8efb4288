/*
 * Runs a license deactivation wizard: it reads command-line flags, resolves an install root and a
 * per-architecture bin directory, builds proxy settings, then gets the view, model, license
 * factory and machine info from one VRD config. Licenses are loaded through a worker. If there are
 * none, the code shows a not-required notice and finishes. Otherwise it fills a license table on
 * the Swing event thread and blocks in waitUntilDone. fMachineInfo and fService are only set
 * inside run after the config is created, and getMachineInfo and getProxyTester read them. exit
 * always closes the log and ends the JVM only for standalone runs.
 */
package com.mathworks.deactivation;

import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.MachineInfo;
import com.mathworks.instutil.services.ProxyTester;
import com.mathworks.instwiz.InstWizard;
import com.mathworks.instwiz.WILogger;
import com.mathworks.instwiz.WIOptionPane;
import com.mathworks.instwiz.WIResourceBundle;
import com.mathworks.instwiz.WIUtilities;
import com.mathworks.mlwebservices.Service;
import com.mathworks.vrd.VRDLogger;
import com.mathworks.vrd.config.VRDConfig;
import com.mathworks.vrd.config.VRDConfigFactory;
import com.mathworks.vrd.license.License;
import com.mathworks.vrd.license.LicenseFactory;
import com.mathworks.vrd.license.LicenseFactoryWorker;
import com.mathworks.vrd.license.LicenseUtil;
import com.mathworks.vrd.license.ObservableLicense;
import com.mathworks.vrd.model.VRDModel;
import com.mathworks.vrd.view.DefaultLicenseTableFormat;
import com.mathworks.vrd.view.DisplayStatusIfLicensesChange;
import com.mathworks.vrd.view.LicenseTable;
import com.mathworks.vrd.view.VRDView;
import com.mathworks.vrd.view.config.LicenseUIConfig;
import com.mathworks.vrd.view.config.LicenseUIConfigFactory;
import com.mathworks.webproxy.ProxyConfiguration;
import com.mathworks.webproxy.WebproxyFactory;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.logging.Level;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public final class Deactivate extends InstWizard {
    /**
     * Returned by getHyperlinkClientIdentifier for the wizard's hyperlinks.
     */
    private static final String VRD_CLIENT_IDENTIFIER = "vr";
    /**
     * Set by -prompt. It selects the uninstall client string, the post-uninstall warning and the
     * deact.notReq.msg notice.
     */
    private boolean fPrompt = false;
    private MachineInfo fMachineInfo;
    private Service fService;
    /**
     * Set by -isStandalone. It makes exit call System.exit(0).
     */
    private boolean isStandalone = false;

    public static void main(String[] args) {
        new Deactivate().run(args);
    }

    /**
     * Resources and the logger are installed before argument parsing because -debug and -log act
     * on the logger. The GUI is set up only once proxy settings exist.
     */
    private void run(String[] args) {
        WIResourceBundle resources = new WIResourceBundle("com.mathworks.vrd.resources.RES_Validate", this, getArchGui());
        resources.addResource("com.mathworks.vrd.resources.RES_Validate_notranslation");
        setResources(resources);
        setUpIcon();

        WILogger logger = new VRDLogger("com.mathworks.deactivation.Deactivate", "deactivate");
        setLogger(logger);

        // Arguments are copied into a fixed 100-slot array so the loops can stop at the first null
        // slot. Environment variable references in each argument are then replaced with their
        // values.
        String[] expanded = new String[100];
        System.arraycopy(args, 0, expanded, 0, args.length);
        for (int i = 0; i < expanded.length && expanded[i] != null; i++) {
            expanded[i] = WIUtilities.replaceEnvVarsWithValues(expanded[i]);
        }

        String root = null;
        String aws = null;
        // Parsing stops at the first token that does not start with '-'. Options that take a value
        // advance i past it, e.g. '-root R -text' sets root to R and then handles -text.
        for (int i = 0; i < expanded.length && expanded[i] != null && expanded[i].startsWith("-"); i++) {
            if ("-debug".equalsIgnoreCase(expanded[i])) {
                getLogger().setLevel(expanded[++i]);
            } else if ("-aws".equalsIgnoreCase(expanded[i])) {
                aws = expanded[++i];
            } else if ("-root".equalsIgnoreCase(expanded[i])) {
                root = expanded[++i];
            } else if ("-text".equalsIgnoreCase(args[i])) {
                setVisible(false);
                setCommandLine(true);
            } else if ("-v".equalsIgnoreCase(args[i]) || "-verbose".equalsIgnoreCase(args[i])) {
                setVerbose(true);
            } else if ("-log".equalsIgnoreCase(args[i])) {
                logger.setLogPath(args[++i]);
            } else if ("-license".equalsIgnoreCase(args[i])) {
                // The value after -license is skipped and not used here.
                i++;
            } else if ("-prompt".equalsIgnoreCase(args[i])) {
                fPrompt = true;
            } else if ("-useSystemProxies".equalsIgnoreCase(args[i])) {
                // Boolean.parseBoolean yields true only for 'true' in any case, so any other value
                // disables system proxies.
                WebproxyFactory.setUseSystemProxiesEnabled(Boolean.parseBoolean(args[i + 1]));
                i++;
            } else if ("-isStandalone".equalsIgnoreCase(args[i])) {
                isStandalone = true;
                // -isStandalone also skips the token that follows it.
                i++;
            }
        }

        // Without -root, the root is the parent of the working directory.
        if (root == null) {
            root = getMatlabRootRelativeUninstall();
        }

        // Architectures whose name starts with 'win' use root/uninstall/bin/<arch>; all others use
        // root/bin/<arch>.
        String binDir = MachineInfo.getArch().startsWith("win")
            ? root + File.separator + "uninstall" + File.separator + "bin" + File.separator + MachineInfo.getArch()
            : root + File.separator + "bin" + File.separator + MachineInfo.getArch();

        ProxyConfiguration proxySettings = WebproxyFactory.createDefaultProxyConfiguration(WebproxyFactory.createSystemProxySettings(binDir));

        setupGUI(proxySettings);

        logger.start(intlString("log.external.start"));

        // The log line lists the original, unexpanded arguments after the log.args text.
        String msg = resources.getString("log.args");
        for (String arg : args) {
            msg = msg.concat(' ' + arg);
        }

        logger.log(Level.FINE, msg);

        String clientKey = fPrompt ? "client.string.uninstall" : "client.string.deactivate";
        // Closing the window cancels the wizard before the default close handling runs.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                cancel();
                super.windowClosing(event);
            }
        });

        try {
            // The view, model, license factory, machine info and deactivate commands all come from
            // this one config, built against the resolved root and bin directory.
            VRDConfigFactory factory = new VRDConfigFactoryExternal(this, root, binDir, clientKey, aws, proxySettings);
            VRDConfig config = factory.createConfig();

            VRDView view = config.getView();
            VRDModel model = config.getModel();
            LicenseFactory licenseFactory = config.getLicenseFactory();
            fMachineInfo = config.getMachineInfo();

            // Kept so getProxyTester can rebind through the same service.
            fService = model.getService();

            LicenseUIConfig licenseUIConfig = LicenseUIConfigFactory.createDeactivateUIConfig(model, view, config.getDeactivateCommandFactory());
            // The status column is hidden on this page.
            licenseUIConfig.setLicenseStatusVisible(false);
            DefaultLicenseTableFormat licenseFormat = new DefaultLicenseTableFormat(view, licenseUIConfig);
            final LicenseTable table = new LicenseTable(licenseFormat, licenseUIConfig);

            String title = licenseUIConfig.getTitle();
            String description = licenseUIConfig.getDescription();
            String listTitle = licenseUIConfig.getListTitle();

            DisplayStatusIfLicensesChange statusChange = new DisplayStatusIfLicensesChange(table, licenseUIConfig);
            // The deactivate action is tied to the table and to statusChange, which each license
            // observes later.
            Action deactivateAction = licenseUIConfig.createUIAction(table, statusChange);

            LicenseSelectionPanel selectPanel =
                    new LicenseSelectionPanel(this, title, description, listTitle, table, deactivateAction);
            // Makes the selection panel the current page before the window is shown.
            selectPanel.flipForwardTo(null);

            showGUI();

            // Licenses are loaded through the license factory, and the list is read from the
            // worker right after this call.
            final LicenseFactoryWorker worker = new LicenseFactoryWorker(view, licenseFactory);
            worker.startAndWait();

            // With no licenses to list, tell the user and close the wizard
            Collection<ObservableLicense> licenses = LicenseUtil.createObservableLicenses(worker.getLicenseList());

            // Both branches show the not-required notice and then call done. They differ only in
            // the message key chosen by fPrompt.
            if (licenses.isEmpty()) {
                InstUtilResourceBundle bundle = getResources();
                String notReqTitle = bundle.getString("deact.notReq.title");
                if (fPrompt) {
                    final String notReqMsg = bundle.getString("deact.notReq.msg");
                    // The dialog and done are posted to the event thread because run executes on
                    // the thread that called main.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            showPanel(notReqMsg, notReqTitle, JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION);
                            done();
                        }
                    });
                } else {
                    final String notReq2Msg = bundle.getString("deact.notReq2.msg");
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            showPanel(notReq2Msg, notReqTitle, JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION);
                            done();
                        }
                    });
                }
            } else {
                // Prompted runs see a warning about deactivating after uninstall before the list
                // is filled.
                if (fPrompt) {
                    WIOptionPane.show(this, resources.getString("deactivateAfterUninstall.text"),
                            resources.getString("deactivateAfterUninstall.title"), JOptionPane.WARNING_MESSAGE,
                            JOptionPane.DEFAULT_OPTION, JOptionPane.OK_OPTION);
                }

                // Each license reports changes to statusChange so the displayed status can follow.
                for (ObservableLicense license : licenses) {
                    license.addObserver(statusChange);
                }

                // Rows are added on the event thread. The second argument is true only for the
                // first license, while the table is still empty.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        for (License license : licenses) {
                            table.addLicense(license, table.isEmpty());
                        }
                        table.autoSize();
                    }
                });
            }

            // Blocks until the wizard finishes. Any exception during setup is passed to
            // exception(e, false), and exit still runs afterwards.
            waitUntilDone();
        } catch (Exception e) {
            exception(e, false);
        }

        exit();
    }

    /**
     * Returns the canonical path of the working directory's parent, or an empty string if that
     * path cannot be resolved.
     */
    private static String getMatlabRootRelativeUninstall() {
        String root = "";
        try {
            root = new File("./..").getCanonicalPath();
        } catch (IOException e) {
            // Fall back to an empty root
        }
        return root;
    }

    /**
     * Closes the log with status 0. System.exit is called only when -isStandalone was given.
     */
    protected final void exit() {
        disposeAndCloseLog(0);
        if (isStandalone) {
            System.exit(0);
        }
    }

    protected String getHyperlinkClientIdentifier() {
        return VRD_CLIENT_IDENTIFIER;
    }

    public MachineInfo getMachineInfo() {
        return fMachineInfo;
    }

    /**
     * Each call returns a new tester whose run disconnects fService and then runs its binding
     * thread for the client string synchronously (Thread.run, not start). isSuccess reports
     * whether the service is connected. fService is null until run has built the config.
     */
    public ProxyTester getProxyTester() {
        return new ProxyTester() {
            public boolean isSuccess() {
                return fService.isConnected();
            }

            public void run() {
                fService.disconnect();
                fService.getBindingThread(getClientString()).run();
            }
        };
    }
}
