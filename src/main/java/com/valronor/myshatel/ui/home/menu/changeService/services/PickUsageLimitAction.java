package com.valronor.myshatel.ui.home.menu.changeService.services;

import am.Intrinsics;
import am.Lambda;

import i0.State;

import java.util.ArrayList;
import java.util.List;

import model.FilterOption;

import ol.Pair;
import ol.Unit;

import pl.CollectionsKt;

import sheet.OptionSheet;

import viewmodel.ChangeServiceViewModel;

import zl.Function0;

/**
 * Opens an option sheet listing the current usage-limit options. The choice is stored through
 * UsageLimitSelectedAction.
 */
final class PickUsageLimitAction extends Lambda implements Function0 {
    final ChangeServiceFragment fragment;
    final State<ChangeServiceViewModel.ChangeServiceUiState> state;

    PickUsageLimitAction(ChangeServiceFragment fragment, State<ChangeServiceViewModel.ChangeServiceUiState> state) {
        super(0);
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.a;
    }

    public final void perform() {
        String message = fragment.W(com.Valronor.myshatel.R.string.usage_limit);
        Intrinsics.g(message, "getString(R.string.usage_limit)");
        ChangeServiceViewModel.ServiceFilters options = ChangeServiceContent.selectState(state).options();
        Iterable iterable;
        List list;
        // If options or usageLimitOptions is null, the sheet still opens, with the list from
        // CollectionsKt.i() instead.
        if (options != null && (iterable = options.usageLimitOptions()) != null) {
            list = new ArrayList<>(CollectionsKt.t(iterable, 10));
            // Each FilterOption(key, value) becomes Pair(key, value) in the same order. For
            // example, two limit options give two sheet rows.
            for (FilterOption option : (Iterable<FilterOption>) iterable) {
                list.add(new Pair<>(option.key(), option.value()));
            }
        } else {
            list = CollectionsKt.i();
        }
        UsageLimitSelectedAction onSelected = new UsageLimitSelectedAction(state);
        new OptionSheet<>(message, list, onSelected).show(fragment.K(), "");
    }
}
