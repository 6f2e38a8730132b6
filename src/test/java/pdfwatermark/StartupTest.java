package pdfwatermark;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import intradoc.data.DataBinder;
import intradoc.data.DataException;
import intradoc.data.DataSerializeUtils;
import intradoc.server.StandInServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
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
        // records the session cookie of each request, which the Cookie= argument sets, and serves it
        List<String> cookies = new Vector<>();
        Gui.server.createContext(new URL(Gui.cgi()).getPath(), ex -> {
            cookies.add(ex.getRequestHeaders().getFirst("Cookie"));
            DataBinder request = new DataBinder();
            try {
                DataSerializeUtils.receive(request, new BufferedReader(new InputStreamReader(ex.getRequestBody(), UTF_8)));
            } catch (DataException e) {
                throw new IOException(e);
            }
            ex.sendResponseHeaders(200, 0);
            try (Writer w = new OutputStreamWriter(ex.getResponseBody(), UTF_8)) {
                DataSerializeUtils.send(new StandInServer(Gui.dataDir).execute(request), w);
            }
        });
        PdfwAdminFrame f = Gui.launch();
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

        assertEquals(Set.of("JSESSIONID=abc123"), new HashSet<>(cookies));
    }

    @Test
    void aServerThatDoesNotAnswerGivesTheStartupError() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        String[] args = Gui.args("http://127.0.0.1:" + port + "/idc/idcplg");
        new Thread(() -> PdfwAdminApplication.main(args)).start();
        String text = Gui.error();
        assertTrue(text.startsWith("Unexpected error while starting apPdfwTitleCC:"), text);
        assertTrue(text.contains("Connection refused"), text);
        assertFalse(PdfwAdminApplication.m_isRunning);
    }

    @Test
    void theFramesOwnMainOpensABareFrame() {
        PdfwAdminFrame.main(new String[0]);
        JFrame f = Gui.waitFor(() -> Gui.showing(PdfwAdminFrame.class, w -> true));
        assertEquals("PDFW Admin", f.getTitle());
    }
}
