/*
 * Dialog showing one default field/value pair, with a read-only field name and an editable value.
 * If an option vector is given, the value is chosen from a drop-down; otherwise it is typed into a
 * text field. Named components move values in and out of the Properties object through
 * exchangeComponentValue, and doOk copies the drop-down choice itself. The caller runs init,
 * prompt and then getResults, and reads the result from the same Properties object it passed in.
 */
package pdfwatermark;

import intradoc.common.ExecutionContext;
import intradoc.common.LocaleResources;
import intradoc.common.SystemInterface;
import intradoc.gui.ComponentBinder;
import intradoc.gui.DialogCallback;
import intradoc.gui.DialogHelper;
import intradoc.gui.DisplayChoice;
import intradoc.gui.DynamicComponentExchange;
import intradoc.gui.MessageBox;
import intradoc.shared.DialogHelpTable;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Provides Default Field/Value dialog to edit a configuration property.
 *
 */
public class PdfwAdminDefaultFieldValueEditDlg implements ComponentBinder
{
    /**
     * Created only when no option vector was given.
     */
    protected JTextField m_tfValue = null;

    /**
     * Created only when an option vector was given.
     */
    protected DisplayChoice m_dcOptionsList  = null;

    protected DialogHelper m_dh = null;
    protected SystemInterface m_sys = null;
    protected ExecutionContext m_cxt = null;
    protected Properties m_props;
    /**
     * Null selects text entry; this one value decides which component initUI builds and whether
     * doOk copies a selection.
     */
    protected Vector m_vOptions;

    /*
     * Initialize the dialog.
     * @param sys
     * @param cxt
     * @param title                 title of the dialog
     * @param props (java properties (name/value pairs))
     * @param vOptions (optional for an OptionsList metadata type)
     */
    protected void init( SystemInterface sys,
                    ExecutionContext cxt,
                    String title,
                    Properties props,
                    Vector vOptions )
    {
        m_sys = sys;
        m_cxt = cxt;

        m_props = props;
        m_vOptions = vOptions;

        m_dh = new DialogHelper( sys, title, true );
        DialogCallback okCallback = new DialogCallback( )
        {
            public boolean handleDialogEvent( ActionEvent ev )
            {
                return( doOk( ) );
            }
        };

        // Binding this object lets the helper exchange the components named "fieldname" and
        // "value" with m_props.
        JPanel pnlMainDlg = m_dh.initStandard( this,
                okCallback, 1, true, DialogHelpTable.getHelpPage( "PDFW_EditDefaultHelp" ) );
        initUI( pnlMainDlg );
        // The drop-down exists only after initUI, so it is filled and set to the current value
        // here.
        if( m_vOptions != null ) {
            m_dcOptionsList.init( m_vOptions );
            m_dcOptionsList.select( m_props.getProperty( "value" ) );
        }
    }

    /**
     * Initialize all GUI items in the dialog.
     *
     * @param pnlDlg
     *            the panel that receives the dialog items
     */
    protected void initUI( JPanel pnlDlg )
    {
        // Bound to "fieldname" so the current name is shown, but disabled so it cannot be changed.
        Component[] v1 = m_dh.addLabelEditPair( pnlDlg,
                    LocaleResources.localizeMessage( "!apPdfwDlgEditFieldCriteriaUdlFieldname", m_cxt ), 20, "fieldname" );
        JTextField tf = (JTextField)v1[1];
        tf.setEnabled( false );

        // The text field is named "value" and takes part in the exchange; the drop-down is added
        // with an empty name, so doOk must copy its choice by hand.
        if( m_vOptions == null ) {
            Component[] v2 = m_dh.addLabelEditPair( pnlDlg,
                    LocaleResources.localizeMessage( "!apPdfwDlgEditFieldCriteriaUdlValue", m_cxt ), 20, "value" );
            m_tfValue = (JTextField) v2[1];
        }
        else {
            m_dcOptionsList = new DisplayChoice( );
            m_dcOptionsList.setMinWidth( 200 );
            m_dh.addLabelFieldPair( pnlDlg,
                LocaleResources.localizeMessage( "!apPdfwDlgEditFieldCriteriaUdlValue", m_cxt ), m_dcOptionsList, "" );
        }

    }

    /**
     * Prompt for the dialog.
     *
     * @return
     */
    public int prompt( )
    {
        return m_dh.prompt( );
    }

    /**
     * Return the dialog result that is stored in properties.
     *
     * @return properties
     */
    public Properties getResults( )
    {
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
        // Every value is accepted without checks.
        return( true );
    }

    /**
     * Store the selected option value when OK is pressed.
     *
     * @return true if the dialog may close
     */

    private boolean doOk( )
    {
        // In list mode the chosen internal value overwrites "value"; in text mode the typed value
        // already reached m_props through the exchange.
        if( m_vOptions != null ) {
            // an OptionsList type field
            String value = m_dcOptionsList.getSelectedInternalValue( );
            m_props.put( "value", value );
        }
        return( true );
    }

    public static Object idcVersionInfo( Object arg )
    {
        return "releaseInfo=dev,releaseRevision=$Rev: 88009 $";
    }

    /*
     * Diagnostic print statement
     * @param msg	the string to print
     */
    private void trace( String msg )
    {
        MessageBox.doMessage( m_sys, "DefaultFieldValueEditDlg: " + msg, 1 );
    }
}
