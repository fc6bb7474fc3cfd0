/*
 * Callback the change-line screen calls to reload its data; each invocation forwards to the
 * fragment's view model refresh.
 */
package com.valronor.myshatel.ui.home.menu.changeLine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final  class RefreshAction extends Lambda implements Function0 {

    final ChangeLineNumberFragment fragment;

    RefreshAction(ChangeLineNumberFragment fragment) {
            super(0);
        this.fragment = fragment;
        }

            @Override
            public Object invoke() {
               refresh();
                return Unit.INSTANCE;
            }

            public final void refresh() {
               // Goes through viewModelOf, so it uses the fragment's single lazily created view
               // model rather than building another.
               ChangeLineNumberFragment.viewModelOf(fragment).refresh();
            }
        }
