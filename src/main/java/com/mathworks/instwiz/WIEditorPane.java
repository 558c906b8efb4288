/*
 * Sets up a text pane whose editor kit renders plain text with wrapped lines, then loads the text
 * and locks it against editing.
 */
package com.mathworks.instwiz;

import javax.swing.JEditorPane;
import javax.swing.UIManager;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.WrappedPlainView;

/**
 * Read-only plain text, wrapped at words, in the label font.
 */
public class WIEditorPane extends JEditorPane {
    public WIEditorPane(InstWizardIntf app, String text) {
        setEditorKit(new DefaultEditorKit() {
            public ViewFactory getViewFactory() {
                return new ViewFactory() {
                    public View create(Element element) {
                        // The true flag makes WrappedPlainView break lines at word boundaries
                        // instead of at any character.
                        return new WrappedPlainView(element, true);
                    }
                };
            }
        });
        // The kit is installed before the text is set, so the text is shown through the wrapping
        // views.
        setText(text);
        setEditable(false);
        // Not opaque, so the background of the enclosing panel shows through, as it does behind a
        // label.
        setOpaque(false);
        setFont(UIManager.getFont("Label.font"));
    }
}
