/*
 * Stand-in for the host framework's DataResultSet: rows of strings under named columns, with a
 * current-row cursor (first, next, isRowPresent; findRow moves it to the match).
 */
package intradoc.data;

import java.util.Properties;
import java.util.Vector;

public class DataResultSet implements ResultSet {
    protected String[] m_fields;
    protected Vector<Vector<String>> m_rows = new Vector<>();
    protected int m_currentRow = 0;

    public DataResultSet() {
        this(new String[0]);
    }

    public DataResultSet(String[] fields) {
        m_fields = fields.clone();
    }

    public boolean isEmpty() {
        return m_rows.isEmpty();
    }

    public String[] getFieldNames() {
        return m_fields;
    }

    public Vector<Vector<String>> getRows() {
        return m_rows;
    }

    public void copy(ResultSet rset) {
        m_fields = rset.getFieldNames().clone();
        m_rows = new Vector<>();
        for (Vector<String> row : rset.getRows()) {
            m_rows.add(new Vector<>(row));
        }
        m_currentRow = 0;
    }

    public int getNumRows() {
        return m_rows.size();
    }

    public boolean first() {
        m_currentRow = 0;
        return isRowPresent();
    }

    public boolean next() {
        m_currentRow++;
        return isRowPresent();
    }

    public boolean isRowPresent() {
        return m_currentRow >= 0 && m_currentRow < m_rows.size();
    }

    public String getStringValue(int index) {
        return m_rows.get(m_currentRow).get(index);
    }

    public Vector getCurrentRowValues() {
        return m_rows.get(m_currentRow);
    }

    public Properties getCurrentRowProps() {
        Properties props = new Properties();
        Vector<String> row = m_rows.get(m_currentRow);
        for (int i = 0; i < m_fields.length; i++) {
            props.put(m_fields[i], row.get(i));
        }
        return props;
    }

    public Vector getRowValues(int index) {
        return m_rows.get(index);
    }

    public void setRowValues(Vector values, int index) {
        m_rows.set(index, values);
    }

    public void addRow(Vector values) {
        m_rows.add(values);
    }

    public void deleteRow(int index) {
        m_rows.remove(index);
    }

    /** Removes the current row; next() then moves to the row that followed it. */
    public void deleteCurrentRow() {
        m_rows.remove(m_currentRow--);
    }

    public Vector findRow(int column, String value) {
        for (int i = 0; i < m_rows.size(); i++) {
            if (m_rows.get(i).get(column).equals(value)) {
                m_currentRow = i;
                return m_rows.get(i);
            }
        }
        return null;
    }

    public int getFieldInfoIndex(String name) {
        for (int i = 0; i < m_fields.length; i++) {
            if (m_fields[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }

    public boolean getFieldInfo(String name, FieldInfo info) {
        info.m_index = getFieldInfoIndex(name);
        return info.m_index >= 0;
    }
}
