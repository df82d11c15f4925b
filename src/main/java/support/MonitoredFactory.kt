/*
 * Delegates each creation to the wrapped component's factory inside an android.os.Trace section
 * labelled with name.
 */
package support

import android.os.Trace
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import qd.Component

/**
 * A component's factory wrapped so that each creation is traced under the component's [name]
 * (kind 1).
 */
class MonitoredFactory(@JvmField val kind: Int, @JvmField val component: Component, @JvmField val name: String) : ComponentFactory<Any?> {
    override fun create(container: ComponentContainer): Any? {
        Trace.beginSection(name)
        try {
            return component.factory.create(container)
        } finally {
            // Placed in finally, so the section closes even when the factory throws; begin and end
            // must pair on the same thread.
            Trace.endSection()
        }
    }
}
