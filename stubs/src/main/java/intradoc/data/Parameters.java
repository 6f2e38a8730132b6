/* Stand-in for the host framework's Parameters: named values looked up by key. */
package intradoc.data;

public interface Parameters {
    String get(String key) throws DataException;

    String getSystem(String key) throws DataException;
}
