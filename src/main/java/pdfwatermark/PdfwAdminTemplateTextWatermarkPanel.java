/*
 * Shows and edits the text watermarks of a template. init takes the "PdfwTextWatermarks" result
 * set from the template binder and fills a list with four visible columns, with the location and
 * layer codes shown as localized text. Add and Edit open the text watermark edit dialog, with the
 * template's custom fonts, and write what it returns straight back into that same result set.
 * Delete asks for confirmation and then removes the row. Every change lands in the result set at
 * once, so doOK has nothing left to apply.
 */
package pdfwatermark;

import intradoc.common.ExecutionContext;
import intradoc.common.LocaleResources;
import intradoc.common.SystemInterface;
import intradoc.data.DataBinder;
import intradoc.data.DataResultSet;
import intradoc.data.FieldInfo;
import intradoc.gui.CustomLabel;
import intradoc.gui.CustomPanel;
import intradoc.gui.DialogHelper;
import intradoc.gui.DisplayStringCallbackAdaptor;
import intradoc.gui.MessageBox;
import intradoc.gui.iwt.UdlPanel;
import intradoc.util.IdcMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PdfwAdminTemplateTextWatermarkPanel extends PdfwAdminTemplatePanePanel
{
    // Here we define buttons - Text Watermarks
    protected static final String BTN_ADD_TW     = "apPdfwDlgEditTemplateBtnAddText";
    protected static final String BTN_EDIT_TW    = "apPdfwDlgEditTemplateBtnEditText";
    protected static final String BTN_DELETE_TW  = "apPdfwDlgEditTemplateBtnDeleteText";

    protected static final String[] BUTTON_EDIT_TW =
    {
        BTN_ADD_TW, BTN_EDIT_TW, BTN_DELETE_TW
    };
    protected JButton []    m_btnTextWMEdit;

    // User Defined List for Text Watermarks
    protected UdlPanel                      m_udlTextWM = null;

    // We need these for translating values for display
    protected Hashtable                     m_hashTextLocation = null;
    protected Hashtable                     m_hashTextLayer = null;

    // ResultSets for Text Watermarks information
    protected DataResultSet                 m_drsTextWatermarks = null;
    protected DataResultSet                 m_drsCustomFonts = null;


    // ---------------------------------------------------------------------
    // Build the UI and load the Text Watermarks ResultSet from the template binder
    protected void init(PdfwAdminTemplateFrame parentFrame, SystemInterface sys, ExecutionContext cxt, DataBinder dbTemplate)
    {
        m_sys = sys;
        m_cxt = cxt;
        m_parentFrame = parentFrame;
        m_drsCustomFonts = m_parentFrame.m_drsCustomFonts;

        initUI();

        m_drsTextWatermarks = (DataResultSet)dbTemplate.getResultSet ("PdfwTextWatermarks");
        m_udlTextWM.refreshList (m_drsTextWatermarks, null);
    }


    // ---------------------------------------------------------------------
    protected void initUI( )
    {
        // Translate the Xlat hashes (Text Location, Layer)
        m_hashTextLocation = xlateVals (PdfwDefs.VMAP_TEXT_LOCATION);
        m_hashTextLayer    = xlateVals (PdfwDefs.VMAP_TEXT_LAYER);

        GridBagLayout       grid    = new GridBagLayout();
        setLayout (grid);
        GridBagConstraints  gridCst = new GridBagConstraints();
        gridCst.fill        = GridBagConstraints.BOTH;
        gridCst.weightx     = 1;
        gridCst.weighty     = 1;
        gridCst.gridwidth   = GridBagConstraints.REMAINDER;

        CustomPanel   pnlTW   = new CustomPanel();
        pnlTW.setLayout (grid);

        String  tw_udl = LocaleResources.localizeMessage("!apPdfwDlgEditTemplateUdlTextWatermarks", m_cxt);
        m_udlTextWM = new UdlPanel(tw_udl, null, 500, 5, "", true);
        m_udlTextWM.init ();

        String columnDataTW =
            PdfwDefs.DRS_TEXTWM_COLS[PdfwDefs.DRS_TEXTWM_CI_TEXT] + ", " +
            PdfwDefs.DRS_TEXTWM_COLS[PdfwDefs.DRS_TEXTWM_CI_LOCATION] + ", " +
            PdfwDefs.DRS_TEXTWM_COLS[PdfwDefs.DRS_TEXTWM_CI_LAYER] + ", " +
            PdfwDefs.DRS_TEXTWM_COLS[PdfwDefs.DRS_TEXTWM_CI_PAGE_RANGE];

        Vector columnLabelsTW = new Vector();
        columnLabelsTW.addElement (LocaleResources.localizeMessage("!apPdfwDlgEditTemplateUdlTextText", m_cxt));
        columnLabelsTW.addElement (LocaleResources.localizeMessage("!apPdfwDlgEditTemplateUdlTextLocation", m_cxt));
        columnLabelsTW.addElement (LocaleResources.localizeMessage("!apPdfwDlgEditTemplateUdlTextLayer", m_cxt));
        columnLabelsTW.addElement (LocaleResources.localizeMessage("!apPdfwDlgEditTemplateUdlTextPages", m_cxt));

        m_udlTextWM.setVisibleColumnsEx (columnDataTW, columnLabelsTW);
        m_udlTextWM.setMultipleMode  (false);

        // Set up a mouse listener, just to see if someone double-clicks on the list
        final MouseListener ml_tw = new MouseListener()
        {
            private int  m_clicked = 0;
            private long m_lastClicked = 0;

            public void mousePressed(MouseEvent e) { }
            public void mouseReleased(MouseEvent e) { }
            public void mouseEntered(MouseEvent e) { }
            public void mouseExited(MouseEvent e) { }
            public void mouseClicked(MouseEvent e)
            {
                m_clicked++;
                if (m_clicked < 2)
                {
                    m_lastClicked = System.currentTimeMillis();
                    return;
                }

                long time = System.currentTimeMillis();
                if ((time - m_lastClicked) < 300)
                {
                    doAddEditTWClicked (m_udlTextWM, true);
                    m_clicked = 0;
                    return;
                }

                m_lastClicked = System.currentTimeMillis();
                m_clicked = 1;
            }
        };
        m_udlTextWM.m_list.addMouseListener(ml_tw);

        // Translate locations and layers
        m_udlTextWM.setDisplayCallback (PdfwDefs.DRS_TEXTWM_COLS[PdfwDefs.DRS_TEXTWM_CI_LOCATION], new DisplayStringCallbackAdaptor()
        {
            public String createDisplayString (FieldInfo finfo, String name, String value, Vector row)
            {
                String  localLoc = (String) m_hashTextLocation.get (value);
                return (localLoc == null) ? "?????" : localLoc;
            }
        });
        m_udlTextWM.setDisplayCallback (PdfwDefs.DRS_TEXTWM_COLS[PdfwDefs.DRS_TEXTWM_CI_LAYER], new DisplayStringCallbackAdaptor()
        {
            public String createDisplayString (FieldInfo finfo, String name, String value, Vector row)
            {
                String  localLayer = (String) m_hashTextLayer.get (value);
                return (localLayer == null) ? "?????" : localLayer;
            }
        });

        pnlTW.add (m_udlTextWM, gridCst);

        ActionListener al_tw = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                String cmd = e.getActionCommand();
                if (cmd.equals (BTN_ADD_TW))
                    doAddEditTWClicked (m_udlTextWM, false);
                else if (cmd.equals (BTN_EDIT_TW))
                    doAddEditTWClicked (m_udlTextWM, true);
                else if (cmd.equals (BTN_DELETE_TW))
                    doDeleteTWClicked (m_udlTextWM);
            }
        };

        m_btnTextWMEdit = new JButton[BUTTON_EDIT_TW.length];
        JPanel  tw_eb = new JPanel ();
        for (int i=0; i < BUTTON_EDIT_TW.length; i++)
        {
            String lblButtonTW = LocaleResources.localizeMessage("!" + BUTTON_EDIT_TW[i], m_cxt);
            m_btnTextWMEdit[i] = new JButton(lblButtonTW);
            m_btnTextWMEdit[i].setActionCommand( BUTTON_EDIT_TW[i] );
            m_btnTextWMEdit[i].addActionListener (al_tw);
            tw_eb.add (m_btnTextWMEdit[i]);
            if (i != (BUTTON_EDIT_TW.length - 1))
            {
                tw_eb.add (new JLabel());
            }
        }
        pnlTW.add (tw_eb, gridCst);

        add (pnlTW, gridCst);
    }

    // ---------------------------------------------------------------------
    // Edit Add Text Watermark
    //
    protected void doAddEditTWClicked (UdlPanel udl, boolean doEdit)
    {
        Properties prop         = new Properties ();
        int        index        = -1;
        String     dlgTitle     = null;
        Vector     oldRow       = null;

        if (doEdit)
        {
            if ((index = udl.getSelectedIndex()) == -1)
            {
                reportError ("apPdfwDlgEditTemplateErrSelectTextWatermark");
                return;
            }

            // The row's thirteen values go into the Properties under their column names
            oldRow = m_drsTextWatermarks.getRowValues (index);
            for (int col = 0; col < PdfwDefs.DRS_TEXTWM_COLS.length; col++)
            {
                prop.put (PdfwDefs.DRS_TEXTWM_COLS[col], oldRow.elementAt (col));
            }
            dlgTitle = LocaleResources.localizeMessage("!apPdfwDlgEditTextEditTitle", m_cxt);
        }
        else
        {
            prop.put (PdfwDefs.PROP_TW_FONTSIZE, "16");
            dlgTitle = LocaleResources.localizeMessage("!apPdfwDlgEditTextAddNewTitle", m_cxt);
        }

        PdfwAdminTextWatermarkEditDlg    ed = new PdfwAdminTextWatermarkEditDlg();
        ed.init (m_sys, m_cxt, dlgTitle, doEdit, prop, m_drsCustomFonts);
        if (ed.prompt() != 1)
        {
            return;
        }

        // Thirteen values in the column order, so hidden columns keep their position
        prop = ed.getResults();
        Vector<String> frRow = new Vector<String>();
        for (int col = 0; col < PdfwDefs.DRS_TEXTWM_COLS.length; col++)
        {
            frRow.addElement ((String) prop.get (PdfwDefs.DRS_TEXTWM_COLS[col]));
        }

        if (doEdit)
        {
            // Nothing changed at all
            if (frRow.equals (oldRow))
            {
                return;
            }
            m_drsTextWatermarks.setRowValues (frRow, index);
        }
        else
        {
            m_drsTextWatermarks.addRow (frRow);
        }

        udl.refreshList (m_drsTextWatermarks, udl.getSelectedObj() );
        m_parentFrame.m_bHaveUnsavedChanges = true;
    }

    /**
     * Removes the selected text watermark row from the result set after a yes/no
     * confirmation, then redraws the list.
     */
    protected void doDeleteTWClicked (UdlPanel udl)
    {
        int         index   = -1;

        if ((index = udl.getSelectedIndex()) == -1)
        {
            reportError ("apPdfwDlgEditTemplateErrSelectTextWatermark");
            return;
        }

        DialogHelper dh = new DialogHelper (m_sys, LocaleResources.localizeMessage("!apPdfwDlgEditTemplateTitleDeleteTextWatermark", m_cxt),  true, false);
        dh.initDialogType( 4 );
        dh.makePanelGridBag (dh.m_mainPanel, 1);
        dh.m_gridHelper.prepareAddLastRowElement ();
        dh.addComponent (dh.m_mainPanel, new CustomLabel(LocaleResources.localizeMessage("!apPdfwDlgEditTemplateMsgDeleteTextWatermark", m_cxt), 1) );

        if (dh.prompt() == 2)
        {
            m_drsTextWatermarks.deleteRow (index);
            udl.refreshList (m_drsTextWatermarks, udl.getSelectedObj() );
            m_parentFrame.m_bHaveUnsavedChanges = true;
        }
    }


    // ---------------------------------------------------------------------
    // Changes are made directly in the ResultSet as we go, so nothing to apply here
    protected boolean doOK()
    {
        return true;
    }


    // ---------------------------------------------------------------------
    public static Object idcVersionInfo (Object o)
    {
        return ( "releaseInfo=dev,releaseRevision=$Rev: 92323 $" );
    }


    // report an error by localized message name
    private void reportError( String key )
    {
        IdcMessage  idcm = new IdcMessage( key, (Object[])null );
        MessageBox.reportError( m_sys, idcm );
    }
}
