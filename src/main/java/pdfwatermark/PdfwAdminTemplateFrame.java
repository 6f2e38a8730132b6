/*
 * Runs a modal dialog that adds or edits a watermark template. init stores the caller's binder and
 * result sets, builds a title/ID header and a tabbed set of pane panels loaded by class name from
 * PANEL_CONFIG, then fills the header fields. prompt shows the dialog. OK runs doOk, which checks
 * the ID, writes title and ID into the shared template binder and asks each pane to check and
 * store its own data. saveTemplate then copies the needed values into a fresh binder and calls the
 * save service. The panes share m_dbTemplate with this dialog, and init must run before prompt
 * because prompt uses the DialogHelper that init creates.
 */
package pdfwatermark;

import intradoc.apps.shared.AppLauncher;
import intradoc.common.ExecutionContext;
import intradoc.common.LocaleResources;
import intradoc.common.Report;
import intradoc.common.SystemInterface;
import intradoc.data.DataBinder;
import intradoc.data.DataResultSet;
import intradoc.data.ResultSet;
import intradoc.gui.AppFrameHelper;
import intradoc.gui.ComponentBinder;
import intradoc.gui.CustomPanel;
import intradoc.gui.CustomTextField;
import intradoc.gui.DialogCallback;
import intradoc.gui.DialogHelper;
import intradoc.gui.DynamicComponentExchange;
import intradoc.gui.MessageBox;
import intradoc.gui.iwt.IdcTabbedPane;
import intradoc.shared.DialogHelpTable;
import intradoc.util.IdcMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * PdfwAdminTemplateFrame is a modal dialog for adding/editing Watermark
 * templates
 */
public class PdfwAdminTemplateFrame implements ComponentBinder {
  /** Array of PdfwAdminTemplatePanePanel(s) shown as tabs of this dialog */
  protected PdfwAdminTemplatePanePanel[] m_panes;

  /** Data structure that contains the configuration data for the
   * tab panels (class name, tab title key, help page) */
  protected final static String[][] PANEL_CONFIG = {
      {"pdfwatermark.PdfwAdminTemplateSecurityPanel",
          "apPdfwTFTabTitleSecurity", "PDFW_SecurityPanelHelp"},
      {"pdfwatermark.PdfwAdminTemplateTextWatermarkPanel",
          "apPdfwTFTabTitleTextWatermark", "PDFW_TemplatesPanelHelp"},
      {"pdfwatermark.PdfwAdminTemplateImageWatermarkPanel",
          "apPdfwTFTabTitleImageWatermark", "PDFW_TemplatesPanelHelp"},
	  {"pdfwatermark.PdfwAdminTemplateSignatureWatermarkPanel",
		          "apPdfwTFTabTitleSignatureWatermark", "PDFW_ConfigPanelHelp"}
          };

  /** Index of the current template panel */
  protected int m_currentTabIndex = 0;
  
  /** The Tabbed pane */
  protected IdcTabbedPane m_tabbedPane = null;

  /** Field for Template Title */
  protected CustomTextField m_txtTemplateTitle = null;

  /** Field for Template ID */
  protected CustomTextField m_txtTemplateID = null;
  
  /** Initialized based on the passed in DataBinder */
  protected String m_templateTitle;
  /** Initialized based on the passed in DataBinder */
  protected String m_templateID;
  /** The passed in DataBinder */
  protected DataBinder m_dbTemplate = null;
  /** DialogHelper which initializes/manages the dialog layout */
  protected DialogHelper m_dh = null;
  /** Passed in on init */
  protected SystemInterface m_sys = null;
  /** Passed in on init */
  protected ExecutionContext m_cxt = null;
  /** Controls whether we'll perform Add or Edit on an existing template */
  protected boolean m_bDoEdit;
  /** AppFrameHelper used for displaying Fatal errors locally */
  protected AppFrameHelper m_appHelper = new AppFrameHelper();
  /** DataResultSet of existing PDFW Templates (for duplicate ID checking) */
  protected DataResultSet m_drsCurrentTemplates = null;
  /** DataResultSet of Custom Fonts */
  protected DataResultSet m_drsCustomFonts = null;
  /** Flag indicating whether electronic signatures are enabled */
  protected boolean m_bESigEnabled =false;
  /** Passed in list of esig fields */
  protected DataResultSet m_drsESigFields = null;
  
