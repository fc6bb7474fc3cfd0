package ne;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.LayoutBinding;

import com.Valronor.myshatel.R;

/** Binding of res/layout/traffic_report_by_class.xml, written by hand in the form data binding generates. */
public class TrafficReportByClassBinding extends LayoutBinding {
    public final View backButton;
    public final ComposeView composeView;

    public TrafficReportByClassBinding(View root) {
        super(root);
        backButton = root.findViewById(R.id.backButton);
        composeView = root.findViewById(R.id.composeView);
    }

    public static TrafficReportByClassBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.traffic_report_by_class, parent, attachToParent);
    }
}
