// Stand-in for the provider's SOAP service: the answers that the newer generations' report
// screens need beyond the older client's (usage by traffic class, the service days of invoices).
package standin.soap;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class ReportMethods {
    private ReportMethods() {
    }

    /**
     * The customer's usage of [from, to] (days up to today, both included) split by the traffic
     * classes of data.json: each class takes its percent of the days' sent and received KB, the
     * last class the rest, so that the classes add up to the days' totals.
     */
    static ServiceMethods.Rows trafficByClass(JSONObject data, JSONObject c, LocalDate today, LocalDate from, LocalDate to) {
        long send = 0, receive = 0;
        JSONArray usage = c.optJSONArray("usage");
        for (int i = 0; i < usage.length(); i++) {
            JSONObject u = usage.optJSONObject(i);
            LocalDate day = today.minusDays(u.optLong("daysAgo"));
            if (day.isBefore(from) || day.isAfter(to) || day.isAfter(today)) continue;
            send += u.optLong("sendKB");
            receive += u.optLong("receiveKB");
        }
        JSONArray classes = data.optJSONArray("trafficClasses");
        List<Map<String, Object>> rows = new ArrayList<>();
        long sendLeft = send, receiveLeft = receive;
        for (int i = 0; i < classes.length(); i++) {
            JSONObject k = classes.optJSONObject(i);
            boolean last = i == classes.length() - 1;
            long s = last ? sendLeft : send * k.optLong("percent") / 100;
            long r = last ? receiveLeft : receive * k.optLong("percent") / 100;
            sendLeft -= s;
            receiveLeft -= r;
            rows.add(ServiceMethods.rec("ClassName", k.optString("name"), "SendKB", s, "ReceiveKB", r));
        }
        return new ServiceMethods.Rows("TrafficClassUsageSO", rows);
    }

    /**
     * GetFinanceItems' items, each with ServiceDays: the days of service that a period invoice
     * bills (invoiceServiceDays of data.json), 0 for any other item.
     */
    static ServiceMethods.Rows withServiceDays(JSONObject data, ServiceMethods.Rows items) {
        JSONObject days = data.optJSONObject("invoiceServiceDays");
        for (Map<String, Object> item : items.items())
            item.put("ServiceDays", days.optLong(String.valueOf(item.get("InvoiceNumber")), 0));
        return items;
    }
}
