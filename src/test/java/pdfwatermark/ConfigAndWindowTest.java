/*
 * Drives the configuration tab and the main window through their visible controls. Default field
 * values are changed through the Edit Default Value dialog and checked in the panel's result set.
 * That they were stored is proven by launching a fresh window, which reloads them from the server.
 * Other tests check that Apply saves only the selected tab and Cancel saves nothing, that Exit and
 * the close box ask only while changes are unsaved, which help page each Help opens, and that a
 * tab that cannot be built leaves the rest usable.
 */
package pdfwatermark;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import intradoc.gui.DisplayChoice;

import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ConfigAndWindowTest extends Gui.EachTestServer {
    /**
     * Selects the tab first so its controls are showing, which Gui.button requires; pane index 2
     * is taken to match tab index 2.
     */
    static PdfwAdminConfigPanel configTab(PdfwAdminFrame f) {
        Gui.edt(() -> f.m_tabbedPane.setSelectedIndex(2));
        return (PdfwAdminConfigPanel) f.m_panes[2];
    }

    /**
     * Linear scan of column 0 of the default-values result set; returns -1 when the field has no
     * row, as asserted for dDocAuthor.
     */
    static int rowOf(PdfwAdminConfigPanel cp, String field) {
        for (int i = 0; i < cp.m_drsDefaultFieldValues.getNumRows(); i++) {
            if (cp.m_drsDefaultFieldValues.getRowValues(i).get(0).equals(field)) {
                return i;
            }
        }
        return -1;
    }

    static String valueOf(PdfwAdminConfigPanel cp, String field) {
        return (String) cp.m_drsDefaultFieldValues.getRowValues(rowOf(cp, field)).get(1);
    }

    /**
     * The Value control is a DisplayChoice for fields with a fixed option list and a text field
     * otherwise, so both kinds are handled.
     */
    static void edit(PdfwAdminFrame f, PdfwAdminConfigPanel cp, String field, String value) {
        Gui.edt(() -> cp.m_udlDefaultFieldValueList.m_list.select(rowOf(cp, field)));
        JDialog d = Gui.open(f, "Edit...", "Edit Default Value");
        Gui.edt(() -> {
            Object c = Gui.field(d, "Value:");
            if (c instanceof DisplayChoice) {
                ((DisplayChoice) c).select(value);
            } else {
                ((javax.swing.JTextField) c).setText(value);
            }
        });
        Gui.click(Gui.button(d, "OK"));
        Gui.gone(d);
    }

    @Test
    void editsAndSavesDefaultValues() throws Exception {
        PdfwAdminFrame f = Gui.launch();
        PdfwAdminConfigPanel cp = configTab(f);
        assertEquals(-1, rowOf(cp, "dDocAuthor"));
        edit(f, cp, "dDocType", "Binary");
        Gui.edt(() -> cp.m_udlDefaultFieldValueList.m_list.select(rowOf(cp, "xComments")));
        Gui.doubleClick(cp.m_udlDefaultFieldValueList.m_list);
        JDialog d = Gui.dialog("Edit Default Value");
        // xComments takes free text, so its Value control is no DisplayChoice.
        assertFalse(Gui.field(d, "Value:") instanceof DisplayChoice);
        Gui.type(d, "Value:", "Reviewed");
        Gui.click(Gui.button(d, "OK"));
        Gui.gone(d);
        Gui.click(Gui.button(f, "Apply"));
        // The Apply click is only queued, so its effect is polled for.
        Gui.waitFor(() -> !cp.haveUnsavedChanges());
        Gui.closeAll();

        // A new window reloads the values from the server, so these asserts see what Apply stored,
        // not the first panel's memory.
        PdfwAdminConfigPanel again = configTab(Gui.launch());
        assertEquals("Binary", valueOf(again, "dDocType"));
        assertEquals("Reviewed", valueOf(again, "xComments"));
    }

    @Test
    void applySavesTheSelectedTabOnlyAndCancelSavesNothing() throws Exception {
        // Two stored rules, R1 then R2; moving R1 down marks the rules tab as changed.
        RulesTest.rules("R1", "xComments a", "WM", "R2", "xComments b", "WM");
        PdfwAdminFrame f = Gui.launch();
        PdfwAdminRulesPanel rp = RulesTest.rulesPanel(f);
        Gui.edt(() -> rp.m_udlRuleList.m_list.select(0));
        Gui.click(Gui.button(f, "Move Down"));
        Gui.waitFor(() -> rp.haveUnsavedChanges());
        PdfwAdminConfigPanel cp = configTab(f);
        edit(f, cp, "dDocType", "Binary");
        Gui.click(Gui.button(f, "Apply"));
        Gui.waitFor(() -> !cp.haveUnsavedChanges());
        // Apply saved only the config tab, so the rules tab still holds its unsaved reorder.
        assertTrue(rp.haveUnsavedChanges());
        edit(f, cp, "dSecurityGroup", "Secure");
        Gui.click(Gui.button(f, "Cancel"));
        Gui.gone(f);

        PdfwAdminFrame g = Gui.launch();
        // R1 first again shows the reorder was dropped; dSecurityGroup still at Public shows
        // Cancel dropped the edit made after Apply.
        assertEquals("R1", RulesTest.row(RulesTest.rulesPanel(g), 0).get(0));
        assertEquals("Binary", valueOf(configTab(g), "dDocType"));
        assertEquals("Public", valueOf(configTab(g), "dSecurityGroup"));
    }

    @Test
    void exitAndTheCloseBoxAskWhileChangesAreUnsaved() throws Exception {
        PdfwAdminFrame f = Gui.launch();
        PdfwAdminConfigPanel cp = configTab(f);
        edit(f, cp, "dDocType", "Binary");
        Gui.menu(f, "Options", "Exit");
        assertEquals("Some tabs have unsaved changes. Exit without saving them?", Gui.answer("Question", "No"));
        // The close box is sent as a WINDOW_CLOSING event; answering No must leave the frame up
        // and the application running.
        SwingUtilities.invokeLater(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
        Gui.answer("Question", "No");
        assertTrue(f.isShowing());
        assertTrue(PdfwAdminApplication.m_isRunning);
        Gui.menu(f, "Options", "Exit");
        Gui.answer("Question", "Yes");
        Gui.gone(f);
        assertFalse(PdfwAdminApplication.m_isRunning);

        PdfwAdminFrame g = Gui.launch();
        // With nothing changed, closing shows no Question box and stops the application.
        SwingUtilities.invokeLater(() -> g.dispatchEvent(new WindowEvent(g, WindowEvent.WINDOW_CLOSING)));
        Gui.gone(g);
        assertNull(Gui.showing(JDialog.class, d -> "Question".equals(d.getTitle())));
        assertFalse(PdfwAdminApplication.m_isRunning);
    }

    @Test
    void helpGoesToThePageOfTheCurrentTabAndDialog() throws Exception {
        // Captures printed output, where each help address handed to the browser appears.
        Gui.recordPrinted();
        PdfwAdminFrame f = Gui.launch();
        // Tab 1 is the templates tab, whose help page is pdfw_templates.htm.
        Gui.edt(() -> f.m_tabbedPane.setSelectedIndex(1));
        Gui.click(Gui.button(f, "Help"));
        Gui.helpShown("pdfw_templates.htm");
        Gui.menu(f, "Help", "Contents");
        Gui.helpShown("pdfw_contents.htm");
        PdfwAdminConfigPanel cp = configTab(f);
        Gui.edt(() -> cp.m_udlDefaultFieldValueList.m_list.select(0));
        JDialog d = Gui.open(f, "Edit...", "Edit Default Value");
        Gui.click(Gui.button(d, "Help"));
        Gui.helpShown("pdfw_edit_default.htm");
        Gui.click(Gui.button(d, "Cancel"));

        Gui.menu(f, "Help", "About PDF Watermark");
        JDialog about = Gui.dialog("About PDF Watermark");
        String text = Gui.find(about, JTextArea.class, a -> true).getText();
        assertTrue(text.contains("PDF Watermark version  11.1.1.3.0  Build 20110419"), text);
        Gui.click(Gui.button(about, "OK"));
        Gui.gone(about);
    }

    @Test
    void aTabThatFailsToLoadLeavesTheOthersWorking() throws Exception {
        Gui.recordPrinted();
        // PANEL_CONFIG is static and seen by every later test, so the finally block puts the rules
        // panel class back whatever happens.
        PdfwAdminFrame.PANEL_CONFIG[0][0] = "pdfwatermark.NoSuchPanel";
        try {
            // Started on a bare thread without waiting, so the error box raised while the tabs are
            // built can be answered here.
            new Thread(() -> PdfwAdminApplication.main(Gui.args(Gui.cgi()))).start();
            assertTrue(Gui.error().startsWith("Could not build the tab apPdfwMFTabTitleRules"));
            PdfwAdminFrame f = Gui.waitFor(() -> Gui.showing(PdfwAdminFrame.class, w -> PdfwAdminApplication.m_isRunning));
            // With the rules tab left out, the first tab is the templates tab and tab 1 the config
            // tab, as the help pages show.
            Gui.click(Gui.button(f, "Help"));
            Gui.helpShown("pdfw_templates.htm");
            Gui.edt(() -> f.m_tabbedPane.setSelectedIndex(1));
            Gui.click(Gui.button(f, "Help"));
            Gui.helpShown("pdfw_config.htm");
            Gui.menu(f, "Options", "Exit");
            Gui.gone(f);
        } finally {
            PdfwAdminFrame.PANEL_CONFIG[0][0] = "pdfwatermark.PdfwAdminRulesPanel";
        }
    }

    @Test
    void editWithNoFieldSelectedIsRefused() throws Exception {
        PdfwAdminFrame f = Gui.launch();
        PdfwAdminConfigPanel cp = configTab(f);
        // Nothing is selected, so Edit is refused and row 0, dDocType with Document, keeps its
        // value.
        Gui.click(Gui.button(f, "Edit..."));
        assertEquals("Please select a field.", Gui.error());
        assertFalse(cp.haveUnsavedChanges());
        assertEquals(List.of("dDocType", "Document"), new Vector<Object>(cp.m_drsDefaultFieldValues.getRowValues(0)));
    }
}
