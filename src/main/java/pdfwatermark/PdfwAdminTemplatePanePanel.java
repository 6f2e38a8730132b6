/*
 * Base for the template editor panes. A subclass's init stores the system interface, the context
 * and the parent frame in the shared fields. doOK lets a pane apply its settings. xlateVals turns
 * a table of codes and message keys into a map from code to localized display text.
 */
package pdfwatermark;

import intradoc.common.ExecutionContext;
import intradoc.common.LocaleResources;
import intradoc.common.SystemInterface;
import intradoc.data.DataBinder;
import intradoc.gui.PanePanel;

import java.util.Hashtable;

public abstract class PdfwAdminTemplatePanePanel extends PanePanel
{
    // Set by the derived class in init()
    protected SystemInterface           m_sys = null;
    protected ExecutionContext          m_cxt = null;
    protected PdfwAdminTemplateFrame    m_parentFrame = null;


    // Build the GUI and fill in the buttons
    protected abstract void init   (PdfwAdminTemplateFrame parentFrame, SystemInterface sys, ExecutionContext cxt, DataBinder dbTemplate);

    // Called to ok or apply new settings into ResultSets
    protected abstract boolean doOK ();


    // ---------------------------------------------------------------------
    // Transforms the values from object ID format into the respective localizable text
    protected Hashtable xlateVals (String[][] vals)
    {
        // Each row is {code, messageKey}. For example, {"1", "apKey"} maps "1" to the localized
        // text of "!apKey". If a code appears twice, the later row wins. m_cxt must already be
        // set.
        Hashtable   hashVals = new Hashtable();
        for (int idx = 0; idx < vals.length; idx++)
        {
            hashVals.put ( vals[idx][0], LocaleResources.localizeMessage ("!" + vals[idx][1], m_cxt) );
        }
        return hashVals;
    }


    // No-op; init() does the loading
    protected void refresh ()
    {
    }

    // ---------------------------------------------------------------------
    public static Object idcVersionInfo (Object o)
    {
        return ( "releaseInfo=dev,releaseRevision=$Rev: 92323 $" );
    }


}
