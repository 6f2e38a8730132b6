/*
 * Builds a tabbed administration window whose tabs are panel classes loaded by name from
 * PANEL_CONFIG, with Apply, OK, Cancel and Help buttons and an Options and Help menu bar. init
 * configures the frame, loads localization from the server through initConfig, stores the help
 * table, then builds the menu and the tabs in that order, because every label is localized through
 * m_cxt, which initConfig sets up. All server calls go through executeService, which picks the
 * standalone or the remote route from the static m_isStandAlone flag. Saving, exit checks and
 * template add or delete are passed on to every pane in m_panes, which is indexed in step with
 * PANEL_CONFIG.
 */
package pdfwatermark;

import intradoc.apps.shared.AppLauncher;
import intradoc.apps.shared.MainFrame;
import intradoc.apps.shared.StandAloneApp;
import intradoc.common.ExecutionContextAdaptor;
import intradoc.common.GuiUtils;
import intradoc.common.Help;
import intradoc.common.IdcDateFormat;
import intradoc.common.LocaleResources;
import intradoc.common.ServiceException;
import intradoc.common.SystemInterface;
import intradoc.common.VersionInfo;
import intradoc.data.DataBinder;
import intradoc.data.DataException;
import intradoc.data.DataResultSet;
import intradoc.data.DataSerializeUtils;
import intradoc.gui.AppFrameHelper;
import intradoc.gui.CustomPanel;
import intradoc.gui.CustomText;
import intradoc.gui.DialogHelper;
import intradoc.gui.GridBagHelper;
import intradoc.gui.GuiStyles;
import intradoc.gui.ImageLabel;
import intradoc.gui.MessageBox;
import intradoc.gui.PromptHandler;
import intradoc.gui.iwt.IdcTabbedPane;
import intradoc.serialize.DataBinderSerializer;
import intradoc.shared.DialogHelpTable;
import intradoc.shared.LocaleLoader;
import intradoc.shared.SharedLoader;
import intradoc.shared.SharedObjects;
import intradoc.util.IdcMessage;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Properties;
import java.util.TimeZone;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

/**
 * Main administration frame of the PDF Watermark applet, holding one
 * tab per configuration panel.
 */

public class PdfwAdminFrame extends MainFrame implements PromptHandler
{

  /**
   * Each entry is both the localization key for the button label and its action command, and the
   * array order is the order the buttons appear in the row.
   */
  protected static final String[] BUTTON_SYS =
  {
    "apPdfwMFBtnApply", "apPdfwMFBtnOK", "apPdfwMFBtnCancel", "apPdfwMFBtnHelp",
  };

  protected static final String MNU_OPTIONS = "apPdfwMenuOptions";
  protected static final String MNU_SAVE = "apPdfwMenuSaveTabChanges";
  protected static final String MNU_SAVE_ALL = "apPdfwMenuSaveAllTabChanges";
  protected static final String MNU_EXIT = "apPdfwMenuExit";
  protected static final String MNU_HELP = "apPdfwMenuHelp";
  protected static final String MNU_CONTENTS = "apPdfwMenuHelpContents";
  /**
   * Unlike the other menu keys, this is used only as an action command; the Help listener treats
   * any command other than contents as About, so its text only has to differ from MNU_CONTENTS.
   */
  protected static final String MNU_ABOUT = "About PDF Watermark";

  /**
   * These must match the BUTTON_SYS entries exactly, because the button listener dispatches by
   * comparing action command strings.
   */
  protected static final String BTN_APPLY = "apPdfwMFBtnApply";
  protected static final String BTN_OK = "apPdfwMFBtnOK";
  protected static final String BTN_CANCEL = "apPdfwMFBtnCancel";
  protected static final String BTN_HELP = "apPdfwMFBtnHelp";

  protected JButton[] m_btnSys;
  /**
   * Holds one pane per PANEL_CONFIG row, at the same index; a slot stays null if its panel class
   * fails to load in initPanel.
   */
  protected PdfwAdminPanePanel[] m_panes;

