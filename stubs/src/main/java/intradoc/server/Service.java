/*
 * Stand-in for the host framework's Service: one server service run inside the stand-in content
 * server's process. GET_FILE finds the revision's native file and caches its path as
 * PrimaryFilePath.
 */
package intradoc.server;

import intradoc.common.ExecutionContextAdaptor;
import intradoc.common.ServiceException;
import intradoc.data.DataBinder;
import intradoc.data.DataException;
import intradoc.data.Workspace;
import intradoc.filestore.FileStoreProviderHelper;

public class Service extends ExecutionContextAdaptor {
    public FileStoreProviderHelper m_fileUtils;
    protected String m_name;
    protected DataBinder m_binder;

    public Service(String name, DataBinder binder, Workspace ws) {
        m_name = name;
        m_binder = binder;
        m_fileUtils = new FileStoreProviderHelper(ws.m_dataDir);
    }

    /** No condition changes how the stand-in runs its one service. */
    public void setConditionVar(String name, boolean value) {
    }

    public void doUnsecuredRequestInternal() throws ServiceException {
        if (!m_name.equals("GET_FILE")) {
            throw new ServiceException("Unknown service " + m_name);
        }
        try {
            setCachedObject("PrimaryFilePath", m_fileUtils.computeRenditionPath(m_binder, "primaryFile", this));
        } catch (DataException e) {
            throw new ServiceException(e);
        }
    }

    /** The stand-in service keeps nothing to release. */
    public void clear() {
    }
}