  /** Flag to indicate if there are unsaved changes pending */
  protected boolean m_bHaveUnsavedChanges = false;

  /**
   * Basic initialization for the dialog: stores the passed in data,
   * builds the dialog and its UI components and fills in the
   * template title and ID.
   * @param title
   *        The Title for the dialog
   */
  protected void init(SystemInterface sys, ExecutionContext cxt, 
      String title, boolean bDoEdit, DataBinder binder, 
      DataResultSet drsCurrentTemplates, DataResultSet drsCustomFonts, boolean bESigEnabled, DataResultSet drsESigFields) {
    // While false, trace writes only to the "pdfwatermark" Report trace and never to standard
    // output; set it true to also print each message.
    boolean bTrace = false;

    trace(bTrace, "init", "Function Entry");

    m_sys = sys;
    m_cxt = cxt;
    m_bDoEdit = bDoEdit;
    m_dbTemplate = binder;

    // Title and ID are read now, before any UI exists, and are pushed into the text fields only at
    // the end of init.
    m_templateTitle = m_dbTemplate.getLocal("pdfwTemplateTitle");
    m_templateID = m_dbTemplate.getLocal("pdfwTemplateID");

    m_drsCurrentTemplates = drsCurrentTemplates;
    
    m_drsCustomFonts = drsCustomFonts;
    
    m_bESigEnabled = bESigEnabled;
    trace(bTrace, "init", "Found bESigEnabled = " + bESigEnabled);
    
    m_drsESigFields = drsESigFields;
    if (drsESigFields != null) {
    	trace(bTrace, "init", "Found m_drsESigFields with row count = " 
    		+ m_drsESigFields.getNumRows());
    } else {
    	trace(bTrace, "init", "Found m_drsESigFields = NULL ");
    }
    
    /*
     * Initialize the dialog
     */
    m_dh = new DialogHelper(sys, title, true);
    // The OK handler delegates to doOk and hands its boolean result back to the DialogHelper.
    DialogCallback okCallback = new DialogCallback() {
      public boolean handleDialogEvent(ActionEvent ae) {
        return doOk();
      }
    };
    // The returned main panel is the container that initUI fills, so m_dh must be created before
    // initUI runs.
    JPanel pnlMainDlg = m_dh.initStandard(
        this, okCallback, 1, true,
        DialogHelpTable.getHelpPage("PDFW_AddEditTemplateHelp"));

    /*
     * Initialize the UI components
     */
    initUI(pnlMainDlg, m_bDoEdit);

    /*
     * Populate UI components based on data values
     */
    m_txtTemplateTitle.setText(m_templateTitle);
    // This must follow initUI, because the text fields are created there and are still null before
    // it.
    m_txtTemplateID.setText(m_templateID);

    trace(bTrace, "init", "Normal Exit");
  }