  /**
   * Each row holds the panel class name, the tab title key and the help-page key; row order sets
   * tab order, and m_currentTabIndex picks the row whose help key doHelpClicked uses.
   */
  protected static final String[][] PANEL_CONFIG =
  {
    {
      "pdfwatermark.PdfwAdminRulesPanel", // name of panel class
      "apPdfwMFTabTitleRules", // tab title (localized)
      "PDFW_RulesPanelHelp",
    },
    {
      "pdfwatermark.PdfwAdminTemplatePanel",
      "apPdfwMFTabTitleTemplates",
      "PDFW_TemplatesPanelHelp",
    },
    {
      "pdfwatermark.PdfwAdminConfigPanel",
      "apPdfwMFTabTitleConfig",
      "PDFW_ConfigPanelHelp",
    },
  };

  protected AppFrameHelper m_appHelper = new AppFrameHelper();
  /**
   * Static, so every frame instance shares the last application passed to init.
   */
  protected static PdfwAdminApplication m_parentApplet;
  /**
   * The pane index of the visible tab, set once the tabs are built and whenever a tab gains focus;
   * Apply and Help act on the pane at this index.
   */
  protected int m_currentTabIndex = 0;
  protected IdcTabbedPane m_tabbedPane = null;

  /**
   * Set to the current time at the start of every executeService call.
   */
  protected static long m_lastActionTS = 0;
  protected static String m_user = null;    // Remotely logged-in user

  /**
   * Stays null until initConfig runs in remote mode; executeService overrides the binder date
   * format only when this is set.
   */
  protected static IdcDateFormat m_dateFormat = null;  // Used to translate dates in service binders
  /**
   * Starts true, but init clears it, so a frame set up through init routes services through
   * AppLauncher, and m_standAlone is used only while this stays true.
   */
  protected static boolean m_isStandAlone = true;
  protected static StandAloneApp m_standAlone = null;

  public void init(PdfwAdminApplication pdfwAppl, String titleKey, String cgiUrl, boolean exitOnClose)
        throws ServiceException
  {
    // set main frame title
    IdcMessage idcm = new IdcMessage(titleKey, (Object[])null);
    // The base frame is initialized before the helper attaches to it, since attachToAppFrame works
    // on this frame.
    super.init(idcm, exitOnClose);
    m_parentApplet = pdfwAppl;

    m_appHelper.m_exitOnClose = exitOnClose;
    m_appHelper.attachToAppFrame(this, null, null, idcm);
    // Registers this frame as the close callback, so closing the window goes through prompt() and
    // the unsaved-changes check.
    m_appHelper.m_isCloseAllowedCallback = this;

    // Must be cleared before initConfig, which does nothing while the flag is true.
    m_isStandAlone = false;
    // Initialize just the directories
    SharedObjects.init();

    initConfig(cgiUrl);

    // Fetch the AppletHelpTable.  If problem, continue with warning.
    fetchHelpTable();

    // Initialize the menu, panel, and display the frame
    try
    {
      // If reading the UserIsAdmin parameter throws a DataException, the stack trace is printed
      // and the frame carries on with no menu bar.
      buildMenu(m_parentApplet.get("UserIsAdmin"));
    }
    catch (DataException e)
    {
      e.printStackTrace();
    }
    // The tabs are built after the menu, and pack() then sizes the frame around both.
    initPanel();
    pack();
    m_appHelper.displayStatus(LocaleResources.localizeMessage("!apPdfwMFStsReady", m_cxt));
    setVisible(true);
    toFront();
  }

