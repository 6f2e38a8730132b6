/* Stand-in for the host framework's GridBagHelper: the constraints for the next added component. */
package intradoc.gui;

import java.awt.GridBagConstraints;
import java.awt.Insets;

public class GridBagHelper {
    public GridBagConstraints m_gc = new GridBagConstraints();

    public GridBagHelper() {
        m_gc.fill = GridBagConstraints.BOTH;
        m_gc.insets = new Insets(2, 4, 2, 4);
    }

    public void prepareAddLastRowElement() {
        m_gc.gridwidth = GridBagConstraints.REMAINDER;
    }
}
