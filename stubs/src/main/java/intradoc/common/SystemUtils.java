/* Stand-in for the host framework's SystemUtils: the verbose switch for debug output. */
package intradoc.common;

public class SystemUtils {
    public static boolean m_verbose = Boolean.getBoolean("idc.verbose");
}