  /**
   * Initailize the UI Components
   */
  protected void initUI(JPanel pnlMainDlg, boolean bDoEdit) {
    GridBagLayout grid = new GridBagLayout();
    GridBagConstraints gridCst = new GridBagConstraints();
    gridCst.fill = GridBagConstraints.BOTH;
    gridCst.weightx = 1.0D;
    gridCst.weighty = 1.0D;
    gridCst.gridwidth = GridBagConstraints.REMAINDER;

    CustomPanel pnlTID = new CustomPanel();
    pnlTID.setLayout(grid);

    m_txtTemplateTitle = new CustomTextField(20);
    m_txtTemplateID = new CustomTextField(20);
    // Reads the m_bDoEdit field rather than the bDoEdit parameter; init passes the same value to
    // both. Locking the field keeps the loaded ID, which doOk does not check for duplicates in
    // edit mode.
    if (m_bDoEdit) {
      /*
       *  If we're in edit mode, then we're not allowed to change 
       *  the template ID 
       */
      m_txtTemplateID.setEnabled(false);
    }
    
    // Label keys get a "!" prefix before LocaleResources localizes them against m_cxt.
    pnlTID.add(new JLabel(
        LocaleResources.localizeMessage("!apPdfwDlgEditTemplateTemplateTitle", m_cxt),
        JLabel.RIGHT));
    pnlTID.add(m_txtTemplateTitle);

    pnlTID.add(new JLabel(
        LocaleResources.localizeMessage("!apPdfwDlgEditTemplateTemplateID", m_cxt),
        JLabel.RIGHT));
    pnlTID.add(m_txtTemplateID);
    
    // add Title/ID panel to main dialog
    m_dh.addLabelFieldPair(pnlMainDlg, "", pnlTID, "");
        
    m_tabbedPane = new IdcTabbedPane();
    
    int numPanels = PANEL_CONFIG.length;
    // One listener serves every tab. On focus it records the selected tab index and asks that pane
    // to refresh itself.
    FocusListener fl = new FocusListener() {
      @Override
	public void focusGained(FocusEvent fe) {
        // The tab index is mapped to its pane, since a pane that failed to load has no tab.
        m_currentTabIndex = Arrays.asList(m_panes).indexOf(m_tabbedPane.getSelectedComponent());

        // Element updating for the selected fieldEditorPanel
        m_panes[m_currentTabIndex].refresh();
      }

      @Override
	public void focusLost(FocusEvent fe) {
      }
    };

    // Sized to every configured entry. A slot stays unset when its class fails to load below.
    m_panes = new PdfwAdminTemplatePanePanel[numPanels];
    for (int i = 0; i < numPanels; i++) {
      // Column 1 of PANEL_CONFIG is the title key, localized with a "!" prefix.
      String tabTitle = LocaleResources.localizeMessage("!" + PANEL_CONFIG[i][1], m_cxt);

      try {
        // Column 0 must name a class with a public no-argument constructor that is a
        // PdfwAdminTemplatePanePanel. Otherwise the reflection or cast throws, and the catch below
        // handles it. Each pane gets this dialog and the shared template binder.
        m_panes[i] = (PdfwAdminTemplatePanePanel)
          Class.forName(PANEL_CONFIG[i][0]).newInstance();
        m_panes[i].init(this, m_sys, m_cxt, m_dbTemplate);
        m_tabbedPane.addTab(tabTitle, m_panes[i]);
        // The listener is registered under the localized tab title as its map key.
        m_tabbedPane.m_focusListeners.put(tabTitle, fl);
      } catch (Exception e) {
        // A failure is reported through m_appHelper with the exception text and the tab's title
        // key, and the loop goes on to the remaining tabs.
        IdcMessage idcm = new IdcMessage(
            "apPdfwFatalInitTab", new Object[]{
              e.toString(), PANEL_CONFIG[i][1]});
        MessageBox.reportError(m_appHelper, idcm);
        e.printStackTrace();
      }
    }
    
    m_dh.addLabelFieldPair(pnlMainDlg, "", m_tabbedPane, "");
  }

  /**
   * Shows the modal dialog and processes the OK callback
   */
  protected int prompt() {
    // Returns whatever result code the DialogHelper's prompt produces.
    return m_dh.prompt();
  }

  public void exchangeComponentValue(DynamicComponentExchange exchange,
      boolean updateComponent) {
  }

  public boolean validateComponentValue(DynamicComponentExchange exchange) {
    exchange.m_compValue.trim();

    return true;
  }

