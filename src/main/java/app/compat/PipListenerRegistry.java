/*
 * Contract for objects that register and unregister listeners called when picture-in-picture mode
 * changes.
 */
package app.compat;

import androidx.core.util.Consumer;

public interface PipListenerRegistry {
    void addOnPictureInPictureModeChangedListener(Consumer listener);

    void removeOnPictureInPictureModeChangedListener(Consumer listener);
}
