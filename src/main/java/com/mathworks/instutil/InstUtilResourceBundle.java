package com.mathworks.instutil;

import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks a key up in each added bundle in turn; a key that none holds throws
 * MissingResourceException.
 */
public class InstUtilResourceBundle {
    private final List<ResourceBundle> fBundles = new ArrayList<ResourceBundle>();

    public InstUtilResourceBundle(String baseName) {
        addResource(baseName);
    }

    public final void addResource(String baseName) {
        // A base name with no bundle throws MissingResourceException here, and nothing is added.
        fBundles.add(ResourceBundle.getBundle(baseName));
    }

    public String getString(String key) {
        // Bundles are searched in the order added, so the first one holding a key wins.
        for (ResourceBundle bundle : fBundles) {
            if (bundle.containsKey(key)) {
                return bundle.getString(key);
            }
        }
        throw new MissingResourceException(key, getClass().getName(), key);
    }
}
