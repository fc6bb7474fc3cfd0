package com.valronor.myshatel.ui.adsl.report.financial.invoiceDetail;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import q3.k_2;

import t3.d_2;

/**
 * Resolves its target from the fragment and id fixed at construction, again on every invoke.
 */
public final class NavControllerProvider extends Lambda<k_2> implements Function0<k_2> {
    final int $id;
    final Fragment $this_navGraphViewModels;

    public NavControllerProvider(Fragment fragment, int i) {
        super(0);
        this.$this_navGraphViewModels = fragment;
        this.$id = i;
    }

    @Override
    public final k_2 invoke() {
        // The result must be a ViewModelStoreOwner, because ViewModelFactory casts it to one.
        return d_2.a(this.$this_navGraphViewModels).y(this.$id);
    }
}
