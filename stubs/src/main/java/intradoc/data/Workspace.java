/*
 * Stand-in for the host framework's Workspace (the database connection): answers the queries that
 * are asked of it from the stand-in content server's store under a data folder.
 */
package intradoc.data;

import intradoc.common.ServiceException;
import intradoc.server.StandInServer;

import java.io.File;

public class Workspace {
    public final File m_dataDir;

    public Workspace(File dataDir) {
        m_dataDir = dataDir;
    }

    /** QdocInfoCurrentIndexed: the current revision's document info for dDocName, as one row. */
    public ResultSet createResultSet(String query, DataBinder params) throws DataException {
        if (!query.equals("QdocInfoCurrentIndexed")) {
            throw new DataException("Unknown query " + query);
        }
        try {
            DataBinder info = new StandInServer(m_dataDir).currentDocInfo(params.getLocal("dDocName"));
            return info == null ? null : StandInServer.toRow(info.getLocalData());
        } catch (ServiceException e) {
            throw new DataException(e.getMessage());
        }
    }

    public void releaseConnection() {
    }
}
