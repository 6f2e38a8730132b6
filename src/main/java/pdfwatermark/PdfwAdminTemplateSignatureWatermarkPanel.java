/*
 * Shows a template's signature watermarks as a list with Add, Edit and Delete buttons, and keeps
 * that list matched to the PdfwSignatureWatermarks result set. init copies settings and the font
 * and field result sets from the parent frame and builds the UI. It then loads the result set from
 * the template binder into the list. When m_bESigEnabled is false, no list or buttons are built at
 * all. Add and Edit, from a button or a quick double click, open
 * PdfwAdminSignatureWatermarkEditDlg with a row's eleven values as Properties and write the
 * results back as a new or replaced row. Every change reloads the list from the result set, so a
 * list position is always the row index.
 */
package pdfwatermark;

import intradoc.common.ExecutionContext;
import intradoc.common.LocaleResources;
import intradoc.common.Report;
import intradoc.common.SystemInterface;
import intradoc.data.DataBinder;
import intradoc.data.DataResultSet;
import intradoc.data.FieldInfo;
import intradoc.gui.CustomLabel;
import intradoc.gui.CustomPanel;
import intradoc.gui.DialogHelper;
import intradoc.gui.DisplayStringCallbackAdaptor;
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
import javax.swing.JPanel;

/**
 * This class is the panel for processing signature watermarks
 */
public class PdfwAdminTemplateSignatureWatermarkPanel extends PdfwAdminTemplatePanePanel
{
    // UI components
    protected static final String BTN_ADD_SW = "apPdfwDlgEditTemplateBtnAddSignature";
    /**
     * Each button key serves twice: as the button's action command, and, with "!" put in front, as
     * the message key for its localized label.
     */
    protected static final String BTN_EDIT_SW = "apPdfwDlgEditTemplateBtnEditSignature";
    protected static final String BTN_DELETE_SW = "apPdfwDlgEditTemplateBtnDeleteSignature";
    /**
     * The order here sets both the left-to-right order of the buttons and the index of each button
     * in m_btnSignatureWMEdit.
     */
    protected static final String[] BUTTON_EDIT_SW =
    {
        BTN_ADD_SW,   BTN_EDIT_SW,   BTN_DELETE_SW
    };

    protected JButton[] m_btnSignatureWMEdit;
    /**
     * Stays null unless m_bESigEnabled was true when initUI ran; code that touches it must run
     * only in that case.
     */
    protected UdlPanel m_udlSignatureWM = null;
    /**
     * Maps a stored location value to its localized text for the list's location column; built in
     * initUI from PdfwDefs.VMAP_SIG_LOCATION.
     */
    protected Hashtable m_hashSignatureLocation = null;
    protected Hashtable m_hashSignatureLayer = null;

    /**
     * Each row holds eleven string values in this order: block label, fields, location, font name,
     * font size, font color, layer, page range, page range modifier, x and y coordinates.
     */
    protected DataResultSet m_drsSignatureWatermarks = null;

    protected boolean m_bESigEnabled = false;

    /**
     * Only passed on to the edit dialog, together with m_drsCustomFonts.
     */
    protected DataResultSet m_drsESigFields = null;

    protected DataResultSet m_drsCustomFonts = null;

    @Override
    protected void init(PdfwAdminTemplateFrame parentFrame,
                        SystemInterface sys,
                        ExecutionContext cxt,
                        DataBinder dbTemplate)
    {
        m_sys = sys;
        m_cxt = cxt;
        m_parentFrame = parentFrame;

        // This must be copied before initUI runs, because initUI decides from it whether to build
        // the list at all.
        m_bESigEnabled = m_parentFrame.m_bESigEnabled;

            // get the result sets from the parent frame
        m_drsCustomFonts = m_parentFrame.m_drsCustomFonts;
        m_drsESigFields = m_parentFrame.m_drsESigFields;

        // init the UI
        initUI();

            // signature watermarks
        m_drsSignatureWatermarks = (DataResultSet)dbTemplate.getResultSet("PdfwSignatureWatermarks");
        // A missing result set is only traced; init still goes on to refresh the list with it.
        if (m_drsSignatureWatermarks == null) {
            trace( false, "init", "YIKES!!! - No Signature Watermarks DRS");
        }

        // The list exists only in this case, so refreshing it otherwise would dereference null.
        if (m_bESigEnabled)
        {
            m_udlSignatureWM.refreshList( m_drsSignatureWatermarks, null);
        }
    }

