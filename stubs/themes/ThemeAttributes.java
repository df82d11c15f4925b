// Stand-in for Material's MaterialAttributes.resolveOrThrow (restricted to the library) under the
// name Material's calendar style code (android.support.v4.media.d_2) calls; the served class works.
package themes;

import android.content.Context;

import com.google.android.material.resources.MaterialAttributes;

public final class ThemeAttributes {
    private ThemeAttributes() {
    }

    /** The theme's value of the attribute; throws naming the component when the theme lacks it. */
    public static int resolveStyle(Context context, int attributeResId, String componentName) {
        return MaterialAttributes.resolveOrThrow(context, attributeResId, componentName);
    }
}
