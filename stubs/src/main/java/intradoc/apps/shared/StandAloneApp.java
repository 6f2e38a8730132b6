/* Stand-in for the host framework's StandAloneApp; the admin frame never takes its in-process route. */
package intradoc.apps.shared;

import intradoc.data.DataBinder;

public class StandAloneApp {
    public void executeService(String action, DataBinder binder) {
    }
}
