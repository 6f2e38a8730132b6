/* Stand-in for the host framework's IdcMessageFactory: a keyed message chained to its cause. */
package intradoc.common;

import intradoc.util.IdcMessage;

public class IdcMessageFactory {
    public static IdcMessage lc(IdcMessage prior, String key, Object[] args) {
        IdcMessage msg = new IdcMessage(key, args);
        msg.m_prior = prior;
        return msg;
    }
}
