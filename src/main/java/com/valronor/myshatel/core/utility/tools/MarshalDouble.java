package com.Valronor.myshatel.core.utility.tools;

import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

/**
 * Lets ksoap2 read and write xsd:double values as Double. Registered on an envelope before the
 * call, so double values in the reply come back as numbers.
 */
public class MarshalDouble implements Marshal {

    /**
     * Parses the element text, e.g. "12.5", "-3E2", "INF" or "NaN". Text that is no number throws
     * XmlPullParserException.
     */
    @Override
    public Object readInstance(XmlPullParser parser, String namespace, String name,
                               PropertyInfo expected) throws IOException, XmlPullParserException {
        // nextText leaves the parser on the end tag, as the envelope expects.
        String text = parser.nextText().trim();
        if (text.equals("INF"))
            return Double.POSITIVE_INFINITY;
        if (text.equals("-INF"))
            return Double.NEGATIVE_INFINITY;
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new XmlPullParserException("not a double: \"" + text + "\"", parser, e);
        }
    }

    @Override
    public void writeInstance(XmlSerializer writer, Object instance) throws IOException {
        writer.text(instance.toString());
    }

    @Override
    public void register(SoapSerializationEnvelope cm) {
        cm.addMapping(cm.xsd, "double", Double.class, this);
    }
}
