/*
 * Drives the template dialogs of the admin frame through the Gui helpers, then asks the server
 * what was stored. A test opens the Templates tab and the Add or Edit template dialog, and fills
 * the fields and the security panel. It then moves to inner tabs 1, 2 and 3 for text, image and
 * signature watermarks, and confirms each dialog with OK. The binder that PDFW_GET_TEMPLATE
 * returns is compared row by row. The validation test checks that a refused OK shows its message
 * and leaves the dialog open. Server setup comes from Gui.EachTestServer.
 */
package pdfwatermark;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import intradoc.data.DataBinder;
import intradoc.data.DataResultSet;
import intradoc.gui.DisplayChoice;
import intradoc.gui.iwt.IdcTabbedPane;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class TemplatesTest extends Gui.EachTestServer {
    /**
     * Tab 1 of the frame is Templates, and the selection is made on the event thread.
     */
    static PdfwAdminFrame templatesTab() throws Exception {
        PdfwAdminFrame f = Gui.launch();
        Gui.edt(() -> f.m_tabbedPane.setSelectedIndex(1));
        return f;
    }

    /**
     * Inside the template dialog, tab 1 holds text watermarks, tab 2 image watermarks and tab 3
     * signature watermarks.
     */
    static void tab(JDialog t, int index) {
        IdcTabbedPane tabs = Gui.find(t, IdcTabbedPane.class, p -> true);
        Gui.edt(() -> tabs.setSelectedIndex(index));
    }

    static PdfwAdminTemplateSecurityPanel security(JDialog t) {
        return Gui.find(t, PdfwAdminTemplateSecurityPanel.class, p -> true);
    }

    /**
     * Sets the level, both passwords and the two permission choices in one event-thread task.
     * Choices are given by internal value, such as 128, NONE or DEGRADED.
     */
    static void security(JDialog t, String level, String user, String owner, String print, String copy) {
        PdfwAdminTemplateSecurityPanel sec = security(t);
        Gui.edt(() -> {
            sec.m_dcSecLevel.select(level);
            sec.m_txtSecUserPwd.setText(user);
            sec.m_txtSecOwnerPwd.setText(owner);
            sec.m_dcSecAllowPrint.select(print);
            sec.m_dcSecAllowCopy.select(copy);
        });
    }

    /**
     * Copies one row into a Vector so that it compares equal to a List.of of the expected strings.
     */
    static List<String> row(DataBinder b, String rs, int i) {
        return new Vector<String>(((DataResultSet) b.getResultSet(rs)).getRowValues(i));
    }

    /**
     * Reads the template with that ID back from the server, and the reply's pdfwStatus tells
     * whether it exists.
     */
    static DataBinder stored(String id) throws Exception {
        DataBinder b = new DataBinder();
        b.putLocal("pdfwTemplateID", id);
        return Gui.service("PDFW_GET_TEMPLATE", b);
    }

    /**
     * Clicks OK, then waits until the dialog is gone; a refused OK would leave it open.
     */
    static void ok(JDialog d) {
        Gui.click(Gui.button(d, "OK"));
        Gui.gone(d);
    }

    @Test
    void addsATemplateWithAWatermarkOfEachKind() throws Exception {
        PdfwAdminFrame f = templatesTab();
        JDialog t = Gui.open(f, "Add...", "Add Template");
        Gui.type(t, "Title:", "Draft stamp");
        Gui.type(t, "Content ID:", "WM_DRAFT");
        security(t, "128", "user", "owner", "DEGRADED", "NO");

        tab(t, 1);
        JDialog w = Gui.open(t, "Add...", "Add Text Watermark");
        Gui.type(w, "Text:", "DRAFT $USER$");
        Gui.choose(w, "Location:", "EXPLICIT");
        Gui.type(w, "X Coordinate:", "100");
        Gui.type(w, "Y Coordinate:", "200");
        Gui.type(w, "Rotation:", "45");
        Gui.choose(w, "Alignment:", "ALIGN_LEFT");
        Gui.choose(w, "Font:", "HELVETICA");
        Gui.type(w, "Font Size:", "24");
        Gui.choose(w, "Font Weight:", "BOLD");
        Gui.choose(w, "Font Color:", "RED");
        Gui.choose(w, "Layer:", "UNDER");
        // Typed as "1:3, last" and stored as 1:3,LAST, because spaces are dropped and LAST is
        // upper-cased.
        Gui.type(w, "Pages:", "1:3, last");
        Gui.choose(w, "Which Pages:", "ODD_ONLY");
        ok(w);

        tab(t, 2);
        w = Gui.open(t, "Add...", "Add Image Watermark");
        Gui.type(w, "Image Content ID:", "LOGO_IMG");
        Gui.type(w, "Scale Factor (%):", "50");
        Gui.choose(w, "Location:", "FOOTER");
        Gui.choose(w, "Layer:", "OVER");
        Gui.type(w, "Pages:", "2");
        Gui.choose(w, "Which Pages:", "EVEN_ONLY");
        ok(w);

        tab(t, 3);
        w = Gui.open(t, "Add...", "Add Signature Watermark");
        Gui.type(w, "Block Label:", "Approved");
        Gui.type(w, "Fields:", "xSignReason,xSignRole");
        Gui.choose(w, "Location:", "HEADER");
        Gui.choose(w, "Font:", "UnicodeSans");
        // Choosing UnicodeSans fills in a font size of 16, which the test then changes to 12.
        assertEquals("16", ((JTextField) Gui.field(w, "Font Size:")).getText());
        Gui.type(w, "Font Size:", "12");
        Gui.choose(w, "Font Color:", "BLUE");
        Gui.choose(w, "Layer:", "OVER");
        Gui.type(w, "Pages:", "cover,last");
        ok(w);
        ok(t);

        // Pane 1 is the template panel, and its list shows the title in column 0 and the content
        // ID in column 1.
        PdfwAdminTemplatePanel tp = (PdfwAdminTemplatePanel) f.m_panes[1];
        assertEquals(List.of("Draft stamp", "WM_DRAFT"), new Vector<Object>(tp.m_drsCurrentTemplates.getRowValues(0)));
        assertEquals("WM_DRAFT", tp.m_udlTemplateList.m_list.getValueAt(0, 1));
        Gui.edt(() -> f.m_tabbedPane.setSelectedIndex(0));
        JDialog rule = Gui.open(f, "Add...", "Add Rule");
        // The new template is selected in the Rules tab's Add Rule dialog.
        assertEquals("WM_DRAFT", ((DisplayChoice) Gui.field(rule, "Template:")).getSelectedInternalValue());
        Gui.click(Gui.button(rule, "Cancel"));

        DataBinder b = stored("WM_DRAFT");
        assertEquals("OK", b.getLocal("pdfwStatus"));
        assertEquals("Draft stamp", b.getLocal("pdfwTemplateTitle"));
        // Saving from the dialog stores the version 1.3.
        assertEquals("1.3", b.getLocal("pdfwTemplateVersion"));
        assertEquals("128", b.getLocal("pdfwSecurityLevel"));
        assertEquals("user", b.getLocal("pdfwUserPassword"));
        assertEquals("owner", b.getLocal("pdfwOwnerPassword"));
        assertEquals("DEGRADED", b.getLocal("pdfwAllowPrinting"));
        assertEquals("NO", b.getLocal("pdfwAllowCopy"));
        // Text rows end with X and Y, so 100 and 200 come last even though they were typed before
        // the rotation.
        assertEquals(List.of("DRAFT $USER$", "EXPLICIT", "45", "ALIGN_LEFT", "HELVETICA", "24", "BOLD", "RED",
            "UNDER", "1:3,LAST", "ODD_ONLY", "100", "200"), row(b, "PdfwTextWatermarks", 0));
        // Image rows hold ID, location, layer, pages, which pages, X, Y and scale; with FOOTER, X
        // and Y are 0.
        assertEquals(List.of("LOGO_IMG", "FOOTER", "OVER", "2", "EVEN_ONLY", "0", "0", "50"),
            row(b, "PdfwImageWatermarks", 0));
        // No which-pages choice was made for the signature, so it stores ALL, and the pages become
        // COVER,LAST.
        assertEquals(List.of("Approved", "xSignReason,xSignRole", "HEADER", "UnicodeSans", "12", "BLUE", "OVER",
            "COVER,LAST", "ALL", "0", "0"), row(b, "PdfwSignatureWatermarks", 0));
    }

    /**
     * Saves a template with one text, one image and one signature row straight through the
     * service, without the GUI, so the editing tests start from known rows.
     */
    static void storedTemplate(String id) throws Exception {
        DataBinder t = new PdfwAdminTemplatePanel().createDefaultTemplate();
        t.putLocal("pdfwTemplateID", id);
        t.putLocal("pdfwTemplateTitle", "Old title");
        ((DataResultSet) t.getResultSet("PdfwTextWatermarks")).addRow(new Vector<>(Arrays.asList("OLD", "CENTER",
            "0", "ALIGN_CENTER", "COURIER", "10", "NORMAL", "BLACK", "OVER", "", "ALL", "0", "0")));
        ((DataResultSet) t.getResultSet("PdfwImageWatermarks")).addRow(
            new Vector<>(Arrays.asList("IMG", "CENTER", "OVER", "", "ALL", "0", "0", "100")));
        ((DataResultSet) t.getResultSet("PdfwSignatureWatermarks")).addRow(new Vector<>(Arrays.asList("Sig",
            "xSignRole", "FOOTER", "COURIER", "16", "BLACK", "OVER", "", "ALL", "0", "0")));
        Gui.service("PDFW_SAVE_NEW_TEMPLATE", t);
    }

    @Test
    void editsATemplateAndShowsWhatWasSaved() throws Exception {
        storedTemplate("WM_EDIT");
        PdfwAdminFrame f = templatesTab();
        PdfwAdminTemplatePanel tp = (PdfwAdminTemplatePanel) f.m_panes[1];
        // Selecting the row and double-clicking it opens the same Edit Template dialog that the
        // Edit... button opens.
        Gui.edt(() -> tp.m_udlTemplateList.m_list.select(0));
        Gui.doubleClick(tp.m_udlTemplateList.m_list);
        JDialog t = Gui.dialog("Edit Template");
        // The content ID cannot be changed once a template exists.
        assertFalse(((JTextField) Gui.field(t, "Content ID:")).isEnabled());
        Gui.type(t, "Title:", "New title");
        security(t, "40", "u", "o", "NO", "YES");

        tab(t, 1);
        PdfwAdminTemplateTextWatermarkPanel text = Gui.find(t, PdfwAdminTemplateTextWatermarkPanel.class, p -> true);
        // The list shows the location by its display label, Center, and not by the stored CENTER.
        assertEquals("Center", text.m_udlTextWM.m_list.getValueAt(0, 1));
        Gui.edt(() -> text.m_udlTextWM.m_list.select(0));
        Gui.doubleClick(text.m_udlTextWM.m_list);
        JDialog w = Gui.dialog("Edit Text Watermark");
        assertEquals("OLD", ((JTextField) Gui.field(w, "Text:")).getText());
        Gui.type(w, "Text:", "NEW");
        Gui.choose(w, "Font:", "SYMBOL");
        // SYMBOL disables the font weight choice, and the stored weight stays NORMAL.
        assertFalse(((DisplayChoice) Gui.field(w, "Font Weight:")).isEnabled());
        ok(w);

        tab(t, 2);
        PdfwAdminTemplateImageWatermarkPanel image = Gui.find(t, PdfwAdminTemplateImageWatermarkPanel.class, p -> true);
        Gui.edt(() -> image.m_udlImageWM.m_list.select(0));
        Gui.click(Gui.button(t, "Delete"));
        // Delete asks for confirmation, and the row goes only after Yes, which the test waits for.
        Gui.click(Gui.button(Gui.dialog("Delete Image Watermark"), "Yes"));
        Gui.waitFor(() -> image.m_drsImageWatermarks.getNumRows() == 0);

        tab(t, 3);
        PdfwAdminTemplateSignatureWatermarkPanel sig = Gui.find(t, PdfwAdminTemplateSignatureWatermarkPanel.class,
            p -> true);
        Gui.edt(() -> sig.m_udlSignatureWM.m_list.select(0));
        w = Gui.open(t, "Edit...", "Edit Signature Watermark");
        assertEquals("xSignRole", ((JTextField) Gui.field(w, "Fields:")).getText());
        Gui.choose(w, "Location:", "EXPLICIT");
        Gui.type(w, "X Coordinate:", "30");
        Gui.type(w, "Y Coordinate:", "40");
        ok(w);
        ok(t);
        // The template list shows the new title right after OK.
        assertEquals("New title", tp.m_udlTemplateList.m_list.getValueAt(0, 0));

        Gui.edt(() -> tp.m_udlTemplateList.m_list.select(0));
        // Reopening loads the saved values: level 40, user password u and printing NO.
        t = Gui.open(f, "Edit...", "Edit Template");
        assertEquals("New title", ((JTextField) Gui.field(t, "Title:")).getText());
        PdfwAdminTemplateSecurityPanel sec = security(t);
        assertEquals("40", sec.m_dcSecLevel.getSelectedInternalValue());
        assertEquals("u", new String(sec.m_txtSecUserPwd.getPassword()));
        assertEquals("NO", sec.m_dcSecAllowPrint.getSelectedInternalValue());
        DataBinder b = stored("WM_EDIT");
        assertEquals(List.of("NEW", "CENTER", "0", "ALIGN_CENTER", "SYMBOL", "10", "NORMAL", "BLACK", "OVER", "",
            "ALL", "0", "0"), row(b, "PdfwTextWatermarks", 0));
        // The deleted image watermark leaves an empty result set in the stored binder.
        assertEquals(0, ((DataResultSet) b.getResultSet("PdfwImageWatermarks")).getNumRows());
        assertEquals(List.of("Sig", "xSignRole", "EXPLICIT", "COURIER", "16", "BLACK", "OVER", "", "ALL", "30",
            "40"), row(b, "PdfwSignatureWatermarks", 0));
        PdfwAdminTemplateTextWatermarkPanel again = Gui.find(t, PdfwAdminTemplateTextWatermarkPanel.class, p -> true);
        // The reopened text panel holds exactly the row the server stored.
        assertEquals(row(b, "PdfwTextWatermarks", 0), new Vector<Object>(again.m_drsTextWatermarks.getRowValues(0)));
        Gui.click(Gui.button(t, "Cancel"));
    }

    /**
     * Clicks OK, expects exactly this error message, and checks that the dialog is still open.
     */
    static void refuses(JDialog d, String message) {
        Gui.click(Gui.button(d, "OK"));
        assertEquals(message, Gui.error());
        assertTrue(d.isShowing());
    }

    @Test
    void refusesWhatATemplateCannotTakeAndKeepsTheDialogOpen() throws Exception {
        storedTemplate("WM_A");
        PdfwAdminFrame f = templatesTab();
        Gui.click(Gui.button(f, "Edit..."));
        // Edit with no template selected is refused.
        assertEquals("Please select a template.", Gui.error());
        // WM_LATE is stored after the frame has loaded its list, yet it is refused just like WM_A,
        // so the duplicate check also sees items added since launch.
        storedTemplate("WM_LATE");

        JDialog t = Gui.open(f, "Add...", "Add Template");
        Gui.type(t, "Content ID:", "WM_A");
        refuses(t, "A content item with this ID already exists.");
        Gui.type(t, "Content ID:", "WM_LATE");
        refuses(t, "A content item with this ID already exists.");
        Gui.type(t, "Content ID:", "MY ID");
        refuses(t, "The content ID must not contain spaces.");
        Gui.type(t, "Content ID:", "WM_NEW");
        // 32 characters is one above the limit of 31.
        String longPwd = "x".repeat(32);
        // Each step breaks one field while the fields fixed by earlier steps stay valid, so the
        // message shown belongs to the field just broken.
        security(t, "40", "", "o", "YES", "YES");
        refuses(t, "Please enter a user password.");
        security(t, "128", longPwd, "o", "YES", "YES");
        refuses(t, "The user password may have at most 31 characters.");
        security(t, "40", "u", "", "YES", "YES");
        refuses(t, "Please enter an owner password.");
        security(t, "40", "u", longPwd, "YES", "YES");
        refuses(t, "The owner password may have at most 31 characters.");
        // With level NONE the passwords may be empty, but refusing printing or copying is not
        // allowed.
        security(t, "NONE", "", "", "NO", "YES");
        refuses(t, "Refusing printing needs a security level.");
        security(t, "NONE", "", "", "YES", "NO");
        refuses(t, "Refusing copying needs a security level.");

        // Holds the index and name of each inner tab; the message uses "an" before Image and "a"
        // before the other kinds.
        String[][] panes = { { "1", "Text" }, { "2", "Image" }, { "3", "Signature" } };
        for (String[] pane : panes) {
            tab(t, Integer.parseInt(pane[0]));
            for (String b : new String[] { "Edit...", "Delete" }) {
                Gui.click(Gui.button(t, b));
                assertEquals("Please select " + (pane[1].equals("Image") ? "an " : "a ") + pane[1].toLowerCase()
                    + " watermark.", Gui.error());
            }
        }

        tab(t, 1);
        JDialog w = Gui.open(t, "Add...", "Add Text Watermark");
        // An empty Add Text Watermark dialog fails first on the missing text.
        refuses(w, "Please enter the watermark text.");
        Gui.type(w, "Text:", "T");
        Gui.choose(w, "Location:", "EXPLICIT");
        Gui.type(w, "X Coordinate:", "left");
        // Coordinates, rotation and font size must each be whole numbers, and each is corrected
        // before the next one is broken.
        refuses(w, "The X coordinate must be a whole number.");
        Gui.type(w, "X Coordinate:", "1");
        Gui.type(w, "Rotation:", "tilted");
        refuses(w, "The rotation must be a whole number.");
        Gui.type(w, "Rotation:", "0");
        Gui.type(w, "Font Size:", "big");
        refuses(w, "The font size must be a whole number.");
        Gui.type(w, "Font Size:", "10");
        Gui.type(w, "Pages:", "A");
        // A page range that the selector cannot parse is refused here, before it reaches the
        // server.
        refuses(w, "The page range is not valid.");
        Gui.click(Gui.button(w, "Cancel"));

        tab(t, 2);
        w = Gui.open(t, "Add...", "Add Image Watermark");
        refuses(w, "Please enter the image's content ID.");
        Gui.type(w, "Image Content ID:", "IMG");
        Gui.type(w, "Scale Factor (%):", "half");
        // The scale must be a number above zero, so "half" is refused.
        refuses(w, "The scale factor must be a number above zero.");
        Gui.type(w, "Scale Factor (%):", "100");
        Gui.choose(w, "Location:", "EXPLICIT");
        Gui.type(w, "Y Coordinate:", "top");
        refuses(w, "The Y coordinate must be a whole number.");
        Gui.click(Gui.button(w, "Cancel"));

        tab(t, 3);
        w = Gui.open(t, "Add...", "Add Signature Watermark");
        refuses(w, "Please enter a block label.");
        Gui.type(w, "Block Label:", "B");
        // Each comma-separated name must be a known signature field, and the unknown one is named
        // in the message.
        Gui.type(w, "Fields:", "xSignRole,nope");
        refuses(w, "'nope' is not a signature field.");
        Gui.type(w, "Fields:", "xSignRole");
        Gui.type(w, "Font Size:", "huge");
        refuses(w, "The font size must be a whole number.");
        Gui.click(Gui.button(w, "Cancel"));
        Gui.click(Gui.button(t, "Cancel"));
        Gui.gone(t);

        // Nothing was saved, because every OK was refused and the dialog was cancelled, so the ID
        // is still unknown to the server.
        assertEquals("CONTENT_ID_NOT_FOUND", stored("WM_NEW").getLocal("pdfwStatus"));
    }
}
