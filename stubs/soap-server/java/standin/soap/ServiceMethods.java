// Stand-in for the provider's SOAP service (http://tempuri.org/IServices), for local runs and
// tests: the service methods. Every answer is computed from data.json and the current date.
package standin.soap;

import com.Valronor.myshatel.utility.tools.CalendarTool;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The methods of the service. An answer is a String (a primitive <MethodResult>), a Map (one
 * record: field name to value) or {@link Rows} (a list of records). Dates of traffic packages are
 * xs:dateTime without zone; every date meant to be shown (billed-upto, report days, finance,
 * subscriptions, calls, notifications) is Persian "yyyy/MM/dd" (with " HH:mm:ss" for call times).
 */
final class ServiceMethods {
    static final DateTimeFormatter XS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
    private static final LocalTime END_OF_DAY = LocalTime.of(23, 59, 59);

    /** A list answer; each item is written as an element named itemName. */
    record Rows(String itemName, List<Map<String, Object>> items) {
    }

    /** A request the service rejects (unknown method, bad parameter): a SOAP Client fault. */
    static final class BadRequest extends RuntimeException {
        private static final long serialVersionUID = 1L;

        BadRequest(String message) {
            super(message);
        }
    }

    private final JSONObject data;
    private final Clock clock;
    /** Push tokens by "customerId|deviceId", kept in memory only. */
    final Map<String, String> gcmTokens = new ConcurrentHashMap<>();
    final PurchaseMethods purchases;
    private final TicketMethods tickets;
    /** The methods of the newer app's menu (MenuMethods). */
    private final MenuMethods menu;

    ServiceMethods(JSONObject data, Clock clock) {
        this.data = data;
        this.clock = clock;
        this.menu = new MenuMethods(data);
        if (arr(data, "customers").length() == 0) throw new IllegalStateException("data has no customers");
        purchases = new PurchaseMethods(data);
        tickets = new TicketMethods(data, clock);
    }

    /** The customer with this id and password, or null. */
    JSONObject customer(String id, String password) {
        JSONArray customers = arr(data, "customers");
        for (int i = 0; i < customers.length(); i++) {
            JSONObject c = customers.optJSONObject(i);
            if (str(c, "customerId").equals(id)) {
                boolean ok = MessageDigest.isEqual(str(c, "password").getBytes(StandardCharsets.UTF_8),
                        password.getBytes(StandardCharsets.UTF_8));
                return ok ? c : null;
            }
        }
        return null;
    }

