/*
 * Starts the watermark administration window, either as an applet whose logo button is clicked or
 * from main with key=value arguments, and feeds that window its settings. Both paths fill the same
 * static settings, resolve the CGI, image and help URLs, and then call createAppletFrame, which
 * registers this object as the Parameters source for AppLauncher before building the
 * PdfwAdminFrame. The static m_appActivating and m_isRunning flags are shared by all paths, so a
 * launch only starts when neither is set. get and getSystem then answer AppLauncher's lookups from
 * the stored values or from the applet parameters.
 */
package pdfwatermark;

import intradoc.apps.shared.AppLauncher;
import intradoc.common.Browser;
import intradoc.common.GuiUtils;
import intradoc.common.Help;
import intradoc.common.IdcMessageFactory;
import intradoc.common.LocaleUtils;
import intradoc.common.Report;
import intradoc.common.SystemInterface;
import intradoc.common.SystemUtils;
import intradoc.data.DataException;
import intradoc.data.Parameters;
import intradoc.gui.AppFrameHelper;
import intradoc.shared.SharedObjects;
import intradoc.util.IdcMessage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.JApplet;

public class PdfwAdminApplication extends JApplet implements MouseListener, Parameters {
    public static String m_cgiURL = "/intradoc-cgi/nph-idc_cgi.exe";
    static String m_imagesURL = "/images/";
    static String m_helpURL = "/help/";

    static String m_gifName = "logo.gif";

    static String m_appNameKey = "Intradoc App";

    static String m_loadingPrompt = "Loading...";
    static String m_readyPrompt = "Ready...";

    /**
     * Absolute CGI URL resolved from m_cgiURL; passed to AppLauncher.init and stays null if
     * resolution failed.
     */
    static URL m_cgiURLObject;
    static Image m_appletImg;

    /**
     * Set while the pointer is over the applet; chooses the raised border in paint.
     */
    boolean m_mouseOver;

    static boolean m_appActivating;
    static boolean m_isRunning;

    /**
     * Holds the cookie name "JSESSIONID" when that cookie is present, while m_sessionKey holds its
     * value.
     */
    static String m_sessionID ;
    static String m_sessionKey;
    /**
     * Count of cookies registered in main, kept as a string because getSystem returns it directly.
     */
    static String m_numSessionKey;
    /**
     * The numbered cookie names and values registered in main, for getSystem.
     */
    static Properties m_sessionInfo = new Properties();

    //added-variables
    static String m_IDCName = "";
    static String m_UserIsAdmin = "";
    static String m_UserAppRights = "";
    static String m_InstanceDescription = "";
    static String m_InstanceMenuLabel = "";

    public static final String MAINFRAME_NAME = "pdfwatermark.PdfwAdminFrame";
    private static final String APP_NAME = "PdfwAdminFrame";
    private static boolean m_DebugLogEnabled = false;

