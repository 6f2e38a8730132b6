/*
 * Shows the server's default field/value configuration as a single-selection list and lets the
 * administrator change the value of one row at a time. init builds the list and the Edit button,
 * then fetchConfig runs the PDFW_GET_CONFIG service. It keeps the DefaultMetadata result set
 * without any dDocAuthor row and caches each field's non-empty option list. A double-click or the
 * Edit button leads to doEditClicked, which opens PdfwAdminDefaultFieldValueEditDlg, writes a
 * changed value back into the cached result set and sets the unsaved flag. doApplyChanges sends
 * the whole result set back through PDFW_SAVE_CONFIG only while that flag is set, and a successful
 * fetch or save clears it.
 */
package pdfwatermark;

import intradoc.apps.shared.AppLauncher;
import intradoc.common.ExecutionContext;
import intradoc.common.LocaleResources;
import intradoc.common.SystemInterface;
import intradoc.data.DataBinder;
import intradoc.data.DataResultSet;
import intradoc.gui.CustomPanel;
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

/**
 * This class is the configuration tab of PdfWatermark box.
 *
 */
public class PdfwAdminConfigPanel extends PdfwAdminPanePanel
{
	/**
	 * Serves both as the button's action command and as its localization key, since initUI looks
	 * up the label by prefixing "!".
	 */
	protected static final String BTN_EDIT          = "apPdfwConfigTabBtnEdit";

	/**
	 * initUI creates one JButton per entry, in this order, and matches clicks by these same
	 * strings.
	 */
	protected static final String[] BUTTON_EDIT        = { BTN_EDIT };

	protected JButton[]            m_btnEdit;         // "Edit"

	/**
	 * fetchConfig calls refreshList on this list, so initUI must have built it before any fetch.
	 */
	protected UdlPanel             m_udlDefaultFieldValueList = null;

	/**
	 * doEditClicked reads a row by position, element 0 as the field name and element 1 as the
	 * value, which relies on this column order.
	 */
	protected static final String[] FIELD_DEFAULT_VALUE_CONFIG =
	{
		PdfwDefs.DRS_CONFIGMD_COLS[PdfwDefs.DRS_CONFIGMD_CI_FIELD],          // fieldname
		PdfwDefs.DRS_CONFIGMD_COLS[PdfwDefs.DRS_CONFIGMD_CI_VALUE]           // value
	};

	/**
	 * The list is filled from this result set, so a selected list index is also the row index
	 * here; saveConfig sends this object as it stands.
	 */
	protected DataResultSet m_drsDefaultFieldValues = null;

	/**
	 * Keyed by the bare field name without a ".options" suffix, and only fields whose list is
	 * non-empty get an entry; a missing entry makes the edit dialog show a free-text field.
	 */
	protected Hashtable<String,Vector>  m_hashOptionLists = new Hashtable<String,Vector>();

	/**
	 * Set only when an edit really changes a value, and cleared after a successful fetch or save.
	 */
	protected boolean  m_unsavedChanges = false;

	/*
	 * This method initializes this panel
	 * 
	 * @see pdfwatermark.PdfwAdminPanePanel#init(pdfwatermark.PdfwAdminFrame, 
	 * 						intradoc.common.SystemInterface, intradoc.common.ExecutionContext)
	 */
	protected void init( PdfwAdminFrame parentFrame, SystemInterface sys, ExecutionContext cxt )
	{
		// These must be set before initUI, which localizes labels with m_cxt, and before any edit,
		// whose dialog receives m_sys.
		m_sys = sys;
		m_cxt = cxt;
		m_parentFrame = parentFrame;

		// Initialize the UI
		initUI( );

		// Get the configuration info for the UDL
		fetchConfig( );
	}

