/*
 * Builds a dialog for adding or editing one text watermark, using a caller-supplied Properties map
 * as both input and output. init stores the context, creates the standard dialog with doOk as the
 * OK callback, calls initUI to build the fields, fills them from the map and then syncs which
 * fields are enabled. Item events on the location and font name choices re-run checkLocation and
 * checkVariableFontWeight so dependent fields follow the selection. doOk validates the entries and
 * writes them into the same map, which getResults hands back after prompt returns.
 */
package pdfwatermark;

import intradoc.common.ExecutionContext;
import intradoc.common.LocaleResources;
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

import javax.swing.JPanel;
import javax.swing.JTextField;

public class PdfwAdminTextWatermarkEditDlg implements ComponentBinder, ItemListener
{
	protected 		CustomTextField m_txtText = null;
	protected 		DisplayChoice m_dcLocation = null;
	protected 		CustomTextField m_txtXCoord = null;
	protected 		CustomTextField m_txtYCoord = null;
	protected 		CustomTextField m_txtRotation = null;
	protected 		DisplayChoice m_dcAlignment = null;
	protected 		DisplayChoice m_dcFontName = null;
	protected 		CustomTextField m_txtFontSize = null;
	protected 		DisplayChoice m_dcFontWeight = null;
	protected		DisplayChoice m_dcFontColor = null;
	protected		DisplayChoice m_dcLayer = null;
	protected 		JTextField m_txtPageRange = null;
	protected 		DisplayChoice m_dcPageRangeModifier = null;

	/**
	 * Created in init and needed by initUI to lay out every label/field pair, so init must run
	 * before initUI and prompt.
	 */
	protected		DialogHelper	m_dh = null;

	protected		SystemInterface		m_sys = null;
	protected		ExecutionContext	m_cxt = null;
	/**
	 * Shared with the caller rather than copied: init reads starting values from it,
	 * exchangeComponentValue binds to it by component name, and doOk writes validated values back
	 * into it.
	 */
	protected		Properties		m_props;
	protected		String 			m_errMsg = null;
	/**
	 * Optional; only column 0 of each row is read, as a font name, and null means only the
	 * standard fonts are listed.
	 */
	protected		DataResultSet		m_drsCustomFonts = null;
	protected 		boolean 		m_bDoEdit;

	protected void init( SystemInterface sys, ExecutionContext cxt, String title, boolean bDoEdit, Properties props, DataResultSet drsCustomFonts )
	{
		m_sys = sys;
		m_cxt = cxt;
		m_bDoEdit = bDoEdit;
		m_props = props;
		m_drsCustomFonts = drsCustomFonts;

		// Routes the OK button to doOk, whose boolean result reports whether every entry passed
		// validation.
		m_dh = new DialogHelper( sys, title, true );
		DialogCallback okCallback = new DialogCallback() 
		{	
			public boolean handleDialogEvent( ActionEvent ae ) 
			{
				return doOk();
			}
		};

		JPanel pnlMainDlg = m_dh.initStandard( this, okCallback, 1, true, DialogHelpTable.getHelpPage( "PDFW_AddEditTextWatermarkHelp" ) );

		initUI( pnlMainDlg, m_bDoEdit );

		// Rotation and font size are loaded even when adding, so the caller can seed defaults for
		// a new watermark through these two keys.
		m_txtRotation.setText( ( String )m_props.get( PdfwDefs.PROP_TW_ROTATION ) );
		m_txtFontSize.setText( ( String )m_props.get( PdfwDefs.PROP_TW_FONTSIZE ) );

		if( m_bDoEdit )
		{
			m_txtText.setText( ( String )m_props.get( PdfwDefs.PROP_TW_TEXT ) );
			m_dcLocation.select( ( String )m_props.get( PdfwDefs.PROP_TW_LOCATION ) );
			m_txtXCoord.setText( ( String )m_props.get( PdfwDefs.PROP_TW_X_COORD ) );
			m_txtYCoord.setText( ( String )m_props.get( PdfwDefs.PROP_TW_Y_COORD ) );
			m_dcAlignment.select( ( String )m_props.get( PdfwDefs.PROP_TW_ALIGNMENT ) );
			m_dcFontName.select( ( String )m_props.get( PdfwDefs.PROP_TW_FONTNAME ) );
			m_dcFontWeight.select( ( String )m_props.get( PdfwDefs.PROP_TW_FONTWEIGHT ) );
			m_dcFontColor.select( ( String )m_props.get( PdfwDefs.PROP_TW_FONTCOLOR ) );
			m_dcLayer.select( ( String )m_props.get( PdfwDefs.PROP_TW_LAYER ) );
			m_txtPageRange.setText( ( String )m_props.get( PdfwDefs.PROP_TW_PAGE_RANGE ) );
			m_dcPageRangeModifier.select( ( String )m_props.get( PdfwDefs.PROP_TW_PAGE_RANGE_MODIFIER ) );
		}

		// Run after the values are loaded so the coordinate fields and weight choice match the
		// loaded location and font; a loaded weight becomes NORMAL when the loaded font does not
		// allow weights.
		checkLocation();
		checkVariableFontWeight();
	}

