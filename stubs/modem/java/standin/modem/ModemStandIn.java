/*
 * Stand-in for a DSL modem (the device that configModem configures over telnet): a telnet console
 * on this machine (127.0.0.1) that asks for the login and password, lets admin/admin in and
 * refuses others, then answers the commands of one of the five command dialects of
 * configModem/Factory (ModemTypeA to E), and its dialect's ARP-table command (the devices on its
 * network: LAN, and those that connect), with its prompt, or with an error line for a command its
 * dialect lacks. It keeps the settings the commands make (its "show" commands print them) and
 * records every command it received, in order.
 * Alone: java standin.modem.ModemStandIn <port> <A|B|C|D|E>
 */
package standin.modem;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ModemStandIn {

    /** The five command dialects, with the prompt and the error line of each. */
    public enum Dialect {
        /** ZyXEL P-660HN/DEL 1201, TP-LINK, GNET, CNet, Zoltrix ZW 616, D-Link 2600U. */
        A("ras> ", "Invalid command"),
        /** ZyXEL P-660HW-T1 v3 (ZyNOS). */
        B("ras> ", "Invalid command"),
        /** ASUS DSL N10S, Zoltrix ZW 919, D-Link 2740U and 2730U Old, Alfex. */
        C("$ ", "Unknown command"),
        /** ZyXEL DEL 1202 and 1312. */
        D("# ", "cwmpcmd: invalid parameter"),
        /** D-Link DSL-2730U and 2750U. */
        E("> ", "command not found");

        final String prompt;
        final String error;

        Dialect(String prompt, String error) {
            this.prompt = prompt;
            this.error = error;
        }
    }

    /** The devices on the modem's LAN: IP address and MAC address (Apple, Samsung, Raspberry Pi, a locally administered one). */
    public static final String[][] LAN = {
            {"127.0.0.2", "00:1c:b3:09:85:15"}, {"127.0.0.3", "00:12:fb:4a:10:2e"},
            {"127.0.0.4", "b8:27:eb:5d:03:9a"}, {"127.0.0.5", "02:42:ac:11:00:07"}};

    private static final String USER = "admin";
    private static final String PASSWORD = "admin";

    private final ServerSocket server;
    private final List<Socket> sessions = new ArrayList<>();
    private final List<String> commands = new ArrayList<>();
    private final Map<String, String> settings = new LinkedHashMap<>();
    /** The devices on the modem's network (IP to MAC), as its ARP table lists them. */
    private final Map<String, String> devices = new LinkedHashMap<>();
    private volatile Dialect dialect;

    private ModemStandIn(ServerSocket server, Dialect dialect) {
        this.server = server;
        plays(dialect);
    }

    /** Listens on 127.0.0.1 at the port (0: any free one). */
    public static ModemStandIn start(int port, Dialect dialect) {
        try {
            ServerSocket socket = new ServerSocket();
            socket.setReuseAddress(true);
            socket.bind(new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), port));
            ModemStandIn modem = new ModemStandIn(socket, dialect);
            Thread accept = new Thread(modem::accept, "modem-stand-in");
            accept.setDaemon(true);
            accept.start();
            return modem;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        ModemStandIn modem = start(Integer.parseInt(args[0]), Dialect.valueOf(args[1]));
        System.out.println("modem stand-in (" + args[1] + ") on 127.0.0.1:" + modem.port());
        Thread.sleep(Long.MAX_VALUE);
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Another model: the dialect changes, the settings and the record start empty, the network is LAN again. */
    public synchronized void plays(Dialect dialect) {
        this.dialect = dialect;
        commands.clear();
        settings.clear();
        devices.clear();
        for (String[] device : LAN)
            devices.put(device[0], device[1]);
    }

    /** A device joins the modem's network: its ARP table lists it from now on. */
    public synchronized void connects(String ip, String mac) {
        devices.put(ip, mac);
    }

    /** The commands received so far, in order. */
    public synchronized List<String> commands() {
        return new ArrayList<>(commands);
    }

    /** Unplugs the modem: stops listening and ends the open sessions. */
    public synchronized void stop() {
        try {
            server.close();
            for (Socket s : sessions)
                s.close();
        } catch (IOException ignored) {
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                synchronized (this) {
                    sessions.add(socket);
                }
                Thread session = new Thread(() -> session(socket), "modem-session");
                session.setDaemon(true);
                session.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void session(Socket socket) {
        try (Socket s = socket; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            boolean loggedIn = false;
            for (int tries = 0; tries < 3 && !loggedIn; tries++) {
                send(out, "Login: ");
                String user = readLine(in);
                send(out, "Password: ");
                String password = readLine(in);
                if (user == null || password == null)
                    return;
                loggedIn = USER.equals(user.trim()) && PASSWORD.equals(password.trim());
                if (!loggedIn)
                    send(out, "\r\nLogin incorrect\r\n");
            }
            if (!loggedIn)
                return;
            send(out, "\r\n" + dialect.prompt);
            for (String line; (line = readLine(in)) != null; ) {
                String reply;
                synchronized (this) {
                    commands.add(line);
                    reply = answer(line.trim());
                }
                // a question waits for its answer, without a prompt
                send(out, reply.endsWith("?") ? reply : reply + "\r\n" + dialect.prompt);
            }
        } catch (IOException ignored) {
            // the session ends when the app disconnects or the modem is unplugged
        }
    }

    /** One line from the app, with telnet negotiation, CR and NUL left out; null at the end. */
    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int b; (b = in.read()) != -1; ) {
            if (b == 255) {                       // IAC: skip the option it negotiates
                int verb = in.read();
                if (verb == 250)                  // SB ... IAC SE
                    while ((b = in.read()) != -1 && !(b == 255 && in.read() == 240)) ;
                else if (verb >= 251)
                    in.read();
                continue;
            }
            if (b == '\n')
                return new String(line.toString().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            if (b != '\r' && b != 0)
                line.append((char) b);
        }
        return line.length() > 0 ? line.toString() : null;
    }

    private static void send(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    // ---- the dialects

    private String answer(String command) {
        if (command.isEmpty())
            return "";
        for (Map.Entry<Pattern, Function<Matcher, String>> rule : rules(dialect).entrySet()) {
            Matcher m = rule.getKey().matcher(command);
            if (m.matches())
                return rule.getValue().apply(m);
        }
        return dialect.error;
    }

    private Map<Pattern, Function<Matcher, String>> rules(Dialect d) {
        Map<Pattern, Function<Matcher, String>> r = new LinkedHashMap<>();
        // the ARP table: ZyNOS (A, B), a busybox shell (C, D) or D-Link's console (E)
        rule(r, d == Dialect.A || d == Dialect.B ? "ip arp status" : d == Dialect.E ? "arp show" : "cat /proc/net/arp", m -> {
            StringBuilder t = new StringBuilder("IP address HW type Flags HW address Mask Device");
            devices.forEach((ip, mac) -> t.append("\r\n").append(ip).append(" 0x1 0x2 ").append(mac).append(" * br0"));
            return t.toString();
        });
        switch (d) {
            case A:
                rule(r, "sys cwmp (switch|acsurl|acsusername|acspassword|cpepath|cpeport|cpeusername|cpepassword|prdenable|prdinterval) (.*)", set("cwmp"));
                wanNode(r);
                rule(r, "wan node save", m -> "");
                rule(r, "rtwlan node (index|ssid|wpapsk|channel|authmode|encryptype) (.*)", set("wlan"));
                rule(r, "rtwlan node save", m -> "");
                rule(r, "sys reboot", m -> "");
                rule(r, "sys romreset", m -> "Restore the factory default settings?");
                rule(r, "yes", m -> {
                    settings.clear();
                    return "";
                });
                rule(r, "show wan adsl linedata (near|far)", m -> "ADSL modem not up");
                break;
            case B:
                rule(r, "wan tr069 (load|save)", m -> "");
                rule(r, "wan tr069 (active|acsUrl|username|password|reqpath|reqport|requsername|reqpassword|periodicEnable|informInterval) +(.*)", set("tr069"));
                wanNode(r);
                rule(r, "wan node save", m -> "wan node: save ok");
                rule(r, "wcfg security 1 (mode|passphrase) (.*)", set("wlan"));
                rule(r, "wcfg ssid 1 (ssid) (.*)", set("wlan"));
                rule(r, "wcfg (security|ssid) 1 save", m -> "");
                rule(r, "sys reboot", m -> "");
                rule(r, "restoredefault", m -> {
                    settings.clear();
                    return "restoredefault success";
                });
                rule(r, "show wan adsl linedata (near|far)", m -> "ADSL modem not up");
                break;
            case C:
                rule(r, "sh|configuration|exit|quit|config|save|config save|wlan restart|reboot", m -> "");
                rule(r, "cwmp (enable)", m -> put("cwmp enable", "1"));
                rule(r, "cwmp ((?:server|conreq) (?:url|username|passwd|path|port)) (.*)", set("cwmp"));
                rule(r, "cwmp inform (enable)", m -> put("cwmp inform", "1"));
                rule(r, "cwmp inform (interval) (\\d+)", set("cwmp inform"));
                rule(r, "wlan (ssid|wpapsk|channel|encrypt) (.*)", set("wlan"));
                rule(r, "show wan interface", m -> {
                    StringBuilder t = new StringBuilder("WAN Interface Table:\r\n"
                            + "Interface VPI/VCI Encap DRoute Protocol IP Address Gateway Status");
                    for (Map.Entry<String, String> e : settings.entrySet())
                        if (e.getKey().startsWith("interface "))
                            t.append("\r\n").append(e.getKey().substring(10)).append(' ').append(e.getValue());
                    return t.toString();
                });
                rule(r, "config wan interface delete (\\S+)", m ->
                        settings.remove("interface " + m.group(1)) != null ? "" : "Unknown interface " + m.group(1));
                rule(r, "config wan interface add pppoe vpi (\\d+) vci (\\d+) encapsulation (\\S+) .*", m -> {
                    int n = 1;
                    while (settings.containsKey("interface pppoe" + n))
                        n++;
                    return put("interface pppoe" + n, m.group(1) + "/" + m.group(2) + " " + m.group(3) + " on PPPoE 0.0.0.0 0.0.0.0 down");
                });
                rule(r, "config wan interface modify (\\S+) enable", m ->
                        settings.containsKey("interface " + m.group(1)) ? "" : "Unknown interface " + m.group(1));
                rule(r, "show wan adsl", m -> "ADSL Line Status\r\n----------------\r\nStatus : Down\r\n"
                        + "Mode : --\r\nType : --\r\nData Rate Down Stream : --\r\nData Rate Up Stream : --\r\n"
                        + "Attenuation : --\r\nSNR Margin Down Stream --\r\nSNR Margin Up Stream --");
                break;
            case D:
                rule(r, "cwmpcmd set (active|acsUrl|username|password|reqpath|reqport|requsername|reqpassword|periodicEnable|informInterval) +(.*)", set("cwmp"));
                rule(r, "cwmpcmd set save", m -> "");
                break;
            case E:
                rule(r, "wan show", m -> {
                    StringBuilder t = new StringBuilder("VCC Service Interface Proto. IGMP Status IP address");
                    for (Map.Entry<String, String> e : settings.entrySet())
                        if (e.getKey().startsWith("PVC:"))
                            t.append("\r\n").append(e.getKey()).append(' ').append(e.getValue());
                    return t.toString();
                });
                rule(r, "wan del (PVC:\\d+/\\d+)", m ->
                        settings.remove(m.group(1)) != null ? "" : m.group(1) + " not found");
                rule(r, "wan add pppoe (\\d+) (\\d+) .*", m -> put("PVC:" + m.group(1) + "/" + m.group(2), "pppoe_" + m.group(1) + "_" + m.group(2) + " ppp0 PPPoE Disable Unconfigured"));
                rule(r, "wlan config 1 (encryption) (.*)", set("wlan"));
                rule(r, "wlan config 1 basic (channel|ssid) (.*)", set("wlan"));
                rule(r, "tr069 request (enable username \\S+ password \\S+)", m -> put("tr069 request", m.group(1)));
                rule(r, "tr069 config (\\d+ \\S+ \\S+ \\S+)", m -> put("tr069 config", m.group(1)));
                break;
        }
        return r;
    }

    /** The "wan node" commands that A and B share. */
    private void wanNode(Map<Pattern, Function<Matcher, String>> r) {
        rule(r, "wan node (index|routeip|wanip|nailedup|encap|mux|default_r|nat|vpi|vci|service) (\\S*)", set("wan"));
        rule(r, "wan node ppp (idletime|username|password) ?(\\S*)", set("wan ppp"));
    }

    private static void rule(Map<Pattern, Function<Matcher, String>> r, String regex, Function<Matcher, String> reply) {
        r.put(Pattern.compile(regex), reply);
    }

    /** Keeps group 2 (unquoted) as the setting named by the group and group 1. */
    private Function<Matcher, String> set(String group) {
        return m -> put(group + " " + m.group(1), m.group(2).replaceAll("^\"|\"$", ""));
    }

    private String put(String name, String value) {
        settings.put(name, value);
        return "";
    }
}
