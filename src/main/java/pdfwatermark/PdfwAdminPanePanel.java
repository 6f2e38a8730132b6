/*
 * Abstract base for the admin panes. It holds a parent frame, a system interface and an execution
 * context for subclasses. Subclasses must provide initialization, applying changes, an
 * unsaved-change check and refresh. Template add and delete notifications do nothing unless a
 * subclass overrides them.
 */
package pdfwatermark;

import intradoc.common.ExecutionContext;
import intradoc.common.SystemInterface;
import intradoc.gui.PanePanel;

/** Base class for the PDFWatermark admin panels.
 */
public abstract class PdfwAdminPanePanel extends PanePanel
{
	/**
	 * These start as null, and the base class never assigns them.
	 */
	protected PdfwAdminFrame m_parentFrame = null;
	protected SystemInterface m_sys = null;
	protected ExecutionContext m_cxt = null;
	
	/** Initialize the panel.
	 * 
	 * @param parentFrame The parent frame.
	 * @param sys The system interface.
	 * @param cxt Execution context.
	 */
	protected abstract void init(PdfwAdminFrame parentFrame, SystemInterface sys, ExecutionContext cxt);

	/** Apply any changes made in the panel.
	 * 
	 * @param sys The system interface.
	 */
	protected abstract void doApplyChanges(SystemInterface sys);

	/** Tell whether there are any unsaved changes.
	 * 
	 * @return true if unsaved changes exist.
	 */
	protected abstract boolean haveUnsavedChanges();

	/** Called when a panel is to be refreshed.
	 */
	protected abstract void refresh();
	
	/** Notifies the panel that the specified template has been deleted.
	 * Does nothing by default.
	 * 
	 * @param templateID Template id that was deleted.
	 */
	protected void tabDeleteTemplate(String templateID)
	{
	}

	/** Notifies the panel that the specified template has been added.
	 * Does nothing by default.
	 * 
	 * @param templateTitle Template title.
	 * @param templateID Template id that was added.
	 */
	protected void tabAddTemplate(String templateTitle, String templateID)
	{
	}

	
	/**
	 * Returns a fixed release-info string.
	 */
	public static Object idcVersionInfo(Object arg)
	{
		return "releaseInfo=dev,releaseRevision=$Rev: 92323 $";
	}
}
