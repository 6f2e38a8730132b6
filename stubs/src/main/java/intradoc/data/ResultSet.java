/* Stand-in for the host framework's ResultSet: rows of string values under named columns. */
package intradoc.data;

import java.util.Vector;

public interface ResultSet {
    boolean isEmpty();

    String[] getFieldNames();

    Vector<Vector<String>> getRows();
}
