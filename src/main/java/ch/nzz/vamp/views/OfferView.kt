/*
 * Shows one offer as a card: bind stores the offer, sizes the view, and copies its title,
 * currency, price, duration and HTML content into the inflated layout's text views. The action
 * button and fine print are shown only when their text is non-blank, and the button's clicks go to
 * a ClickDispatcher2 built with this view. bind must run before offer is read, because offer is
 * lateinit.
 */
package ch.nzz.vamp.views

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.actions.ClickDispatcher2
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.data.model.Offer
import androidx.core.content.ContextCompat
import app.ui.binding.GalleryBinding
import androidx.core.text.parseAsHtml

class OfferView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    private val binding: GalleryBinding

    lateinit var offer: Offer

    init {
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(R.layout.offer_view, this, false)
        addView(root)
        binding = GalleryBinding.bind(root)
    }

    fun bind(offer: Offer, width: Int?) {
        this.offer = offer
        // Keeps any existing layout params, swaps the width only when one is given and forces the
        // height to MATCH_PARENT. When there are no params yet, new ones use the given width, or
        // MATCH_PARENT when width is null.
        this.layoutParams = this.layoutParams?.apply {
            this.width = width ?: this@apply.width
            this.height = ViewGroup.LayoutParams.MATCH_PARENT
        } ?: FrameLayout.LayoutParams(
            width ?: ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        binding.titleText.text = offer.title
        binding.currencyText.text = offer.currency
        binding.priceText.text = offer.price
        binding.durationText.text = offer.duration
        binding.contentText.text = offer.content?.parseAsHtml(0)
        binding.actionButton.run {
            // A null or blank label hides the button, but the text is still set either way.
            visibility = offer.label?.let {
                if (it.isBlank()) GONE else VISIBLE
            } ?: GONE
            text = offer.label
            setOnClickListener(ClickDispatcher2(this@OfferView, 22))
        }
        binding.fineprintText.run {
            // The 'p' (paragraph)-tags around the text result in lots of newlines,
            // so only the text between the first '<p>' and the last '</p>' is kept
            text = offer.fineprint?.let { fineprint ->
                fineprint
                    .substringAfter("<p>")
                    .substringBeforeLast("</p>")
                    .parseAsHtml(0)
            }

            // LinkMovementMethod makes links inside the fine print tappable, and the transparent
            // highlight colour leaves no visible highlight behind a tapped link.
            movementMethod = LinkMovementMethod.getInstance()
            setHighlightColor(
                ContextCompat.getColor(context, android.R.color.transparent)
            )
            setLinkTextColor(
                ContextCompat.getColor(context, R.color.grey_dark)
            )
            visibility = offer.fineprint?.let { if (it.isBlank()) GONE else VISIBLE } ?: GONE
        }
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
