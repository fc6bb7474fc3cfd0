package ne;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.LayoutBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Valronor.myshatel.R;

import wg.NewTicketViewModel;

/**
 * Binding of res/layout/fragment_new_ticket.xml, written by hand in the form data binding
 * generates; its variable viewModel gives the title, the subject and text (both ways) and their errors.
 */
public class FragmentNewTicketBinding extends LayoutBinding {
    public final View backButton;
    public final TextView newTicketTitle;
    public final EditText newTicketSubject;
    public final EditText newTicketText;
    public final View attachButton;
    public final RecyclerView attachmentList;
    public final View attachmentProgress;
    public final View submitButton;
    private NewTicketViewModel viewModel;

    public FragmentNewTicketBinding(View root) {
        super(root);
        backButton = root.findViewById(R.id.backButton);
        newTicketTitle = root.findViewById(R.id.newTicketTitle);
        newTicketSubject = root.findViewById(R.id.newTicketSubject);
        newTicketText = root.findViewById(R.id.newTicketText);
        attachButton = root.findViewById(R.id.attachButton);
        attachmentList = root.findViewById(R.id.attachmentList);
        attachmentProgress = root.findViewById(R.id.attachmentProgress);
        submitButton = root.findViewById(R.id.submitButton);
    }

    public static FragmentNewTicketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_new_ticket, parent, attachToParent);
    }

    public NewTicketViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(NewTicketViewModel viewModel) {
        this.viewModel = viewModel;
        newTicketTitle.setText(viewModel.getTitleRes());
        Bindings.text(newTicketSubject, viewModel.getSubject());
        Bindings.text(newTicketText, viewModel.getText());
        Bindings.error(newTicketSubject, viewModel.getSubjectError());
        Bindings.error(newTicketText, viewModel.getTextError());
    }
}
