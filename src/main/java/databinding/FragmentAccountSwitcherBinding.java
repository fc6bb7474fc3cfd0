package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ComposeView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.LayoutBinding;

import com.Valronor.myshatel.R;

/** Binding of res/layout/fragment_account_switcher.xml, written by hand in the form data binding generates. */
public class FragmentAccountSwitcherBinding extends LayoutBinding {
    public final View backIcon;
    public final View btnAdd;
    public final View btnEdit;
    public final View btnCancel;
    public final ComposeView composeView;

    public FragmentAccountSwitcherBinding(View root) {
        super(root);
        backIcon = root.findViewById(R.id.backIcon);
        btnAdd = root.findViewById(R.id.btnAdd);
        btnEdit = root.findViewById(R.id.btnEdit);
        btnCancel = root.findViewById(R.id.btnCancel);
        composeView = root.findViewById(R.id.composeView);
    }

    public static FragmentAccountSwitcherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_account_switcher, parent, attachToParent);
    }
}
