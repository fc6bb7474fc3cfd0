/*
 * Refresh callback for the game profile screen that forwards to GameProfileViewModel.refresh.
 */
package com.valronor.myshatel.ui.home.menu.gameProfile;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class RefreshAction
extends Lambda
implements Function0 {
    final GameProfileFragment fragment;

    RefreshAction(GameProfileFragment gameProfileFragment) {
        super(0);
        this.fragment = gameProfileFragment;
    }

    @Override
    public Object invoke() {
        this.renderRefresh();
        return Unit.INSTANCE;
    }

    public final void renderRefresh() {
        // The view model is looked up through viewModelOf on each call, and after the first access
        // this returns the cached instance.
        GameProfileFragment.viewModelOf(this.fragment).refresh();
    }
}
