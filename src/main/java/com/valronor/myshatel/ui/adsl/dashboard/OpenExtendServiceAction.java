/*
 * Passed to the flags section. When run, it navigates straight to the extend-service bottom sheet,
 * with no connectivity check and without reading the stored service id, unlike
 * ExtendServiceAction.
 */
package com.valronor.myshatel.ui.adsl.dashboard;

import androidx.navigation.fragment.FragmentKt;

import com.Valronor.myshatel.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OpenExtendServiceAction extends Lambda<Unit> implements Function0<Unit> {
    final DashboardFragment $fragment;

    OpenExtendServiceAction(final DashboardFragment dashboardFragment) {
        super(0);
        this.$fragment = dashboardFragment;
    }

    @Override
    public Unit invoke() {
        this.execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        // findNavController throws if the fragment is not inside a navigation host.
        FragmentKt.findNavController($fragment)
                .navigate(R.id.action_dashboardFragment_to_extendServiceBottomSheet);
    }
}
