package org.objectweb.petals.tools.rmi.common.serializable.messagingtypes;

import java.io.Serializable;

import javax.jbi.messaging.MessagingException;
import javax.jbi.messaging.NormalizedMessage;

import org.objectweb.petals.tools.rmi.common.serializable.MessageExchange;

/**
 * This is an implementation of the InOut messaging pattern.
 * 
 */
public class InOut extends MessageExchange implements
        javax.jbi.messaging.InOut, Serializable {

    /**
     * Changing this breaks deserialization against peers built with the old value.
     */
    private static final long serialVersionUID = -5862043510976681305L;

    public InOut() {
        super();
        // Subclasses such as InOptionalOut replace this pattern after calling this constructor.
        this.setPattern(IN_OUT_PATTERN);
    }

    /**
     * Returns the IN message.
     * 
     * @return The IN Message.
     * @see javax.jbi.messaging.InOut#getInMessage()
     */
    public NormalizedMessage getInMessage() {
        return this.getMessage("in");
    }

    /**
     * Returns the OUT message.
     * 
     * @return The OUT Message.
     * @see javax.jbi.messaging.InOut#getOutMessage()
     */
    public NormalizedMessage getOutMessage() {
        // Reads the "out" key that setOutMessage writes; it must stay distinct from "in".
        return this.getMessage("out");
    }

    /**
     * Sets the IN messages.
     * 
     * @param msg
     *            The IN messages to set.
     * @see javax.jbi.messaging.InOut#setInMessage(NormalizedMessage)
     */
    public void setInMessage(NormalizedMessage msg) throws MessagingException {
        // The key must match the one getInMessage reads.
        this.setMessage(msg, "in");
    }

    /**
     * Sets the OUT messages.
     * 
     * @param msg
     *            The OUT messages to set.
     * @see javax.jbi.messaging.InOut#setOutMessage(NormalizedMessage)
     */
    public void setOutMessage(NormalizedMessage msg) throws MessagingException {
        this.setMessage(msg, "out");
    }
}
