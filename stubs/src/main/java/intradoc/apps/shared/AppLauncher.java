/*
 * Stand-in for the host framework's AppLauncher. executeService sends the binder, with
 * IdcService=action and the session cookies registered with addSessionInfo (SESSIONKEYn is a
 * cookie's name, SESSIONIDn its value), over HTTP to the CGI URL given to init, and merges the
 * answer back into the same binder. A failure becomes a ServiceException with the server's message.
 */
package intradoc.apps.shared;

import intradoc.common.ServiceException;
import intradoc.common.SystemInterface;
import intradoc.data.DataBinder;
import intradoc.data.DataSerializeUtils;
import intradoc.data.Parameters;
import intradoc.gui.MessageBox;
import intradoc.util.IdcMessage;

import java.awt.Frame;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class AppLauncher {
    protected static Properties m_sessionInfo = new Properties();
    protected static URL m_cgiUrl;

    public static void addSessionInfo(String key, String value) {
        m_sessionInfo.put(key, value);
    }

    public static void setAppParameters(Parameters params) {
    }

    public static void init(String appName, boolean isStandAlone, URL cgiUrl) {
        m_cgiUrl = cgiUrl;
    }

    public static void pushAppletParametersToApplet() {
    }

    public static void executeService(String action, DataBinder binder) throws ServiceException {
        if (m_cgiUrl == null) {
            throw new ServiceException("No CGI URL to send " + action + " to");
        }
        binder.putLocal("IdcService", action);
        try {
            HttpURLConnection con = (HttpURLConnection) m_cgiUrl.openConnection();
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
            String cookies = "";
            for (int i = 0; m_sessionInfo.containsKey("SESSIONKEY" + i); i++) {
                cookies += (i > 0 ? "; " : "") + m_sessionInfo.get("SESSIONKEY" + i) + "="
                        + m_sessionInfo.get("SESSIONID" + i);
            }
            if (cookies.length() > 0) {
                con.setRequestProperty("Cookie", cookies);
            }
            try (Writer w = new OutputStreamWriter(con.getOutputStream(), StandardCharsets.UTF_8)) {
                DataSerializeUtils.send(binder, w);
            }
            if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new ServiceException(action + ": HTTP " + con.getResponseCode());
            }
            DataBinder answer = new DataBinder();
            try (BufferedReader r = new BufferedReader(
                    new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8))) {
                DataSerializeUtils.receive(answer, r);
            }
            mergeAnswer(binder, answer);
        } catch (ServiceException e) {
            throw e;
        } catch (Exception e) {
            throw new ServiceException(e);
        }
    }

    /** Merges a service's answer; a negative StatusCode is a failure with StatusMessage. */
    static void mergeAnswer(DataBinder binder, DataBinder answer) throws ServiceException {
        String code = answer.getLocal("StatusCode");
        if (code != null && Integer.parseInt(code) < 0) {
            throw new ServiceException(answer.getLocal("StatusMessage"));
        }
        binder.merge(answer);
    }

    /** Shows the fatal error and closes the application windows, which cannot go on after it. */
    public static void reportFatal(SystemInterface sys, IdcMessage msg) {
        MessageBox.reportError(sys, msg);
        for (Frame f : Frame.getFrames()) {
            if (f instanceof MainFrame) {
                f.dispose();
            }
        }
    }
}
