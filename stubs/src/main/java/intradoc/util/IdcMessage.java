/*
 * Stand-in for the host framework's IdcMessage: a message key with its arguments, or text that is
 * already localized, optionally chained to the message that caused it (m_prior).
 */
package intradoc.util;

public class IdcMessage {
    public String m_stringKey;
    public Object[] m_args;
    public String m_msgLocalized;
    public IdcMessage m_prior;

    public IdcMessage() {
    }

    public IdcMessage(String key, Object[] args) {
        m_stringKey = key;
        m_args = args;
    }
}
