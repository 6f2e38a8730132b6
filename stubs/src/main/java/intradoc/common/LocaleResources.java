/*
 * Stand-in for the host framework's LocaleResources. "!key" is a message key looked up in the
 * strings loaded from the server; arguments fill {1}, {2}, ...; an unknown key shows as itself and
 * text without "!" is already localized.
 */
package intradoc.common;

import intradoc.util.IdcMessage;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

public class LocaleResources {
    public static Properties m_strings = new Properties();
    public static IdcDateFormat m_iso8601Format = new IdcDateFormat("yyyy-MM-dd HH:mm:ss");

    public static String localizeMessage(String msg, ExecutionContext cxt) {
        if (msg == null || !msg.startsWith("!")) {
            return msg;
        }
        return getString(msg.substring(1), cxt);
    }

    public static String localizeMessage(IdcMessage msg, ExecutionContext cxt) {
        String text = msg.m_msgLocalized != null ? msg.m_msgLocalized
                : getString(msg.m_stringKey, cxt, msg.m_args == null ? new Object[0] : msg.m_args);
        return msg.m_prior == null ? text : text + " " + localizeMessage(msg.m_prior, cxt);
    }

    public static String getString(String key, ExecutionContext cxt, Object... args) {
        String text = m_strings.getProperty(key);
        if (text == null) {
            return key;
        }
        for (int i = 0; i < args.length; i++) {
            text = text.replace("{" + (i + 1) + "}", String.valueOf(args[i]));
        }
        return text;
    }

    public static String localizeDateOnly(Date d, ExecutionContext cxt) {
        return DateFormat.getDateInstance(DateFormat.SHORT, locale(cxt)).format(d);
    }

    public static String localizeTimeOnly(Date d, ExecutionContext cxt) {
        return DateFormat.getTimeInstance(DateFormat.SHORT, locale(cxt)).format(d);
    }

    static Locale locale(ExecutionContext cxt) {
        Object l = cxt == null ? null : cxt.getLocaleResource(0);
        return l instanceof Locale ? (Locale) l : Locale.getDefault();
    }
}
