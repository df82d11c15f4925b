/*
 * Shows one subscription offer as a selectable card. bindPurchase fills the title, badge and
 * descriptive text from an InAppPurchase, and setDetails then fills in prices from the store's
 * SkuDetails. setDetails reads purchase.text, so bindPurchase has to run first; if it hasn't, the
 * sub-price line is cleared to null. The checked flag only swaps the card background between the
 * selected and unselected drawables, and sku follows whichever details were stored last.
 */
package ch.nzz.vamp.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import ch.azmedien.az_live_baselland.R
import ch.azmedien.az_live_baselland.databinding.ViewSubscriptionBinding
import ch.nzz.vamp.data.model.InAppPurchase
import com.android.billingclient.api.SkuDetails
import config.BillingProvider
import java.text.NumberFormat
import java.util.Currency
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.json.JSONObject
import period.SubscriptionPeriod

class SubscriptionView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, R.attr.stickyBarViewStyle), KoinComponent {

    /**
     * Resolved through Koin only on first access, which happens in bindPurchase.
     */
    private val customerConfigurator: BillingProvider by lazy {
        get()
    }

    var purchase: InAppPurchase? = null
    var details: SkuDetails? = null
        private set

    val sku get() = details?.sku

    var checked: Boolean = false
        set(value) {
            // Only the background changes; the stored flag has no other effect inside this view.
            if (value)
                binding.mainContainer.background = ContextCompat.getDrawable(context, R.drawable.subscription_view_bg_selected)
            else
                binding.mainContainer.background = ContextCompat.getDrawable(context, R.drawable.subscription_view_bg_unselected)

            field = value
        }

    private val binding: ViewSubscriptionBinding

    init {
        // The layout is inflated without being attached, then added explicitly, so the binding can
        // be bound to the inflated root.
        val v = LayoutInflater.from(context).inflate(R.layout.view_subscription, this, false)
        addView(v)
        binding = ViewSubscriptionBinding.bind(v)
    }

    fun bindPurchase (purchase: InAppPurchase) {
        this.purchase = purchase
        binding.subscriptionTitle.apply {
            text = purchase.title
            // the customer configuration is resolved before the title font is applied
            typeface = customerConfigurator.let { ResourcesCompat.getFont(this@SubscriptionView.context, R.font.xbold_font) }
        }

        binding.badge.apply {
            // When the badge is null or only whitespace, the badge is gone and takes no space in
            // the layout.
            isGone = purchase.badge.isNullOrBlank()
            text = purchase.badge
        }

        // This shows the raw text, placeholder included, until setDetails replaces it.
        binding.subscriptionSubPrice.text = this.purchase?.text
    }

    fun setDetails (details: SkuDetails) {
        val skuDetail = JSONObject(details.originalJson)

        val subscriptionPeriodDuration = SubscriptionPeriod.parseISO8601Period(skuDetail.optString("subscriptionPeriod"))
        Log.i("subscriptionPeriod", skuDetail.optString("subscriptionPeriod"))

        // A period of one year or twelve months is shown per month. For example, 120000000 micros
        // / 12000000 = 10.0. Other periods, such as P1M, give micros / 1000000 unchanged.
        val displayPrice = if (subscriptionPeriodDuration.years != 1 && subscriptionPeriodDuration.months != 12)
            details.priceAmountMicros/1000000f
        else
            details.priceAmountMicros/12000000f

        val currentPriceCurrencyNumberFormat = NumberFormat.getCurrencyInstance()
        currentPriceCurrencyNumberFormat.maximumFractionDigits = 2
        currentPriceCurrencyNumberFormat.currency = Currency.getInstance(skuDetail.optString("price_currency_code"))
        val priceDecimal = currentPriceCurrencyNumberFormat.format(displayPrice)

        val priceNumberFormat = NumberFormat.getCurrencyInstance()
        priceNumberFormat.maximumFractionDigits = 2
        priceNumberFormat.currency = Currency.getInstance(skuDetail.optString("price_currency_code"))
        // The main price is always the full store amount and is never split.
        val price = priceNumberFormat.format(details.priceAmountMicros/1000000f)

        binding.subscriptionPrice.text = price
        // The literal placeholder is replaced with the per-period price from above; a text without
        // the placeholder stays unchanged.
        binding.subscriptionSubPrice.text = purchase?.text?.replace("CHF xx.xx", priceDecimal)

        // This is stored last, so if parsing or formatting above throws, sku still refers to the
        // earlier details.
        this.details = details
    }
}
