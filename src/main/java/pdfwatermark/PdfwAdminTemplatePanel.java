/*
 * Shows the list of watermark templates in an admin pane and opens the add/edit dialog for a
 * chosen or new template. init stores the context, builds the UI and then runs fetchTemplateNames,
 * which fills m_drsCurrentTemplates, the custom-font set and, when the server reports e-signatures
 * enabled, the e-signature field set. doAddEditClicked loads or creates a template binder and
 * hands it, with those shared result sets, to a PdfwAdminTemplateFrame. When the dialog returns 1
 * it writes the title and content ID back into m_drsCurrentTemplates and refreshes the list, and
 * new templates are also passed to the parent frame's callAllAddTemplate.
 */
package pdfwatermark;

import intradoc.apps.shared.AppLauncher;
import intradoc.common.ExecutionContext;
import intradoc.common.LocaleResources;
import intradoc.common.Report;
import intradoc.common.SystemInterface;
import intradoc.data.DataBinder;
import intradoc.data.DataResultSet;
import intradoc.gui.CustomPanel;
import intradoc.gui.MessageBox;
import intradoc.gui.iwt.UdlPanel;
import intradoc.util.IdcMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;

public class PdfwAdminTemplatePanel extends PdfwAdminPanePanel
{
    // Utility references
    protected SystemInterface m_sys = null;

    // ---- Button Definitions ---------------------------------------------------------------
    protected static final String BTN_ADD = "apPdfwTemplatesTabBtnAdd";
    protected static final String BTN_EDIT = "apPdfwTemplatesTabBtnEdit";

    /**
     * The order here sets the order in which buttons are created and laid out; each key is
     * localized by prefixing "!" and is also used as the button's action command, which
     * editListener compares against BTN_ADD and BTN_EDIT.
     */
    protected static final String[] BUTTON_TEDIT = { BTN_ADD, BTN_EDIT };
    
    // ---- UI Controls ----------------------------------------------------------------------

    protected JButton m_btnTemplateOps[];

    // ---- UdlPanel UI Controls -------------------------------------------------------------
    
    protected UdlPanel m_udlTemplateList;
    
    // ---- Templates Tab Data Members -------------------------------------------------------
    protected DataResultSet m_drsCurrentTemplates = null;
    /**
     * Filled by fetchTemplateNames from the PdfwCustomFonts result set with no null check, and
     * passed as is to every template dialog.
     */
    protected DataResultSet m_drsCustomFonts = null;

    // ---- E-Signature Tab Data Members -----------------------------------------------------
    protected boolean m_bESigEnabled = false;
    /**
     * Set only when the server's PDFW_ESIG_ENABLED local is "true" in any case; otherwise the flag
     * stays false and the field set stays null.
     */
    protected DataResultSet m_drsESigFields = null;
    
    // ---- Other Data Members ---------------------------------------------------------------
    protected boolean m_bHaveUnsavedChanges = false;

    // =======================================================================================
    // METHOD Implementations
    // =======================================================================================

    protected void init(PdfwAdminFrame parentFrame,
                        SystemInterface sys,
                        ExecutionContext cxt) 
    {
        m_sys = sys;
        m_cxt = cxt;
        m_parentFrame = parentFrame;
        // initUI must run before fetchTemplateNames, because the fetch ends by calling refreshList
        // on m_udlTemplateList, which initUI creates.
        initUI();
        fetchTemplateNames();
    }
    
