/*
 * Stand-in for the host framework's LocaleLoader: takes the strings the server sent (result set
 * LocalizedStrings: key, text), installs them, sets up the user's locale and date format, and
 * relocalizes the titles of the main frames that were opened before the strings arrived.
 */
package intradoc.shared;

import intradoc.apps.shared.MainFrame;
import intradoc.common.ExecutionContext;
import intradoc.common.ExecutionContextAdaptor;
import intradoc.common.IdcDateFormat;
import intradoc.common.LocaleResources;
import intradoc.data.DataBinder;
import intradoc.data.DataException;
import intradoc.data.DataResultSet;

import java.awt.Frame;
import java.util.Hashtable;
import java.util.Locale;

public class LocaleLoader {
    public static void readStringsFromBinder(Hashtable strings, DataBinder binder) throws DataException {
        DataResultSet drs = (DataResultSet) binder.getResultSet("LocalizedStrings");
        if (drs == null) {
            throw new DataException("The server sent no strings");
        }
        for (boolean more = drs.first(); more; more = drs.next()) {
            strings.put(drs.getStringValue(0), drs.getStringValue(1));
        }
    }

    public static void loadLocaleConfig(Hashtable strings, Hashtable config, DataBinder binder)
            throws DataException {
        LocaleResources.m_strings.putAll(strings);
    }

    public static void configureUserLocale(DataBinder binder, ExecutionContext cxt) {
        ExecutionContextAdaptor ca = (ExecutionContextAdaptor) cxt;
        ca.setLocaleResource(0, Locale.getDefault());
        String fmt = binder.getLocal("UserDateFormat");
        ca.setLocaleResource(3, fmt != null ? new IdcDateFormat(fmt) : LocaleResources.m_iso8601Format);
    }

    public static void doStaticLocalization(ExecutionContext cxt) {
        for (Frame f : Frame.getFrames()) {
            if (f instanceof MainFrame) {
                ((MainFrame) f).localizeTitle();
            }
        }
    }
}
