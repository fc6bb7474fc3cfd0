/*
 * Contact-support action: passes the ComposeView's context and SupportInfo's contact value to
 * MessageDisplay.openContact. Unlike the actions bound to the fragment, it makes no connectivity
 * check.
 */
package com.valronor.myshatel.ui.home.menu;

import android.content.Context;

import androidx.compose.ui.platform.ComposeView;

import config.SupportInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import util.MessageDisplay;

final class OpenExternalLinkAction extends Lambda implements Function0 {
    final ComposeView $this_apply;

    OpenExternalLinkAction(ComposeView composeView) {
        super(0);
        this.$this_apply = composeView;
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        Context context = this.$this_apply.getContext();

        // When the view gives no context, the tap does nothing.
        if (context != null) {
            MessageDisplay.openContact(context,
                    SupportInfo.INSTANCE.getContact());
        }
    }
}
