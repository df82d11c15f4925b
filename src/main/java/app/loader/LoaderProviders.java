/*
 * Builds a ConsumeClickListener from a lifecycle owner and its view model store; an owner that is
 * not a ViewModelStoreOwner throws ClassCastException.
 */
package app.loader;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

public abstract class LoaderProviders {
    public static ConsumeClickListener of(LifecycleOwner owner) {
        ViewModelStoreOwner activity = (ViewModelStoreOwner) owner;
        return new ConsumeClickListener(owner, activity.getViewModelStore());
    }
}
