/*
 * Base for template components backed by one Android view. Subclasses supply view, and
 * componentView returns it on every read.
 */
package io.fenteno.views.template.children

import android.content.Context
import android.view.View
import io.fenteno.views.template.models.Component
import io.fenteno.views.template.views.FentenoView

internal abstract class ChildView <T: Component>(context: Context, component: T):
    FentenoView<T>(context, component) {
    abstract val view: View
    override val componentView: View
        get() = view
}
