package ne;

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

/** Binding of res/layout/fragment_ping.xml, written by hand in the form data binding generates. */
public class FragmentPingBinding extends LayoutBinding {
    public final RecyclerView pingRvResult;
    public final EditText pingIpAddress;
    public final View pingClearResults;
    public final HorizontalScrollView pingResultsScrollView;
    public final View pingBtnStartStop;
    public final View pingToolbar;
    public final ViewGroup pingChipGroup;
    public final TextView pingStartStopText;

    public FragmentPingBinding(View root) {
        super(root);
        pingRvResult = root.findViewById(R.id.pingRvResult);
        pingIpAddress = root.findViewById(R.id.pingIpAddress);
        pingClearResults = root.findViewById(R.id.pingClearResults);
        pingResultsScrollView = root.findViewById(R.id.pingResultsScrollView);
        pingBtnStartStop = root.findViewById(R.id.pingBtnStartStop);
        pingToolbar = root.findViewById(R.id.pingToolbar);
        pingChipGroup = root.findViewById(R.id.pingChipGroup);
        pingStartStopText = root.findViewById(R.id.pingStartStopText);
    }

    public static FragmentPingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_ping, parent, attachToParent);
    }

}
