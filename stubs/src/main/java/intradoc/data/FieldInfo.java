/* Stand-in for the host framework's FieldInfo: a result-set column's index. */
package intradoc.data;

public class FieldInfo {
    public int m_index = -1;
}
