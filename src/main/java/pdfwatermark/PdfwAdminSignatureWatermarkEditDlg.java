/*
 * Lets an admin add or edit a signature watermark definition held in a Properties object. A caller
 * runs init, then prompt, then getResults once prompt reports OK. init builds the form through
 * initUI, fills it from the properties when editing, and syncs the coordinate fields with the
 * location choice. The DialogHelper calls doOk when the user confirms. doOk checks the fields in a
 * fixed order, writes accepted values into the same shared Properties, and returns false at the
 * first error so the dialog stays open. Item events from the location dropdown re-run
 * checkLocation to enable or disable the X and Y fields.
 */
package pdfwatermark;

import intradoc.common.ExecutionContext;
import intradoc.common.LocaleResources;
import intradoc.common.Report;
import intradoc.common.SystemInterface;
import intradoc.data.DataResultSet;
import intradoc.gui.ComponentBinder;
import intradoc.gui.CustomTextField;
import intradoc.gui.DialogCallback;
import intradoc.gui.DialogHelper;
import intradoc.gui.DisplayChoice;
import intradoc.gui.DynamicComponentExchange;
import intradoc.gui.MessageBox;
import intradoc.shared.DialogHelpTable;
import intradoc.util.IdcMessage;

import java.awt.Component;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This dialog is for configuring the signature watermark settings through the
 * Admin Applet.
 */
