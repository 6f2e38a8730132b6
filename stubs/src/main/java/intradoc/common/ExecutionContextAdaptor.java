/* Stand-in for the host framework's ExecutionContextAdaptor: a plain ExecutionContext. */
package intradoc.common;

import java.util.Hashtable;

public class ExecutionContextAdaptor implements ExecutionContext {
    protected Hashtable<String, Object> m_cache = new Hashtable<>();
    protected Object[] m_localeResources = new Object[4];

    public Object getCachedObject(String key) {
        return m_cache.get(key);
    }

    public void setCachedObject(String key, Object value) {
        m_cache.put(key, value);
    }

    public Object getLocaleResource(int id) {
        return m_localeResources[id];
    }

    public void setLocaleResource(int id, Object value) {
        m_localeResources[id] = value;
    }
}
