package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.LayoutBinding;

import com.Valronor.myshatel.R;

/** Binding of res/layout/optional_update_sheet.xml, written by hand in the form data binding generates. */
public class OptionalUpdateSheetBinding extends LayoutBinding {
    public final Button updateButton;
    public final Button laterButton;

    public OptionalUpdateSheetBinding(View root) {
        super(root);
        updateButton = root.findViewById(R.id.updateButton);
        laterButton = root.findViewById(R.id.laterButton);
    }

    public static OptionalUpdateSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.optional_update_sheet, parent, attachToParent);
    }
}
