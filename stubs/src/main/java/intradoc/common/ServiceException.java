/* Stand-in for the host framework's ServiceException: a failed service call or server-side step. */
package intradoc.common;

public class ServiceException extends Exception {
    public ServiceException(String msg) {
        super(msg);
    }

    public ServiceException(Throwable cause) {
        super(cause);
    }
}
