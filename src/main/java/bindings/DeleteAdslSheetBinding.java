package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.LayoutBinding;

import com.Valronor.myshatel.R;

/** Binding of res/layout/delete_adsl_sheet.xml, written by hand in the form data binding generates. */
public class DeleteAdslSheetBinding extends LayoutBinding {
    public final Button confirmButton;
    public final Button cancelButton;

    public DeleteAdslSheetBinding(View root) {
        super(root);
        confirmButton = root.findViewById(R.id.confirmButton);
        cancelButton = root.findViewById(R.id.cancelButton);
    }

    public static DeleteAdslSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.delete_adsl_sheet, parent, attachToParent);
    }
}
