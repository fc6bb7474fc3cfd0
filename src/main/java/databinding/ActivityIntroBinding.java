package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.LayoutBinding;

import com.Valronor.myshatel.R;

/** Binding of res/layout/activity_intro.xml, written by hand in the form data binding generates. */
public class ActivityIntroBinding extends LayoutBinding {
    public final View header;
    public final ViewPager introViewPager;
    public final LinearLayout introDotsLayout;
    public final View introNoSubjectView;
    public final View introLoginBtn;
    public final TextView introLoginTV;
    public final ProgressBar introLoginPB;
    public final View introRegisterBtn;
    public final View introRecoverBtn;
    public final TextView introRecoverTV;
    public final ProgressBar introRecoverPB;

    public ActivityIntroBinding(View root) {
        super(root);
        header = root.findViewById(R.id.header);
        introViewPager = root.findViewById(R.id.introViewPager);
        introDotsLayout = root.findViewById(R.id.introDotsLayout);
        introNoSubjectView = root.findViewById(R.id.introNoSubjectView);
        introLoginBtn = root.findViewById(R.id.introLoginBtn);
        introLoginTV = root.findViewById(R.id.introLoginTV);
        introLoginPB = root.findViewById(R.id.introLoginPB);
        introRegisterBtn = root.findViewById(R.id.introRegisterBtn);
        introRecoverBtn = root.findViewById(R.id.introRecoverBtn);
        introRecoverTV = root.findViewById(R.id.introRecoverTV);
        introRecoverPB = root.findViewById(R.id.introRecoverPB);
    }

    public static ActivityIntroBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_intro, parent, attachToParent);
    }
}
