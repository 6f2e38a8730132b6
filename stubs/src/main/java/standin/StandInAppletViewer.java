/*
 * Stand-in for the web browser that shows an applet: it does the browser's part and no more. It
 * takes the applet tag's attributes and parameters as key=value arguments (CODE names the applet
 * class, CODEBASE its code base on the server, WIDTH and HEIGHT its size; the rest are the
 * applet's parameters), gives the applet its stub and context (parameters, code base, status
 * line, showDocument, which prints the address) and shows it in a small window.
 * Start: java -cp target/classes standin.StandInAppletViewer CODE=... CODEBASE=... NAME=VALUE ...
 */
package standin;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class StandInAppletViewer implements AppletStub, AppletContext {
    public Applet m_applet;
    public JLabel m_status = new JLabel(" ");
    protected Map<String, String> m_params = new HashMap<>();
    protected URL m_codeBase;

    public static void main(String[] args) throws Exception {
        start(args);
    }

    public static StandInAppletViewer start(String[] args) throws Exception {
        StandInAppletViewer viewer = new StandInAppletViewer();
        for (String arg : args) {
            String[] pair = arg.split("=", 2);
            viewer.m_params.put(pair[0], pair.length > 1 ? pair[1] : "");
        }
        viewer.m_codeBase = new URL(viewer.m_params.get("CODEBASE"));
        SwingUtilities.invokeAndWait(() -> viewer.show());
        return viewer;
    }

    protected void show() {
        try {
            m_applet = (Applet) Class.forName(m_params.get("CODE")).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot load the applet " + m_params.get("CODE"), e);
        }
        m_applet.setStub(this);
        m_applet.setPreferredSize(new Dimension(Integer.parseInt(m_params.getOrDefault("WIDTH", "200")),
                Integer.parseInt(m_params.getOrDefault("HEIGHT", "60"))));
        JFrame frame = new JFrame("Applet " + m_params.get("CODE"));
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.getContentPane().add(m_applet, BorderLayout.CENTER);
        frame.getContentPane().add(m_status, BorderLayout.SOUTH);
        m_applet.init();
        frame.pack();
        frame.setVisible(true);
        m_applet.start();
    }

    public boolean isActive() {
        return true;
    }

    public URL getDocumentBase() {
        return m_codeBase;
    }

    public URL getCodeBase() {
        return m_codeBase;
    }

    public String getParameter(String name) {
        return m_params.get(name);
    }

    public AppletContext getAppletContext() {
        return this;
    }

    public void appletResize(int width, int height) {
        m_applet.setSize(width, height);
    }

    public AudioClip getAudioClip(URL url) {
        return null;
    }

    public Image getImage(URL url) {
        return null;
    }

    public Applet getApplet(String name) {
        return null;
    }

    public Enumeration<Applet> getApplets() {
        return null;
    }

    public void showDocument(URL url) {
        System.out.println("showDocument: " + url);
    }

    public void showDocument(URL url, String target) {
        showDocument(url);
    }

    public void showStatus(String status) {
        m_status.setText(status);
    }

    public void setStream(String key, InputStream stream) {
    }

    public InputStream getStream(String key) {
        return null;
    }

    public Iterator<String> getStreamKeys() {
        return null;
    }
}
