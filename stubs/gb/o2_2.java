// Stands in for the Play services measurement library's internal preference store (not public
// API): the measurement service it belongs to (a) and its shared preferences (E()).
package gb;

import android.content.SharedPreferences;

public class o2_2 {
    public final y2_2 a;
    private final SharedPreferences preferences;

    public o2_2(y2_2 service, SharedPreferences preferences) {
        this.a = service;
        this.preferences = preferences;
    }

    /** Checks that the caller runs on the service's worker, which nothing here enforces. */
    public void A() {
    }

    public SharedPreferences E() {
        return preferences;
    }
}
