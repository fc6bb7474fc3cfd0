/*
 * Runs the sign-in screen. attemptLogin checks both text fields, and when both are filled and the
 * network is available it sends them to the AccountViewModel and shows the spinner. Two observers
 * receive the outcome, and each hides the spinner: a success opens HomeActivity and closes this
 * screen, while an error shows a toast. onCreate inflates the layout before setupViews and
 * observeViewModel.
 */
package com.valronor.myshatel.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.Valronor.myshatel.R;
import com.valronor.myshatel.core.base.BaseActivity;
import com.valronor.myshatel.core.util.AppUtils;
import com.valronor.myshatel.home.HomeActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class LoginActivity extends BaseActivity {
    private final Lazy viewModelDelegate = LazyKt.lazy(new ViewModelInitializer(this, null, null));

    /**
     * Reading the delegate runs ViewModelInitializer once. The cast to AccountViewModel fails if
     * invoke yields another type.
     */
    private final AccountViewModel getViewModel() {
        return (AccountViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public void setupViews() {
        super.setupViews();
        findViewById(R.id.loginButton).setOnClickListener(view -> onLoginClicked(this, view));
        findViewById(R.id.forgetPasswordLayout).setOnClickListener(view -> onForgetPasswordClicked(this, view));
        findViewById(R.id.loginBackButton).setOnClickListener(view -> onBackClicked(this, view));
    }

    private static final void onLoginClicked(LoginActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.attemptLogin();
    }

    private static final void onForgetPasswordClicked(LoginActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.startActivity(new Intent(this$0, ForgetPasswordActivity.class));
    }

    private static final void onBackClicked(LoginActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onBackPressed();
    }

    private final void attemptLogin() {
        String username;
        String password;
        boolean hasError;
        // A null Editable is treated like empty text, so it fails validation below.
        Editable text = ((EditText) findViewById(R.id.usernameEditText)).getText();
        if (text != null) {
            username = text.toString();
        } else {
            username = null;
        }
        Editable text2 = ((EditText) findViewById(R.id.passwordEditText)).getText();
        if (text2 != null) {
            password = text2.toString();
        } else {
            password = null;
        }
        // hasError starts from the username check, and the password check can only raise it, never
        // clear it. Example: username "user1" with an empty password clears the username label and
        // sets hasError false. It then shows the password label and sets hasError true, so nothing
        // is sent.
        if (username == null || username.length() == 0) {
            ((TextView) findViewById(R.id.usernameErrorText)).setText(AppUtils.getString(this, R.string.username_error));
            hasError = true;
        } else {
            ((TextView) findViewById(R.id.usernameErrorText)).setText("");
            hasError = false;
        }
        if (password == null || password.length() == 0) {
            ((TextView) findViewById(R.id.passwordErrorText)).setText(AppUtils.getString(this, R.string.password_error));
            hasError = true;
        } else {
            ((TextView) findViewById(R.id.passwordErrorText)).setText("");
        }
        if (!hasError) {
            // With no network the request is skipped and only a toast appears; the loading state
            // is left unchanged.
            if (AppUtils.isNetworkAvailable(this)) {
                AccountViewModel accountViewModel = getViewModel();
                // These checks cannot fail here, because reaching this branch means both strings
                // were non-null and non-empty.
                Intrinsics.checkNotNull(username);
                Intrinsics.checkNotNull(password);
                accountViewModel.login(username, password);
                // Shows the spinner and disables the button until an observer calls
                // setLoading(false).
                setLoading(true);
                return;
            }
            AppUtils.showToastDefault(this,
                    "\u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u062e\u0648\u062f \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f",
                    0, 2, null);
        }
    }

    private final void setLoading(boolean loading) {
        // The spinner and the button label swap places.
        if (loading) {
            findViewById(R.id.loginProgressBar).setVisibility(View.VISIBLE);
            findViewById(R.id.loginButtonText).setVisibility(View.GONE);
            findViewById(R.id.loginButton).setEnabled(false);
            return;
        }
        findViewById(R.id.loginProgressBar).setVisibility(View.GONE);
        findViewById(R.id.loginButtonText).setVisibility(View.VISIBLE);
        findViewById(R.id.loginButton).setEnabled(true);
    }

    /**
     * The Boolean value is not inspected: any emission from the success source is handled as a
     * successful login.
     */
    private static final void onLoginSuccess(LoginActivity this$0, Boolean it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.setLoading(false);
        // Starts HomeActivity with extra flags, then finishes this screen so that back does not
        // return to the login form.
        Intent intent = new Intent(new Intent(this$0, HomeActivity.class));
        intent.addFlags(268468224);
        this$0.startActivity(intent);
        this$0.finish();
    }

    private static final void onLoginError(LoginActivity this$0, String it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.setLoading(false);
        // Shows the view model's message as a toast and makes the button usable again for another
        // attempt.
        AppUtils.showToastDefault(this$0, it, 0, 2, null);
    }

    /**
     * Both handlers reset the loading state, so every request must end in one of them for the
     * button to be enabled again.
     */
    public void observeViewModel() {
        getViewModel().getLoginSuccess().observe(this, it -> onLoginSuccess(this, it));
        getViewModel().getLoginError().observe(this, it -> onLoginError(this, it));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setupViews();
        observeViewModel();
    }

    /**
     * Zero-argument function for the lazy delegate that stores the owner, qualifier and parameter
     * supplier it receives; here the last two are null.
     */
    static final class ViewModelInitializer extends Lambda implements Function0 {
        final LifecycleOwner owner;
        final k.b.b.k.a_2 qualifier;
        final Function0 parameters;

        ViewModelInitializer(LifecycleOwner lifecycleOwner, k.b.b.k.a_2 qualifier, Function0 parameters) {
            super(0);
            this.owner = lifecycleOwner;
            this.qualifier = qualifier;
            this.parameters = parameters;
        }

        @Override
        public final ViewModel invoke() {
            return k.b.a.c.d.a.a_2.b(this.owner, Reflection.getOrCreateKotlinClass(AccountViewModel.class), this.qualifier, this.parameters);
        }
    }
}
