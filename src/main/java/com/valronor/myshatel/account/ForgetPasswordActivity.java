package com.valronor.myshatel.account;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.Valronor.myshatel.R;
import com.valronor.myshatel.core.base.BaseActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Screen whose only wired control is the back button, which acts like the system back key.
 */
public final class ForgetPasswordActivity extends BaseActivity {
    /**
     * The initializer runs on the first read of this delegate, with this activity as owner and no
     * qualifier or parameters.
     */
    private final Lazy viewModelDelegate = LazyKt.lazy(new ForgetPasswordActivity$ViewModelInitializer(this, null, null));

    @Override
    public void setupViews() {
        super.setupViews();
        ForgetPasswordActivity activity = this;
        ((ImageButton) findViewById(R.id.forgetPasswordBackButton)).setOnClickListener(view -> onBackClicked(activity, view));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        setupViews();
    }

    private static final void onBackClicked(ForgetPasswordActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onBackPressed();
    }
}
