/*
 * Probes Conscrypt once, when the class loads, and keeps the answer in a constant.
 */
package app.tls;

import org.conscrypt.Conscrypt;

/**
 * Whether Conscrypt can be used on this runtime: its classes are present and its native part
 * loads.
 */
public final class BillingClientWrapper {
    public static final boolean isSupported;

    static {
        boolean supported;
        try {
            supported = Conscrypt.isAvailable();
        } catch (Throwable unavailable) {
            supported = false;
        }
        isSupported = supported;
    }

    private BillingClientWrapper() {
    }
}
