/*
 * Gathers .lic files from the install root's licenses folder and then from the user's per-release
 * folder under HOME. Root files come first in the result, and each folder's files keep the
 * factory's order.
 */
package com.mathworks.instutil.licensefiles;

import com.mathworks.instutil.SystemEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Finds the license files in {@code <root>/licenses}, then in {@code $HOME/.licenses/<release>}.
 */
public class LicenseFileFinderDefault implements LicenseFileFinder {
    private final String fRoot;
    private final String fRelease;
    private final SystemEnvironment fEnvironment;

    public LicenseFileFinderDefault(String root, String libDir, String release, SystemEnvironment environment) {
        fRoot = root;
        fRelease = release;
        fEnvironment = environment;
    }

    public Collection<File> findAllLicenseFiles(LicenseLocationFactoryImpl locationFactory) {
        // The files are copied into an ArrayList because the factory may return a fixed-size list
        // (Arrays.asList or emptyList), and addAll follows.
        Collection<File> files = new ArrayList<File>(locationFactory.listLicenseFiles(new File(fRoot, "licenses")));
        // If HOME is unset, the parent is null and File ignores it, so the folder becomes
        // .licenses/<release> relative to the working directory.
        File userFolder = new File(new File(fEnvironment.getVariable("HOME"), ".licenses"), fRelease);
        files.addAll(locationFactory.listLicenseFiles(userFolder));
        return files;
    }
}
