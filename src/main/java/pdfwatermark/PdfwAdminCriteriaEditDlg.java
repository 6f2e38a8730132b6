/*
 * Dialog for adding or editing one criterion, which pairs a metadata field name with a value. In
 * edit mode the field choice is locked to the existing field; in add mode any field from the
 * metadata result set can be picked, and doOk rejects names already present in the criteria result
 * set. Choosing a field calls setOptions, which fills the options drop-down from that field's
 * ".options" list and seeds the value text field, while fields without a list get free text. The
 * caller runs init, prompt and then getResults, and doOk writes fieldname and value into the same
 * Properties object that was passed to init.
 */
package pdfwatermark;

import intradoc.common.ExecutionContext;
import intradoc.common.LocaleResources;
import intradoc.common.SystemInterface;
import intradoc.data.DataResultSet;
import intradoc.gui.ComponentBinder;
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
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Provides dialog to edit a Criteria properties.
 * 
 *
 */
public class PdfwAdminCriteriaEditDlg implements ComponentBinder
{
    /**
     * Lists field names from the first column of m_drsMetadataFields; choosing one reloads the
     * options drop-down.
     */
    protected DisplayChoice m_dcFieldName  = null;
    protected Component m_txtValue = null;

    /**
     * Choosing an option copies its internal value into m_tfValue, so the value always travels
     * through the text field.
     */
    protected DisplayChoice m_dcOptionsList 			= null;
    
    protected DialogHelper m_dh = null;
    protected SystemInterface m_sys = null;
    protected ExecutionContext m_cxt = null;
    protected Properties m_props;

    protected String m_errMsg     = null;
    protected boolean m_bDoEdit;
    protected Vector m_vCurrentRuleNames  = null;
    protected DataResultSet m_drsMetadataFields  = null;
    protected Hashtable m_hashTemplatesByType = null;
    /**
     * Keys carry the ".options" suffix, unlike the bare field names used by the configuration
     * panel.
     */
    protected Hashtable m_hashOptionListsByField = null;
    /**
     * Its first column holds the field names already used, which doOk checks for duplicates.
     */
    protected DataResultSet m_drsCriteria  = null;

    /**
     * The value that doOk stores always comes from this field, whether it was typed or copied from
     * an option.
     */
    protected JTextField m_tfValue 					= null;
    protected JLabel 	 m_lblValue 				= null;

    /*
     * Initialize the dialog.
     * @param sys 					
     * @param cxt 
     * @param title 				title of the dialog
     * @param bDoEdit 				true to edit an existing criteria, false to add a new one
     * @param props (java properties (name/value pairs))
     * @param drsMetadataFields 	(metadata fields for which we permit selection
     * @param hashOptionListsByField 	(option lists keyed by "<field>.options")
     * @param drsCriteria 			(criteria already defined)
     */
    protected void init( SystemInterface sys, 
    					ExecutionContext cxt, 
				    	String title,
				    	boolean bDoEdit,
				    	Properties props,
				    	DataResultSet drsMetadataFields,
				    	Hashtable hashOptionListsByField,
				    	DataResultSet drsCriteria )
    {
        m_sys = sys;
        m_cxt = cxt;
        m_bDoEdit = bDoEdit;
        m_drsMetadataFields = drsMetadataFields;
        m_hashOptionListsByField = hashOptionListsByField;
        m_drsCriteria = drsCriteria;
        
        m_props = props;

        // The OK callback returns doOk's result, so a false result keeps the dialog open for
        // correction.
        m_dh = new DialogHelper( sys, title, true );
        DialogCallback okCallback = new DialogCallback( )
        {
            public boolean handleDialogEvent( ActionEvent ev )
            {
                return( doOk( ) );
            }
        };

        // Passing this object as the binder lets the helper call exchangeComponentValue and
        // validateComponentValue for the named components.
        JPanel pnlMainDlg = m_dh.initStandard( this, okCallback, 1, true, DialogHelpTable.getHelpPage( "PDFW_AddEditRuleCriteriaHelp" ) );
        initUI( pnlMainDlg, m_bDoEdit );
    }

