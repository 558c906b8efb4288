package com.mathworks.instwiz;

import com.mathworks.instutil.InstUtilResourceBundle;

/**
 * Buttons whose text is the resource KEY and whose mnemonic is the first character of KEY.mnemonic.
 */
public enum WIButtonProperties implements ButtonProperties {
    OK("button.ok"),
    PRINT("button.print"),
    DEACTIVATENOW("button.deactivate"),
    ADVANCED("button.advanced");

    private final String fKey;

    WIButtonProperties(String key) {
        fKey = key;
    }

    public String getText(InstUtilResourceBundle resources) {
        return resources.getString(fKey);
    }

    public int getMnemonic(InstUtilResourceBundle resources) {
        // Only the first character counts; an empty mnemonic text throws
        // StringIndexOutOfBoundsException.
        return resources.getString(fKey + ".mnemonic").charAt(0);
    }

    public String getAccessibleName(InstUtilResourceBundle resources) {
        // Screen readers get the same text as the visible label.
        return getText(resources);
    }
}
