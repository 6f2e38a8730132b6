/*
 * Runs the rules tab of the watermark admin frame. One PDFW_GET_RULES call loads the ordered list
 * of watermark rules, the metadata fields, the templates and the field option lists, and the rules
 * are shown in a three-column list. The Add, Edit, Delete and Move buttons, and a double-click for
 * Edit, change m_drsCurrentRules in memory only; each refreshes the list and sets
 * m_unsavedChanges. A later doApplyChanges sends the whole result set back with PDFW_SAVE_RULES,
 * which clears the flag only when the server reports OK. init must run initUI before fetchRules,
 * because fetching ends by refreshing the list panel.
 */
package pdfwatermark;

import intradoc.apps.shared.AppLauncher;
import intradoc.common.ExecutionContext;
import intradoc.common.LocaleResources;
import intradoc.common.Report;
import intradoc.common.SystemInterface;
import intradoc.data.DataBinder;
import intradoc.data.DataResultSet;
import intradoc.gui.CustomLabel;
import intradoc.gui.CustomPanel;
import intradoc.gui.DialogHelper;
import intradoc.gui.MessageBox;
import intradoc.gui.iwt.ColumnInfo;
import intradoc.gui.iwt.DataRetrievalHelper;
import intradoc.gui.iwt.UdlPanel;
import intradoc.gui.iwt.UserDrawListItem;
import intradoc.util.IdcMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
   RulesPanel - of PdfwAdminFrame for managing list of watermark
   rules, their metadata criteria (for application) and the watermark
   template used to generate the watermarks.
 */
public class PdfwAdminRulesPanel extends PdfwAdminPanePanel {

  //////////////////////////////////////////////////////////////////////
  // static variables
  //////////////////////////////////////////////////////////////////////

  protected static final String BTN_ADD      = "apPdfwRulesTabBtnAdd";
  protected static final String BTN_EDIT     = "apPdfwRulesTabBtnEdit";
  protected static final String BTN_DELETE   = "apPdfwRulesTabBtnDelete";
  protected static final String BTN_MOVEUP   = "apPdfwRulesTabBtnMoveUp";
  protected static final String BTN_MOVEDN   = "apPdfwRulesTabBtnMoveDown";
  /**
   * The order here fixes both the left-to-right order of the buttons and each button's index in
   * m_btnEdit. Each string is also that button's action command and, prefixed with "!", its
   * localized label key.
   */
  protected static final String[] BUTTON_EDIT = { BTN_ADD, BTN_EDIT, BTN_DELETE, BTN_MOVEUP, BTN_MOVEDN };

  protected JButton[] m_btnEdit;
  protected UdlPanel  m_udlRuleList;

  /**
   * Names of the first three rule columns, used as the list's field ids so each visible column
   * reads the matching value of a rule row.
   */
  protected static final String[] FIELD_RULE_CONFIG = { PdfwDefs.DRS_RULES_COLS[PdfwDefs.DRS_RULES_CI_RULENAME], 
							PdfwDefs.DRS_RULES_COLS[PdfwDefs.DRS_RULES_CI_CRITERIA], 
							PdfwDefs.DRS_RULES_COLS[PdfwDefs.DRS_RULES_CI_TEMPLATEID] };

  //////////////////////////////////////////////////////////////////////
  // instance variables
  //////////////////////////////////////////////////////////////////////

  /*
    Note: Rulesets managed by instances of this class are held
    as 0-indexed consecutive rows of a 3-column ResultSet w/ 
    these contents:
    -----------------------------------------
    Each row  of data goes like this

    | rule name | rule criteria | rule template |
   */

  protected DataResultSet       m_drsCurrentRules = null;
  /**
   * Names taken from column 0 of every rule at fetch time, handed to the edit dialog together with
   * the field, template and option-list data below.
   */
  protected Vector<String>      m_vCurrentRuleNames = null;
  protected DataResultSet       m_drsMetadataFields = null;
  protected DataResultSet       m_drsTemplates = null;
  /**
   * Option lists keyed by list name, filled by fetchRules with only the non-empty lists.
   */
  protected Hashtable<String, Vector> m_hashOptionListsByField = null;

  /**
   * Set by every add, edit, delete or move and cleared only by a successful save;
   * haveUnsavedChanges reports it.
   */
  protected boolean             m_unsavedChanges = false;

