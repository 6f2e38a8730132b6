/*
 * Stand-in for the host framework's IdcDateFormat: a date pattern with an optional "!t<zone>"
 * suffix naming its time zone, e.g. "yyyy-MM-dd HH:mm:ss!tUTC".
 */
package intradoc.common;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class IdcDateFormat implements Cloneable {
    protected SimpleDateFormat m_format;

    public IdcDateFormat(String pattern) {
        int tz = pattern.indexOf("!t");
        m_format = new SimpleDateFormat(tz < 0 ? pattern : pattern.substring(0, tz));
        if (tz >= 0) {
            setTZ(TimeZone.getTimeZone(pattern.substring(tz + 2)));
        }
    }

    public void setTZ(TimeZone tz) {
        m_format.setTimeZone(tz);
    }

    public Object clone() {
        try {
            IdcDateFormat copy = (IdcDateFormat) super.clone();
            copy.m_format = (SimpleDateFormat) m_format.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
