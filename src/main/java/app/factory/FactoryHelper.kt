/*
 * Holds one mutable view reference and no logic.
 */
package app.factory

import android.view.View

/**
 * The toolbar's state: the root view of the screen that shows the toolbar, set while that screen's
 * view exists.
 */
class FactoryHelper {
    var rootView: View? = null
}
