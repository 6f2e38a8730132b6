/*
 * Checks the server-side helpers of PdfwUtils, the page selection of PdfwPageSelector and
 * PdfwPageRange, and the row that PdfwAdminApps adds to Applications.APP_INFO. One local server is
 * started before all tests and stopped after them. Nothing here removes the templates that checkIn
 * stores in Gui.dataDir, so each test uses its own template ID. Stored templates are found again
 * through getLatestObjectPath and read back with ResourceUtils. The upgrade, text and page tests
 * work on binders and selectors built in memory.
 */
package pdfwatermark;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import intradoc.apps.shared.Applications;
import intradoc.apps.shared.MainFrame;
import intradoc.common.ExecutionContextAdaptor;
import intradoc.common.ServiceException;
import intradoc.data.DataBinder;
import intradoc.data.DataException;
import intradoc.data.DataResultSet;
import intradoc.data.Workspace;
import intradoc.resource.ResourceUtils;
import intradoc.server.Service;
import intradoc.server.ServiceManager;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ServerHelpersTest {
    @BeforeAll
    static void server() throws Exception {
        Gui.startServer();
    }

    @AfterAll
    static void stop() {
        Gui.server.stop(0);
    }

    /**
     * Saves a template through the given service action. The default template from
     * PdfwAdminTemplatePanel gets the ID, a title and one text watermark row, whose 13 values are
     * text, location, rotation, alignment, font, size, weight, color, layer, pages, which pages, X
     * and Y. PDFW_SAVE_NEW_TEMPLATE creates the item and PDFW_SAVE_TEMPLATE adds a revision;
     * either must answer with pdfwStatus OK.
     */
    static void checkIn(String action, String id, String text) throws Exception {
        DataBinder t = new PdfwAdminTemplatePanel().createDefaultTemplate();
        t.putLocal("pdfwTemplateID", id);
        t.putLocal("pdfwTemplateTitle", "Title");
        ((DataResultSet) t.getResultSet("PdfwTextWatermarks")).addRow(new Vector<>(Arrays.asList(text, "CENTER", "0",
            "ALIGN_CENTER", "COURIER", "10", "NORMAL", "BLACK", "OVER", "", "ALL", "0", "0")));
        assertEquals("OK", Gui.service(action, t).getLocal("pdfwStatus"));
    }

    /**
     * Fails with the path as its message when no file is there, then loads the binder from the
     * file's directory and name.
     */
    static DataBinder read(String path) throws Exception {
        File f = new File(path);
        assertTrue(f.exists(), path);
        return ResourceUtils.readDataBinder(f.getParent(), f.getName());
    }

    @Test
    void latestObjectPathFindsTheCurrentRevisionsFiles() throws Exception {
        Workspace ws = new Workspace(Gui.dataDir);
        // Two check-ins of one ID give two revisions, so the path must lead to the second one's
        // text and not the first.
        checkIn("PDFW_SAVE_NEW_TEMPLATE", "WM_PATH", "first");
        checkIn("PDFW_SAVE_TEMPLATE", "WM_PATH", "second");

        // With true, a plain execution context is enough, and the file holds the whole template
        // binder.
        String nativePath = PdfwUtils.getLatestObjectPath(true, ws, new ExecutionContextAdaptor(), "WM_PATH");
        DataBinder current = read(nativePath);
        assertEquals("WM_PATH", current.getLocal("pdfwTemplateID"));
        assertEquals("second", ((DataResultSet) current.getResultSet("PdfwTextWatermarks")).getRowValues(0).get(0));

        // The web-viewable path needs a Service as context, as the error test below shows, so a
        // GET_FILE service is set up on an empty binder. The result must be a different file with
        // the same latest content.
        Service svc = ServiceManager.getInitializedService("GET_FILE", new DataBinder(), ws);
        String webPath = PdfwUtils.getLatestObjectPath(false, ws, svc, "WM_PATH");
        assertFalse(webPath.equals(nativePath));
        assertEquals("second", ((DataResultSet) read(webPath).getResultSet("PdfwTextWatermarks")).getRowValues(0).get(0));
    }

    @Test
    void parseTextFillsTheTokens() {
        ExecutionContextAdaptor cxt = new ExecutionContextAdaptor();
        // The German locale fixes the date and time form the regex expects: two-digit day, month
        // and year joined by dots, then hours and minutes.
        cxt.setLocaleResource(0, Locale.GERMANY);
        DataResultSet info = new DataResultSet(new String[] { "dDocTitle", "xEmpty" });
        info.addRow(new Vector<>(Arrays.asList("Plan", "")));
        info.addRow(new Vector<>(Arrays.asList("Other", "x")));
        // Puts the cursor on the first row, so the $$field$$ tokens take Plan and the empty value
        // rather than the second row's values.
        info.next();
        String text = PdfwUtils.parseText(cxt, "jdoe", info,
            "$USER$ $DATE$ $TIME$ $$dDocTitle$$[$$xEmpty$$] $$Nope$$ $$dDocTitle$$ $USER$");
        // Each $USER$ becomes the user name, and $$xEmpty$$ becomes nothing between the brackets.
        // $$Nope$$ names a field the result set lacks, so it stays in the text as written.
        assertTrue(text.matches("jdoe \\d\\d\\.\\d\\d\\.\\d\\d \\d\\d:\\d\\d Plan\\[\\] \\$\\$Nope\\$\\$ Plan jdoe"), text);
    }

    /**
     * Builds an in-memory template of the given version, whose PdfwImageWatermarks result set has
     * the given columns and one row.
     */
    static DataBinder template(String version, String[] imageCols, String... imageRow) {
        DataBinder b = new DataBinder();
        b.putLocal("pdfwTemplateVersion", version);
        DataResultSet images = new DataResultSet(imageCols);
        images.addRow(new Vector<>(Arrays.asList(imageRow)));
        b.addResultSet("PdfwImageWatermarks", images);
        return b;
    }

    static List<Object> imageRow(DataBinder b) {
        DataResultSet images = (DataResultSet) b.getResultSet("PdfwImageWatermarks");
        // Row width must match the column count, so an upgrade that adds columns has to widen the
        // rows too. The copy lets equals compare the row with List.of.
        assertEquals(images.getFieldNames().length, images.getRowValues(0).size());
        return new Vector<Object>(images.getRowValues(0));
    }

    @Test
    void upgradeTemplateBringsOldTemplatesTo13() {
        // A 1.0 image row has five values. The upgrade appends 0, 0 and 100, giving the eight
        // values of the current layout, whose last value is the scale factor in percent.
        DataBinder v10 = template("1.0", PdfwDefs.DRS_IMAGEWM_1_0_COLS, "IMG", "CENTER", "OVER", "", "ALL");
        // A 1.0 template keeps the owner password under pwdwOwnerPassword. The upgrade moves it to
        // pdfwOwnerPassword, drops the old key and marks the passwords as not encrypted.
        v10.putLocal("pwdwOwnerPassword", "own");
        DataResultSet text = new DataResultSet(PdfwDefs.DRS_TEXTWM_1_0_COLS);
        text.addRow(new Vector<>(Arrays.asList("T", "CENTER", "0", "ALIGN_CENTER", "COURIER", "10", "NORMAL", "BLACK",
            "OVER", "", "ALL")));
        v10.addResultSet("PdfwTextWatermarks", text);
        DataBinder up = PdfwUtils.upgradeTemplate(v10);
        assertEquals("1.3", up.getLocal("pdfwTemplateVersion"));
        assertEquals("own", up.getLocal("pdfwOwnerPassword"));
        assertNull(up.getLocal("pwdwOwnerPassword"));
        assertEquals("0", up.getLocal("pdfwPasswordsEncrypted"));
        assertEquals(List.of("IMG", "CENTER", "OVER", "", "ALL", "0", "0", "100"), imageRow(up));
        DataResultSet upText = (DataResultSet) up.getResultSet("PdfwTextWatermarks");
        // Text rows gain two trailing columns at indexes 11 and 12, both set to 0.
        assertArrayEquals(PdfwDefs.DRS_TEXTWM_COLS, upText.getFieldNames());
        assertEquals(List.of("0", "0"), upText.getRowValues(0).subList(11, 13));

        // A 1.1 image row already has seven values, so it only gains the scale of 100. Its
        // encrypted flag of 1 is reset to 0.
        DataBinder v11 = template("1.1", PdfwDefs.DRS_IMAGEWM_1_1_COLS, "I", "HEADER", "UNDER", "2", "ALL", "5", "6");
        v11.putLocal("pdfwPasswordsEncrypted", "1");
        up = PdfwUtils.upgradeTemplate(v11);
        assertEquals("0", up.getLocal("pdfwPasswordsEncrypted"));
        assertEquals(List.of("I", "HEADER", "UNDER", "2", "ALL", "5", "6", "100"), imageRow(up));

        // From 1.2 only the version changes: the encrypted flag of 1 and the scale of 40 stay as
        // they were.
        DataBinder v12 = template("1.2", PdfwDefs.DRS_IMAGEWM_COLS, "I", "HEADER", "UNDER", "2", "ALL", "5", "6", "40");
        v12.putLocal("pdfwPasswordsEncrypted", "1");
        up = PdfwUtils.upgradeTemplate(v12);
        assertEquals("1.3", up.getLocal("pdfwTemplateVersion"));
        assertEquals("1", up.getLocal("pdfwPasswordsEncrypted"));
        assertEquals("40", imageRow(up).get(7));

        DataBinder v13 = template("1.3", PdfwDefs.DRS_IMAGEWM_COLS, "I", "HEADER", "UNDER", "2", "ALL", "5", "6", "40");
        // A 1.3 template comes back as the same instance.
        assertTrue(PdfwUtils.upgradeTemplate(v13) == v13);
    }

    @Test
    void decodesAValueEncryptedUnderItsKeyAndUuencoded() {
        // AES-128-ECB under the key in v11_Decode_XXX, made with openssl enc and Python's binascii.b2a_uu
        assertEquals("watermark-owner-pwd", PdfwUtils.v11_Decode_XXX("@=,ME! [RR;HZ(2_';;3[GL!I!(Y-35<=EI));%2N8IL \n"));
    }

    @Test
    void smallHelpersDoWhatTheirCommentsSay() throws Exception {
        // Empty fields between separators are kept, and an empty input gives one empty string
        // rather than an empty array.
        assertArrayEquals(new String[] { "a", "b", "", "c" }, PdfwUtils.splitString("a,b,,c", ","));
        assertArrayEquals(new String[] { "" }, PdfwUtils.splitString("", ","));
        assertEquals("abc", PdfwUtils.squeezeOutWhitespace("a b\t c"));

        DataBinder b = new DataBinder();
        b.putLocal("key", "value");
        // dumpBinder writes the binder as a .txt file into c:/temp/. The test reads back the last
        // .txt entry listed there and expects the key it put in.
        PdfwUtils.dumpBinder(b);
        File[] dumps = new File("c:/temp/").listFiles((d, n) -> n.endsWith(".txt"));
        DataBinder dumped = ResourceUtils.readDataBinder("c:/temp/", dumps[dumps.length - 1].getName());
        assertEquals("value", dumped.getLocal("key"));
    }

    /**
     * Asks the selector about every page from 0 to count, so index 0, which COVER selects, is
     * checked too. The true third argument lets page 0 be selected; the next test shows the false
     * case, where it is not.
     */
    static boolean[] pages(String range, String modifier, int count) throws DataException {
        PdfwPageSelector sel = new PdfwPageSelector(range, modifier, true);
        boolean[] in = new boolean[count + 1];
        for (int p = 0; p <= count; p++) {
            in[p] = sel.isInRange(p, count);
        }
        return in;
    }

    /**
     * Builds the expected array, of the same length count + 1, with true only at the listed pages.
     */
    static boolean[] only(int count, int... pages) {
        boolean[] in = new boolean[count + 1];
        for (int p : pages) {
            in[p] = true;
        }
        return in;
    }

    @Test
    void pageSelectionFollowsRangesAndModifiers() throws Exception {
        // A range includes both its ends, so 2,4:6 on 8 pages gives pages 2, 4, 5 and 6.
        assertArrayEquals(only(8, 2, 4, 5, 6), pages("2,4:6", "ALL", 8));
        // COVER is page 0 and LAST is the page count, so on 8 pages LAST-1:LAST means pages 7 and
        // 8.
        assertArrayEquals(only(8, 0, 1, 7, 8), pages("COVER,1,LAST-1:LAST", "ALL", 8));
        assertFalse(new PdfwPageSelector("COVER,1", "ALL", false).isInRange(0, 8));
        // The modifier narrows the range 3:6 to pages 3 and 5, while the single page 2 stays in
        // although it is even.
        assertArrayEquals(only(8, 2, 3, 5), pages("2,3:6", "ODD_ONLY", 8));
        // Spaces around the colon are accepted, and EVEN_ONLY over pages 3 to 8 leaves 4, 6 and 8.
        assertArrayEquals(only(8, 4, 6, 8), pages("3 : LAST", "EVEN_ONLY", 8));
        // A blank or empty range means every page from 1 to the count, without the cover, before
        // the modifier applies.
        assertArrayEquals(only(5, 1, 3, 5), pages(" ", "ODD_ONLY", 5));
        assertArrayEquals(only(5, 1, 2, 3, 4, 5), pages("", "ALL", 5));
        // A range whose start is above its end selects nothing instead of failing.
        assertArrayEquals(only(5), pages("4:2", "ALL", 5));
    }

    @Test
    void theApplicationRowIsAddedToTheHostsTable() throws Exception {
        // The host table must hold one row before the construction and two after, so this relies
        // on no earlier PdfwAdminApps construction in the same JVM.
        assertEquals(1, Applications.APP_INFO.length);
        new PdfwAdminApps();
        assertEquals(2, Applications.APP_INFO.length);
        String[] row = Applications.APP_INFO[1];
        assertEquals(List.of("PdfwAdminFrame", "pdfwatermark.PdfwAdminFrame", "apPdfwTitleCC", "", "", "0"),
            List.of(row));
        // The class named in the second column must load and be a MainFrame.
        assertTrue(MainFrame.class.isAssignableFrom(Class.forName(row[1])));
    }

    @Test
    void errorPathsOfTheServerSideHelpers() throws Exception {
        Workspace ws = new Workspace(Gui.dataDir);
        checkIn("PDFW_SAVE_NEW_TEMPLATE", "WM_ERR", "x");
        // Asking for the web path with a plain context throws with this message instead of
        // returning a value.
        ServiceException e = assertThrows(ServiceException.class,
            () -> PdfwUtils.getLatestObjectPath(false, ws, new ExecutionContextAdaptor(), "WM_ERR"));
        assertEquals("The web-viewable path can only be computed inside a service.", e.getMessage());
        // An ID with no stored item gives null for the native path.
        assertNull(PdfwUtils.getLatestObjectPath(true, ws, new ExecutionContextAdaptor(), "NO_SUCH_ID"));

        // Version 0.9 is older than any upgrade step and yields null.
        assertNull(PdfwUtils.upgradeTemplate(template("0.9", PdfwDefs.DRS_IMAGEWM_COLS, "1", "2", "3", "4", "5", "6",
            "7", "8")));

        // A range with a missing end or a third part is refused with a DataException.
        for (String bad : new String[] { "1:", "1:2:3" }) {
            assertThrows(DataException.class, () -> new PdfwPageSelector(bad, "ALL", true), bad);
        }
        // Non-numeric parts, and an empty field between commas, surface as NumberFormatException
        // instead.
        for (String bad : new String[] { "A", "1,,3", "2:B" }) {
            assertThrows(NumberFormatException.class, () -> new PdfwPageSelector(bad, "ALL", true), bad);
        }
        // Modifier names are matched with their case, so odd_only is refused.
        assertThrows(DataException.class, () -> new PdfwPageSelector("1", "odd_only", true));
        assertThrows(DataException.class, () -> new PdfwPageRange("1:"));
    }
}
