/* Stand-in for the host framework's Help: resolves a help page against the help URL. */
package intradoc.common;

import java.net.MalformedURLException;
import java.net.URL;

public class Help {
    protected static URL m_helpUrlBase;

    public static void setHelpUrlBase(URL base) {
        m_helpUrlBase = base;
    }

    public static void display(String page, ExecutionContext cxt) throws ServiceException {
        if (page == null || m_helpUrlBase == null) {
            throw new ServiceException("No help page for this topic");
        }
        try {
            Browser.showDocument(new URL(m_helpUrlBase, page));
        } catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
    }
}
