/*
 * Test helper: runs the stand-in content server in this JVM, starts the admin window as its users
 * do, and finds, fills and clicks the real Swing windows and dialogs.
 */
package pdfwatermark;

import static org.junit.jupiter.api.Assertions.fail;

import intradoc.apps.shared.AppLauncher;
import intradoc.data.DataBinder;
import intradoc.gui.DisplayChoice;
import intradoc.server.StandInServer;

import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * server, dataDir and printed are static and replaced by each startServer and recordPrinted call,
 * so each test works with its own server and output.
 */
final class Gui {
    /** A new stand-in server with a new data folder for each test; windows closed after it. */
    abstract static class EachTestServer {
        @BeforeEach
        void server() throws Exception {
            startServer();
        }

        @AfterEach
        void close() {
            // Windows are disposed before the server stops, and stop(0) gives open exchanges no
            // grace delay.
            closeAll();
            server.stop(0);
        }
    }

    static HttpServer server;
    static File dataDir;
    /**
     * Kept from class load so closeAll can restore it after recordPrinted has redirected
     * System.out.
     */
    static final PrintStream STDOUT = System.out;
    static ByteArrayOutputStream printed;

    static void startServer() throws Exception {
        // A fresh temporary folder under the working directory keeps each test's saved data apart
        // from the others.
        dataDir = Files.createTempDirectory(new File(".").toPath(), "standin-data").toFile();
        // Port 0 lets the system pick a free port, which cgi() reads back; AppLauncher is then
        // pointed at this server's CGI address.
        server = StandInServer.start(0, dataDir);
        AppLauncher.init("test", false, new URL(cgi()));
    }

    static String cgi() {
        // Valid only after startServer, since it reads the running server's port.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/intradoc-cgi/nph-idc_cgi.exe";
    }

    static String[] args(String cgiUrl) {
        return new String[] { "CGI-URL=" + cgiUrl, "IMAGES-URL=/images/", "HELP-URL=/help/", "GIF-NAME=logo.gif",
            "APP-NAME=apPdfwTitleCC", "UserIsAdmin=1", "Cookie=JSESSIONID=abc123" };
    }

    /** Starts the admin window with these arguments (else the README's) and waits until it runs. */
    static PdfwAdminFrame launch(String... args) throws Exception {
        Thread t = new Thread(() -> PdfwAdminApplication.main(args.length > 0 ? args : args(cgi())));
        t.start();
        // Waits up to 30 seconds for main to return, then still polls until the frame shows with
        // m_isRunning set.
        t.join(30000);
        return waitFor(() -> showing(PdfwAdminFrame.class, w -> PdfwAdminApplication.m_isRunning));
    }

    /** Keeps what is printed until closeAll; the browser stand-in prints each address it is handed. */
    static void recordPrinted() {
        printed = new ByteArrayOutputStream();
        // Autoflush pushes each println into the buffer at once, so helpShown can poll it.
        System.setOut(new PrintStream(printed, true));
    }

    /** Waits until the browser has been handed that page under the stand-in server's help URL. */
    static void helpShown(String page) {
        // Matches HELP-URL=/help/ from args resolved against this server.
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/help/" + page;
        waitFor(() -> printed.toString().contains(url));
    }

    /** Sends a service to the stand-in server as the client does. */
    static DataBinder service(String action, DataBinder binder) throws Exception {
        AppLauncher.executeService(action, binder);
        return binder;
    }