  /**
   * Supplies cell values to the list panel. For a column key it returns the row's value under that
   * column's field id, looked up in the Dictionary held by the list item; any other key yields
   * null.
   */
  protected DataRetrievalHelper m_dataHelper = new DataRetrievalHelper() 
    {
      public Object get(Object source, Object key)
      {
	Object rc = null;
	Dictionary data = (Dictionary)((UserDrawListItem)source).getData();
	if (key instanceof ColumnInfo)
	  {
	    ColumnInfo cinfo = (ColumnInfo)key;
	    rc = data.get(cinfo.m_fieldId);
	  }
	else if (key instanceof Object[])
	  {
	    String type = (String)((Object[])key)[0];
	    ColumnInfo info = (ColumnInfo)((Object[])key)[1];
	    if ((info != null) && (type.equals("info")) || (type.equals("icons")))
	      {

	      }
	  }
	return rc;
      }
    };

  //////////////////////////////////////////////////////////////////////
  // business lifecycle methods
  //////////////////////////////////////////////////////////////////////

  /**
     @param parentFrame is the main frame for which this class is a tabbed
     panel
   */

  protected void init(PdfwAdminFrame parentFrame, SystemInterface sys, 
  		      ExecutionContext cxt)
  {
    /** Save [super's] references to core business objects */

    m_sys = sys;
    // m_cxt is set before initUI, which localizes every label through it. initUI in turn precedes
    // fetchRules, whose last step refreshes the list panel that initUI creates.
    m_cxt = cxt;
    m_parentFrame = parentFrame;

    /** Set up [my] GUI elements */

    initUI();

    /** Fetch data from external services */

    fetchRules();
  }

