/*
 * Keeps a final reference to one MainActivity for any code given this holder.
 */
package app.actions;

import ch.nzz.vamp.MainActivity;

public final class ActivityHolder {
    public final MainActivity activity;

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
