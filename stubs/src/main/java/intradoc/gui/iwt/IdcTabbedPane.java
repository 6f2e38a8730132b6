/*
 * Stand-in for the host framework's IdcTabbedPane: when a tab is selected, the FocusListener kept
 * in m_focusListeners under that tab's title is told.
 */
package intradoc.gui.iwt;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Hashtable;

import javax.swing.JTabbedPane;

public class IdcTabbedPane extends JTabbedPane {
    public Hashtable<String, FocusListener> m_focusListeners = new Hashtable<>();

    public IdcTabbedPane() {
        addChangeListener(e -> {
            int index = getSelectedIndex();
            FocusListener fl = index < 0 ? null : m_focusListeners.get(getTitleAt(index));
            if (fl != null) {
                fl.focusGained(new FocusEvent(this, FocusEvent.FOCUS_GAINED));
            }
        });
    }
}
