/*
 * Opens a bottom option sheet with the night-traffic choices taken from the current state's
 * options. The chosen pair is written back into the filters by NightTrafficSelectedAction.
 */
package com.valronor.myshatel.ui.home.menu.changeService.services;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.runtime.State;

import java.util.ArrayList;
import java.util.List;

import model.FilterOption;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import sheet.OptionSheet;

import viewmodel.ChangeServiceViewModel;

import kotlin.jvm.functions.Function0;

final class PickNightTrafficAction extends Lambda implements Function0 {
    final ChangeServiceFragment fragment;
    final State<ChangeServiceViewModel.ChangeServiceUiState> state;

    PickNightTrafficAction(ChangeServiceFragment fragment, State<ChangeServiceViewModel.ChangeServiceUiState> state) {
        super(0);
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public final void perform() {
        String title = fragment.getString(com.Valronor.myshatel.R.string.night_traffic);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.night_traffic)");
        ChangeServiceViewModel.ServiceFilters options = ChangeServiceContent.selectState(state).options();
        Iterable iterable;
        List list;
        // If options or nightTrafficOptions is null, the sheet still opens, with the list from
        // CollectionsKt.emptyList() instead.
        if (options != null && (iterable = options.nightTrafficOptions()) != null) {
            // collectionSizeOrDefault uses the Collection's size when it has one, or 10 otherwise.
            // Each FilterOption becomes a (key, value) Pair, so two options yield two pairs in the
            // same order.
            list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (FilterOption option : (Iterable<FilterOption>) iterable) {
                list.add(new Pair<>(option.key(), option.value()));
            }
        } else {
            list = CollectionsKt.emptyList();
        }
        // Gets the State, not a snapshot. The selection lands in the filters current at tap time,
        // even if the state changed while the sheet was open.
        NightTrafficSelectedAction onSelected = new NightTrafficSelectedAction(state);
        // Goes to the parent fragment manager, so the sheet's lifetime is not tied to this
        // fragment's child manager.
        new OptionSheet<>(title, list, onSelected).show(fragment.getParentFragmentManager(), "");
    }
}