	/*
	 * Build the default field/value list and the edit button
	 */
	protected void initUI( )
	{
		// Each component gets REMAINDER width, so the list and the button panel sit on separate
		// rows and both stretch in both directions.
		GridBagLayout grid = new GridBagLayout( );
		setLayout( grid );
		GridBagConstraints gridCst = new GridBagConstraints( );
		gridCst.fill = GridBagConstraints.BOTH;
		gridCst.weightx = 1.0;
		gridCst.weighty = 1.0;
		gridCst.gridwidth = GridBagConstraints.REMAINDER;

		// Default Field/Value Udl
		//------------------------------------
		String lblDefaultValueUdl = LocaleResources.localizeMessage( "!apPdfwConfigTabUdlName", m_cxt );
		// m_dataHelper is a field initializer, so it already exists here, because init runs only
		// after the object is constructed; the empty actionPerformed makes list actions do
		// nothing, leaving editing to the mouse listener and the button.
		m_udlDefaultFieldValueList = new UdlPanel( lblDefaultValueUdl, m_dataHelper, 500, 10, "", true )
		{
			public void actionPerformed( ActionEvent event )
			{
			}
		};
		m_udlDefaultFieldValueList.init( );
		String columnData = FIELD_DEFAULT_VALUE_CONFIG[0] + ", " + FIELD_DEFAULT_VALUE_CONFIG[1];
		Vector<String> columnLabels = new Vector<String>( );
		columnLabels.addElement( LocaleResources.localizeMessage( "!apPdfwConfigTabUdlFieldname", m_cxt ) );
		columnLabels.addElement( LocaleResources.localizeMessage( "!apPdfwConfigTabUdlDefaultValue", m_cxt ) );
		// The column ids are joined with ", " into one string, and the labels are added in the
		// same order as the ids.
		m_udlDefaultFieldValueList.setVisibleColumnsEx( columnData, columnLabels );
		// Single selection lets doEditClicked work on exactly one index.
		m_udlDefaultFieldValueList.setMultipleMode( false );

		// Double-click on the list opens the edit dialog
		MouseListener ml = new MouseListener( )
		{
			// Counts clicks and remembers the time of the last one to detect a double-click by
			// hand.
			private int m_clicked = 0;
			private long m_lastClicked = 0L;
			@Override
			public void mousePressed( MouseEvent e )     {}
			@Override
			public void mouseReleased( MouseEvent e )    {}
			@Override
			public void mouseEntered( MouseEvent e )     {}
			@Override
			public void mouseExited( MouseEvent e )      {}
			@Override
			public void mouseClicked( MouseEvent e)
			{
				// Trace: the first click sets the count to 1 and stores the time; a second click
				// 250 ms later opens the editor and resets the count to 0. A second click 400 ms
				// later instead becomes a new first click, so a third click at 600 ms opens the
				// editor.
				m_clicked++;
				if( m_clicked < 2 )
				{
					m_lastClicked = System.currentTimeMillis( );
					return;
				}
				long time = System.currentTimeMillis( );
				if( (time - m_lastClicked) < 300L ) {
					doEditClicked( m_udlDefaultFieldValueList );
					m_clicked = 0;
					return;
				}
				m_lastClicked = System.currentTimeMillis( );
				m_clicked = 1;
			}
		};
		// The listener goes on the inner list component so that clicks on the rows themselves are
		// counted.
		m_udlDefaultFieldValueList.m_list.addMouseListener( ml );
		add( m_udlDefaultFieldValueList, gridCst );

		// Buttons 1
		//-------------------------------------
		CustomPanel ebp = new CustomPanel( );
		// One listener serves every button and picks the action by its command string.
		ActionListener editListener = new ActionListener( )
		{
			public void actionPerformed( ActionEvent e )
			{
				String cmd = e.getActionCommand( );
				if( cmd.equals( BTN_EDIT ) )
					doEditClicked( m_udlDefaultFieldValueList );
			}
		};
		m_btnEdit = new JButton[ BUTTON_EDIT.length ];
		for( int i = 0; i < BUTTON_EDIT.length; ++i ) {
			String lblButton = LocaleResources.localizeMessage(
					"!" + BUTTON_EDIT[i], m_cxt );
			m_btnEdit[i] = new JButton( lblButton );
			m_btnEdit[i].setActionCommand( BUTTON_EDIT[i] );
			m_btnEdit[i].addActionListener( editListener );
			ebp.add( m_btnEdit[i] );
			// An empty label follows each button inside the button panel.
			ebp.add( new JLabel( ) );
		}
		add( ebp, gridCst );
	}

