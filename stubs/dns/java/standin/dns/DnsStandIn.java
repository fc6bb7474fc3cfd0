/*
 * Stand-in for a DNS server (so that no lookup of a run or test leaves this machine): UDP on
 * 127.0.0.1 that answers a query for the A records of a name from this machine's hosts file
 * (and localhost), and NXDOMAIN for any other name. It asks no other server.
 * Alone: java standin.dns.DnsStandIn <port>
 */
package standin.dns;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class DnsStandIn {
    private final DatagramSocket socket;

    private DnsStandIn(DatagramSocket socket) {
        this.socket = socket;
    }

    public static DnsStandIn start(int port) {
        try {
            DatagramSocket socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
            DnsStandIn dns = new DnsStandIn(socket);
            Thread serve = new Thread(dns::serve, "dns-stand-in");
            serve.setDaemon(true);
            serve.start();
            return dns;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println("DNS stand-in on 127.0.0.1:" + start(Integer.parseInt(args[0])).port());
        Thread.sleep(Long.MAX_VALUE);
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() {
        socket.close();
    }

    private void serve() {
        byte[] buffer = new byte[512];
        while (!socket.isClosed()) {
            try {
                DatagramPacket query = new DatagramPacket(buffer, buffer.length);
                socket.receive(query);
                byte[] answer = answer(Arrays.copyOf(buffer, query.getLength()));
                socket.send(new DatagramPacket(answer, answer.length, query.getSocketAddress()));
            } catch (IOException | RuntimeException e) {
                // closed, or a query it can't read: no answer
            }
        }
    }

    /** The question copied back with its A records, or NXDOMAIN (RCODE 3). */
    private static byte[] answer(byte[] query) {
        StringBuilder name = new StringBuilder();
        int pos = 12;
        for (int len; (len = query[pos] & 0xff) != 0; pos += len + 1)
            name.append(name.length() > 0 ? "." : "").append(new String(query, pos + 1, len, StandardCharsets.US_ASCII));
        int questionEnd = pos + 5;
        List<byte[]> addresses = lookup(name.toString());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(query[0]);
        out.write(query[1]);
        out.write(0x81);                                // a response, recursion desired
        out.write(addresses.isEmpty() ? 0x83 : 0x80);   // recursion available; NXDOMAIN when none
        out.write(0);
        out.write(1);                                   // one question
        out.write(0);
        out.write(addresses.size());
        out.write(new byte[4], 0, 4);
        out.write(query, 12, questionEnd - 12);
        for (byte[] address : addresses) {
            out.write(new byte[]{(byte) 0xC0, 12, 0, 1, 0, 1, 0, 0, 0, 60, 0, 4}, 0, 12);
            out.write(address, 0, 4);
        }
        return out.toByteArray();
    }

    private static List<byte[]> lookup(String name) {
        List<byte[]> found = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(Paths.get("/etc/hosts"))) {
                String[] fields = line.split("#", 2)[0].trim().split("\\s+");
                for (int i = 1; i < fields.length; i++)
                    if (fields[i].equalsIgnoreCase(name) && fields[0].matches("\\d+\\.\\d+\\.\\d+\\.\\d+"))
                        found.add(InetAddress.getByName(fields[0]).getAddress());
            }
        } catch (IOException ignored) {
        }
        if (found.isEmpty() && name.toLowerCase(Locale.ROOT).equals("localhost"))
            found.add(Inet4Address.getLoopbackAddress().getAddress());
        return found;
    }
}
