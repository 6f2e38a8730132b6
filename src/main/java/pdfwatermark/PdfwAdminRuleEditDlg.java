/*
 * Runs a modal dialog that edits one rule held in a Properties object: its name, a template chosen
 * from a list, and a list of field/value criteria. init must be called before prompt. It parses
 * the tab-separated "criteria" property into a two-column result set, builds the controls through
 * DialogHelper with this class as the ComponentBinder, and fills the template choice. The Add,
 * Edit and Delete buttons and a double-click handler change that result set through a criteria
 * sub-dialog or a delete confirmation. On OK, doOk writes the rows back into "criteria", stores
 * the template and checks the name; getResults then returns the same Properties object that was
 * passed to init.
 */
package pdfwatermark;

import intradoc.common.ExecutionContext;
import intradoc.common.LocaleResources;
import intradoc.common.SystemInterface;
import intradoc.data.DataResultSet;
import intradoc.gui.ComponentBinder;
import intradoc.gui.CustomLabel;
import intradoc.gui.CustomPanel;
import intradoc.gui.DialogCallback;
import intradoc.gui.DialogHelper;
import intradoc.gui.DisplayChoice;
import intradoc.gui.DynamicComponentExchange;
import intradoc.gui.MessageBox;
import intradoc.gui.iwt.UdlPanel;
import intradoc.shared.DialogHelpTable;
import intradoc.util.IdcMessage;

import java.awt.Component;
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
import javax.swing.JTextField;

public class PdfwAdminRuleEditDlg implements ComponentBinder
{
	/** Constants for buttons */
	protected static final String		BTN_ADD		= "apPdfwDlgEditRuleBtnAdd";
	/**
	 * Action commands for the three criteria buttons; they also serve as localization keys for the
	 * button labels.
	 */
	protected static final String		BTN_EDIT	= "apPdfwDlgEditRuleBtnEdit";
	protected static final String		BTN_DELETE	= "apPdfwDlgEditRuleBtnDelete";

	/**
	 * Order here sets the order in which the buttons are created and laid out.
	 */
	protected static final String[] BUTTON_EDIT =
	{
		BTN_ADD, BTN_EDIT, BTN_DELETE
	};
	protected JButton[]				m_btnEdit;

	/** rule name textfield */
	protected Component m_txtName = null;

	/** criteria UdlPanel */
	protected UdlPanel					m_udlCriteria		= null;

	/** Display Choice listing templateIDs */
	protected DisplayChoice				m_dcTemplateID		= null;

	/** DialogHelper, provides methods for simple sub-dialogs */
	protected DialogHelper				m_dh				= null;
	protected SystemInterface			m_sys				= null;
	protected ExecutionContext			m_cxt				= null;

	/** Contains the rule properties as they currently are */
	protected Properties				m_props; 

	/** Error message */
	protected String					m_errMsg			= null;

	/** Indicates whether we're in Edit or Add New mode */
	protected boolean					m_bDoEdit;

	/** List of rule names, used for uniqueness test for new rule name. */
	protected Vector					m_vCurrentRuleNames	= null;

	/** DRS of fields present on server */
	protected DataResultSet				m_drsMetadataFields	= null;

	/** DRS of template ids and labels */
	protected DataResultSet 			m_drsTemplates = null;

	/** Hashtable of option lists, used for metadata field select dialog */
	protected Hashtable					m_hashOptionListsByField	= null;

	/** DRS containing the criteria values presented in the UdlPanel */
	protected DataResultSet				m_drsCriteria		= null;

