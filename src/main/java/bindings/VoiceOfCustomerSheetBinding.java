package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.LayoutBinding;

import com.Valronor.myshatel.R;

/** Binding of res/layout/voice_of_customer_sheet.xml, written by hand in the form data binding generates. */
public class VoiceOfCustomerSheetBinding extends LayoutBinding {
    public final Button suggestionButton;
    public final Button complaintButton;
    public final Button slaButton;
    public final Button dismissButton;

    public VoiceOfCustomerSheetBinding(View root) {
        super(root);
        suggestionButton = root.findViewById(R.id.suggestionButton);
        complaintButton = root.findViewById(R.id.complaintButton);
        slaButton = root.findViewById(R.id.slaButton);
        dismissButton = root.findViewById(R.id.dismissButton);
    }

    public static VoiceOfCustomerSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.voice_of_customer_sheet, parent, attachToParent);
    }
}
