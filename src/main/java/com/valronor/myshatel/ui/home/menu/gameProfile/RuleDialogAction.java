/*
 * Callback that takes a GamePackage and a rule string and shows them in a GameRuleDialog through
 * the fragment's parent FragmentManager.
 */
package com.valronor.myshatel.ui.home.menu.gameProfile;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import gamedata.GamePackage;

import gamedialog.GameRuleDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

final class RuleDialogAction
extends Lambda
implements Function2 {
    final GameProfileFragment fragment;

    RuleDialogAction(GameProfileFragment gameProfileFragment) {
        super(2);
        this.fragment = gameProfileFragment;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        this.render((GamePackage) object, (String) object2);
        return Unit.INSTANCE;
    }

    public final void render(GamePackage selectedPackage, String rule) {
        // Both arguments are checked first, so a null package or rule throws before any dialog is
        // created.
        Intrinsics.checkNotNullParameter(selectedPackage, "selectedPackage");
        Intrinsics.checkNotNullParameter(rule, "rule");
        // The dialog is added to the parent manager, beside this fragment rather than as its
        // child, and is tagged with GameRuleDialog's simple class name.
        new GameRuleDialog(selectedPackage, rule).show(this.fragment.getParentFragmentManager(), Reflection.getOrCreateKotlinClass(GameRuleDialog.class).getSimpleName());
    }
}
