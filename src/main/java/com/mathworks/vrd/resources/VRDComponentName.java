/*
 * Names for the deactivation window's components; the tests look components up by the name text,
 * such as LABEL2 and COMPLETE_LABEL.
 */
package com.mathworks.vrd.resources;

import com.mathworks.instwiz.resources.ComponentName;

public enum VRDComponentName implements ComponentName {
    LICENSE_SELECTION_PANEL,
    LABEL,
    LABEL2,
    DEACTIVATE_NOW_BUTTON,
    CLOSE_BUTTON,
    ADVANCED_BUTTON,
    COMPLETE_LABEL,
    VRD_OK_BUTTON,
    PRINT_BUTTON
}
