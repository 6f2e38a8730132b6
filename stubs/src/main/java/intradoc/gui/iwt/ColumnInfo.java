/* Stand-in for the host framework's ColumnInfo: the field id of a list column. */
package intradoc.gui.iwt;

public class ColumnInfo {
    public String m_fieldId;

    public ColumnInfo(String fieldId, String label) {
        m_fieldId = fieldId;
    }
}
