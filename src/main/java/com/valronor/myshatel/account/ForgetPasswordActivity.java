/*
 * Shows the password-recovery screen, whose only wired control is a back button that acts like the
 * system back key. onCreate sets the layout before setupViews, because setupViews finds the button
 * by id and that lookup needs the inflated views. A lazy delegate holds a ViewModelInitializer
 * that resolves an AccountViewModel through Koin.
 */
package com.valronor.myshatel.account;

import android.os.Bundle;
import android.view.View;

import com.Valronor.myshatel.R;
import com.valronor.myshatel.core.base.BaseActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import android.content.ComponentCallbacks;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;

public final class ForgetPasswordActivity extends BaseActivity {
    /**
     * The initializer runs only on the first getValue, and later reads return that same instance.
     * The qualifier and the parameter supplier are both null here.
     */
    private final Lazy viewModelDelegate = LazyKt.lazy(new ViewModelInitializer(this, null, null));

    @Override
    public void setupViews() {
        super.setupViews();
        findViewById(R.id.forgetPasswordBackButton).setOnClickListener(view -> onBackClicked(this, view));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        setupViews();
    }

    /**
     * Static so the listener lambda can pass the activity in explicitly; the clicked view is
     * ignored.
     */
    private static final void onBackClicked(ForgetPasswordActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.onBackPressed();
    }

    /**
     * Zero-argument function for the lazy delegate. The owner must be both a ViewModelStoreOwner
     * and a ComponentCallbacks, since invoke casts it to each, and a wrong type throws
     * ClassCastException on the first read.
     */
    static final class ViewModelInitializer extends Lambda implements Function0 {
        final LifecycleOwner owner;
        final Qualifier qualifier;
        final Function0 parameters;

        ViewModelInitializer(LifecycleOwner lifecycleOwner, Qualifier qualifier, Function0 parameters) {
            super(0);
            this.owner = lifecycleOwner;
            this.qualifier = qualifier;
            this.parameters = parameters;
        }

        @Override
        public final ViewModel invoke() {
            // Resolves the AccountViewModel in the owner's view-model store through Koin, with both
            // extra arguments, and returns it as the view model.
            return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(AccountViewModel.class), ((ViewModelStoreOwner) this.owner).getViewModelStore(), null, CreationExtras.Empty.INSTANCE, this.qualifier, AndroidKoinScopeExtKt.getKoinScope((ComponentCallbacks) this.owner), this.parameters);
        }
    }
}
