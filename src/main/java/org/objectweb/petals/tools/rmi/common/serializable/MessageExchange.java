/*
 * Holds every part of a JBI message exchange in plain fields and maps, so the whole exchange can
 * be serialized and rebuilt across an RMI call. Messages, the fault among them, share one map
 * keyed by name, and the transaction flag is read from the property map. Pattern, endpoint and the
 * QNames stay null until they are set.
 */
package org.objectweb.petals.tools.rmi.common.serializable;

import java.io.Serializable;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.jbi.messaging.ExchangeStatus;
import javax.jbi.messaging.Fault;
import javax.jbi.servicedesc.ServiceEndpoint;
import javax.xml.namespace.QName;

/**
 * A JBI message exchange kept as plain state, to travel by value over RMI.
 */
public class MessageExchange implements javax.jbi.messaging.MessageExchange,
        Serializable {

    /**
     * Each pattern URI is this base followed by the pattern's short name, so the four constants
     * differ only in their suffix.
     */
    private static final String WSDL = "http://www.w3.org/2004/08/wsdl/";

    public static final URI IN_ONLY_PATTERN = URI.create(WSDL + "in-only");

    public static final URI ROBUST_IN_ONLY_PATTERN = URI.create(WSDL
            + "robust-in-only");

    public static final URI IN_OUT_PATTERN = URI.create(WSDL + "in-out");

    public static final URI IN_OPTIONAL_OUT_PATTERN = URI.create(WSDL
            + "in-opt-out");

    /**
     * Assigned once when the object is constructed. Deserialization restores the stored value
     * instead of running this initializer again, so a copy keeps the sender's id.
     */
    private final String exchangeId = UUID.randomUUID().toString();

    private URI pattern;

    // ExchangeStatus is not Serializable: its name is kept.
    private String status = ExchangeStatus.ACTIVE.toString();

    private Exception error;

    private final Map<String, javax.jbi.messaging.NormalizedMessage> messages = new HashMap<>();

    private final Map<String, Object> properties = new HashMap<>();

    private ServiceEndpoint endpoint;

    private QName service;

    private QName interfaceName;

    private QName operation;

    public URI getPattern() {
        return pattern;
    }

    public void setPattern(URI pattern) {
        this.pattern = pattern;
    }

    public String getExchangeId() {
        return exchangeId;
    }

    /**
     * Rebuilds the status from its stored text with valueOf, so the round trip depends on toString
     * and valueOf agreeing.
     */
    public ExchangeStatus getStatus() {
        return ExchangeStatus.valueOf(status);
    }

    /**
     * A null status throws NullPointerException here.
     */
    public void setStatus(ExchangeStatus status) {
        this.status = status.toString();
    }

    public Exception getError() {
        return error;
    }

    public void setError(Exception error) {
        this.error = error;
    }

    /**
     * The fault is simply the message stored under the name fault. Anything stored under that name
     * that is not a Fault makes this cast throw ClassCastException.
     */
    public Fault getFault() {
        return (Fault) getMessage("fault");
    }

    public void setFault(Fault fault) {
        setMessage(fault, "fault");
    }

    public NormalizedMessage createMessage() {
        return new NormalizedMessage();
    }

    /**
     * Both factories return the same class, which implements Fault. Neither one attaches the new
     * object to this exchange.
     */
    public Fault createFault() {
        return new NormalizedMessage();
    }

    public javax.jbi.messaging.NormalizedMessage getMessage(String name) {
        return messages.get(name);
    }

    public void setMessage(javax.jbi.messaging.NormalizedMessage msg,
            String name) {
        messages.put(name, msg);
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    public Set<String> getPropertyNames() {
        return properties.keySet();
    }

    /**
     * Any non-null value under the transaction property counts as transacted, and storing null
     * turns the flag off.
     */
    public boolean isTransacted() {
        return properties.get(JTA_TRANSACTION_PROPERTY_NAME) != null;
    }

    /**
     * Always reports the consumer role, whichever side holds the exchange.
     */
    public Role getRole() {
        return Role.CONSUMER;
    }

    public ServiceEndpoint getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(ServiceEndpoint endpoint) {
        this.endpoint = endpoint;
    }

    public QName getService() {
        return service;
    }

    public void setService(QName service) {
        this.service = service;
    }

    public QName getInterfaceName() {
        return interfaceName;
    }

    public void setInterfaceName(QName interfaceName) {
        this.interfaceName = interfaceName;
    }

    public QName getOperation() {
        return operation;
    }

    public void setOperation(QName operation) {
        this.operation = operation;
    }
}
