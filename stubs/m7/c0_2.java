// Stands in for the state listener the Install Referrer client reports its setup result to (the
// library's InstallReferrerStateListener as the app's shrinker named its call).
package m7;

import com.android.installreferrer.api.InstallReferrerStateListener;

public abstract class c0_2 implements InstallReferrerStateListener {
    /** Reports the setup result (0 is OK). */
    public final void a(int responseCode) {
        onInstallReferrerSetupFinished(responseCode);
    }
}
