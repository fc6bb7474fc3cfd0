package com.valronor.myshatel.ui.home.menu;

import androidx.navigation.fragment.FragmentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * In MenuScreenContent this action is passed as onNetworkManagement. It opens network management
 * and makes no connectivity check.
 */
final class OpenNetworkManagementAction extends Lambda implements Function0 {
    final MenuListFragment $fragment;

    OpenNetworkManagementAction(MenuListFragment menuListFragment) {
        super(0);
        this.$fragment = menuListFragment;
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        FragmentKt.findNavController(this.$fragment)
                .navigate(MenuListFragmentDirections.Companion.actionToNetworkManagement());
    }
}
