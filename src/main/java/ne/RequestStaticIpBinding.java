package ne;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.LayoutBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.Valronor.myshatel.R;

/** Binding of res/layout/request_static_ip.xml, written by hand in the form data binding generates. */
public class RequestStaticIpBinding extends LayoutBinding {
    public final View backButton;
    public final ErrorLayout errorLayout;
    public final View packagesContainer;
    public final View packagesLabel;
    public final View progressBar;
    public final RecyclerView recyclerView;
    public final View staticIpActivityButtonPB;
    public final View submitButton;
    public final View summaryView;

    /** The included error layout's views. */
    public static final class ErrorLayout {
        public final View errorContainer;
        public final TextView errorMessage;

        ErrorLayout(View root) {
            errorContainer = root.findViewById(R.id.errorContainer);
            errorMessage = root.findViewById(R.id.errorMessage);
        }
    }

    public RequestStaticIpBinding(View root) {
        super(root);
        backButton = root.findViewById(R.id.backButton);
        errorLayout = new ErrorLayout(root);
        packagesContainer = root.findViewById(R.id.packagesContainer);
        packagesLabel = root.findViewById(R.id.packagesLabel);
        progressBar = root.findViewById(R.id.progressBar);
        recyclerView = root.findViewById(R.id.recyclerView);
        staticIpActivityButtonPB = root.findViewById(R.id.staticIpActivityButtonPB);
        submitButton = root.findViewById(R.id.submitButton);
        summaryView = root.findViewById(R.id.summaryView);
    }

    public static RequestStaticIpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.request_static_ip, parent, attachToParent);
    }
}
