/* Stand-in for the host framework's CustomPanel: a plain panel. */
package intradoc.gui;

import javax.swing.JPanel;

public class CustomPanel extends JPanel {
}
