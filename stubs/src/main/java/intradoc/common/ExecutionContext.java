/*
 * Stand-in for the host framework's ExecutionContext: cached objects and the locale resources of
 * one user (0: java.util.Locale, 3: the user's IdcDateFormat).
 */
package intradoc.common;

public interface ExecutionContext {
    Object getCachedObject(String key);

    void setCachedObject(String key, Object value);

    Object getLocaleResource(int id);
}