    public static void main(String[] args) {
        HashMap<String, String> argsMap = new HashMap<String, String>();
        
        for (int i = 0; i < args.length; i++) {
            String argument = args[i];
            // The limit keeps trailing empty strings, so "a=" gives ["a",""] (length 2, value "")
            // and "a=b=c" gives three parts handled below.
            String[] argPair = argument.split("=", Integer.MAX_VALUE);
            if (argPair.length == 2) {
                argsMap.put(argPair[0], argPair[1]);
            } else {
                // capture values with i.e. "key=value=banana"
                String key = argPair[0];
                // For "a=b=c" this leaves ["b","c"], which is joined back to "b=c"; a bare "a"
                // leaves an empty array and a value of "".
                argPair = Arrays.copyOfRange(argPair, 1, argPair.length);
                String value = String.join("=", argPair);
                argsMap.put(key, value);
            }
        }

        PdfwAdminApplication pdfApp = new PdfwAdminApplication();
    
        // Each setting takes the argument value when it is given and keeps its default otherwise.
        m_loadingPrompt = argsMap.getOrDefault("LOADING_PROMPT", m_loadingPrompt);
        m_readyPrompt = argsMap.getOrDefault("READY_PROMPT", m_readyPrompt);
        m_gifName = argsMap.getOrDefault("GIF-NAME", m_gifName);
        m_appNameKey = argsMap.getOrDefault("APP-NAME", m_appNameKey);
        m_cgiURL = argsMap.getOrDefault("CGI-URL", m_cgiURL);
        m_imagesURL = argsMap.getOrDefault("IMAGES-URL", m_imagesURL);
        m_helpURL = argsMap.getOrDefault("HELP-URL", m_helpURL);
        m_IDCName = argsMap.getOrDefault("IDC_Name", m_IDCName);
        m_InstanceMenuLabel = argsMap.getOrDefault("InstanceMenuLabel", m_InstanceMenuLabel);
        m_InstanceDescription = argsMap.getOrDefault("InstanceDescription", m_InstanceDescription);
        m_UserIsAdmin = argsMap.getOrDefault("UserIsAdmin", m_UserIsAdmin);
        m_UserAppRights = argsMap.getOrDefault("UserAppRights", m_UserAppRights);

        URL imageURLBase = null;
        URL helpURLBase = null;

        // Image and help bases are resolved against the CGI URL, so a relative IMAGES-URL such as
        // "/images/" lands on the same host.
        try {
            m_cgiURLObject = new URL(m_cgiURL);
            imageURLBase = new URL(new URL(m_cgiURL), m_imagesURL);
            GuiUtils.setGifAppletContext(null, imageURLBase);

            m_appletImg = GuiUtils.getAppImage(m_gifName);

            helpURLBase = new URL(new URL(m_cgiURL), m_helpURL);
            Help.setHelpUrlBase(helpURLBase);
        } catch (MalformedURLException ignore) {
            if (SystemUtils.m_verbose) {
                Report.debug("system", null, ignore);
            }
        }
        // Register every cookie as numbered session info with the AppLauncher
        m_numSessionKey = "0";
        String cookie = argsMap.get("Cookie");
        if (cookie != null) {
            // Strips only one double quote at the start and one at the end.
            cookie = cookie.replaceAll("^\"|\"$", ""); // remove quotes from ends of cookie
        }
        int ckCount = 0;
        if (cookie != null && !cookie.isEmpty()) {
            // Example: "JSESSIONID=abc; x=1" registers SESSIONKEY0=JSESSIONID, SESSIONID0=abc,
            // SESSIONKEY1=x, SESSIONID1=1 and leaves m_numSessionKey "2"; the trim removes the
            // space before "x".
            String[] cookies = cookie.split(";");
            for (String ck : cookies) {
                if (ck.contains("=")) {
                    String[] kvpair = ck.split("=");
                    String ckKey = kvpair[0].trim();
                    // A pair written as "a=" splits to ["a"], so its value becomes "".
                    String ckValue = kvpair.length == 2 ? kvpair[1].trim() : "";
                    if (ckKey != null && !ckKey.isEmpty()) {
                        // since we need for 'all' cookies I need a way to provide
                        // a number.  but also lets force a session id and a session
                        // key - if possible
                        if (ckKey.equals("JSESSIONID")) {
                            // set up the m_sessionKey/m_sessionId
                            m_sessionID = "JSESSIONID";
                            m_sessionKey = ckValue;
                        }
                        AppLauncher.addSessionInfo("SESSIONKEY" + Integer.toString(ckCount), ckKey);
                        AppLauncher.addSessionInfo("SESSIONID" + Integer.toString(ckCount), ckValue);
                        m_sessionInfo.put("SESSIONKEY" + Integer.toString(ckCount), ckKey);
                        m_sessionInfo.put("SESSIONID" + Integer.toString(ckCount), ckValue);
                        ckCount++;
                        m_numSessionKey = Integer.toString(ckCount);
                    }
                }
            }
        }
        // Launches at once, without init or a mouse press; a failure leaves m_isRunning false.
        boolean gotitdone = pdfApp.createAppletFrame(m_appNameKey, false);
        if (gotitdone) {
            // There isn't a way to set the graphic to selected in this mode.
            m_isRunning = true;
            m_appActivating = false;
        } else {
            m_appActivating = false;
        }
    }

    public PdfwAdminApplication() {
    }