    // ---------------------------------------------------------------------------------------
    protected void initUI()
    {
        this.setLayout(new GridBagLayout());
        GridBagConstraints gridCst = new GridBagConstraints();
        gridCst.fill = GridBagConstraints.BOTH;
        gridCst.weightx = 1;
        gridCst.weighty = 1;
        // With REMAINDER width and both weights 1, each component added with these constraints
        // takes its own full-width row and shares extra space, so the list sits above the button
        // panel.
        gridCst.gridwidth = GridBagConstraints.REMAINDER;
        // Create and customize the UDL Panel
        String udlTitle = LocaleResources.localizeMessage("!apPdfwTemplatesTabUdlName", m_cxt);
        // actionPerformed is overridden with an empty body, so actions sent to the list panel do
        // nothing; adds and edits go only through the buttons and the click listener below.
        m_udlTemplateList = new UdlPanel(udlTitle, null, 500, 10, "", true) {
            public void actionPerformed(ActionEvent event ) { }
        };
        m_udlTemplateList.init();
        // Only the first two template columns are shown, labeled title and content ID;
        // doAddEditClicked reads the same two columns from the selected row.
        String columnData = PdfwDefs.DRS_TEMPLATES_COLS[PdfwDefs.DRS_TEMPLATES_CI_TEMPLATETITLE] 
                            + ", " + PdfwDefs.DRS_TEMPLATES_COLS[PdfwDefs.DRS_TEMPLATES_CI_TEMPLATEID];
        Vector<String> columnLabels = new Vector<String>();
        columnLabels.addElement( LocaleResources.localizeMessage(
                                     "!apPdfwTemplatesTabUdlLblTitle", m_cxt ) );
        columnLabels.addElement( LocaleResources.localizeMessage(
                                     "!apPdfwTemplatesTabUdlLblContentID", m_cxt ) );
        m_udlTemplateList.setVisibleColumnsEx( columnData, columnLabels );
        // Single selection means getSelectedIndex always names at most one row to edit.
        m_udlTemplateList.setMultipleMode( false );
        MouseListener ml = new MouseListener() {
                private int m_clicked = 0;
                private long m_lastClicked = 0;

                public void mousePressed( MouseEvent e ) { }

                public void mouseReleased( MouseEvent e ) { }

                public void mouseEntered( MouseEvent e ) { }

                public void mouseExited( MouseEvent e ) { }

                // Counts clicks by hand to detect a double click: the first click only records its
                // time, and a second click within 300 ms opens the selected template for editing
                // and resets the count. For example, clicks at 0 and 250 ms open the editor, while
                // clicks at 0 and 400 ms do not; the click at 400 ms then becomes the new first
                // click, with count 1 and time 400.
                public void mouseClicked( MouseEvent e ) {
                    m_clicked++;
                    
                    if ( m_clicked < 2 ) {
                        m_lastClicked = System.currentTimeMillis();
                        return;
                    }
                        
                    long time = System.currentTimeMillis();
                    if ( time - m_lastClicked < 300 ) {
                        // emulate Edit button clicked
                        doAddEditClicked( m_udlTemplateList, true );
                        m_clicked = 0;
                        return;
                    }
                    
                    m_lastClicked = System.currentTimeMillis();
                    m_clicked = 1;
                }
            };
        // The listener goes on the panel's inner m_list component, so clicks on the list itself
        // are counted.
        m_udlTemplateList.m_list.addMouseListener( ml );
        this.add(m_udlTemplateList, gridCst);
        
        // Create and customize Edit buttons

        CustomPanel ebp = new CustomPanel();
        ActionListener editListener = new ActionListener() {
                public void actionPerformed( ActionEvent e ) {
                    String cmd = e.getActionCommand();
                    if (cmd.equals(PdfwAdminTemplatePanel.BTN_ADD)) {
                        doAddEditClicked( m_udlTemplateList, false );
                    }
                    else if (cmd.equals( PdfwAdminTemplatePanel.BTN_EDIT )) {
                        doAddEditClicked( m_udlTemplateList, true );
                    }
                }
            };

        m_btnTemplateOps = new JButton[ BUTTON_TEDIT.length ];

        for( int i = 0; i < BUTTON_TEDIT.length; i++ ) {
            String lblButton = LocaleResources.localizeMessage( "!" + BUTTON_TEDIT[i], m_cxt );
            m_btnTemplateOps[i] = new JButton( lblButton );
            m_btnTemplateOps[i].setActionCommand( BUTTON_TEDIT[i] );
            m_btnTemplateOps[i].addActionListener( editListener );
            ebp.add( m_btnTemplateOps[i] );
            // An empty JLabel follows each button, so the panel holds button, label, button, label
            // in that order.
            ebp.add( new JLabel() );        
        }

        this.add(ebp, gridCst);
    }

