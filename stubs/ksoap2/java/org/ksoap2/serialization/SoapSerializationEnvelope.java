// Stand-in for the ksoap2-android class org.ksoap2.serialization.SoapSerializationEnvelope,
// written for this project, with only the members the app calls: writes a SoapObject request and
// reads the response into SoapObject / SoapPrimitive trees.
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {
    private final List<String> mappingNamespaces = new ArrayList<String>();
    private final List<String> mappingNames = new ArrayList<String>();
    private final List<Class<?>> mappingClasses = new ArrayList<Class<?>>();
    private final List<Marshal> mappingMarshals = new ArrayList<Marshal>();

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The first property of bodyIn, or null when there is none. */
    public Object getResponse() {
        if (bodyIn instanceof SoapObject && ((SoapObject) bodyIn).getPropertyCount() > 0) {
            return ((SoapObject) bodyIn).getProperty(0);
        }
        return null;
    }

    /**
     * Values of class clazz are written by marshal; response elements whose xsi:type is
     * namespace:name are read by marshal.
     */
    public void addMapping(String namespace, String name, Class clazz, Marshal marshal) {
        mappingNamespaces.add(namespace);
        mappingNames.add(name);
        mappingClasses.add(clazz);
        mappingMarshals.add(marshal);
    }

    // ---- writing ----

    @Override
    protected void writeBody(XmlSerializer writer) throws IOException {
        if (bodyOut instanceof SoapObject) {
            SoapObject request = (SoapObject) bodyOut;
            String ns = request.namespace() == null ? "" : request.namespace();
            if (dotNet) {
                // <Method xmlns="ns"><param>..</param></Method>: parameters in the same namespace.
                writer.setPrefix("", ns);
            } else {
                // <n0:Method xmlns:n0="ns"><param>..</param></n0:Method>: parameters unqualified.
                writer.setPrefix("n0", ns);
            }
            writer.startTag(ns, request.name());
            writeProperties(writer, request, dotNet ? ns : "");
            writer.endTag(ns, request.name());
        } else if (bodyOut != null) {
            throw new IOException("unsupported bodyOut: " + bodyOut.getClass().getName());
        }
    }

    private void writeProperties(XmlSerializer writer, SoapObject object, String childNamespace)
            throws IOException {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            String name = object.propertyName(i);
            Object value = object.getProperty(i);
            writer.startTag(childNamespace, name);
            if (value == null) {
                writer.attribute(XSI, "nil", "true");
            } else if (value instanceof SoapObject) {
                writeProperties(writer, (SoapObject) value, childNamespace);
            } else {
                int mapping = mappingClasses.indexOf(value.getClass());
                if (mapping >= 0) {
                    mappingMarshals.get(mapping).writeInstance(writer, value);
                } else {
                    writer.text(value.toString());
                }
            }
            writer.endTag(childNamespace, name);
        }
    }

    // ---- reading ----

    @Override
    protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        if ("Fault".equals(parser.getName()) && env.equals(parser.getNamespace())) {
            throw readFault(parser);
        }
        Object body = readElement(parser);
        // bodyIn is always a SoapObject, even for an element that held only text.
        if (!(body instanceof SoapObject)) {
            SoapObject wrapper = new SoapObject(parser.getNamespace(), parser.getName());
            if (body != null) {
                wrapper.addProperty(parser.getName(), body);
            }
            body = wrapper;
        }
        bodyIn = body;
    }

    /**
     * Reads the element the parser is on (start tag) and leaves the parser on its end tag.
     * Child elements give a SoapObject, text only gives a SoapPrimitive, nothing gives an empty
     * SoapObject, xsi:nil="true" gives null, a mapped xsi:type goes to its Marshal.
     */
    private Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace();
        String name = parser.getName();

        String nil = parser.getAttributeValue(XSI, "nil");
        if ("true".equals(nil) || "1".equals(nil)) {
            skipElement(parser);
            return null;
        }
        Marshal marshal = findMarshal(parser);
        if (marshal != null) {
            PropertyInfo expected = new PropertyInfo();
            expected.name = name;
            expected.namespace = namespace;
            return marshal.readInstance(parser, namespace, name, expected);
        }

        SoapObject object = new SoapObject(namespace, name);
        StringBuilder text = new StringBuilder();
        int event = parser.next();
        while (event != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                String childName = parser.getName();
                object.addProperty(childName, readElement(parser));
            } else if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT
                    || event == XmlPullParser.ENTITY_REF) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document", parser, null);
            }
            event = parser.next();
        }
        if (object.getPropertyCount() == 0 && text.toString().trim().length() > 0) {
            return new SoapPrimitive(namespace, name, text.toString());
        }
        return object;
    }

    /** The Marshal registered for this element's xsi:type, or null. */
    private Marshal findMarshal(XmlPullParser parser) {
        String type = parser.getAttributeValue(XSI, "type");
        if (type == null || mappingMarshals.isEmpty()) {
            return null;
        }
        int colon = type.indexOf(':');
        String prefix = colon < 0 ? null : type.substring(0, colon);
        String local = type.substring(colon + 1);
        String typeNamespace = parser.getNamespace(prefix);
        for (int i = 0; i < mappingMarshals.size(); i++) {
            if (local.equals(mappingNames.get(i))
                    && typeNamespace != null && typeNamespace.equals(mappingNamespaces.get(i))) {
                return mappingMarshals.get(i);
            }
        }
        return null;
    }

    private SoapFault readFault(XmlPullParser parser) throws IOException, XmlPullParserException {
        SoapObject fault = (SoapObject) readElement(parser);
        String code;
        String message;
        if (version == VER12) {
            // <Code><Value>..</Value></Code><Reason><Text>..</Text></Reason>
            code = childText(child(fault, "Code"), "Value");
            message = childText(child(fault, "Reason"), "Text");
        } else {
            // <faultcode>..</faultcode><faultstring>..</faultstring>
            code = childText(fault, "faultcode");
            message = childText(fault, "faultstring");
        }
        return new SoapFault(code, message != null ? message : fault.toString());
    }

    private static SoapObject child(SoapObject parent, String name) {
        Object value = childValue(parent, name);
        return value instanceof SoapObject ? (SoapObject) value : null;
    }

    private static String childText(SoapObject parent, String name) {
        Object value = childValue(parent, name);
        return value instanceof SoapPrimitive ? value.toString() : null;
    }

    private static Object childValue(SoapObject parent, String name) {
        if (parent == null) {
            return null;
        }
        for (int i = 0; i < parent.getPropertyCount(); i++) {
            if (name.equals(parent.propertyName(i))) {
                return parent.getProperty(i);
            }
        }
        return null;
    }
}