  @SuppressWarnings("unchecked")
  private boolean doOk() {
    boolean bTrace = false;
    trace(bTrace, "doOk", "Function entry ...");

    // Both values are trimmed, so leading and trailing whitespace is dropped. Spaces inside the ID
    // are rejected further down.
    String templateTitle = m_txtTemplateTitle.getText().trim();
    String templateID = m_txtTemplateID.getText().trim();

    /* 
     * If we are in add mode then check for unique template ID
     *  (this should be done here during early validation processing so
     *  so that the user is alerted to the error right after they hit the 
     *  OK.  The server will also catch this error a bit later but it is
     *  nice to give immediate feedback during the add vs letting the
     *  server catch it.
     */
    if (!m_bDoEdit) {
      // Looks for the ID in column 1 of the existing templates, and any row found means the ID is
      // taken. Example: if a row holds "WM1" and the user types " WM1 ", trimming gives "WM1", the
      // row matches and the dialog reports the ID as not unique.
      Vector v = m_drsCurrentTemplates.findRow(PdfwDefs.DRS_TEMPLATES_CI_TEMPLATEID, templateID);
      if (v != null) {
        reportError("apPdfwDlgEditTemplateErrTemplateIDNotUnique");
        return false;
      }
    }

    // The title is stored before the space check, so a rejected ID still leaves the new title in
    // the binder.
    m_dbTemplate.putLocal("pdfwTemplateTitle", templateTitle);
    // Only the space character is tested. For example, "MY ID" is rejected, but an ID containing a
    // tab passes this check.
    if (templateID.indexOf(" ") != -1) {
      reportError("apPdfwDlgEditTemplateErrIDContainsSpaces");
      return false;
    }
    m_dbTemplate.putLocal("pdfwTemplateID", templateID);

    // validate the current template panels and collect their data
    for (int pnlIdx = 0; pnlIdx < m_panes.length; pnlIdx++) {
      // Panes run in PANEL_CONFIG order: security, text, image, signature. The loop stops at the
      // first pane whose doOK returns false, and earlier panes may already have written into the
      // binder.
      if (m_panes[pnlIdx] != null && ! m_panes[pnlIdx].doOK())
        return false;
    }

    // save the template using new data objects
    return saveTemplate(m_dbTemplate, m_bDoEdit);
  }

  private String[][] copyXlate(String[][] vals) {
    // Each row is cloned, so replacing column 1 with localized text leaves the caller's array
    // unchanged.
    String[][] copyVals = new String[vals.length][];

    for (int i = 0; i < copyVals.length; ++i) {
      copyVals[i] = vals[i].clone();
    }
    for (int idx = 0; idx < vals.length; idx++) {
      copyVals[idx][1] = LocaleResources.localizeMessage("!" + vals[idx][1], m_cxt);
    }
    return copyVals;
  }
  
  private void copyLocalData(String[] keys, DataBinder dbSrc, DataBinder dbDest) {
    for (int idx = 0; idx < keys.length; idx++) {
      // Copies each listed key with whatever value getLocal returns for it.
      dbDest.putLocal(keys[idx], dbSrc.getLocal(keys[idx]));
    }
  }

