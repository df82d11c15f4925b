package period

import org.threeten.bp.Period

/** Subscription periods as the store gives them, in ISO 8601 ("P1M", "P1Y", "P1W"). */
object SubscriptionPeriod {

    /** Parses a period such as "P1Y" or "P3M"; weeks are folded into days ("P1W" is 7 days). */
    @JvmStatic
    fun parseISO8601Period(period: String): Period = Period.parse(period)
}
