/*
 * A singleton ViewModelStoreOwner whose store is always the shared EmptyViewModelStore. Every
 * caller gets the same store, which BannerDismissListener clears on dismissal.
 */
package app.modal;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider implements ViewModelStoreOwner {
    public static final ViewModelStoreProvider INSTANCE = new ViewModelStoreProvider();

    @Override
    public final ViewModelStore getViewModelStore() {
        return EmptyViewModelStore.INSTANCE;
    }
}
