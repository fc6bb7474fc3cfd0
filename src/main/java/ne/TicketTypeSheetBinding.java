package ne;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.LayoutBinding;

import com.Valronor.myshatel.R;

/** Binding of res/layout/ticket_type_sheet.xml, written by hand in the form data binding generates. */
public class TicketTypeSheetBinding extends LayoutBinding {
    public final ViewFlipper flipper;
    public final View replyButton;
    public final View newTicketButton;
    public final View supportButton;
    public final View salesButton;
    public final View backButton;

    public TicketTypeSheetBinding(View root) {
        super(root);
        flipper = root.findViewById(R.id.flipper);
        replyButton = root.findViewById(R.id.replyButton);
        newTicketButton = root.findViewById(R.id.newTicketButton);
        supportButton = root.findViewById(R.id.supportButton);
        salesButton = root.findViewById(R.id.salesButton);
        backButton = root.findViewById(R.id.backButton);
    }

    public static TicketTypeSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.ticket_type_sheet, parent, attachToParent);
    }
}
