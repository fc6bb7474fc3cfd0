/*
 * Opens a bottom option sheet listing the duration choices from the current state's options. The
 * chosen entry goes back into the filters through DurationSelectedAction.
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

final class PickDurationAction extends Lambda implements Function0 {
    final ChangeServiceFragment fragment;
    final State<ChangeServiceViewModel.ChangeServiceUiState> state;

    PickDurationAction(ChangeServiceFragment fragment, State<ChangeServiceViewModel.ChangeServiceUiState> state) {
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
        String title = fragment.getString(com.Valronor.myshatel.R.string.service_duration);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.service_duration)");
        ChangeServiceViewModel.ServiceFilters options = ChangeServiceContent.selectState(state).options();
        Iterable iterable;
        List list;
        // If options or durationOptions is null, the sheet still opens, with the list from
        // CollectionsKt.emptyList() instead.
        if (options != null && (iterable = options.durationOptions()) != null) {
            // collectionSizeOrDefault presizes with the real size when the Iterable is a
            // Collection, and with 10 otherwise. For example, three options give a three-slot list
            // holding three (key, value) pairs, in source order.
            list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (FilterOption option : (Iterable<FilterOption>) iterable) {
                list.add(new Pair<>(option.key(), option.value()));
            }
        } else {
            list = CollectionsKt.emptyList();
        }
        // The callback gets the State holder, not the options read above. The pick is written into
        // whatever filters the state holds when the user taps.
        DurationSelectedAction onSelected = new DurationSelectedAction(state);
        // Shown on the parent fragment manager, so the sheet is not a child of this fragment.
        new OptionSheet<>(title, list, onSelected).show(fragment.getParentFragmentManager(), "");
    }
}
