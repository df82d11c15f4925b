// Stand-in for androidx.core's AccessibilityViewCommand as the merged class
// android.support.v4.media.e_2 implements it: performs an action on a view and says whether it did.
package viewsupport;

import android.view.View;

public interface ViewListener {
    boolean h(View view);
}