    /**
     * Initialize all GUI items in the dialog.
     * 
     * @param bDoEdit
     *            true if an existing criteria is edited.
     */
    protected void initUI( JPanel pnlDlg, boolean bDoEdit )
    {
        // Built before the field choice because the field choice's listener calls setOptions,
        // which uses this drop-down.
        m_dcOptionsList = new DisplayChoice( );
        m_dcOptionsList.setMinWidth( 200 );
        ItemListener il_ol = new ItemListener( )
	    {
	        public void itemStateChanged( ItemEvent e )
	        {
	        	String name = ((DisplayChoice)e.getSource()).getSelectedInternalValue();
	        	m_tfValue.setText(name);
	        }
	    };
	    m_dcOptionsList.addItemListener( il_ol );
	    m_dcOptionsList.setEnabled( true );

        m_dcFieldName = new DisplayChoice( );
        m_dcFieldName.setMinWidth( 200 );
        ItemListener il_fld = new ItemListener( )
	    {
	        public void itemStateChanged( ItemEvent e )
	        {
	        	String fieldName = ((DisplayChoice)e.getSource()).getSelectedInternalValue();
	        	setOptions( fieldName );
	        }
	    };
	    m_dcFieldName.addItemListener( il_fld );
	    m_dh.addLabelFieldPair( pnlDlg, LocaleResources.localizeMessage( "!apPdfwDlgEditCriteriaFieldNameLabel", m_cxt ), m_dcFieldName, "" );
	    
	    // The edit component is named "value", so exchangeComponentValue moves it to and from that
	    // property; the helper returns the label at index 0 and the text field at index 1.
	    Component v[] = m_dh.addLabelEditPair( pnlDlg, 
	    								LocaleResources.localizeMessage("!apPdfwDlgEditCriteriaValueLabel", m_cxt), 
	    								20, 
	    								"value" );
	    m_lblValue = (JLabel) v[0];
	    m_tfValue  = (JTextField) v[1];
	    
	    m_dh.addLabelFieldPair( pnlDlg, LocaleResources.localizeMessage( "!apPdfwDlgEditCriteriaOptionsLabel", m_cxt ), m_dcOptionsList, "" );

	    
        // Fill the rule field name drop down (MetadataField name)
	    loadFieldNames( m_dcFieldName, m_drsMetadataFields );
	    
        // In edit mode props must hold "value" and "fieldname", as the value is trimmed without a
        // null check.
        if( m_bDoEdit )
        {
        	m_dcFieldName.setEnabled(false);
	        String value = ((String)m_props.get("value")).trim();
        	m_dcFieldName.select( (String) m_props.get( "fieldname" ));
        	// do the options list next...
        	boolean hasOptions = setOptions( (String) m_props.get( "fieldname") );
        	if( hasOptions )
	        	m_dcOptionsList.select( value );
	        // The saved value is set last, because setOptions replaces the text with the first
	        // option when the field has a list, even one that lacks the saved value.
	        m_tfValue.setText(value);
        }
        else
        {
        	m_dcFieldName.setEnabled( true );
        	// In add mode the options follow whichever field the choice shows first after loading.
        	String fn = m_dcFieldName.getSelectedInternalValue( );
        	setOptions( fn );
        }
    }

    protected boolean setOptions( String fieldName )
    {
    	// Returns true only when the field has a non-empty option list. The text field stays
    	// editable only if the first option is blank: a list of "", "A", "B" leaves an empty
    	// editable value, while "A", "B" sets "A" and disables typing, so the value must come from
    	// the drop-down.
    	boolean didSet = false;
		Vector vol = (Vector) m_hashOptionListsByField.get( fieldName + ".options" );
		if( vol != null  &&  vol.size( ) > 0 ) {
			// OptionList type field, with at at least one value
			m_dcOptionsList.setEnabled( true );
			m_dcOptionsList.removeAllItems( );
			m_dcOptionsList.init( vol );
			String optionZero = "";
			if( vol.size( ) > 0 )
				optionZero = ((String) vol.elementAt( 0 )).trim( );
			m_tfValue.setText( optionZero );
			boolean isBlank = (optionZero.length( ) == 0);
			m_lblValue.setEnabled( isBlank );
			m_tfValue.setEnabled( isBlank );
			didSet = true;
		}
		else {
			// edit type field
			m_lblValue.setEnabled( true );
			m_tfValue.setEnabled( true );
			// Without a list the drop-down is emptied and disabled, and the value is typed freely.
			m_dcOptionsList.removeAllItems( );
			m_dcOptionsList.setEnabled(false);
		}
		return( didSet );
    }

