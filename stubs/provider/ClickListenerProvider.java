// Stand-in for Piano's composer singleton (io.piano.android.composer.Composer.getInstance(), not
// served), under the package and name the app's template bridge uses.
package provider;

import tracking.ClickListener;

public final class ClickListenerProvider {
    private static ClickListener instance;

    private ClickListenerProvider() {
    }

    public static synchronized ClickListener getInstance() {
        if (instance == null) {
            instance = new ClickListener(new Object(), ClickListener.acceptingService());
        }
        return instance;
    }
}
