/*
 * Stand-in for the host framework's DisplayChoice: a drop-down of (internal value, shown text)
 * pairs, selected and read by internal value.
 */
package intradoc.gui;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JComboBox;

public class DisplayChoice extends JComboBox<DisplayChoice.Item> {
    public static class Item {
        public final String m_value;
        public final String m_display;

        Item(String value, String display) {
            m_value = value;
            m_display = display;
        }

        public String toString() {
            return m_display;
        }
    }

    protected int m_minWidth;

    public void init(String[][] pairs) {
        removeAllItems();
        for (String[] pair : pairs) {
            addItem(new Item(pair[0], pair[1]));
        }
    }

    public void init(Vector values) {
        removeAllItems();
        for (Object v : values) {
            addItem((String) v);
        }
    }

    public void addItem(String value) {
        addItem(new Item(value, value));
    }

    public void select(String value) {
        setSelectedItem(value);
    }

    /** A String selects the item with that internal value; an unknown value changes nothing. */
    public void setSelectedItem(Object o) {
        if (!(o instanceof String)) {
            super.setSelectedItem(o);
            return;
        }
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemAt(i).m_value.equals(o)) {
                super.setSelectedItem(getItemAt(i));
            }
        }
    }

    public String getSelectedInternalValue() {
        Item item = (Item) getSelectedItem();
        return item == null ? null : item.m_value;
    }

    public void setMinWidth(int width) {
        m_minWidth = width;
    }

    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        d.width = Math.max(d.width, m_minWidth);
        return d;
    }
}
