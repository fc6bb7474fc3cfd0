package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.LayoutBinding;

import com.Valronor.myshatel.R;

/** Binding of res/layout/activity_home.xml, written by hand in the form data binding generates. */
public class ActivityHomeBinding extends LayoutBinding {
    public final BottomNavigationView bottomNavigation;
    public final View firstActionButton;
    public final View secondActionButton;
    public final View thirdActionButton;

    public ActivityHomeBinding(View root) {
        super(root);
        bottomNavigation = root.findViewById(R.id.bottomNavigation);
        firstActionButton = root.findViewById(R.id.firstActionButton);
        secondActionButton = root.findViewById(R.id.secondActionButton);
        thirdActionButton = root.findViewById(R.id.thirdActionButton);
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_home, parent, attachToParent);
    }
}
