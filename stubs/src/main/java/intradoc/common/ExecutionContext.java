/*
 * Stand-in for the host framework's ExecutionContext: the locale resources of one user
 * (0: java.util.Locale, 3: the user's IdcDateFormat).
 */
package intradoc.common;

public interface ExecutionContext {
    Object getLocaleResource(int id);
}
