package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.LayoutBinding;
import com.Valronor.myshatel.R;

/** Binding of res/layout/network_management.xml, written by hand in the form data binding generates. */
public class NetworkManagementBinding extends LayoutBinding {
    public final View backButton;
    public final TextView connectionStatus;
    public final View dnsLookupButton;
    public final TextView gatewayText;
    public final View hostListButton;
    public final TextView ipAddressText;
    public final View modemConfigButton;
    public final View pingButton;
    public final View routeTableButton;
    public final View speedTestButton;
    public final View traceRouteButton;

    public NetworkManagementBinding(View root) {
        super(root);
        backButton = root.findViewById(R.id.backButton);
        connectionStatus = root.findViewById(R.id.connectionStatus);
        dnsLookupButton = root.findViewById(R.id.dnsLookupButton);
        gatewayText = root.findViewById(R.id.gatewayText);
        hostListButton = root.findViewById(R.id.hostListButton);
        ipAddressText = root.findViewById(R.id.ipAddressText);
        modemConfigButton = root.findViewById(R.id.modemConfigButton);
        pingButton = root.findViewById(R.id.pingButton);
        routeTableButton = root.findViewById(R.id.routeTableButton);
        speedTestButton = root.findViewById(R.id.speedTestButton);
        traceRouteButton = root.findViewById(R.id.traceRouteButton);
    }

    public static NetworkManagementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.network_management, parent, attachToParent);
    }

}
