package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.LayoutBinding;

import com.Valronor.myshatel.R;

/** Binding of res/layout/my_shatel_sheet.xml, written by hand in the form data binding generates. */
public class MyShatelSheetBinding extends LayoutBinding {
    public final TextView messageText;
    public final Button primaryActionButton;
    public final Button secondaryActionButton;
    public final Button dismissButton;

    public MyShatelSheetBinding(View root) {
        super(root);
        messageText = root.findViewById(R.id.messageText);
        primaryActionButton = root.findViewById(R.id.primaryActionButton);
        secondaryActionButton = root.findViewById(R.id.secondaryActionButton);
        dismissButton = root.findViewById(R.id.dismissButton);
    }

    public static MyShatelSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.my_shatel_sheet, parent, attachToParent);
    }
}
