/*
 * Starts the admin application in several ways against a local server that is started once for the
 * class, and closes every window after each test. The tests check the frame filled from the
 * server, the handling of session cookies, the defaults when arguments are left out, the error
 * shown when no server answers, and the frame's own main.
 */
package pdfwatermark;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import intradoc.server.StandInServer;

import java.net.ServerSocket;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartupTest {
    @BeforeAll
    static void server() throws Exception {
        Gui.startServer();
    }

    @AfterEach
    void close() {
        Gui.closeAll();
    }

    @Test
    void opensTheAdminWindowFilledFromTheServer() throws Exception {
        // records the session cookies of each request, which the Cookie= argument sets, and serves it
        List<String> cookies = new Vector<>();
        // Puts a handler on the CGI path that records each request's Cookie header and then passes
        // the exchange on to the server for Gui.dataDir.
        Gui.server.createContext(new URL(Gui.cgi()).getPath(), ex -> {
            cookies.add(ex.getRequestHeaders().getFirst("Cookie"));
            new StandInServer(Gui.dataDir).handle(ex);
        });
        String[] args = Gui.args(Gui.cgi());
        // Overwrites the seventh argument that Gui.args built with a cookie string holding two
        // name=value pairs.
        args[6] = "Cookie=JSESSIONID=abc123; tok=xyz";
        PdfwAdminFrame f = Gui.launch(args);
        assertEquals("PDF Watermark Administration", f.getTitle());
        assertEquals(3, f.m_tabbedPane.getTabCount());
        assertEquals("Rules", f.m_tabbedPane.getTitleAt(0));
        assertEquals("Templates", f.m_tabbedPane.getTitleAt(1));
        assertEquals("Config", f.m_tabbedPane.getTitleAt(2));
        assertEquals("Ready", f.m_appHelper.m_statusLine.getText());
        assertEquals("Options", f.getJMenuBar().getMenu(0).getText());
        assertEquals("Help", f.getJMenuBar().getMenu(1).getText());
        for (String b : new String[] { "Apply", "OK", "Cancel", "Help" }) {
            Gui.button(f, b);
        }
        assertNull(Gui.showing(javax.swing.JDialog.class, d -> true));

        // Every request sent the same cookie string, unchanged.
        assertEquals(Set.of("JSESSIONID=abc123; tok=xyz"), new HashSet<>(cookies));
        // the launcher's numbered lookups: SESSIONKEYn is a cookie's name, SESSIONIDn its value
        PdfwAdminApplication app = new PdfwAdminApplication();
        // The string splits at the semicolon into two pairs, numbered from 0 in their order.
        assertEquals("2", app.getSystem("NUMSESSIONKEYS"));
        assertEquals(List.of("JSESSIONID", "abc123", "tok", "xyz"), List.of(app.getSystem("SESSIONKEY0"),
            app.getSystem("SESSIONID0"), app.getSystem("SESSIONKEY1"), app.getSystem("SESSIONID1")));
    }

    @Test
    void settingsLeftOutKeepTheirDefaults() throws Exception {
        Gui.recordPrinted();
        // Only CGI-URL is given, and the Help button still opens the rules page.
        PdfwAdminFrame f = Gui.launch("CGI-URL=" + Gui.cgi());
        Gui.click(Gui.button(f, "Help"));
        Gui.helpShown("pdfw_rules.htm");
    }

    @Test
    void aServerThatDoesNotAnswerGivesTheStartupError() throws Exception {
        int port;
        // Binding to port 0 picks a free port, and the socket is closed at once, so nothing
        // listens there and the connection is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        String[] args = Gui.args("http://127.0.0.1:" + port + "/idc/idcplg");
        // main runs on its own thread so that this thread can wait for the error dialog.
        new Thread(() -> PdfwAdminApplication.main(args)).start();
        String text = Gui.error();
        assertTrue(text.startsWith("Unexpected error while starting apPdfwTitleCC:"), text);
        assertTrue(text.contains("Connection refused"), text);
        // The running flag stays false after the failed start.
        assertFalse(PdfwAdminApplication.m_isRunning);
    }

    @Test
    void theFramesOwnMainOpensABareFrame() {
        // Without arguments the frame opens with its default title.
        PdfwAdminFrame.main(new String[0]);
        JFrame f = Gui.waitFor(() -> Gui.showing(PdfwAdminFrame.class, w -> true));
        assertEquals("PDFW Admin", f.getTitle());
    }
}