	/**
	 * Stores the context and lookup data first, because initUI, the button handlers and doOk all
	 * read these fields. props is kept by reference, so every change the dialog makes lands in the
	 * caller's object.
	 */
	protected void init( SystemInterface sys, ExecutionContext cxt, String title, boolean bDoEdit, Properties props, Vector vCurrentRuleNames, DataResultSet drsMetadataFields, DataResultSet drsTemplates, Hashtable hashOptionListsByField )
	{
		m_sys = sys;
		m_cxt = cxt;
		m_bDoEdit = bDoEdit;
		m_vCurrentRuleNames = vCurrentRuleNames;
		m_drsMetadataFields = drsMetadataFields;
		m_drsTemplates = drsTemplates;
		m_hashOptionListsByField = hashOptionListsByField;
		m_props = props;
		// A missing or empty "criteria" property gives an empty result set rather than null, so
		// the list and doOk always have rows to walk.
		m_drsCriteria = extractCriteria( (String) props.get( "criteria" ) );

		m_dh = new DialogHelper( sys, title, true );
		DialogCallback okCallback = new DialogCallback()
		{
			/** @param ae the action associated with the OK button */
			@Override
			public boolean handleDialogEvent( ActionEvent ae )
			{
				// Pull all the data from dialog controls into member variables
				return doOk();
			}
		};

		// let the dialog helper adjust the contents etc for a single button
		JPanel pnlMainDlg = m_dh.initStandard( this, okCallback, 1, true, DialogHelpTable.getHelpPage( "PDFW_AddEditRuleHelp" ) );

		// create the main dialog controls
		initUI( pnlMainDlg, m_bDoEdit );

		// set visual status of all dialog controls
		m_udlCriteria.refreshList( m_drsCriteria, null );

		// fill the template choice control
		setTemplateNames( m_dcTemplateID, m_drsTemplates );

		// In add mode no template is preselected here, so the choice shows whatever
		// setTemplateNames left selected.
		if( m_bDoEdit )
		{
			// set current template ID
			String tID = m_props.getProperty( "template" );
			// The stored template value is matched against the choice entries; doOk later reads it
			// back with getSelectedInternalValue.
			m_dcTemplateID.setSelectedItem( tID );
		}
		m_dcTemplateID.setEnabled( true );
	}

