/* Stand-in for the host framework's SharedLoader: server environment values into SharedObjects. */
package intradoc.shared;

import intradoc.data.DataBinder;
import intradoc.data.DataResultSet;

public class SharedLoader {
    public static void loadEnvVariableListFromTable(DataBinder binder) {
        DataResultSet env = (DataResultSet) binder.getResultSet("EnvVariableList");
        for (boolean more = env != null && env.first(); more; more = env.next()) {
            SharedObjects.putEnvironmentValue(env.getStringValue(0), env.getStringValue(1));
        }
    }
}
