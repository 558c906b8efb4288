/*
 * Builds the list of licenses a user may deactivate by finding all license files, parsing each
 * one, running it through the filter and turning the first parsed entry of each accepted file into
 * a license. Licenses whose number matches one already kept, ignoring case, are dropped, so the
 * earliest file wins. A last pass keeps only the licenses the model reports it can deactivate. The
 * injected collaborators are only read; each call makes a fresh location factory and adapter,
 * reruns the whole search and returns a new list.
 */
package com.mathworks.deactivation;

import com.mathworks.instutil.Machine;
import com.mathworks.instutil.licensefiles.LicenseFileFinder;
import com.mathworks.instutil.licensefiles.LicenseFileParser;
import com.mathworks.instutil.licensefiles.LicenseInfo;
import com.mathworks.instutil.licensefiles.LicenseInfoAdapter;
import com.mathworks.instutil.licensefiles.LicenseLocationFactoryImpl;
import com.mathworks.vrd.license.License;
import com.mathworks.vrd.license.LicenseFactory;
import com.mathworks.vrd.license.LicenseFileFilter;
import com.mathworks.vrd.license.LicenseUtil;
import com.mathworks.vrd.model.VRDModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

final class SearchLicenseFactory implements LicenseFactory {

    private final VRDModel fModel;
    private final Machine fMachine;
    private final LicenseFileFinder fFinder;
    private final LicenseFileParser fParser;
    private final LicenseFileFilter fFilter;

    SearchLicenseFactory(VRDModel model,
                         Machine machine,
                         LicenseFileFinder finder,
                         LicenseFileParser parser,
                         LicenseFileFilter filter) {
        fModel = model;
        fMachine = machine;
        fParser = parser;
        fFinder = finder;
        fFilter = filter;
    }

    /**
     * Example: three accepted files whose first entries carry "AB12", "ab12" and "456" yield two
     * licenses, AB12 and 456. If the model cannot deactivate 456, the result holds AB12 alone.
     */
    public Collection<License> createLicenseList() {
        LicenseLocationFactoryImpl licLocFactory = new LicenseLocationFactoryImpl();
        Collection<File> files = fFinder.findAllLicenseFiles(licLocFactory);
        LicenseInfoAdapter licAdapter = new LicenseInfoAdapter();
        Collection<License> licenses = new ArrayList<License>();
        for (File file : files) {
            Collection<LicenseInfo> licenseInfos = fParser.parseLicenseFile(file);
            String pidList = "";
            boolean accepted = fFilter.filterLicenseInfoCollection(
                    licenseInfos,
                    licAdapter,
                    pidList,
                    fMachine);

            // The emptiness check guards the iterator's next() call, which would throw on a file
            // that parsed to no entries.
            if (accepted && !licenseInfos.isEmpty()) {
                // Only the first entry stands for the whole file; any further entries in the same
                // file never become licenses.
                LicenseInfo licenseInfo = licenseInfos.iterator().next();
                String thisLicenseNumber = licenseInfo.getLicenseNumber();
                boolean duplicateLicense = false;

                // Compares against every license kept so far, so the check costs one pass over the
                // list for each file.
                for (License otherLicense : licenses) {
                    if (otherLicense.getLicenseNumber().equalsIgnoreCase(thisLicenseNumber)) {
                        duplicateLicense = true;
                    }
                }

                if (!duplicateLicense) {
                    licenses.add(LicenseUtil.createLicenseFromInfo(licenseInfo));
                }
            }
        }

        // Keep only licenses that the model can deactivate
        Collection<License> deactivateLicenses = new ArrayList<License>();
        // Deactivation eligibility is checked after de-duplication, so each distinct license
        // number reaches the model at most once.
        for (License license : licenses) {
            if (fModel.canDeactivate(license)) {
                deactivateLicenses.add(license);
            }
        }

        return deactivateLicenses;
    }
}
