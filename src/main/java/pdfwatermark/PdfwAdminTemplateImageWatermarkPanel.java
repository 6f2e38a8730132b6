/*
 * Shows and edits the image watermarks of a template. init takes the "PdfwImageWatermarks" result
 * set from the template binder and fills a list with four visible columns, with the location and
 * layer codes shown as localized text. Add and Edit open the image watermark edit dialog and write
 * what it returns straight back into that same result set. Delete asks for confirmation and then
 * removes the row. Every change lands in the result set at once, so doOK has nothing left to
 * apply. initUI must run before the list is refreshed, because it creates the list.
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

public class PdfwAdminTemplateImageWatermarkPanel extends PdfwAdminTemplatePanePanel
{
    // Here we define buttons - Image Watermarks

    // BUTTON_EDIT_IW - array of IText field names for the Edit Image Watermarks buttons
    protected static final String BTN_ADD_IW     = "apPdfwDlgEditTemplateBtnAddImage";
    /**
     * Each key does two jobs: prefixed with "!", it is localized to give the button label, and it
     * is also set as the button's action command, which the action listener compares against.
     */
    protected static final String BTN_EDIT_IW    = "apPdfwDlgEditTemplateBtnEditImage";
    protected static final String BTN_DELETE_IW  = "apPdfwDlgEditTemplateBtnDeleteImage";

    /**
     * Array order is the order of the buttons in the panel, left to right.
     */
    protected static final String[] BUTTON_EDIT_IW =
    {
        BTN_ADD_IW, BTN_EDIT_IW, BTN_DELETE_IW
    };
    /**
     * Holds one button per BUTTON_EDIT_IW entry, at the same index.
     */
    protected JButton []    m_btnImageWMEdit;

    // User Defined List for Image Watermarks
    protected UdlPanel                      m_udlImageWM = null;

    // We need these for translating values for display
    protected Hashtable                     m_hashImageLocation=null;
    /**
     * Maps a stored layer code to its localized text. It is filled in initUI and read by the layer
     * display callback, which runs on every redraw.
     */
    protected Hashtable                     m_hashImageLayer=null;

    // ResultSets for Image Watermarks information
    protected DataResultSet                 m_drsImageWatermarks = null;

    /**
     * Looks up list cell values for a list item. A ColumnInfo key returns the item's data value
     * for that column's field id. An Object[] key of the form {type, ColumnInfo} and any other key
     * return null.
     */
    protected DataRetrievalHelper           m_dataHelper =
            new DataRetrievalHelper()
            {
                public Object get(Object source, Object key)
                {
                    Object rc = null;

                    UserDrawListItem item = (UserDrawListItem) source;
                    Dictionary data = (Dictionary) item.getData();

                    if (key instanceof ColumnInfo)
                    {
                        ColumnInfo cinfo = (ColumnInfo) key;
                        rc = data.get(cinfo.m_fieldId);
                    }
                    else if (key instanceof Object[])
                    {
                        String type = (String)((Object[])key)[0];
                        ColumnInfo info = (ColumnInfo)((Object[])key)[1];

                        if (info != null && type.equals("info"))
                        {
                        }
                        else if (type.equals("icons"))
                        {
                        }

                    }

                    return rc;
                }
            };


    // ---------------------------------------------------------------------
    // Build the UI and load the Image Watermarks ResultSet from the template binder
    protected void init(PdfwAdminTemplateFrame parentFrame, SystemInterface sys, ExecutionContext cxt, DataBinder dbTemplate)
    {
        // These must be set before initUI, because xlateVals and the localizeMessage calls read
        // m_cxt while the UI is built.
        m_sys = sys;
        m_cxt = cxt;
        m_parentFrame = parentFrame;

        initUI();

        // The list shows the binder's result set object itself, so editing m_drsImageWatermarks
        // edits the template data. Passing null means no row is selected after the first fill.
        m_drsImageWatermarks   = (DataResultSet)dbTemplate.getResultSet ("PdfwImageWatermarks");
        m_udlImageWM.refreshList (m_drsImageWatermarks, null );
    }


    // ---------------------------------------------------------------------
    protected void initUI( )
    {
        // Translate the Xlat hashes (Image Location, Layer)
        m_hashImageLocation = xlateVals (PdfwDefs.VMAP_IMAGE_LOCATION);
        // Both maps must exist before the list draws, because the display callbacks look up every
        // location and layer cell in them.
        m_hashImageLayer    = xlateVals (PdfwDefs.VMAP_IMAGE_LAYER);
        trace (false, "initUI", "Done building xlate Hashes");

        // We get the layout defined first
        GridBagLayout       grid    = new GridBagLayout();
        setLayout (grid);
        GridBagConstraints  gridCst = new GridBagConstraints();
        // Fills both directions with equal weight, and REMAINDER gives each component added with
        // these constraints a row of its own: the list on top, the button row below.
        gridCst.fill        = GridBagConstraints.BOTH;
        gridCst.weightx     = 1;
        gridCst.weighty     = 1;
        gridCst.gridwidth   = GridBagConstraints.REMAINDER;

        // Add the Image Watermarks stuff
        CustomPanel   pnlIW   = new CustomPanel();
        // Reuses the same GridBagLayout instance that was set on this panel.
        pnlIW.setLayout (grid);

        // We add the edit List for Image Watermarks
        String  iw_udl = LocaleResources.localizeMessage("!apPdfwDlgEditTemplateUdlImageWatermarks", m_cxt);
        // actionPerformed is overridden with an empty body, so the list's own action events do
        // nothing here; editing is reached only through double-click and the buttons.
        m_udlImageWM = new UdlPanel(iw_udl, null, 500, 5, "", true)
        {
            public void actionPerformed (ActionEvent evt)
            {
            }
        };
        m_udlImageWM.init ();

        // Only the first four of the eight row values are visible columns. The page range
        // modifier, the coordinates and the scale factor stay in the row but are hidden. The
        // labels below must follow the same order as these columns.
        String columnDataIW =
            PdfwDefs.DRS_IMAGEWM_COLS[PdfwDefs.DRS_IMAGEWM_CI_IMAGEID] + ", " +
            PdfwDefs.DRS_IMAGEWM_COLS[PdfwDefs.DRS_IMAGEWM_CI_LOCATION] + ", " +
            PdfwDefs.DRS_IMAGEWM_COLS[PdfwDefs.DRS_IMAGEWM_CI_LAYER] + ", " +
            PdfwDefs.DRS_IMAGEWM_COLS[PdfwDefs.DRS_IMAGEWM_CI_PAGE_RANGE];

        Vector columnLabelsIW = new Vector();
        columnLabelsIW.addElement (LocaleResources.localizeMessage("!apPdfwDlgEditTemplateUdlImageImage", m_cxt));
        columnLabelsIW.addElement (LocaleResources.localizeMessage("!apPdfwDlgEditTemplateUdlImageLocation", m_cxt));
        columnLabelsIW.addElement (LocaleResources.localizeMessage("!apPdfwDlgEditTemplateUdlImageLayer", m_cxt));
        columnLabelsIW.addElement (LocaleResources.localizeMessage("!apPdfwDlgEditTemplateUdlImagePages", m_cxt));

        m_udlImageWM.setVisibleColumnsEx (columnDataIW, columnLabelsIW);
        // Single selection, so getSelectedIndex names exactly one row for Edit and Delete.
        m_udlImageWM.setMultipleMode  (false);

        // Set up a mouse listener, just to see if someone double-clicks on the list
        final MouseListener ml_iw = new MouseListener()
        {
            // Number of clicks counted since the count was last reset. m_lastClicked holds the
            // time of the click that started the current pair.
            private int  m_clicked = 0;
            private long m_lastClicked = 0;

            public void mousePressed(MouseEvent e) { }
            public void mouseReleased(MouseEvent e) { }
            public void mouseEntered(MouseEvent e) { }
            public void mouseExited(MouseEvent e) { }
            // Turns two clicks less than 300 ms apart into an edit of the selected row. Clicks at
            // 0 and 250 ms open the editor. Clicks at 0 and 400 ms make the 400 ms click the new
            // first click, so a third click at 600 ms then opens the editor.
            public void mouseClicked(MouseEvent e)
            {
                m_clicked++;
                if (m_clicked < 2)
                {
                    // First click
                    m_lastClicked = System.currentTimeMillis();
                    return;
                }

                // We have at least 2 clicks now, check the time between
                long time = System.currentTimeMillis();
                if ((time - m_lastClicked) < 300)
                {
                    // Good enough for me - edit the Image Watermark
                    doAddEditIWClicked (m_udlImageWM, true);
                    m_clicked = 0;
                    return;
                }

                // Reset the clicks
                m_lastClicked = System.currentTimeMillis();
                m_clicked = 1;
            }
        };

        // The listener goes on the list's inner m_list component, so clicks on the rows themselves
        // are counted.
        m_udlImageWM.m_list.addMouseListener(ml_iw);

        // Set up translating callbacks
        // Translate locations
        m_udlImageWM.setDisplayCallback (PdfwDefs.DRS_IMAGEWM_COLS[PdfwDefs.DRS_IMAGEWM_CI_LOCATION], new DisplayStringCallbackAdaptor()
        {
            public String createDisplayString (FieldInfo finfo, String name, String value, Vector row)
            {
                // A code missing from the location map is shown as "?????" and not as a blank
                // cell. Every lookup is traced.
                String  localLoc = (String) m_hashImageLocation.get (value);
                if (localLoc == null)
                    localLoc = "?????";

                trace (false, "initUI", "For Image location " + value + " we're showing " + localLoc);
                return localLoc;
            }
        });

        // Translate layers
        m_udlImageWM.setDisplayCallback (PdfwDefs.DRS_IMAGEWM_COLS[PdfwDefs.DRS_IMAGEWM_CI_LAYER], new DisplayStringCallbackAdaptor()
        {
            public String createDisplayString (FieldInfo finfo, String name, String value, Vector row)
            {
                // Same translation for layer codes, with the same "?????" fallback.
                String  localLayer = (String) m_hashImageLayer.get (value);
                if (localLayer == null)
                    localLayer = "?????";

                trace (false, "initUI", "For Image layer " + value + " we're showing " + localLayer);
                return localLayer;
            }
        });


        // Add it
        pnlIW.add (m_udlImageWM, gridCst);

        // Now set up the action listener for the buttons
        ActionListener al_iw = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                String cmd = e.getActionCommand();
                // The commands compared here are the BUTTON_EDIT_IW keys that the loop below sets
                // on each button; any other command is ignored.
                if (cmd.equals (BTN_ADD_IW))
                    doAddEditIWClicked (m_udlImageWM, false);
                else if (cmd.equals (BTN_EDIT_IW))
                    doAddEditIWClicked (m_udlImageWM, true);
                else if (cmd.equals (BTN_DELETE_IW))
                    doDeleteIWClicked (m_udlImageWM);
            }
        };

        // Now add the buttons for the Edit Image Watermarks panel
        m_btnImageWMEdit = new JButton[BUTTON_EDIT_IW.length];
        JPanel  iw_eb = new JPanel ();
        for (int i=0; i < BUTTON_EDIT_IW.length; i++)
        {
            // The key gets a "!" prefix before it is localized into the label text.
            String lblButtonIW = LocaleResources.localizeMessage("!" + BUTTON_EDIT_IW[i], m_cxt);
            m_btnImageWMEdit[i] = new JButton(lblButtonIW);
            m_btnImageWMEdit[i].setActionCommand( BUTTON_EDIT_IW[i] );
            m_btnImageWMEdit[i].addActionListener (al_iw);
            iw_eb.add (m_btnImageWMEdit[i]);
            // An empty JLabel goes between neighbouring buttons only, so the three buttons get two
            // spacers and nothing follows the last one.
            if (i != (BUTTON_EDIT_IW.length - 1))
            {
                iw_eb.add (new JLabel());
            }
        }
        pnlIW.add (iw_eb, gridCst);

        // Adds the panel to this pane with the same constraints, so it stretches with the dialog.
        add (pnlIW, gridCst);
    }

    // ---------------------------------------------------------------------
    // Edit Add Image Watermark
    //
    protected void doAddEditIWClicked (UdlPanel udl, boolean doEdit)
    {
        // In add mode index stays -1 and the default values are never used. In edit mode they are
        // replaced by the selected row and later kept for the change check.
        Properties prop         = null;
        int        index        = -1;
        String     dlgTitle     = null;

        String imageID              = "";
        String location             = "";
        String layer                = "";
        String pageRange            = "";
        String pageRangeModifier    = "";   // entire doc, range, odd pages, even pages etc.
        String xCoord               = "";
        String yCoord               = "";
        String scaleFactor          = PdfwDefs.IMAGEWM_DEFAULT_SCALE_FACTOR;

        // Find out where is the selected row
        if (doEdit)
        {
            // Edit needs a selected row. Without one, an error is shown and nothing opens.
            if ((index = udl.getSelectedIndex()) == -1)
            {
                reportError ("apPdfwDlgEditTemplateErrSelectImageWatermark");
                return;
            }

            // Get the values from the ResultSet and stick them into the Properties
            Vector v = m_drsImageWatermarks.getRowValues (index);
            imageID             = (String) v.elementAt (PdfwDefs.DRS_IMAGEWM_CI_IMAGEID);
            location            = (String) v.elementAt (PdfwDefs.DRS_IMAGEWM_CI_LOCATION);
            layer               = (String) v.elementAt (PdfwDefs.DRS_IMAGEWM_CI_LAYER);
            pageRange           = (String) v.elementAt (PdfwDefs.DRS_IMAGEWM_CI_PAGE_RANGE);
            pageRangeModifier   = (String) v.elementAt (PdfwDefs.DRS_IMAGEWM_CI_PAGE_RANGE_MODIFIER);
            xCoord              = (String) v.elementAt (PdfwDefs.DRS_IMAGEWM_CI_X_COORD);
            yCoord              = (String) v.elementAt (PdfwDefs.DRS_IMAGEWM_CI_Y_COORD);
            scaleFactor         = (String) v.elementAt (PdfwDefs.DRS_IMAGEWM_CI_SCALE_FACTOR);

            // The dialog starts from these Properties. In add mode it gets an empty Properties.
            prop = new Properties ();

            prop.put (PdfwDefs.PROP_IW_IMAGEID,             imageID);
            prop.put (PdfwDefs.PROP_IW_LOCATION,            location);
            prop.put (PdfwDefs.PROP_IW_LAYER,               layer);
            prop.put (PdfwDefs.PROP_IW_PAGE_RANGE,          pageRange);
            prop.put (PdfwDefs.PROP_IW_PAGE_RANGE_MODIFIER, pageRangeModifier);
            prop.put (PdfwDefs.PROP_IW_X_COORD,             xCoord);
            prop.put (PdfwDefs.PROP_IW_Y_COORD,             yCoord);
            prop.put (PdfwDefs.PROP_IW_SCALE_FACTOR,        scaleFactor);
            dlgTitle = LocaleResources.localizeMessage("!apPdfwDlgEditImageEditTitle", m_cxt);
        }
        else // Adding new
        {
            // Just create a Properties
            prop = new Properties();
            dlgTitle = LocaleResources.localizeMessage("!apPdfwDlgEditImageAddNewTitle", m_cxt);
        }

        // Now show the Edit/Add Dlg
        PdfwAdminImageWatermarkEditDlg    ed = new PdfwAdminImageWatermarkEditDlg();
        ed.init (m_sys, m_cxt, dlgTitle, doEdit, prop);
        // Only a prompt result of 1 applies the dialog's values. Any other result leaves the
        // result set and the unsaved flag as they were.
        if (ed.prompt() == 1)
        {
            // Got results, convert them into column data and our ResultSet
            prop = ed.getResults();

            // Edit mode needs all eight keys in the results, because equals is called on each of
            // these values below.
            String  new_imageID             = (String) prop.get(PdfwDefs.PROP_IW_IMAGEID);
            String  new_location            = (String) prop.get(PdfwDefs.PROP_IW_LOCATION);
            String  new_layer               = (String) prop.get(PdfwDefs.PROP_IW_LAYER);
            String  new_pageRange           = (String) prop.get(PdfwDefs.PROP_IW_PAGE_RANGE);
            String  new_pageRangeModifier   = (String) prop.get(PdfwDefs.PROP_IW_PAGE_RANGE_MODIFIER);
            String  new_xCoord              = (String) prop.get(PdfwDefs.PROP_IW_X_COORD);
            String  new_yCoord              = (String) prop.get(PdfwDefs.PROP_IW_Y_COORD);
            String  new_scaleFactor         = (String) prop.get(PdfwDefs.PROP_IW_SCALE_FACTOR);

            // If an edit changed nothing, the method returns here, so the result set is not
            // touched and the frame is not marked as having unsaved changes.
            if (doEdit)
            {
                // Check if anything changed at all
                if (new_imageID.equals (imageID)                                &&
                    new_location.equals (location)                              &&
                    new_layer.equals (layer)                                    &&
                    new_pageRange.equals (pageRange)                            &&
                    new_pageRangeModifier.equals (pageRangeModifier)            &&
                    new_xCoord.equals (xCoord)                                  &&
                    new_yCoord.equals (yCoord)                                  &&
                    new_scaleFactor.equals (scaleFactor))
                {
                    return;
                }
            }

            // Eight values in the column order read above, so hidden columns keep their position.
            Vector<String> frRow = new Vector<String>();
            frRow.addElement (new_imageID);
            frRow.addElement (new_location);
            frRow.addElement (new_layer);
            frRow.addElement (new_pageRange);
            frRow.addElement (new_pageRangeModifier);
            frRow.addElement (new_xCoord);
            frRow.addElement (new_yCoord);
            frRow.addElement (new_scaleFactor);

            // Edit replaces the row at the selected index; add appends the new row at the end.
            if (doEdit)
                m_drsImageWatermarks.setRowValues (frRow, index);
            else
                m_drsImageWatermarks.addRow (frRow);

            // Redraws from the changed result set and keeps the currently selected object
            // selected.
            udl.refreshList (m_drsImageWatermarks, udl.getSelectedObj() );

            // Mark it dirty, if nothing else changed yet
            m_parentFrame.m_bHaveUnsavedChanges = true;
        }
    }

    /**
     * Removes the selected image watermark row from the result set after a yes/no style
     * confirmation, then redraws the list.
     */
    protected void doDeleteIWClicked (UdlPanel udl)
    {
        int         index   = -1;

        // Find out where is the selected row
        if ((index = udl.getSelectedIndex()) == -1)
        {
            reportError ("apPdfwDlgEditTemplateErrSelectImageWatermark");
            return;
        }

        DialogHelper dh = new DialogHelper (m_sys, LocaleResources.localizeMessage("!apPdfwDlgEditTemplateTitleDeleteImageWatermark", m_cxt),  true, false);
        dh.initDialogType( 4 );
        dh.makePanelGridBag (dh.m_mainPanel, 1);
        dh.m_gridHelper.prepareAddLastRowElement ();
        // The confirmation text is a localized message shown in a label on a single-column grid.
        dh.addComponent (dh.m_mainPanel, new CustomLabel(LocaleResources.localizeMessage("!apPdfwDlgEditTemplateMsgDeleteImageWatermark", m_cxt), 1) );

        // Only a prompt result of 2 deletes the row; with any other result the list is left as it
        // was.
        if (dh.prompt() == 2)
        {
            m_drsImageWatermarks.deleteRow (index);
            udl.refreshList (m_drsImageWatermarks, udl.getSelectedObj() );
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


    // ---------------------------------------------------------------------
    // helper functions
    // ---------------------------------------------------------------------
    // report an error by localized message name
    private void reportError( String key )
    {
        // The message key has no arguments; MessageBox localizes it and reports it against m_sys.
        IdcMessage  idcm = new IdcMessage( key, (Object[])null );
        MessageBox.reportError( m_sys, idcm );
    }

    // report an error by localized message name with arguments
    private void reportError( String key, String arg )
    {
        // Same as above, but the key gets one substitution argument.
        IdcMessage idcm = new IdcMessage( key, new Object[]{ arg } );
        MessageBox.reportError( m_sys, idcm );
    }


    // trace to the section; also print to stdout if force is set
    protected void trace( boolean force, String caller, String msg )
    {
        // The class-and-caller prefix appears only in the stdout line. The "pdfwatermark" trace
        // section gets just msg.
        String origin = this.getClass().getName() + "." + caller + "( )";
        String fullMsg = origin + " - " + msg;

        Report.trace ( "pdfwatermark", msg, null );
        if ( force )
        {
            System.out.println( fullMsg );
        }
    }


    // ---------------------------------------------------------------------
    // Low level debugging
    // trace
    private void trace (String msg)
    {
        // Shows msg in a message box with a "RulesPanel: " prefix, for interactive debugging.
        MessageBox.doMessage (m_sys, "RulesPanel: " + msg, 1);
    }

    // dump binder names
    private void dumpBinderNames (DataBinder binder)
    {
        // Builds one message that lists every result set name and then every option list name in
        // the binder, and shows it in a single box.
        String msg = "RulesPanel.dumpBinderNames( )" + "\n\n";
        for (Enumeration rs = binder.getResultSetList(); rs.hasMoreElements(); )
        {
            String s = (String)rs.nextElement();
            msg += "ResultSet " + s + "\n";
        }
        for (Enumeration ol = binder.getOptionLists(); ol.hasMoreElements(); )
        {
            String s = (String)ol.nextElement();
            msg += "OptionList " + s + "\n";
        }
        MessageBox.doMessage (m_sys, msg, 1);
    }

}
