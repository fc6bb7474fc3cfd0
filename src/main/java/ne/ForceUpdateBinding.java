package ne;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.LayoutBinding;

import com.Valronor.myshatel.R;

/** Binding of res/layout/activity_force_update.xml, written by hand in the form data binding generates. */
public class ForceUpdateBinding extends LayoutBinding {
    public final Button updateButton;

    public ForceUpdateBinding(View root) {
        super(root);
        updateButton = root.findViewById(R.id.updateButton);
    }

    public static ForceUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_force_update, parent, attachToParent);
    }
}
