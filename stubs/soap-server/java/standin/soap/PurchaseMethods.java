// Stand-in for the provider's SOAP service: the packages on sale (extra traffic, ValronorLand,
// Namava) and their purchase, from data.json's "purchasePackages".
package standin.soap;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A package is offered to the customer kinds its "for" names ("economy" or "unlimited", by the
 * customer's isEconomyService). A purchase is an order kept in memory for the run; its answer is
 * the order's payment page.
 */
final class PurchaseMethods {
    /** An order the service took: customer id and package id, numbered from 1 in the order taken. */
    record Order(int number, String customerId, long packageId) {
    }

    private final JSONObject data;
    final List<Order> orders = new CopyOnWriteArrayList<>();

    PurchaseMethods(JSONObject data) {
        this.data = data;
    }

    /** FindPurchasablePackages: the packages offered to this customer, in the data's order. */
    ServiceMethods.Rows packages(JSONObject c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JSONObject pk : offered(c))
            rows.add(ServiceMethods.rec("Id", pk.optLong("id"), "Title", pk.optString("title"),
                    "ServiceType", pk.optString("serviceType"), "PackageKind", pk.optString("packageKind"),
                    "VolumeGB", pk.optInt("volumeGB"), "Days", pk.optInt("days"), "Price", pk.optLong("price")));
        return new ServiceMethods.Rows("PurchasablePackageSO", rows);
    }

    /** PurchasePackage: takes the order of an offered package and gives its payment page. */
    synchronized String purchase(JSONObject c, Map<String, String> p) {
        long id;
        try {
            id = Long.parseLong(p.get("TrafficPackageId").trim());
        } catch (RuntimeException e) {
            throw new ServiceMethods.BadRequest("TrafficPackageId must be an integer: " + p.get("TrafficPackageId"));
        }
        for (JSONObject pk : offered(c)) {
            if (pk.optLong("id") != id) continue;
            Order order = new Order(orders.size() + 1, c.optString("customerId"), id);
            orders.add(order);
            return data.optString("storeBaseUrl") + "/Payment?order=" + order.number()
                    + "&customerId=" + URLEncoder.encode(order.customerId(), StandardCharsets.UTF_8) + "&packageId=" + id;
        }
        throw new ServiceMethods.BadRequest("این بسته برای سرویس شما قابل خرید نیست");
    }

    private List<JSONObject> offered(JSONObject c) {
        String kind = c.optBoolean("isEconomyService") ? "economy" : "unlimited";
        JSONArray all = data.optJSONArray("purchasePackages");
        List<JSONObject> offered = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject pk = all.optJSONObject(i);
            JSONArray kinds = pk.optJSONArray("for");
            for (int k = 0; k < kinds.length(); k++)
                if (kinds.optString(k).equals(kind)) offered.add(pk);
        }
        return offered;
    }
}
