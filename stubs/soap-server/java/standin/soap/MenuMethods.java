// Stand-in for the provider's SOAP service: the methods of the newer app's menu (change of
// service, line, mobile number, static IP, game profile), computed from data.json's keys
// "serviceChange", "mobiles", "staticIp" and "gameProfile" and each customer's record. What the
// app asks to change is kept in memory for the run.
package standin.soap;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static standin.soap.ServiceMethods.rec;

/** An answer with "Succeeded" false carries the reason in "Message", as the app shows it. */
final class MenuMethods {
    private final JSONObject data;
    private final AtomicInteger nextRequest = new AtomicInteger(9001);
    /** Per customer: the unpaid change-of-service request, the accepted terms, the mobile number, static IP and game profile asked for. */
    private final Map<String, Map<String, Object>> changeRequests = new ConcurrentHashMap<>();
    private final Set<String> termsAccepted = ConcurrentHashMap.newKeySet();
    private final Map<String, String> mobiles = new ConcurrentHashMap<>();
    private final Map<String, Integer> staticIpRequests = new ConcurrentHashMap<>();
    private final Map<String, Integer> gameProfiles = new ConcurrentHashMap<>();

    MenuMethods(JSONObject data) {
        this.data = data;
    }

    Object call(String method, JSONObject c, Map<String, String> p) {
        try {
            return answer(method, c, p);
        } catch (JSONException e) {
            throw new IllegalStateException("data: " + e.getMessage(), e);
        }
    }