  /**
   * Loads the user localization and locale configuration from the server
   * when not running standalone.
   */
  protected void initConfig(String cgiUrl)
        throws ServiceException
  {
    // In standalone mode nothing is loaded, so m_dateFormat stays null and executeService keeps
    // each binder's own date format.
    if (!m_isStandAlone)
    {
      Hashtable strings = new Hashtable();
      DataBinder binder = new DataBinder();

      // Set context, encoding flags and date format
      try
      {
        DataSerializeUtils.setDataSerialize(new DataBinderSerializer());
        m_cxt = new ExecutionContextAdaptor();
        IdcDateFormat iso8601Format = LocaleResources.m_iso8601Format;
        // Cloned so setting the time zone changes only this copy, not the shared ISO 8601 format
        // in LocaleResources.
        IdcDateFormat fmt = (IdcDateFormat)iso8601Format.clone();
        fmt.setTZ(TimeZone.getDefault());
        binder.m_blDateFormat = fmt;
        // Sent with the request as local data alongside the local-time-zone format set just above.
        binder.putLocal("UserDateFormat", "yyyy-MM-dd HH:mm:ss!tUTC");
        // The response fills this binder with the localized strings and the IsoJavaEncodingMap
        // result set read in the next lines.
        executeService("LOAD_USER_LOCALIZATION", binder);
        DataResultSet encodingMap = (DataResultSet)binder.getResultSet("IsoJavaEncodingMap");
        DataSerializeUtils.setEncodingMap(encodingMap);
        LocaleLoader.readStringsFromBinder(strings, binder);
      }
      catch (DataException e)
      {
        // Both handlers wrap the failure in a ServiceException, so any problem here aborts init
        // before the menu or tabs are built.
        throw new ServiceException(e);
      }
      catch (Exception e)
      {
        throw new ServiceException(e);
      }

      try
      {
        // Builds the locale configuration from the strings just read from the server binder, which
        // must happen before the user locale is configured below.
        LocaleLoader.loadLocaleConfig(strings, new Hashtable(), binder);
      }
      catch (DataException e)
      {
        throw new ServiceException(e);
      }

      // Once the user locale is set in m_cxt, the date format is read back from it, so later
      // executeService calls send dates in the user's format.
      LocaleLoader.configureUserLocale(binder, m_cxt);
      m_dateFormat = (IdcDateFormat)m_cxt.getLocaleResource(3);

      // Static localization runs last, after the locale in m_cxt is fully configured.
      LocaleLoader.doStaticLocalization(m_cxt);
    }
  }

  /**
   * Fetch the services help table.
   */
  protected boolean fetchHelpTable()
  {
    DataBinder binder = null;

    try
    {
      binder = new DataBinder(true);
      // Calls AppLauncher directly rather than this class's executeService, so no busy cursor,
      // timestamp, encoding flags or user date format are applied.
      AppLauncher.executeService("PDFW_GET_HELP_TABLE", binder);
      String sts = binder.getLocal("pdfwStatus");
      // When the status is missing or not OK, the method returns true without storing a table or
      // reporting anything.
      if (sts == null || !sts.equals("OK"))
      {
        return true;
      }
      DataResultSet drsHelpTable = (DataResultSet)binder.getResultSet("AppletHelpPages");
      if (drsHelpTable != null)
      {
        // Stored in SharedObjects under the same name as the result set, replacing any earlier
        // table of that name.
        SharedObjects.putTable("AppletHelpPages", drsHelpTable);
        return true;
      }
      else
      {
        reportAppletError("apPdfwFatalFetchHelpError", "AppletHelpPages");
        return false;
      }
    }
    catch (Exception e)
    {
      // Any exception is printed and reported to the user, and false is returned; init ignores the
      // return value either way.
      e.printStackTrace();
      reportAppletError("apPdfwFatalUnexpectedExceptionDuringFetchHelp",
                        e.toString());
      return false;
    }

  }

  protected void executeService(String action, DataBinder binder)
        throws ServiceException
  {
    executeService(action, binder, null);
  }

  /**
   * Execute specified control center service
   * @param action is the service command.
   * @param binder is the binder sent and filled with the response
   * @param sys is the window to show as busy, or null
   */
  protected void executeService(String action, DataBinder binder, SystemInterface sys)
        throws ServiceException
  {
    m_lastActionTS = System.currentTimeMillis();
    // The first encode flag follows the standalone mode, so remote calls and standalone calls are
    // encoded differently.
    binder.setEncodeFlags(m_isStandAlone, true);
    if (m_dateFormat != null)
    {
      binder.m_blDateFormat = m_dateFormat;
    }
    Cursor prevCursor = null;

    if (sys != null)
    {
      // The previous cursor is kept so the finally block can restore it after the call.
      prevCursor = GuiUtils.setBusy(sys);
    }

    try
    {
      if (m_isStandAlone)
      {
        m_standAlone.executeService(action, binder);
      }
      else
      {
        AppLauncher.executeService(action, binder);
      }
    }
    catch (Exception ex)
    {
      // Every failure, including runtime exceptions, is rethrown as a ServiceException that
      // carries only the message text.
      throw new ServiceException(ex.getMessage());
    }
    finally
    {
      // Runs whether the call succeeds or fails, so the window never stays busy after an error.
      if (prevCursor != null && sys != null)
      {
        GuiUtils.setCursor(sys, prevCursor);
      }
    }

  }

