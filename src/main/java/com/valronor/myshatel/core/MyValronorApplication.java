/*
 * Starts application-wide services when Android creates this application object, and exposes one
 * shared coroutine scope. onCreate first runs the parent setup. It then starts Koin with an
 * Android logger, this application as the context and the module list from AppModules, and after
 * that initializes JodaTimeAndroid. The static getter and the Companion accessor return the same
 * scope object, so Java and Kotlin callers share it.
 */
package com.valronor.myshatel.core;

import org.koin.core.KoinApplication;

import com.Valronor.myshatel.configModem.GlobalData;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import di.AppModules;

import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.Unit;
import net.danlew.android.joda.JodaTimeAndroid;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.logger.Level;

public class MyValronorApplication extends GlobalData {

    /**
     * Created once when the class loads; the supervisor job keeps one failing child coroutine from
     * cancelling the others, and work in it starts on the main dispatcher.
     */
    private static final CoroutineScope applicationScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));
    public static final Companion Companion = new Companion(null);

    public static final CoroutineScope getApplicationScope() {
        return applicationScope;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This setup runs before JodaTimeAndroid.init(this), so whatever that call needs from the module set
        // is already registered.
        DefaultContextExtKt.startKoin(new Function1<KoinApplication, Unit>() {
            @Override
            public Unit invoke(KoinApplication koinApplication) {
                Intrinsics.checkNotNullParameter(koinApplication, "$this$startKoin");
                // Only error-level Koin messages reach the log.
                KoinExtKt.androidLogger(koinApplication, Level.ERROR);
                KoinExtKt.androidContext(koinApplication, MyValronorApplication.this);
                koinApplication.modules(AppModules.getModules());
                return Unit.INSTANCE;
            }
        });
        JodaTimeAndroid.init(this);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final CoroutineScope getApplicationScope() {
            return MyValronorApplication.getApplicationScope();
        }
    }
}
