/*
 * Keeps message content as XML text rather than a Source, so it survives serialization and can be
 * read any number of times. setContent turns any Source into that text with an identity transform,
 * and getContent wraps the text in a new StreamSource on every call. The class also implements
 * Fault, so one type serves as both message and fault.
 */
package org.objectweb.petals.tools.rmi.common.serializable;

import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.activation.DataHandler;
import javax.jbi.messaging.Fault;
import javax.jbi.messaging.MessagingException;
import javax.security.auth.Subject;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * A message or fault whose content is kept as XML text, to travel over RMI.
 */
public class NormalizedMessage implements Fault, Serializable {

    private String content;

    private final Map<String, Object> properties = new HashMap<>();

    private final Map<String, DataHandler> attachments = new HashMap<>();

    private Subject securitySubject;

    /**
     * A fresh reader on each call means every caller reads from the start. A null result means no
     * content has been set.
     */
    public Source getContent() {
        return content == null ? null : new StreamSource(new StringReader(
                content));
    }

    public void setContent(Source source) throws MessagingException {
        StringWriter writer = new StringWriter();
        try {
            TransformerFactory.newInstance().newTransformer().transform(
                    source, new StreamResult(writer));
        } catch (TransformerException e) {
            // Malformed input, such as an unclosed element, ends here. Content is assigned only
            // after a successful transform, so the previous content is kept.
            throw new MessagingException(e);
        }
        content = writer.toString();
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

    public DataHandler getAttachment(String id) {
        return attachments.get(id);
    }

    public void addAttachment(String id, DataHandler content) {
        attachments.put(id, content);
    }

    public void removeAttachment(String id) {
        attachments.remove(id);
    }

    public Set<String> getAttachmentNames() {
        return attachments.keySet();
    }

    public Subject getSecuritySubject() {
        return securitySubject;
    }

    public void setSecuritySubject(Subject securitySubject) {
        this.securitySubject = securitySubject;
    }
}
