/*
 * Assembles every component of the deactivation tool for use inside the installer wizard, all
 * inside the constructor. The view is made from the wizard first, because the license file finder
 * needs its release. One parser and one filter are shared by the model factory and the search
 * license factory, so both read license files the same way. Machine info is built before the
 * model, because the model is created for the machine's user name. The license factory and all
 * three command factories get that same model, and the command factories also share the view. Each
 * getter returns the one instance made here.
 */
package com.mathworks.deactivation;

import com.mathworks.instutil.FileIO;
import com.mathworks.instutil.FilePermissionsUtil;
import com.mathworks.instutil.JNIException;
import com.mathworks.instutil.MachineInfo;
import com.mathworks.instutil.SystemEnvironment;
import com.mathworks.instutil.licensefiles.LicenseFileFinderDefault;
import com.mathworks.instutil.licensefiles.LicenseFileParserImpl;
import com.mathworks.instutil.services.ServiceThreadFactoryImpl;
import com.mathworks.instwiz.InstWizard;
import com.mathworks.vrd.command.DeactivateCommandFactory;
import com.mathworks.vrd.command.DeactivateCommandFactoryDefault;
import com.mathworks.vrd.command.RefreshCommandFactory;
import com.mathworks.vrd.command.RefreshCommandFactoryDefault;
import com.mathworks.vrd.command.ValidateCommandFactory;
import com.mathworks.vrd.command.ValidateCommandFactoryDefault;
import com.mathworks.vrd.config.VRDConfig;
import com.mathworks.vrd.license.License;
import com.mathworks.vrd.license.LicenseFactory;
import com.mathworks.vrd.license.LicenseFileFilterImpl;
import com.mathworks.vrd.model.VRDModel;
import com.mathworks.vrd.model.VRDModelFactory;
import com.mathworks.vrd.model.VRDModelFactoryDefault;
import com.mathworks.vrd.view.VRDView;
import com.mathworks.webproxy.ProxyConfiguration;

final class VRDConfigExternal implements VRDConfig {

    private final VRDModel fModel;
    private final VRDView fView;

    private final LicenseFactory fLicenseFactory;
    private final DeactivateCommandFactory fDCmdFactory;
    private final RefreshCommandFactory fRCmdFactory;
    private final ValidateCommandFactory fVCmdFactory;
    private final MachineInfo fMachineInfo;

    /**
     * A JNIException declared here propagates to the caller, so a failed native lookup yields no
     * configuration at all.
     */
    VRDConfigExternal(final InstWizard wizard,
                      final String mlRoot,
                      final String libDir,
                      final String clientKey,
                      final String serviceLocation,
                      final ProxyConfiguration proxyConfiguration) throws JNIException {

        fView = new InstWizardVRDViewAdapter(wizard, clientKey, mlRoot);

        LicenseFileFinderDefault finder = new LicenseFileFinderDefault(mlRoot, libDir,
                fView.getRelease(), new SystemEnvironment());

        LicenseFileParserImpl parser = new LicenseFileParserImpl();
        LicenseFileFilterImpl filter = new LicenseFileFilterImpl(parser);

        // Machine info serves three roles: it is passed to the model factory, it supplies the user
        // name for the model, and it is the machine argument the search factory hands to the
        // license filter.
        fMachineInfo = new MachineInfo(libDir);
        final ServiceThreadFactoryImpl threadFactory = new ServiceThreadFactoryImpl();

        // File I/O and its permission helper are both rooted at libDir, the same directory used
        // for machine info and the finder.
        FilePermissionsUtil fileUtil = new FilePermissionsUtil(libDir);
        FileIO fileIO = new FileIO(libDir, fileUtil);
        VRDModelFactory modelFactory = new VRDModelFactoryDefault(fView, fMachineInfo, serviceLocation, finder,
                filter, threadFactory, fileIO, proxyConfiguration);

        fModel = modelFactory.createVRDModel(fMachineInfo.getUName());
        // Must follow model creation, since the search factory asks this model which found
        // licenses can be deactivated.
        fLicenseFactory = new SearchLicenseFactory(fModel, fMachineInfo, finder, parser, filter);
        fDCmdFactory = new DeactivateCommandFactoryDefault(fModel, fView);
        fRCmdFactory = new RefreshCommandFactoryDefault(fModel, fView);
        fVCmdFactory = new ValidateCommandFactoryDefault(fModel, fView);
    }

    public VRDModel getModel() {
        return fModel;
    }

    public VRDView getView() {
        return fView;
    }

    /**
     * No license is preselected in this configuration, so callers must handle a null result.
     */
    public License getDefaultLicense() {
        return null;
    }

    public LicenseFactory getLicenseFactory() {
        return fLicenseFactory;
    }

    public DeactivateCommandFactory getDeactivateCommandFactory() {
        return fDCmdFactory;
    }

    public ValidateCommandFactory getValidateCommandFactory() {
        return fVCmdFactory;
    }

    public RefreshCommandFactory getRefreshCommandFactory() {
        return fRCmdFactory;
    }

    public MachineInfo getMachineInfo() {
        return fMachineInfo;
    }
}
