package com.mathworks.instutil;

import java.awt.Font;

import javax.swing.UIManager;

/**
 * Scales sizes meant for a 12 point font to the look and feel's label font.
 */
public class FontHandler {
    public int getSize(int size) {
        Font font = UIManager.getFont("Label.font");
        // Example: 560 with a 14 point label font gives 560 * 14 / 12 = 653.
        return font == null ? size : size * font.getSize() / 12;
    }
}
