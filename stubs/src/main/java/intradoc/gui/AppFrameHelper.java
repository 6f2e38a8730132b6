/*
 * Stand-in for the host framework's AppFrameHelper: lays out a main window (main panel above a
 * status line) and gives its close box to the PromptHandler, closing only on 2.
 */
package intradoc.gui;

import intradoc.common.SystemInterface;
import intradoc.util.IdcMessage;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

public class AppFrameHelper extends ContainerHelper implements SystemInterface {
    public boolean m_exitOnClose;
    public PromptHandler m_isCloseAllowedCallback;
    public JLabel m_statusLine = new JLabel(" ");
    protected JFrame m_frame;

    public Window getMainWindow() {
        return m_frame;
    }

    public void attachToAppFrame(JFrame frame, ComponentBinder binder, Object props, IdcMessage title) {
        m_frame = frame;
        frame.getContentPane().add(m_mainPanel, BorderLayout.CENTER);
        frame.getContentPane().add(m_statusLine, BorderLayout.SOUTH);
        frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                if (m_isCloseAllowedCallback != null && m_isCloseAllowedCallback.prompt() != 2) {
                    return;
                }
                if (m_exitOnClose) {
                    m_frame.dispose();
                } else {
                    m_frame.setVisible(false);
                }
            }
        });
    }

    public void displayStatus(String text) {
        m_statusLine.setText(text);
    }
}
