/*
 * Callback that receives a requested checked state and also extends ProgressRunnable.
 */
package listeners;

import airship.ui.ProgressRunnable;

/**
 * Receives the checked state the user asked a checkable host for.
 */
public interface CheckedChangeHandler extends ProgressRunnable {
    void onCheckedChanged(boolean isChecked);
}
