/*
 * Stand-in for the host framework's UdlPanel: a titled list with named visible columns, one row per
 * result-set row. Cell values come from the DataRetrievalHelper (or the row itself) and pass
 * through the column's display callback. A row is known by the value of the id column, or of the
 * first visible column when no id column is given.
 */
package intradoc.gui.iwt;

import intradoc.data.DataResultSet;
import intradoc.data.FieldInfo;
import intradoc.gui.DisplayStringCallbackAdaptor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

public class UdlPanel extends JPanel {
    /** The list itself: rows can be selected by index. */
    public static class UdlList extends JTable {
        public boolean isCellEditable(int row, int column) {
            return false;
        }

        public void select(int row) {
            setRowSelectionInterval(row, row);
        }
    }

    public UdlList m_list = new UdlList();
    protected String m_title;
    protected DataRetrievalHelper m_helper;
    protected Dimension m_size;
    protected String m_idColumn;
    protected boolean m_showTitle;
    protected Vector<ColumnInfo> m_columns = new Vector<>();
    protected Hashtable<String, DisplayStringCallbackAdaptor> m_callbacks = new Hashtable<>();
    protected Vector<UserDrawListItem> m_items = new Vector<>();
    protected DefaultTableModel m_model = new DefaultTableModel();

    public UdlPanel(String title, DataRetrievalHelper helper, int width, int rows, String idColumn,
            boolean showTitle) {
        m_title = title;
        m_helper = helper;
        m_size = new Dimension(width, (rows + 1) * m_list.getRowHeight() + 4);
        m_idColumn = idColumn;
        m_showTitle = showTitle;
    }

    public void init() {
        setLayout(new BorderLayout());
        if (m_showTitle) {
            add(new JLabel(m_title), BorderLayout.NORTH);
        }
        m_list.setModel(m_model);
        JScrollPane scroll = new JScrollPane(m_list);
        scroll.setPreferredSize(m_size);
        add(scroll, BorderLayout.CENTER);
    }

    public void setVisibleColumnsEx(String columns, Vector labels) {
        m_columns.clear();
        StringTokenizer tok = new StringTokenizer(columns, ", ");
        for (int i = 0; tok.hasMoreTokens(); i++) {
            m_columns.add(new ColumnInfo(tok.nextToken(), (String) labels.get(i)));
        }
        m_model.setColumnIdentifiers(labels);
    }

    public void setMultipleMode(boolean multiple) {
        m_list.setSelectionMode(multiple ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
                : ListSelectionModel.SINGLE_SELECTION);
    }

    public void setDisplayCallback(String column, DisplayStringCallbackAdaptor callback) {
        m_callbacks.put(column, callback);
    }

    public void refreshList(DataResultSet drs, String selectedObj) {
        m_items.clear();
        m_model.setRowCount(0);
        String[] fields = drs == null ? new String[0] : drs.getFieldNames();
        for (int r = 0; drs != null && r < drs.getNumRows(); r++) {
            Vector<String> row = drs.getRows().get(r);
            Properties data = new Properties();
            for (int f = 0; f < fields.length; f++) {
                data.put(fields[f], row.get(f));
            }
            UserDrawListItem item = new UserDrawListItem(data);
            m_items.add(item);
            Object[] cells = new Object[m_columns.size()];
            for (int c = 0; c < cells.length; c++) {
                ColumnInfo info = m_columns.get(c);
                Object value = m_helper != null ? m_helper.get(item, info) : data.get(info.m_fieldId);
                DisplayStringCallbackAdaptor cb = m_callbacks.get(info.m_fieldId);
                if (cb != null) {
                    FieldInfo fi = new FieldInfo();
                    drs.getFieldInfo(info.m_fieldId, fi);
                    value = cb.createDisplayString(fi, info.m_fieldId, (String) value, row);
                }
                cells[c] = value;
            }
            m_model.addRow(cells);
            if (selectedObj != null && selectedObj.equals(keyOf(data))) {
                m_list.select(r);
            }
        }
    }

    protected String keyOf(Properties data) {
        boolean hasId = m_idColumn != null && m_idColumn.length() > 0;
        return data.getProperty(hasId ? m_idColumn : m_columns.get(0).m_fieldId);
    }

    public int getSelectedIndex() {
        return m_list.getSelectedRow();
    }

    public String getSelectedObj() {
        int index = getSelectedIndex();
        return index < 0 ? null : keyOf(getDataAt(index));
    }

    public Properties getDataAt(int index) {
        return (Properties) m_items.get(index).getData();
    }
}
