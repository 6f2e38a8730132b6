/*
 * Edits the security settings of one template held in a DataBinder: the security level, user and
 * owner passwords, and whether printing and copying are allowed. init builds the controls first,
 * then copies the binder's locals into them and sets the password controls' enabled state from the
 * level. A listener on the level choice keeps the password controls disabled while the level is
 * NONE. doOK checks the entries and writes them straight back into the same binder, returning
 * false at the first failed check.
 */
package pdfwatermark;

import intradoc.common.ExecutionContext;
import intradoc.common.LocaleResources;
import intradoc.common.Report;
import intradoc.common.SystemInterface;
import intradoc.data.DataBinder;
import intradoc.gui.CustomPanel;
import intradoc.gui.DisplayChoice;
import intradoc.gui.MessageBox;
import intradoc.util.IdcMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class PdfwAdminTemplateSecurityPanel extends PdfwAdminTemplatePanePanel
{
    // =======================================================================================
    // Data Members
    // =======================================================================================

    // ---- UI Controls Data Members ---------------------------------------------------------
    protected JLabel m_lblSecLevel = null;
    protected DisplayChoice m_dcSecLevel = null;
    protected JLabel m_lblSecUserPwd = null;
    protected JPasswordField m_txtSecUserPwd = null;
    protected JLabel m_lblSecOwnerPwd = null;
    protected JPasswordField m_txtSecOwnerPwd = null;
    protected JLabel m_lblSecAllowPrint = null;
    protected DisplayChoice m_dcSecAllowPrint = null;
    protected JLabel m_lblSecAllowCopy = null;
    protected DisplayChoice m_dcSecAllowCopy = null;

    protected SystemInterface m_sys = null;
    protected ExecutionContext m_cxt = null;
    /**
     * The binder given to init; doOK writes the edited values into it directly, so no separate
     * result is returned to the caller.
     */
    protected DataBinder m_dbTemplate = null;

    // =======================================================================================
    // METHOD Implementations
    // =======================================================================================

    protected void init( PdfwAdminTemplateFrame parentFrame,
                         SystemInterface sys,
                         ExecutionContext cxt,
                         DataBinder template ) 
    {
        // initUI must run before the setters below, since it creates every control they fill.
        m_sys = sys;
        m_cxt = cxt;
        m_parentFrame = parentFrame;
        m_dbTemplate = template;
        initUI();
        
        // Set UI controls state from binder

        m_dcSecLevel.setSelectedItem(m_dbTemplate.getLocal("pdfwSecurityLevel"));

        m_txtSecUserPwd.setText(m_dbTemplate.getLocal("pdfwUserPassword"));

        m_txtSecOwnerPwd.setText(m_dbTemplate.getLocal("pdfwOwnerPassword"));

        m_dcSecAllowPrint.setSelectedItem(m_dbTemplate.getLocal("pdfwAllowPrinting"));

        m_dcSecAllowCopy.setSelectedItem(m_dbTemplate.getLocal("pdfwAllowCopy"));

        // Enable/disable password fields and labels, based on dc setting
        enablePasswordControls(m_dbTemplate.getLocal("pdfwSecurityLevel"));
    }
    
    // ---------------------------------------------------------------------------------------
    protected void initUI()
    {
        GridBagLayout grid = new GridBagLayout();
        this.setLayout( grid );
        GridBagConstraints gridCst = new GridBagConstraints();
        gridCst.fill = GridBagConstraints.BOTH;
        gridCst.weightx = 1;
        gridCst.weighty = 1;
        gridCst.gridwidth = GridBagConstraints.REMAINDER;

        // Create Security panel and labels

        CustomPanel pnlSEC = new CustomPanel();
        // One GridBagLayout instance serves this panel and its inner panels; with REMAINDER width
        // every label and every control goes on its own row, so the label panel and the control
        // panel each stack their five items in the same order.
        pnlSEC.setLayout(grid);

        m_lblSecLevel = new JLabel(
            LocaleResources.localizeMessage(
                "!apPdfwDlgEditTemplateSecSecurityLevel", m_cxt), JLabel.RIGHT );
        m_dcSecLevel = new DisplayChoice();
        m_dcSecLevel.setMinWidth( 200 );
        // The choice gets localized copies of the entries, so the static PdfwDefs map is not
        // changed.
        m_dcSecLevel.init(copyXlate(PdfwDefs.VMAP_SEC_LEVEL));
        m_dcSecLevel.setEnabled( true );
        ItemListener il_sl = new ItemListener()
        {
            // Uses the internal value rather than the localized display text, so the "NONE" test
            // in enablePasswordControls holds in any locale.
            public void itemStateChanged(ItemEvent e) {
                String secLevel = 
                    ((DisplayChoice)e.getSource()).getSelectedInternalValue();
                enablePasswordControls(secLevel);
            }
        };
        m_dcSecLevel.addItemListener(il_sl);
    
        m_lblSecUserPwd = new JLabel(
            LocaleResources.localizeMessage(
                "!apPdfwDlgEditTemplateSecUserPwd", m_cxt), JLabel.RIGHT );
        m_txtSecUserPwd = new JPasswordField( 30 );
        m_txtSecUserPwd.setEchoChar('*');

        m_lblSecOwnerPwd = new JLabel(
            LocaleResources.localizeMessage(
                "!apPdfwDlgEditTemplateSecOwnerPwd", m_cxt), JLabel.RIGHT );
        m_txtSecOwnerPwd = new JPasswordField( 30 );
        m_txtSecOwnerPwd.setEchoChar('*');

        m_lblSecAllowPrint = new JLabel(
            LocaleResources.localizeMessage(
                "!apPdfwDlgEditTemplateSecAllowPrint", m_cxt), JLabel.RIGHT );
        m_dcSecAllowPrint = new DisplayChoice();
        m_dcSecAllowPrint.setMinWidth( 200 );
        m_dcSecAllowPrint.init(copyXlate(PdfwDefs.VMAP_SEC_ALLOWPRINT));
        m_dcSecAllowPrint.setEnabled( true );

        m_lblSecAllowCopy = new JLabel(
            LocaleResources.localizeMessage(
                "!apPdfwDlgEditTemplateSecAllowCopy", m_cxt), JLabel.RIGHT );
        m_dcSecAllowCopy = new DisplayChoice();
        m_dcSecAllowCopy.setMinWidth( 200 );
        m_dcSecAllowCopy.init(copyXlate(PdfwDefs.VMAP_SEC_ALLOWCOPY));
        m_dcSecAllowCopy.setEnabled( true );
        
        JPanel pnlSecLabels = new JPanel();
        pnlSecLabels.setLayout( grid );
        pnlSecLabels.add(m_lblSecLevel, gridCst);
        pnlSecLabels.add(m_lblSecUserPwd, gridCst);
        pnlSecLabels.add(m_lblSecOwnerPwd, gridCst);
        pnlSecLabels.add(m_lblSecAllowPrint, gridCst);
        pnlSecLabels.add(m_lblSecAllowCopy, gridCst);

        JPanel pnlSecControls = new JPanel();
        pnlSecControls.setLayout( grid );
        pnlSecControls.add(m_dcSecLevel, gridCst);
        pnlSecControls.add(m_txtSecUserPwd, gridCst);
        pnlSecControls.add(m_txtSecOwnerPwd, gridCst);
        pnlSecControls.add(m_dcSecAllowPrint, gridCst);
        pnlSecControls.add(m_dcSecAllowCopy, gridCst);

        pnlSEC.add(pnlSecLabels);
        // An empty JPanel sits between the label column and the control column.
        pnlSEC.add(new JPanel());
        pnlSEC.add(pnlSecControls);

        add(pnlSEC);
    }

    private void enablePasswordControls(String secLevel) 
    {
        // Any level other than NONE, compared ignoring case, enables both password labels and
        // fields; NONE disables them but keeps their text, which doOK still stores.
        boolean usePwd = !secLevel.equalsIgnoreCase("NONE");
        m_lblSecUserPwd.setEnabled(usePwd);
        m_txtSecUserPwd.setEnabled(usePwd);
        m_lblSecOwnerPwd.setEnabled(usePwd);
        m_txtSecOwnerPwd.setEnabled(usePwd);
    }

    // ---------------------------------------------------------------------------------------    
    protected boolean doOK() 
    {
        // Checks run in a fixed order and stop at the first failure with its own message; the
        // level and both passwords are written to the binder before the permission checks, so a
        // false return from those checks leaves those three locals already updated.
        trace(false, "doOK", "Function entry ...");
        // See if security level is OK
        String secLevel = m_dcSecLevel.getSelectedInternalValue();

        // See if passwords are OK
        char[] up = m_txtSecUserPwd.getPassword();
        String userPwd = new String(up);
        trace(false, "doOK", "Got userPwd String");

        char[] op = m_txtSecOwnerPwd.getPassword();
        String ownerPwd = new String(op);
        trace(false, "doOK", "Got ownerPwd String");

        // Check for invalid or missing password values
        if (!secLevel.equals("NONE")) {
            // With any level other than NONE both passwords are required and limited by trimmed
            // length: blank or whitespace-only fails as missing, more than 31 characters after
            // trimming fails as too long. For example " abc " counts as 3, and the untrimmed text
            // is what gets stored.
            if (userPwd.trim().length() == 0) {
                reportError("apPdfwDlgEditTemplateErrUserPwdMissing");
                return false;
            }
            if (userPwd.trim().length() > PdfwDefs.PDFW_MAX_PWD_LENGTH) {
                reportError("apPdfwDlgEditTemplateErrUserPwdTooLong");
                return false;
            }
            if (ownerPwd.trim().length() == 0) {
                reportError("apPdfwDlgEditTemplateErrOwnerPwdMissing");
                return false;
            }
            if (ownerPwd.trim().length() > PdfwDefs.PDFW_MAX_PWD_LENGTH) {
                reportError("apPdfwDlgEditTemplateErrOwnerPwdTooLong");
                return false;
            }
        }

        // Update binder
        m_dbTemplate.putLocal("pdfwSecurityLevel", secLevel);
        trace(false, "doOK", "Sending userPwd");
        m_dbTemplate.putLocal("pdfwUserPassword", userPwd);
        trace(false, "doOK", "Sending ownerPwd");
        m_dbTemplate.putLocal("pdfwOwnerPassword", ownerPwd);
        String allowPrint = m_dcSecAllowPrint.getSelectedInternalValue();
        String allowCopy = m_dcSecAllowCopy.getSelectedInternalValue();

        // Check security permission/level consistency
        if (!allowPrint.equals("YES") && secLevel.equals("NONE")) {
            reportError("apPdfwDlgEditTemplateErrNoPrintRequiresSecurity");
            return false;
        }
        if (!allowCopy.equals("YES") && secLevel.equals("NONE")) {
            reportError("apPdfwDlgEditTemplateErrNoCopyRequiresSecurity");
            return false;
        }

        m_dbTemplate.putLocal("pdfwAllowPrinting", allowPrint);
        m_dbTemplate.putLocal("pdfwAllowCopy", allowCopy);

        return true;
    } // doOK

    // ---------------------------------------------------------------------------------------
    private String[][] copyXlate(String[][] vals) 
    {
        // Each row is cloned before column 1 is replaced by its localized text, with "!" marking
        // it as a message key, so the arrays passed in are never modified; column 0, the internal
        // value, is kept.
        String[][] copyVals = new String[vals.length][];
        for (int i=0; i<copyVals.length; i++) {
            copyVals[i] = vals[i].clone();
        }
        for (int idx=0; idx<vals.length; idx++) {
            copyVals[idx][1] = LocaleResources.localizeMessage("!" + vals[idx][1], m_cxt);
        }
        return copyVals;
    }

    // =======================================================================================
    // Other Methods
    // =======================================================================================

    protected void refresh() {
        return;
    }
    // ---------------------------------------------------------------------------------------
    public static Object idcVersionInfo(Object report) {
        return "releaseInfo=dev,releaseRevision=$Rev: 92323 $";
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
        // Report.trace receives the bare message, while the force path prints it with the class
        // and caller prefix to standard output.
        String origin = this.getClass().getName() + "." + caller + "( )";
        String fullMsg = origin + " - " + msg;
        Report.trace("pdfwatermark", msg, null);
        if (force) System.out.println(fullMsg);
    }
    private void trace( String msg )
    {
        MessageBox.doMessage(m_sys, "RulesPanel: " + msg, 1 );
    }
    private void dumpBinderNames(DataBinder binder) 
    {
        String msg = "RulesPanel.dumpBinderNames( )\n\n";
        Enumeration rs = binder.getResultSetList();
        while (rs.hasMoreElements()) {
            String s = (String)rs.nextElement();
            msg = msg + "ResultSet " + s + "\n";
        }
        Enumeration ol = binder.getOptionLists();
        while (ol.hasMoreElements()) {
            String s = (String)ol.nextElement();
            msg = msg + "OptionList " + s + "\n";
        }
        MessageBox.doMessage(m_sys, msg, 1);
    }

    // ---------------------------------------------------------------------------------------
} // end PdfwAdminTemplateSecurityPanel class
