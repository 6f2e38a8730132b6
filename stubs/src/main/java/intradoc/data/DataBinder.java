/*
 * Stand-in for the host framework's DataBinder: local values, named result sets and named option
 * lists, the unit that services take and answer.
 */
package intradoc.data;

import intradoc.common.IdcDateFormat;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class DataBinder {
    protected static long m_fileCounter = 0;

    public IdcDateFormat m_blDateFormat;
    protected Properties m_localData = new Properties();
    protected Hashtable<String, ResultSet> m_resultSets = new Hashtable<>();
    protected Hashtable<String, Vector> m_optionLists = new Hashtable<>();

    public DataBinder() {
    }

    /** The text form binders travel in is the same for every client, so the flag changes nothing. */
    public DataBinder(boolean isJava) {
    }

    public static synchronized long getNextFileCounter() {
        return ++m_fileCounter;
    }

    /** The text form needs no encoding flags: binders always travel as UTF-8 text. */
    public void setEncodeFlags(boolean isStandAlone, boolean isJava) {
    }

    public String getLocal(String key) {
        return m_localData.getProperty(key);
    }

    public void putLocal(String key, String value) {
        m_localData.put(key, value);
    }

    public void removeLocal(String key) {
        m_localData.remove(key);
    }

    public Properties getLocalData() {
        return m_localData;
    }

    public void setLocalData(Properties props) {
        m_localData = props;
    }

    public ResultSet getResultSet(String name) {
        return m_resultSets.get(name);
    }

    public void addResultSet(String name, ResultSet rset) {
        m_resultSets.put(name, rset);
    }

    public Enumeration getResultSetList() {
        return m_resultSets.keys();
    }

    public Vector getOptionList(String name) {
        return m_optionLists.get(name);
    }

    public void setOptionList(String name, Vector list) {
        m_optionLists.put(name, list);
    }

    public Enumeration getOptionLists() {
        return m_optionLists.keys();
    }

    /** Copies every local value, result set and option list of the other binder into this one. */
    public void merge(DataBinder other) {
        m_localData.putAll(other.m_localData);
        m_resultSets.putAll(other.m_resultSets);
        m_optionLists.putAll(other.m_optionLists);
    }
}
