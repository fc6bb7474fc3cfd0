// Stand-in for the provider's SOAP service (WCF "IServices" at /Services/RequestManager), for
// local runs and tests: a small HTTP server on 127.0.0.1 that answers the app's SOAP calls from
// data.json and the current date.
package standin.soap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Clock;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Answers SOAP 1.1 (or 1.2, in the same version) POSTs to /Services/RequestManager. The method is
 * the local name of the Body's first element, its parameters are that element's children by local
 * name. Every request but the version check needs "Authorization: Basic base64(customerId:password)"
 * of a customer in the data, else HTTP 403. Unknown methods and bad parameters get a SOAP Fault with HTTP 500.
 */
public final class SoapServiceStandIn {
    public static final String PATH = "/Services/RequestManager";
    static final String SOAP11 = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String SOAP12 = "http://www.w3.org/2003/05/soap-envelope";
    static final String SERVICE_NS = "http://tempuri.org/";
    static final String DATA_NS = "http://schemas.datacontract.org/2004/07/Valronor.Services";
    private static final int MAX_REQUEST = 8 << 20;   // tickets carry their attachments
    /** What an app asks before anyone signs in. */
    private static final java.util.Set<String> ANONYMOUS = java.util.Set.of("GetCurrentMobileAppVersion", "GetSliders");

    private final HttpServer server;
    private final ExecutorService pool;
    private final ServiceMethods methods;
    private volatile boolean log;