	/**
	 * Edit button was clicked. This method is called from the button's event
	 * handler code or from a double-click on the UDL.
	 * 
	 * @param udl
	 *            UdlPanel for the attributes to edit.
	 */
	protected void doEditClicked( UdlPanel udl )
	{
		Properties prop = null;
		int index = -1;
		String field = "";
		String defaultValue = "";
		String title = null;

		// An index of -1 means no row is selected; an error is shown and nothing is opened.
		if( (index = udl.getSelectedIndex( ) ) == -1 )
		{
			reportError( "apPdfwConfigTabMsgPleaseSelectAField" );
			return;
		}
		// The row is read from the cached result set, not from the list item, which works because
		// both share the same row order.
		Vector v = m_drsDefaultFieldValues.getRowValues( index );
		field = (String) v.elementAt( PdfwDefs.DRS_CONFIGMD_CI_FIELD );
		defaultValue = (String) v.elementAt( PdfwDefs.DRS_CONFIGMD_CI_VALUE );
		prop = new Properties( );
		prop.put( "fieldname", field );
		prop.put( "value", defaultValue );
		// Null for fields without an option list, which tells the dialog to show a text field
		// instead of a drop-down.
		Vector options = m_hashOptionLists.get( field );
		title = LocaleResources.localizeMessage( "!apPdfwDlgEditFieldEditTitle", m_cxt );
		// Launch the modal dialog
		PdfwAdminDefaultFieldValueEditDlg ed = new PdfwAdminDefaultFieldValueEditDlg( );
		ed.init( m_sys, m_cxt, title, prop, options );
		// Only a prompt result of 1 counts as OK; any other result leaves the data and the flag
		// untouched.
		if( ed.prompt( ) != 1 )
			return;         // dlg cancelled
		prop = ed.getResults( );
		String new_defaultValue =(String) prop.get( "value" );
		// The comparison is exact, so a value that differs only in surrounding spaces still counts
		// as a change and marks the panel unsaved.
		if( new_defaultValue.equals( defaultValue ) )
			return;         // no change
		Vector<String> frRow = new Vector<String>( );
		frRow.addElement( field );
		frRow.addElement( new_defaultValue );
		// The row is rebuilt from just the field name and the new value, replacing the old row at
		// the same index.
		m_drsDefaultFieldValues.setRowValues( frRow, index );
		// Passing the selected object keeps the same row selected after the redraw.
		udl.refreshList( m_drsDefaultFieldValues, udl.getSelectedObj( ) );
		m_unsavedChanges = true;
	}	

	/*
	 * Fetch the configuration data from the server
	 * @ returns 	true:  if the data was returned from the server, and all is OK
	 * 			false: otherwise, and an error will have been reported
	 */
	protected boolean fetchConfig( )
	{
		DataBinder binder = null;
		try
		{
			binder = new DataBinder( true );
			AppLauncher.executeService( "PDFW_GET_CONFIG", binder );
			// Success requires pdfwStatus to be exactly "OK"; a missing status is reported without
			// an argument, and any other status is passed as the message argument.
			String sts = binder.getLocal( "pdfwStatus" );
			if( sts == null || !sts.equals( "OK" ) )
			{
				if( sts == null )
				{
					reportError( "apPdfwFatalFetchConfigError" );
					return( false );
				}
				reportError( "apPdfwFatalFetchConfigError", sts );
				return( false );
			}
			// The server must return a result set named DefaultMetadata; without it the panel
			// reports an error and keeps no data.
			m_drsDefaultFieldValues = (DataResultSet) binder.getResultSet( "DefaultMetadata" );
			if( m_drsDefaultFieldValues == null )
			{
				reportError( "apPdfwFatalFetchConfigError", "DefaultMetadata" );
				return( false );
			}
		}
		catch( Exception e )
		{
			// Failures are shown to the user rather than rethrown, and the caller sees false.
			e.printStackTrace( );
			reportError( "apPdfwFatalUnexpectedExceptionDuringFetchConfig", e.toString( ) );
			return( false );
		}
		// Remove the dDocAuthor field from the resultset
		//
		m_drsDefaultFieldValues.first( );
		while( m_drsDefaultFieldValues.isRowPresent( ) )
		{
			String fName = m_drsDefaultFieldValues.getStringValue( PdfwDefs.DRS_CONFIGMD_CI_FIELD );
			if( fName.equals( "dDocAuthor" ) )
				m_drsDefaultFieldValues.deleteCurrentRow( );
			m_drsDefaultFieldValues.next( );
		}
		// extract any option lists included in this rset
		m_drsDefaultFieldValues.first( );
		while( m_drsDefaultFieldValues.isRowPresent( ) )
		{
			String fName = m_drsDefaultFieldValues.getStringValue( PdfwDefs.DRS_CONFIGMD_CI_FIELD );
			Vector v = binder.getOptionList( fName + ".options" );
			if( v != null && v.size( ) > 0 )
				m_hashOptionLists.put( fName, v );
			m_drsDefaultFieldValues.next( );
		}
		// Rewinds the cursor before the list reads the result set.
		m_drsDefaultFieldValues.first( );
		// Refresh the UDL to display the new data
		m_udlDefaultFieldValueList.refreshList( m_drsDefaultFieldValues, null );
		// The data now matches the server, so nothing is pending.
		m_unsavedChanges = false;
		return( true );
	}

