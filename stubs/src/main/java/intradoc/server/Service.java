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

import java.util.HashSet;

public class Service extends ExecutionContextAdaptor {
    public FileStoreProviderHelper m_fileUtils;
    protected String m_name;
    protected DataBinder m_binder;
    protected HashSet<String> m_conditionVars = new HashSet<>();

    public Service(String name, DataBinder binder, Workspace ws) {
        m_name = name;
        m_binder = binder;
        m_fileUtils = new FileStoreProviderHelper(ws.m_dataDir);
    }

    public void setConditionVar(String name, boolean value) {
        if (value) {
            m_conditionVars.add(name);
        } else {
            m_conditionVars.remove(name);
        }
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

    public void clear() {
        m_conditionVars.clear();
    }
}