	/**
	 * Only the location and font name choices get this object as item listener, because they are
	 * the two whose value enables or disables other fields.
	 */
	protected void initUI( JPanel pnlDlg, boolean bDoEdit )
	{
		m_txtText = new CustomTextField( 20 );
		m_dh.addLabelFieldPair( pnlDlg, LocaleResources.localizeMessage( "!apPdfwDlgEditTextText", m_cxt ), m_txtText, "" );

		m_dcLocation = new	DisplayChoice();
		m_dcLocation.setMinWidth( 200 );
		// Each choice gets a localized copy of its PdfwDefs table, so the shared table keeps its
		// raw message keys.
		m_dcLocation.init( copyXlate( PdfwDefs.VMAP_TEXT_LOCATION ) );
		m_dcLocation.addItemListener( this );
		m_dh.addLabelFieldPair( pnlDlg, LocaleResources.localizeMessage( "!apPdfwDlgEditTextLocation", m_cxt ), m_dcLocation, "" );

		m_txtXCoord = new CustomTextField( 20 );
		m_dh.addLabelFieldPair( pnlDlg, LocaleResources.localizeMessage( "!apPdfwDlgEditTextXCoord", m_cxt ), m_txtXCoord, "" );

		m_txtYCoord = new CustomTextField( 20 );
		m_dh.addLabelFieldPair( pnlDlg, LocaleResources.localizeMessage( "!apPdfwDlgEditTextYCoord", m_cxt ), m_txtYCoord, "" );

		m_txtRotation = new CustomTextField( 20 );
		m_dh.addLabelFieldPair( pnlDlg, LocaleResources.localizeMessage( "!apPdfwDlgEditTextRotation", m_cxt ), m_txtRotation, "" );

		m_dcAlignment = new	DisplayChoice();
		m_dcAlignment.setMinWidth( 200 );
		m_dcAlignment.init( copyXlate( PdfwDefs.VMAP_TEXT_ALIGNMENT ) );
		m_dh.addLabelFieldPair( pnlDlg, LocaleResources.localizeMessage( "!apPdfwDlgEditTextAlignment", m_cxt ), m_dcAlignment, "" );

		m_dcFontName = new	DisplayChoice();
		m_dcFontName.setMinWidth( 200 );
		m_dcFontName.init( copyXlateFontNames( PdfwDefs.VMAP_TEXT_FONTNAME, m_drsCustomFonts ) );
		m_dcFontName.addItemListener( this );
		m_dh.addLabelFieldPair( pnlDlg, LocaleResources.localizeMessage( "!apPdfwDlgEditTextFontName", m_cxt ), m_dcFontName, "" );

		m_txtFontSize = new CustomTextField( 20 );
		m_dh.addLabelFieldPair( pnlDlg, LocaleResources.localizeMessage( "!apPdfwDlgEditTextFontSize", m_cxt ), m_txtFontSize, "" );

		m_dcFontWeight = new	DisplayChoice();
		m_dcFontWeight.setMinWidth( 200 );
		m_dcFontWeight.init( copyXlate( PdfwDefs.VMAP_TEXT_FONTWEIGHT ) );
		m_dh.addLabelFieldPair( pnlDlg, LocaleResources.localizeMessage( "!apPdfwDlgEditTextFontWeight", m_cxt ), m_dcFontWeight, "" );

		m_dcFontColor = new	DisplayChoice();
		m_dcFontColor.setMinWidth( 200 );
		m_dcFontColor.init( copyXlate( PdfwDefs.VMAP_TEXT_FONTCOLOR ) );
		m_dh.addLabelFieldPair( pnlDlg, LocaleResources.localizeMessage( "!apPdfwDlgEditTextFontColor", m_cxt ), m_dcFontColor, "" );

		m_dcLayer = new	DisplayChoice();
		m_dcLayer.setMinWidth( 200 );
		m_dcLayer.init( copyXlate( PdfwDefs.VMAP_TEXT_LAYER ) );
		m_dh.addLabelFieldPair( pnlDlg, LocaleResources.localizeMessage( "!apPdfwDlgEditTextLayer", m_cxt ), m_dcLayer, "" );

		Component[] ci = m_dh.addLabelEditPair( pnlDlg, LocaleResources.localizeMessage( "!apPdfwDlgEditTextPageRange", m_cxt ), 20, "" );
		m_txtPageRange = ( JTextField )ci[ 1 ];

		m_dcPageRangeModifier = new	DisplayChoice();
		m_dcPageRangeModifier.setMinWidth( 200 );
		m_dcPageRangeModifier.init( copyXlate( PdfwDefs.VMAP_TEXT_PAGE_RANGE_MODIFIERS ) );
		m_dh.addLabelFieldPair( pnlDlg, LocaleResources.localizeMessage( "!apPdfwDlgEditTextPageRangeModifier", m_cxt ), m_dcPageRangeModifier, "" );
	}

