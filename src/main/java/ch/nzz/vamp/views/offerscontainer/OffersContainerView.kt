/*
 * Inflates the offers container layout into itself and holds the offers and card width that its
 * user sets; it does no binding or layout of its own.
 */
package ch.nzz.vamp.views.offerscontainer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ch.azmedien.az_live_baselland.databinding.ViewOffersContainerBinding
import ch.nzz.vamp.data.model.Offer

/**
 * The offers of an overlay: side by side on wide screens, else a paged list with arrows
 * (res/layout/view_offers_container.xml). The overlay fills in the offers and binds them.
 */
class OffersContainerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's views are children of this frame from
     * construction on.
     */
    val binding: ViewOffersContainerBinding =
        ViewOffersContainerBinding.inflate(LayoutInflater.from(context), this, true)

    var offers: List<Offer> = emptyList()

    /** The width each offer card takes, in pixels. */
    var itemWidth: Int = 0
}
