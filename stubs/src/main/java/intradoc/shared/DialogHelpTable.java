/* Stand-in for the host framework's DialogHelpTable: help key to help page, from AppletHelpPages. */
package intradoc.shared;

import intradoc.data.DataResultSet;

import java.util.Vector;

public class DialogHelpTable {
    public static String getHelpPage(String helpKey) {
        DataResultSet table = SharedObjects.getTable("AppletHelpPages");
        Vector row = table == null ? null : table.findRow(0, helpKey);
        return row == null ? null : (String) row.get(1);
    }
}
