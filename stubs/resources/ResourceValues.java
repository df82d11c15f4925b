// Stands in for a private part of AndroidX core's ResourcesCompat (its sTempTypedValue, the
// thread-local TypedValue that its colour lookups reuse), which the app's code touches before it
// resolves a colour.
package resources;

import android.util.TypedValue;

public final class ResourceValues {
    public static final ThreadLocal<TypedValue> threadValue = new ThreadLocal<>();

    private ResourceValues() {
    }
}
