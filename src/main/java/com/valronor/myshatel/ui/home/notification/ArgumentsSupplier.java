/*
 * Supplies a fragment's arguments bundle on demand as a zero-argument Kotlin function, and
 * WebViewFragment hands it to NavArgsLazy. When the fragment has no arguments, it throws
 * IllegalStateException instead of returning null.
 */
package com.valronor.myshatel.ui.home.notification;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsSupplier extends Lambda<Bundle> implements Function0<Bundle> {
    final Fragment $this_argumentsLazy;
    
    public ArgumentsSupplier(Fragment $receiver) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        $this_argumentsLazy = $receiver;
    }
    
    @Override
    public final Bundle invoke() {
        Bundle bundle = $this_argumentsLazy.getArguments();
        if (bundle == null) {
            throw new IllegalStateException("Fragment " + String.valueOf($this_argumentsLazy) + " has null arguments");
        }
        return bundle;
    }
}
