/* Stand-in for the host framework's SharedObjects: shared tables and environment values. */
package intradoc.shared;

import intradoc.data.DataResultSet;

import java.io.File;
import java.util.Hashtable;

public class SharedObjects {
    protected static Hashtable<String, DataResultSet> m_tables = new Hashtable<>();
    protected static Hashtable<String, String> m_environment = new Hashtable<>();

    /** Sets up the directories: IntradocDir defaults to the working directory. */
    public static void init() {
        m_environment.putIfAbsent("IntradocDir", new File("").getAbsolutePath() + "/");
    }

    public static void putTable(String name, DataResultSet table) {
        m_tables.put(name, table);
    }

    public static DataResultSet getTable(String name) {
        return m_tables.get(name);
    }

    public static String getEnvironmentValue(String key) {
        return m_environment.get(key);
    }

    public static void putEnvironmentValue(String key, String value) {
        m_environment.put(key, value);
    }
}
