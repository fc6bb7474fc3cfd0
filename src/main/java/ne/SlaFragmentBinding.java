package ne;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.LayoutBinding;

import com.Valronor.myshatel.R;
import com.google.android.material.textfield.TextInputEditText;

import xg.SlaViewModel;

/**
 * Binding of res/layout/dialog_fragment_sla.xml, written by hand in the form data binding
 * generates; its variable viewModel gives the description (both ways) and each field's error.
 */
public class SlaFragmentBinding extends LayoutBinding {
    public final View closeButton;
    public final TextInputEditText firstSelectInput;
    public final TextInputEditText firstTimeInput;
    public final TextInputEditText secondSelectInput;
    public final TextInputEditText secondTimeInput;
    public final EditText slaFragmentText;
    public final View submitButton;
    private SlaViewModel viewModel;

    public SlaFragmentBinding(View root) {
        super(root);
        closeButton = root.findViewById(R.id.closeButton);
        firstSelectInput = root.findViewById(R.id.firstSelectInput);
        firstTimeInput = root.findViewById(R.id.firstTimeInput);
        secondSelectInput = root.findViewById(R.id.secondSelectInput);
        secondTimeInput = root.findViewById(R.id.secondTimeInput);
        slaFragmentText = root.findViewById(R.id.slaFragmentText);
        submitButton = root.findViewById(R.id.submitButton);
    }

    public SlaViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(SlaViewModel viewModel) {
        this.viewModel = viewModel;
        Bindings.text(slaFragmentText, viewModel.getText());
        Bindings.error(firstSelectInput, viewModel.getFirstSelectionError());
        Bindings.error(firstTimeInput, viewModel.getFirstTimeError());
        Bindings.error(secondSelectInput, viewModel.getSecondSelectionError());
        Bindings.error(secondTimeInput, viewModel.getSecondTimeError());
        Bindings.error(slaFragmentText, viewModel.getTextError());
    }
}
