/* Stand-in for the host framework's DataRetrievalHelper: supplies a list item's cell values. */
package intradoc.gui.iwt;

public interface DataRetrievalHelper {
    Object get(Object source, Object key);
}