    /**
     * Polls every 50 ms for up to 20 seconds; null and Boolean.FALSE both mean not yet, so one
     * helper serves both true/false conditions and lookups such as showing, which returns null
     * until the window appears. On timeout fail throws, so the final return is never reached.
     */
    static <T> T waitFor(Supplier<T> what) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            T found = what.get();
            if (found != null && !Boolean.FALSE.equals(found)) {
                return found;
            }
            sleep(50);
        }
        fail("timed out waiting");
        return null;
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Turns an interruption into an unchecked failure so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the last match in Window.getWindows order, or null; disposed windows stay listed
     * there, so isShowing filters them out.
     */
    static <T extends Window> T showing(Class<T> type, Predicate<T> p) {
        T found = null;
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing() && p.test(type.cast(w))) {
                found = type.cast(w);
            }
        }
        return found;
    }

    static JDialog dialog(String title) {
        return waitFor(() -> showing(JDialog.class, d -> title.equals(d.getTitle())));
    }

    static void gone(Window w) {
        waitFor(() -> !w.isShowing());
    }

    /** Reads the open message box with that title, answers it with the button, returns its text. */
    static String answer(String title, String button) {
        JDialog d = dialog(title);
        // String.valueOf covers a message that is not a String.
        String text = String.valueOf(find(d, JOptionPane.class, p -> true).getMessage());
        click(button(d, button));
        gone(d);
        return text;
    }

    static String error() {
        return answer("Error", "OK");
    }

    /**
     * Depth-first search; returns the first match in layout order and fails the test when nothing
     * matches.
     */
    static <T extends Component> T find(Container root, Class<T> type, Predicate<T> p) {
        List<T> all = new ArrayList<>();
        collect(root, type, p, all);
        if (all.isEmpty()) {
            fail("no " + type.getSimpleName() + " found");
        }
        return all.get(0);
    }

    static <T extends Component> void collect(Container root, Class<T> type, Predicate<T> p, List<T> all) {
        // A JMenu keeps its items in its popup rather than as children, so getMenuComponents is
        // used for it.
        Component[] children = root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root.getComponents();
        for (Component c : children) {
            if (type.isInstance(c) && p.test(type.cast(c))) {
                all.add(type.cast(c));
            }
            if (c instanceof Container) {
                collect((Container) c, type, p, all);
            }
        }
    }

    static AbstractButton button(Container root, String text) {
        // Only showing buttons count, so a same-labelled button on a hidden tab, such as another
        // tab's Edit..., is skipped.
        return find(root, AbstractButton.class, b -> text.equals(b.getText()) && b.isShowing());
    }

    /** The component laid out right after the label with that text. */
    @SuppressWarnings("unchecked")
    static <T extends Component> T field(Container root, String label) {
        // Relies on the control being the label's next sibling in the same parent; returns null
        // when the label is last there. Because of the unchecked cast, a wrong type fails at the
        // caller with ClassCastException.
        JLabel l = find(root, JLabel.class, x -> label.equals(x.getText()));
        Component[] siblings = l.getParent().getComponents();
        for (int i = 0; i < siblings.length - 1; i++) {
            if (siblings[i] == l) {
                return (T) siblings[i + 1];
            }
        }
        return null;
    }

    static void type(Container root, String label, String text) {
        JTextComponent tf = field(root, label);
        // Runs through invokeAndWait, so the text is set when type returns.
        edt(() -> tf.setText(text));
    }

    static void choose(Container root, String label, String value) {
        DisplayChoice dc = field(root, label);
        edt(() -> dc.select(value));
    }

    static void click(AbstractButton b) {
        // Queued with invokeLater and not awaited, because a click that opens a modal dialog would
        // otherwise block until that dialog closes.
        SwingUtilities.invokeLater(b::doClick);
    }

    /** Clicks the button, which opens a modal dialog with that title, and returns the dialog. */
    static JDialog open(Container root, String button, String title) {
        click(button(root, button));
        return dialog(title);
    }

    static void menu(JFrame f, String menu, String item) {
        JMenu m = find(f.getJMenuBar(), JMenu.class, x -> menu.equals(x.getText()));
        click(find(m, AbstractButton.class, x -> item.equals(x.getText())));
    }

    static void doubleClick(JComponent list) {
        SwingUtilities.invokeLater(() -> {
            for (int i = 0; i < 2; i++) {
                // Calls mouseClicked on every listener directly, with click counts 1 then 2 inside
                // one task; the list listener in the text watermark panel counts two calls within
                // 300 ms as a double click, which these meet.
                MouseEvent e = new MouseEvent(list, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5,
                        i + 1, false);
                for (MouseListener ml : list.getMouseListeners()) {
                    ml.mouseClicked(e);
                }
            }
        });
    }

    static void edt(Runnable r) {
        try {
            // Exceptions from the task or from waiting come back wrapped in IllegalStateException.
            SwingUtilities.invokeAndWait(r);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void closeAll() {
        edt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
        // Reset so the next launch's poll on m_isRunning waits for the new window instead of
        // seeing the old value; System.out is restored after it.
        PdfwAdminApplication.m_isRunning = false;
        System.setOut(STDOUT);
    }
}