  protected void executeService(String action, Properties props)
        throws ServiceException
  {
    executeService(action, props, null);
  }

  protected void executeService(String action, Properties props, SystemInterface sys)
        throws ServiceException
  {
    // The properties become the local data of a new binder; the response lands in that binder,
    // which is not handed back to the caller.
    DataBinder binder = new DataBinder();
    binder.setLocalData(props);
    executeService(action, binder, sys);
  }

  /**
   * Method to retrieve needed runtime server environment variables.
   *
   * @param binder is the binder passed from the server.
   */
  protected void retrieveServerEnv(DataBinder binder)
  {
    // Records the remote user name from the dUser value in the server response.
    m_user = binder.getLocal("dUser");
    SharedLoader.loadEnvVariableListFromTable(binder);
  }

  //-----------------------------------------------------
  // protected initialization methods
  //-----------------------------------------------------

  /**
   * Initialize the folio panel.
   */
  public void initPanel()
  {
    m_tabbedPane = new IdcTabbedPane();
    int numPanels = PANEL_CONFIG.length;	// currently, the size is hard-coded

    // A single listener is shared by all tabs: when a tab gains focus it records the index of its
    // pane and refreshes that pane, which keeps Apply and Help aimed at the visible tab even when
    // a pane that failed to load has no tab.
    FocusListener fl = new FocusListener()
    {

      public void focusGained(FocusEvent fe)
      {
        m_currentTabIndex = Arrays.asList(m_panes).indexOf(m_tabbedPane.getSelectedComponent());
        m_panes[m_currentTabIndex].refresh();
      }

      public void focusLost(FocusEvent fe)
      {
      }

    };

    m_panes = new PdfwAdminPanePanel[numPanels];
    for (int i = 0; i < numPanels; ++i)
    {
      String tabTitle = LocaleResources.localizeMessage("!" + PANEL_CONFIG[i][1], m_cxt);
      try
      {
        // Uses reflection, so the class needs a public no-argument constructor and must extend
        // PdfwAdminPanePanel; if anything fails, the error is reported, the tab is left out and
        // m_panes[i] stays null.
        m_panes[i] = (PdfwAdminPanePanel)Class.forName(PANEL_CONFIG[i][0]).newInstance();
        m_panes[i].init(this, m_appHelper, m_cxt);
        m_tabbedPane.addTab(tabTitle, m_panes[i]);
        m_tabbedPane.m_focusListeners.put(tabTitle, fl);
      }
      catch (Exception e)
      {
        IdcMessage idcm = new IdcMessage("apPdfwFatalInitTab",
                                         new Object[]
                                         {
                                           e.toString(), PANEL_CONFIG[i][1]
                                         });
        MessageBox.reportError(m_appHelper, idcm);
        e.printStackTrace();
      }
    } // end outer for
    m_currentTabIndex = Arrays.asList(m_panes).indexOf(m_tabbedPane.getSelectedComponent());

    JPanel mainPanel = m_appHelper.m_mainPanel;
    // A one-column grid with both weights set to 1.0, so the tabbed pane takes all the extra space
    // when the frame is resized.
    m_appHelper.makePanelGridBag(mainPanel, 1);
    m_appHelper.m_gridHelper.m_gc.weightx = 1.0;
    m_appHelper.m_gridHelper.m_gc.weighty = 1.0;
    // The tabbed pane fills the first row and the button row added at the end of this method goes
    // below it.
    m_appHelper.addLastComponentInRow(mainPanel, m_tabbedPane);

    ActionListener sysListener = new ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        // Dispatches by action command, which each button got from BUTTON_SYS when it was created.
        String cmd = e.getActionCommand();

        if (cmd.equals(PdfwAdminFrame.BTN_APPLY))
        {
          doApplyClicked(m_appHelper);
        }
        else if (cmd.equals(PdfwAdminFrame.BTN_OK))
        {
          doOKClicked(m_appHelper);
        }
        else if (cmd.equals(PdfwAdminFrame.BTN_CANCEL))
        {
          doCancelClicked(m_appHelper);
        }
        else if (cmd.equals(PdfwAdminFrame.BTN_HELP))
        {
          doHelpClicked(m_appHelper);
        }
      }

    };

    JPanel sbp = new JPanel();

    m_btnSys = new JButton[BUTTON_SYS.length];
    for (int i = 0; i < BUTTON_SYS.length; ++i)
    {
      String btnLabel = LocaleResources.localizeMessage("!" + BUTTON_SYS[i], m_cxt);
      m_btnSys[i] = new JButton(btnLabel);
      m_btnSys[i].setActionCommand(BUTTON_SYS[i]);
      m_btnSys[i].addActionListener(sysListener);
      sbp.add(m_btnSys[i]);
      // An empty label after each button works as a spacer in the button row.
      sbp.add(new JLabel());
    }
    m_appHelper.addLastComponentInRow(mainPanel, sbp);
  }

  //-----------------------------------------------------
  // protected utility methods
  //-----------------------------------------------------
  protected void doOKClicked(SystemInterface sys)
  {
    // OK applies every pane in tab order and then closes the frame, without asking about unsaved
    // changes or checking whether the apply worked.
    for (int i = 0; i < PANEL_CONFIG.length; i++)
    {
      if (m_panes[i] != null)
        m_panes[i].doApplyChanges(m_appHelper);
    }
    dispose();
  }

  protected void doApplyClicked(SystemInterface sys)
  {
    // Applies only the pane of the tab that last gained focus.
    m_panes[m_currentTabIndex].doApplyChanges(m_appHelper);
  }

  protected void doSaveAll(SystemInterface sys)
  {
    // Same loop as OK but the frame stays open.
    for (int i = 0; i < PANEL_CONFIG.length; i++)
    {
      if (m_panes[i] != null)
        m_panes[i].doApplyChanges(m_appHelper);
    }
  }

  protected void doCancelClicked(SystemInterface sys)
  {
    // Cancel closes at once, without the unsaved-changes prompt used by the Exit menu item and the
    // close box.
    dispose();
  }

  protected void doHelpClicked(SystemInterface sys)
  {
    try
    {
      // The help key comes from the third column of the current tab's PANEL_CONFIG row.
      Help.display(DialogHelpTable.getHelpPage(PANEL_CONFIG[m_currentTabIndex][2]), m_cxt);
    }
    catch (ServiceException ex)
    {
      MessageBox.reportError(sys, new IdcMessage("apPdfwFatalUnexpectedExceptionCallingHelp",
                                                 new Object[]
                                                 {
                                                   ex, "createAppletFrame"
                                                 }));
    }
  }

  /**
   * Initializes the mdi file menu.
   */
  protected void buildMenu(String isAdmin)
  {
    JMenuBar mb = new JMenuBar();
    setJMenuBar(mb);

    // User menu
    JMenu userMenu = new JMenu(LocaleResources.localizeMessage("!" + MNU_OPTIONS, m_cxt));
    mb.add(userMenu);

    ActionListener optionListener = new ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {

        String command = e.getActionCommand();
        if (command.equals(PdfwAdminFrame.MNU_SAVE))
        {
          doApplyClicked(m_appHelper);
        }
        else if (command.equals(PdfwAdminFrame.MNU_SAVE_ALL))
        {
          doSaveAll(m_appHelper);
        }
        else if (command.equals(PdfwAdminFrame.MNU_EXIT))
        {
          // Exit closes the frame only when okToExit returns 2; any other answer leaves the frame
          // open.
          int ret = okToExit();
          if (ret != 2)
          {
            return;
          }
          else
          {
            dispose();
          }
        }
      }

    };

    String mnuLabel = LocaleResources.localizeMessage("!" + MNU_SAVE, m_cxt);
    JMenuItem miSave = new JMenuItem(mnuLabel);
    miSave.setActionCommand(MNU_SAVE);
    miSave.addActionListener(optionListener);
    userMenu.add(miSave);

    mnuLabel = LocaleResources.localizeMessage("!" + MNU_SAVE_ALL, m_cxt);
    JMenuItem miSaveAll = new JMenuItem(mnuLabel);
    miSaveAll.setActionCommand(MNU_SAVE_ALL);
    miSaveAll.addActionListener(optionListener);
    userMenu.add(miSaveAll);

    userMenu.addSeparator();

    mnuLabel = LocaleResources.localizeMessage("!" + MNU_EXIT, m_cxt);
    JMenuItem miExit = new JMenuItem(mnuLabel);
    miExit.setActionCommand(MNU_EXIT);
    miExit.addActionListener(optionListener);
    userMenu.add(miExit);

    // The Help menu is added last, so it sits to the right of the Options menu.
    addHelpMenu(mb);
  }

  /**
   * Add Help menu option.
   */
  public void addHelpMenu(JMenuBar mb)
  {
    JMenu helpMenu = new JMenu(LocaleResources.localizeMessage("!" + MNU_HELP, m_cxt));
    mb.add(helpMenu);

    ActionListener listener = new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        String command = e.getActionCommand();
        if (command.equals(MNU_CONTENTS))
        {
          try
          {
            String helpKey = "PDFW_MenuHelp";
            String helpTopic = DialogHelpTable.getHelpPage(helpKey);
            // Because force is false, this trace call prints nothing.
            trace(false, "addHelpMenu", "For helpKey " + helpKey + " got helpTopic " + helpTopic);
            Help.display(helpTopic, m_cxt);
          }
          catch (ServiceException exp)
          {
            reportError(exp);
          }
        }
        else
        {
          // Every command other than contents, which here means the About item, opens the About
          // dialog.
          displayAboutInfo();
        }
      }

    };

    // Add the menu items to the menu
    JMenuItem mi1 = new JMenuItem(LocaleResources.localizeMessage("!" + MNU_CONTENTS, m_cxt));
    mi1.addActionListener(listener);
    mi1.setActionCommand(MNU_CONTENTS);
    helpMenu.add(mi1);

    JMenuItem mi2 = new JMenuItem(LocaleResources.localizeMessage("!apPdfwMenuHelpAboutPDFW", m_cxt));
    mi2.addActionListener(listener);
    mi2.setActionCommand(MNU_ABOUT);
    helpMenu.add(mi2);
  }

  /**
   * This method displays a dialog box with information about the
   * PDF Watermark version and copyright information.
   */
  public void displayAboutInfo()
  {
    DialogHelper dlgHelper = new DialogHelper(m_appHelper,
                                 LocaleResources.localizeMessage(
          "!apPdfwDlgTitleAboutPDFWatermark",
          m_cxt), true);

    ImageLabel gifLabel = new ImageLabel(495, 59, true);
    JPanel gifPanel = new CustomPanel();
    gifPanel.setLayout(new BorderLayout());
    JLabel coLabel = new JLabel(
          LocaleResources.getString("apTitleWebContentManager", m_cxt));
    // The company label is styled and placed below the logo in the same panel.
    GuiStyles.setCustomStyle(coLabel, 4);
    coLabel.setAlignmentX(2.0f);

    gifPanel.add("North", gifLabel);
    gifPanel.add("South", coLabel);

    JPanel mainPanel = dlgHelper.m_mainPanel;
    dlgHelper.makePanelGridBag(mainPanel, 2);
    GridBagHelper gridBag = dlgHelper.m_gridHelper;

    // The OK button is added before the logo and text rows.
    dlgHelper.addOK(null);
    gridBag.prepareAddLastRowElement();
    dlgHelper.addComponent(mainPanel, gifPanel);

    // Display the image.
    Image logo = GuiUtils.getAppImage(LocaleResources.getString("apLogoGifName", m_cxt));
    gifLabel.setImage(logo);

    // Display information about the version and build number
    // followed by copyright and trademark information.
    String versionMsg = LocaleResources.localizeMessage("!apPdfwHelpAboutPDFWVersion", m_cxt) + "  "
          + "11.1.1.3.0  Build 20110419";
    CustomText infoText = new CustomText(LocaleResources.getString(
          VersionInfo.getProductCopyright(), m_cxt)
          + "\n \n"
          + LocaleResources.getString(VersionInfo.getProductThirdParty(), m_cxt)
          + "\n \n"
          + LocaleResources.localizeMessage(versionMsg, m_cxt)
          + "\n \n"
          + LocaleResources.getString("apContentServerVersion", m_cxt,
                                      VersionInfo.getProductVersion(),
                                      VersionInfo.getProductVersionInfo())
          + "\n",
                                         70, 0);
    gridBag.prepareAddLastRowElement();
    dlgHelper.addComponent(mainPanel, infoText);
    dlgHelper.show();
  }

  public void dispose()
  {
    // Clears the application's running flag before the normal frame disposal; OK, Cancel and the
    // Exit menu item all close through this method.
    PdfwAdminApplication.m_isRunning = false;
    super.dispose();
  }

  //-----------------------------------------------------
  // Private utility methods
  //-----------------------------------------------------

  private void reportAppletError(String key, String msg)
  {
    // The message key gets a single argument, the msg text.
    IdcMessage idcm = new IdcMessage(key, new Object[] { msg });
    MessageBox.reportError(m_appHelper, idcm);
  }

  /**
   * helper method to invoke tabDeleteTemplate on each 'tab' in the form
   */
  protected void callAllDeleteTemplate(String templateID)
  {
    // Notifies every pane, including the one that started the delete, so each tab can update its
    // own template data.
    for (int idx = 0; idx < m_panes.length; idx++)
    {
      if (m_panes[idx] != null)
        m_panes[idx].tabDeleteTemplate(templateID);
    }
  }

  /**
   * helper method to invoke tabAddTemplate on each 'tab' in the form
   */
  protected void callAllAddTemplate(String templateTitle, String templateID)
  {
    // Like the delete helper, this passes the new template's title and ID to every pane.
    for (int idx = 0; idx < m_panes.length; idx++)
    {
      if (m_panes[idx] != null)
        m_panes[idx].tabAddTemplate(templateTitle, templateID);
    }
  }


  // implement PromptHandler interface

  public void focusGained(FocusEvent fe)
  {
  }

  public void focusLost(FocusEvent fe)
  {
  }

  /**
   *  This gets invoked when the user clicks the close box on the main window
   *  (X, apple-W, etc) - so basically closing the applet
   */
  public int prompt()
  {
    // The close box goes through the same unsaved-changes check as the Exit menu item.
    return okToExit();
  }

  /**
   * check if current form can be closed, if not, prompt whether to exit
   * without saving the changes.
   */
  protected int okToExit()
  {
    // Panes are checked in tab order, and the first with unsaved changes triggers the prompt; its
    // answer is returned without checking the remaining panes.
    for (int i = 0; i < (PANEL_CONFIG.length); i++)
    {
      if (m_panes[i] != null && m_panes[i].haveUnsavedChanges())
      {
        String prompt = LocaleResources.localizeMessage("!apPdfwMFExitNoSaveQuery", m_cxt);
        return MessageBox.doMessage(m_appHelper, prompt, 4);
      }
    }
    // With no unsaved changes anywhere, 2 is returned, the same value the Exit handler treats as
    // permission to close.
    return 2;
  }

  static public void main(String[] argv)
  {
    try
    {
      // Builds a frame with a plain title through the inherited init only, so initConfig, the menu
      // and the tabs are skipped, and any exception is silently dropped.
      PdfwAdminFrame af = new PdfwAdminFrame();
      IdcMessage idcm = new IdcMessage();
      idcm.m_msgLocalized = "PDFW Admin";
      af.init(idcm, true);
    }
    catch (Exception e)
    {
    }
  }

  static public Object idcVersionInfo(Object arg)
  {
    // Returns a fixed release-info string.
    return "releaseInfo=dev,releaseRevision=$Rev: 139100 $";
  }

  protected void trace(boolean force, String caller, String msg)
  {
    // The full message is built even when it will not be printed.
    String origin = this.getClass().getName() + "." + caller + "( )";
    String fullMsg = origin + " - " + msg;
    if (force)
    {
      // Only forced traces are written, and they go to standard output.
      System.out.println(fullMsg);
    }
  }

  protected void trace(String caller, String msg)
  {
    // Calls with force set to false, so this form never prints anything.
    trace(false, caller, msg);
  }
}