	/**
	 * Coordinates apply only when the location's internal value is EXPLICIT; otherwise both fields
	 * are disabled but keep their text, which doOk still stores after defaulting blanks to 0.
	 */
	private void checkLocation()
	{
		String loc = m_dcLocation.getSelectedInternalValue();

		if( loc.equals( "EXPLICIT" ) )
		{	// Enable coordinate fields
			m_txtXCoord.setEnabled( true );
			m_txtYCoord.setEnabled( true );
		}
		else
		{	// Disable coordinate fields
			m_txtXCoord.setEnabled( false );
			m_txtYCoord.setEnabled( false );
		}
	}

	/**
	 * Weight is selectable only for fonts in LIST_VAR_WEIGHT_FONTS, compared ignoring case; for
	 * any other font the weight is reset to NORMAL before being disabled, so a weight picked for
	 * an earlier font is not carried over.
	 */
	private void checkVariableFontWeight()
	{
		String fontName = m_dcFontName.getSelectedInternalValue();

		boolean allowWeight = false;
		for( int idx = 0; idx < PdfwDefs.LIST_VAR_WEIGHT_FONTS.length; idx++ )
		{
			if( fontName.equalsIgnoreCase( PdfwDefs.LIST_VAR_WEIGHT_FONTS[ idx ] ) )
			{
				allowWeight = true;
				break;
			}
		}

		if( allowWeight )
		{
			m_dcFontWeight.setEnabled( true );
		}
		else
		{
			m_dcFontWeight.select( "NORMAL" );
			m_dcFontWeight.setEnabled( false );
		}
	}

	/**
	 * Clones each row so only the copy changes: column 0, the internal value, is kept and column
	 * 1, a message key, is replaced by its localized text looked up with a leading !.
	 */
	private String[][]		copyXlate( String[][] vals )
	{
		String[][] copyVals = new String[ vals.length ][];

		for( int i = 0; i < copyVals.length; i++ )
		{
			copyVals[ i ] = vals[ i ].clone();
		}

		for( int idx = 0; idx < vals.length; idx++ )
		{
			copyVals[ idx ][ 1 ] = LocaleResources.localizeMessage( "!" + vals[ idx ][ 1 ], m_cxt );
		}

		return copyVals;
	}