  /**
     Create and add the UI components of the Rules Tab
   */
  protected void initUI()
  {
    /* -----------------------------------------
       - PdfwAdminRulesPanel

       +----------------------------------+  ^
       | UDL  Rule       Criteria - Tmpl  |  | Vertical scroller
       | ---- ---------- -------- ------- |  |
       | >xxx xxx              xxx x y    |  |
       +----------------------------------+  v

       [Add...] [Edit...] [Delete] ___ [Move Up] [Move Down]
      ----------------------------------------- 
    */

    /** UI stuff */

    GridBagLayout grid = new GridBagLayout() ;
    setLayout(grid) ;

    GridBagConstraints gridCst = new GridBagConstraints() ;
    // Both the list and the button panel are added with these constraints: each fills its cell,
    // takes a whole row and shares extra space.
    gridCst.fill       = GridBagConstraints.BOTH ;
    gridCst.weightx    = 1.0 ;
    gridCst.weighty    = 1.0 ;
    gridCst.gridwidth  = GridBagConstraints.REMAINDER ;

    String lblRulesUdl = LocaleResources.localizeMessage("!apPdfwRulesTabUdlName", m_cxt);
    m_udlRuleList = new UdlPanel(lblRulesUdl, m_dataHelper, 500, 10, "", true)
      {
	public void actionPerformed(ActionEvent event)
	{

	}
      };

    m_udlRuleList.init(); //UDL

    // The list panel takes its visible columns as one comma-separated string of field ids, and the
    // labels vector must follow the same order.
    String columnData = FIELD_RULE_CONFIG[0] + ", " + FIELD_RULE_CONFIG[1] + ", " + FIELD_RULE_CONFIG[2];
    Vector<String>columnLabels = new Vector<String>();
    columnLabels.addElement(LocaleResources.localizeMessage("!apPdfwRulesTabUdlLblName", m_cxt));
    columnLabels.addElement(LocaleResources.localizeMessage("!apPdfwRulesTabUdlLblCriteria", m_cxt));
    columnLabels.addElement(LocaleResources.localizeMessage("!apPdfwRulesTabUdlLblTemplate", m_cxt));
    m_udlRuleList.setVisibleColumnsEx(columnData, columnLabels);
    // Single selection, so getSelectedIndex names exactly one rule for edit, delete and move.
    m_udlRuleList.setMultipleMode(false);

    /** Add double-click handling  */

    MouseListener ml = new MouseListener() {
	// The click count and the time of the first click of a pair together form a double-click
	// detector that does not use the event's own click count.
	private int   m_clicked = 0;
	private long  m_lastClicked = 0;

	public void mousePressed(MouseEvent e) {
	}
	public void mouseReleased(MouseEvent e) {
	}
	public void mouseEntered(MouseEvent e) {
	}
	public void mouseExited(MouseEvent e) {
	}
	// A second click within 300 ms of the recorded one opens the selected rule for editing and
	// resets the count; a slower one becomes the new first click. Example: clicks at 0 and 200 ms
	// edit, since 200 < 300; clicks at 0 and 450 ms restart the window at 450 ms with the count at
	// 1.
	public void mouseClicked(MouseEvent e) {
	  m_clicked ++;
	  if (m_clicked < 2) {
	    m_lastClicked = System.currentTimeMillis();
	    return;
	  }
	  long time = System.currentTimeMillis();
	  if ((time - m_lastClicked) < 300L) {
	    doAddEditClicked(m_udlRuleList, true);
	    m_clicked = 0;
	    return;
	  }
	  m_lastClicked = System.currentTimeMillis();
	  m_clicked = 1;
	}
      };

    // Attached to the panel's inner list component so clicks on rows are seen.
    m_udlRuleList.m_list.addMouseListener(ml);  // DblClk handler
    /** Add and show UDL */

    add(m_udlRuleList, gridCst);// overall layout

    /** Add the buttons */

    CustomPanel ebp = new CustomPanel();
    // One listener serves all five buttons, dispatching on the action command set from
    // BUTTON_EDIT.
    ActionListener editListener = new ActionListener() 
			      {
				public void actionPerformed(ActionEvent e)
				{
				  String cmd = e.getActionCommand();
				  if (cmd.equals(BTN_ADD)) {
				    doAddEditClicked(m_udlRuleList, false);
				  } else if (cmd.equals(BTN_EDIT)) {
				    doAddEditClicked(m_udlRuleList, true);
				    
				  } else if (cmd.equals(BTN_DELETE)) {
				    doDeleteClicked(m_udlRuleList);
				    
				  } else if (cmd.equals(BTN_MOVEUP)) {
				    doMoveUpDownClicked(m_udlRuleList, true); // true == "go up"

				  } else if (cmd.equals(BTN_MOVEDN)) {
				    doMoveUpDownClicked(m_udlRuleList, false); // false == "go down"

				  }
				}
			    };
    
    /** Add the buttons */

    m_btnEdit = new JButton[BUTTON_EDIT.length];

    // Each button is followed by an empty label that acts as a spacer in the button panel.
    for (int i = 0; i < BUTTON_EDIT.length; i++)
      {
	String lblButton = LocaleResources.localizeMessage("!" + BUTTON_EDIT[i], m_cxt);
	m_btnEdit[i] = new JButton(lblButton);
	m_btnEdit[i].setActionCommand(BUTTON_EDIT[i]);
	m_btnEdit[i].addActionListener(editListener);
	ebp.add(m_btnEdit[i]);
	ebp.add(new JLabel());  // Empty label, used as divider
      }

    add(ebp, gridCst);  //  button panel
  }

  /**
     Handle the add rule and edit rule event 
   */