	/** Creates the dialog's components (but does not set their values) */
	protected void initUI( JPanel pnlDlg, boolean bDoEdit )
	{
		// --------------------------------------------------------------------
		// 1) Rule name and template ID
		// --------------------------------------------------------------------

		// prompt for a valid rule name
		CustomPanel pnlTS = new CustomPanel();
		// The edit field is bound to the "name" property, so exchangeComponentValue loads and
		// stores it; c[1] is cast as the text field of the pair.
		Component[] c = m_dh.addLabelEditPair( pnlTS, LocaleResources.localizeMessage( "!apPdfwDlgEditRuleNameLabel", m_cxt ), 25, "name" );
		// In edit mode the name cannot be changed, which is why the uniqueness checks run only
		// when adding.
		if( m_bDoEdit )
		{
			JTextField tf = (JTextField) c[1];
			tf.setEnabled( false );
		}

		// add a DisplayChoice to list the active templates
		m_dcTemplateID = new DisplayChoice();
		m_dcTemplateID.setMinWidth( 200 );
		m_dcTemplateID.setEnabled( true );
		// The template choice is added with an empty binding name; its value reaches m_props only
		// through doOk.
		m_dh.addLabelFieldPair( pnlTS,
								LocaleResources.localizeMessage( "!apPdfwDlgEditRuleTemplateIDLabel", m_cxt ),
								m_dcTemplateID,
								"" );

		m_dh.addLabelFieldPair( pnlDlg, "", pnlTS, "" );

		// --------------------------------------------------------------------
		// 2) Criteria Panel
		// --------------------------------------------------------------------

		// panel containing the criteria udl box and its buttons
		String lblUdl = LocaleResources.localizeMessage( "!apPdfwDlgEditRuleCriteriaUdlLabel", m_cxt );
		// actionPerformed is overridden with an empty body, so the panel reacts only through the
		// buttons and the mouse listener added below.
		m_udlCriteria = new UdlPanel( lblUdl, null, 500, 10, "", true )
		{
			public void actionPerformed( ActionEvent event ) {}
		};
		m_udlCriteria.init(); 

		// define the udlPanel's table
		String columnData = PdfwDefs.DRS_CRITERIA_COLS[PdfwDefs.DRS_CRITERIA_CI_DOCFIELD] + ", "
							+ PdfwDefs.DRS_CRITERIA_COLS[PdfwDefs.DRS_CRITERIA_CI_VALUE];
		Vector< String > columnLabels = new Vector<String>();
		columnLabels.addElement( LocaleResources.localizeMessage( "!apPdfwDlgEditRuleCriteriaUdlFieldname", m_cxt ) );
		columnLabels.addElement( LocaleResources.localizeMessage( "!apPdfwDlgEditRuleCriteriaUdlValue", m_cxt ) );
		m_udlCriteria.setVisibleColumnsEx( columnData, columnLabels );

		// Single selection means getSelectedIndex gives exactly one row for Edit and Delete.
		m_udlCriteria.setMultipleMode( false );

		// add doubleclick handler for the criteria list
		MouseListener ml = new MouseListener()
		{
			// counts the number of clicks, we're interested in 2 clicks which are very close to one another - thats all we want, no need for more!
			private int			m_clicked		= 0;	
			// marks the time when the last click on the list occurred
			private long		m_lastClicked	= 0L;

			public void mousePressed( MouseEvent e ) {}
			public void mouseReleased( MouseEvent e ) {}
			public void mouseEntered( MouseEvent e ) {}
			public void mouseExited( MouseEvent e ) {}

			// actively listens to mouse clicks, if there are two clicks very close to another, this is beeing interpreted as a doubleclick event
			public void mouseClicked( MouseEvent e )
			{
				// count the clicks
				m_clicked++;

				// wait for the second click
				if( m_clicked < 2 )
				{
					// remember the click's time
					m_lastClicked = System.currentTimeMillis();
					return;
				}

				// wait less then 0.3 secs for a second click to fake a doubleclick event
				long time = System.currentTimeMillis();
				// Example: a first click at t=1000 ms stores the time; a second at 1200 ms is 200
				// ms apart, so it opens Edit and the count resets. A second click at 1500 ms (500
				// ms apart) is instead counted as a new first click.
				if( time - m_lastClicked < 300L )
				{
					// treat this as a doubleclick event
					doAddEditClicked( m_udlCriteria, true );
					m_clicked = 0;
					return;
				}

				// count this click as a first click (0.3 too late)
				m_lastClicked = System.currentTimeMillis();
				m_clicked = 1;
			}
		};
		// The listener goes on the panel's inner list, where the clicks on rows arrive.
		m_udlCriteria.m_list.addMouseListener( ml );

		// the container panel, holding the udlPanel and its buttons
		CustomPanel cep = new CustomPanel();
		GridBagLayout grid = new GridBagLayout();
		cep.setLayout( grid );
		GridBagConstraints gridCst = new GridBagConstraints();
		gridCst.fill = GridBagConstraints.HORIZONTAL;
		gridCst.weightx = 1.0;
		gridCst.weighty = 1.0;
		// REMAINDER makes each added component fill its own row, so the button bar sits under the
		// list.
		gridCst.gridwidth = GridBagConstraints.REMAINDER;

		// add buttons
		JPanel cebp = new JPanel(); 

		// action listener
		ActionListener editListener = new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				String cmd = e.getActionCommand();
				// The commands compared here are the ones set on each button with setActionCommand
				// in the loop below.
				if( cmd.equals( BTN_ADD ) )
				{
					doAddEditClicked( m_udlCriteria, false );
				}
				else if( cmd.equals( BTN_EDIT ) )
				{
					doAddEditClicked( m_udlCriteria, true );
				}
				else if( cmd.equals( BTN_DELETE ) )
				{
					doDeleteClicked( m_udlCriteria );
				}
			}
		};

		// add rule refinement buttons
		m_btnEdit = new JButton[BUTTON_EDIT.length];
		for( int i = 0; i < BUTTON_EDIT.length; i++ )
		{
			// The "!" prefix gives the key in the same form as the other localizeMessage calls in
			// this class.
			String lblButton = LocaleResources.localizeMessage( "!" + BUTTON_EDIT[i], m_cxt );
			m_btnEdit[i] = new JButton( lblButton );
			m_btnEdit[i].setActionCommand( BUTTON_EDIT[i] );
			m_btnEdit[i].addActionListener( editListener ); 
			cebp.add( m_btnEdit[i] );

			// a 'filler' to 'glue' the next button to this button
			cebp.add( new JLabel() ); 
		}

		// layout the buttons below the udl
		gridCst.gridwidth = GridBagConstraints.REMAINDER;
		cep.add( m_udlCriteria, gridCst );
		cep.add( cebp, gridCst );

		m_dh.addLabelFieldPair( pnlDlg,
								"",
								cep,
								"" );
	}  

	/** Parses the tab-separated criteria string into fields and values,
	 each criterion comes in this format: 'field value'
	 @param criteria the tab-separated criteria
	 @return DataResultSet containing fields and criterias
	 */
	protected DataResultSet extractCriteria( String criteria )
	{
		// The result set uses the shared criteria column definition, so its columns match those
		// shown by the list panel.
		DataResultSet drs = new DataResultSet( PdfwDefs.DRS_CRITERIA_COLS );

		if( ( criteria == null )
			|| ( criteria.length() == 0 ) )
			return drs; 

		// split criteria by tab characters
		String[] crit_elements = splitString( criteria, "\t" );
		// Each element is one criterion; extractCriteria and doOk use the same format, so a save
		// followed by a reload gives back the same rows.
		for( int idx = 0; idx < crit_elements.length; idx++ )
		{
			// extract field
			String criterion = crit_elements[idx];
			// Only the first space separates field from value, so a value may contain spaces:
			// "xTitle Annual report" gives field "xTitle" and value "Annual report".
			int spaceIdx = criterion.indexOf( " " );
			String field = criterion.substring( 0, spaceIdx );
			String val = criterion.substring( spaceIdx+1 );

			Vector< String > row = new Vector<String>();
			row.addElement( field );
			row.addElement( val );

			// put criteria elements into DRS
			drs.addRow( row ); 
		}

		return drs;
	}

	/** Fills the given DisplayChoice with the template names. 
	 @param dc the DisplayChoice to be filled
	 @param drsTemplates DRS containing templates 
	 */
	protected void setTemplateNames( DisplayChoice dc, DataResultSet drsTemplates )
	{
		// Add the template names to the DisplayChoice
		dc.removeAllItems();

		if( drsTemplates != null )
		{
			// The cursor is rewound first, because the result set may have been iterated before;
			// the second column (index 1) becomes each choice entry.
			drsTemplates.first();
			while( drsTemplates.isRowPresent() )
			{
				dc.addItem( drsTemplates.getStringValue( PdfwDefs.DRS_TEMPLATES_CI_TEMPLATEID ) );
				drsTemplates.next();
			}
		}
	}

	/** Splits a string into a list, based on delimiters
	 @param s string to split
	 @param delim delimiter
	 @return string array with string elements
	 */
	protected static String[] splitString( String s, String delim )
	{
		Vector< String > v = new Vector< String >();
		int startIdx = 0; 
		// Each match ends one element; moving one character past it fits the one-character tab
		// used by extractCriteria.
		int endIdx = s.indexOf( delim );
		while( endIdx != -1 )
		{
			v.addElement( s.substring( startIdx, endIdx ) );
			startIdx = endIdx + 1; 
			endIdx = s.indexOf( delim, startIdx );
		}

		String rem = s.substring( startIdx );
		// A trailing delimiter adds no empty last element: "a\tb\t" gives ["a", "b"].
		if( rem.length() > 0 )
			v.addElement( rem );

		String[] parts = new String[v.size()];
		for( int idx = 0; idx < v.size(); idx++ )
		{
			parts[idx] = v.elementAt( idx );
		}

		return parts;
	}

	/** Called whenever Add or Edit button is clicked.  Starts a sub dialog to
		edit the field and value.
	 */
	protected void doAddEditClicked( UdlPanel udl, boolean doEdit )
	{
		// get criteria in edit dialog format
		Properties prop = null;
		int index = -1;

		String fieldName = "";
		String value = "";
		String title = "";
		// index is kept from this branch, because after the sub-dialog it decides which row
		// setRowValues replaces.
		if( doEdit )
		{
			// Copy the criteria into the dialog format
			if( ( index = udl.getSelectedIndex() ) == -1 )
			{
				reportError( "apPdfwRulesTabMsgPleaseSelectACriteria" );
				return;
			}
			// get selected row values
			Vector rowValues = m_drsCriteria.getRowValues( index );
			fieldName = (String) rowValues.elementAt( PdfwDefs.DRS_CRITERIA_CI_DOCFIELD );
			value = (String) rowValues.elementAt( PdfwDefs.DRS_CRITERIA_CI_VALUE );

			prop = new Properties();
			prop.put( "fieldname", fieldName );
			prop.put( "value", value );

			title = LocaleResources.localizeMessage( "!apPdfwDlgEditCriteriaEditTitle", m_cxt );
		}
		else
		{
			// Add new criteria
			prop = new Properties();
			title = LocaleResources.localizeMessage( "!apPdfwDlgEditCriteriaAddNewTitle", m_cxt );
		}

		// Create dialog and initialize with context
		PdfwAdminCriteriaEditDlg ed = new PdfwAdminCriteriaEditDlg();
		// The sub-dialog gets the field metadata and option lists for choosing a field, and also
		// the current criteria set.
		ed.init( m_sys, m_cxt, title, doEdit, prop, m_drsMetadataFields, m_hashOptionListsByField, m_drsCriteria );

		int exitCode = ed.prompt();
		// Any exit code other than 1 leaves the criteria untouched.
		if( exitCode != 1 )
			return;

		// do OK work
		prop = ed.getResults();
		String new_fieldName = (String) prop.get( "fieldname" );
		String new_value = (String) prop.get( "value" );

		if( doEdit )
		{
			// An edit that changes neither field nor value returns early, so the row and list are
			// not rewritten.
			if( ( new_fieldName.equals(  fieldName ) ) && ( new_value.equals( value ) ) )
			{
				// reject criteria if values have not been changed
				return;
			}
		}

		// Put the criterion values into the criteria DRS
		Vector< String > frRow = new Vector< String >();
		frRow.addElement( new_fieldName );
		frRow.addElement( new_value );

		if( doEdit )
			m_drsCriteria.setRowValues( frRow, index );
		else
			m_drsCriteria.addRow( frRow );

		// The previously selected object is passed so the list can keep its selection after the
		// refresh.
		udl.refreshList( m_drsCriteria, udl.getSelectedObj() );
	}

	/** Called whenever Delete button is clicked.  Ask the user
		if s/he really wants to delete the criteria
	 */
	protected void doDeleteClicked( UdlPanel udl )
	{
		// prompt user to confirm criteria to delete
		int index = -1;
		if( ( index = udl.getSelectedIndex() ) == -1 )
		{
			reportError( "apPdfwRulesTabMsgPleaseSelectACriteria" );
			return;
		}

		// A separate DialogHelper builds the confirmation box: a grid panel holding a single
		// message label.
		DialogHelper dh = new DialogHelper( m_sys, LocaleResources.localizeMessage( "!apPdfwDlgTitleDeleteCriteria", m_cxt ), true, false );
		dh.initDialogType( 4 );
		dh.makePanelGridBag( dh.m_mainPanel, 1 );
		dh.m_gridHelper.prepareAddLastRowElement();
		dh.addComponent( dh.m_mainPanel, new CustomLabel( LocaleResources.localizeMessage( "!apPdfwDlgMsgDeleteThisCriteria", m_cxt ),  1 ) );

		// ask for confirmation
		int exitCode = dh.prompt();
		// Only exit code 2 goes on to delete; any other result keeps the row.
		if( exitCode != 2 )
			return;

		// delete sel item
		m_drsCriteria.deleteRow( index );
		udl.refreshList( m_drsCriteria, udl.getSelectedObj() );
	}

	// region ComponentBinder required  
	/** Displays the dialog and returns its exit code. */
	public int prompt()
	{
		// Returns the main dialog's exit code; the OK path has already run doOk by the time the
		// caller reads getResults.
		return m_dh.prompt();
	}

	/**
	 * Returns the populated properties for the dialog.
	 * @return populated Properties object
	 **/
	public Properties getResults()
	{
		// This is the object given to init, not a copy, with the changes made by the exchange and
		// doOk.
		return m_props;
	}

	/**
	 * Given an exchange object and a flag that says to get or set a value
	 * This object is defined when the controls are associated with variables/
	 * properties. The <i>updateComponent</i> flag if true indicates that the value
	 * is to be set into the component from the the Properties object. If the
	 * flag is false then the value in the components taken are set into the
	 * Properties object.
	 * @param exchange DynamicComponentExchange object defining the name and variable
	 * @param updateComponent FLAG:
	 * <tt>true</tt> update component value from var variables.<br>
	 * <tt>false</tt> update var variables from component's values.
	 */
	public void exchangeComponentValue( DynamicComponentExchange exchange,
										boolean updateComponent )
	{
		String name = exchange.m_compName;
		if( updateComponent )
		{
			// get the stored property always
			String value = m_props.getProperty( name );
			// Loaded values are trimmed before they are shown; a missing property stays null.
			if( value != null )
				value = value.trim();
			exchange.m_compValue = value;
		}
		else
		{
			// Values are stored as the component gives them, without trimming.
			m_props.put( name, exchange.m_compValue );
		}
	}

	/**
	 * Validates the current property. If error please set the errorMessage in
	 * the component exchange object. A return result of true causes the dialog
	 * to continue. A return of false keeps the dialog running.
	 * @param exchange DynamicComponentExchange object defining the name and variable
	 * @return <tt>true</tt> validation succeeded<br>
	 * <tt>false</tt> if validation fails
	 **/
	public boolean validateComponentValue( DynamicComponentExchange exchange )
	{
		// get the value from the control
		String name = exchange.m_compName;
		// Trimming first means a name of only spaces counts as empty.
		String value = exchange.m_compValue.trim();

		// validate the rule name unqueness
		if( name.equals( "name" ) )
		{
			// Edit mode skips both name checks, because the name field is disabled there.
			if( !m_bDoEdit )
			{
				// length > zero?
				if( value.length() == 0 )
				{
					exchange.m_errorMessage = new IdcMessage( "apPdfwDlgEditRuleErrRuleNameMissing", (Object[]) null );
					return false;
				}

				// test if rule name is unique
				if( m_vCurrentRuleNames.contains( value ) )
				{
					// error message
					exchange.m_errorMessage = new IdcMessage( "apPdfwDlgEditRuleErrRuleNameNotUnique", (Object[]) null );
					return false;
				}
			}
		}
		if( name.equals( "template" ) )
		{
			// test template id
			if( value.length() == 0 )
			{
				exchange.m_errorMessage = new IdcMessage( "apPdfwDlgEditRuleErrTemplateNameMissing", (Object[]) null );
				return false;
			}
		}

		// Any other component name passes without checks.
		return true;
	}
	// endregion

	// region Helpers
	private boolean doOk()
	{
		/* Join the criteria rows into a tab-separated string
		 of 'field value' pairs. */
		String criteria = "";
		// Example: rows (fieldA, x) and (fieldB, y z) become "fieldA x\tfieldB y z", which
		// extractCriteria splits back into the same two rows.
		m_drsCriteria.first();
		while( m_drsCriteria.isRowPresent() )
		{
			String field = m_drsCriteria.getStringValue( PdfwDefs.DRS_CRITERIA_CI_DOCFIELD );
			String value = m_drsCriteria.getStringValue( PdfwDefs.DRS_CRITERIA_CI_VALUE );

			// The tab goes only between criteria, never before the first, so no criteria at all
			// gives an empty string.
			if( criteria.length() > 0 )
				criteria += "\t";
			criteria += field + " " + value;

			m_drsCriteria.next();
		}
		m_props.put( "criteria", criteria );

		// get template ID
		String template = m_dcTemplateID.getSelectedInternalValue();
		// An empty choice list or no selection gives null or empty here and stops the OK.
		if( ( template == null ) || ( template.length() == 0 ) )
		{
			reportError( "apPdfwDlgEditRuleErrTemplateNameMissing" );
			return false;
		}
		m_props.put( "template", template );

		// rule name might have been changed during exchange
		String name = m_props.getProperty( "name" );
		// The name comes from m_props, which the exchange has filled from the text field.
		if( ( name == null ) || ( name.length() == 0 ) )
		{
			reportError( "apPdfwDlgEditRuleErrRuleNameMissing" );
			return false;
		}

		// Validate the rule name to be unique if we're not in edit mode
		if( !m_bDoEdit )
		{
			// Repeats the uniqueness test on the stored name, this time with the value as
			// exchanged instead of the trimmed one.
			if( m_vCurrentRuleNames.contains( name ) )
			{ 
				reportError( "apPdfwDlgEditRuleErrRuleNameNotUnique" );
				return false;
			}
		}

		return true;
	}

	/** Returns version information for this object.
	@param param unused
	@return version information
	*/
	public static Object idcVersionInfo( Object param )
	{
		// Returns a fixed descriptor string; param is ignored.
		return "releaseInfo=dev,releaseRevision=$Rev: 94168 $";
	}
	// endregion

	// region Debug
	private void reportError( String key )
	{
		// Builds a message with no arguments from the key and shows it as an error through
		// MessageBox.
		IdcMessage idcm = new IdcMessage( key, (Object[]) null );
		MessageBox.reportError( m_sys, idcm );
	}

	private void reportError( String key, String arg )
	{
		// Same as the one-argument form, but passes arg as the single message argument.
		IdcMessage idcm = new IdcMessage( key, new Object[] { arg } );
		MessageBox.reportError( m_sys, idcm );
	}

	private void trace( String msg )
	{
		// The fixed prefix marks the messages that come from this dialog.
		MessageBox.doMessage( m_sys, "RuleEditDlg: " + msg, 1 );
	}
	// endregion
}
