/* Stand-in for the host framework's DialogCallback: a dialog button's action; false keeps it open. */
package intradoc.gui;

import java.awt.event.ActionEvent;

public abstract class DialogCallback {
    public abstract boolean handleDialogEvent(ActionEvent e);
}
