/* Stand-in for the host framework's ServiceManager: hands out services ready to run. */
package intradoc.server;

import intradoc.data.DataBinder;
import intradoc.data.Workspace;

public class ServiceManager {
    public static Service getInitializedService(String name, DataBinder binder, Workspace ws) {
        return new Service(name, binder, ws);
    }
}
