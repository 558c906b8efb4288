/*
 * Loads the named bundle as the first lookup source for wizard strings.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.InstUtilResourceBundle;

public class WIResourceBundle extends InstUtilResourceBundle {
    public WIResourceBundle(String baseName, InstWizard wizard, String archGui) {
        super(baseName);
    }
}
