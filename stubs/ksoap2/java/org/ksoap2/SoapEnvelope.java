// Stand-in for the ksoap2-android class org.ksoap2.SoapEnvelope, written for this project,
// with only the members the app calls: the SOAP version, the bodies and the Envelope/Header/Body
// frame around them when writing the request and reading the response.
package org.ksoap2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapEnvelope {
    /** SOAP 1.1, envelope namespace http://schemas.xmlsoap.org/soap/envelope/. */
    public static final int VER11 = 110;
    /** SOAP 1.2, envelope namespace http://www.w3.org/2003/05/soap-envelope. */
    public static final int VER12 = 120;

    protected static final String ENV11 = "http://schemas.xmlsoap.org/soap/envelope/";
    protected static final String ENV12 = "http://www.w3.org/2003/05/soap-envelope";
    protected static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** XML Schema namespace, for Marshal implementations that register xsd types. */
    public String xsd = "http://www.w3.org/2001/XMLSchema";

    public final int version;
    /** The envelope namespace matching version. */
    protected final String env;
    /** Parsed response body (a SoapObject), set by parse(). */
    public Object bodyIn;
    /** Request body, written by write(). */
    public Object bodyOut;
    /** Writes the request's parameters in the request element's namespace, as .NET expects. */
    public boolean dotNet;

    public SoapEnvelope(int version) {
        this.version = version;
        this.env = version == VER12 ? ENV12 : ENV11;
    }

    /** Writes the whole envelope as a document to the given serializer. */
    public void write(XmlSerializer writer) throws IOException {
        writer.startDocument("UTF-8", null);
        writer.setPrefix("soap", env);
        writer.setPrefix("xsi", XSI);
        writer.setPrefix("xsd", xsd);
        writer.startTag(env, "Envelope");
        writer.startTag(env, "Header");
        writer.endTag(env, "Header");
        writer.startTag(env, "Body");
        writeBody(writer);
        writer.endTag(env, "Body");
        writer.endTag(env, "Envelope");
        writer.endDocument();
        writer.flush();
    }

    /** Reads a response envelope; the parser must be namespace aware and not yet started. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, env, "Envelope");
        parser.nextTag();
        if (parser.getEventType() == XmlPullParser.START_TAG && "Header".equals(parser.getName())
                && env.equals(parser.getNamespace())) {
            skipElement(parser);
            parser.nextTag();
        }
        parser.require(XmlPullParser.START_TAG, env, "Body");
        parser.nextTag();
        bodyIn = null;
        if (parser.getEventType() == XmlPullParser.START_TAG) {
            parseBody(parser);
            parser.nextTag();
        }
        while (parser.getEventType() == XmlPullParser.START_TAG) {
            // Anything after the first element of Body is not used.
            skipElement(parser);
            parser.nextTag();
        }
        parser.require(XmlPullParser.END_TAG, env, "Body");
    }

    /** Writes the content of Body; subclasses write bodyOut. */
    protected void writeBody(XmlSerializer writer) throws IOException {
    }

    /** Reads the first element inside Body (the parser is on its start tag, and must be left on
     *  its end tag) into bodyIn. */
    protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        skipElement(parser);
    }

    /** Moves from a start tag to its matching end tag. */
    protected static void skipElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document", parser, null);
            }
        }
    }
}
