/*
 * Composes the menu inside the Rtl provider: render builds ten click actions and passes them, with
 * the fragment, to drawHomeMenu. Nine of the actions take the fragment and are remembered in the
 * composition. Each is recreated only when the composer reports a different fragment or the slot
 * is still empty, so later passes get the same instances back. The contact-support action takes
 * the ComposeView instead and is built anew on every pass.
 */
package com.valronor.myshatel.ui.home.menu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.ComposeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class MenuScreenContent extends Lambda implements Function2 {
    /**
     * Captured fragment; every remembered action is keyed on it.
     */
    final MenuListFragment $fragment;
    /**
     * The ComposeView from onCreateView; only the contact-support action uses it, for its context.
     */
    final ComposeView $this_apply;

    MenuScreenContent(MenuListFragment menuListFragment, ComposeView composeView) {
        super(2);
        this.$fragment = menuListFragment;
        this.$this_apply = composeView;
    }

    /**
     * Runs inside the Rtl provider; i is this lambda's own change mask.
     */
    public final void render(Composer composer, int i) {
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1419882145, i, -1, "com.valronor.myshatel.ui.home.menu.MenuListFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (MenuListFragment.kt:53)");
            }
            MenuListFragment fragment = this.$fragment;
            // Remember pattern: the stored action is reused unless composer.changed reports a
            // different fragment, or the slot still holds the empty marker on the first pass. The
            // group is closed right after.
            composer.startReplaceableGroup(1157296644);
            boolean changed0 = composer.changed(fragment);
            Object remembered0 = composer.rememberedValue();
            if (changed0 || remembered0 == Composer.Companion.getEmpty()) {
                Object created0 = new NavigateBackAction(fragment);
                composer.updateRememberedValue(created0);
                remembered0 = created0;
            }
            composer.endReplaceableGroup();
            Function0<Unit> onBack = (Function0) remembered0;
            MenuListFragment fragment1 = this.$fragment;
            composer.startReplaceableGroup(1157296644);
            boolean changed = composer.changed(fragment1);
            Object remembered = composer.rememberedValue();
            if (changed || remembered == Composer.Companion.getEmpty()) {
                Object created = new OpenChangeServiceAction(fragment1);
                composer.updateRememberedValue(created);
                remembered = created;
            }
            composer.endReplaceableGroup();
            Function0<Unit> onChangeService = (Function0) remembered;
            MenuListFragment fragment2 = this.$fragment;
            composer.startReplaceableGroup(1157296644);
            boolean changed2 = composer.changed(fragment2);
            Object remembered2 = composer.rememberedValue();
            if (changed2 || remembered2 == Composer.Companion.getEmpty()) {
                Object created2 = new OpenChangeLineNumberAction(fragment2);
                composer.updateRememberedValue(created2);
                remembered2 = created2;
            }
            composer.endReplaceableGroup();
            Function0<Unit> onChangePhone = (Function0) remembered2;
            MenuListFragment fragment3 = this.$fragment;
            composer.startReplaceableGroup(1157296644);
            boolean changed3 = composer.changed(fragment3);
            Object remembered3 = composer.rememberedValue();
            if (changed3 || remembered3 == Composer.Companion.getEmpty()) {
                Object created3 = new OpenRequestStaticIpAction(fragment3);
                composer.updateRememberedValue(created3);
                remembered3 = created3;
            }
            composer.endReplaceableGroup();
            Function0<Unit> onRequestStaticIp = (Function0) remembered3;
            MenuListFragment fragment4 = this.$fragment;
            composer.startReplaceableGroup(1157296644);
            boolean changed4 = composer.changed(fragment4);
            Object remembered4 = composer.rememberedValue();
            if (changed4 || remembered4 == Composer.Companion.getEmpty()) {
                Object created4 = new OpenGameProfileAction(fragment4);
                composer.updateRememberedValue(created4);
                remembered4 = created4;
            }
            composer.endReplaceableGroup();
            Function0<Unit> onActivateGameProfile = (Function0) remembered4;
            MenuListFragment fragment5 = this.$fragment;
            composer.startReplaceableGroup(1157296644);
            boolean changed5 = composer.changed(fragment5);
            Object remembered5 = composer.rememberedValue();
            if (changed5 || remembered5 == Composer.Companion.getEmpty()) {
                // The network-management row is wired to OpenNetworkManagementAction.
                Object created5 = new OpenNetworkManagementAction(fragment5);
                composer.updateRememberedValue(created5);
                remembered5 = created5;
            }
            composer.endReplaceableGroup();
            Function0<Unit> onNetworkManagement = (Function0) remembered5;
            MenuListFragment fragment6 = this.$fragment;
            composer.startReplaceableGroup(1157296644);
            boolean changed6 = composer.changed(fragment6);
            Object remembered6 = composer.rememberedValue();
            if (changed6 || remembered6 == Composer.Companion.getEmpty()) {
                Object created6 = new OpenVoiceOfCustomerAction(fragment6);
                composer.updateRememberedValue(created6);
                remembered6 = created6;
            }
            composer.endReplaceableGroup();
            Function0<Unit> onVoiceOfCustomer = (Function0) remembered6;
            MenuListFragment fragment7 = this.$fragment;
            composer.startReplaceableGroup(1157296644);
            boolean changed7 = composer.changed(fragment7);
            Object remembered7 = composer.rememberedValue();
            if (changed7 || remembered7 == Composer.Companion.getEmpty()) {
                Object created7 = new OpenOnlineChatAction(fragment7);
                composer.updateRememberedValue(created7);
                remembered7 = created7;
            }
            composer.endReplaceableGroup();
            Function0<Unit> onOnlineChat = (Function0) remembered7;
            // Created on every pass without remember and bound to the ComposeView, so the contact
            // row receives a new instance each time.
            Function0<Unit> onContactSupport = new OpenExternalLinkAction(this.$this_apply);
            MenuListFragment fragment8 = this.$fragment;
            composer.startReplaceableGroup(1157296644);
            boolean changed8 = composer.changed(fragment8);
            // Here the remembered value and the newly created action share one variable; otherwise
            // the logic matches the blocks above.
            Object created8 = composer.rememberedValue();
            if (changed8 || created8 == Composer.Companion.getEmpty()) {
                created8 = new ShowSendTicketSheetAction(fragment8);
                composer.updateRememberedValue(created8);
            }
            composer.endReplaceableGroup();
            Function0<Unit> onSendTicket = (Function0) created8;
            // Passes the fragment captured at the top, with masks of 0, so homeMenuScreen computes
            // every slot itself.
            MenuListFragment.drawHomeMenu(
                    fragment,
                    onBack,
                    onChangeService,
                    onChangePhone,
                    onRequestStaticIp,
                    onActivateGameProfile,
                    onNetworkManagement,
                    onVoiceOfCustomer,
                    onOnlineChat,
                    onContactSupport,
                    onSendTicket,
                    composer,
                    0,
                    0
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object o, Object o2) {
        render((Composer) o, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }
}
