/*
 * Zero-argument supplier that returns the Bundle from the wrapped fragment's r(), and throws
 * IllegalStateException naming the fragment when that value is null.
 */
package com.valronor.myshatel.ui.home.menu.networkManagement.configModem.actions.adsl;

import am.Lambda;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import zl.Function0;

public final class ArgumentsProvider extends Lambda implements Function0 {

    final Fragment fragment;

    public ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle r = this.fragment.r();
        if (r != null) {
            return r;
        }
        // Failing here makes a null Bundle show up when the NavArgsLazy delegate first reads it,
        // instead of passing null on.
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }
}
