/* Stand-in for the host framework's FieldInfo: a result-set column's name and index. */
package intradoc.data;

public class FieldInfo {
    public String m_name;
    public int m_index = -1;
}
