/*
 * Displays an image component. Setup posts a task that applies the max size bounds and a scale
 * type. It then picks the smallest listed image that covers the view's measured or computed size
 * and enqueues a Coil request that loads that image into the view. TV devices get a plain
 * ImageView and other devices an AppCompatImageView.
 */
package io.fenteno.views.template.children

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView.ScaleType
import androidx.appcompat.widget.AppCompatImageView
import coil.ImageLoader
import coil.request.ImageRequest
import io.fenteno.common.isTV
import io.fenteno.managers.PLYManager
import io.fenteno.views.computeHeight
import io.fenteno.views.computeWidth
import io.fenteno.views.template.models.Image

internal class ImageView (context: Context, component: Image): ChildView<Image>(context, component) {
    override val context: Context = context
    override val view: android.widget.ImageView = if (context.isTV()) {
        android.widget.ImageView(context)
    } else {
        AppCompatImageView(context, null)
    }
    override val component: Image = component

    /**
     * Keeps only the sizes whose width and height both reach the request, sorts them by height
     * when width > height and by width otherwise, and takes the first. For example, a 300x200
     * request with sizes 400x250 and 600x400 yields 400x250. It falls back to imageUrl when sizes
     * is null, empty or none fit.
     */
    private fun getImageUrl(width: Int, height: Int): String? {
        return component.sizes?.filter {
            val componentWidth = it.width
            val componentHeight = it.height
            componentWidth != null && componentWidth >= width &&
                    componentHeight != null && componentHeight >= height
        }?.sortedBy { if (width > height ) it.height else it.width }?.firstOrNull()?.url
            ?: component.imageUrl
    }

    override fun setup(parent: ViewGroup) {
        super.setup(parent)

        // Posted so the measured sizes can be read after layout. While they are still zero, the
        // style's width and height are computed instead.
        view.post {
            // Max height
            if (componentMaxHeight > 0) {
                view.maxHeight = componentMaxHeight
            }

            // Max width
            if (componentMaxWidth > 0) {
                view.maxWidth = componentMaxWidth
            }

            // Android applies maxWidth and maxHeight only when adjustViewBounds is true, and then
            // keeps the image's aspect ratio within them.
            view.adjustViewBounds = true

            // The component's own contentMode overrides the style's. Unknown or null modes get
            // CENTER_CROP, the same as "crop" and "fill".
            val contentMode = component.contentMode ?: component.style().contentMode
            when(contentMode) {
                "center" ->
                    view.scaleType = ScaleType.CENTER_INSIDE
                "fit" ->
                    view.scaleType = ScaleType.FIT_CENTER
                "crop" ->
                    view.scaleType = ScaleType.CENTER_CROP
                "fill" ->
                    view.scaleType = ScaleType.CENTER_CROP
                else -> {
                    view.scaleType = ScaleType.CENTER_CROP
                }
            }

            val url = getImageUrl(
                if(view.measuredWidth>0)view.measuredWidth else view.computeWidth(component.style().width, -1),
                if(view.measuredHeight>0)view.measuredHeight else view.computeHeight(component.style().height, -1)
            )
            val imageLoader = PLYManager.coilImageLoader
            // Build the image request targeting this view and enqueue it on the loader
            val requestBuilder = ImageRequest.Builder(view.context)
            requestBuilder.data(url)
            requestBuilder.target(view)
            val request = requestBuilder.build()
            (imageLoader as ImageLoader).enqueue(request)
        }
    }
}
