/*
 * Describes how a button's text, mnemonic and accessible name are read from resources.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.InstUtilResourceBundle;

public interface ButtonProperties {
    String getText(InstUtilResourceBundle resources);

    int getMnemonic(InstUtilResourceBundle resources);

    String getAccessibleName(InstUtilResourceBundle resources);
}
