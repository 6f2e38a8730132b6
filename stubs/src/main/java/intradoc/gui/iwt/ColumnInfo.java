/* Stand-in for the host framework's ColumnInfo: a list column's field id and label. */
package intradoc.gui.iwt;

public class ColumnInfo {
    public String m_fieldId;
    public String m_label;

    public ColumnInfo(String fieldId, String label) {
        m_fieldId = fieldId;
        m_label = label;
    }
}
