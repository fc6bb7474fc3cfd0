package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.LayoutBinding;

import com.Valronor.myshatel.R;

/** Binding of res/layout/fragment_edit_customer.xml, written by hand in the form data binding generates. */
public class FragmentEditCustomerBinding extends LayoutBinding {
    public final View backButton;
    public final View cancelButton;
    public final RecyclerView customerList;

    public FragmentEditCustomerBinding(View root) {
        super(root);
        backButton = root.findViewById(R.id.backButton);
        cancelButton = root.findViewById(R.id.cancelButton);
        customerList = root.findViewById(R.id.customerList);
    }

    public static FragmentEditCustomerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_edit_customer, parent, attachToParent);
    }
}
