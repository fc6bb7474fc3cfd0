package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.LayoutBinding;

import com.Valronor.myshatel.R;

/** Binding of res/layout/online_chat_sheet.xml, written by hand in the form data binding generates. */
public class OnlineChatSheetBinding extends LayoutBinding {
    public final Button supportChatButton;
    public final Button onlineChatButton;
    public final Button dismissButton;

    public OnlineChatSheetBinding(View root) {
        super(root);
        supportChatButton = root.findViewById(R.id.supportChatButton);
        onlineChatButton = root.findViewById(R.id.onlineChatButton);
        dismissButton = root.findViewById(R.id.dismissButton);
    }

    public static OnlineChatSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.online_chat_sheet, parent, attachToParent);
    }
}
