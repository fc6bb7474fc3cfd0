/*
 * Drives the login screen: onCreate inflates the layout into binding, then wires click listeners
 * and subscribes to three view-model streams, in that order because both steps read binding.
 * Clicks pass the username and password text to LoginViewModel.login. The view model answers
 * through UI state (field errors and loading), a success flag and error messages, and the
 * observers render each of these. A true success flag logs a login analytics event, starts
 * HomeActivity and finishes this activity. Other clicks go back, open a recovery page or open the
 * configured support contact.
 */
package com.valronor.myshatel.account.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import analytics.AnalyticsManager;

import base.BaseActivity;

import com.Valronor.myshatel.R;
import com.valronor.myshatel.home.HomeActivity;

import config.AppSettings;

import core.Lazy;
import core.LazyKt;
import core.LazyThreadSafetyMode;

import databinding.ActivityLoginBinding;

import internal.Intrinsics;

import utils.ContextExtensions;

import viewmodel.LoginViewModel;

public final class LoginActivity extends BaseActivity {
    /**
     * Set in onCreate. Every listener and observer dereferences it, so none of them may run before
     * setContentView has assigned it.
     */
    private ActivityLoginBinding binding;

    /**
     * Created on the first getValue under a synchronized lock. observeViewModel in onCreate is the
     * first caller, so the view model is resolved during onCreate. The provider gets this activity
     * as owner and null for qualifier and parameters.
     */
    private final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LoginViewModelProvider(this, null, null));

    // Lets the password text watcher reach the binding.
    public static final ActivityLoginBinding access$getBinding$p(LoginActivity loginActivity) {
        return loginActivity.binding;
    }

    private final LoginViewModel getViewModel() {
        return (LoginViewModel) this.viewModel.getValue();
    }

    private static final void onLoginClicked$lambda$0(LoginActivity this$0, View view) {
        Intrinsics.f(this$0, "this$0");
        // Reads both fields at click time and passes the username first, then the password.
        // Validation results come back through the UI-state observer rather than as a return
        // value.
        this$0.getViewModel().login(String.valueOf(this$0.binding.loginUsernameET.getText()), String.valueOf(this$0.binding.loginPasswordET.getText()));
    }

    private static final void onBackClicked$lambda$1(LoginActivity this$0, View view) {
        Intrinsics.f(this$0, "this$0");
        this$0.onBackPressed();
    }

    private static final void onRecoverClicked$lambda$2(LoginActivity this$0, View it) {
        Intrinsics.f(this$0, "this$0");
        // The recovery page is a fixed address and does not depend on what was typed.
        ContextExtensions.openUrl(this$0, "https://my.examplenet.example/Account/Recover");
    }

    private static final void onSupportLinkClicked$lambda$3(LoginActivity this$0, View it) {
        Intrinsics.f(this$0, "this$0");
        String str = AppSettings.Companion.getConfig().getSupportContact();
        // The configured contact may be null, and in that case the click does nothing.
        if (str != null) {
            ContextExtensions.openContact(this$0, str);
        }
    }

    private static final void observeViewModel$lambda$4(LoginActivity this$0, LoginViewModel.UiState uiState) {
        Intrinsics.f(this$0, "this$0");
        // Each error is a string resource id. Null clears that field's error, so every emission
        // overwrites any earlier message.
        Integer usernameError = uiState.getUsernameError();
        this$0.binding.loginUsernameET.setError(usernameError != null ? this$0.getString(usernameError.intValue()) : null);
        Integer passwordError = uiState.getPasswordError();
        this$0.binding.loginPasswordET.setError(passwordError != null ? this$0.getString(passwordError.intValue()) : null);
        View loginPB = this$0.binding.loginPB;
        Intrinsics.e(loginPB, "binding.loginPB");
        // Loading swaps the progress bar for the button text and disables the button. With
        // isLoading true, loginPB gets 0 (visible), loginTV gets 8 (gone) and loginBtn is
        // disabled, which blocks a second login while one is running.
        loginPB.setVisibility(uiState.isLoading() ? 0 : 8);
        View loginTV = this$0.binding.loginTV;
        Intrinsics.e(loginTV, "binding.loginTV");
        loginTV.setVisibility(uiState.isLoading() ? 8 : 0);
        this$0.binding.loginBtn.setEnabled(!uiState.isLoading());
    }

    private static final void observeViewModel$lambda$5(LoginActivity this$0, Boolean it) {
        Intrinsics.f(this$0, "this$0");
        View loginContactSupportLayout = this$0.binding.loginContactSupportLayout;
        Intrinsics.e(loginContactSupportLayout, "binding.loginContactSupportLayout");
        // The support link shows only after a failed attempt. For false, false XOR true gives
        // true, so the layout gets 0 (visible). For true, the layout gets 8 (gone).
        loginContactSupportLayout.setVisibility(it.booleanValue() ^ true ? 0 : 8);
        Intrinsics.e(it, "isSuccessful");
        if (it.booleanValue()) {
            Bundle bundle = new Bundle();
            bundle.putString("method", "login");
            // The analytics event "login" carries method="login" and is logged before navigation
            // starts.
            AnalyticsManager.Companion.getInstance().logEvent("login", bundle);
            Intent intent = new Intent(new Intent(this$0, HomeActivity.class));
            // New task, clearing the back stack
            intent.addFlags(268468224);
            this$0.startActivity(intent);
            this$0.finish();
        }
    }

    private static final void observeViewModel$lambda$6(LoginActivity this$0, String it) {
        Intrinsics.f(this$0, "this$0");
        // Each emitted message string is passed straight to ContextExtensions.showMessage$default
        // with this activity.
        ContextExtensions.showMessage$default(this$0, it, 0, 2, (Object) null);
    }

    @Override
    public void setupClickListeners() {
        super.setupClickListeners();
        this.binding.loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LoginActivity.onLoginClicked$lambda$0(LoginActivity.this, view);
            }
        });
        this.binding.loginBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LoginActivity.onBackClicked$lambda$1(LoginActivity.this, view);
            }
        });
        this.binding.loginForgotPasswordTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LoginActivity.onRecoverClicked$lambda$2(LoginActivity.this, view);
            }
        });
        this.binding.loginContactSupportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LoginActivity.onSupportLinkClicked$lambda$3(LoginActivity.this, view);
            }
        });
        this.binding.loginPasswordET.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // The toggle is disabled only when the text is non-null and empty. "" gives false
                // and "a" gives true; a null sequence also gives true.
                LoginActivity.access$getBinding$p(LoginActivity.this).loginPasswordTIL.setPasswordVisibilityToggleEnabled(!(charSequence != null && charSequence.length() == 0));
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    public void observeViewModel() {
        // Each observer is registered with this activity as lifecycle owner. Each casts the raw
        // value to its stream's type before handing it to the matching static handler.
        getViewModel().getUiState().observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                LoginActivity.observeViewModel$lambda$4(LoginActivity.this, (LoginViewModel.UiState) obj);
            }
        });
        getViewModel().getLoginSuccess().observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                LoginActivity.observeViewModel$lambda$5(LoginActivity.this, (Boolean) obj);
            }
        });
        getViewModel().getErrorMessage().observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                LoginActivity.observeViewModel$lambda$6(LoginActivity.this, (String) obj);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        Intrinsics.e(viewDataBinding, "setContentView(this, R.layout.activity_login)");
        this.binding = (ActivityLoginBinding) viewDataBinding;
        setupClickListeners();
        observeViewModel();
    }
}