  /**
   * Creates/updates the Template based on the Template DataBinder 
   * object's contents.  The data is copied into a new DataBinder for
   * submitting to the service, so any unused local data bound information
   * won't be passed to the service.
   * 
   * @param dbTemplate
   * @param doEdit
   * @return true if the template was saved, false otherwise
   */
  protected boolean saveTemplate(DataBinder dbTemplate, boolean doEdit) {
    boolean bTrace = false;
    String req = null;
    trace(bTrace, "saveTemplate", "Function Entry with doEdit = " + doEdit);

    // A fresh binder means only the listed local fields and the three watermark result sets are
    // sent to the service.
    DataBinder dbXmit = new DataBinder();
    copyLocalData(PdfwDefs.TDB_FIELDS, dbTemplate, dbXmit);
    copyLocalData(PdfwDefs.TDB_METADATA, dbTemplate, dbXmit);
    ResultSet rsTWM = dbTemplate.getResultSet("PdfwTextWatermarks");
    // The text, image and signature watermark sets are taken from the template binder by their
    // names.
    dbXmit.addResultSet("PdfwTextWatermarks", rsTWM);

    ResultSet rsIWM = dbTemplate.getResultSet("PdfwImageWatermarks");
    dbXmit.addResultSet("PdfwImageWatermarks", rsIWM);
    
    ResultSet rsSigW = dbTemplate.getResultSet("PdfwSignatureWatermarks");
    dbXmit.addResultSet("PdfwSignatureWatermarks", rsSigW);

    try {
      // Edit mode calls the save-existing service, and add mode calls the save-new service.
      if (doEdit) {
        req = "PDFW_SAVE_TEMPLATE";
      } else {
        req = "PDFW_SAVE_NEW_TEMPLATE";
      }
      // The reply is read from dbXmit afterwards, so the service's results come back into the same
      // binder that was sent.
      AppLauncher.executeService(req, dbXmit);

      // The status string picks the outcome. "OK" is the only success path, and each known failure
      // status maps to its own message key.
      String sts = dbXmit.getLocal("pdfwStatus");
      if (sts != null && sts.equals("OK")) {
        // if we're add'ing, save the new ID into the template DB in case it
        // gets used again (it shouldn't)
        String dDocName = dbXmit.getLocal("pdfwTemplateID");
        // The ID returned by the service is stored back into the template binder, replacing what
        // the user entered.
        dbTemplate.putLocal("pdfwTemplateID", dDocName);
        
        return true;
      } else if (sts != null && sts.equals("CONTENT_ID_IN_USE")) {
        reportError("apPdfwDlgEditTemplateErrTemplateIDNotUnique");
        return false;
      } else if (sts != null && sts.equals("CONTENT_ID_CHECKED_OUT")) {
        reportError("apPdfwDlgEditTemplateErrTemplateIDCheckedOut");
        return false;
      } else if (sts != null && sts.equals("SERVICE_ERROR")) {
        // For SERVICE_ERROR the server's error text itself is used as the message key.
        reportError(dbXmit.getLocal("pdfwServerErrorText"));
        return false;
      } else if (sts != null) {
        // An unrecognized non-null status is traced with its value before the generic error is
        // shown.
        trace(bTrace, "saveTemplate",
            "Got Unexpected Status " + sts + " during SaveTemplate");
        reportError("apPdfwFatalUnexpectedStatusDuringSaveTemplate");
        return false;
      } else {
        // A missing status gets its own message, kept apart from unexpected non-null values.
        reportError("apPdfwFatalNullResultSaveTemplateError");
        return false;
      }
    } catch (Exception e) {
      // Any exception from the service call becomes a false result, with its message passed as the
      // message argument.
      e.printStackTrace();
      String resultStr = e.getMessage();
      reportError("apPdfwFatalUnexpectedExceptionDuringSaveTemplate", resultStr);
      return false;
    }
  }

  /**
   * Returns the release and revision information for this class.
   */
  public static Object idcVersionInfo(Object arg) {
    return ("releaseInfo=dev,releaseRevision=$Rev: 92415 $");
  }

  /**
   * Reports an error on the components system interface
   */
  public void reportError(String key) {
    // A message with no arguments, shown through m_sys rather than m_appHelper.
    IdcMessage idcm = new IdcMessage(key, (Object[])null);
    MessageBox.reportError(m_sys, idcm);
  }

  /**
   * Reports an error on the components system interface
   */
  public void reportError(String key, String arg) {
    // The single argument is wrapped in a one-element array for the message.
    IdcMessage idcm = new IdcMessage(key, new Object[] { arg });
    MessageBox.reportError(m_sys, idcm);
  }

  /**
   * Do a trace with 'pdfwatermark' key, pre-pending the origin information,
   * and if force arg is true then also write the output with
   * a System.out.println.
   */
  protected void trace(boolean force, String caller, String msg) {
    // Uses the runtime class name, so a subclass reports its own name. Example: init here produces
    // "pdfwatermark.PdfwAdminTemplateFrame.init( ) - Function Entry".
    String origin = this.getClass().getName() + "." + caller + "( )";
    String fullMsg = origin + " - " + msg;
    Report.trace("pdfwatermark", fullMsg, null);
    if (force) {
      System.out.println(fullMsg);
    }
  }

  /**
   * @see trace(boolean, String, String)
   */
  protected void trace(String caller, String msg) {
    // Shorthand that never forces console output.
    trace(false, caller, msg);
  }
}
