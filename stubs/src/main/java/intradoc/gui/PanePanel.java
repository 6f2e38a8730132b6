/* Stand-in for the host framework's PanePanel: a panel shown as one tab. */
package intradoc.gui;

import javax.swing.JPanel;

public class PanePanel extends JPanel {
}
