/*
 * Checks that the serializable exchange types survive a marshal and unmarshal round trip with
 * their id, pattern, status, transaction flag, service and message contents intact. It also checks
 * that malformed XML is refused when content is set. Each message carries its XML both as content
 * and as a property, so one assertion covers both maps.
 */
package org.objectweb.petals.tools.rmi.common.serializable.messagingtypes;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.StringReader;
import java.rmi.MarshalledObject;

import javax.jbi.messaging.ExchangeStatus;
import javax.jbi.messaging.MessagingException;
import javax.jbi.messaging.NormalizedMessage;
import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;

import org.junit.Test;

public class MessagingTypesTest {

    /**
     * Returns the same instance with its own type, so the result can go straight into
     * setInMessage, setOutMessage or setFault.
     */
    private static <T extends NormalizedMessage> T message(T msg, String xml)
            throws Exception {
        msg.setContent(new StreamSource(new StringReader(xml)));
        msg.setProperty("xml", xml);
        return msg;
    }

    private static void assertContent(String xml, NormalizedMessage msg)
            throws Exception {
        StreamSource content = (StreamSource) msg.getContent();
        // Only the end of the first line is compared, which leaves room for any XML declaration
        // the transformer writes before the element.
        assertTrue(new BufferedReader(content.getReader()).readLine()
                .endsWith(xml));
        assertEquals(xml, msg.getProperty("xml"));
    }

    @Test
    public void inOnlyFamilyTravelsOverRmi() throws Exception {
        RobustInOnly exchange = new RobustInOnly();
        exchange.setInMessage(message(exchange.createMessage(), "<in/>"));
        exchange.setFault(message(exchange.createFault(), "<fault/>"));
        exchange.setStatus(ExchangeStatus.ERROR);
        exchange.setProperty(InOnly.JTA_TRANSACTION_PROPERTY_NAME, "tx");
        exchange.setService(new QName("service"));

        // MarshalledObject serializes the exchange when it is built, and get deserializes a fresh
        // copy, the same path an RMI argument takes.
        RobustInOnly copy = new MarshalledObject<>(exchange).get();
        assertEquals(exchange.getExchangeId(), copy.getExchangeId());
        // The test never calls setPattern, so the pattern here comes from constructing a
        // RobustInOnly.
        assertEquals(InOnly.ROBUST_IN_ONLY_PATTERN, copy.getPattern());
        assertEquals(ExchangeStatus.ERROR, copy.getStatus());
        assertTrue(copy.isTransacted());
        assertEquals(new QName("service"), copy.getService());
        assertContent("<in/>", copy.getInMessage());
        assertContent("<fault/>", copy.getFault());
    }

    @Test
    public void inOutFamilyKeepsInAndOutApart() throws Exception {
        InOptionalOut exchange = new InOptionalOut();
        exchange.setInMessage(message(exchange.createMessage(), "<in/>"));
        exchange.setOutMessage(message(exchange.createMessage(), "<out/>"));

        InOptionalOut copy = new MarshalledObject<>(exchange).get();
        assertEquals(InOut.IN_OPTIONAL_OUT_PATTERN, copy.getPattern());
        assertContent("<in/>", copy.getInMessage());
        assertContent("<out/>", copy.getOutMessage());
    }

    @Test(expected = MessagingException.class)
    public void malformedContentIsRefused() throws Exception {
        // The element is never closed, so the transform inside setContent fails.
        message(new InOut().createMessage(), "<in>");
    }
}
