/*
 * Helpers the template views share: converting dp to pixels with the system display density,
 * reading template colour and size strings, choosing and setting up the view for each component
 * type, debounced clicks, layout direction and the current date. Each helper with a Java-style
 * twin carries a JvmName, because the two would otherwise compile to the same JVM signature.
 */
package io.fenteno.views

import android.content.res.Resources
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import io.fenteno.common.getScreenHeight
import io.fenteno.ext.Direction
import io.fenteno.ext.PLYLogger
import io.fenteno.views.template.children.ImageView
import io.fenteno.views.template.children.LabelView
import io.fenteno.views.template.children.LoaderView
import io.fenteno.views.template.children.LottieView
import io.fenteno.views.template.children.SeparatorView
import io.fenteno.views.template.children.SpaceView
import io.fenteno.views.template.children.VideoView
import io.fenteno.views.template.containers.CarouselView
import io.fenteno.views.template.containers.FrameView
import io.fenteno.views.template.containers.ScrollContainerView
import io.fenteno.views.template.containers.StackView
import io.fenteno.views.template.models.Carousel
import io.fenteno.views.template.models.Component
import io.fenteno.views.template.models.Frame
import io.fenteno.views.template.models.Image
import io.fenteno.views.template.models.Label
import io.fenteno.views.template.models.Loader
import io.fenteno.views.template.models.Lottie
import io.fenteno.views.template.models.Scroll
import io.fenteno.views.template.models.Separator
import io.fenteno.views.template.models.Spacer
import io.fenteno.views.template.models.Stack
import io.fenteno.views.template.models.Video
import io.fenteno.views.template.views.DebouncedOnClickListener
import io.fenteno.views.template.views.FentenoView
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Read from the system resources at each access, not from any app or activity context.
 */
private val density: Float
    get() = Resources.getSystem().displayMetrics.density

/** Density-independent pixels to pixels. */
fun px(dp: Int): Int = (dp * density).roundToInt()

/**
 * Unrounded, unlike the Int form: 3 dp at density 2.625 gives 7.875 here but 8 from px(3).
 */
fun px(dp: Float): Float = dp * density

val Int.px: Int
    get() = px(this)

/**
 * Named pxOf because it and px(Float) would both compile to px(float).
 */
@JvmName("pxOf")
fun Float.px(): Float = px(this)

/**
 * A colour written "#RRGGBB" or "#RRGGBBAA" (alpha last, as in the templates); anything else,
 * or null, gives the default.
 */
fun String?.parseColor(default: Int = Color.TRANSPARENT): Int {
    val value = this?.trim() ?: return default
    return try {
        // Example: "#FF000080" becomes "#80FF0000", moving alpha to the front where
        // Color.parseColor expects it. Every other form goes to Color.parseColor as written.
        if (value.length == 9 && value.startsWith("#")) {
            Color.parseColor("#" + value.substring(7, 9) + value.substring(1, 7))
        } else {
            Color.parseColor(value)
        }
    } catch (e: IllegalArgumentException) {
        // Color.parseColor throws IllegalArgumentException for text it cannot read; the error is
        // logged and the default returned.
        PLYLogger.d("Unable to parse color $value", e)
        default
    }
}

/**
 * Named parseColorOf because it and the extension would both compile to parseColor(String, int).
 */
@JvmName("parseColorOf")
fun parseColor(color: String?, default: Int = Color.TRANSPARENT): Int = color.parseColor(default)

/**
 * A size of the template in pixels: "50%" is a share of the reference, a number is in dp. Null,
 * blank or unreadable values give 0.
 */
fun View.getProperDimensions(value: String?, reference: Int): Int {
    val text = value?.trim()
    if (text.isNullOrEmpty()) return 0
    return if (text.endsWith("%")) {
        // Example: "50%" with a reference of 1080 gives 540, and "abc%" gives 0.
        text.dropLast(1).toFloatOrNull()?.let { (reference * it / 100f).roundToInt() } ?: 0
    } else {
        // Plain numbers are dp: "16" at density 2 gives 32.
        text.toFloatOrNull()?.let { px(it).roundToInt() } ?: 0
    }
}

/**
 * A width: percentages are of the parent's width, or the screen's before the parent is laid out;
 * no value gives the default.
 */
fun View.computeWidth(value: String?, default: Int = ViewGroup.LayoutParams.WRAP_CONTENT): Int {
    if (value.isNullOrBlank()) return default
    // Before layout the parent's width is 0, so percentages use the screen width instead.
    val parentWidth = (parent as? View)?.width?.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
    return getProperDimensions(value, parentWidth)
}

@JvmName("computeWidthOf")
fun computeWidth(view: View, value: String?, default: Int = ViewGroup.LayoutParams.WRAP_CONTENT): Int =
    view.computeWidth(value, default)

/**
 * A height: percentages are of maxHeight (the screen's height unless given).
 */
fun View.computeHeight(
    value: String?,
    default: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    maxHeight: Int = context.getScreenHeight()
): Int {
    if (value.isNullOrBlank()) return default
    // A maxHeight of zero or less also falls back to the screen height.
    return getProperDimensions(value, if (maxHeight > 0) maxHeight else context.getScreenHeight())
}

/**
 * Takes no maxHeight, so its percentages are always of the screen height.
 */
@JvmName("computeHeightOf")
fun computeHeight(view: View, value: String?, default: Int = ViewGroup.LayoutParams.WRAP_CONTENT): Int =
    view.computeHeight(value, default)

fun isRightToLeft(): Boolean {
    // Follows the default locale, not the layout direction of any view.
    return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
}

/**
 * The view that draws the component, set up in this parent; null for components drawn by their
 * container (a page control is drawn by its carousel).
 */
internal fun ViewGroup.getComponentView(component: Component): FentenoView<out Component>? {
    // Components of a type not listed here give null, so the caller has no view to add for them.
    val view: FentenoView<out Component> = when (component) {
        is Stack -> StackView(context, component)
        is Frame -> FrameView(context, component)
        is Carousel -> CarouselView(context, component)
        is Scroll -> ScrollContainerView(context, component.direction ?: Direction.vertical, component)
        is Label -> LabelView(context, component)
        is Image -> ImageView(context, component)
        is Video -> VideoView(context, component)
        is Lottie -> LottieView(context, component)
        is Loader -> LoaderView(context, component)
        is Separator -> SeparatorView(context, component)
        is Spacer -> SpaceView(context, component)
        else -> return null
    }
    // The new view is set up against this parent before it is returned.
    view.setup(this)
    return view
}

/**
 * Named componentViewOf because both forms would compile to getComponentView(ViewGroup,
 * Component).
 */
@JvmName("componentViewOf")
internal fun getComponentView(parent: ViewGroup, component: Component): FentenoView<out Component>? =
    parent.getComponentView(component)

/**
 * A click listener that ignores clicks coming sooner than debounce milliseconds after the last.
 */
fun View.onClick(debounce: Long, action: (View) -> Unit) {
    // Replaces any click listener the view had.
    setOnClickListener(DebouncedOnClickListener(debounce, action))
}

fun getCurrentDate(): Date = Date()
