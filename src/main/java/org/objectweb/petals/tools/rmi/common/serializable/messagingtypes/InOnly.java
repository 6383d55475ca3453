package org.objectweb.petals.tools.rmi.common.serializable.messagingtypes;

import java.io.Serializable;

import javax.jbi.messaging.MessagingException;
import javax.jbi.messaging.NormalizedMessage;

import org.objectweb.petals.tools.rmi.common.serializable.MessageExchange;

/**
 * This Class is an implementation of a InOnly Pattern wich wraps the pattern in
 * order to create a transportable value over RMI.
 * 
 */

public class InOnly extends MessageExchange implements
        javax.jbi.messaging.InOnly, Serializable {

    /**
     * Both RMI ends must share this value, or deserializing this class fails.
     */
    private static final long serialVersionUID = 7262906459887355529L;

    public InOnly() {
        super();
        // Runs after super(), so it replaces any pattern set by the base constructor; subclasses
        // override it the same way.
        setPattern(IN_ONLY_PATTERN);
    }

    /**
     * Gets the IN message of this MessageExchange.
     * 
     * @return The IN message.
     * @see javax.jbi.messaging.InOnly#getMessage(String)
     */
    public NormalizedMessage getInMessage() {
        // The "in" key must match the one setInMessage writes.
        return this.getMessage("in");
    }

    /**
     * Sets the IN message of this MessageExchange.
     * 
     * @param msg
     *            The In message to set.
     * @throws MessagingException
     * @see javax.jbi.messaging.InOnly#setMessage(NormalizedMessage, String)
     */
    public void setInMessage(NormalizedMessage msg) throws MessagingException {
        this.setMessage(msg, "in");
    }

}
