/*
 * Stand-in for the host framework's Applications: the table of applications the host can start,
 * a row each (name, class, title key, folder, window menu key, icon id). It starts with the host's
 * own row.
 */
package intradoc.apps.shared;

public class Applications {
    public static String[][] APP_INFO = {
        { "StandInAdmin", "intradoc.apps.shared.MainFrame", "apTitleWebContentManager", "", "", "0" },
    };
}
