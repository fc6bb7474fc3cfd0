// Stand-in for the provider's SOAP service: the methods of the newer ADSL dashboard (the contract's
// state and the promotions), computed from data.json ("dashboardContracts", "dashboardSliders") and
// the date.
package standin.soap;

import static standin.soap.ServiceMethods.arr;
import static standin.soap.ServiceMethods.list;
import static standin.soap.ServiceMethods.num;
import static standin.soap.ServiceMethods.obj;
import static standin.soap.ServiceMethods.str;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class DashboardMethods {
    private DashboardMethods() {
    }

    /**
     * The customer's contract: its state and the state's category (InProgress, InUse, OutOfUse),
     * the billing period's length and the days left of it (to billed-upto), whether this app may
     * show it, and the service (its id, name, local and display names).
     */
    static Map<String, Object> contractState(JSONObject data, JSONObject c, LocalDate today) {
        String id = str(c, "customerId");
        JSONObject contract = obj(data, "dashboardContracts").optJSONObject(id);
        if (contract == null) throw new IllegalStateException("data: no dashboard contract for customer " + id);
        long total = num(contract, "totalPeriodDays");
        long remain = Math.max(0, Math.min(total, num(c, "billedUptoDaysAhead")));
        return ServiceMethods.rec("CustomerId", id, "ContractState", str(contract, "contractState"),
                "ContractStateCategory", str(contract, "contractStateCategory"),
                "ContractStateDescription", str(c, "contractStateDescription"), "TotalPeriod", total, "RemainPeriod", remain,
                "IsVisibleInApp", contract.optBoolean("visibleInApp"), "ServiceId", num(contract, "serviceId"),
                "ServiceName", str(c, "serviceName"), "ServiceLocalName", str(contract, "serviceLocalName"),
                "ServiceDisplayName", str(contract, "serviceDisplayName"));
    }

    /** The promotions shown to everyone (asked without an account). */
    static ServiceMethods.Rows sliders(JSONObject data) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JSONObject s : list(arr(data, "dashboardSliders")))
            rows.add(ServiceMethods.rec("Id", num(s, "id"), "Title", str(s, "title"),
                    "ImageUrl", str(s, "imageUrl"), "LinkUrl", str(s, "linkUrl")));
        return new ServiceMethods.Rows("SliderSO", rows);
    }
}
