/*
 * Runs a modal dialog for adding or editing one image watermark, kept as a Properties map. init
 * builds the standard dialog with doOk as its OK action, creates the fields in initUI and, in edit
 * mode, fills them from the map. checkLocation enables the X and Y fields only while the location
 * is EXPLICIT, and it runs again on every location change. doOk checks the fields in order and
 * writes each accepted value into that same map, which getResults then returns.
 */
package pdfwatermark;

import intradoc.common.ExecutionContext;
import intradoc.common.LocaleResources;
import intradoc.common.SystemInterface;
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
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Properties;

import javax.swing.JPanel;
import javax.swing.JTextField;

/** The Dialog window for adding/editing PDFWatermark image watermarks.
 */
public class PdfwAdminImageWatermarkEditDlg implements ComponentBinder,
		ItemListener
{
	/**
	 * Input controls, created in initUI and read back in doOk.
	 */
	protected CustomTextField 	m_txtImageID = null;
	protected CustomTextField 	m_txtScaleFactor = null;
	protected DisplayChoice 	m_dcLocation = null;
	protected CustomTextField 	m_txtXCoord = null;
	protected CustomTextField 	m_txtYCoord = null;
	protected DisplayChoice 	m_dcLayer = null;
	protected JTextField 		m_txtPageRange = null;
	protected DisplayChoice 	m_dcPageRangeModifier = null;

	/**
	 * Created in init before initUI runs, because initUI adds every field to this helper's panel.
	 */
	protected DialogHelper m_dh = null;
	protected SystemInterface m_sys = null;
	protected ExecutionContext m_cxt = null;
	/**
	 * The caller's map: read to prefill in edit mode and written by doOk and
	 * exchangeComponentValue; getResults hands back this same object, so the caller's map is
	 * changed in place.
	 */
	protected Properties m_props;
	protected String m_errMsg = null;
	protected boolean m_bDoEdit;

	/**
	 * Must run before prompt. The order matters: the helper must exist for initUI, and the fields
	 * must exist before prefill and checkLocation.
	 */
	protected void init(SystemInterface sys, ExecutionContext cxt, String title, boolean bDoEdit, Properties props)
	{
		m_sys = sys;
		m_cxt = cxt;
		m_bDoEdit = bDoEdit;
		m_props = props;
		
		m_dh = new DialogHelper(sys, title, true);
		// Routes the OK button to doOk and hands its boolean back to the helper.
		DialogCallback okCallback = new DialogCallback()
		{
			public boolean handleDialogEvent(ActionEvent ae)
			{
				return doOk();
			}
		};
		// Passes this object as the ComponentBinder, so the helper calls exchangeComponentValue
		// and validateComponentValue.
		JPanel pnlMainDlg = m_dh.initStandard(this, okCallback, 1, true, DialogHelpTable.getHelpPage("PDFW_AddEditImageWatermarkHelp"));

		initUI(pnlMainDlg, m_bDoEdit);
		
		// Prefill selects by stored internal values and replaces the default scale of "100" with
		// the saved one.
		if (m_bDoEdit)
		{
			m_txtImageID.setText((String) m_props.get(PdfwDefs.PROP_IW_IMAGEID));
			m_txtScaleFactor.setText((String) m_props.get(PdfwDefs.PROP_IW_SCALE_FACTOR));
			m_dcLocation.select((String) m_props.get(PdfwDefs.PROP_IW_LOCATION));
			m_txtXCoord.setText((String) m_props.get(PdfwDefs.PROP_IW_X_COORD));
			m_txtYCoord.setText((String) m_props.get(PdfwDefs.PROP_IW_Y_COORD));
			m_dcLayer.select((String) m_props.get(PdfwDefs.PROP_IW_LAYER));
			m_txtPageRange.setText((String) m_props.get(PdfwDefs.PROP_IW_PAGE_RANGE));
			m_dcPageRangeModifier.select((String) m_props.get(PdfwDefs.PROP_IW_PAGE_RANGE_MODIFIER));
		}
		
		// Sets the coordinate fields' enabled state to match the default or loaded location.
		checkLocation();
	}
	
	protected void initUI(JPanel pnlDlg, boolean bDoEdit)
	{
		m_txtImageID = new CustomTextField(20);
		m_dh.addLabelFieldPair(pnlDlg, LocaleResources.localizeMessage("!apPdfwDlgEditImageImageID",m_cxt), m_txtImageID, "");
		
		m_txtScaleFactor = new CustomTextField(10);
		m_dh.addLabelFieldPair(pnlDlg, LocaleResources.localizeMessage("!apPdfwDlgEditImageScaleFactor",m_cxt), m_txtScaleFactor, "");
		// Default for a new watermark; edit mode overwrites it.
		m_txtScaleFactor.setText(PdfwDefs.IMAGEWM_DEFAULT_SCALE_FACTOR);

		m_dcLocation = new DisplayChoice();
		m_dcLocation.setMinWidth(200);
		// Shows localized labels while selection still works on the internal values of the shared
		// table.
		m_dcLocation.init(copyXlate(PdfwDefs.VMAP_IMAGE_LOCATION));
		m_dcLocation.addItemListener(this);
		m_dh.addLabelFieldPair(pnlDlg, LocaleResources.localizeMessage("!apPdfwDlgEditImageLocation",m_cxt), m_dcLocation, "");

		m_txtXCoord = new CustomTextField(20);
		m_dh.addLabelFieldPair(pnlDlg, LocaleResources.localizeMessage("!apPdfwDlgEditImageXCoord",m_cxt), m_txtXCoord, "");

		m_txtYCoord = new CustomTextField(20);
		m_dh.addLabelFieldPair(pnlDlg, LocaleResources.localizeMessage("!apPdfwDlgEditImageYCoord",m_cxt), m_txtYCoord, "");

		m_dcLayer = new DisplayChoice();
		m_dcLayer.setMinWidth(200);
		m_dcLayer.init(copyXlate(PdfwDefs.VMAP_IMAGE_LAYER));
		m_dh.addLabelFieldPair(pnlDlg, LocaleResources.localizeMessage("!apPdfwDlgEditImageLayer",m_cxt), m_dcLayer, "");

		// The returned array holds the label and the edit field; index 1 is the text field kept
		// for doOk.
		Component[] ci =
				m_dh.addLabelEditPair(pnlDlg, LocaleResources.localizeMessage("!apPdfwDlgEditImagePageRange",m_cxt), 20, "");
		m_txtPageRange = (JTextField)ci[1];
		
		m_dcPageRangeModifier = new DisplayChoice();
		m_dcPageRangeModifier.setMinWidth(200);
		m_dcPageRangeModifier.init(copyXlate(PdfwDefs.VMAP_IMAGE_PAGE_RANGE_MODIFIERS));
		m_dh.addLabelFieldPair(pnlDlg, LocaleResources.localizeMessage("!apPdfwDlgEditImagePageRangeModifier",m_cxt), m_dcPageRangeModifier, "");
		
	}

	/**
	 * Only enables or disables the fields. doOk still reads their text for every location but
	 * parses it only for EXPLICIT.
	 */
	private void checkLocation()
	{
		String loc = m_dcLocation.getSelectedInternalValue();
		if (loc.equals("EXPLICIT"))
		{
			m_txtXCoord.setEnabled(true);
			m_txtYCoord.setEnabled(true);
		}
		else
		{
			m_txtXCoord.setEnabled(false);
			m_txtYCoord.setEnabled(false);
		}
	}

	/**
	 * Clones each row so the shared PdfwDefs table is not modified, then replaces column 1 with
	 * the localized text of "!" plus that key. Other columns keep their internal values.
	 */
	private String[][] copyXlate(String[][] vals)
	{
		String[][] copyVals = new String[vals.length][];
		for (int i = 0; i < copyVals.length; ++i)
			copyVals[i] = vals[i].clone();
		for (int idx = 0; idx < vals.length; ++idx)
		{
			copyVals[idx][1] = LocaleResources.localizeMessage(
					"!" + vals[idx][1], m_cxt);
		}
		return copyVals;
	}
	
	/**
	 * Shows the modal dialog and returns the helper's result code.
	 */
	protected int prompt()
	{
		return m_dh.prompt();
	}

	protected Properties getResults()
	{
		return m_props;
	}
	
	// ********************************************************************
	// * Methods from ItemListener and ComponentBinder
	// ********************************************************************

	/* (non-Javadoc)
	 * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
	 */
	@Override
	public void itemStateChanged(ItemEvent e)
	{
		checkLocation();
	}

	/**
	 * With updateComponent true, copies the trimmed property named after the component into it,
	 * and a missing property stays null. With it false, stores the component's value under that
	 * name.
	 */
	public void exchangeComponentValue(DynamicComponentExchange exchange, boolean updateComponent)
	{
		String name = exchange.m_compName;
		if (updateComponent)
		{
			String value = m_props.getProperty(name);
			if (value != null)
				value = value.trim();
			exchange.m_compValue = value;
		}
		else
		{
			m_props.put(name, exchange.m_compValue);
		}
	}

	/**
	 * Accepts every value; the real field checks happen in doOk.
	 */
	public boolean validateComponentValue(DynamicComponentExchange exchange)
	{
		exchange.m_compValue.trim();
		
		return true;
	}

	// ********************************************************************
	// * Handling of dialog events
	// ********************************************************************

	protected boolean doOk()
	{
		// Stops at the first bad field and shows its message. Values that passed earlier are
		// already in m_props, so a failed OK can leave the map partly updated.
		String value = m_txtImageID.getText();
        if (value == null || 0 == value.length()) 
        {
        	reportError("apPdfwDlgEditImageErrMissingID");
        	return false;
        }
        m_props.put(PdfwDefs.PROP_IW_IMAGEID, value);
        
        String scale = m_txtScaleFactor.getText();
        if (scale == null || 0 == scale.length()) 
        {
        	reportError("apPdfwDlgEditImageErrMissingScaleFactor");
        	return false;
        }
        // Ensure a valid floating point number
        try
        {
        	// The scale is parsed only as a check, and the text is stored as typed. "150" and
        	// "0.5" pass; "0", "-2" and "abc" are rejected.
        	float sf = Float.parseFloat(scale);
        	if (sf <= 0)
	        {
        		reportError("apPdfwDlgEditImageErrInvalidScaleFactor");
	        	return false;
	        }
        }
        catch(NumberFormatException nfe)
        {
        	reportError("apPdfwDlgEditImageErrInvalidScaleFactor");
         	return false;
        }
    	m_props.put(PdfwDefs.PROP_IW_SCALE_FACTOR, scale);
    	
    	String loc = m_dcLocation.getSelectedInternalValue();
    	
    	// A blank coordinate becomes "0".
    	String xCoord = m_txtXCoord.getText().trim();
        if (xCoord == null || 0 == xCoord.length()) 
        	xCoord = "0";

        String yCoord = m_txtYCoord.getText().trim();
        if (yCoord == null || 0 == yCoord.length()) 
        	yCoord = "0";

        // Coordinates are parsed as integers only for EXPLICIT. For example "12.5" is rejected
        // there, but for other locations any text is stored unparsed.
        if (loc.equals("EXPLICIT"))
        {
        	// Ensure xCoord and yCoord are numbers
        	try
    		{
    			Integer.parseInt(xCoord);
    		}
    		catch (NumberFormatException nfex)
    		{
    			reportError("apPdfwDlgEditImageErrInvalidXCoord");
            	return false;
    		}
        	try
    		{
    			Integer.parseInt(yCoord);
    		}
    		catch (NumberFormatException nfey)
    		{
    			reportError("apPdfwDlgEditImageErrInvalidYCoord");
            	return false;
    		}
        }
    	
    	// Location and coordinates are OK - save them
        m_props.put(PdfwDefs.PROP_IW_LOCATION, loc);
        // Coordinates are saved for every location, including ones that ignore them.
        m_props.put(PdfwDefs.PROP_IW_X_COORD, xCoord);
        m_props.put(PdfwDefs.PROP_IW_Y_COORD, yCoord);
                
        // Layer
        m_props.put(PdfwDefs.PROP_IW_LAYER, m_dcLayer.getSelectedInternalValue());

        // Check page range is valid
        String pageRange = PdfwUtils.squeezeOutWhitespace(m_txtPageRange.getText().toUpperCase());
    	// Upper-cases the range and removes its whitespace before the check. The normalized
    	// string, not the typed one, is stored.
    	try
    	{
    		// Built only to test the range: any exception from the constructor counts as an
    		// invalid range.
    		new PdfwPageSelector(pageRange, "ALL", false);
    	}
    	catch (Exception ex_pr_incl)
    	{
    		reportError("apPdfwDlgEditErrBadPageRange");
    		return false;
    	}
		m_props.put(PdfwDefs.PROP_IW_PAGE_RANGE, pageRange);

		// Stores the internal value, not the localized label.
		m_props.put(PdfwDefs.PROP_IW_PAGE_RANGE_MODIFIER, m_dcPageRangeModifier.getSelectedInternalValue());

		return true;
	}
	
	// ********************************************************************
	// * Utility methods (eg version info)
	// ********************************************************************

	public static Object idcVersionInfo(Object arg)
	{
		// Returns a fixed release-info string.
		return "releaseInfo=dev,releaseRevision=$Rev: 94168 $";
	}

	/**
	 * Shows a localized error message, with no arguments, for the given key.
	 */
	private void reportError(String key)
	{
		IdcMessage idcm = new IdcMessage(key, (Object[]) null);
		MessageBox.reportError(m_sys, idcm);
	}
	
	/**
	 * Same as above, with one message argument.
	 */
	private void reportError(String key, String arg)
	{
		IdcMessage idcm = new IdcMessage(key, new Object[] { arg });
		MessageBox.reportError(m_sys, idcm);
	}
	
	/**
	 * Shows a debug message prefixed with the dialog's name.
	 */
	private void trace(String msg)
	{
		MessageBox.doMessage(m_sys, "ImageWatermarkEditDlg: " + msg, 1);
	}
}
