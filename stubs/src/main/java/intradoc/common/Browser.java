/*
 * Stand-in for the host framework's Browser: hands an address to the applet context, or, without
 * one, prints it.
 */
package intradoc.common;

import java.applet.AppletContext;
import java.net.URL;

public class Browser {
    protected static AppletContext m_context;

    public static void setAppletContext(AppletContext context, URL base) {
        m_context = context;
    }

    public static void showDocument(URL url) {
        if (m_context != null) {
            m_context.showDocument(url, "_blank");
        } else {
            System.out.println("Browser: " + url);
        }
    }
}
