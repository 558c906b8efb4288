/*
 * Builds a JButton from an action and resource-driven properties. Text, mnemonic and accessible
 * name come from the shared bundle and replace the action's own name, and the component name is
 * set from the ComponentName.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instwiz.resources.ComponentName;

import javax.swing.Action;
import javax.swing.JButton;

public class ButtonFactory {
    private final InstUtilResourceBundle fResources;

    public ButtonFactory(InstUtilResourceBundle resources) {
        fResources = resources;
    }

    public JButton createButton(ButtonProperties properties, Action action, ComponentName name) {
        JButton button = new JButton(action);
        button.setText(properties.getText(fResources));
        button.setMnemonic(properties.getMnemonic(fResources));
        button.getAccessibleContext().setAccessibleName(properties.getAccessibleName(fResources));
        button.setName(name.toString());
        return button;
    }
}