    private Object answer(String method, JSONObject c, Map<String, String> p) throws JSONException {
        String id = c.optString("customerId");
        JSONObject change = data.getJSONObject("serviceChange");
        switch (method) {
            case "GetChangeServiceFilters": {
                // the choices are the values the services the customer can change to have
                List<Map<String, Object>> rows = new ArrayList<>();
                for (String kind : List.of("speed", "duration", "usageLimit", "nightTraffic")) {
                    Set<String> keys = new LinkedHashSet<>();
                    for (JSONObject s : offered(c)) keys.add(filterKey(s, kind));
                    for (String key : keys) rows.add(rec("Kind", kind, "Key", key, "Value", filterLabel(kind, key)));
                }
                return new ServiceMethods.Rows("ServiceFilterSO", rows);
            }
            case "GetChangeServices": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (JSONObject s : offered(c)) {
                    boolean matches = true;
                    for (String kind : List.of("speed", "duration", "usageLimit", "nightTraffic")) {
                        String wanted = p.getOrDefault(kind, "").trim();
                        if (!wanted.isEmpty() && !wanted.equals(filterKey(s, kind))) matches = false;
                    }
                    if (matches) rows.add(service(s));
                }
                int size = change.getInt("pageSize"), first = Integer.parseInt(p.getOrDefault("firstResult", "0").trim());
                return new ServiceMethods.Rows("ServiceSO", rows.subList(Math.min(first, rows.size()), Math.min(first + size, rows.size())));
            }
            case "GetChangeServicePromotions": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (JSONObject pr : list(change.getJSONArray("promotions"))) {
                    JSONObject s = offeredById(c, pr.getInt("serviceId"));
                    if (s != null) rows.add(rec("Id", pr.getInt("id"), "Title", pr.getString("title"), "Description",
                            pr.getString("description"), "ServiceId", s.getInt("id"), "ServiceName", s.getString("name"),
                            "DiscountPercent", pr.getInt("discountPercent")));
                }
                return new ServiceMethods.Rows("PromotionSO", rows);
            }
            case "GetChangeServiceTerms":
                return rec("Text", change.getString("terms"), "Accepted", termsAccepted.contains(id));
            case "AcceptChangeServiceTerms":
                termsAccepted.add(id);
                return "true";
            case "GetChangeServiceRequest": {
                Map<String, Object> request = changeRequests.get(id);
                return request == null ? rec() : request;
            }
            case "ValidateChangeServiceRequest":
            case "SubmitChangeServiceRequest": {
                JSONObject s = offeredById(c, intParam(p, "serviceId"));
                int promotionId = intParam(p, "promotionId");
                JSONObject promotion = null;
                for (JSONObject pr : list(change.getJSONArray("promotions")))
                    if (pr.getInt("id") == promotionId) promotion = pr;
                String error = s == null ? "این سرویس برای شما قابل انتخاب نیست."
                        : promotionId != 0 && (promotion == null || promotion.getInt("serviceId") != s.getInt("id")) ? "این تخفیف برای سرویس انتخاب‌شده نیست."
                        : changeRequests.containsKey(id) ? "درخواست تغییر سرویس پرداخت‌نشده‌ای دارید."
                        : method.startsWith("Submit") && !termsAccepted.contains(id) ? "ابتدا شرایط تغییر سرویس را بپذیرید."
                        : null;
                if (error != null) return rec("Succeeded", false, "Message", error);
                long price = s.getLong("priceRial");
                long discount = promotion == null ? 0 : price * promotion.getInt("discountPercent") / 100;
                Map<String, Object> answer = rec("Succeeded", true, "Message", "-", "ServiceName", s.getString("name"),
                        "PriceRial", price, "DiscountRial", discount, "PayableRial", price - discount);
                if (method.startsWith("Submit")) {
                    Map<String, Object> request = rec("RequestId", nextRequest.getAndIncrement(), "ServiceName", s.getString("name"),
                            "PayableRial", price - discount);
                    changeRequests.put(id, request);
                    answer.put("RequestId", request.get("RequestId"));
                }
                return answer;
            }
            case "GetChangeServicePaymentURL": {
                Map<String, Object> request = changeRequests.get(id);
                if (request == null || !String.valueOf(request.get("RequestId")).equals(p.getOrDefault("requestId", "").trim()))
                    throw new ServiceMethods.BadRequest("no unpaid change-of-service request " + p.get("requestId"));
                return data.getString("storeBaseUrl") + "/ChangeService?customerId=" + enc(id) + "&requestId=" + request.get("RequestId");
            }
            case "GetLineInfo":
                return rec("LineNumber", c.getString("tel"), "ServiceName", c.getString("serviceName"));
            case "GetMobileNumber":
                return mobile(id);
            case "ChangeMobileNumber": {
                String number = p.getOrDefault("mobileNumber", "").trim();
                if (!number.matches("09\\d{9}")) return rec("Succeeded", false, "Message", "شماره همراه باید ۱۱ رقم و با ۰۹ آغاز شود.");
                if (number.equals(mobile(id))) return rec("Succeeded", false, "Message", "این شماره همان شماره فعلی شماست.");
                mobiles.put(id, number);
                return rec("Succeeded", true, "Message", "شماره همراه شما به " + number + " تغییر کرد.");
            }
            case "GetStaticIpPackages": {
                JSONObject ip = data.getJSONObject("staticIp");
                List<Map<String, Object>> rows = new ArrayList<>();
                for (JSONObject pk : list(ip.getJSONArray("packages")))
                    rows.add(rec("Id", pk.getInt("id"), "Name", pk.getString("name"),
                            "PriceRial", pk.getLong("monthlyPriceRial") * pk.getInt("months")));
                return rec("TermsUrl", ip.getString("termsUrl"), "Packages", new ServiceMethods.Rows("StaticIpPackageSO", rows));
            }
            case "RequestStaticIp": {
                int packageId = intParam(p, "packageId");
                boolean known = false;
                for (JSONObject pk : list(data.getJSONObject("staticIp").getJSONArray("packages")))
                    known |= pk.getInt("id") == packageId;
                if (!known) return rec("Succeeded", false, "Message", "این بسته آی‌پی ثابت وجود ندارد.");
                if (staticIpRequests.putIfAbsent(id, packageId) != null)
                    return rec("Succeeded", false, "Message", "درخواست آی‌پی ثابت شما پیش‌تر ثبت شده است.");
                return rec("Succeeded", true, "Message", "-");
            }
            case "GetGamePackages": {
                JSONObject game = data.getJSONObject("gameProfile");
                int active = activeGameProfile(id);
                // a profile lasts to the end of the paid period: its price is for the months left
                long months = Math.max(1, (c.getLong("billedUptoDaysAhead") + 29) / 30);
                List<Map<String, Object>> rows = new ArrayList<>();
                for (JSONObject pk : list(game.getJSONArray("packages")))
                    rows.add(rec("Id", pk.getInt("id"), "Name", pk.getString("name"), "Games", pk.getString("games"),
                            "PriceRial", pk.getLong("monthlyPriceRial") * months, "Active", pk.getInt("id") == active));
                return rec("Rules", game.getString("rules"), "Packages", new ServiceMethods.Rows("GamePackageSO", rows));
            }
            case "SubmitGameProfile": {
                int packageId = intParam(p, "packageId");
                boolean known = false;
                for (JSONObject pk : list(data.getJSONObject("gameProfile").getJSONArray("packages")))
                    known |= pk.getInt("id") == packageId;
                if (!known) return rec("Succeeded", false, "Message", "این پروفایل بازی وجود ندارد.");
                if (packageId == activeGameProfile(id)) return rec("Succeeded", false, "Message", "این پروفایل هم‌اکنون فعال است.");
                gameProfiles.put(id, packageId);
                return rec("Succeeded", true, "Message", "-");
            }
            default:
                throw new ServiceMethods.BadRequest("The method '" + method + "' is not part of the IServices contract.");
        }
    }

    /** The services a customer can change to: all but the one the customer has. */
    private List<JSONObject> offered(JSONObject c) throws JSONException {
        List<JSONObject> offered = new ArrayList<>();
        for (JSONObject s : list(data.getJSONObject("serviceChange").getJSONArray("services")))
            if (!s.getString("name").equals(c.optString("serviceName"))) offered.add(s);
        return offered;
    }

    private JSONObject offeredById(JSONObject c, int serviceId) throws JSONException {
        for (JSONObject s : offered(c)) if (s.getInt("id") == serviceId) return s;
        return null;
    }

    private static Map<String, Object> service(JSONObject s) throws JSONException {
        return rec("Id", s.getInt("id"), "Name", s.getString("name"),
                "Speed", filterLabel("speed", filterKey(s, "speed")), "Duration", filterLabel("duration", filterKey(s, "duration")),
                "UsageLimit", filterLabel("usageLimit", filterKey(s, "usageLimit")),
                "NightTraffic", filterLabel("nightTraffic", filterKey(s, "nightTraffic")), "PriceRial", s.getLong("priceRial"));
    }

    private static String filterKey(JSONObject s, String kind) throws JSONException {
        return switch (kind) {
            case "speed" -> String.valueOf(s.getInt("speedKbps"));
            case "duration" -> String.valueOf(s.getInt("months"));
            case "usageLimit" -> String.valueOf(s.getInt("usageLimitGB"));
            default -> String.valueOf(s.getBoolean("nightTraffic"));
        };
    }

    private static String filterLabel(String kind, String key) {
        return switch (kind) {
            case "speed" -> Integer.parseInt(key) / 1024 + " مگابیت";
            case "duration" -> key + " ماهه";
            case "usageLimit" -> key.equals("0") ? "نامحدود" : key + " گیگابایت";
            default -> Boolean.parseBoolean(key) ? "با ترافیک شبانه" : "بدون ترافیک شبانه";
        };
    }

    private String mobile(String id) throws JSONException {
        String number = mobiles.get(id);
        return number != null ? number : data.getJSONObject("mobiles").optString(id, "-");
    }

    private int activeGameProfile(String id) throws JSONException {
        Integer chosen = gameProfiles.get(id);
        return chosen != null ? chosen : data.getJSONObject("gameProfile").getJSONObject("active").optInt(id, 0);
    }

    private static int intParam(Map<String, String> p, String name) {
        try {
            return Integer.parseInt(p.get(name).trim());
        } catch (RuntimeException e) {
            throw new ServiceMethods.BadRequest(name + " must be an integer: " + p.get(name));
        }
    }

    private static String enc(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    private static List<JSONObject> list(JSONArray a) throws JSONException {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) l.add(a.getJSONObject(i));
        return l;
    }
}
