package com.valronor.myshatel.ui.home.menu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.ComposeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the menu callbacks and draws homeMenuScreen. Every callback except onContactSupport is
 * remembered and keyed on the fragment. The same instances therefore come back on each run until
 * the fragment changes, so homeMenuScreen's changedInstance checks see them as unchanged.
 */
final class MenuScreenContent extends Lambda implements Function2 {
    final MenuListFragment $fragment;
    final ComposeView $this_apply;

    MenuScreenContent(MenuListFragment menuListFragment, ComposeView composeView) {
        super(2);
        this.$fragment = menuListFragment;
        this.$this_apply = composeView;
    }

    public final void render(Composer composer, int i) {
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1419882145, i, -1, "com.valronor.myshatel.ui.home.menu.MenuListFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (MenuListFragment.kt:53)");
            }
            MenuListFragment fragment = this.$fragment;
            // Every remember block uses the same group key and is told apart by position, so the
            // order of these blocks must stay fixed.
            composer.startReplaceableGroup(1157296644);
            boolean invalid$iv0 = composer.changed(fragment);
            Object obj$iv0 = composer.rememberedValue();
            // The stored value is kept unless the fragment key changed or nothing is stored yet,
            // which Empty marks on first composition.
            if (invalid$iv0 || obj$iv0 == Composer.Companion.getEmpty()) {
                Object value$iv0 = new NavigateBackAction(fragment);
                composer.updateRememberedValue(value$iv0);
                obj$iv0 = value$iv0;
            }
            composer.endReplaceableGroup();
            Function0<Unit> onBack = (Function0) obj$iv0;
            MenuListFragment fragment1 = this.$fragment;
            composer.startReplaceableGroup(1157296644);
            boolean invalid$iv = composer.changed(fragment1);
            Object obj$iv = composer.rememberedValue();
            if (invalid$iv || obj$iv == Composer.Companion.getEmpty()) {
                Object value$iv = new OpenChangeServiceAction(fragment1);
                composer.updateRememberedValue(value$iv);
                obj$iv = value$iv;
            }
            composer.endReplaceableGroup();
            Function0<Unit> onChangeService = (Function0) obj$iv;
            MenuListFragment fragment2 = this.$fragment;
            composer.startReplaceableGroup(1157296644);
            boolean invalid$iv2 = composer.changed(fragment2);
            Object obj$iv2 = composer.rememberedValue();
            if (invalid$iv2 || obj$iv2 == Composer.Companion.getEmpty()) {
                Object value$iv2 = new OpenChangeLineNumberAction(fragment2);
                composer.updateRememberedValue(value$iv2);
                obj$iv2 = value$iv2;
            }
            composer.endReplaceableGroup();
            Function0<Unit> onChangePhone = (Function0) obj$iv2;
            MenuListFragment fragment3 = this.$fragment;
            composer.startReplaceableGroup(1157296644);
            boolean invalid$iv3 = composer.changed(fragment3);
            Object obj$iv3 = composer.rememberedValue();
            if (invalid$iv3 || obj$iv3 == Composer.Companion.getEmpty()) {
                Object value$iv3 = new OpenRequestStaticIpAction(fragment3);
                composer.updateRememberedValue(value$iv3);
                obj$iv3 = value$iv3;
            }
            composer.endReplaceableGroup();
            Function0<Unit> onRequestStaticIp = (Function0) obj$iv3;
            MenuListFragment fragment4 = this.$fragment;
            composer.startReplaceableGroup(1157296644);
            boolean invalid$iv4 = composer.changed(fragment4);
            Object obj$iv4 = composer.rememberedValue();
            if (invalid$iv4 || obj$iv4 == Composer.Companion.getEmpty()) {
                Object value$iv4 = new OpenGameProfileAction(fragment4);
                composer.updateRememberedValue(value$iv4);
                obj$iv4 = value$iv4;
            }
            composer.endReplaceableGroup();
            Function0<Unit> onActivateGameProfile = (Function0) obj$iv4;
            MenuListFragment fragment5 = this.$fragment;
            composer.startReplaceableGroup(1157296644);
            boolean invalid$iv5 = composer.changed(fragment5);
            Object obj$iv5 = composer.rememberedValue();
            if (invalid$iv5 || obj$iv5 == Composer.Companion.getEmpty()) {
                // The network-management row is wired to OpenNetworkManagementAction.
                Object value$iv5 = new OpenNetworkManagementAction(fragment5);
                composer.updateRememberedValue(value$iv5);
                obj$iv5 = value$iv5;
            }
            composer.endReplaceableGroup();
            Function0<Unit> onNetworkManagement = (Function0) obj$iv5;
            MenuListFragment fragment6 = this.$fragment;
            composer.startReplaceableGroup(1157296644);
            boolean invalid$iv6 = composer.changed(fragment6);
            Object obj$iv6 = composer.rememberedValue();
            if (invalid$iv6 || obj$iv6 == Composer.Companion.getEmpty()) {
                Object value$iv6 = new OpenVoiceOfCustomerAction(fragment6);
                composer.updateRememberedValue(value$iv6);
                obj$iv6 = value$iv6;
            }
            composer.endReplaceableGroup();
            Function0<Unit> onVoiceOfCustomer = (Function0) obj$iv6;
            MenuListFragment fragment7 = this.$fragment;
            composer.startReplaceableGroup(1157296644);
            boolean invalid$iv7 = composer.changed(fragment7);
            Object obj$iv7 = composer.rememberedValue();
            if (invalid$iv7 || obj$iv7 == Composer.Companion.getEmpty()) {
                Object value$iv7 = new OpenOnlineChatAction(fragment7);
                composer.updateRememberedValue(value$iv7);
                obj$iv7 = value$iv7;
            }
            composer.endReplaceableGroup();
            Function0<Unit> onOnlineChat = (Function0) obj$iv7;
            // Not remembered: a new instance bound to the ComposeView is built on every run.
            Function0<Unit> onContactSupport = new OpenExternalLinkAction(this.$this_apply);
            MenuListFragment fragment8 = this.$fragment;
            composer.startReplaceableGroup(1157296644);
            boolean invalid$iv8 = composer.changed(fragment8);
            Object value$iv8 = composer.rememberedValue();
            if (invalid$iv8 || value$iv8 == Composer.Companion.getEmpty()) {
                // Rebuilt when the fragment key changes or the slot is still Empty. Otherwise the
                // stored sheet action is reused.
                value$iv8 = new ShowSendTicketSheetAction(fragment8);
                composer.updateRememberedValue(value$iv8);
            }
            composer.endReplaceableGroup();
            Function0<Unit> onSendTicket = (Function0) value$iv8;
            // Zero masks leave every slot unset, so homeMenuScreen checks each callback and the
            // fragment itself.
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
