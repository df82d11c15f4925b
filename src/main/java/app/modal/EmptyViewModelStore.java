/*
 * The single shared ViewModelStore; ViewModelStoreProvider hands it out and BannerDismissListener
 * clears it.
 */
package app.modal;

import androidx.lifecycle.ViewModelStore;

public final class EmptyViewModelStore extends ViewModelStore {
    public static final EmptyViewModelStore INSTANCE = new EmptyViewModelStore();
}
