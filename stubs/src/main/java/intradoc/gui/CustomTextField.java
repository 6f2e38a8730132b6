/* Stand-in for the host framework's CustomTextField: a text field of a given width. */
package intradoc.gui;

import javax.swing.JTextField;

public class CustomTextField extends JTextField {
    public CustomTextField(int columns) {
        super(columns);
    }
}