    protected void initUI()
    {
        m_hashSignatureLocation = xlateVals( PdfwDefs.VMAP_SIG_LOCATION);
        m_hashSignatureLayer = xlateVals( PdfwDefs.VMAP_SIG_LAYER);
        trace( false, "initUI", "Done building xlate Hashes");


        GridBagLayout grid = new GridBagLayout();
        setLayout(grid);
        GridBagConstraints gridCst = new GridBagConstraints();
        // Each component added with these constraints gets a full-width row of its own and
        // stretches in both directions.
        gridCst.fill = GridBagConstraints.BOTH;
        gridCst.weightx = 1.0;
        gridCst.weighty = 1.0;
        gridCst.gridwidth = GridBagConstraints.REMAINDER;

        if (m_bESigEnabled)
        {
            CustomPanel pnlSW = new CustomPanel();
            pnlSW.setLayout(grid);
            String sw_udl = LocaleResources.localizeMessage(
    		 "!apPdfwDlgEditTemplateUdlSignatureWatermarks",
    		 m_cxt);


            // The panel's own actionPerformed is overridden to do nothing; list actions come only
            // from the mouse listener and the three buttons.
            m_udlSignatureWM = new UdlPanel(sw_udl, null,
                                          500,
                                          5, "", true)
            {
                public void actionPerformed(ActionEvent event) { }
            };

            m_udlSignatureWM.init();

            // build our display string
            String columnDataSW = PdfwDefs.DRS_SIGNATUREWM_COLS[PdfwDefs.DRS_SIGNATUREWM_CI_BLOCK_LABEL]
                                  + ", " +
                                  PdfwDefs.DRS_SIGNATUREWM_COLS[PdfwDefs.DRS_SIGNATUREWM_CI_LOCATION]
                                  + ", " +
                                  PdfwDefs.DRS_SIGNATUREWM_COLS[PdfwDefs.DRS_SIGNATUREWM_CI_LAYER]
                                  + ", " +
                                  PdfwDefs.DRS_SIGNATUREWM_COLS[PdfwDefs.DRS_SIGNATUREWM_CI_PAGE_RANGE];

            Vector<String> columnLabelsSW = new Vector<String>();
            columnLabelsSW.addElement(LocaleResources.localizeMessage(
		 "!apPdfwDlgEditTemplateUdlSignatureBlockLabel",
		 m_cxt));

            columnLabelsSW.addElement(LocaleResources.localizeMessage(
		 "!apPdfwDlgEditTemplateUdlSignatureLocation",
		 m_cxt));

            columnLabelsSW.addElement(LocaleResources.localizeMessage(
		 "!apPdfwDlgEditTemplateUdlSignatureLayer",
		 m_cxt));

            columnLabelsSW.addElement(LocaleResources.localizeMessage(
		 "!apPdfwDlgEditTemplateUdlSignaturePages",
		 m_cxt));

            m_udlSignatureWM.setVisibleColumnsEx( columnDataSW, columnLabelsSW);
            // Single selection, so getSelectedIndex names exactly one row for edit and delete.
            m_udlSignatureWM.setMultipleMode(false);

            // a double click on the list edits the selected entry
            MouseListener ml_sw = new MouseListener()
            {
                // Counts clicks since the last double click was handled; together with
                // m_lastClicked it forms a simple two-click timer.
                private int m_clicked = 0;
                private long m_lastClicked = 0;

                public void mousePressed(MouseEvent e) {}
                public void mouseReleased(MouseEvent e) {}
                public void mouseEntered(MouseEvent e) {}
                public void mouseExited(MouseEvent e) {}
                public void mouseClicked(MouseEvent e)
                {
                    // Example: a click at t=0 sets m_clicked to 1, stores t and returns. A second
                    // click at t=200 gives a gap under 300 ms, so it edits and resets the count. A
                    // second click at t=500 instead stores the new time and counts as the first
                    // click of a new pair.
                    m_clicked++;
                    if(m_clicked < 2)
                    {
                        m_lastClicked =  System.currentTimeMillis();
                        return;
                    }
                    long time = System.currentTimeMillis();

                    if ((time - m_lastClicked) < 300)
                    {
                        doAddEditSWClicked( m_udlSignatureWM, true);
                        m_clicked = 0;
                        return;
                    }
                    m_lastClicked =  System.currentTimeMillis();
                    m_clicked = 1;
                }

            };
            m_udlSignatureWM.m_list.addMouseListener(ml_sw);

            // Location and layer are stored as raw values; these callbacks swap them for localized
            // text when the list draws a cell.
            m_udlSignatureWM.setDisplayCallback( PdfwDefs.DRS_SIGNATUREWM_COLS[PdfwDefs.DRS_SIGNATUREWM_CI_LOCATION], new DisplayStringCallbackAdaptor()
            {
                public String createDisplayString(FieldInfo finfo, String name, String value, Vector row)
                {
                    trace( false, "createDisplayString (LOC)", "Function Entry");
                    String localLoc = (String)m_hashSignatureLocation.get( value);
                    // An unknown value still shows as "?????" rather than as an empty cell.
                    if(localLoc == null)
                    {
                        localLoc = "?????";
                    }
                    trace( false, "initUI", "For signature location " + value + " we're showing " + localLoc);
                    return localLoc;
                }
            });

            m_udlSignatureWM.setDisplayCallback( PdfwDefs.DRS_SIGNATUREWM_COLS[PdfwDefs.DRS_SIGNATUREWM_CI_LAYER], new DisplayStringCallbackAdaptor()
            {
                public String createDisplayString(FieldInfo finfo, String name, String value, Vector row)
                {
                    trace( false, "createDisplayString (LAYER)", "Function Entry");
                    String localLayer = (String)m_hashSignatureLayer.get( value);
                    if(localLayer == null)
                    {
                        localLayer = "?????";
                    }
                    trace( false, "createDisplayString", "For signature layer " + value + " we're showing " + localLayer);
                    return localLayer;
                }
            });

            gridCst.gridwidth = GridBagConstraints.REMAINDER;
            pnlSW.add( m_udlSignatureWM, gridCst);

            // One listener serves all three buttons and routes by the action command set in the
            // loop below.
            ActionListener al_sw = new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    String cmd = e.getActionCommand();

                    if (cmd.equals( BTN_ADD_SW))
                    {
                        doAddEditSWClicked( m_udlSignatureWM, false);
                    }
                    else if (cmd.equals( BTN_EDIT_SW))
                    {
                        doAddEditSWClicked( m_udlSignatureWM, true);
                    }
                    else if (cmd.equals( BTN_DELETE_SW))
                    {
                        doDeleteSWClicked( m_udlSignatureWM);
                    }
                }
            };

