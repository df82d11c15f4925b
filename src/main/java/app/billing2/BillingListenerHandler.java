package app.billing2;

import crashshield.CrashShield;

import textsearch.StringUtilsKt;

import checks.Checks;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Invocation handler for a dynamic proxy. Mode 0 tracks the billing connection state, and any
 * other mode only checks its arguments. Every call returns null.
 */
public final class BillingListenerHandler implements InvocationHandler {
    public final int mode;

    public BillingListenerHandler(int mode) {
        this.mode = mode;
    }
    
    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        switch (mode) {
            case 0:
                if (!CrashShield.isDisabled(this)) {
                    try {
                        Checks.checkNotNullParameter(proxy, "proxy");
                        Checks.checkNotNullParameter(method, "m");

                        // Case 1: onBillingSetupFinished -> Set connection flag true
                        if (Checks.areEqual(method.getName(), "onBillingSetupFinished")) {
                            BillingClientWrapper.lock.getConnectedFlag().set(true);
                        }
                        // Case 2: onBillingServiceDisconnected -> Set connection flag false
                        else if (StringUtilsKt.startsWith(method.getName(), "onBillingServiceDisconnected", false)) {
                            BillingClientWrapper.lock.getConnectedFlag().set(false);
                        }
                    } catch (Throwable t) {
                        // Errors go to the crash shield and never propagate to the code calling
                        // the proxy.
                        CrashShield.handleError(this, t);
                    }
                }
                return null;
            default:
                if (!CrashShield.isDisabled(this)) {
                    try {
                        Checks.checkNotNullParameter(proxy, "proxy");
                        Checks.checkNotNullParameter(method, "m");
                    } catch (Throwable t) {
                        CrashShield.handleError(this, t);
                    }
                }
                return null;
        }
    }
}
