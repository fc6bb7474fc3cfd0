/*
 * Stand-in for a speed-test server (the provider's can't be had): an HTTP server on this machine
 * (127.0.0.1) with the endpoints the speed test uses under its address: GET ping (a short answer),
 * GET download?bytes=N (N bytes) and POST upload (reads the body, answers its length). It counts
 * the bytes it sent and received.
 * Alone: java standin.speedtest.SpeedTestStandIn <port>
 */
package standin.speedtest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class SpeedTestStandIn {
    private final HttpServer server;
    public final AtomicLong downloaded = new AtomicLong();
    public final AtomicLong uploaded = new AtomicLong();

    private SpeedTestStandIn(HttpServer server) {
        this.server = server;
    }

    public static SpeedTestStandIn start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            SpeedTestStandIn standIn = new SpeedTestStandIn(http);
            http.createContext("/ping", e -> reply(e, "pong".getBytes(StandardCharsets.US_ASCII)));
            http.createContext("/download", standIn::download);
            http.createContext("/upload", standIn::upload);
            http.setExecutor(Executors.newCachedThreadPool());
            http.start();
            return standIn;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println("speed-test stand-in on " + start(Integer.parseInt(args[0])).url());
        Thread.sleep(Long.MAX_VALUE);
    }

    /** The address that the setting myshatel.speedTestUrl takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void download(HttpExchange e) throws IOException {
        String query = e.getRequestURI().getQuery();
        long size = query != null && query.startsWith("bytes=") ? Long.parseLong(query.substring(6)) : 0;
        e.sendResponseHeaders(200, size);
        byte[] chunk = new byte[64 * 1024];
        try (OutputStream out = e.getResponseBody()) {
            for (long left = size; left > 0; left -= chunk.length)
                out.write(chunk, 0, (int) Math.min(chunk.length, left));
        }
        downloaded.addAndGet(size);
    }

    private void upload(HttpExchange e) throws IOException {
        long size = 0;
        byte[] chunk = new byte[64 * 1024];
        try (InputStream in = e.getRequestBody()) {
            for (int n; (n = in.read(chunk)) > 0; )
                size += n;
        }
        uploaded.addAndGet(size);
        reply(e, Long.toString(size).getBytes(StandardCharsets.US_ASCII));
    }

    private static void reply(HttpExchange e, byte[] body) throws IOException {
        e.sendResponseHeaders(200, body.length);
        try (OutputStream out = e.getResponseBody()) {
            out.write(body);
        }
    }
}