    // ---------------------------------------------------------------------------------------    
    protected void doAddEditClicked(UdlPanel udlTemplates, boolean doEdit) 
    {
        int index = -1;
        String templateTitle = "";
        String templateID = "";
        DataBinder binder = null;
        String dlgTitle = null;

        // Edit mode needs a selected row; with none, index is -1 and only an error is shown. A
        // null from getTemplate means it already reported the error, so the method just returns
        // without opening a dialog.
        if (doEdit) {
            index = udlTemplates.getSelectedIndex();
            if ( index == -1 ) {
                reportError("apPdfwTemplatesTabMsgPleaseSelectATemplate");
                return;
            }

            Properties p = udlTemplates.getDataAt(index);
            templateTitle = p.getProperty(PdfwDefs.DRS_TEMPLATES_COLS[PdfwDefs.DRS_TEMPLATES_CI_TEMPLATETITLE]);
            templateID = p.getProperty(PdfwDefs.DRS_TEMPLATES_COLS[PdfwDefs.DRS_TEMPLATES_CI_TEMPLATEID]);
            binder = getTemplate(templateID);
            if (binder == null) return;
            dlgTitle = LocaleResources.localizeMessage("!apPdfwDlgEditTemplateEditTitle", m_cxt);
        }
        else {
            // Add mode starts from a binder built locally, and the title and ID stay empty strings
            // until the dialog fills them.
            binder = createDefaultTemplate();
            dlgTitle = LocaleResources.localizeMessage("!apPdfwDlgEditTemplateAddNewTitle", m_cxt);
        }

        // Put titles in binder so they appear in dialog Titles.
        binder.putLocal("pdfwTemplateTitle", templateTitle);
        binder.putLocal("pdfwTemplateID", templateID);

        PdfwAdminTemplateFrame tf = new PdfwAdminTemplateFrame();
        trace(false, "doAddEditTemplate", "Calling tf.init with ID = " + templateID);
        tf.init(m_sys,
                m_cxt,
                dlgTitle,
                doEdit,
                binder,
                m_drsCurrentTemplates,
                m_drsCustomFonts,
                m_bESigEnabled,
                m_drsESigFields);
        // The dialog edits this same binder in place; any result other than 1 leaves the result
        // set and the list untouched.
        if (tf.prompt() != 1) return;

        // Get values from binder
        templateTitle = binder.getLocal("pdfwTemplateTitle");
        // Title and ID are read back from the binder because the dialog may have set or changed
        // them.
        templateID = binder.getLocal("pdfwTemplateID");
        
        // Update the Templates list
        Vector<String> v = new Vector<>();
        // Values must follow the result set's column order used in initUI: title first, content ID
        // second.
        v.addElement(templateTitle);
        v.addElement(templateID);

        if (doEdit) {
            // index is the row selected before the dialog opened, so the edited row is replaced in
            // place rather than added.
            m_drsCurrentTemplates.setRowValues(v, index);
        }
        else {
            m_drsCurrentTemplates.addRow(v);
            // Only new templates are passed to the parent frame's callAllAddTemplate; edits are
            // applied to this panel's result set alone.
            m_parentFrame.callAllAddTemplate(templateTitle, templateID);
        }

        // Rebuilds the list from the updated result set, passing the current selection so the list
        // can keep it.
        udlTemplates.refreshList(m_drsCurrentTemplates, udlTemplates.getSelectedObj());

    } // doAddEditClicked

    protected boolean fetchTemplateNames() 
    {
        // Fetch template names from the server
        DataBinder binder = null;
        // Runs PDFW_GET_TEMPLATE_NAMES and accepts the reply only when the pdfwStatus local is
        // exactly "OK"; a missing status and any other value each get their own error message and
        // return false before any field is set.
        try {
            binder = new DataBinder(true);
            AppLauncher.executeService("PDFW_GET_TEMPLATE_NAMES", binder);
            String sts = binder.getLocal("pdfwStatus");
            if (sts == null || !sts.equals("OK")) {
                if (sts == null) {
                    reportError("apPdfwFatalNullResultFetchTemplateNamesError");
                }
                else {
                    reportError("apPdfwFatalUnexpectedStatusDuringFetchTemplateNames");
                }
                return false;
            }
            m_drsCurrentTemplates = 
                (DataResultSet)binder.getResultSet("PdfwTemplates");
            // A missing PdfwTemplates set is reported and returns false; the custom-font and
            // e-signature sets are taken without a null check.
            if (m_drsCurrentTemplates == null) {
                reportError("apPdfwFatalNullResultsetFetchTemplateNamesError");
                return false;
            }

            // Fetch the list of custom fonts
            m_drsCustomFonts =
                (DataResultSet)binder.getResultSet("PdfwCustomFonts");

            // If user has ESig enabled, also get the list of ESig fields
            String esigEnabled = binder.getLocal("PDFW_ESIG_ENABLED");
            // The comparison ignores case, so "TRUE" also enables e-signatures; an absent or other
            // value leaves the flag and field set as they were.
            if ( esigEnabled != null && esigEnabled.equalsIgnoreCase("true") ) {
                m_drsESigFields = (DataResultSet)binder.getResultSet("ESigUserDefinedSignatureFields");
                m_bESigEnabled = true;
            }
            
        } catch (Exception e) {
            e.printStackTrace();
            String resultStr = e.getMessage();
            reportError("apPdfwFatalUnexpectedExceptionDuringFetchTemplateNames", 
                        resultStr);
            return false;
        }
        // Reached only after success, refreshing the list from the fetched templates.
        m_udlTemplateList.refreshList(m_drsCurrentTemplates, null);
        return true;
    } // fetchTemplateNames
    
