/* Stand-in for the host framework's SharedLoader; nothing here runs its server environment load. */
package intradoc.shared;

import intradoc.data.DataBinder;

public class SharedLoader {
    public static void loadEnvVariableListFromTable(DataBinder binder) {
    }
}