	// Custom fonts come via a ResultSet, so they are appended after the static standard font names
	private String[][]		copyXlateFontNames( String[][] vals, DataResultSet drsCustomFonts )
	{
		// Sizes the array for the standard rows plus one row per custom font, e.g. 5 standard
		// names and 2 custom rows give 7 entries, the custom ones filling indices 5 and 6.
		int entries = vals.length;
		if( drsCustomFonts != null ) entries += drsCustomFonts.getNumRows();

		String[][] copyVals = new String[ entries ][ 2 ];

		for( int idx = 0; idx < vals.length; idx++ )
		{
			copyVals[ idx ][ 0 ] = vals[ idx ][ 0 ];
			copyVals[ idx ][ 1 ] = LocaleResources.localizeMessage( "!" + vals[ idx ][ 1 ], m_cxt );
		}

		// Append custom fonts, if any
		if( drsCustomFonts != null)
		{
			int idxCF = vals.length;
			// Rewinds the cursor so every row is read wherever it was left; the loop leaves the
			// result set past its last row.
			drsCustomFonts.first();
			while( drsCustomFonts.isRowPresent() )
			{
				String cn = drsCustomFonts.getStringValue( PdfwDefs.DRS_FONTS_CI_CALLINGNAME );
				copyVals[ idxCF ][ 0 ] = cn;
				// The internal value keeps the raw name, while the label goes through localization
				// like the standard names.
				copyVals[ idxCF ][ 1 ] = LocaleResources.localizeMessage( "!" + cn, m_cxt );
				idxCF++;
				drsCustomFonts.next();
			}
		}

		return copyVals;
	}

	/**
	 * Shows the dialog built by init and returns DialogHelper's result code; read the updated map
	 * with getResults afterwards.
	 */
	protected int prompt()
	{
		return m_dh.prompt();
	}

	protected Properties getResults()
	{
		return m_props;
	}

	/**
	 * Dispatches by identity of the event source; any source other than the two registered choices
	 * is reported through trace as a message box.
	 */
	public void itemStateChanged( ItemEvent e )
	{
		ItemSelectable is = e.getItemSelectable();
		is.getSelectedObjects();
		if( is == m_dcLocation )
		{
			checkLocation();
		}
		else
		if( is == m_dcFontName )
		{
			checkVariableFontWeight();
		}
		else
		{
			trace( "Unrecognized Object in itemStateChanged" );
		}
	}

	/**
	 * When updating a component it reads the property of the same name and trims it, leaving null
	 * as null; otherwise it stores the component's value unchanged under that name.
	 */
	public void exchangeComponentValue( DynamicComponentExchange exchange, boolean updateComponent )
	{
		String name = exchange.m_compName;

		if( updateComponent )
		{
			String value = m_props.getProperty( name );
			if( value != null )
			{
				value = value.trim();
			}
			exchange.m_compValue = value;
		}
		else
		{
			m_props.put( name, exchange.m_compValue );
		}
	}

	public boolean validateComponentValue( DynamicComponentExchange exchange )
	{
		exchange.m_compValue.trim();

		return true;
	}

