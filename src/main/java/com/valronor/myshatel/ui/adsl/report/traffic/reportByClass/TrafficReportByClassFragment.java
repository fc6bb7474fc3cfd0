/*
 * Fragment that hosts a Compose traffic-by-class report inside an inflated layout with a back
 * button. onCreateView inflates the binding and keeps it in a field. onViewCreated then calls
 * initViews, which sets the compose content and wires the back button, and finally calls the empty
 * onViewsReady hook. The binding must be set before initViews runs, because each read throws when
 * it is unset.
 */
package com.valronor.myshatel.ui.adsl.report.traffic.reportByClass;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import jf.TrafficReportByClassComposables;

import base.BaseFragment;

import ne.TrafficReportByClassBinding;

public final class TrafficReportByClassFragment extends BaseFragment {

    /**
     * Set in onCreateView and read afterwards; this class never clears it.
     */
    private TrafficReportByClassBinding binding;

    /**
     * Ignores the clicked view and delegates to the activity's back handling, doing nothing once
     * the fragment is detached.
     */
    private static final void onBackClicked(TrafficReportByClassFragment fragment, View backButton) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        initViews();
        onViewsReady();
    }

    public void initViews() {
        TrafficReportByClassBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.composeView.setContent(TrafficReportByClassComposables.Content.getContent());

        TrafficReportByClassBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        binding2.backButton.setOnClickListener(view -> onBackClicked(TrafficReportByClassFragment.this, view));
    }

    public void onViewsReady() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        TrafficReportByClassBinding inflate = TrafficReportByClassBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        View root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }
}