  protected void doAddEditClicked(UdlPanel udl, boolean doEdit)
  {
    Properties prop = null;
    int index       = -1;

    String rule       = "";
    String criteria   = "";
    String template   = "";
    String title      = null;

    // For edit, the selected row's three columns are copied into Properties under name, criteria
    // and template, the keys the dialog reads and returns. Add starts from empty Properties. The
    // old values are kept to detect an unchanged edit.
    if (doEdit)
      {
	// With nothing selected, edit stops with a message and opens no dialog.
	if ((index = udl.getSelectedIndex()) == -1)
	  {
	    reportError("apPdfwRulesTabMsgPleaseSelectARule");
	    return;
	  }
      
	Vector v     = m_drsCurrentRules.getRowValues(index);
	rule         = (String)v.elementAt(PdfwDefs.DRS_RULES_CI_RULENAME);
	criteria     = (String)v.elementAt(PdfwDefs.DRS_RULES_CI_CRITERIA);
	template     = (String)v.elementAt(PdfwDefs.DRS_RULES_CI_TEMPLATEID);

	prop = new Properties();
	prop.put("name", rule);
	prop.put("criteria", criteria);
	prop.put("template", template);

	title = LocaleResources.localizeMessage("!apPdfwDlgEditRuleEditTitle", m_cxt);
      }
    else
      {
	prop = new Properties();
	title = LocaleResources.localizeMessage("!apPdfwDlgEditRuleAddNewTitle", m_cxt);
      }

    // The actual dialog handler

    PdfwAdminRuleEditDlg ed = new PdfwAdminRuleEditDlg();
    // The dialog also receives the rule names as they stand, kept in step by add and delete, and
    // the metadata fields, templates and option lists held from the last fetchRules.
    ed.init(m_sys, m_cxt, title, doEdit, prop, m_vCurrentRuleNames, m_drsMetadataFields, m_drsTemplates, m_hashOptionListsByField);

    // Any prompt result other than 1 leaves the rules untouched.
    if (ed.prompt() != 1) {
      return;
    }

    /* -----------------------------------------
       New and OK was clicked 
    */

    // build the new row
    prop = ed.getResults();

    String new_rule     = (String)prop.get("name");
    String new_criteria = (String)prop.get("criteria");
    String new_template = (String)prop.get("template");

    // An edit that returns the same three values returns early, so the list is not refreshed and
    // m_unsavedChanges stays as it was.
    if (doEdit) {
      if (new_rule.equals(rule) && new_criteria.equals(criteria) && new_template.equals(template)) {
	return;
      }
    }

    // Row order matches the columns: name, criteria, template.
    Vector<String> frRow = new Vector<String>();
    frRow.addElement(new_rule);
    frRow.addElement(new_criteria);
    frRow.addElement(new_template);
  
    // To add:
    if (doEdit) {
      // Edit overwrites the row in place, keeping its position in the rule order. Add appends, so
      // a new rule always lands last until it is moved.
      m_drsCurrentRules.setRowValues(frRow, index);
    } else {
      m_drsCurrentRules.addRow(frRow);
      m_vCurrentRuleNames.addElement(new_rule);
    }

    // The list is rebuilt from the result set, passing the current selection so it can be kept.
    udl.refreshList(m_drsCurrentRules, udl.getSelectedObj());
    m_unsavedChanges = true;
  }

  /**
     Handle the delete rule event 
   */
  protected void doDeleteClicked(UdlPanel udl)
  {
    int index       = -1;

    if ((index = udl.getSelectedIndex()) == -1) {
      reportError("apPdfwRulesTabMsgPleaseSelectARule");
      return;
    }
    
    // Confirm

    DialogHelper dh = new DialogHelper(m_sys, LocaleResources.localizeMessage("!apPdfwDlgTitleDeleteRule", m_cxt), true, false);
    dh.initDialogType(4);
    dh.makePanelGridBag(dh.m_mainPanel, 1);
    dh.m_gridHelper.prepareAddLastRowElement();
    dh.addComponent(dh.m_mainPanel, new CustomLabel(LocaleResources.localizeMessage("!apPdfwDlgMsgDeleteThisRule", m_cxt), 1));

    // Only a prompt result of 2 goes on to delete the row. Removing it moves each later rule up
    // one position, and the order of the remaining rules is kept.
    if (dh.prompt() != 2) return;
  
    //when OK
    m_vCurrentRuleNames.removeElement(m_drsCurrentRules.getRowValues(index).elementAt(PdfwDefs.DRS_RULES_CI_RULENAME));
    m_drsCurrentRules.deleteRow(index);
    udl.refreshList(m_drsCurrentRules, udl.getSelectedObj()); 
    m_unsavedChanges = true;
  }

  /**
     Handle the move-(up|down) button

     @param udl the UdlPanel parent (rule-list)
   */
  protected void doMoveUpDownClicked(UdlPanel udl, boolean goingUp)
  {
    int index       = -1;
    // The row count is read before the checks. A single rule, the top rule going up and the bottom
    // rule going down all return without any change or message.
    int rowcount    = m_drsCurrentRules.getNumRows();

    if ((index = udl.getSelectedIndex()) == -1) {
      reportError("apPdfwRulesTabMsgPleaseSelectARule");
      return;
    }

    if (rowcount == 1) {
      return;
    }

    if (goingUp && (index == 0)) {
      return;
    }

    // The last row has no row below it to swap with
    if (!goingUp && (index >= rowcount - 1)) {
      return;
    }

    // Example: with three rules and index 1, up swaps with row 0 and down swaps with row 2.
    int alt_index = goingUp ? (index - 1) : (index+1) ; // the other one to swap with

    String obj = udl.getSelectedObj();
    // The neighbour's values are read before its slot is overwritten with the selected row, then
    // written into the selected row's old slot.
    Vector v   = m_drsCurrentRules.getRowValues(alt_index);
    m_drsCurrentRules.setRowValues(m_drsCurrentRules.getRowValues(index), alt_index);
    m_drsCurrentRules.setRowValues(v, index);
    udl.refreshList(m_drsCurrentRules, obj);
    // Selection moves to alt_index so it follows the rule that moved, letting repeated clicks keep
    // moving the same rule.
    udl.m_list.select(alt_index);
    m_unsavedChanges = true;
  }


