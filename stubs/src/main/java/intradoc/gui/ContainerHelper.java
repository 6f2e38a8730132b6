/* Stand-in base of the host framework's window helpers: a main panel laid out by grid bag. */
package intradoc.gui;

import java.awt.Component;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

public class ContainerHelper {
    public JPanel m_mainPanel = new JPanel();
    public GridBagHelper m_gridHelper = new GridBagHelper();

    public void makePanelGridBag(JPanel panel, int columns) {
        panel.setLayout(new GridBagLayout());
        m_gridHelper = new GridBagHelper();
    }

    public void addComponent(JPanel panel, Component c) {
        panel.add(c, m_gridHelper.m_gc);
    }

    public void addLastComponentInRow(JPanel panel, Component c) {
        m_gridHelper.prepareAddLastRowElement();
        addComponent(panel, c);
    }
}
