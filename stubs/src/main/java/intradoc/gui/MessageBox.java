/*
 * Stand-in for the host framework's MessageBox: modal messages. Type 1 is a plain message with OK
 * (answers 1); type 4 asks Yes/No (answers 2 for Yes, 3 for No, 0 when closed).
 */
package intradoc.gui;

import intradoc.common.LocaleResources;
import intradoc.common.SystemInterface;
import intradoc.util.IdcMessage;

import java.awt.Window;

import javax.swing.JOptionPane;

public class MessageBox {
    public static void reportError(SystemInterface sys, IdcMessage msg) {
        JOptionPane.showMessageDialog(owner(sys), LocaleResources.localizeMessage(msg, null), "Error",
                JOptionPane.ERROR_MESSAGE);
    }

    public static int doMessage(SystemInterface sys, String text, int type) {
        if (type == 4) {
            int answer = JOptionPane.showConfirmDialog(owner(sys), text, "Question", JOptionPane.YES_NO_OPTION);
            return answer == JOptionPane.YES_OPTION ? 2 : answer == JOptionPane.NO_OPTION ? 3 : 0;
        }
        JOptionPane.showMessageDialog(owner(sys), text);
        return 1;
    }

    static Window owner(SystemInterface sys) {
        return sys == null ? null : sys.getMainWindow();
    }
}
