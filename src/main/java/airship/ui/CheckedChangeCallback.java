/*
 * One-method callback; the view argument lets one callback serve several checkable views.
 */
package airship.ui;

import android.view.View;

/**
 * Told when a checkable view of an in-app layout (checkbox or switch) is checked or unchecked.
 */
public interface CheckedChangeCallback {
    void onCheckedChange(View view, boolean isChecked);
}
