package org.objectweb.petals.tools.rmi.common.serializable.messagingtypes;

import java.io.Serializable;

import org.objectweb.petals.tools.rmi.common.serializable.MessageExchange;

/**
 * This Class is an implementation of a RobustInOnly Pattern wich wraps the
 * pattern in order to create a transportable value over RMI.
 * 
 */

public class RobustInOnly extends InOnly implements
        javax.jbi.messaging.RobustInOnly, Serializable {
    private static final long serialVersionUID = 6757693162005521753L;

    public RobustInOnly() {
        super();
        // Must follow super(), which sets IN_ONLY_PATTERN; in the other order the exchange would
        // report the plain InOnly pattern.
        this.setPattern(MessageExchange.ROBUST_IN_ONLY_PATTERN);
    }
}
