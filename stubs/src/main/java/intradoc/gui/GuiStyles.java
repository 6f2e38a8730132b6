/* Stand-in for the host framework's GuiStyles: the host's text styles (0 plain, others bold). */
package intradoc.gui;

import java.awt.Font;

import javax.swing.JComponent;

public class GuiStyles {
    public static void setCustomStyle(JComponent c, int style) {
        c.setFont(c.getFont().deriveFont(style == 0 ? Font.PLAIN : Font.BOLD));
    }
}
