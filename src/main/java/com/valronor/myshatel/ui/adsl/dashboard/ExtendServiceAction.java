/*
 * Handles the extend-service tap from the overview section. It reads the service id that
 * DashboardFragment stored in ActiveServiceHolder, then either navigates to the extend-service
 * bottom sheet or shows the fragment's confirm dialog wired to ServiceActionCallbacks.
 */
package com.valronor.myshatel.ui.adsl.dashboard;

import androidx.navigation.fragment.FragmentKt;

import com.Valronor.myshatel.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import session.ActiveServiceHolder;

final class ExtendServiceAction extends Lambda<Unit> implements Function0<Unit> {
    final DashboardFragment $fragment;

    ExtendServiceAction(final DashboardFragment dashboardFragment) {
        super(0);
        this.$fragment = dashboardFragment;
    }

    @Override
    public Unit invoke() {
        this.execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        var current = ActiveServiceHolder.INSTANCE;

        // A negative id, such as -1, goes to the bottom sheet; an id of 0 or more opens the
        // confirm dialog for that id.
        if (current.getServiceId() < 0) {
            FragmentKt.findNavController($fragment)
                    .navigate(R.id.action_dashboardFragment_to_extendServiceBottomSheet);
        } else {
            $fragment.showConfirmDialog(current.getServiceId(), new ServiceActionCallbacks($fragment));
        }
    }
}
