/*
 * Online chat action: asks the fragment to open the OnlineChat service, with a callback that does
 * nothing when the service finishes.
 */
package com.valronor.myshatel.ui.home.menu;

import dialogs.ServiceType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OpenOnlineChatAction extends Lambda implements Function0 {
    final MenuListFragment fragment;

    OpenOnlineChatAction(MenuListFragment menuListFragment) {
        super(0);
        this.fragment = menuListFragment;
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        // No connectivity check is made here, unlike the voice-of-customer action.
        this.fragment.openService(new EmptyOnlineChatCallback(), ServiceType.OnlineChat);
    }
}