    protected void loadFieldNames( DisplayChoice dc, DataResultSet drs )
    {
     	// Adds the trimmed first-column value of every row in row order, and leaves the result set
     	// cursor past the last row.
     	dc.removeAllItems( );
     	drs.first( );
     	while( drs.isRowPresent( ) )
     	{
     		String name = drs.getStringValue( PdfwDefs.DRS_FIELDS_CI_DOCFIELD ).trim( );
     		dc.addItem( name );
     		drs.next( );
     	}
    }

    /**
     * Prompt for the dialog.
     * 
     * @return
     */
    public int prompt( )
    {
        // Returns the helper's result code for how the dialog was closed.
        return( m_dh.prompt( ) );
    }

    /**
     * Return the dialog result that is stored in properties.
     * 
     * @return properties
     */
    public Properties getResults( )
    {
        // This is the same Properties object that was passed to init, now updated by
        // exchangeComponentValue and doOk.
        return( m_props );
    }

    /**
     * Get or set the property from the UI.
     * 
     * @param exchange
     *            get/set property
     * @param doSave
     *            <code>true</code> if the property is to be set in the UI
     */
    public void exchangeComponentValue( DynamicComponentExchange exchange, boolean doSave )
    {
        String name = exchange.m_compName;
        // When doSave is true the property value goes into the component, trimmed, and a missing
        // property stays null; otherwise the component value is stored under the component's name.
        if( doSave )
        {
            String value = m_props.getProperty( name );
            if( value != null )
                value = value.trim( );
            exchange.m_compValue = value;
        }
        else
        {
            m_props.put( name, exchange.m_compValue );
        }
    }

    /**
     * Validate the property value; always accepts it.
     * 
     * @param exchange
     *            property to verify
     * @return
     */
    public boolean validateComponentValue( DynamicComponentExchange exchange )
    {
        // Every value is accepted here; the real checks happen in doOk.
        exchange.m_compValue.trim( );
        return( true );
    }

    /**
     * Validate the input and store it in the properties when OK is pressed.
     * 
     * @return true if the dialog may close
     */

    private boolean doOk( )
    {
	    // Only a new criterion picks its field here: a name must be selected and must not already
	    // appear in the first column of the criteria result set. In edit mode fieldname stays as
	    // given in props.
	    if( !m_bDoEdit )
	    {    
		    // ensure that a fieldname is selected, if this is a new criteria...
		    String docField = m_dcFieldName.getSelectedInternalValue( );
		    if( docField == null  ||  docField.length( ) == 0 )
            {
                reportError( "apPdfwDlgEditCriteriaErrMissingFieldName" );
                return( false );
            }
            // ensure doc field is not already used in the criteria...
            Vector v = m_drsCriteria.findRow( PdfwDefs.DRS_CRITERIA_CI_DOCFIELD, docField );
            if( v != null ) {
                reportError( "apPdfwDlgEditCriteriaErrFieldNameInUse" );
                return( false );
            }
            m_props.put( "fieldname", docField );
	    }
	    // ensure Value is not left empty...
	    String value =  m_tfValue.getText( );
	    if( value == null  ||   value.length( ) == 0 ) {
            reportError( "apPdfwDlgEditCriteriaErrMissingValue" );
            return( false );
        }
	    m_props.put( "value", value );
        return( true );
    }

    public static Object idcVersionInfo( Object arg )
    {
        return( "releaseInfo=dev,releaseRevision=$Rev: 88009 $" );
    }

    /*
	 * Report an error with a key string
	 * @param key	the name of a property that contains the error message
	 */
	private void reportError( String key )
	{
		// A null argument array makes the message carry no parameters.
		IdcMessage idcm = new IdcMessage( key, (Object[]) null );
		MessageBox.reportError( m_sys, idcm );
	}

    /*
	 * Diagnostic print statement
	 * @param msg	the string to print
	 */
	private void trace( String msg ) 
	{
		// Shows the message in a box, prefixed with the dialog name.
		MessageBox.doMessage( m_sys, "CriteriaEditDlg: " + msg, 1 );
	}
}
