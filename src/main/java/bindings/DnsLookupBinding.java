package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.LayoutBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.Valronor.myshatel.R;
import net.cachapa.expandablelayout.ExpandableLayout;

/** Binding of res/layout/dns_lookup.xml, written by hand in the form data binding generates. */
public class DnsLookupBinding extends LayoutBinding {
    public final View backButton;
    public final EditText dnsTestAddressET;
    public final View lookupButton;
    public final HorizontalScrollView scrollView;
    public final TextView settingsToggle;
    public final RecyclerView resultsRecycler;
    public final ViewGroup dnsTestChipGroup;
    public final ExpandableLayout settingsPanel;
    public final EditText dnsTestServerAddressET;
    public final View loadingView;
    public final View resultsView;

    public DnsLookupBinding(View root) {
        super(root);
        backButton = root.findViewById(R.id.backButton);
        dnsTestAddressET = root.findViewById(R.id.dnsTestAddressET);
        lookupButton = root.findViewById(R.id.lookupButton);
        scrollView = root.findViewById(R.id.scrollView);
        settingsToggle = root.findViewById(R.id.settingsToggle);
        resultsRecycler = root.findViewById(R.id.resultsRecycler);
        dnsTestChipGroup = root.findViewById(R.id.dnsTestChipGroup);
        settingsPanel = root.findViewById(R.id.settingsPanel);
        dnsTestServerAddressET = root.findViewById(R.id.dnsTestServerAddressET);
        loadingView = root.findViewById(R.id.loadingView);
        resultsView = root.findViewById(R.id.resultsView);
    }

    public static DnsLookupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dns_lookup, parent, attachToParent);
    }

}
