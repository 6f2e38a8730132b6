/* Stand-in for the host framework's CustomText: read-only wrapped text of a given width. */
package intradoc.gui;

import javax.swing.JTextArea;

public class CustomText extends JTextArea {
    public CustomText(String text, int columns, int style) {
        super(text, 0, columns);
        setEditable(false);
        setLineWrap(true);
        setWrapStyleWord(true);
        setOpaque(false);
    }
}