public class PdfwAdminSignatureWatermarkEditDlg implements ComponentBinder,
        ItemListener
{
    /**
     * Button Constants
     */
    protected static final String BTN_EDIT_FIELDS = "apPdfwDlgEditSignatureEditFields";

    /**
     * UI Components
     */
    protected CustomTextField m_txtBlockLabel = null;
    /**
     * Holds a comma-separated list of signature field names; doOk checks each one against the
     * first column of m_drsESigFields.
     */
    protected CustomTextField m_txtFields = null;
    /**
     * Its internal value "EXPLICIT" is the only selection that enables the coordinate fields and
     * makes doOk require integer coordinates.
     */
    protected DisplayChoice m_dcLocation = null;
    protected CustomTextField m_txtXCoord = null;
    protected CustomTextField m_txtYCoord = null;
    protected DisplayChoice m_dcFontName = null;
    protected CustomTextField m_txtFontSize = null;
    protected DisplayChoice m_dcFontColor = null;
    protected DisplayChoice m_dcLayer = null;
    /**
     * Plain JTextField taken from the component pair that addLabelEditPair returns, rather than
     * built here like the other fields.
     */
    protected JTextField m_txtPageRange = null;
    protected DisplayChoice m_dcPageRangeModifier = null;
    
    /**
     * Helpers
     */
    protected DialogHelper m_dh = null;
    /**
     * Owner used for the DialogHelper and for every error and message box this dialog shows.
     */
    protected SystemInterface m_sys = null;
    protected ExecutionContext m_cxt = null;

    /**
     * Internal State
     */
    protected Properties m_props;
    protected String m_errMsg = null;
    /**
     * Custom font rows, appended after the standard fonts in the font dropdown; may be null, in
     * which case only the standard fonts appear.
     */
    protected DataResultSet m_drsCustomFonts = null;
    /**
     * Lookup table for field names; when it is null or has no rows, any non-empty Fields entry is
     * rejected in doOk.
     */
    protected DataResultSet m_drsESigFields = null;
    /**
     * Decides whether init copies the stored values into the controls or leaves them at their
     * initial state.
     */
    protected boolean m_bDoEdit;

    /**
     * init this dialog
     * 
     * @param sys
     *            The SystemInterface that this dialog is associated with.
     * @param cxt
     *            The context.
     * @param title
     *            The title for the dialog.
     * @param bDoEdit
     *            True if we are editing an existing watermark definition, false
     *            if we are creating a new one.
     * @param props
     *            The properties to edit.
     * @param drsCustomFonts
     *            The custom font names to offer in addition to the standard
     *            fonts (may be null).
     * @param drsESigFields
     *            The electronic signature fields that may be chosen.
     */
    protected void init(SystemInterface sys, ExecutionContext cxt,
            String title, boolean bDoEdit, Properties props,
            DataResultSet drsCustomFonts, DataResultSet drsESigFields)
    {
        m_sys = sys;

        trace(false, "init", "Function Entry");

        m_cxt = cxt;
        m_bDoEdit = bDoEdit;
        // The caller's Properties object is kept by reference, so doOk and the binder change the
        // caller's own instance, and getResults hands back that same object.
        m_props = props;
        m_drsCustomFonts = drsCustomFonts;
        m_drsESigFields = drsESigFields;

        m_dh = new DialogHelper(sys, title, true);

        // Sends the OK button to doOk; a false return keeps the dialog open so the user can
        // correct the reported field.
        DialogCallback okCallback = new DialogCallback()
        {
            public boolean handleDialogEvent(ActionEvent ae)
            {
                return doOk();
            }
        };

        // Passes this object as the ComponentBinder along with the OK callback; the returned panel
        // is where initUI lays out every row.
        JPanel pnlMainDlg = m_dh.initStandard(this, okCallback, 
                1, true, 
                DialogHelpTable.getHelpPage("PDFW_AddEditSignatureWatermarkHelp"));

        // Must run before any control is touched below, because all the m_txt and m_dc fields are
        // null until initUI creates them.
        initUI(pnlMainDlg, m_bDoEdit);

        // Font size is filled in both add and edit modes, so a new definition starts with whatever
        // size the supplied properties already carry.
        m_txtFontSize.setText((String)m_props.get(
                PdfwDefs.PROP_SW_FONTSIZE));

        // Only edit mode copies the remaining stored values; in add mode the text fields stay
        // empty and each dropdown keeps its initial selection.
        if ( m_bDoEdit )
        {
            
            m_txtBlockLabel.setText((String) m_props.get(
                    PdfwDefs.PROP_SW_BLOCK_LABEL));                        
            
            m_txtFields.setText((String) m_props.get(
                    PdfwDefs.PROP_SW_FIELDS));            
            
            // Dropdowns are selected by the stored internal value, not the localized label, which
            // is why copyXlate keeps column 0 unchanged.
            m_dcLocation.select((String)m_props.get(
                    PdfwDefs.PROP_SW_LOCATION));
            
            m_txtXCoord.setText((String) m_props.get(
                    PdfwDefs.PROP_SW_X_COORD));
            
            m_txtYCoord.setText((String) m_props.get(
                    PdfwDefs.PROP_SW_Y_COORD));
            
            m_dcFontName.select((String)m_props.get(
                    PdfwDefs.PROP_SW_FONTNAME));
            
            m_dcFontColor.select((String)m_props.get(
                    PdfwDefs.PROP_SW_FONTCOLOR));
            
            m_dcLayer.select((String)m_props.get(
                    PdfwDefs.PROP_SW_LAYER));
            
            m_txtPageRange.setText((String) m_props.get(
                    PdfwDefs.PROP_SW_PAGE_RANGE));
            
            m_dcPageRangeModifier.select((String)m_props.get(
                    PdfwDefs.PROP_SW_PAGE_RANGE_MODIFIER));   
            
        }

        /*
         * make sure we've got the "explicit" flag set correctly.
         */
        checkLocation();

        trace(false, "init", "Normal Exit");
    }

    /**
     * Initialize the UI
     * 
     * @param pnlDlg
     *            The panel to build the UI in
     * @param bDoEdit
     *            True if we are editing an existing definition, false if we are
     *            creating a new one.
     */
    protected void initUI(JPanel pnlDlg, boolean bDoEdit)
    {
        // Receives the label and edit components from addLabelEditPair; index 1 is the edit field
        // kept as m_txtPageRange.
        Component[] ci;

        /*
         * Block Label: [ ]
         */
        m_txtBlockLabel = new CustomTextField(20);
        // Rows are added in this order, so the form reads top to bottom as label, fields,
        // location, coordinates, font settings, layer and page range.
        m_dh.addLabelFieldPair(pnlDlg, 
                LocaleResources.localizeMessage(
                        "!apPdfwDlgEditSignatureBlockLabel", m_cxt),
                m_txtBlockLabel, "");
        
        // todo: This should be a button instead ?! 
        
        /*
         * Fields: [ ]
         */
        m_txtFields = new CustomTextField(20);
        
                        
        m_dh.addLabelFieldPair(pnlDlg, 
                LocaleResources.localizeMessage(
                        "!apPdfwDlgEditSignatureFields", m_cxt),
                m_txtFields, "");        
        
        
        /*
         * location [ dropdown ]
         */
        m_dcLocation = new DisplayChoice();
        m_dcLocation.setMinWidth(200);
        // Localizes the display text while keeping internal codes, so select and
        // getSelectedInternalValue work with the values stored in the properties.
        m_dcLocation.init(copyXlate(PdfwDefs.VMAP_SIG_LOCATION));
        // The location dropdown is the only control with a listener, and itemStateChanged relies
        // on that when it compares the event source to m_dcLocation.
        m_dcLocation.addItemListener(this);
        m_dh.addLabelFieldPair(pnlDlg, LocaleResources.localizeMessage(
                "!apPdfwDlgEditSignatureLocation", m_cxt), m_dcLocation, "");


        
        /*
         * X Coord: [ ], Y Coord: [ ]
         */
        m_txtXCoord = new CustomTextField(20);
        m_dh
                .addLabelFieldPair(pnlDlg, LocaleResources.localizeMessage(
                        "!apPdfwDlgEditSignatureXCoord", m_cxt), m_txtXCoord,
                        "");

        m_txtYCoord = new CustomTextField(20);
        m_dh
                .addLabelFieldPair(pnlDlg, LocaleResources.localizeMessage(
                        "!apPdfwDlgEditSignatureYCoord", m_cxt), m_txtYCoord,
                        "");
        
        
        /*
         * fontname [ dropdown ]
         */
        m_dcFontName = new DisplayChoice();
        m_dcFontName.setMinWidth(200);
        // Combines the standard font table with any custom fonts, so stored custom font names can
        // be selected when editing.
        m_dcFontName.init(copyXlateFontNames(PdfwDefs.VMAP_TEXT_FONTNAME,
                m_drsCustomFonts));
        m_dh.addLabelFieldPair(pnlDlg, LocaleResources.localizeMessage(
                "!apPdfwDlgEditSignatureFontName", m_cxt), m_dcFontName, "");
        
        
        /*
         * fontsize (edit)
         */
        m_txtFontSize = new CustomTextField(20);
        m_dh.addLabelFieldPair(pnlDlg, LocaleResources.localizeMessage(
                "!apPdfwDlgEditSignatureFontSize", m_cxt), m_txtFontSize, "");
        
        
        /*
         * font color [ dropdown ]
         */
        m_dcFontColor = new DisplayChoice();
        m_dcFontColor.setMinWidth(200);
        m_dcFontColor.init(copyXlate(PdfwDefs.VMAP_TEXT_FONTCOLOR));
        m_dh.addLabelFieldPair(pnlDlg, LocaleResources.localizeMessage(
                "!apPdfwDlgEditSignatureFontColor", m_cxt), m_dcFontColor, "");
        
        /*
         * layer [ dropdown ]
         */
        m_dcLayer = new DisplayChoice();
        m_dcLayer.setMinWidth(200);
        m_dcLayer.init(copyXlate(PdfwDefs.VMAP_SIG_LAYER));
        m_dh.addLabelFieldPair(pnlDlg, LocaleResources.localizeMessage(
                "!apPdfwDlgEditSignatureLayer", m_cxt), m_dcLayer,
                "");

        
        /*
         * page range prompt [ ......... ]
         */
        ci = m_dh.addLabelEditPair(pnlDlg, LocaleResources.localizeMessage(
                "!apPdfwDlgEditSignaturePageRange", m_cxt), 20, "");
        // The cast depends on addLabelEditPair putting the edit component at index 1.
        m_txtPageRange = (JTextField) ci[1];

        /*
         * page range modifier [ dropdown ]
         */
        m_dcPageRangeModifier = new DisplayChoice();
        m_dcPageRangeModifier.setMinWidth(200);
        // Offers the page range modifier choices; doOk stores only the internal value of the
        // selection.
        m_dcPageRangeModifier.init(copyXlate(
                PdfwDefs.VMAP_SIG_PAGE_RANGE_MODIFIERS));
        m_dh.addLabelFieldPair(pnlDlg, LocaleResources.localizeMessage(
                "!apPdfwDlgEditSignaturePageRangeModifier", m_cxt),
                m_dcPageRangeModifier, "");

    }

    private void doAddEditFieldsClicked(CustomTextField txtFields)
    {
        
        
    }

    /**
     * check the location - if it's explicit then we allow the user to set the
     * x_coord and y_coord fields otherwise we disable them.
     */
    private void checkLocation()
    {
        // Compares the internal code, not the localized label, so the "EXPLICIT" test works in any
        // locale.
        String loc = m_dcLocation.getSelectedInternalValue();
        if (loc.equals("EXPLICIT"))
        {
            m_txtXCoord.setEnabled(true);
            m_txtYCoord.setEnabled(true);

        }
        else
        {
            // Disables the coordinate fields for non-explicit placements, but doOk still reads and
            // stores their text.
            m_txtXCoord.setEnabled(false);
            m_txtYCoord.setEnabled(false);
        }
    }

    /**
     * Make a copy of a translation array, localizing all of the values
     * 
     * @param vals
     *            A pair of values where [X][0] is the internal value and [X][1]
     *            is the external value to localize
     * @return the local copy
     */
    private String[][] copyXlate(String[][] vals)
    {
        // A new outer array is created and each row is cloned, so writing localized text into
        // column 1 never changes the shared PdfwDefs table.
        String[][] copyVals = new String[vals.length][];
        for (int i = 0; i < copyVals.length; ++i)
        {


            // A shallow clone of the row array is enough: replacing an element in the copy leaves
            // the original row untouched, since Strings are immutable.
            copyVals[i] = vals[i].clone();
        }
        // The "!" prefix marks the text as a message key for localizeMessage. For example, row
        // {"A","keyA"} becomes {"A", localized "!keyA"}.
        for (int idx = 0; idx < vals.length; idx++)
        {
            copyVals[idx][1] = LocaleResources.localizeMessage("!"
                    + vals[idx][1], m_cxt);
        }
        return copyVals;
    }

    /**
     * Make a copy of the translation array for font names, localizing all of
     * the values - this version supports custom fonts
     * 
     * @param vals
     *            A pair of values where [X][0] is the internal value and [X][1]
     *            is the external value to localize
     * @param drsCustomFonts
     *            A dataset with the custom font names in its first column
     *            (may be null)
     * @return the local copy
     */
    private String[][] copyXlateFontNames(String[][] vals,
            DataResultSet drsCustomFonts)
    {
        // Slot count is the standard entries plus the custom rows. For example, 5 standard fonts
        // and 2 custom rows give 7 slots, with the custom names starting at index 5.
        int entries = vals.length;
        if (drsCustomFonts != null)
        {
            entries += drsCustomFonts.getNumRows();
        }

        // Rows are allocated fresh at [entries][2], so unlike copyXlate nothing is cloned and the
        // source table is only read.
        String[][] copyVals = new String[entries][2];
        for (int idx = 0; idx < vals.length; idx++)
        {
            copyVals[idx][0] = vals[idx][0];
            copyVals[idx][1] = LocaleResources.localizeMessage("!"
                    + vals[idx][1], m_cxt);
        }

        if (drsCustomFonts != null)
        {
            int idxCF = vals.length;
            // Rewinds the result set so every custom row is read even if its cursor moved earlier;
            // the loop ends when no row is present.
            drsCustomFonts.first();
            while (drsCustomFonts.isRowPresent())
            {
                // The name in column 0 is used both as the internal value and, with "!" prepended,
                // as the message key for its display text.
                String cn = drsCustomFonts.getStringValue(PdfwDefs.DRS_FONTS_CI_CALLINGNAME);
                copyVals[idxCF][0] = cn;
                copyVals[idxCF][1] = LocaleResources.localizeMessage("!" + cn,
                        m_cxt);
                idxCF++;
                drsCustomFonts.next();
            }
        }

        return copyVals;
    }

    /**
     * prompt to have the user provide input for the dialog
     * 
     * @return the result of the dialog prompt
     */
    protected int prompt()
    {
        // Returns the DialogHelper's result code; doOk runs through the OK callback during this
        // call whenever the user confirms.
        return m_dh.prompt();
    }

    /**
     * Retrieve the results. The calling code should only invoke this function
     * after results have been computed... the typical use is like this:
     * 
     * <pre>
     * PdfwAdminSignatureWatermarkEditDlg dlg = new PdfwAdminSignatureWatermarkEditDlg();
     * 
     * dlg.init(... parameters ...);
     * int result = dlg.prompt();
     * if (result == DialogHelper.OK)
     * {
     *     Properties results = dlg.getResults();
     *     //.. do stuff with the properties ...
     * }
     * </pre>
     * 
     * @return the properties being edited.
     */
    protected Properties getResults()
    {
        // Returns the same object passed to init. Because doOk writes some keys before a later
        // check fails, the object can hold partly updated values after a rejected OK.
        return m_props;
    }

    /*
     * define actions for the UI.
     * 
     * This UI has only one kind of action right now: enable or disable the
     * coordinate fields when the location selection changes.
     */
    @Override
    public void itemStateChanged(ItemEvent e)
    {
        // The event source is compared by identity to the location dropdown.
        ItemSelectable is = e.getItemSelectable();
        is.getSelectedObjects();

        if (is == m_dcLocation)
        {
            checkLocation();
        }
        else
        {
            // Any other source pops a message box through trace(String).
            trace("Unrecognized Object in itemStateChanged");
        }
    }

    /**
     * implementation of ComponentBinder interface that binds properties values
     * to values in UI
     */
    public void exchangeComponentValue(DynamicComponentExchange exchange,
            boolean updateComponent)
    {
        // The component name is used directly as the property key in both directions.
        String name = exchange.m_compName;
        if (updateComponent)
        {
            // When filling a component, the property value is trimmed and a missing key stays
            // null; going the other way, the component value is stored as given.
            String value = m_props.getProperty(name);
            if (value != null)
            {
                value = value.trim();
            }

            exchange.m_compValue = value;
        }
        else
        {
            m_props.put(name, exchange.m_compValue);
        }
    }

    /**
     * implementation of ComponentBinder interface that validates the bindings.
     * 
     * todo: This should really not validate anything. All of the validation
     * occurs in doOK.
     */
    public boolean validateComponentValue(DynamicComponentExchange exchange)
    {
        exchange.m_compValue.trim();

        // Always accepts, so the binder never blocks the OK path; the real checks are in doOk.
        return true;
    }

    /**
     * doOk is called by the dialog helper to determine if it's good to process
     * the information contained in the form fields...
     * 
     * @return true if we're good to go on (and further, we've processed the
     *         form), false if something went wrong so we don't close it.
     */
    protected boolean doOk()
    {
        trace(false, "doOK", "Function entry");

        String loc;

        /**
         * Validate the block label
         */
        
        
        String vBlockLabel= m_txtBlockLabel.getText();
        // An empty label stops the OK and keeps the dialog open; later checks are not reached.
        if (vBlockLabel==null || vBlockLabel.length()==0)
        {
            reportError("apPdfwDlgEditSignatureErrMissingLabel");
            return false;            
        }        
        
        // The label is written before the later checks, so it stays in m_props even if a later
        // field is rejected.
        m_props.put(PdfwDefs.PROP_SW_BLOCK_LABEL, vBlockLabel);


        /**
         * Validate the fields
         */
        String vFields = m_txtFields.getText();
        // Empty Fields text skips the name checks and is still stored below.
        if (vFields != null && vFields.length() > 0)
        {
            // validate the fields
            String[] fldNames = vFields.split(",");
            String fn;
            for (int fldIdx=0; fldIdx < fldNames.length; ++fldIdx)
            {
                // Each name is used exactly as split, with no trimming, so "a, b" looks up "a" and
                // " b" with its leading space.
                fn = fldNames[fldIdx];
                // With no signature fields available, the first name listed is reported as
                // invalid.
                if (m_drsESigFields == null || m_drsESigFields.getNumRows()==0)
                {
                    reportError("apPdfwDlgEditSignatureErrInvalidFieldName",fn);
                    return false;                    
                }
                // Searches column 0 for the name; a null or empty row means no match, and the
                // offending name is passed into the error message.
                Vector v = m_drsESigFields.findRow(PdfwDefs.UDSF_DRS_CI_FIELDNAME, fn);
                if (v == null || v.size()==0)
                {
                    reportError("apPdfwDlgEditSignatureErrInvalidFieldName",fn);
                    return false;
                }
            }
        }
        
        m_props.put(PdfwDefs.PROP_SW_FIELDS, vFields);        

        /*
         * location selection.
         */
        loc = m_dcLocation.getSelectedInternalValue();

        // A blank coordinate becomes "0". For example, X left empty with Y "100" stores X as "0"
        // and Y as "100".
        String xCoord = m_txtXCoord.getText().trim();
        if (xCoord == null || xCoord.length() == 0)
        {
            xCoord = "0";
        }

        trace(false, "doOK", "Got xCoord " + xCoord);

        String yCoord = m_txtYCoord.getText().trim();
        if (yCoord == null || yCoord.length() == 0)
        {
            yCoord = "0";
        }

        trace(false, "doOK", "Got yCoord " + yCoord);

        /*
         * if place at explicit location is selected, make sure the x and y
         * coordinates are integers.
         */
        if (loc.equals("EXPLICIT"))
        {
            try
            {
                // The parsed value is discarded; only the format is checked, so "12" passes while
                // "12.5" or "abc" fails.
                Integer.parseInt(xCoord);
            }
            catch (NumberFormatException nfex)
            {
                reportError("apPdfwDlgEditSignatureErrInvalidXCoord");
                return false;
            }
            try
            {
                Integer.parseInt(yCoord);
            }
            catch (NumberFormatException nfey)
            {
                reportError("apPdfwDlgEditSignatureErrInvalidYCoord");
                return false;
            }
        }
        /*
         * We should also considering checking against the current page size to
         * make sure that coordinates are legit.
         */

        m_props.put(PdfwDefs.PROP_SW_LOCATION, loc);
        // Coordinates are stored whatever the location, so a non-explicit definition may keep text
        // from the disabled fields.
        m_props.put(PdfwDefs.PROP_SW_X_COORD, xCoord);
        m_props.put(PdfwDefs.PROP_SW_Y_COORD, yCoord);

        m_props.put(PdfwDefs.PROP_SW_FONTNAME, m_dcFontName
                .getSelectedInternalValue());      

        /**
         * check the fontsize. We need to fail if it's not actually a number
         */
     
        String vFontSize = m_txtFontSize.getText();
        // A font size is required in every mode; an empty entry uses the same not-a-number
        // message.
        if (vFontSize == null || vFontSize.length() == 0)
        {
            reportError("apPdfwDlgEditSignatureErrFontSizeNotNumber");
            return false;
        }                

        /*
         * if there's a font-size... make sure its legal...
         */
        try
        {
            // Checks only that the text parses as an int, so "10" is accepted and "10pt" rejected;
            // the text is stored as typed.
            Integer.parseInt(vFontSize);
        }
        catch (NumberFormatException nfe)
        {
            reportError("apPdfwDlgEditSignatureErrFontSizeNotNumber");
            return false;
        }

        m_props.put(PdfwDefs.PROP_SW_FONTSIZE, vFontSize);        
        
        m_props.put(PdfwDefs.PROP_SW_FONTCOLOR, m_dcFontColor
                .getSelectedInternalValue());

        m_props.put(PdfwDefs.PROP_SW_LAYER, m_dcLayer.getSelectedInternalValue());

        /*
         * check for syntax errors in the page range
         */
        String pageRange = PdfwUtils.squeezeOutWhitespace(m_txtPageRange.getText().toUpperCase());
        
        
        
        // The page range is uppercased and run through PdfwUtils.squeezeOutWhitespace first.
        // Building a PdfwPageSelector from it is only a syntax check: the object is discarded, and
        // any exception marks the range invalid.
        try
        {
            new PdfwPageSelector(pageRange, "ALL", true);
        }
        catch (Exception ex_pr_incl)
        {
            reportError("apPdfwDlgEditErrBadPageRange");
            return false;
        }

        // Stores the normalized range text, not the text as typed.
        m_props.put(PdfwDefs.PROP_SW_PAGE_RANGE, pageRange);

        m_props.put(PdfwDefs.PROP_SW_PAGE_RANGE_MODIFIER,
                m_dcPageRangeModifier.getSelectedInternalValue());

        // Returning true lets the dialog close, with every validated value now in m_props.
        return true;
    }

    /**
     * Returns a fixed release information string and ignores its argument.
     */
    public static Object idcVersionInfo(Object arg)
    {
        return "releaseInfo=dev,releaseRevision=$Rev: 92415 $";
    }

    /**
     * Report an error to the user.
     * 
     * @param key
     *            The error message.
     */
    private void reportError(String key)
    {
        // A null argument array means the message key takes no parameters.
        IdcMessage idcm = new IdcMessage(key, (Object[]) null);
        MessageBox.reportError(m_sys, idcm);
    }

    /**
     * Report an error to the user.
     * 
     * @param key
     *            The error message.
     * @param arg
     *            An argument to be used to parametrize the error message.
     */
    private void reportError(String key, String arg)
    {
        // The single argument fills the message's parameter, such as the field name that failed
        // lookup.
        IdcMessage idcm = new IdcMessage(key, new Object[] { arg });
        MessageBox.reportError(m_sys, idcm);
    }

    /**
     * raw trace implementation
     * 
     * @param force
     *            True if the trace should be output to System.out. False if only
     *            to Report.
     * @param caller
     *            The caller.
     * @param msg
     *            The message to be traced.
     */
    protected void trace(boolean force, String caller, String msg)
    {
        // getClass gives the runtime class name, so a call from doOk yields
        // "pdfwatermark.PdfwAdminSignatureWatermarkEditDlg.doOK( ) - " followed by the message, or
        // a subclass name if subclassed.
        String origin = this.getClass().getName() + "." + caller + "( )";
        String fullMsg = origin + " - " + msg;
        // Always goes to the "pdfwatermark" trace section; force additionally prints the same text
        // to standard output.
        Report.trace("pdfwatermark", fullMsg, null);

        if (force)
        {
            System.out.println(fullMsg);
        }
    }

    /**
     * Trace
     * 
     * @param msg
     *            The message to be traced
     * 
     * NOTE: Uses the MessageBox directly! Use with caution.
     */
    private void trace(String msg)
    {
        // Shows a message box that interrupts the user, and is called only for unrecognized item
        // events.
        MessageBox.doMessage(m_sys, "SignatureWatermarkEditDlg: " + msg, 1);
    }
}
