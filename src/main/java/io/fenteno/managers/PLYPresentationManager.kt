/*
 * Gets the presentation for a paywall view in one of three ways: it decodes a JSON template with
 * the component types registered below, reuses an earlier result, or asks the server for a
 * placement. Whatever it decodes is cached, and getPresentation records how long the work took.
 * The plan helpers walk the component tree to collect the plan vendor ids named by actions and
 * labels. Those ids decide both which plans are loaded and what public presentation is handed to
 * the app.
 */
package io.fenteno.managers

import android.os.SystemClock
import io.fenteno.ext.PLYPresentationDisplayMode
import io.fenteno.ext.PLYPresentationViewProperties
import io.fenteno.models.PLYError
import io.fenteno.models.PLYInternalPresentation
import io.fenteno.models.PLYPlan
import io.fenteno.models.PLYPresentation
import io.fenteno.views.template.models.Carousel
import io.fenteno.views.template.models.Component
import io.fenteno.views.template.models.Frame
import io.fenteno.views.template.models.HStack
import io.fenteno.views.template.models.Image
import io.fenteno.views.template.models.Label
import io.fenteno.views.template.models.Loader
import io.fenteno.views.template.models.Lottie
import io.fenteno.views.template.models.PageControl
import io.fenteno.views.template.models.ParentComponent
import io.fenteno.views.template.models.Scroll
import io.fenteno.views.template.models.Separator
import io.fenteno.views.template.models.Spacer
import io.fenteno.views.template.models.VStack
import io.fenteno.views.template.models.Video
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

/**
 * Finds the presentation a paywall view shows: a template given as JSON, or one already cached
 * for the presentation or placement asked for.
 */
object PLYPresentationManager {

    /**
     * Only ever appended to, never evicted; lookups take the last match, so a newer copy of a
     * presentation wins.
     */
    val cachedPresentations: MutableList<PLYInternalPresentation> = mutableListOf()

    /**
     * How long the last presentation took to get, in milliseconds.
     */
    var networkRequestDuration: Long? = null

    /**
     * The properties of the last paywall view asked for; its callbacks apply to the view shown.
     */
    var propertiesLoaded: PLYPresentationViewProperties? = null

    /**
     * The component types a template may hold, by the "type" key of each component.
     */
    private val json = Json {
        // Keys that a component type does not declare are ignored instead of failing the decode.
        ignoreUnknownKeys = true
        isLenient = true
        serializersModule = SerializersModule {
            // A component whose type is not registered here makes the whole template fail to
            // decode.
            polymorphic(Component::class) {
                subclass(VStack::class)
                subclass(HStack::class)
                subclass(Frame::class)
                subclass(Carousel::class)
                subclass(Scroll::class)
                subclass(Label::class)
                subclass(Image::class)
                subclass(Video::class)
                subclass(Lottie::class)
                subclass(Loader::class)
                subclass(Separator::class)
                subclass(Spacer::class)
                subclass(PageControl::class)
            }
        }
    }

    /**
     * A template is decoded (off the main thread) and cached; otherwise the cache is searched by
     * presentation id, then by placement id, then Fenteno's server is asked for the placement's
     * template. Nothing found throws PresentationNotFound. Either way
     * the caller suspends, so its view is attached and listening when the answer comes.
     */
    suspend fun getPresentation(
        properties: PLYPresentationViewProperties?,
        displayMode: PLYPresentationDisplayMode,
        template: String?
    ): PLYInternalPresentation {
        val start = SystemClock.elapsedRealtime()
        val presentation = if (template != null) {
            // Decoding runs on the Default dispatcher, so a large template does not block the
            // caller's thread.
            withContext(Dispatchers.Default) {
                try {
                    json.decodeFromString(PLYInternalPresentation.serializer(), template)
                } catch (e: IllegalArgumentException) {
                    throw PLYError.Application("Template is not valid: ${e.message}")
                }
            }.also { cachedPresentations.add(it) }
        } else {
            yield()
            // A null id never matches. Example: with no presentation id, placement "p" and nothing
            // cached, this fetches placements/p and calls itself with the body as the template,
            // which also caches it. A null or failed fetch throws PresentationNotFound.
            cachedPresentations.lastOrNull { properties?.presentationId != null && it.vendorId == properties.presentationId }
                ?: cachedPresentations.lastOrNull { properties?.placementId != null && it.placementVendorId == properties.placementId }
                ?: properties?.placementId?.let { PLYManager.fetch("placements/$it") }?.let { getPresentation(null, displayMode, it) }
                ?: throw PLYError.PresentationNotFound("No presentation for ${properties?.presentationId ?: properties?.placementId} in $displayMode mode")
        }
        // Covers decoding, cache lookup and any fetch; after a fetch, this total overwrites the
        // nested call's value.
        networkRequestDuration = SystemClock.elapsedRealtime() - start
        return presentation
    }

    /**
     * The plans that the components name, as far as the products know them.
     */
    fun fetchAllPlans(presentation: PLYInternalPresentation): List<PLYPlan> {
        // Ids are gathered once as a set, and the plans are then listed in product order, not
        // template order.
        val vendorIds = planVendorIds(presentation.root)
        // A plan id that no product knows is dropped without notice.
        return PLYManager.storage.products.flatMap { it.plans }.filter { it.vendorId in vendorIds }
    }

    fun toPublicPresentation(presentation: PLYInternalPresentation): PLYPresentation {
        // plans lists ids in the order they were found: a component's own ids first, then its
        // children's, depth first.
        return PLYPresentation(
            id = presentation.vendorId,
            placementId = presentation.placementVendorId,
            audienceId = presentation.audienceVendorId,
            abTestId = presentation.abTestVendorId,
            abTestVariantId = presentation.abTestVariantVendorId,
            plans = planVendorIds(presentation.root).toList()
        )
    }

    /**
     * Starts a session and replaces any session already open.
     */
    fun sessionStarted(presentation: PLYPresentation) {
        PLYSessionManager.start(presentation)
    }

    fun sessionClosed() {
        PLYSessionManager.close()
    }

    /**
     * Recursive. Null gives an empty set, and each component contributes the ids from its actions,
     * plus a Label's own planVendorId. The children of a ParentComponent and the child of a Scroll
     * are walked; the contents of other kinds are not searched.
     */
    private fun planVendorIds(component: Component?): Set<String> {
        component ?: return setOf()
        // toMutableSet keeps insertion order, which fixes the order of toPublicPresentation's plan
        // list.
        val ids = component.actions().mapNotNull { it.planVendorId }.toMutableSet()
        if (component is Label) component.planVendorId?.let { ids.add(it) }
        when (component) {
            is ParentComponent -> component.components().forEach { ids.addAll(planVendorIds(it)) }
            is Scroll -> ids.addAll(planVendorIds(component.child))
            else -> {}
        }
        return ids
    }
}
