/*
 * Shows an update prompt whose single button opens the app's store page. onCreate sets the layout
 * and keeps its binding before it calls setupListeners, which reads that binding and throws if it
 * is unset. It then calls initViews, which does nothing here.
 */
package com.valronor.myshatel.ui.home.update;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valronor.myshatel.core.base.BaseActivity;

import ne.ForceUpdateBinding;

import util.MessageDisplay;

public final class ForceUpdateActivity extends BaseActivity {
    private ForceUpdateBinding binding;

    /**
     * The clicked view is ignored; every click opens the same fixed store address.
     */
    private final void onUpdateClick(
            View view) {
        MessageDisplay.openUrl(
                this,
                "https://play.google.com/store/apps/details?id=com.example.selfservice");
    }

    public void initViews() {
    }

    @Override
    public void setupListeners() {
        // The base listeners are set up first, then the update button is wired.
        super.setupListeners();
        ForceUpdateBinding forceUpdateBinding = binding;
        if (forceUpdateBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            forceUpdateBinding = null;
        }
        forceUpdateBinding.updateButton.setOnClickListener(this::onUpdateClick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding viewDataBindingContentView = DataBindingUtil.setContentView(
                this,
                com.Valronor.myshatel.R.layout.activity_force_update);
        Intrinsics.checkNotNullExpressionValue(viewDataBindingContentView, "setContentView(this, R.l\u2026ut.activity_force_update)");
        binding = (ForceUpdateBinding) viewDataBindingContentView;
        setupListeners();
        initViews();
    }
}
