/* Stand-in for the host framework's DataException: bad or missing data. */
package intradoc.data;

public class DataException extends Exception {
    public DataException(String msg) {
        super(msg);
    }
}
