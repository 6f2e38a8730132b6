/* Stand-in for the host framework's SystemInterface: the window that owns dialogs and messages. */
package intradoc.common;

import java.awt.Window;

public interface SystemInterface {
    Window getMainWindow();
}
