/*
 * Supplies the back-stack entry for a destination id, found through the fragment's NavController.
 * This entry serves as the ViewModelStoreOwner for a graph-scoped view model.
 */
package com.valronor.myshatel.ui.adsl.report.financial.invoiceDetail;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.navigation.NavBackStackEntry;

import androidx.navigation.fragment.NavHostFragment;

public final class NavControllerProvider extends Lambda<NavBackStackEntry> implements Function0<NavBackStackEntry> {
    final int $id;
    final Fragment $this_navGraphViewModels;

    public NavControllerProvider(Fragment fragment, int i) {
        super(0);
        this.$this_navGraphViewModels = fragment;
        this.$id = i;
    }

    @Override
    public final NavBackStackEntry invoke() {
        // NavController.getBackStackEntry throws IllegalArgumentException when that destination is
        // not on the back stack.
        return NavHostFragment.findNavController(this.$this_navGraphViewModels).getBackStackEntry(this.$id);
    }
}
