/*
 * Stand-in for the host framework's Report: trace output by section. A trace without a section, or
 * any trace while SystemUtils.m_verbose is on, goes to standard error.
 */
package intradoc.common;

public class Report {
    public static void trace(String section, String msg, Throwable t) {
        if (section != null && !SystemUtils.m_verbose) {
            return;
        }
        if (msg != null) {
            System.err.println((section == null ? "" : section + ": ") + msg);
        }
        if (t != null) {
            t.printStackTrace();
        }
    }

    public static void debug(String section, String msg, Throwable t) {
        trace(section, msg, t);
    }
}
