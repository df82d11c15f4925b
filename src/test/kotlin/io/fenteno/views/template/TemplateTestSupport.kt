/*
 * Shared setup for the template tests. configureFenteno builds the SDK with a recording event
 * listener, showTemplate and showPaywall put a PLYTemplateView into a Robolectric activity, and
 * idleUntil drives the main looper. resetFenteno must run after each test, because the
 * presentation cache, the listeners and the action handler live in static objects that outlive a
 * test.
 */
package io.fenteno.views.template

import android.os.Bundle
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import io.fenteno.ext.EventListener
import io.fenteno.ext.Fenteno
import io.fenteno.ext.PLYEvent
import io.fenteno.ext.PLYPresentationViewProperties
import io.fenteno.google.GoogleStore
import io.fenteno.managers.PLYPresentationManager
import io.fenteno.models.PLYInternalPresentation
import io.fenteno.views.template.models.Component
import io.fenteno.views.template.models.Style
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Configures the SDK as the app does, and records the events it sends. */
class RecordingEvents : EventListener {
    /**
     * Events in the order the SDK delivered them.
     */
    val events = mutableListOf<PLYEvent>()
    override fun onEvent(event: PLYEvent) {
        events.add(event)
    }
}

fun configureFenteno(): RecordingEvents {
    val recorder = RecordingEvents()
    Fenteno.Builder(RuntimeEnvironment.getApplication())
        .apiKey("test-key")
        .eventListener(recorder)
        .stores(listOf(GoogleStore()))
        .build()
    // The recorder is returned so tests can assert on the events sent after this build.
    return recorder
}

fun resetFenteno() {
    PLYPresentationManager.cachedPresentations.clear()
    PLYViewController.listeners.clear()
    PLYViewController.paywallActionHandler = null
}

/**
 * Replaces the whole styles map with a single "normal" style and returns the receiver, so it can
 * be chained in model trees.
 */
fun <T : Component> T.styled(style: Style): T = apply { styles = mapOf("normal" to style) }

/** The presentation is cached under its vendor id and shown in a new activity, as PLYActivity does. */
fun showTemplate(root: Component): Pair<ComponentActivity, PLYTemplateView> {
    // The vendor id "offer" must match cachedPresentationId below, or the view would not find this
    // presentation in the cache.
    PLYPresentationManager.cachedPresentations.add(
        PLYInternalPresentation(vendorId = "offer", placementVendorId = "paywall", root = root, backgroundColor = "#FFFFFF")
    )
    return showPaywall(Bundle().apply {
        putParcelable("properties", PLYPresentationViewProperties(presentationId = "offer", cachedPresentationId = "offer"))
    })
}

/** A paywall view with these arguments, in an activity with the AppCompat theme its alerts need. */
fun showPaywall(arguments: Bundle, callbacks: PLYTemplateView.() -> Unit = {}): Pair<ComponentActivity, PLYTemplateView> {
    val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    // The theme is set before setup() runs onCreate, so the activity is created with the AppCompat
    // theme.
    controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
    val activity = controller.setup().get()
    // Callbacks are applied before setContentView, so they are in place before the view is
    // attached.
    val view = PLYTemplateView(activity, arguments).apply(callbacks)
    activity.setContentView(view)
    return activity to view
}

/** Runs the main looper, letting the SDK's background delays pass, until the condition holds. */
fun idleUntil(condition: () -> Boolean) {
    val looper = shadowOf(Looper.getMainLooper())
    // At most 300 steps of 100 ms looper time, 30 s of simulated time. On a timeout it returns
    // quietly, leaving the caller's asserts to fail.
    repeat(300) {
        looper.idleFor(Duration.ofMillis(100))
        if (condition()) return
        // The real-time sleep gives background threads a chance to post their results before the
        // next step.
        Thread.sleep(10)
    }
}
