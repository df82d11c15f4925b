/*
 * Implements a java.lang.reflect InvocationHandler whose behaviour is picked by the mode given at
 * construction. In mode 0 it reads the name of each method called on the proxy and copies billing
 * setup and disconnect events into the shared connected flag that
 * InAppPurchaseBillingClientWrapper exposes. Any other mode only checks its arguments. Every call
 * returns null, and a throwable raised inside is passed to CrashShieldHandler rather than reaching
 * the proxy's caller.
 */
package app.billing2;

import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import textsearch.StringUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class BillingListenerHandler implements InvocationHandler {
    /**
     * Set once in the constructor. A value of 0 selects the listener branch in invoke, and every
     * other value falls to the default branch.
     */
    public final int mode;

    public BillingListenerHandler(int mode) {
        this.mode = mode;
    }
    
    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        switch (mode) {
            case 0:
                // When CrashShieldHandler reports this handler as crashing, the body is skipped,
                // the flag is left as it is, and null is still returned.
                if (!CrashShieldHandler.isObjectCrashing(this)) {
                    try {
                        Intrinsics.checkNotNullParameter(proxy, "proxy");
                        Intrinsics.checkNotNullParameter(method, "m");

                        // Case 1: onBillingSetupFinished -> Set connection flag true
                        if (Intrinsics.areEqual(method.getName(), "onBillingSetupFinished")) {
                            InAppPurchaseBillingClientWrapper.Companion.isServiceConnected().set(true);
                        }
                        // Case 2: onBillingServiceDisconnected -> Set connection flag false
                        else if (StringUtilsKt.startsWith(method.getName(), "onBillingServiceDisconnected", false)) {
                            InAppPurchaseBillingClientWrapper.Companion.isServiceConnected().set(false);
                        }
                    } catch (Throwable t) {
                        CrashShieldHandler.handleThrowable(t, this);
                    }
                }
                // This null becomes the proxy's result for every call routed here, so the handler
                // suits interface methods that return nothing.
                return null;
            default:
                if (!CrashShieldHandler.isObjectCrashing(this)) {
                    try {
                        Intrinsics.checkNotNullParameter(proxy, "proxy");
                        Intrinsics.checkNotNullParameter(method, "m");
                    } catch (Throwable t) {
                        CrashShieldHandler.handleThrowable(t, this);
                    }
                }
                return null;
        }
    }
}
