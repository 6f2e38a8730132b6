/* Stand-in for the host framework's ResourceUtils: binders written to and read from files. */
package intradoc.resource;

import intradoc.common.ServiceException;
import intradoc.data.DataBinder;
import intradoc.data.DataSerializeUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ResourceUtils {
    public static void serializeDataBinder(String dir, String file, DataBinder binder, boolean createDir,
            boolean isJava) throws ServiceException {
        try {
            if (createDir) {
                new File(dir).mkdirs();
            }
            try (Writer w = Files.newBufferedWriter(new File(dir, file).toPath(), StandardCharsets.UTF_8)) {
                DataSerializeUtils.send(binder, w);
            }
        } catch (Exception e) {
            throw new ServiceException(e);
        }
    }

    /** Reads a binder written by serializeDataBinder; null when the file is missing. */
    public static DataBinder readDataBinder(String dir, String file) throws ServiceException {
        File f = new File(dir, file);
        if (!f.exists()) {
            return null;
        }
        DataBinder binder = new DataBinder();
        try (BufferedReader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
            DataSerializeUtils.receive(binder, r);
        } catch (Exception e) {
            throw new ServiceException(e);
        }
        return binder;
    }
}
