/* Stand-in for the host framework's PromptHandler: asked before a main window closes (2 = close). */
package intradoc.gui;

import java.awt.event.FocusListener;

public interface PromptHandler extends FocusListener {
    int prompt();
}
