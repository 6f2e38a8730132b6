/*
 * Stand-in for the host framework's StandAloneApp: runs services in this process, against the
 * stand-in content server's data under IntradocDir, instead of over HTTP.
 */
package intradoc.apps.shared;

import intradoc.common.ServiceException;
import intradoc.data.DataBinder;
import intradoc.server.StandInServer;
import intradoc.shared.SharedObjects;

import java.io.File;

public class StandAloneApp {
    public void executeService(String action, DataBinder binder) throws ServiceException {
        binder.putLocal("IdcService", action);
        File dir = new File(SharedObjects.getEnvironmentValue("IntradocDir"));
        AppLauncher.mergeAnswer(binder, new StandInServer(dir).execute(binder));
    }
}