    Object call(String method, JSONObject c, Map<String, String> p) {
        LocalDateTime now = LocalDateTime.now(clock).withNano(0);
        LocalDate today = now.toLocalDate();
        String id = c.optString("customerId"); // empty for a caller without an account (the version check, the sliders)
        switch (method) {
            case "Authenticate":
                return "true";
            case "GetCustomerSummerizeInfoV2":
                return rec("FullFarsiName", str(c, "fullFarsiName"), "CustomerId", id,
                        "ContractStateId", num(c, "contractStateId"), "ContractStateDescription", str(c, "contractStateDescription"),
                        "CityId", num(c, "cityId"), "CorporationPartId", num(c, "corporationPartId"),
                        "BilledUpto", persian(billedUpto(c, today)), "ServiceName", str(c, "serviceName"),
                        "IsEconomyService", c.optBoolean("isEconomyService"), "Username", str(c, "username"),
                        "ServiceRemainingDay", Math.max(0, ChronoUnit.DAYS.between(today, billedUpto(c, today))),
                        "Balance", balance(c));
            case "GetCustomerSummerizeInfo":
                return summerizeInfo(c, now);
            case "GetOfficeInfo":
                return office(intParam(p, "cityId"), intParam(p, "corporationPartId"));
            case "GetMobilePaymentNumberV2":
            case "GetMobilePaymentNumber":
                return str(c, "paymentSerial");
            case "GetCurrentMobileAppVersion":
                return str(data, "appVersion");
            case "GetMobileAppPath":
                return str(data, "appPath");
            case "GetMethodTimeouts": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (JSONObject t : list(arr(data, "methodTimeouts")))
                    rows.add(rec("ActionName", str(t, "action"), "Timeout", num(t, "minutes")));
                return new Rows("MethodTimeoutSO", rows);
            }
            case "FindCurrentTrafficPackages":
                return new Rows("TrafficPackageSO", currentPackages(c, now));
            case "FindExpiredTrafficPackagesFromAAA":
                return expiredPackages(c, now, intParam(p, "firstResult"));
            case "GetUsageDailyReport":
                return usageDailyReport(c, today);
            case "GetDailyReportV2":
            case "GetDailyReport":
                return dailyReport(c, today, gregorian(p.get("fromDate")), gregorian(p.get("toDate")),
                        method.equals("GetDailyReportV2"));
            case "GetFinanceItems":
                return ReportMethods.withServiceDays(data, financeItems(c, today));
            case "GetKasperskySubscriptions":
                return subscriptions(c, today, "kaspersky", false);
            case "GetVoipSubscriptions":
                return subscriptions(c, today, "voip", false);
            case "GetActiveCallingCards":
                return subscriptions(c, today, "callingCards", true);
            case "GetVoipCallReportLastMonth":
                return calls(c, now, "voip", "accountId", p.getOrDefault("accountId", ""));
            case "GetCallingCardUsageReportLastMonth":
                return calls(c, now, "callingCards", "username", p.getOrDefault("callingCardUsername", ""));
            case "FindTopNotifications":
                return notifications(today, null);
            case "FindNotificationsFrom":
                return notifications(today, notificationsFrom(p.get("fromDate")));
            case "GetPurchaseGigURL":
                return storeUrl("PurchaseGig", id, p.getOrDefault("RequestorAgent", ""));
            case "GetRenewURL":
                return storeUrl("Renew", id, p.getOrDefault("RequestorAgent", ""));
            case "RegisterCustomerTokenForGcm": {
                String key = id + "|" + p.getOrDefault("deviceId", "");
                String token = p.getOrDefault("token", "");
                if (token.isEmpty()) gcmTokens.remove(key); else gcmTokens.put(key, token);
                return "true";
            }
            case "GetCustomerHistory":
            case "GetCustomerHistoryMethod":
                return rec("FullFarsiName", str(c, "fullFarsiName"), "CustomerId", id,
                        "IsEconomyService", c.optBoolean("isEconomyService"));
            case "GetCustomerBaseInfo":
                return baseInfo(c, today);
            case "CaclulateUserTrafics":
                return userTraffics(c, now);
            case "GetPPOEReport":
                return ppoeReport(c, now);
            case "GetOnlineSession": {
                JSONObject u = usageByDay(c, today).get(today);
                return rec("UsageKB", u == null ? 0 : u.optLong("sendKB") + u.optLong("receiveKB"));
            }
            case "GetConnectionData":
                return rec("DynamicIpAddress", false, "IP", str(c, "ipAddress"),
                        "StartDate", XS.format(today.atStartOfDay()), "EndDate", XS.format(now),
                        "BilleduptoDate", persian(billedUpto(c, today)));
            case "GetTrafficReportByClass":
                return ReportMethods.trafficByClass(data, c, today, gregorian(p.get("fromDate")), gregorian(p.get("toDate")));
            case "GetLastInvoice":
                return lastInvoice(c, today);
            case "FindPurchasablePackages":
                return purchases.packages(c);
            case "PurchasePackage":
                return purchases.purchase(c, p);
            case "GetCustomerContractState": return DashboardMethods.contractState(data, c, today);
            case "GetSliders": return DashboardMethods.sliders(data);
            case "FindTickets": return tickets.find(c, p);
            case "GetTicketDetails": return tickets.details(c, p);
            case "AddTicketReply": return tickets.reply(c, p);
            case "CreateTicket": return tickets.create(c, p);
            case "RequestSla": return tickets.sla(c, p);
            case "GetChangeServiceFilters":
            case "GetChangeServices":
            case "GetChangeServicePromotions":
            case "GetChangeServiceTerms":
            case "AcceptChangeServiceTerms":
            case "GetChangeServiceRequest":
            case "ValidateChangeServiceRequest":
            case "SubmitChangeServiceRequest":
            case "GetChangeServicePaymentURL":
            case "GetLineInfo":
            case "GetMobileNumber":
            case "ChangeMobileNumber":
            case "GetStaticIpPackages":
            case "RequestStaticIp":
            case "GetGamePackages":
            case "SubmitGameProfile":
                return menu.call(method, c, p);
            default:
                throw new BadRequest("The method '" + method + "' is not part of the IServices contract.");
        }
    }

    // ---- traffic ----

    private List<Map<String, Object>> currentPackages(JSONObject c, LocalDateTime now) {
        LocalDate today = now.toLocalDate();
        JSONArray ps = arr(c, "packages");
        int n = ps.length();
        long[] send = new long[n], receive = new long[n];
        LocalDate[] lastUse = new LocalDate[n];
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < n; i++) order.add(i);
        // Oldest package first: a day's usage fills the packages of its domain in that order.
        order.sort(Comparator.comparingInt((Integer i) -> -ps.optJSONObject(i).optInt("startDaysAgo"))
                .thenComparingLong(i -> ps.optJSONObject(i).optLong("id")));
        for (Map.Entry<LocalDate, JSONObject> day : usageByDay(c, today).entrySet()) {
            LocalDate d = day.getKey();
            JSONObject u = day.getValue();
            for (JSONObject domain : list(arr(data, "trafficDomains"))) {
                boolean billed = "billed".equals(str(domain, "meter"));
                long s = billed ? u.optLong("sendUsageKB") : u.optLong("sendKB") - u.optLong("sendUsageKB");
                long r = billed ? u.optLong("receiveUsageKB") : u.optLong("receiveKB") - u.optLong("receiveUsageKB");
                List<Integer> active = new ArrayList<>();
                for (int i : order) {
                    JSONObject pk = ps.optJSONObject(i);
                    if (pk.optInt("domain") == domain.optInt("id") && !d.isBefore(today.minusDays(num(pk, "startDaysAgo")))
                            && !d.isAfter(today.plusDays(num(pk, "expiresInDays")))) active.add(i);
                }
                for (int k = 0; k < active.size() && s + r > 0; k++) {
                    int i = active.get(k);
                    long room = num(ps.optJSONObject(i), "creditKB") - send[i] - receive[i];
                    long take = k == active.size() - 1 ? s + r : Math.min(Math.max(room, 0), s + r);
                    if (take == 0) continue;
                    long takeSend = s * take / (s + r);
                    send[i] += takeSend;
                    receive[i] += take - takeSend;
                    s -= takeSend;
                    r -= take - takeSend;
                    lastUse[i] = d;
                }
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Integer> byDomain = new ArrayList<>(order);   // stable sort: oldest first within a domain
        byDomain.sort(Comparator.comparingInt(i -> ps.optJSONObject(i).optInt("domain")));
        for (int i : byDomain) {
            JSONObject pk = ps.optJSONObject(i);
            LocalDateTime start = today.minusDays(num(pk, "startDaysAgo")).atStartOfDay();
            LocalDateTime last = lastUse[i] == null ? start : lastUse[i].equals(today) ? now : lastUse[i].atTime(END_OF_DAY);
            rows.add(packageRecord(pk, start, today.plusDays(num(pk, "expiresInDays")).atTime(END_OF_DAY),
                    last, send[i], receive[i], now));
        }
        return rows;
    }

    private Rows expiredPackages(JSONObject c, LocalDateTime now, int page) {
        LocalDate today = now.toLocalDate();
        List<Map<String, Object>> all = new ArrayList<>();
        for (JSONObject pk : list(arr(c, "expiredPackages"))) {
            LocalDate start = today.minusDays(num(pk, "startDaysAgo"));
            LocalDateTime end = start.plusDays(num(pk, "days") - 1).atTime(END_OF_DAY);
            long usage = num(pk, "usageKB");
            all.add(packageRecord(pk, start.atStartOfDay(), end, end, usage / 10, usage - usage / 10, now));
        }
        // Newest expiry first; a page index past the end gives an empty list.
        all.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("ExpirationDate"))
                .thenComparing(m -> (Long) m.get("Id")).reversed());
        int size = (int) num(data, "expiredPageSize");
        long from = (long) page * size;
        List<Map<String, Object>> rows = page < 0 || from >= all.size() ? List.of()
                : all.subList((int) from, (int) Math.min(from + size, all.size()));
        return new Rows("TrafficPackageSO", rows);
    }

    private Map<String, Object> packageRecord(JSONObject pk, LocalDateTime start, LocalDateTime expiration,
                                              LocalDateTime lastUsage, long sendKB, long receiveKB, LocalDateTime now) {
        int domain = (int) num(pk, "domain");
        String domainName = null;
        for (JSONObject d : list(arr(data, "trafficDomains"))) if (d.optInt("id") == domain) domainName = str(d, "name");
        if (domainName == null) throw new IllegalStateException("unknown traffic domain " + domain);
        String type = String.valueOf(num(pk, "type"));
        return rec("CreditKB", num(pk, "creditKB"), "ExpirationDate", XS.format(expiration), "Id", num(pk, "id"),
                "LastUsage", XS.format(lastUsage), "RefId", num(pk, "refId"), "ReceiveKB", receiveKB,
                "StartDate", XS.format(start), "SendKB", sendKB, "TrafficDomainId", domain,
                "UsageKB", sendKB + receiveKB, "TrafficDomainName", domainName,
                "TrafficPackageTypeName", str(obj(data, "packageTypes"), type), "RequestTime", XS.format(now),
                "TrafficPackageTypeId", Integer.parseInt(type));
    }

    /**
     * The last days (usageDailyReportDays, today included) for the dashboard chart, newest first:
     * the older client's chart reverses the list and leaves out its first item, today's partial day.
     */
    private Rows usageDailyReport(JSONObject c, LocalDate today) {
        TreeMap<LocalDate, JSONObject> usage = usageByDay(c, today);
        List<Map<String, Object>> rows = new ArrayList<>();
        List<LocalDate> days = historyDays(usage, today, today.minusDays(num(data, "usageDailyReportDays") - 1), today);
        java.util.Collections.reverse(days);
        for (LocalDate d : days) {
            JSONObject u = usage.get(d);
            rows.add(rec("Date", persian(d), "ComputedDate", XS.format(d.atStartOfDay()),
                    "usageNonFreeWithoutDimention", kb(u, "sendUsageKB") + kb(u, "receiveUsageKB")));
        }
        return new Rows("UsageDailyReportSO", rows);
    }

    /** One record per day of [from, to], both included, limited to the recorded history up to today. */
    private Rows dailyReport(JSONObject c, LocalDate today, LocalDate from, LocalDate to, boolean v2) {
        TreeMap<LocalDate, JSONObject> usage = usageByDay(c, today);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (LocalDate d : historyDays(usage, today, from, to)) {
            JSONObject u = usage.get(d);
            rows.add(v2 ? rec("PersianDate", persian(d), "Date", XS.format(d.atStartOfDay()),
                    "SendKB", kb(u, "sendKB"), "ReceiveKB", kb(u, "receiveKB"),
                    "SendUsageKB", kb(u, "sendUsageKB"), "ReceiveUsageKB", kb(u, "receiveUsageKB"))
                    : rec("Date", persian(d), "SendKB", kb(u, "sendKB"), "ReceiveKB", kb(u, "receiveKB"),
                    "UsageKB", kb(u, "sendUsageKB") + kb(u, "receiveUsageKB")));
        }
        return new Rows("DailyReportSO", rows);
    }

    /** Days of [from, to] within [first recorded day, today]; days without an entry count as 0. */
    private static List<LocalDate> historyDays(TreeMap<LocalDate, JSONObject> usage, LocalDate today, LocalDate from, LocalDate to) {
        List<LocalDate> days = new ArrayList<>();
        if (usage.isEmpty()) return days;
        LocalDate first = usage.firstKey();
        for (LocalDate d = from.isBefore(first) ? first : from; !d.isAfter(to) && !d.isAfter(today); d = d.plusDays(1)) days.add(d);
        return days;
    }

    private static TreeMap<LocalDate, JSONObject> usageByDay(JSONObject c, LocalDate today) {
        TreeMap<LocalDate, JSONObject> days = new TreeMap<>();
        for (JSONObject u : list(arr(c, "usage"))) days.put(today.minusDays(num(u, "daysAgo")), u);
        days.tailMap(today, false).clear();
        return days;
    }

    private Map<String, Object> userTraffics(JSONObject c, LocalDateTime now) {
        long base = 0, added = 0, usage = 0;
        int internet = arr(data, "trafficDomains").optJSONObject(0).optInt("id");   // the first domain is the internet one
        for (Map<String, Object> pk : currentPackages(c, now)) {
            if ((Integer) pk.get("TrafficDomainId") != internet) continue;
            if ((Integer) pk.get("TrafficPackageTypeId") == 2) added += (Long) pk.get("CreditKB");
            else base += (Long) pk.get("CreditKB");
            usage += (Long) pk.get("UsageKB");
        }
        TreeMap<LocalDate, JSONObject> days = usageByDay(c, now.toLocalDate());
        return rec("maximumTraffic", base, "trafic", base + added, "addedTraffic", added, "trafficSum", base + added,
                "trafficUsage", usage, "remainingTraffic", Math.max(0, base + added - usage),
                "trafficUsagePercent", base + added == 0 ? 0 : usage * 100 / (base + added),
                "lastLogin", days.isEmpty() ? "-" : XS.format(days.lastKey().atStartOfDay()),
                "firstLogin", days.isEmpty() ? "-" : XS.format(days.firstKey().atStartOfDay()),
                "hasCurrentConnection", days.containsKey(now.toLocalDate()));
    }

    // ---- customer, finance ----

    private static LocalDate billedUpto(JSONObject c, LocalDate today) {
        return today.plusDays(num(c, "billedUptoDaysAhead"));
    }

    private static long balance(JSONObject c) {
        long balance = 0;
        for (JSONObject f : list(arr(c, "finance")))
            balance += "payment".equals(str(f, "kind")) ? num(f, "amount") : -num(f, "amount");
        return balance;
    }

    private Map<String, Object> office(int cityId, int corporationPartId) {
        JSONObject match = null, sameCity = null, fallback = null;
        for (JSONObject o : list(arr(data, "offices"))) {
            if (o.optInt("cityId") == cityId && o.optInt("corporationPartId") == corporationPartId) match = o;
            if (o.optInt("cityId") == cityId && sameCity == null) sameCity = o;
            if (o.optInt("cityId") == 0 && fallback == null) fallback = o;
        }
        JSONObject o = match != null ? match : sameCity != null ? sameCity : fallback;
        if (o == null) throw new IllegalStateException("no office for city " + cityId + " and no default office (cityId 0)");
        return rec("CSEmail", str(o, "CSEmail"), "CSPhone", str(o, "CSPhone"),
                "SaleEmail", str(o, "SaleEmail"), "SalePhone", str(o, "SalePhone"));
    }

    private Map<String, Object> baseInfo(JSONObject c, LocalDate today) {
        String name = str(c, "fullFarsiName");
        int space = name.indexOf(' ');
        long balance = balance(c);
        return rec("Balance", String.format(Locale.ROOT, "%,d", balance), "BalanceWithoutComma", balance,
                "billedUpto", persian(billedUpto(c, today)), "BillingStartDate", persian(billedUpto(c, today).minusMonths(1)),
                "CompanyName", "-", "CustomerId", str(c, "customerId"), "Email", str(c, "email"),
                "FirstName", space < 0 ? name : name.substring(0, space), "LastName", space < 0 ? "-" : name.substring(space + 1),
                "RangePhone", str(c, "tel"), "ServiceName", str(c, "serviceName"), "Tel", str(c, "tel"),
                "Username", str(c, "username"), "isEconomyService", c.optBoolean("isEconomyService"),
                "PaymentAllowed", true, "StateDescription", str(c, "contractStateDescription"));
    }

    private static List<JSONObject> financeNewestFirst(JSONObject c) {
        List<JSONObject> items = list(arr(c, "finance"));
        items.sort(Comparator.comparingLong(f -> num(f, "daysAgo")));
        return items;
    }

    private static Rows financeItems(JSONObject c, LocalDate today) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JSONObject f : financeNewestFirst(c)) {
            boolean payment = "payment".equals(str(f, "kind"));
            long amount = num(f, "amount");
            rows.add(rec("AccountingDate", persian(today.minusDays(num(f, "daysAgo"))),
                    "Credit", payment ? amount : 0, "Debit", payment ? 0 : amount, "Amount", amount,
                    "Description", str(f, "description"),
                    "InvoiceNumber", payment ? "-" : str(f, "number"), "PaymentNumber", payment ? str(f, "number") : "-"));
        }
        return new Rows("FinanceItemSO", rows);
    }

    private static Map<String, Object> lastInvoice(JSONObject c, LocalDate today) {
        List<JSONObject> items = financeNewestFirst(c);
        for (JSONObject inv : items) {
            if (!"invoice".equals(str(inv, "kind"))) continue;
            long days = num(inv, "daysAgo"), paid = 0, prior = 0;
            for (JSONObject f : items) {
                long signed = "payment".equals(str(f, "kind")) ? num(f, "amount") : -num(f, "amount");
                if (num(f, "daysAgo") > days) prior += signed;
                else if (signed > 0) paid += signed;
            }
            return rec("InvoiceNumber", str(inv, "number"), "InvoiceDate", persian(today.minusDays(days)),
                    "DueDate", persian(today.minusDays(days).plusDays(7)), "Discount", 0, "Total", num(inv, "amount"),
                    "PaymentAmount", paid, "PriorDebit", Math.max(0, -prior), "PriorCredit", Math.max(0, prior));
        }
        return rec();
    }

    /**
     * The older client's customer summary: the internet domain's current credit and use (credit
     * -1 for an unlimited service), the office's contacts and the payment serial.
     */
    private Map<String, Object> summerizeInfo(JSONObject c, LocalDateTime now) {
        LocalDate today = now.toLocalDate();
        long credit = 0, usage = 0;
        int internet = arr(data, "trafficDomains").optJSONObject(0).optInt("id");   // the first domain is the internet one
        for (Map<String, Object> pk : currentPackages(c, now)) {
            if ((Integer) pk.get("TrafficDomainId") != internet) continue;
            credit += (Long) pk.get("CreditKB");
            usage += (Long) pk.get("UsageKB");
        }
        Map<String, Object> office = office((int) num(c, "cityId"), (int) num(c, "corporationPartId"));
        JSONObject bank = obj(data, "paymentBank");
        TreeMap<LocalDate, JSONObject> days = usageByDay(c, today);
        return rec("FullFarsiName", str(c, "fullFarsiName"), "CustomerId", str(c, "customerId"),
                "IsEconomyService", c.optBoolean("isEconomyService"), "ServiceName", str(c, "serviceName"),
                "ServiceState", str(c, "contractStateDescription"), "Username", str(c, "username"),
                "CreditKB", c.optBoolean("isEconomyService") ? credit : -1, "UsageKB", usage,
                "ServiceRemainingDay", Math.max(0, ChronoUnit.DAYS.between(today, billedUpto(c, today))),
                "Balance", balance(c), "OfficeCSEmail", office.get("CSEmail"), "OfficeCSPhone", office.get("CSPhone"),
                "OfficeSaleEmail", office.get("SaleEmail"), "OfficeSalePhone", office.get("SalePhone"),
                "PaymentSerials", new Rows("PaymentSerialWSO", List.of(rec("BankName", str(bank, "bankName"),
                        "BranchName", str(bank, "branchName"), "PaymentSerial", str(c, "paymentSerial")))),
                "IpAddress", str(c, "ipAddress"), "LastSessionDate", days.isEmpty() ? "-" : persian(days.lastKey()));
    }

    /** One PPPoE session a day over the last month, newest first, in KB and in MB ("12.5 MB"). */
    private Rows ppoeReport(JSONObject c, LocalDateTime now) {
        LocalDate today = now.toLocalDate();
        TreeMap<LocalDate, JSONObject> usage = usageByDay(c, today);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (LocalDate d : usage.descendingKeySet()) {
            if (d.isBefore(today.minusMonths(1))) break;
            JSONObject u = usage.get(d);
            long total = kb(u, "sendKB") + kb(u, "receiveKB"), nonFree = kb(u, "sendUsageKB") + kb(u, "receiveUsageKB");
            rows.add(rec("StartTime", persian(d.atStartOfDay()), "StopTime", persian(d.equals(today) ? now : d.atTime(END_OF_DAY)),
                    "Ip", str(c, "ipAddress"), "usageFree", mb(total - nonFree), "usageNonFree", mb(nonFree),
                    "usageFreeWithoutDimention", total - nonFree, "usageNonFreeWithoutDimention", nonFree,
                    "usage", mb(total), "usageWithoutDimention", total));
        }
        return new Rows("UsagePPOEReportSO", rows);
    }

    private static String mb(long kb) {
        return String.format(Locale.ROOT, "%.1f MB", kb / 1024.0);
    }

    // ---- subscriptions and calls ----

    private static Rows subscriptions(JSONObject c, LocalDate today, String kind, boolean activeOnly) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JSONObject s : list(arr(c, kind))) {
            if (activeOnly && num(s, "endInDays") < 0) continue;
            String request = persian(today.minusDays(num(s, "requestDaysAgo")));
            String start = persian(today.minusDays(num(s, "startDaysAgo")));
            String end = persian(today.plusDays(num(s, "endInDays")));
            switch (kind) {
                case "kaspersky" -> rows.add(rec("Id", str(s, "id"), "RequestDate", request, "StartDate", start,
                        "EndDate", end, "ServiceName", str(s, "serviceName"), "StateName", str(s, "stateName"),
                        "UniqueSubscriptionId", str(c, "customerId") + "-" + str(s, "id"),
                        "EncryptedActivationCode", java.util.Base64.getEncoder().encodeToString(
                                str(s, "activationCode").getBytes(StandardCharsets.UTF_8))));
                case "voip" -> rows.add(rec("ServiceName", str(s, "serviceName"), "SubscriptionId", str(s, "subscriptionId"),
                        "AccountId", str(s, "accountId"), "StateName", str(s, "stateName"),
                        "StartDate", start, "EndDate", end, "RequestDate", request));
                default -> rows.add(rec("ServiceName", str(s, "serviceName"), "SubscriptionId", str(s, "subscriptionId"),
                        "RequestDate", request, "StartDate", start, "EndDate", end, "State", str(s, "state"),
                        "Username", str(s, "username")));
            }
        }
        return new Rows(kind.equals("kaspersky") ? "KasperskySubscriptionSO"
                : kind.equals("voip") ? "VoipSubscriptionSO" : "CallingCardSubscriptionSO", rows);
    }

    /** VoIP calls (by accountId) or calling-card sessions (by username) started in the last month. */
    private static Rows calls(JSONObject c, LocalDateTime now, String kind, String key, String value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject s : list(arr(c, kind))) {
            if (!str(s, key).equals(value)) continue;
            for (JSONObject call : list(arr(s, kind.equals("voip") ? "calls" : "usage"))) {
                LocalDateTime start = start(call, now);
                if (!start.isBefore(now.minusMonths(1)) && !start.isAfter(now)) found.add(call);
            }
        }
        found.sort(Comparator.comparing((JSONObject call) -> start(call, now)).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JSONObject call : found) {
            LocalDateTime start = start(call, now), stop = start.plusSeconds(num(call, "durationSec"));
            rows.add(kind.equals("voip")
                    ? rec("Id", str(call, "id"), "AccountId", value, "SourceIPAddress", str(call, "sourceIp"),
                    "StartTime", persian(start), "StopTime", persian(stop), "Duration", num(call, "durationSec"),
                    "DestinationPhoneNumber", str(call, "destination"), "Cost", num(call, "cost"),
                    "SourcePhoneNumber", str(call, "source"), "CauseCode", str(call, "causeCode"),
                    "Country", str(call, "country"), "Prefix", str(call, "prefix"))
                    : rec("Amount", num(call, "amount"), "DisconnectTime", persian(stop), "Duration", num(call, "durationSec"),
                    "ConnectTime", persian(start), "DestinationPhone", str(call, "destination"), "Country", str(call, "country")));
        }
        return new Rows(kind.equals("voip") ? "CDRSO" : "VoiceSessionSO", rows);
    }

    private static LocalDateTime start(JSONObject call, LocalDateTime now) {
        return now.toLocalDate().minusDays(num(call, "daysAgo")).atTime(LocalTime.parse(str(call, "time")));
    }

    // ---- notifications, URLs ----

    /** Notifications shown now (or, with since, those starting at or after it), newest first. */
    private Rows notifications(LocalDate today, LocalDateTime since) {
        List<JSONObject> shown = new ArrayList<>();
        for (JSONObject n : list(arr(data, "notifications"))) {
            LocalDate from = today.minusDays(num(n, "fromDaysAgo")), to = today.plusDays(num(n, "toInDays"));
            if (since == null ? !from.isAfter(today) && !to.isBefore(today)
                    : !from.atStartOfDay().isBefore(since.toLocalDate().atStartOfDay()) && !from.isAfter(today)) shown.add(n);
        }
        shown.sort(Comparator.comparingLong(n -> num(n, "fromDaysAgo")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JSONObject n : shown)
            rows.add(rec("Content", str(n, "Content"), "Name", str(n, "Name"),
                    "FromDate", persian(today.minusDays(num(n, "fromDaysAgo"))), "ToDate", persian(today.plusDays(num(n, "toInDays")))));
        return new Rows("NotificationSO", rows);
    }

    private static LocalDateTime notificationsFrom(String text) {
        try {
            return LocalDateTime.parse(text.trim(), DateTimeFormatter.ofPattern("M/d/yyyy H:mm:ss", Locale.ROOT));
        } catch (RuntimeException e) {
            throw new BadRequest("fromDate must be MM/dd/yyyy HH:mm:ss: " + text);
        }
    }

    private String storeUrl(String page, String customerId, String agent) {
        return str(data, "storeBaseUrl") + "/" + page + "?customerId=" + URLEncoder.encode(customerId, StandardCharsets.UTF_8)
                + "&agent=" + URLEncoder.encode(agent, StandardCharsets.UTF_8);
    }

    // ---- dates and small helpers ----

    /** Persian (Solar Hijri) "yyyy/MM/dd" of a Gregorian day. */
    /** Padded Persian "yyyy/MM/dd", by the same calendar as the app's CalendarTool. */
    static String persian(LocalDate day) {
        String[] p = new CalendarTool().GregorianToShamsi(
                java.util.Date.from(day.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant())).split("/");
        return String.format(Locale.ROOT, "%04d/%02d/%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    static String persian(LocalDateTime time) {
        return persian(time.toLocalDate()) + " " + time.toLocalTime().withNano(0).format(DateTimeFormatter.ISO_LOCAL_TIME);
    }

    /** Gregorian "y/M/d" (padded or not; a time after a space is ignored). */
    static LocalDate gregorian(String text) {
        try {
            String[] p = text.trim().split("[ T]")[0].split("/");
            if (p.length != 3) throw new IllegalArgumentException();
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            throw new BadRequest("date must be y/M/d (Gregorian): " + text);
        }
    }

    private static int intParam(Map<String, String> p, String name) {
        try {
            return Integer.parseInt(p.get(name).trim());
        } catch (RuntimeException e) {
            throw new BadRequest(name + " must be an integer: " + p.get(name));
        }
    }

    private static long kb(JSONObject usage, String key) {
        return usage == null ? 0 : usage.optLong(key);
    }

    static Map<String, Object> rec(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    static List<JSONObject> list(JSONArray a) {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) l.add(a.optJSONObject(i));
        return l;
    }

    static JSONArray arr(JSONObject o, String key) {
        JSONArray a = o.optJSONArray(key);
        if (a == null) throw new IllegalStateException("data: missing list '" + key + "'");
        return a;
    }

    static JSONObject obj(JSONObject o, String key) {
        JSONObject v = o.optJSONObject(key);
        if (v == null) throw new IllegalStateException("data: missing object '" + key + "'");
        return v;
    }

    static String str(JSONObject o, String key) {
        if (!o.has(key)) throw new IllegalStateException("data: missing '" + key + "' in " + o);
        return o.optString(key);
    }

    static long num(JSONObject o, String key) {
        if (!o.has(key)) throw new IllegalStateException("data: missing '" + key + "' in " + o);
        return o.optLong(key);
    }
}
