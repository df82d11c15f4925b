/*
 * Converts between JSON objects and UserMeter with hand-written key matching. fromJson walks the
 * object's keys once and matches each against a fixed name list. It decodes each value with one of
 * three shared nullable adapters and clears that property's bit in a mask. The final mask picks
 * either the plain constructor or the Kotlin defaults constructor, which is found by reflection
 * once and then cached. toJson writes the 22 keys back in the same fixed order, so the name list,
 * when branches, bit values and both constructor calls all depend on one shared property order.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Built from a Moshi instance so the three value adapters are resolved once per adapter instance
 * and reused on every call.
 */
class UserMeterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserMeter>() {
    /**
     * selectName returns index i for the i-th name here, and that index maps to bit 1 shl i in the
     * mask; for example "state" at index 9 clears 0x200. Reordering or inserting names without
     * changing the when branches and bit values breaks decoding.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("paywall_id", "views", "views_left",
        "max_views", "cookie_name", "cookie_domain", "cookie_value", "cookie_expires",
        "track_page_view", "state", "offer_id", "curtain_template_id", "reminder_template_id",
        "show_close_button", "show_reminder", "expires", "can_renew", "renewal_days_remaining",
        "country_code", "region", "reason", "meter_name")

    /**
     * One nullable Int adapter serves all seven Int properties; the property name passed is only
     * the first property of that type.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "paywallId")

    /**
     * Shared by all eleven String properties.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "cookieName")

    /**
     * Shared by all four Boolean properties; 7 + 11 + 4 gives the 22 properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "trackPageView")

    @Volatile
    private var constructorRef: Constructor<UserMeter>? = null

    /**
     * Capacity 31 is exactly the length of "GeneratedJsonAdapter(UserMeter)": 21 + 9 + 1
     * characters.
     */
    override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("UserMeter").append(')') }

    /**
     * Expects the reader to be at the start of an object. Each local starts null and is
     * overwritten only by a key that is present.
     */
    override fun fromJson(reader: JsonReader): UserMeter {
        // Throws if the next token is not the start of an object; endObject below must close the
        // same object.
        reader.beginObject()
        var paywallId: Int? = null
        var views: Int? = null
        var viewsLeft: Int? = null
        var maxViews: Int? = null
        var cookieName: String? = null
        var cookieDomain: String? = null
        var cookieValue: String? = null
        var cookieExpires: Int? = null
        var trackPageView: Boolean? = null
        var state: String? = null
        var offerId: String? = null
        var curtainTemplateId: String? = null
        var reminderTemplateId: String? = null
        var showCloseButton: Boolean? = null
        var showReminder: Boolean? = null
        var expires: Int? = null
        var canRenew: Boolean? = null
        var renewalDaysRemaining: Int? = null
        var countryCode: String? = null
        var region: String? = null
        var reason: String? = null
        var meterName: String? = null
        // One bit per property; a cleared bit means the property was read from JSON
        var mask0 = -1
        // Visits every key in the object whatever its order; a repeated key overwrites the earlier
        // value and clears the same bit again.
        while (reader.hasNext()) {
            // Matches the next name against the prepared options and returns -1 when no name
            // matches.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are dropped by skipping both the name and its whole value,
                    // nested or not, so the reader stays aligned for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still counts as read, because the bit below is cleared
                    // whatever the adapter returns.
                    paywallId = this.intAdapter.fromJson(reader)
                    // Clears bit 0; each branch clears bit 1 shl its index, which must match the
                    // property's position in the constructor.
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    views = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    viewsLeft = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    maxViews = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    cookieName = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    cookieDomain = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    cookieValue = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    cookieExpires = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    trackPageView = this.booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    state = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    offerId = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    curtainTemplateId = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    reminderTemplateId = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    showCloseButton = this.booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    showReminder = this.booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    expires = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }

                16 -> {
                    canRenew = this.booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }

                17 -> {
                    renewalDaysRemaining = this.intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }

                18 -> {
                    countryCode = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }

                19 -> {
                    region = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }

                20 -> {
                    reason = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }

                21 -> {
                    meterName = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }
            }
        }
        // Consumes the closing brace of the object opened above; the reader is then positioned
        // after this object.
        reader.endObject()
        // -4194304 is -1 with the low 22 bits cleared (~0x3FFFFF), so this holds only when every
        // key was seen and the primary constructor can be called directly. For example, JSON with
        // only views and state gives -1 and not 0x202 = -515, which takes the else branch.
        if (mask0 == -4194304) {
            return UserMeter(
                paywallId = paywallId,
                views = views,
                viewsLeft = viewsLeft,
                maxViews = maxViews,
                cookieName = cookieName,
                cookieDomain = cookieDomain,
                cookieValue = cookieValue,
                cookieExpires = cookieExpires,
                trackPageView = trackPageView,
                state = state,
                offerId = offerId,
                curtainTemplateId = curtainTemplateId,
                reminderTemplateId = reminderTemplateId,
                showCloseButton = showCloseButton,
                showReminder = showReminder,
                expires = expires,
                canRenew = canRenew,
                renewalDaysRemaining = renewalDaysRemaining,
                countryCode = countryCode,
                region = region,
                reason = reason,
                meterName = meterName)
        } else {
            // Some properties are missing: use the synthetic defaults constructor with the mask
            val tmpConstructor = this.constructorRef ?:
                (UserMeter::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { constructorRef = it })

            // The arguments follow the synthetic constructor's layout: the 22 properties in order,
            // then the int mask, where a set bit makes Kotlin use that parameter's default, then
            // the marker passed as null. Bits 22 and above stay set and belong to no parameter.
            // Since every default in UserMeter is null, missing properties end up null, just as on
            // the direct path.
            return tmpConstructor.newInstance(paywallId, views, viewsLeft, maxViews, cookieName,
                cookieDomain, cookieValue, cookieExpires, trackPageView, state, offerId,
                curtainTemplateId, reminderTemplateId, showCloseButton, showReminder, expires,
                canRenew, renewalDaysRemaining, countryCode, region, reason, meterName,
                mask0, null)
        }
    }

    /**
     * Writes all 22 keys in options order. A null value throws instead of writing JSON null, so
     * callers who need null handling wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: UserMeter?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties also go through the value adapters. Whether their names appear in the
        // output depends on the writer's serializeNulls setting, since Moshi drops a pending name
        // whose value is null when that setting is off.
        writer.beginObject()
        writer.name("paywall_id")
        intAdapter.toJson(writer, value.paywallId)
        writer.name("views")
        intAdapter.toJson(writer, value.views)
        writer.name("views_left")
        intAdapter.toJson(writer, value.viewsLeft)
        writer.name("max_views")
        intAdapter.toJson(writer, value.maxViews)
        writer.name("cookie_name")
        stringAdapter.toJson(writer, value.cookieName)
        writer.name("cookie_domain")
        stringAdapter.toJson(writer, value.cookieDomain)
        writer.name("cookie_value")
        stringAdapter.toJson(writer, value.cookieValue)
        writer.name("cookie_expires")
        intAdapter.toJson(writer, value.cookieExpires)
        writer.name("track_page_view")
        booleanAdapter.toJson(writer, value.trackPageView)
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.name("offer_id")
        stringAdapter.toJson(writer, value.offerId)
        writer.name("curtain_template_id")
        stringAdapter.toJson(writer, value.curtainTemplateId)
        writer.name("reminder_template_id")
        stringAdapter.toJson(writer, value.reminderTemplateId)
        writer.name("show_close_button")
        booleanAdapter.toJson(writer, value.showCloseButton)
        writer.name("show_reminder")
        booleanAdapter.toJson(writer, value.showReminder)
        writer.name("expires")
        intAdapter.toJson(writer, value.expires)
        writer.name("can_renew")
        booleanAdapter.toJson(writer, value.canRenew)
        writer.name("renewal_days_remaining")
        intAdapter.toJson(writer, value.renewalDaysRemaining)
        writer.name("country_code")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("region")
        stringAdapter.toJson(writer, value.region)
        writer.name("reason")
        stringAdapter.toJson(writer, value.reason)
        writer.name("meter_name")
        stringAdapter.toJson(writer, value.meterName)
        // Closes the object opened by beginObject; every name written above must be followed by
        // exactly one value for this to succeed.
        writer.endObject()
    }
}