    public void init() {
        trace(false, "init", "Function entry ...");

        // Each parameter overrides its default only when the page supplies it.
        String param = getParameter("LOADING_PROMPT");
        if (param != null) {
            m_loadingPrompt = param;
        }

        param = getParameter("READY_PROMPT");
        if (param != null) {
            m_readyPrompt = param;
        }

        param = getParameter("APP-NAME");
        if (param != null) {
            m_appNameKey = param;
        }

        param = getParameter("CGI-URL");
        if (param != null) {
            m_cgiURL = param;
        }

        param = getParameter("GIF-NAME");
        if (param != null) {
            m_gifName = param;
        }

        param = getParameter("IMAGES-URL");
        if (param != null) {
            m_imagesURL = param;
        }

        param = getParameter("HELP-URL");
        if (param != null) {
            m_helpURL = param;
        }

        URL imageURLBase = null;
        URL helpURLBase = null;
        URL urlBase = getCodeBase();
        // Every URL is resolved against the applet's code base; if any resolution throws, later
        // bases stay null and their setters below are skipped.
        try {
            m_cgiURLObject = new URL(urlBase, m_cgiURL);
            imageURLBase = new URL(urlBase, m_imagesURL);
            helpURLBase = new URL(urlBase, m_helpURL);
        } catch (Exception ignore) {
        }

        Browser.setAppletContext(getAppletContext(), urlBase);
        if (imageURLBase != null) {
            GuiUtils.setGifAppletContext(getAppletContext(), imageURLBase);
        }
        if (helpURLBase != null) {
            Help.setHelpUrlBase(helpURLBase);
        }

        m_appletImg = GuiUtils.getAppImage(m_gifName);
        addMouseListener(this);

        String debugLogParm = getParameter("PDFW_DEBUG_TRACE");
        if (debugLogParm != null) {
            System.out.println("DEBUG:PsdqAdminApplication.init( ) - Found PDFW_DEBUG_TRACE " + debugLogParm);
            // Any value other than "true", in any letter case, turns tracing off.
            m_DebugLogEnabled = debugLogParm.equalsIgnoreCase("true");
        }
    }

    public void paint(Graphics g) {
        Dimension d = getSize();

        // When idle, white rectangles paint over the border; when hovered or activating, a gray 3D
        // border is drawn raised, or sunken while a launch is in progress.
        if (!m_mouseOver && !m_appActivating) {
            Color c = Color.white;

            g.setColor(c);
            g.drawRect(0, 0, d.width, d.height);
            g.drawRect(1, 1, d.width - 2, d.height - 2);
            g.drawRect(2, 2, d.width - 4, d.height - 4);
        } else {
            Color c = Color.gray;

            g.setColor(c);
            g.draw3DRect(1, 1, d.width - 2, d.height - 2, !m_appActivating);

            g.setColor(c.brighter());
            g.draw3DRect(2, 2, d.width - 4, d.height - 4, !m_appActivating);
        }

        // The logo is inset by three pixels so it does not cover the border.
        g.drawImage(m_appletImg, 3, 3, d.width - 5, d.height - 5, getBackground(), this);
    }

    public void mouseEntered(MouseEvent e) {
        m_mouseOver = true;
        repaint();
    }

    public void mouseExited(MouseEvent e) {
        m_mouseOver = false;
        repaint();
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
        trace(false, "mousePressed", "Function Entry ...");
        // Launching happens on press; the release handler launches only when the press had no
        // Graphics to do it with.
        activateApp();
        e.consume();
    }

    public void mouseReleased(MouseEvent e) {
        trace(false, "mouseReleased", "Function Entry ...");
        // Launches only when activateApp could not get a Graphics on the press; a launch that
        // failed on the press is not repeated here.
        if (!m_appActivating && !m_isRunning && getGraphics() == null) {
            m_appActivating = true;

            trace(false, "mouseReleased", "Call createAppletFrame ...");
            boolean gotitdone = createAppletFrame(m_appNameKey, false);
            if (gotitdone) {
                m_isRunning = true;
                m_appActivating = false;
                m_mouseOver = true;
            } else {
                m_appActivating = false;
            }

            repaint();
        } else {
            trace(false, "mouseReleased", "Found m_appActivating = " + m_appActivating + "; m_isRunning = "
                    + m_isRunning);
        }
    }