  /**
     Delete a template w/ a given ID from the template list
   */
  protected void tabDeleteTemplate(String templateID)
  {
    // Column 1 holds the template ID. The delete acts on the result set's current row, so it
    // relies on findRow having positioned it on the match; no match leaves the list unchanged.
    Vector v = m_drsTemplates.findRow(PdfwDefs.DRS_TEMPLATES_CI_TEMPLATEID,
				      templateID);
    if (v != null) {
      m_drsTemplates.deleteCurrentRow();
    }
  }
  /**
     Add a template w/ a given title and ID to the template list
   */
  protected void tabAddTemplate(String templateTitle, String templateID)
  {
    // Rows are title then ID, the column order that findRow in tabDeleteTemplate depends on.
    Vector<String> v = new Vector<String>();
    v.addElement(templateTitle);
    v.addElement(templateID);

    m_drsTemplates.addRow(v);
  }

  /**
    Fetch the [full current] set of rules and template definitions from server
    The result will be a DataResultSet with columns as enumerated
    above (or as indicated in the FIELD_RULE_CONFIG variable).
    Fetch also the Option List values for all fields
   */
  protected boolean fetchRules()
  {
    DataBinder binder = null;

    try {
      binder = new DataBinder(true);
      // Everything read below, including the status, the three result sets and the option lists,
      // comes back in this same binder.
      AppLauncher.executeService("PDFW_GET_RULES", binder);

      String sts = binder.getLocal("pdfwStatus");
      // Only the exact status OK is accepted. A missing status and any other value get separate
      // messages, and both return false.
      if ((sts == null) || (!sts.equals("OK"))) {
	if (sts == null) {
	  reportError("apPdfwFatalNullResultFetchRulesetError");
	} else {
	  reportError("apPdfwFatalUnexpectedStatusDuringFetchrules", sts);
	}
	return false;
      }

      // Get [fresh] rules DataResultSet
      m_drsCurrentRules = ((DataResultSet)binder.getResultSet("PdfwRulesDRS"));

      if (m_drsCurrentRules == null) {
	reportError("apPdfwFatalUnableToFetchRules", "PdfwRulesDRS");
	return false;
      }

      /* Generate the rule-names list */

      m_vCurrentRuleNames = new Vector<String>();
      // The cursor walks every rule to collect names from column 0, then is rewound with first so
      // later readers start at the top.
      m_drsCurrentRules.first();

      while (m_drsCurrentRules.isRowPresent()) {
	String n = m_drsCurrentRules.getStringValue(PdfwDefs.DRS_RULES_CI_RULENAME);
	m_vCurrentRuleNames.addElement(n);
	m_drsCurrentRules.next();
      }
      m_drsCurrentRules.first();

      // Get [fresh] metadata fields DataResultSet

      m_drsMetadataFields = ((DataResultSet)binder.getResultSet("DocFieldMapping"));

      if (m_drsMetadataFields == null) {
	reportError("apPdfwFatalUnableToFetchFields", "DocFieldMapping");
	return false;
      }

      // Get [fresh] templates DataResultSet 

      m_drsTemplates = ((DataResultSet)binder.getResultSet("PdfwTemplates"));
      if (m_drsTemplates == null) {
	reportError("apPdfwFatalUnableToFetchTemplates", "PdfwTemplates");
	return false;
      }
    } catch (Exception e) {
      e.printStackTrace();
      String resultStr = e.getMessage();
      reportError("apPdfwFatalUnexpectedExceptionDuringFetchRules", resultStr);

      return false;
    }

    // Try to get all select-able field option lists 

    Enumeration e = binder.getOptionLists();
    Vector v;
    if (e == null) {
      reportError("apPdfwFatalMissingOptionListsList");
      return false;
    }

    m_hashOptionListsByField = new Hashtable<String, Vector>();
    while (e.hasMoreElements()) {
      String ol = (String)e.nextElement();
      v = binder.getOptionList(ol);
      if (v == null) {
	reportError("apPdfwFatalNullOptionListDuringFetchRules", ol);
	return false;
      }
      if (v.size() > 0) {
	trace(false, "fetchRules", "Found Option list for " + ol);
	m_hashOptionListsByField.put(ol, v);
      }
    }

    /* Update the [overall] rules UDL */

    m_udlRuleList.refreshList(m_drsCurrentRules, (String)null);

    return true;
  }

