/*
 * A RecyclerView adapter over the mutable items list: each holder wraps a fresh OfferView, and
 * binding passes the offer and the fixed itemWidth to it.
 */
package carousel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.nzz.vamp.data.model.Offer
import ch.nzz.vamp.views.OfferView

/**
 * The paged list of offer cards; each card is [itemWidth] pixels wide.
 */
class OffersAdapter(private val itemWidth: Int) : RecyclerView.Adapter<OffersAdapter.OfferHolder>() {

    /**
     * Editing this list does not notify the RecyclerView; callers must call the adapter's notify
     * methods afterwards.
     */
    val items: MutableList<Offer> = mutableListOf()

    class OfferHolder(val offerView: OfferView) : RecyclerView.ViewHolder(offerView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferHolder =
        OfferHolder(OfferView(parent.context, null))

    override fun onBindViewHolder(holder: OfferHolder, position: Int) {
        holder.offerView.bind(items[position], itemWidth)
    }

    override fun getItemCount(): Int = items.size
}
