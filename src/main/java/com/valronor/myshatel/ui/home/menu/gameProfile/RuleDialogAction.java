package com.valronor.myshatel.ui.home.menu.gameProfile;

import core.Unit;

import functions.TwoArgFn;

import gamedata.GamePackage;

import gamedialog.GameRuleDialog;

import intrinsics.Checks;
import intrinsics.ClassRefs;
import intrinsics.LambdaBase;

/**
 * Opens the rule dialog for the selected game package.
 */
final class RuleDialogAction
extends LambdaBase
implements TwoArgFn {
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
        Checks.checkNotNullParameter(selectedPackage, "selectedPackage");
        // Both arguments are checked for null before the dialog is built, so null input fails here
        // rather than inside the dialog.
        Checks.checkNotNullParameter(rule, "rule");
        // The dialog class's simple name serves as the tag, so every rule dialog shares the same
        // tag.
        new GameRuleDialog(selectedPackage, rule).h2(this.fragment.K(), ClassRefs.classOf(GameRuleDialog.class).getSimpleName());
    }
}
