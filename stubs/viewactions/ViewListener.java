// Stands in for the accessibility command of Material's SwipeDismissBehavior (an internal
// callback of the library, not public API): performs the dismiss action on the view.
package viewactions;

import android.view.View;

public interface ViewListener {
    boolean perform(View view);
}
