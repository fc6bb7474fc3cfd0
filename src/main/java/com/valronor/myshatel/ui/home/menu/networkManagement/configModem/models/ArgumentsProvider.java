/*
 * Supplies a fragment's argument Bundle to NavArgsLazy, and fails at once when no arguments were
 * set.
 */
package com.valronor.myshatel.ui.home.menu.networkManagement.configModem.models;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment fragment;

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Bundle invoke() {
        // The arguments are read on every invoke, so a Bundle set after construction is still
        // picked up.
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        // The message names the fragment, which helps trace which destination was opened without
        // arguments.
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }
}
