package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.LayoutBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Valronor.myshatel.R;

/** Binding of res/layout/notification_center.xml, written by hand in the form data binding generates. */
public class NotificationCenterBinding extends LayoutBinding {
    public final View progressBar;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    public final ErrorLayout layoutError;

    public NotificationCenterBinding(View root) {
        super(root);
        progressBar = root.findViewById(R.id.progressBar);
        recyclerView = root.findViewById(R.id.recyclerView);
        emptyText = root.findViewById(R.id.emptyText);
        layoutError = new ErrorLayout(root.findViewById(R.id.errorContainer));
    }

    public static NotificationCenterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.notification_center, parent, attachToParent);
    }

    /** The list's error: its message and the retry button. */
    public static class ErrorLayout {
        public final View errorContainer;
        public final TextView errorMessage;
        public final View retryButton;

        ErrorLayout(View container) {
            errorContainer = container;
            errorMessage = container.findViewById(R.id.errorMessage);
            retryButton = container.findViewById(R.id.retryButton);
        }
    }
}