	/**
	 * Save the configuration data from the UI on the server.
	 */
	protected boolean saveConfig( )
	{
		try
		{
			DataBinder binder = new DataBinder( true );
			// The whole cached result set is sent, so every row is saved, not only the ones that
			// changed.
			binder.addResultSet( "DefaultMetadata", m_drsDefaultFieldValues );
			AppLauncher.executeService( "PDFW_SAVE_CONFIG", binder );
			String sts = binder.getLocal( "pdfwStatus" );
			// The flag is cleared only on "OK"; after any failure it stays set, so a later apply
			// tries the save again.
			if( sts != null && sts.equals( "OK" ) ) {
				m_unsavedChanges = false;
				return( true );
			}
			if( sts == null ) {
				reportError( "apPdfwFatalNullResultSaveConfigError" );
				return( false );
			}
			reportError( "apPdfwFatalUnexpectedStatusDuringSaveConfig", sts );
			return( false );
		}
		catch( Exception e )
		{
			e.printStackTrace( );
			reportError( "apPdfwFatalUnexpectedExceptionDuringSaveConfig", e.toString( ) );
			return( false );
		}
	}

	protected void doApplyChanges( SystemInterface sys )
	{
		// Nothing is sent when no edit changed a value; the result of saveConfig is not passed on,
		// since it has already shown any error itself.
		if( this.haveUnsavedChanges( ) )
			this.saveConfig( );
	}

	@Override
	protected boolean haveUnsavedChanges( )
	{
		return m_unsavedChanges;
	}

	/**
	 * Does nothing; the data is loaded only by the fetch that init runs.
	 */
	@Override
	protected void refresh( )
	{
	}

	public static Object idcVersionInfo( Object arg )
	{
		// Returns a fixed release string.
		return "releaseInfo=dev,releaseRevision=$Rev: 88009 $";
	}

	// Helper Method for UDL panel
	protected DataRetrievalHelper m_dataHelper = new DataRetrievalHelper( )
	{
		public Object get( Object source, Object key )
		{
			// Each list item's data is a Dictionary keyed by column id; a ColumnInfo key returns
			// that column's value for the row, and every other key yields null.
			Object rc = null;
			Dictionary data = (Dictionary) ((UserDrawListItem) source).getData( );
			if( key instanceof ColumnInfo)
			{
				ColumnInfo cinfo = (ColumnInfo) key;
				rc = data.get( cinfo.m_fieldId );
			}
			else if( key instanceof Object[] )
			{
				String type = (String)((Object[]) key)[0];
				ColumnInfo info = (ColumnInfo)((Object[]) key)[1];
				if( info != null && type.equals( "info" ) ||
					type.equals( "icons" ) )
					;
			}
			return( rc );
		}
	};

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
	 * Report an error with a key string, and an arg string
	 * @param key	the name of a property containing the error message
	 * @param arg	an argument value for the property
	 */
	private void reportError( String key, String arg )
	{
		// The single argument is wrapped in an array so it fills the message's first parameter.
		IdcMessage idcm = new IdcMessage( key, new Object[] { arg } );
		MessageBox.reportError( m_sys, idcm );
	}

	/*
	 * Dump the resultset and optionlists names in a binder
	 * @param binder	the binder to dump
	 */
	private void dumpBinderNames( DataBinder binder ) 
	{
		// Lists every result set name and then every option list name in the binder, one per line,
		// and shows the text in a message box.
		String msg = "ConfigPanel.dumpBinderNames( )\n\n";
		Enumeration rs = binder.getResultSetList( );
		while( rs.hasMoreElements( ) ) {
			String s = (String) rs.nextElement( );
			msg += "ResultSet " + s + "\n";
		}
		Enumeration ol = binder.getOptionLists( );
		while( ol.hasMoreElements( ) ) {
			String s = (String) ol.nextElement( );
			msg += "OptionList " + s + "\n";
		}
		MessageBox.doMessage( m_sys, msg, 1 );
	}

	/*
	 * Diagnostic print statement
	 * @param msg	the string to print
	 */
	private void trace( String msg )
	{
		// Shows the message in a box, prefixed with the panel name.
		MessageBox.doMessage( m_sys, "ConfigPanel: " + msg, 1 );
	}
}
