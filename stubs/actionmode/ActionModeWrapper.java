// Stands in for appcompat's SupportActionModeWrapper with its package-private wrapped mode
// (mWrappedObject), which no public API offers.
package actionmode;

import android.content.Context;

import androidx.appcompat.view.SupportActionModeWrapper;

public class ActionModeWrapper extends SupportActionModeWrapper {
    public final ActionModeHandle wrappedMode;

    public ActionModeWrapper(Context context, ActionModeHandle wrappedMode) {
        super(context, wrappedMode);
        this.wrappedMode = wrappedMode;
    }
}
