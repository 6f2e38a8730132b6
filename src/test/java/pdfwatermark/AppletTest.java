/*
 * Checks that a press on the applet opens the admin window and that later presses while it runs
 * never open a second one, also after the first was cancelled.
 */
package pdfwatermark;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import standin.StandInAppletViewer;

class AppletTest extends Gui.EachTestServer {
    /**
     * Queued with invokeLater and not awaited, so callers poll with Gui.waitFor or flush the event
     * queue before checking what the press did.
     */
    static void press(StandInAppletViewer viewer) {
        SwingUtilities.invokeLater(() -> {
            for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED }) {
                viewer.m_applet.dispatchEvent(
                    new MouseEvent(viewer.m_applet, id, System.currentTimeMillis(), 0, 10, 10, 1, false));
            }
        });
    }

    static long adminWindows() {
        // The empty task waits for events queued earlier, such as a press, to be dispatched before
        // the windows are counted.
        Gui.edt(() -> { });
        return Arrays.stream(Window.getWindows()).filter(w -> w instanceof PdfwAdminFrame && w.isShowing()).count();
    }

    @Test
    void aPressOnTheAppletOpensTheAdminWindowOnce() throws Exception {
        // CODEBASE carries the port the test server was given, so the applet reaches that server.
        StandInAppletViewer viewer = StandInAppletViewer.start(new String[] { "CODE=pdfwatermark.PdfwAdminApplication",
            "CODEBASE=http://127.0.0.1:" + Gui.server.getAddress().getPort() + "/", "CGI-URL=/intradoc-cgi/nph-idc_cgi.exe",
            "IMAGES-URL=/images/", "HELP-URL=/help/", "GIF-NAME=logo.gif", "APP-NAME=apPdfwTitleCC",
            "LOADING_PROMPT=Loading...", "READY_PROMPT=Ready..." });
        press(viewer);
        PdfwAdminFrame f = Gui.waitFor(() -> Gui.showing(PdfwAdminFrame.class, w -> PdfwAdminApplication.m_isRunning));
        assertEquals("PDF Watermark Administration", f.getTitle());
        assertEquals("Ready...", viewer.m_status.getText());
        press(viewer);
        assertEquals(1, adminWindows());

        Gui.click(Gui.button(f, "Cancel"));
        Gui.gone(f);
        press(viewer);
        // w != f demands a new frame, since the cancelled one can still be listed by
        // Window.getWindows.
        Gui.waitFor(() -> Gui.showing(PdfwAdminFrame.class, w -> w != f && PdfwAdminApplication.m_isRunning));
        assertEquals(1, adminWindows());
    }
}
