/*
 * Holds one store subscription of the user and turns its next renewal date into text for display.
 */
package io.fenteno.models

import android.content.Context
import io.fenteno.ext.StoreType
import java.text.DateFormat
import java.util.Date

/**
 * A subscription of the user as the store reports it; one the user cancelled does not renew.
 */
data class PLYSubscription(
    val id: String? = null,
    val storeType: StoreType = StoreType.GOOGLE_PLAY_STORE,
    val purchaseToken: String? = null,
    val nextRenewalAt: Date? = null,
    val autoRenewing: Boolean = true
) {
    /**
     * The renewal date in the user's date format, or null when the subscription has none.
     */
    fun getFormattedRenewalDate(context: Context): String? {
        // No renewal date means there is nothing to format.
        val date = nextRenewalAt ?: return null
        // Uses the date setting the user chose on the device, with the default locale's date style
        // if that gives null.
        return android.text.format.DateFormat.getDateFormat(context)?.format(date)
            ?: DateFormat.getDateInstance().format(date)
    }
}
