package ne;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.LayoutBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Valronor.myshatel.R;

/** Binding of res/layout/activity_configure_widget.xml, written by hand in the form data binding generates. */
public class ActivityConfigureWidgetBinding extends LayoutBinding {
    public final Button cancelButton;
    public final RecyclerView contractsList;

    public ActivityConfigureWidgetBinding(View root) {
        super(root);
        cancelButton = root.findViewById(R.id.cancelButton);
        contractsList = root.findViewById(R.id.contractsList);
    }

    public static ActivityConfigureWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_configure_widget, parent, attachToParent);
    }
}