  /**
     Save the rule-set to server
     True returned to caller if server reports status OK
  */
  protected boolean saveRules()
  {
    try {
      // The whole current rule set is sent under the name it was fetched with, so the server
      // receives the full ordered list, not only the changes.
      DataBinder binder = new DataBinder(true);
      binder.addResultSet("PdfwRulesDRS", m_drsCurrentRules);

      AppLauncher.executeService("PDFW_SAVE_RULES", binder);

      String sts = binder.getLocal("pdfwStatus");
      if ((sts == null) || (!sts.equals("OK"))) {
	if (sts == null) {
	  reportError("apPdfwFatalNullResultSaveRulesError");
	} else {
	  reportError("apPdfwFatalUnexpectedStatusDuringSaveRules", sts);
	}
	return false;
      }
      // The flag is cleared only on an OK status. On any failure it stays set, so a later
      // doApplyChanges tries the save again.
      m_unsavedChanges = false;
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      String resultStr = e.getMessage();
      reportError("apPdfwFatalUnexpectedExceptionDuringSaveRules", resultStr);

      return false;
    }
  }

  /**
     Do bulk save
   */
  protected void doApplyChanges(SystemInterface sys)
  {
    // Nothing is sent when no change was made since the last fetch or successful save.
    if (haveUnsavedChanges()) {
      saveRules();
    }
  }

  /**
   * Returns a fixed string built from literal parts and depends on no instance state.
   */
  public static Object idcVersionInfo(Object arg) 
  { 
    return 
      "releaseInfo=dev" + "," +
      "releaseRevision=" +
      "$Rev: 88009 $"; 
  }

  /**
     Report a localized error message in a message box
   */
  private void reportError(String key)
  {
    // Builds a message from the key with no arguments and shows it in an error box.
    IdcMessage idcm = new IdcMessage(key, (Object[])null);
    MessageBox.reportError(m_sys, idcm);
  }

  private void reportError(String key, String arg)
  {
    // The single argument is passed with the key, for example the unexpected status, an exception
    // message or a missing result set's name.
    IdcMessage idcm = new IdcMessage(key, new Object[]{arg});
    MessageBox.reportError(m_sys, idcm);
  }

  /**
   * Left empty; in this class the data is loaded by fetchRules during init.
   */
  protected void refresh()
  {
    //no need for us to do anything here
  }

  protected boolean haveUnsavedChanges()
  {
    return m_unsavedChanges;
  }

  /**
   * Sends msg to the pdfwatermark trace section. When force is true it also prints the message,
   * prefixed with the class and caller names, to standard output.
   */
  protected void trace(boolean force, String caller, String msg) {
    String origin = this.getClass().getName() + "." + caller + "( )";

    String fullMsg = origin + " - " + msg;
    Report.trace("pdfwatermark", msg, null);
    if (force) {
      System.out.println(fullMsg);
    }
  }

  /**
   * Shows msg in a message box, prefixed to mark it as coming from this panel.
   */
  private void trace(String msg) {
    MessageBox.doMessage(m_sys, "RulesPanel: " + msg, 1);
  }

  /**
   * Lists the names of every result set and option list in the binder, one per line, in a single
   * message box.
   */
  private void dumpBinderNames(DataBinder binder)
  {
    String msg = "RulesPanel.dumpBinderNames( )\n\n";

    Enumeration rs = binder.getResultSetList();
    while (rs.hasMoreElements()) {
      String s = (String)rs.nextElement();
      msg += "ResultSet " + s + "\n";
    }

    Enumeration ol = binder.getOptionLists();
    while (ol.hasMoreElements()) {
      String s = (String)ol.nextElement();
      msg += "OptionList " + s + "\n";
    }

    MessageBox.doMessage(m_sys, msg, 1);
  }

}
