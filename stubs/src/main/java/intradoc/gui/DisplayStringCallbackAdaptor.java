/* Stand-in for the host framework's DisplayStringCallbackAdaptor: the text shown for a list cell. */
package intradoc.gui;

import intradoc.data.FieldInfo;

import java.util.Vector;

public class DisplayStringCallbackAdaptor {
    public String createDisplayString(FieldInfo finfo, String name, String value, Vector row) {
        return value;
    }
}