	/**
	 * Validates in field order and stops at the first bad entry, showing a localized error and
	 * returning false. Each value is put into m_props as soon as it passes, so a failure leaves
	 * the keys checked before it already updated.
	 */
	protected boolean doOk()
	{
		String vText = m_txtText.getText();
		// The text is not trimmed, so text of only spaces is accepted and stored as typed.
		if( ( vText == null ) || ( vText.length() == 0 ) )
		{
			reportError( "apPdfwDlgEditTextErrMissingText" );
			return false;
		}
		m_props.put( PdfwDefs.PROP_TW_TEXT, vText );

		String loc = m_dcLocation.getSelectedInternalValue();
		String xCoord = m_txtXCoord.getText().trim();
		// Blank coordinates default to 0, e.g. an empty X field is stored as 0.
		if( ( xCoord == null ) || ( xCoord.length() == 0 ) ) xCoord = "0";
		String yCoord = m_txtYCoord.getText().trim();
		if( ( yCoord == null ) || ( yCoord.length() == 0 ) ) yCoord = "0";
		// Coordinates are parsed only for EXPLICIT; for other locations the trimmed text is stored
		// as typed even when it is not a number.
		if( loc.equals( "EXPLICIT" ) )
		{	// If explicit coordinates provided, verify that they are numbers
			try
			{
				int x = Integer.parseInt( xCoord );
			}
			catch( NumberFormatException nfex )
			{
				reportError( "apPdfwDlgEditTextErrInvalidXCoord" );
				return false;
			}
			try
			{
				int y = Integer.parseInt( yCoord );
			}
			catch( NumberFormatException nfey )
			{
				reportError( "apPdfwDlgEditTextErrInvalidYCoord" );
				return false;
			}
		}
		m_props.put( PdfwDefs.PROP_TW_LOCATION, loc );
		m_props.put( PdfwDefs.PROP_TW_X_COORD, xCoord );
		m_props.put( PdfwDefs.PROP_TW_Y_COORD, yCoord );

		String vRot = m_txtRotation.getText();
		// Blank rotation defaults to 0, but the text is not trimmed first, so an entry with a
		// leading space such as " 45" fails Integer.parseInt.
		if( ( vRot == null ) || ( vRot.length() == 0 ) ) vRot = "0";
		try
		{
			int rot = Integer.parseInt( vRot );
		}
		catch( NumberFormatException nfe )
		{
			reportError( "apPdfwDlgEditTextErrRotationNotNumber" );
			return false;
		}
		
		m_props.put( PdfwDefs.PROP_TW_ROTATION, vRot );
		m_props.put( PdfwDefs.PROP_TW_ALIGNMENT, m_dcAlignment.getSelectedInternalValue() );
		m_props.put( PdfwDefs.PROP_TW_FONTNAME, m_dcFontName.getSelectedInternalValue() );

		String vFontSize = m_txtFontSize.getText();
		// Font size has no default: a blank entry and a non-integer give the same error.
		if( ( vFontSize == null ) || ( vFontSize.length() == 0 ) )
		{
			reportError( "apPdfwDlgEditTextErrFontSizeNotNumber" );
			return false;
		}
		try
		{
			int fontSize = Integer.parseInt( vFontSize );
		}
		catch( NumberFormatException nfe )
		{
			reportError( "apPdfwDlgEditTextErrFontSizeNotNumber" );
			return false;
		}
		m_props.put( PdfwDefs.PROP_TW_FONTSIZE, vFontSize );

		m_props.put( PdfwDefs.PROP_TW_FONTWEIGHT, m_dcFontWeight.getSelectedInternalValue() );
		m_props.put( PdfwDefs.PROP_TW_FONTCOLOR, m_dcFontColor.getSelectedInternalValue() );
		m_props.put( PdfwDefs.PROP_TW_LAYER, m_dcLayer.getSelectedInternalValue() );
		// The range is upper-cased and passed through PdfwUtils.squeezeOutWhitespace, then
		// test-built as a PdfwPageSelector with the ALL modifier; the selector is discarded and
		// any exception, including a NumberFormatException from a bad number, rejects the entry. A
		// blank result passes, since the selector treats it as every page.
		String pageRange = PdfwUtils.squeezeOutWhitespace( ( m_txtPageRange.getText() ).toUpperCase() );
		try
		{
			PdfwPageSelector pr_incl = new PdfwPageSelector( pageRange, "ALL", false );
		}
		catch( Exception ex_pr_incl )
		{
			reportError( "apPdfwDlgEditErrBadPageRange" );
			return false;
		}
		m_props.put( PdfwDefs.PROP_TW_PAGE_RANGE, pageRange );
		m_props.put( PdfwDefs.PROP_TW_PAGE_RANGE_MODIFIER, m_dcPageRangeModifier.getSelectedInternalValue() );

		return true;
	}

	public static Object idcVersionInfo( Object arg ) { return( Object )"releaseInfo=dev,releaseRevision=$Rev: 92323 $"; }

	/**
	 * Shows the localized message for key with no substitution arguments.
	 */
	private void reportError( String key )
	{
		IdcMessage idcm = new IdcMessage( key, ( Object[] )null );
		MessageBox.reportError( m_sys, idcm );
	}

	private void reportError( String key, String arg )
	{
		IdcMessage idcm = new IdcMessage( key, new Object[]{ arg } );
		MessageBox.reportError( m_sys, idcm );
	}

	private void trace( String msg )
	{
		MessageBox.doMessage( m_sys, "TextWatermarkEditDlg: " + msg, 1);
	}

}