    protected DataBinder getTemplate(String templateID) 
    {
        DataBinder binder = null;
        try {
            binder = new DataBinder(true);
            // Sends the content ID in the request binder and, when pdfwStatus is "OK", returns
            // that same binder now holding the reply; every failure reports its own message and
            // returns null.
            binder.putLocal("pdfwTemplateID", templateID);
            AppLauncher.executeService("PDFW_GET_TEMPLATE", binder);
            String sts = binder.getLocal("pdfwStatus");
            if (sts == null || !sts.equals("OK")) {
                if (sts == null) {
                    reportError("apPdfwFatalNullResultGetTemplateError");
                }
                else {
                    reportError("apPdfwFatalUnexpectedStatusDuringGetTemplate");
                }
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            String resultStr = e.getMessage();
            reportError("apPdfwFatalUnexpectedExceptionDuringGetTemplate", resultStr);
            return null;
        }
        // A WarningMessage in a successful reply is shown to the user but does not stop the binder
        // from being returned.
        if (binder.getLocal("WarningMessage") != null) {
            MessageBox.doMessage(m_sys, binder.getLocal("WarningMessage"), 1 );
        }
        return binder;
    }

    protected DataBinder createDefaultTemplate() 
    {
        // Default template: level NONE, empty passwords, printing and copying YES, and three empty
        // watermark result sets built from the PdfwDefs column lists. These values pass the
        // security panel's checks, since NONE needs no passwords and both permissions are YES.
        DataBinder db = new DataBinder();
        db.putLocal("pdfwTemplateVersion", "1.3");
        db.putLocal("pdfwSecurityLevel", "NONE");
        db.putLocal("pdfwUserPassword", "");
        db.putLocal("pdfwOwnerPassword", "");
        db.putLocal("pdfwPasswordsEncrypted", "0");
        db.putLocal("pdfwAllowPrinting", "YES");
        db.putLocal("pdfwAllowCopy", "YES");
        db.addResultSet("PdfwTextWatermarks", new DataResultSet(PdfwDefs.DRS_TEXTWM_COLS));
        db.addResultSet("PdfwImageWatermarks", new DataResultSet(PdfwDefs.DRS_IMAGEWM_COLS));
        db.addResultSet("PdfwSignatureWatermarks", new DataResultSet(PdfwDefs.DRS_SIGNATUREWM_COLS));
        return db;
    }

    // =======================================================================================
    // Other Methods
    // =======================================================================================

    protected void doApplyChanges( SystemInterface sys ) {
        return;
    }
    // ---------------------------------------------------------------------------------------
    protected boolean haveUnsavedChanges() {
        return m_bHaveUnsavedChanges;
    }
    // ---------------------------------------------------------------------------------------
    protected void refresh() {
        return;
    }
    // ---------------------------------------------------------------------------------------
    public static Object idcVersionInfo(Object report) {
        return "releaseInfo=dev,releaseRevision=$Rev: 95273 $";
    }

    // =======================================================================================
    // Utility Methods
    // =======================================================================================
    private void reportError(String key) {
        // A null argument array is used for messages without parameters; the overload below passes
        // one string argument with the key.
        IdcMessage idcm = new IdcMessage(key, (Object[])null);
        MessageBox.reportError( m_sys, idcm );
    }
    private void reportError(String key, String arg) {
        IdcMessage idcm = new IdcMessage(key, new Object[] { arg });
        MessageBox.reportError( m_sys, idcm );
    }
    protected void trace( boolean force, String caller, String msg ) 
    {
        // Prefixes the message with class and caller names and writes it to the pdfwatermark trace
        // section; force also prints it to standard output.
        String origin = this.getClass().getName() + "." + caller + "( )";
        String fullMsg = origin + " - " + msg;
        Report.trace("pdfwatermark", fullMsg, null);
        if (force) System.out.println(fullMsg);
    }
    private void trace( String msg )
    {
        MessageBox.doMessage(m_sys, "TemplatePanel: " + msg, 1 );
    }
    // ---------------------------------------------------------------------------------------
} // end PdfwAdminTemplatePanel class
