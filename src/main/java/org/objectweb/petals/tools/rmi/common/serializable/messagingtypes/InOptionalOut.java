/*
 * Serializable exchange that reuses InOut's in and out message accessors and differs only in the
 * pattern it reports.
 */
package org.objectweb.petals.tools.rmi.common.serializable.messagingtypes;

import java.io.Serializable;

import org.objectweb.petals.tools.rmi.common.serializable.MessageExchange;

public class InOptionalOut extends InOut implements
        javax.jbi.messaging.InOptionalOut, Serializable {

    private static final long serialVersionUID = -173766501634889560L;

    public InOptionalOut() {
        super();
        // This runs after super(), so it replaces the IN_OUT pattern that InOut's constructor
        // sets.
        this.setPattern(MessageExchange.IN_OPTIONAL_OUT_PATTERN);
    }

}