    public void activateApp() {
        Graphics g = getGraphics();
        if ((g != null) && !m_appActivating && !m_isRunning) {
            // Setting the flag before painting makes paint draw the sunken border while the frame
            // is being built.
            m_appActivating = true;
            paint(g);

            trace(false, "activateApp", "Call showStatus ...");
            showStatus(m_loadingPrompt);
            trace(false, "activateApp", "Call createAppletFrame ...");
            boolean gotitdone = createAppletFrame(m_appNameKey, false);
            if (gotitdone) {
                m_isRunning = true;
                m_appActivating = false;
                m_mouseOver = true;
            } else {
                m_appActivating = false;
            }

            showStatus(m_readyPrompt);
            paint(g);
        } else {
            trace(false, "activateApp", "Found g = " + g + "; m_appActivating = " + m_appActivating
                    + "; m_isRunning = " + m_isRunning);
        }
    }
    
    /**
     * Returns true once the frame is built; any Throwable is traced, reported through
     * AppLauncher.reportFatal and turned into false, so callers can reset m_appActivating.
     */
    public boolean createAppletFrame(String appNameKey, boolean isStandAlone) {
        trace(false, "createAppletFrame", "Function Entry ...");

        try {
            SharedObjects.init();
            // Must come before AppLauncher.init so that AppLauncher reads its values through get
            // and getSystem on this object.
            AppLauncher.setAppParameters(this);
            AppLauncher.init(appNameKey, isStandAlone, m_cgiURLObject);
            AppLauncher.pushAppletParametersToApplet();

            trace(false, "createAppletFrame", "Create PdfwAdminFrame ...");
            PdfwAdminFrame pdfwaf = new PdfwAdminFrame();
            pdfwaf.init(this, m_appNameKey, m_cgiURL, true);
        } catch (Throwable t) {
            trace(false, "createAppletFrame", "Unexpected Throwable " + t);
            IdcMessage msg = IdcMessageFactory.lc(LocaleUtils.createMessageListFromThrowable(t),
                        "apPdfwFatalUnexpectedExceptionDuringAppletStartup", new Object[] { m_appNameKey });
            Report.trace(null, null, t);
            SystemInterface sys = new AppFrameHelper();
            AppLauncher.reportFatal(sys, msg);
            return false;
        }

        return true;
    }

    /**
     * Five keys come from the static fields filled in main; every other key falls back to the
     * applet parameter, which is null when absent.
     */
    public String get(String key) throws DataException {
        // Use the added values rather than the applet parameters for these keys

        if (key.equals("IDC_Name")) {
            return m_IDCName;
        } else if (key.equals("InstanceMenuLabel")) {
            return m_InstanceMenuLabel;
        } else if (key.equals("IntanceDescription")) {
            return m_InstanceDescription;
        } else if (key.equals("UserIsAdmin")) {
            return m_UserIsAdmin;
        } else if (key.equals("UserAppRights")) {
            return m_UserAppRights;
        } else {
            String val = getParameter(key);
            trace(false, "get", "Called for key " + key + "; returning value " + val);
            return val;
        }
    }

    public String getSystem(String key) throws DataException {
        // Order matters because matching uses contains: "NUMSESSIONKEYS" also contains
        // "SESSIONKEY", so it must be tested first; "SESSIONKEY0" or "SESSIONID3" return the
        // name or value of that numbered cookie, and the keys without a number the JSESSIONID's.
        if (key.contains("NUMSESSIONKEYS")) {
            return m_numSessionKey;
        } else if (key.contains("SESSIONKEY")) {
            return m_sessionInfo.getProperty(key, m_sessionID);
        } else if (key.contains("SESSIONID")) {
            return m_sessionInfo.getProperty(key, m_sessionKey);
        } else {
            String val = getParameter(key);
            trace(false, "getSystem", "Called for key " + key + "; returning value " + val);
            return val;
        }

    }

    /**
     * Report the release revision of this file.
     */
    public static Object idcVersionInfo(Object arg) {
        return "releaseInfo=dev,releaseRevision=$Rev: 159227 $";
    }

    /**
     * Always writes to the "pdfwatermark" trace section, prefixed with the runtime class name, for
     * example "pdfwatermark.PdfwAdminApplication.init( ) - Function entry ..."; force also prints
     * it to standard output.
     */
    protected void trace(boolean force, String caller, String msg) {
        String origin = this.getClass().getName() + "." + caller + "( )";
        String fullMsg = origin + " - " + msg;
        Report.trace("pdfwatermark", fullMsg, null);

        if (force) {
            System.out.println(fullMsg);
        }
    }

    protected void trace(String caller, String msg) {
        trace(false, caller, msg);
    }
}
