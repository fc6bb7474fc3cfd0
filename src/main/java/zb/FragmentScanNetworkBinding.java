package zb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.LayoutBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.Valronor.myshatel.R;

/** Binding of res/layout/fragment_scan_network.xml, written by hand in the form data binding generates. */
public class FragmentScanNetworkBinding extends LayoutBinding {
    public final View backButton;
    public final TextView deviceCounter;
    public final RecyclerView devicesList;
    public final View preScanLayout;
    public final View rescanButton;
    public final View resultsLayout;
    public final View scanLayout;
    public final View scanningIndicator;
    public final View scrollToTopButton;
    public final View startButton;
    public final View wifiInfoButton;
    public final TextView wifiNameText;
    public final WifiNotFoundBinding wifiNotFound;

    public FragmentScanNetworkBinding(View root) {
        super(root);
        backButton = root.findViewById(R.id.backButton);
        deviceCounter = root.findViewById(R.id.deviceCounter);
        devicesList = root.findViewById(R.id.devicesList);
        preScanLayout = root.findViewById(R.id.preScanLayout);
        rescanButton = root.findViewById(R.id.rescanButton);
        resultsLayout = root.findViewById(R.id.resultsLayout);
        scanLayout = root.findViewById(R.id.scanLayout);
        scanningIndicator = root.findViewById(R.id.scanningIndicator);
        scrollToTopButton = root.findViewById(R.id.scrollToTopButton);
        startButton = root.findViewById(R.id.startButton);
        wifiInfoButton = root.findViewById(R.id.wifiInfoButton);
        wifiNameText = root.findViewById(R.id.wifiNameText);
        wifiNotFound = new WifiNotFoundBinding(root.findViewById(R.id.wifiNotFound));
    }

    public static FragmentScanNetworkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_scan_network, parent, attachToParent);
    }

    /** The included layout's binding. */
    public static final class WifiNotFoundBinding {
        public final View container;
        public final ImageView iconImage;
        public final TextView messageText;
        public final Button settingsButton;

        WifiNotFoundBinding(View root) {
            container = root;
            iconImage = root.findViewById(R.id.iconImage);
            messageText = root.findViewById(R.id.messageText);
            settingsButton = root.findViewById(R.id.settingsButton);
        }
    }
}
