package com.mathworks.instwiz;

import javax.swing.plaf.basic.BasicOptionPaneUI;

/**
 * The wizard's option pane look: the basic one.
 */
public class WIOptionPaneUI extends BasicOptionPaneUI {
}
