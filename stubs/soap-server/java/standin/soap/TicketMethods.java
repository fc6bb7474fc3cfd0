// Stand-in for the provider's SOAP service: the methods of tickets (list, details, reply, new
// ticket, SLA request). The tickets of data.json ("tickets", by customer id) are the start; what
// the app sends is kept in memory for the run and shows in later answers.
package standin.soap;

import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

final class TicketMethods {
    private static final Set<String> TYPES = Set.of("SUGGESTION", "COMPLAINT", "SUPPORT", "SALES");

    /** A message of a ticket; attachments are name and size in bytes. */
    record Reply(int id, boolean mine, String text, LocalDateTime time, List<Map<String, Object>> attachments) {
    }

    static final class Ticket {
        final int id;
        final String type;
        final String title;
        final String status;
        final List<Reply> replies = new ArrayList<>();

        Ticket(int id, String type, String title, String status) {
            this.id = id;
            this.type = type;
            this.title = title;
            this.status = status;
        }

        LocalDateTime opened() {
            return replies.get(0).time();
        }
    }

    private final JSONObject data;
    private final Clock clock;
    private final Map<String, List<Ticket>> byCustomer = new HashMap<>();
    private int lastTicketId;
    private int lastReplyId;

    TicketMethods(JSONObject data, Clock clock) {
        this.data = data;
        this.clock = clock;
        JSONObject all = data.optJSONObject("tickets");
        for (java.util.Iterator<String> customers = all.keys(); customers.hasNext(); ) {
            String customer = customers.next();
            for (int i = 0; i < all.optJSONArray(customer).length(); i++)
                lastTicketId = Math.max(lastTicketId, all.optJSONArray(customer).optJSONObject(i).optInt("id"));
        }
    }

