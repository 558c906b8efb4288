/*
 * Creates read-only wrapped text panes and gives each a name taken from a ComponentName, so it can
 * be found by that name.
 */
package com.mathworks.instwiz;

import com.mathworks.instwiz.resources.ComponentName;

public class SwingComponentFactory {
    public WIEditorPane createWIEditorPane(InstWizardIntf app, String text, ComponentName name) {
        WIEditorPane pane = new WIEditorPane(app, text);
        pane.setName(name.toString());
        return pane;
    }
}
