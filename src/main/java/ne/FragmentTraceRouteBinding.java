package ne;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.LayoutBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.Valronor.myshatel.R;

/** Binding of res/layout/fragment_trace_route.xml, written by hand in the form data binding generates. */
public class FragmentTraceRouteBinding extends LayoutBinding {
    public final View backButton;
    public final TextView ipInput;
    public final RecyclerView recyclerView;
    public final HorizontalScrollView scrollView;
    public final View startButton;
    public final TextView startStopLabel;
    public final ViewGroup traceChipGroup;

    public FragmentTraceRouteBinding(View root) {
        super(root);
        backButton = root.findViewById(R.id.backButton);
        ipInput = root.findViewById(R.id.ipInput);
        recyclerView = root.findViewById(R.id.recyclerView);
        scrollView = root.findViewById(R.id.scrollView);
        startButton = root.findViewById(R.id.startButton);
        startStopLabel = root.findViewById(R.id.startStopLabel);
        traceChipGroup = root.findViewById(R.id.traceChipGroup);
    }

    public static FragmentTraceRouteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_trace_route, parent, attachToParent);
    }

}