    /** A page of the customer's tickets, newest first. */
    synchronized ServiceMethods.Rows find(JSONObject c, Map<String, String> p) {
        List<Ticket> tickets = new ArrayList<>(tickets(c));
        tickets.sort(Comparator.comparing(Ticket::opened).thenComparingInt(t -> t.id).reversed());
        int first = number(p, "firstResult"), max = number(p, "maxResults");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Ticket t : tickets.subList(Math.min(first, tickets.size()), Math.min(first + max, tickets.size())))
            rows.add(ServiceMethods.rec("Id", t.id, "Title", t.title, "Status", t.status, "Type", t.type,
                    "CreateDate", ServiceMethods.XS.format(t.opened())));
        return new ServiceMethods.Rows("TicketSO", rows);
    }

    /** A ticket with its messages, the opening one first. */
    synchronized Map<String, Object> details(JSONObject c, Map<String, String> p) {
        Ticket t = ticket(c, p);
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Reply r : t.replies)
            replies.add(ServiceMethods.rec("Id", r.id(), "Text", r.text(), "Date", ServiceMethods.XS.format(r.time()),
                    "SenderType", r.mine() ? 1 : 0, "Attachments", new ServiceMethods.Rows("TicketAttachmentSO", r.attachments())));
        return ServiceMethods.rec("Id", t.id, "Title", t.title, "Status", t.status, "Type", t.type,
                "Replies", new ServiceMethods.Rows("TicketReplySO", replies));
    }

    /** The customer's reply to a ticket that takes replies; the reply's id. */
    synchronized String reply(JSONObject c, Map<String, String> p) {
        Ticket t = ticket(c, p);
        if (t.status.equals("rejected")) throw new ServiceMethods.BadRequest("ticket " + t.id + " takes no replies");
        Reply reply = new Reply(++lastReplyId, true, required(p, "text"), now(), attachments(p));
        t.replies.add(reply);
        return String.valueOf(reply.id());
    }

    /** A new ticket of one type; its number. */
    synchronized String create(JSONObject c, Map<String, String> p) {
        String type = required(p, "ticketType");
        if (!TYPES.contains(type)) throw new ServiceMethods.BadRequest("unknown ticketType: " + type);
        return String.valueOf(open(c, type, required(p, "subject"), required(p, "text"), attachments(p)));
    }

    /** An SLA request for an outage (Gregorian days y/M/d, times HH:mm): a ticket whose opening message tells it; its number. */
    synchronized String sla(JSONObject c, Map<String, String> p) {
        LocalDateTime from = ServiceMethods.gregorian(required(p, "fromDate")).atTime(time(p, "fromTime"));
        LocalDateTime to = ServiceMethods.gregorian(required(p, "toDate")).atTime(time(p, "toTime"));
        String text = "از " + ServiceMethods.persian(from) + " تا " + ServiceMethods.persian(to) + "\n" + required(p, "text");
        return String.valueOf(open(c, "SLA", "درخواست SLA", text, List.of()));
    }

    private int open(JSONObject c, String type, String title, String text, List<Map<String, Object>> attachments) {
        Ticket t = new Ticket(++lastTicketId, type, title, "new");
        t.replies.add(new Reply(++lastReplyId, true, text, now(), attachments));
        tickets(c).add(t);
        return t.id;
    }

    private List<Ticket> tickets(JSONObject c) {
        return byCustomer.computeIfAbsent(c.optString("customerId"), id -> {
            List<Ticket> list = new ArrayList<>();
            JSONArray saved = data.optJSONObject("tickets").optJSONArray(id);
            LocalDate today = now().toLocalDate();
            for (int i = 0; saved != null && i < saved.length(); i++) {
                JSONObject s = saved.optJSONObject(i);
                Ticket t = new Ticket(s.optInt("id"), s.optString("type"), s.optString("title"), s.optString("status"));
                for (int k = 0; k < s.optJSONArray("replies").length(); k++) {
                    JSONObject r = s.optJSONArray("replies").optJSONObject(k);
                    List<Map<String, Object>> files = new ArrayList<>();
                    JSONArray names = r.optJSONArray("attachments");
                    for (int n = 0; names != null && n < names.length(); n++)
                        files.add(ServiceMethods.rec("Name", names.optString(n), "Size", 0));
                    t.replies.add(new Reply(++lastReplyId, r.optBoolean("mine"), r.optString("text"),
                            today.minusDays(r.optInt("daysAgo")).atTime(LocalTime.parse(r.optString("time"))), files));
                }
                list.add(t);
            }
            return list;
        });
    }

    private Ticket ticket(JSONObject c, Map<String, String> p) {
        int id = number(p, "ticketId");
        for (Ticket t : tickets(c)) if (t.id == id) return t;
        throw new ServiceMethods.BadRequest("no ticket " + id + " of this customer");
    }

    /** AttachmentName0, AttachmentData0 (Base64), AttachmentName1 ...: their names and sizes. */
    private static List<Map<String, Object>> attachments(Map<String, String> p) {
        List<Map<String, Object>> files = new ArrayList<>();
        for (int i = 0; p.containsKey("AttachmentName" + i); i++) {
            byte[] content = Base64.getDecoder().decode(required(p, "AttachmentData" + i).getBytes(StandardCharsets.US_ASCII));
            files.add(ServiceMethods.rec("Name", required(p, "AttachmentName" + i), "Size", content.length));
        }
        return files;
    }

    private LocalDateTime now() {
        return LocalDateTime.now(clock).withNano(0);
    }

    private static String required(Map<String, String> p, String name) {
        String value = p.get(name);
        if (value == null || value.isBlank()) throw new ServiceMethods.BadRequest(name + " is required");
        return value;
    }

    private static int number(Map<String, String> p, String name) {
        try {
            return Integer.parseInt(required(p, name).trim());
        } catch (NumberFormatException e) {
            throw new ServiceMethods.BadRequest(name + " must be an integer: " + p.get(name));
        }
    }

    private static LocalTime time(Map<String, String> p, String name) {
        try {
            return LocalTime.parse(required(p, name));
        } catch (java.time.format.DateTimeParseException e) {
            throw new ServiceMethods.BadRequest(name + " must be HH:mm: " + p.get(name));
        }
    }
}
