// Stands in for package-private parts of AndroidX DrawerLayout (its findDrawerWithGravity and
// gravityToString), which the app's code calls where it opens the side menu by hand. It sits in
// the library's package so that it can reach them.
package androidx.drawerlayout.widget;

import android.view.View;

public final class DrawerLookup {
    private DrawerLookup() {
    }

    /** The drawer child of the layout that sits at the given (relative or absolute) gravity. */
    public static View findDrawerWithGravity(DrawerLayout layout, int gravity) {
        return layout.findDrawerWithGravity(gravity);
    }

    /** The gravity's name, for error messages. */
    public static String gravityToString(int gravity) {
        return DrawerLayout.gravityToString(gravity);
    }
}
