package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.LayoutBinding;

import com.Valronor.myshatel.R;

/** Binding of res/layout/fragment_customer_list.xml, written by hand in the form data binding generates. */
public class FragmentCustomerListBinding extends LayoutBinding {
    public final View backButton;
    public final View editButton;
    public final RecyclerView customerList;
    public final ExtendedFloatingActionButton addAccountButton;

    public FragmentCustomerListBinding(View root) {
        super(root);
        backButton = root.findViewById(R.id.backButton);
        editButton = root.findViewById(R.id.editButton);
        customerList = root.findViewById(R.id.customerList);
        addAccountButton = root.findViewById(R.id.addAccountButton);
    }

    public static FragmentCustomerListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_customer_list, parent, attachToParent);
    }
}
