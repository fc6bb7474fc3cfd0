package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.LayoutBinding;

import com.Valronor.myshatel.R;

/** Binding of res/layout/bottom_sheet_update.xml, written by hand in the form data binding generates. */
public class BottomSheetUpdateBinding extends LayoutBinding {
    public final Button updateBtn;
    public final Button laterBtn;

    public BottomSheetUpdateBinding(View root) {
        super(root);
        updateBtn = root.findViewById(R.id.updateBtn);
        laterBtn = root.findViewById(R.id.laterBtn);
    }

    public static BottomSheetUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_update, parent, attachToParent);
    }
}
