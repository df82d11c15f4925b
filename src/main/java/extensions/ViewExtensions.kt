/*
 * Two View helpers: collectWhenStarted runs a click flow inside a lifecycle-bound coroutine, and
 * setIcon puts a drawable resource in the top compound position.
 */
package extensions

import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.lifecycle.LifecycleCoroutineScope
import app.view.binding.ClickFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect

/** Hands each click on the view to the action, while the scope's lifecycle is at least started. */
fun View.collectWhenStarted(scope: LifecycleCoroutineScope, action: (View) -> Any?) {
    val view = this
    scope.launchWhenStarted {
        // launchWhenStarted suspends collection while the lifecycle is below started; whatever
        // action returns is ignored.
        callbackFlow(ClickFlow(view)).collect { action(view) }
    }
}

/** Shows the icon above the text. */
fun TextView.setIcon(@DrawableRes icon: Int) {
    // Zeros mean no drawable at start, end and bottom, so any drawables already set there are
    // removed.
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, icon, 0, 0)
}