    private SoapServiceStandIn(HttpServer server, ExecutorService pool, ServiceMethods methods) {
        this.server = server;
        this.pool = pool;
        this.methods = methods;
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the data in dataFile. */
    public static SoapServiceStandIn start(int port, Path dataFile) {
        return start(port, dataFile, Clock.systemDefaultZone());
    }

    /** As {@link #start(int, Path)}, with the clock that defines "today" and "now". */
    public static SoapServiceStandIn start(int port, Path dataFile, Clock clock) {
        try {
            ServiceMethods methods = new ServiceMethods(new JSONObject(Files.readString(dataFile)), clock);
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService pool = Executors.newFixedThreadPool(4);
            SoapServiceStandIn standIn = new SoapServiceStandIn(server, pool, methods);
            server.createContext(PATH, standIn::handle);
            server.setExecutor(pool);
            server.start();
            return standIn;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException("bad data file " + dataFile + ": " + e.getMessage(), e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The push token last registered by RegisterCustomerTokenForGcm for this customer and device, or null. */
    public String gcmToken(String customerId, String deviceId) {
        return methods.gcmTokens.get(customerId + "|" + deviceId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = "?";
        int status = 0;
        try {
            if (!"POST".equals(exchange.getRequestMethod()) || !PATH.equals(exchange.getRequestURI().getPath())) {
                status = send(exchange, 405, "text/plain; charset=utf-8", "POST a SOAP envelope to " + PATH);
                return;
            }
            String soap = SOAP11;
            try {
                Element envelope = parse(exchange.getRequestBody().readNBytes(MAX_REQUEST)).getDocumentElement();
                if (!"Envelope".equals(envelope.getLocalName())
                        || !(SOAP11.equals(envelope.getNamespaceURI()) || SOAP12.equals(envelope.getNamespaceURI())))
                    throw new ServiceMethods.BadRequest("not a SOAP envelope");
                soap = envelope.getNamespaceURI();
                Element call = firstChild(firstChild(envelope, "Body"), null);
                if (call == null) throw new ServiceMethods.BadRequest("empty SOAP Body");
                method = call.getLocalName();
                Map<String, String> params = new LinkedHashMap<>();
                for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling())
                    if (n instanceof Element) params.put(n.getLocalName(), n.getTextContent());
                JSONObject customer = customer(exchange.getRequestHeaders().getFirst("Authorization"));
                if (customer == null && ANONYMOUS.contains(method)) customer = new JSONObject();
                if (customer == null) {
                    status = send(exchange, 403, "text/plain; charset=utf-8", "403 Forbidden");
                    return;
                }
                Object result = methods.call(method, customer, params);
                status = send(exchange, 200, contentType(soap), answer(soap, method, result));
            } catch (ServiceMethods.BadRequest | org.xml.sax.SAXException e) {
                status = send(exchange, 500, contentType(soap), fault(soap, true, e.getMessage()));
            } catch (RuntimeException e) {
                status = send(exchange, 500, contentType(soap), fault(soap, false, e.toString()));
            }
        } finally {
            exchange.close();
            if (log) System.err.println("soap-stand-in: " + method + " -> " + status);
        }
    }

    /** The customer named by a Basic credential with the right password, or null. */
    private JSONObject customer(String authorization) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Basic ", 0, 6)) return null;
        String pair;
        try {
            pair = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = pair.indexOf(':');
        return colon < 0 ? null : methods.customer(pair.substring(0, colon), pair.substring(colon + 1));
    }

    private static Document parse(byte[] body) throws org.xml.sax.SAXException, IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newDefaultInstance();
            factory.setNamespaceAware(true);
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            factory.setExpandEntityReferences(false);
            return factory.newDocumentBuilder().parse(new ByteArrayInputStream(body));
        } catch (javax.xml.parsers.ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Element firstChild(Element parent, String localName) {
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) return (Element) n;
        return null;
    }

    // ---- writing ----

    private static String contentType(String soap) {
        return SOAP12.equals(soap) ? "application/soap+xml; charset=utf-8" : "text/xml; charset=utf-8";
    }

    static String answer(String soap, String method, Object result) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"")
                .append(soap).append("\"><s:Body><").append(method).append("Response xmlns=\"").append(SERVICE_NS)
                .append("\" xmlns:a=\"").append(DATA_NS).append("\">");
        write(xml, method + "Result", result);
        return xml.append("</").append(method).append("Response></s:Body></s:Envelope>").toString();
    }

    /**
     * A record or list becomes an element with one child per field or item, an empty one an empty
     * element; any other value its text. The client reads an empty element as an empty record, so
     * an empty text is written as "-".
     */
    private static void write(StringBuilder xml, String tag, Object value) {
        Map<?, ?> fields = value instanceof Map<?, ?> m ? m : null;
        ServiceMethods.Rows rows = value instanceof ServiceMethods.Rows r ? r : null;
        if ((fields != null && fields.isEmpty()) || (rows != null && rows.items().isEmpty())) {
            xml.append('<').append(tag).append("/>");
            return;
        }
        xml.append('<').append(tag).append('>');
        if (fields != null) {
            for (Map.Entry<?, ?> e : fields.entrySet()) write(xml, "a:" + e.getKey(), e.getValue());
        } else if (rows != null) {
            for (Map<String, Object> item : rows.items()) write(xml, "a:" + rows.itemName(), item);
        } else {
            String text = String.valueOf(value);
            escape(xml, text.isBlank() ? "-" : text);
        }
        xml.append("</").append(tag).append('>');
    }

    private static void escape(StringBuilder xml, String text) {
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            switch (ch) {
                case '&' -> xml.append("&amp;");
                case '<' -> xml.append("&lt;");
                case '>' -> xml.append("&gt;");
                case '"' -> xml.append("&quot;");
                case '\'' -> xml.append("&apos;");
                default -> xml.append(ch < 0x20 && ch != '\t' && ch != '\n' && ch != '\r' ? ' ' : ch);
            }
        }
    }

    static String fault(String soap, boolean client, String message) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"")
                .append(soap).append("\"><s:Body><s:Fault>");
        if (SOAP12.equals(soap)) {
            xml.append("<s:Code><s:Value>").append(client ? "s:Sender" : "s:Receiver")
                    .append("</s:Value></s:Code><s:Reason><s:Text xml:lang=\"en\">");
            escape(xml, String.valueOf(message));
            xml.append("</s:Text></s:Reason>");
        } else {
            xml.append("<faultcode>").append(client ? "s:Client" : "s:Server").append("</faultcode><faultstring xml:lang=\"en-US\">");
            escape(xml, String.valueOf(message));
            xml.append("</faultstring>");
        }
        return xml.append("</s:Fault></s:Body></s:Envelope>").toString();
    }

    private static int send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        return status;
    }

    /** Args: port [data file]; runs until killed. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/soap-server/data.json");
        SoapServiceStandIn standIn = start(port, data);
        standIn.log = true;
        Runtime.getRuntime().addShutdownHook(new Thread(standIn::stop));
        System.out.println("SOAP stand-in on " + standIn.url() + " (data " + data + ")");
        Thread.currentThread().join();
    }
}
