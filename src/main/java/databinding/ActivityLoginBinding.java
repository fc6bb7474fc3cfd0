package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.LayoutBinding;

import com.Valronor.myshatel.R;

/** Binding of res/layout/activity_login_account.xml, written by hand in the form data binding generates. */
public class ActivityLoginBinding extends LayoutBinding {
    public final View loginBackButton;
    public final TextInputEditText loginUsernameInput;
    public final TextInputLayout loginPasswordLayout;
    public final TextInputEditText loginPasswordInput;
    public final View loginButton;
    public final TextView loginTV;
    public final ProgressBar loginPB;
    public final View loginForgotPasswordButton;
    public final View loginContactSupportLayout;

    public ActivityLoginBinding(View root) {
        super(root);
        loginBackButton = root.findViewById(R.id.loginBackButton);
        loginUsernameInput = root.findViewById(R.id.loginUsernameInput);
        loginPasswordLayout = root.findViewById(R.id.loginPasswordLayout);
        loginPasswordInput = root.findViewById(R.id.loginPasswordInput);
        loginButton = root.findViewById(R.id.loginButton);
        loginTV = root.findViewById(R.id.loginTV);
        loginPB = root.findViewById(R.id.loginPB);
        loginForgotPasswordButton = root.findViewById(R.id.loginForgotPasswordButton);
        loginContactSupportLayout = root.findViewById(R.id.loginContactSupportLayout);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_login_account, parent, attachToParent);
    }
}
