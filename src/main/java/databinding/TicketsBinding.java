package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.LayoutBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Valronor.myshatel.R;

/** Binding of res/layout/tickets.xml, written by hand in the form data binding generates. */
public class TicketsBinding extends LayoutBinding {
    public final View backButton;
    public final View ticketsPB;
    public final RecyclerView ticketsRecyclerView;
    public final ErrorLayout ticketsErrorLayout;

    public TicketsBinding(View root) {
        super(root);
        backButton = root.findViewById(R.id.backButton);
        ticketsPB = root.findViewById(R.id.ticketsPB);
        ticketsRecyclerView = root.findViewById(R.id.ticketsRecyclerView);
        ticketsErrorLayout = new ErrorLayout(root.findViewById(R.id.errorLayoutContainer));
    }

    public static TicketsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.tickets, parent, attachToParent);
    }

    /** The list's error: its message and the retry button. */
    public static class ErrorLayout {
        public final View errorLayoutContainer;
        public final TextView errorMessage;
        public final View retryButton;

        ErrorLayout(View container) {
            errorLayoutContainer = container;
            errorMessage = container.findViewById(R.id.errorMessage);
            retryButton = container.findViewById(R.id.retryButton);
        }
    }
}
