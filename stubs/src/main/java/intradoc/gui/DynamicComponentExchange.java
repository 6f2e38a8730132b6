/* Stand-in for the host framework's DynamicComponentExchange: one named component's value. */
package intradoc.gui;

import intradoc.util.IdcMessage;

import javax.swing.text.JTextComponent;

public class DynamicComponentExchange {
    public String m_compName;
    public String m_compValue;
    public IdcMessage m_errorMessage;
    public JTextComponent m_component;
}
