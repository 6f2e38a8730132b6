/*
 * Stand-in for the host framework's FileStoreProviderHelper: where a revision's renditions lie in
 * the stand-in content server's store (the native file in the vault, the web-viewable copy in the
 * web layout).
 */
package intradoc.filestore;

import intradoc.common.ExecutionContext;
import intradoc.data.DataBinder;
import intradoc.data.DataException;
import intradoc.server.StandInServer;

import java.io.File;

public class FileStoreProviderHelper {
    protected File m_dataDir;

    public FileStoreProviderHelper(File dataDir) {
        m_dataDir = dataDir;
    }

    public String computeRenditionPath(DataBinder params, String rendition, ExecutionContext cxt)
            throws DataException {
        String name = params.getLocal("dDocName");
        if (name == null) {
            throw new DataException("No dDocName for the " + rendition + " path");
        }
        StandInServer store = new StandInServer(m_dataDir);
        File f = rendition.equals("webViewableFile") ? store.webFile(name)
                : store.nativeFile(name, params.getLocal("dRevisionID"));
        return f.getAbsolutePath();
    }
}
