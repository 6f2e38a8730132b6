/*
 * Stand-in for the host framework's MainFrame: an application's main window, titled by a message
 * that is localized again once the server's strings have arrived.
 */
package intradoc.apps.shared;

import intradoc.common.ExecutionContext;
import intradoc.common.LocaleResources;
import intradoc.common.LocaleUtils;
import intradoc.common.ServiceException;
import intradoc.gui.MessageBox;
import intradoc.util.IdcMessage;

import javax.swing.JFrame;

public class MainFrame extends JFrame {
    protected ExecutionContext m_cxt;
    protected IdcMessage m_titleMessage;

    public void init(IdcMessage title, boolean exitOnClose) throws ServiceException {
        m_titleMessage = title;
        localizeTitle();
        setDefaultCloseOperation(exitOnClose ? DISPOSE_ON_CLOSE : HIDE_ON_CLOSE);
        setSize(400, 300);
        setVisible(true);
    }

    public void localizeTitle() {
        setTitle(LocaleResources.localizeMessage(m_titleMessage, m_cxt));
    }

    public void reportError(Exception e) {
        MessageBox.reportError(() -> this, LocaleUtils.createMessageListFromThrowable(e));
    }
}
