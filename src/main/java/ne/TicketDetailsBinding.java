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
import com.valronor.myshatel.ui.home.ticketing.details.TicketDetailsViewModel;

/**
 * Binding of res/layout/ticket_details.xml, written by hand in the form data binding generates;
 * its variable viewModel holds the reply box's text.
 */
public class TicketDetailsBinding extends LayoutBinding {
    public final View ticketDetailBack;
    public final View ticketDetailLoading;
    public final View ticketDetailContainer;
    public final TextView ticketDetailTitle;
    public final TextView ticketDetailDate;
    public final View ticketDetailStatus;
    public final TextView ticketDetailStatusText;
    public final TextView ticketDetailText;
    public final RecyclerView ticketDetailReplies;
    public final View ticketDetailReplyDisableContainer;
    public final View ticketDetailFollowUpContainer;
    public final View ticketDetailFollowUpButton;
    public final View ticketDetailReplyContainerShadow;
    public final View ticketDetailReplyContainer;
    public final EditText ticketDetailReplyInput;
    public final View ticketDetailAttach;
    public final View ticketDetailReplySend;
    public final View ticketDetailReplyLoading;
    public final RecyclerView ticketDetailAttachments;
    public final View ticketDetailAttachmentLoading;
    public final ErrorLayout errorLayout;
    private TicketDetailsViewModel viewModel;

    public TicketDetailsBinding(View root) {
        super(root);
        ticketDetailBack = root.findViewById(R.id.ticketDetailBack);
        ticketDetailLoading = root.findViewById(R.id.ticketDetailLoading);
        ticketDetailContainer = root.findViewById(R.id.ticketDetailContainer);
        ticketDetailTitle = root.findViewById(R.id.ticketDetailTitle);
        ticketDetailDate = root.findViewById(R.id.ticketDetailDate);
        ticketDetailStatus = root.findViewById(R.id.ticketDetailStatus);
        ticketDetailStatusText = root.findViewById(R.id.ticketDetailStatusText);
        ticketDetailText = root.findViewById(R.id.ticketDetailText);
        ticketDetailReplies = root.findViewById(R.id.ticketDetailReplies);
        ticketDetailReplyDisableContainer = root.findViewById(R.id.ticketDetailReplyDisableContainer);
        ticketDetailFollowUpContainer = root.findViewById(R.id.ticketDetailFollowUpContainer);
        ticketDetailFollowUpButton = root.findViewById(R.id.ticketDetailFollowUpButton);
        ticketDetailReplyContainerShadow = root.findViewById(R.id.ticketDetailReplyContainerShadow);
        ticketDetailReplyContainer = root.findViewById(R.id.ticketDetailReplyContainer);
        ticketDetailReplyInput = root.findViewById(R.id.ticketDetailReplyInput);
        ticketDetailAttach = root.findViewById(R.id.ticketDetailAttach);
        ticketDetailReplySend = root.findViewById(R.id.ticketDetailReplySend);
        ticketDetailReplyLoading = root.findViewById(R.id.ticketDetailReplyLoading);
        ticketDetailAttachments = root.findViewById(R.id.ticketDetailAttachments);
        ticketDetailAttachmentLoading = root.findViewById(R.id.ticketDetailAttachmentLoading);
        errorLayout = new ErrorLayout(root.findViewById(R.id.errorContainer));
    }

    public static TicketDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.ticket_details, parent, attachToParent);
    }

    public TicketDetailsViewModel getViewModel() {
        return viewModel;
    }

    /** android:text="@={viewModel.replyText}" on the reply box. */
    public void setViewModel(TicketDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        Bindings.text(ticketDetailReplyInput, viewModel.getReplyText());
    }

    /** The ticket's load error: its message and the retry button. */
    public static class ErrorLayout {
        public final View errorContainer;
        public final TextView errorMessage;
        public final View errorRetry;

        ErrorLayout(View container) {
            errorContainer = container;
            errorMessage = container.findViewById(R.id.errorMessage);
            errorRetry = container.findViewById(R.id.errorRetry);
        }
    }
}
