/*
 * Base for the deactivation wizard's panels. It adds the confirm-welcome and deactivate button
 * texts to the inherited bottom-button resource keys.
 */
package com.mathworks.deactivation;

import com.mathworks.instwiz.InstWizard;
import com.mathworks.instwiz.WIPanel;
import com.mathworks.instwiz.resources.ComponentName;

import java.awt.LayoutManager;
import java.util.Collection;

abstract class DeactivatePanel extends WIPanel {
    protected DeactivatePanel(InstWizard app, ComponentName componentName, LayoutManager layout) {
        super(app, componentName, layout);
    }

    /**
     * Adds to the collection the superclass returns, so that collection must accept additions.
     */
    protected Collection<String> getBottomButtonTextResourceKeys() {
        Collection<String> bottomButtonTextResourceKeys = super.getBottomButtonTextResourceKeys();
        bottomButtonTextResourceKeys.add("welcome.deactivate.confirm");
        bottomButtonTextResourceKeys.add("button.deactivate");
        return bottomButtonTextResourceKeys;
    }
}