            m_btnSignatureWMEdit = new JButton[BUTTON_EDIT_SW.length];

            JPanel sw_eb = new JPanel();
            for(int i = 0; i < BUTTON_EDIT_SW.length; i++)
            {
                String lblButton = LocaleResources.localizeMessage(
                     "!" + BUTTON_EDIT_SW[i],  m_cxt);
                m_btnSignatureWMEdit[i] = new JButton(lblButton);
                m_btnSignatureWMEdit[i].setActionCommand(BUTTON_EDIT_SW[i]);
                m_btnSignatureWMEdit[i].addActionListener(al_sw);
                sw_eb.add(m_btnSignatureWMEdit[i]);
                // Puts an empty label between buttons but not after the last one, so three buttons
                // give button, label, button, label, button.
                if (i != (BUTTON_EDIT_SW.length-1))
                {
                    sw_eb.add( new JLabel());
                }
            }

            pnlSW.add( sw_eb, gridCst);

            add( pnlSW, gridCst);
        }

    }

    /**
     * Runs the add or edit dialog and writes its results into m_drsSignatureWatermarks: doEdit
     * true replaces the selected row, false appends a new one. Cancelling, or an edit that changes
     * nothing, leaves the result set and the unsaved flag untouched.
     */
    protected void doAddEditSWClicked(UdlPanel udl, boolean doEdit)
    {
        Properties prop = null;
        int index = -1;
        String dlgTitle = null;
        String blockLabel = "";
        String fields = "";
        String location = "";
        String fontName = "";
        String fontSize = "";
        String fontColor = "";
        String layer = "";
        String pageRange = "";
        String pageRangeModifier = "";
        String xCoord = "";
        String yCoord = "";

        if (doEdit)
        {
            // find out which one they have selected
            if ((index = udl.getSelectedIndex()) == -1)
            {
                reportError("apPdfwDlgEditTemplateErrSelectSignatureWatermark");
                return;
            }
            // Columns are read by position, so they follow the same eleven-value order that frRow
            // is built in below.
            Vector v = m_drsSignatureWatermarks.getRowValues( index);
            blockLabel = (String)v.elementAt(PdfwDefs.DRS_SIGNATUREWM_CI_BLOCK_LABEL);
            fields = (String)v.elementAt(PdfwDefs.DRS_SIGNATUREWM_CI_FIELDS);
            location = (String)v.elementAt(PdfwDefs.DRS_SIGNATUREWM_CI_LOCATION);
            fontName = (String)v.elementAt(PdfwDefs.DRS_SIGNATUREWM_CI_FONTNAME);
            fontSize = (String)v.elementAt(PdfwDefs.DRS_SIGNATUREWM_CI_FONTSIZE);
            fontColor = (String)v.elementAt(PdfwDefs.DRS_SIGNATUREWM_CI_FONTCOLOR);
            layer = (String)v.elementAt(PdfwDefs.DRS_SIGNATUREWM_CI_LAYER);
            pageRange = (String)v.elementAt(PdfwDefs.DRS_SIGNATUREWM_CI_PAGE_RANGE);
            pageRangeModifier = (String)v.elementAt(PdfwDefs.DRS_SIGNATUREWM_CI_PAGE_RANGE_MODIFIER);
            xCoord = (String)v.elementAt(PdfwDefs.DRS_SIGNATUREWM_CI_X_COORD);
            yCoord = (String)v.elementAt(PdfwDefs.DRS_SIGNATUREWM_CI_Y_COORD);

            prop = new Properties();
            prop.put( PdfwDefs.PROP_SW_BLOCK_LABEL, blockLabel);
            prop.put( PdfwDefs.PROP_SW_FIELDS, fields);
            prop.put( PdfwDefs.PROP_SW_LOCATION, location);
            prop.put( PdfwDefs.PROP_SW_FONTNAME, fontName);
            prop.put( PdfwDefs.PROP_SW_FONTSIZE, fontSize);
            prop.put( PdfwDefs.PROP_SW_FONTCOLOR, fontColor);
            prop.put( PdfwDefs.PROP_SW_LAYER, layer);
            prop.put( PdfwDefs.PROP_SW_PAGE_RANGE, pageRange);
            prop.put( PdfwDefs.PROP_SW_PAGE_RANGE_MODIFIER, pageRangeModifier);
            prop.put( PdfwDefs.PROP_SW_X_COORD, xCoord);
            prop.put( PdfwDefs.PROP_SW_Y_COORD, yCoord);

            dlgTitle = LocaleResources.localizeMessage(
        		 "!apPdfwDlgEditSignatureEditTitle",
        		 m_cxt);

        }
        else
        {
            // A new entry starts the dialog with only one value: "16" under
            // PdfwDefs.PROP_SW_FONTSIZE.
            prop = new Properties();
            prop.put(PdfwDefs.PROP_SW_FONTSIZE, "16");
            dlgTitle = LocaleResources.localizeMessage(
        		 "!apPdfwDlgEditSignatureAddNewTitle",
        		 m_cxt);
        }

        PdfwAdminSignatureWatermarkEditDlg ed = new PdfwAdminSignatureWatermarkEditDlg();
        ed.init( m_sys, m_cxt, dlgTitle, doEdit, prop, m_drsCustomFonts, m_drsESigFields);
        // Any prompt result other than 1 ends here without changing anything.
        if (ed.prompt() != 1)
        {
            return;
        }

        prop = ed.getResults();

        String new_blockLabel = (String)prop.get( PdfwDefs.PROP_SW_BLOCK_LABEL);
        String new_fields = (String)prop.get( PdfwDefs.PROP_SW_FIELDS);
        String new_location = (String)prop.get( PdfwDefs.PROP_SW_LOCATION);
        String new_fontName = (String)prop.get( PdfwDefs.PROP_SW_FONTNAME);
        String new_fontSize = (String)prop.get( PdfwDefs.PROP_SW_FONTSIZE);
        String new_fontColor = (String)prop.get( PdfwDefs.PROP_SW_FONTCOLOR);
        String new_layer = (String)prop.get( PdfwDefs.PROP_SW_LAYER);
        String new_pageRange = (String)prop.get( PdfwDefs.PROP_SW_PAGE_RANGE);
        String new_pageRangeModifier = (String)prop.get( PdfwDefs.PROP_SW_PAGE_RANGE_MODIFIER);
        String new_xCoord = (String)prop.get( PdfwDefs.PROP_SW_X_COORD);
        String new_yCoord = (String)prop.get( PdfwDefs.PROP_SW_Y_COORD);

        // Compares all eleven values with what the row held before; only an edit can stop here,
        // since an add always stores its row.
        if (doEdit && new_blockLabel.equals(blockLabel) &&
            new_fields.equals(fields) && new_location.equals(location) &&
            new_fontName.equals(fontName) && new_fontSize.equals(fontSize) &&
            new_fontColor.equals(fontColor) && new_layer.equals(layer) &&
            new_pageRange.equals(pageRange) && new_pageRangeModifier.equals(pageRangeModifier) &&
            new_xCoord.equals(xCoord) && new_yCoord.equals(yCoord))
        {
            return;
        }

        // Builds the row in the same positional order that is read above, so a later edit finds
        // each value in its column.
        Vector<String> frRow = new Vector<String>();
        frRow.addElement( new_blockLabel);
        frRow.addElement( new_fields);
        frRow.addElement( new_location);
        frRow.addElement( new_fontName);
        frRow.addElement( new_fontSize);
        frRow.addElement( new_fontColor);
        frRow.addElement( new_layer);
        frRow.addElement( new_pageRange);
        frRow.addElement( new_pageRangeModifier);
        frRow.addElement( new_xCoord);
        frRow.addElement( new_yCoord);

        if (doEdit)
        {
            // Replaces the row in place, keeping its position in the list; an add instead appends
            // at the end.
            m_drsSignatureWatermarks.setRowValues( frRow, index);
        }
        else
        {
            m_drsSignatureWatermarks.addRow( frRow);
        }

        // Reloads the list from the result set and passes the selected object so the selection can
        // be kept.
        udl.refreshList(m_drsSignatureWatermarks, udl.getSelectedObj());

        // Tells the parent frame there is something to save.
        m_parentFrame.m_bHaveUnsavedChanges = true;
    }

    /**
     * Deletes the selected signature watermark after a yes/no style confirmation, using the same
     * list-index-equals-row-index rule as editing.
     */
    protected void doDeleteSWClicked(UdlPanel udl)
    {
        // find out which one they have selected
        int index = -1;
        if ((index = udl.getSelectedIndex()) == -1)
        {
            reportError("apPdfwDlgEditTemplateErrSelectSignatureWatermark");
            return;
        }

        // confirm the delete
        DialogHelper dh = new DialogHelper( m_sys,
         LocaleResources.localizeMessage(
        		 "!apPdfwDlgEditTemplateTitleDeleteSignatureWatermark",
        		 m_cxt), true, false);
        dh.initDialogType(4);

        dh.makePanelGridBag(dh.m_mainPanel, 1);
        dh.m_gridHelper.prepareAddLastRowElement();

        dh.addComponent(dh.m_mainPanel, new CustomLabel(
         LocaleResources.localizeMessage(
        		 "!apPdfwDlgEditTemplateMsgDeleteSignatureWatermark",
        		 m_cxt), 1));

        // Only a prompt result of 2 goes on to delete; any other result keeps the row.
        if (dh.prompt() != 2)
        {
            return;
        }

        // The row is removed by the index taken before the dialog opened.
        m_drsSignatureWatermarks.deleteRow( index);
        udl.refreshList(m_drsSignatureWatermarks, udl.getSelectedObj());
        m_parentFrame.m_bHaveUnsavedChanges = true;
    }


    /**
     * Nothing to check on OK, since each add, edit or delete has already been written into
     * m_drsSignatureWatermarks as it happened.
     */
    @Override
    protected boolean doOK()
    {
        return true;
    }

    /**
     * Returns a fixed release-info string and ignores its argument.
     */
    public static Object idcVersionInfo(Object obj)
    {
    	return "releaseInfo=dev,releaseRevision=$Rev: 92415 $";
    }

    /**
     * Report an error, by looking up a message in the resource file,
     * and displaying its value in a message box.
     */
    private void reportError(String key)
    {
        // Passes a null argument array, so the message is shown from its key with no
        // substitutions.
        IdcMessage idcm = new IdcMessage(key, (Object[])null);
        MessageBox.reportError(m_sys, idcm);
    }

    /**
     * Report an error, by looking up a message in the resource file,
     * and displaying its value in a message box.
     * Uses a parameterized message.
     * @param key      key for the message
     * @param arg      String to substitute into the message
     */
    private void reportError(String key, String arg)
    {
        // Wraps the single argument in an array so it fills the message's one parameter.
        IdcMessage idcm = new IdcMessage(key, new Object[] { arg });
        MessageBox.reportError(m_sys, idcm);
    }

    /**
     * Builds fullMsg as class name, caller and message, sends the bare message to the
     * "pdfwatermark" trace section, and prints fullMsg to the console only when force is true.
     * Every call in this class passes false.
     */
    protected void trace( boolean force, String caller, String msg)
    {
        String origin = getClass().getName() + "."
         + caller +                                 // Calling method
                                 "( )";
        String fullMsg = origin +
             " - " + msg;               // Message to output

        // output to the idc trace, and to the console when forced
        Report.trace("pdfwatermark", msg, null);
        if( force)
        {
            System.out.println( fullMsg);
        }
    }

    /**
     * Unlike the three-argument trace, this one opens a message box with the text prefixed by
     * "RulesPanel: ".
     */
    private void trace( String msg)
    {
        MessageBox.doMessage(m_sys,
                      "RulesPanel: " + msg,
                                    1);
    }

    /**
     * Gathers the names of every result set and option list in the binder into one text and shows
     * it in a single message box.
     */
    private void dumpBinderNames( DataBinder binder)
    {
        String msg = "RulesPanel.dumpBinderNames( )\n\n";    // Message to output
        for( Enumeration rs = binder.getResultSetList(); rs.hasMoreElements();)
        {
            String s = (String)rs.nextElement();
            msg = msg + "ResultSet " + s + "\n";
        }

        for( Enumeration ol = binder.getOptionLists(); ol.hasMoreElements();)
        {
            String s = (String)ol.nextElement();
            msg = msg + "OptionList " + s + "\n";
        }
        MessageBox.doMessage(m_sys, msg, 1);
    }

    /**
     * Looks up a cell value for a UserDrawListItem: a ColumnInfo key returns the item's value
     * under that column's field id. An Object[] key of type and ColumnInfo, or any other key, only
     * traces and returns null.
     */
    protected DataRetrievalHelper m_dataHelper = new DataRetrievalHelper()
    {

        public Object get(Object source, Object key)
        {
            Object rc = null;        // Return code
            // Throws ClassCastException if the source is not a UserDrawListItem or its data is not
            // a Dictionary.
            Dictionary data = (Dictionary)( (UserDrawListItem)source).getData();    // Data associated with this object

            if( key instanceof ColumnInfo)
            {
                // SINGLE BINDER VALUE PARAMETER
                //------------------------------------------------------------------------------
                ColumnInfo cinfo = (ColumnInfo)key;        // Storage for this field

                rc = data.get( cinfo.m_fieldId);

                trace( false, "get", "From Dictionary data got " + rc);
            }
            else if( key instanceof Object[ ])
            {
                // OTHER TYPES
                //------------------------------------------------------------------------------
                String type = (String)( (Object[])key)[0];    // Type of the parameter
                // The array is expected to hold the type string at position 0 and the ColumnInfo
                // at position 1.
                ColumnInfo info = (ColumnInfo)( (Object[])key)[1];    // Storage for parameter

                if( info != null && type.equals( "info"))
                {
                    // INFO: nothing to do
                }
                else
                {
                    if( type.equals( "icons"))
                    {
                        // ICONS
                        //--------------------
                        trace( false, "get",
                         "Call to DataHelper with instanceof Object[] for type " + type);
                    }
                    else
                    {
                        trace( false, "get",
                         "Call to DataHelper with instanceof Object[] for type " + type);
                    }
                }
            }
            else
            {
                trace( false, "get",
                 "Call to DataHelper with something else");
            }
            // Stays null unless the key was a ColumnInfo.
            return( rc);
        }
    };
}
