package zb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.LayoutBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.Valronor.myshatel.R;

/** Binding of res/layout/smart_test.xml, written by hand in the form data binding generates. */
public class SmartTestBinding extends LayoutBinding {
    public final View backButton;
    public final View connectionWarning;
    public final TextView connectionWarningText;
    public final RecyclerView stepsRecycler;

    public SmartTestBinding(View root) {
        super(root);
        backButton = root.findViewById(R.id.backButton);
        connectionWarning = root.findViewById(R.id.connectionWarning);
        connectionWarningText = root.findViewById(R.id.connectionWarningText);
        stepsRecycler = root.findViewById(R.id.stepsRecycler);
    }

    public static SmartTestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.smart_test, parent, attachToParent);
    }

}
