/*
 * Collects a username and password and submits them to LoginViewModel, then reacts to the state it
 * publishes. onCreate sets the data-binding layout, wires the listeners and starts the observers,
 * in that order. Loading state toggles a progress bar, field errors and the login button. A
 * successful result opens HomeActivity in a fresh task, while a failure reveals the
 * contact-support option.
 */
package com.valronor.myshatel.ui.account.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.Valronor.myshatel.R;
import com.valronor.myshatel.ui.home.HomeActivity;

import com.valronor.myshatel.core.base.BaseActivity;

import config.ContactSupport;

import databinding.ActivityLoginBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

import login.LoginViewModel;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;

import util.MessageDisplay;

public final class LoginActivity extends BaseActivity {
    private ActivityLoginBinding binding;

    /**
     * Resolved through Koin on first use with no locking, so it is only accessed from the main
     * thread.
     */
    private final Lazy<LoginViewModel> viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, () ->
            (LoginViewModel) GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(LoginViewModel.class), getViewModelStore(), null, getDefaultViewModelCreationExtras(), null, AndroidKoinScopeExtKt.getKoinScope(this), null)
    );

    @Override
    public void setupListeners() {
        super.setupListeners();
        ActivityLoginBinding activityLoginBinding = binding;
        activityLoginBinding.loginButton.setOnClickListener(view -> {
            // Both fields are read at click time; the outcome comes back only through the
            // getLoginState and getLoginResult observers.
            getViewModel().login(
                    String.valueOf(binding.loginUsernameInput.getText()),
                    String.valueOf(binding.loginPasswordInput.getText())
            );
        });
        activityLoginBinding.loginBackButton.setOnClickListener(view -> onBackPressed());
        activityLoginBinding.loginForgotPasswordButton.setOnClickListener(v -> {
            // Hands the account recovery page to MessageDisplay.openUrl.
            MessageDisplay.openUrl(this, "https://my.provider.example/Account/Recover");
        });
        activityLoginBinding.loginContactSupportLayout.setOnClickListener(v -> {
            String whatsapp = ContactSupport.INSTANCE.getContactInfo().getWhatsapp();
            // Without a WhatsApp contact configured, tapping the support layout does nothing.
            if (whatsapp != null)
                MessageDisplay.openWhatsapp(this, whatsapp);
        });
        activityLoginBinding.loginPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The toggle is disabled only for non-null, empty text: clearing the field to ""
                // disables it, typing "a" re-enables it, and a null sequence leaves it enabled.
                binding.loginPasswordLayout.setPasswordVisibilityToggleEnabled(!(s != null && s.length() == 0));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_login_account);
        // Must be assigned before setupListeners, which reads binding immediately.
        binding = (ActivityLoginBinding) contentBinding;
        setupListeners();
        observeViewModel();
    }


    public void observeViewModel() {
        getViewModel().getLoginState().observe(this, state -> {
            // Errors arrive as string resource ids; null clears the error on that field.
            binding.loginUsernameInput.setError(
                    state.getUsernameError() != null ? getString(state.getUsernameError()) : null
            );
            binding.loginPasswordInput.setError(
                    state.getPasswordError() != null ? getString(state.getPasswordError()) : null
            );
            // While loading, the progress bar replaces the label and the button is disabled, so
            // further clicks cannot start another login.
            binding.loginPB.setVisibility(
                    state.isLoading() ? View.VISIBLE : View.GONE
            );
            binding.loginTV.setVisibility(
                    state.isLoading() ? View.GONE : View.VISIBLE
            );
            binding.loginButton.setEnabled(!state.isLoading());
        });
        getViewModel().getLoginResult().observe(this, isSuccessful -> {
            // The support option appears only after a failed attempt.
            binding.loginContactSupportLayout.setVisibility(
                    isSuccessful ? View.GONE : View.VISIBLE
            );
            if (isSuccessful) {
                Intent intent = new Intent(new Intent(this, HomeActivity.class));
                // CLEAR_TASK with NEW_TASK drops this activity and anything beneath it, so going
                // back from home does not return to login.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
        getViewModel().getMessage().observe(this, it -> {
            // Any message the view model publishes is shown as it arrives.
            MessageDisplay.showMessage(this, it);
        });
    }

    private LoginViewModel getViewModel() {
        return viewModel.getValue();
    }
}
