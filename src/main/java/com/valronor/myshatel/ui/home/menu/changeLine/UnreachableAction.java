/*
 * Shared, argument-free callback object given to ChangeLineScreen.content as its fifth argument;
 * invoke delegates to fail, so the Unit return is never reached.
 */
package com.valronor.myshatel.ui.home.menu.changeLine;

import kotlin.NotImplementedError;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final  class UnreachableAction extends Lambda implements Function0{

    /**
     * One instance is reused on every composition, since the object captures no state.
     */
    public static final UnreachableAction INSTANCE = new UnreachableAction();

    UnreachableAction() {
            super(0);
        }


            @Override
            public Object invoke() {
                fail();
                return Unit.INSTANCE;
            }

            // Not implemented: invoking this action always throws
            public final void fail() {
                throw new NotImplementedError();
            }
        }
