/*
 * Exercises the rules tab: adding a rule with two criteria, editing, moving and deleting rules,
 * and the refusals the rule and criterion dialogs give. Templates and rules are stored straight
 * through the server's services before the window is launched. Saved results are read back from a
 * newly launched window's m_drsCurrentRules.
 */
package pdfwatermark;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import intradoc.data.DataBinder;
import intradoc.data.DataResultSet;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class RulesTest extends Gui.EachTestServer {
    /**
     * Saves a default template under the given ID, titled from it, so the Template choice can
     * offer it.
     */
    static void template(String id) throws Exception {
        DataBinder t = new PdfwAdminTemplatePanel().createDefaultTemplate();
        t.putLocal("pdfwTemplateID", id);
        t.putLocal("pdfwTemplateTitle", "Title of " + id);
        Gui.service("PDFW_SAVE_NEW_TEMPLATE", t);
    }

    /**
     * Arguments come in threes of name, criteria and template, so rules("R1", "xComments a", "WM")
     * stores one row; a count not divisible by three makes subList throw.
     */
    static void rules(String... nameCriteriaTemplate) throws Exception {
        DataResultSet drs = new DataResultSet(PdfwDefs.DRS_RULES_COLS);
        for (int i = 0; i < nameCriteriaTemplate.length; i += 3) {
            drs.addRow(new Vector<>(Arrays.asList(nameCriteriaTemplate).subList(i, i + 3)));
        }
        DataBinder b = new DataBinder();
        b.addResultSet("PdfwRulesDRS", drs);
        Gui.service("PDFW_SAVE_RULES", b);
    }

    static PdfwAdminRulesPanel rulesPanel(PdfwAdminFrame f) {
        // The rules panel is pane 0.
        return (PdfwAdminRulesPanel) f.m_panes[0];
    }

    static List<Object> row(PdfwAdminRulesPanel rp, int i) {
        // Copied into a Vector so the row can be compared element by element with List.of.
        return new Vector<Object>(rp.m_drsCurrentRules.getRowValues(i));
    }

    @Test
    void addsARuleWithTwoCriteriaAndFindsItInANewWindow() throws Exception {
        template("WM_A");
        template("WM_B");
        PdfwAdminFrame f = Gui.launch();
        JDialog rule = Gui.open(f, "Add...", "Add Rule");
        Gui.type(rule, "Rule Name:", "Confidential");
        Gui.choose(rule, "Template:", "WM_B");

        JDialog crit = Gui.open(rule, "Add...", "Add Criterion");
        Gui.choose(crit, "Field:", "dDocType");
        Gui.choose(crit, "Options:", "Binary");
        // Choosing an option copies it into the Value field.
        assertEquals("Binary", ((JTextField) Gui.field(crit, "Value:")).getText());
        Gui.click(Gui.button(crit, "OK"));
        Gui.gone(crit);
        crit = Gui.open(rule, "Add...", "Add Criterion");
        Gui.choose(crit, "Field:", "xComments");
        Gui.type(crit, "Value:", "urgent and secret");
        Gui.click(Gui.button(crit, "OK"));
        Gui.gone(crit);
        Gui.click(Gui.button(rule, "OK"));
        Gui.gone(rule);

        Gui.click(Gui.button(f, "Apply"));
        Gui.waitFor(() -> !rulesPanel(f).haveUnsavedChanges());
        Gui.closeAll();

        PdfwAdminRulesPanel rp = rulesPanel(Gui.launch());
        assertEquals(1, rp.m_drsCurrentRules.getNumRows());
        // Criteria share one column as field, space, value, with a tab between criteria; a value
        // may itself hold spaces.
        assertEquals(List.of("Confidential", "dDocType Binary\txComments urgent and secret", "WM_B"), row(rp, 0));
        assertEquals("Confidential", rp.m_udlRuleList.m_list.getValueAt(0, 0));
    }

    @Test
    void editsReordersAndDeletesRules() throws Exception {
        template("WM_A");
        template("WM_B");
        rules("R1", "dDocType Document", "WM_A", "R2", "xComments a", "WM_A", "R3", "xComments b", "WM_A");
        PdfwAdminFrame f = Gui.launch();
        PdfwAdminRulesPanel rp = rulesPanel(f);

        Gui.edt(() -> rp.m_udlRuleList.m_list.select(0));
        Gui.doubleClick(rp.m_udlRuleList.m_list);
        JDialog rule = Gui.dialog("Edit Rule");
        // In edit mode the rule name cannot be changed.
        assertFalse(((JTextField) Gui.field(rule, "Rule Name:")).isEnabled());
        Gui.choose(rule, "Template:", "WM_B");
        Gui.click(Gui.button(rule, "OK"));
        Gui.gone(rule);

        // R1 moves from row 0 to row 1, giving R2, R1, R3; then R3 moves up from row 2, giving R2,
        // R3, R1.
        Gui.click(Gui.button(f, "Move Down"));
        Gui.waitFor(() -> "R1".equals(row(rp, 1).get(0)));
        Gui.edt(() -> rp.m_udlRuleList.m_list.select(2));
        Gui.click(Gui.button(f, "Move Up"));
        Gui.waitFor(() -> "R3".equals(row(rp, 1).get(0)));
        Gui.menu(f, "Options", "Save All Tab Changes");
        Gui.waitFor(() -> !rp.haveUnsavedChanges());

        Gui.edt(() -> rp.m_udlRuleList.m_list.select(0));
        // Deletes R2 after the Yes; OK then saves, leaving R3 and R1, with R1's template now WM_B.
        Gui.click(Gui.button(f, "Delete"));
        Gui.click(Gui.button(Gui.dialog("Delete Rule"), "Yes"));
        Gui.waitFor(() -> rp.m_drsCurrentRules.getNumRows() == 2);
        Gui.click(Gui.button(f, "OK"));
        Gui.gone(f);

        PdfwAdminRulesPanel again = rulesPanel(Gui.launch());
        assertEquals(2, again.m_drsCurrentRules.getNumRows());
        assertEquals(List.of("R3", "xComments b", "WM_A"), row(again, 0));
        assertEquals(List.of("R1", "dDocType Document", "WM_B"), row(again, 1));
    }

    @Test
    void refusesWhatARuleCannotTakeAndChangesNothing() throws Exception {
        rules("Old", "xComments a", "WM_GONE");
        PdfwAdminFrame f = Gui.launch();
        PdfwAdminRulesPanel rp = rulesPanel(f);
        for (String b : new String[] { "Edit...", "Delete", "Move Up", "Move Down" }) {
            Gui.click(Gui.button(f, b));
            assertEquals("Please select a rule.", Gui.error());
        }

        JDialog rule = Gui.open(f, "Add...", "Add Rule");
        Gui.click(Gui.button(rule, "OK"));
        // The Add Rule checks run in order: empty name, a name already used, then no template
        // chosen.
        assertEquals("Please enter a rule name.", Gui.error());
        Gui.type(rule, "Rule Name:", "Old");
        Gui.click(Gui.button(rule, "OK"));
        assertEquals("A rule with this name already exists.", Gui.error());
        Gui.type(rule, "Rule Name:", "New");
        Gui.click(Gui.button(rule, "OK"));
        assertEquals("Please choose a template.", Gui.error());

        for (String b : new String[] { "Edit...", "Delete" }) {
            Gui.click(Gui.button(rule, b));
            assertEquals("Please select a criterion.", Gui.error());
        }
        JDialog crit = Gui.open(rule, "Add...", "Add Criterion");
        Gui.choose(crit, "Field:", "xComments");
        Gui.click(Gui.button(crit, "OK"));
        assertEquals("Please enter a value.", Gui.error());
        Gui.type(crit, "Value:", "x");
        Gui.click(Gui.button(crit, "OK"));
        Gui.gone(crit);
        crit = Gui.open(rule, "Add...", "Add Criterion");
        Gui.choose(crit, "Field:", "xComments");
        Gui.type(crit, "Value:", "y");
        Gui.click(Gui.button(crit, "OK"));
        // A field may appear in only one criterion of a rule.
        assertEquals("This field is already used by another criterion.", Gui.error());
        Gui.click(Gui.button(crit, "Cancel"));
        Gui.click(Gui.button(rule, "Cancel"));
        Gui.gone(rule);

        // The refusals and cancels left the rule and the unsaved flag untouched.
        assertEquals(1, rp.m_drsCurrentRules.getNumRows());
        assertEquals(List.of("Old", "xComments a", "WM_GONE"), row(rp, 0));
        assertFalse(rp.haveUnsavedChanges());
    }

    @Test
    void checksANewNameAgainstTheRulesAsTheyStand() throws Exception {
        template("WM_A");
        rules("Old", "xComments a", "WM_A");
        PdfwAdminFrame f = Gui.launch();
        PdfwAdminRulesPanel rp = rulesPanel(f);
        // Twice is added but not applied, yet a second Twice is refused, so names are checked
        // against the current rows, not the saved ones.
        addRule(f, "Twice");
        JDialog rule = Gui.open(f, "Add...", "Add Rule");
        Gui.type(rule, "Rule Name:", "Twice");
        Gui.click(Gui.button(rule, "OK"));
        assertEquals("A rule with this name already exists.", Gui.error());
        Gui.click(Gui.button(rule, "Cancel"));
        Gui.gone(rule);
        Gui.edt(() -> rp.m_udlRuleList.m_list.select(0));
        Gui.click(Gui.button(f, "Delete"));
        Gui.click(Gui.button(Gui.dialog("Delete Rule"), "Yes"));
        Gui.waitFor(() -> rp.m_drsCurrentRules.getNumRows() == 1);
        // Once Old is deleted its name is free again, and the new rule is appended after Twice.
        addRule(f, "Old");
        assertEquals(List.of("Twice", "Old"), List.of(row(rp, 0).get(0), row(rp, 1).get(0)));
    }

    /**
     * Adds a rule with template WM_A and no criteria, which the dialog accepts.
     */
    static void addRule(PdfwAdminFrame f, String name) {
        JDialog rule = Gui.open(f, "Add...", "Add Rule");
        Gui.type(rule, "Rule Name:", name);
        Gui.choose(rule, "Template:", "WM_A");
        Gui.click(Gui.button(rule, "OK"));
        Gui.gone(rule);
    }
}
