package androidx.databinding;

import android.view.View;

import com.Valronor.myshatel.R;

/**
 * The app's layout-to-binding map that DataBindingUtil reads, which the data-binding plugin would
 * generate; written by hand here, one case per bound layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_home) return new bindings.ActivityHomeBinding(view);
        if (layoutId == R.layout.my_shatel_sheet) return new bindings.MyShatelSheetBinding(view);
        if (layoutId == R.layout.optional_update_sheet) return new bindings.OptionalUpdateSheetBinding(view);
        if (layoutId == R.layout.online_chat_sheet) return new bindings.OnlineChatSheetBinding(view);
        if (layoutId == R.layout.voice_of_customer_sheet) return new bindings.VoiceOfCustomerSheetBinding(view);
        if (layoutId == R.layout.delete_adsl_sheet) return new bindings.DeleteAdslSheetBinding(view);
        if (layoutId == R.layout.activity_intro) return new databinding.ActivityIntroBinding(view);
        if (layoutId == R.layout.bottom_sheet_update) return new databinding.BottomSheetUpdateBinding(view);
        if (layoutId == R.layout.activity_login_account) return new databinding.ActivityLoginBinding(view);
        if (layoutId == R.layout.activity_force_update) return new ne.ForceUpdateBinding(view);
        if (layoutId == R.layout.network_management) return new databinding.NetworkManagementBinding(view);
        if (layoutId == R.layout.fragment_ping) return new ne.FragmentPingBinding(view);
        if (layoutId == R.layout.fragment_trace_route) return new ne.FragmentTraceRouteBinding(view);
        if (layoutId == R.layout.dns_lookup) return new bindings.DnsLookupBinding(view);
        if (layoutId == R.layout.fragment_scan_network) return new zb.FragmentScanNetworkBinding(view);
        if (layoutId == R.layout.smart_test) return new zb.SmartTestBinding(view);
        if (layoutId == R.layout.fragment_traffic_report) return new databinding.FragmentTrafficReportBinding(view);
        if (layoutId == R.layout.traffic_report_by_class) return new ne.TrafficReportByClassBinding(view);
        if (layoutId == R.layout.fragment_financial_report) return new databinding.FragmentFinancialReportBinding(view);
        if (layoutId == R.layout.fragment_customer_list) return new databinding.FragmentCustomerListBinding(view);
        if (layoutId == R.layout.fragment_edit_customer) return new databinding.FragmentEditCustomerBinding(view);
        if (layoutId == R.layout.fragment_account_switcher) return new databinding.FragmentAccountSwitcherBinding(view);
        if (layoutId == R.layout.contact_us) return new databinding.ContactUsBinding(view);
        if (layoutId == R.layout.fragment_adsl_traffic_purchase) return new ne.FragmentAdslTrafficPurchaseBinding(view);
        if (layoutId == R.layout.fragment_namava_purchase) return new databinding.FragmentNamavaPurchaseBinding(view);
        if (layoutId == R.layout.account_traffic_packages) return new databinding.AccountTrafficPackagesBinding(view);
        if (layoutId == R.layout.fragment_dashboard) return new databinding.FragmentDashboardBinding(view);
        if (layoutId == R.layout.tickets) return new databinding.TicketsBinding(view);
        if (layoutId == R.layout.ticket_details) return new ne.TicketDetailsBinding(view);
        if (layoutId == R.layout.ticket_type_sheet) return new ne.TicketTypeSheetBinding(view);
        if (layoutId == R.layout.fragment_new_ticket) return new ne.FragmentNewTicketBinding(view);
        if (layoutId == R.layout.dialog_fragment_sla) return new ne.SlaFragmentBinding(view);
        if (layoutId == R.layout.notification_center) return new databinding.NotificationCenterBinding(view);
        if (layoutId == R.layout.web_view) return new databinding.WebViewBinding(view);
        if (layoutId == R.layout.activity_configure_widget) return new ne.ActivityConfigureWidgetBinding(view);
        if (layoutId == R.layout.request_static_ip) return new ne.RequestStaticIpBinding(view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
