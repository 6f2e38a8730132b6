/* Stand-in for the host framework's UserDrawListItem: one list row and its column values. */
package intradoc.gui.iwt;

import java.util.Properties;

public class UserDrawListItem {
    protected Properties m_data;

    public UserDrawListItem(Properties data) {
        m_data = data;
    }

    public Object getData() {
        return m_data;
    }
}
