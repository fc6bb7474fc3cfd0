// Stand-in for the ksoap2-android class org.ksoap2.transport.KeepAliveHttpTransportSE, written for
// this project, with only the members the app calls: posts a SOAP envelope over HTTP(S) with
// java.net.HttpURLConnection (which keeps connections alive) and parses the reply into it.
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class KeepAliveHttpTransportSE {
    private static final int DEFAULT_TIMEOUT = 20000;

    private final String url;
    private final int timeout;
    /** Kept for the callers that set it; nothing is recorded. */
    public boolean debug;

    public KeepAliveHttpTransportSE(String url) {
        this(url, DEFAULT_TIMEOUT);
    }

    /** timeout in milliseconds, used as connect and read timeout. */
    public KeepAliveHttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    /**
     * Sends envelope.bodyOut and sets envelope.bodyIn from the reply. Throws SoapFault for a SOAP
     * Fault, HttpResponseException for any other status than 200.
     */
    public void call(String soapAction, SoapEnvelope envelope, List<HeaderProperty> headers)
            throws IOException, XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);

        ByteArrayOutputStream request = new ByteArrayOutputStream();
        XmlSerializer writer = factory.newSerializer();
        writer.setOutput(request, "UTF-8");
        envelope.write(writer);
        byte[] body = request.toByteArray();

        String action = soapAction == null ? "" : soapAction;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        if (envelope.version == SoapEnvelope.VER12) {
            connection.setRequestProperty("Content-Type",
                    "application/soap+xml;charset=utf-8;action=\"" + action + "\"");
        } else {
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + action + "\"");
        }
        if (headers != null) {
            for (HeaderProperty header : headers) {
                if (header != null && header.getKey() != null) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
        }
        connection.setFixedLengthStreamingMode(body.length);

        OutputStream out = connection.getOutputStream();
        try {
            out.write(body);
        } finally {
            out.close();
        }

        int status = connection.getResponseCode();
        if (status == HttpURLConnection.HTTP_OK) {
            parseResponse(factory, envelope, readAll(connection.getInputStream()));
        } else if (status == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            // A SOAP Fault comes with status 500; parsing it throws the SoapFault.
            byte[] reply = readAll(connection.getErrorStream());
            try {
                parseResponse(factory, envelope, reply);
            } catch (SoapFault fault) {
                throw fault;
            } catch (IOException | XmlPullParserException | RuntimeException notSoap) {
                // Not a SOAP reply: report the status below.
            }
            throw new HttpResponseException(status);
        } else {
            readAll(connection.getErrorStream());
            throw new HttpResponseException(status);
        }
    }

    private static void parseResponse(XmlPullParserFactory factory, SoapEnvelope envelope, byte[] reply)
            throws IOException, XmlPullParserException {
        XmlPullParser parser = factory.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        // A null encoding lets the parser take it from the XML declaration (UTF-8 by default).
        parser.setInput(new ByteArrayInputStream(reply), null);
        envelope.parse(parser);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        if (in == null) {
            return data.toByteArray();
        }
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                data.write(buffer, 0, count);
            }
        } finally {
            in.close();
        }
        return data.toByteArray();
    }
}
