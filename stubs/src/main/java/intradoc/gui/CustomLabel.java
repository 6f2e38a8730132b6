/* Stand-in for the host framework's CustomLabel: a label in one of the host's styles. */
package intradoc.gui;

import javax.swing.JLabel;

public class CustomLabel extends JLabel {
    public CustomLabel(String text, int style) {
        super(text);
        GuiStyles.setCustomStyle(this, style);
    }
}
