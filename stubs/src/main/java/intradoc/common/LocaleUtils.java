/*
 * Stand-in for the host framework's LocaleUtils: turns a throwable and its causes into a chain of
 * messages; a wrapper that only repeats its cause is passed over.
 */
package intradoc.common;

import intradoc.util.IdcMessage;

public class LocaleUtils {
    public static IdcMessage createMessageListFromThrowable(Throwable t) {
        if (t == null) {
            return null;
        }
        if (t.getCause() != null && t.getCause().toString().equals(t.getMessage())) {
            return createMessageListFromThrowable(t.getCause());
        }
        IdcMessage msg = new IdcMessage();
        msg.m_msgLocalized = t.getMessage() != null ? t.getMessage() : t.toString();
        msg.m_prior = createMessageListFromThrowable(t.getCause());
        return msg;
    }
}
