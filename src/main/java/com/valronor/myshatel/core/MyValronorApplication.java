package com.valronor.myshatel.core;

import ai.b_2;

import android.app.Application;

import cg.l_2;

import dg.g_2;
import dg.n_2;

import di.AppModules;

import kotlinx.coroutines.d3_2;
import kotlinx.coroutines.i1_2;
import kotlinx.coroutines.s0_2;
import kotlinx.coroutines.t0_2;

import rf.z_2;

public class MyValronorApplication extends Application {

    /**
     * The scope lives in a static field, so it is created once per process, outlives every
     * activity and is never cancelled here. Work launched on it keeps running until the process
     * ends.
     */
    private static final s0_2 applicationScope = t0_2.a(d3_2.b(null, 1, null).plus(i1_2.c()));
    public static final Companion Companion = new Companion(null);

    public static final s0_2 getApplicationScope() {
        return applicationScope;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This setup runs before tg.a_2.a(this), so whatever that call needs from the module set
        // is already registered.
        ci.a_2.a(new l_2() {
            @Override
            public Object invoke(Object o) {
                b_2 koinApplication = (b_2) o;
                n_2.f(koinApplication, "$this$startKoin");
                rh.a_2.b(koinApplication, gi.b_2.ERROR);
                // The application instance is passed before the modules load, so module
                // definitions can use it.
                rh.a_2.a(koinApplication, MyValronorApplication.this);
                koinApplication.d(AppModules.getModules());
                return z_2.a;
            }
        });
        tg.a_2.a(this);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }

        public final s0_2 getApplicationScope() {
            return MyValronorApplication.getApplicationScope();
        }
    }
}
