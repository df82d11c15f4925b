/*
 * Reports whether Conscrypt is available, using the BillingClientWrapper.isSupported flag, and
 * whether the loaded Conscrypt version is 2.1 or newer.
 */
package app.tls;

import org.conscrypt.Conscrypt;

public abstract class ConscryptUtil {
    public static boolean isConscryptAvailable() {
        return BillingClientWrapper.isSupported;
    }

    public static boolean isConscryptVersionSupported() {
        Conscrypt.Version version = Conscrypt.version();
        // For example, 2.0.5 fails, 2.1.0 and 2.3.0 pass on the minor check, 3.0.0 passes on major
        // alone, and any 1.x returns false.
        if (version.major() == 2) {
            if (version.minor() == 1) {
                return version.patch() >= 0;
            }
            return version.minor() > 1;
        } else if (version.major() > 2) {
            return true;
        }
        return false;
    }
}
