/*
 * ConfigHelper answers many unrelated callback and provider interfaces, mostly with fixed results,
 * and carries no instance state. Its companion gathers standalone helpers. They build a Retrofit
 * client from a base address with optional basic auth and rebuild a SavedStateHandle from a
 * bundle. They also check navigation argument types while parsing, make a two-point line Path and
 * quote a trigger name. The companion also creates nine instances when the class loads and holds
 * two nullable slots that start as null.
 */
package app.network.config

import android.graphics.Path
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.os.ResultReceiver
import android.text.TextUtils
import android.util.TypedValue

import androidx.lifecycle.SavedStateHandle
import androidx.preference.EditTextPreference
import androidx.preference.Preference

import com.google.android.gms.internal.measurement.r6_2
import com.google.android.gms.internal.measurement.t6
import com.google.protobuf.y_2

import measurement.ConfigSource
import measurement.FlagDefinitions
import measurement.ValueSupplier

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter

import androidx.navigation.NavType

import retrofit2.Retrofit
import api.BodyConverter

import auth.BasicAuthInterceptor
import retrofit2.converter.gson.GsonConverterFactory

import handler.ValueHandler
import callback.ResultCallback

import org.xmlpull.v1.XmlPullParserException

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import androidx.preference.R

import okhttp3.logging.HttpLoggingInterceptor

open class ConfigHelper() : MenuPresenter.Callback, Preference.SummaryProvider<Preference>, y_2, ConfigSource, ValueSupplier,
    BodyConverter, ValueHandler, ResultCallback {

    /**
     * Both secondary constructors ignore their arguments, so they build the same object as the
     * no-argument constructor.
     */
    constructor(value: Any?) : this()

    constructor(name: String?, extras: Bundle?, receiver: ResultReceiver?) : this()

    companion object {

        // Starts as null, and nothing in this class assigns it.
        @JvmField
        var defaultInstance: ConfigHelper? = null

        @JvmField
        var fallbackInstance: ConfigHelper? = null

        @JvmStatic
        fun buildApiClient(
            baseUrl: String,
            username: String?,
            password: String?,
        ): Retrofit {

            // Keeps only scheme and host of the given address; on a parse failure the address is used as given.
            val apiBaseUrl = try {
                val baseUri = Uri.parse(baseUrl)
                // Port, path and query are dropped, and no slashes are written after the colon; a
                // missing scheme or host becomes the text "null", because toString() on a null
                // String? returns it.
                baseUri.scheme.toString() + ":" +
                        baseUri.host.toString() + "/"
            } catch (exception: Exception) {
                baseUrl
            }

            // Each client gets a fresh Gson with default settings.
            fun gson() = com.google.gson.GsonBuilder()
                .create()

            val client = OkHttpClient.Builder()

            // Basic auth is added only when both credentials are non-null; if either is missing,
            // requests go without it.
            if (username != null && password  != null) {
                client.addInterceptor(BasicAuthInterceptor(username, password))
            }

            // The logging interceptor is set to level NONE, so it logs nothing.
            client.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })

            return Retrofit.Builder()
                .apply {
                    baseUrl(apiBaseUrl)
                    (converterFactories() as MutableList<Any?>).add(GsonConverterFactory.create(gson()))
                    client(client.build())
                }
                .build()
        }

        @JvmStatic
        fun restoreState(
            configuration: Bundle?,
            fallbackValues: Bundle?
        ): SavedStateHandle {
            // Without a saved configuration, each fallback entry is copied into a plain map; with
            // neither bundle, the handle starts empty.
            if (configuration == null) {
                return if (fallbackValues == null) {
                    SavedStateHandle()
                } else {
                    val state = HashMap<String, Any?>()
                    for (key in fallbackValues.keySet()) {
                        state[key] = fallbackValues.get(key)
                    }
                    SavedStateHandle(state)
                }
            }

            // Saved state is two parallel lists. The check throws IllegalStateException when
            // either list is missing or their lengths differ, for example 3 keys and 2 values.
            val keys =
                configuration.getParcelableArrayList<Parcelable>("keys")
            val values =
                configuration.getParcelableArrayList<Parcelable>("values")
            check(keys != null && values != null && keys.size == values.size) { "Invalid bundle passed as restored state" }
            val map: LinkedHashMap<String, Any?> = LinkedHashMap()
            for (i in keys.indices) {
                // Each key is cast to String, so a non-String key throws ClassCastException; the
                // LinkedHashMap keeps the saved order.
                map[keys[i] as String] = values[i]
            }
            return SavedStateHandle(map)
        }

        // All nine converters are plain instances of this stateless class, so they behave the same
        // whatever their names.
        @JvmField
        val stringConverter = ConfigHelper()
        @JvmField
        val intConverter = ConfigHelper()
        @JvmField
        val floatConverter = ConfigHelper()
        @JvmField
        val boolConverter = ConfigHelper()
        @JvmField
        val longConverter = ConfigHelper()
        @JvmField
        val doubleConverter = ConfigHelper()
        @JvmField
        val shortConverter = ConfigHelper()
        @JvmField
        val byteConverter = ConfigHelper()
        @JvmField
        val charConverter = ConfigHelper()

        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun checkResourceType(
            value: TypedValue,
            previous: NavType<*>?,
            expected: NavType<*>,
            expectedName: String?,
            actualName: String?
        ): NavType<*> {
            // This is an identity comparison: a previous type that is a different object from the
            // expected one fails, and the message carries both names and the raw data.
            if (previous != null && previous !== expected) {
                throw XmlPullParserException("Type is $expectedName but found $actualName: ${value.data}")
            }
            // A null previous type yields the expected one; otherwise previous, which at this
            // point is the same object, is returned.
            return previous ?: expected
        }

        @JvmStatic
        fun createLinePath(x1: Float, y1: Float, x2: Float, y2: Float): Path {
            val path = Path()
            path.moveTo(x1, y1)
            path.lineTo(x2, y2)
            return path
        }

        @JvmStatic
        fun triggerName(tableName: String, triggerType: String): String =
            "`room_table_modification_trigger_${tableName}_$triggerType`"
    }

    override fun onCloseMenu(menu: MenuBuilder, closing: Boolean) {
    }

    /**
     * Always reports the submenu as not handled.
     */
    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        return false
    }

    override fun provideSummary(preference: Preference): CharSequence? {
        // Any preference other than an EditTextPreference throws ClassCastException here.
        val textPreference = preference as EditTextPreference
        // An empty stored text shows the "not set" text; otherwise the stored text is shown.
        return if (TextUtils.isEmpty(textPreference.text)) textPreference.context.getString(
            R.string.not_set
        ) else textPreference.text
    }

    override fun get(): Any? {
        // Reading the flag list makes sure its holder is initialised.
        FlagDefinitions.all
        // The cast makes a wrong result type throw before the value is read.
        r6_2.b.a() as t6
        // The Long is narrowed with toInt(), which keeps only its low 32 bits; for example,
        // 4294967297 becomes 1.
        return (t6.j.b() as Long).toInt()
    }

    override fun unwrap(value: Any?): Any? {
        // Only a cast: null passes through, and any non-ResponseBody value throws
        // ClassCastException.
        return value as ResponseBody?
    }

    /**
     * Returns null for every key, even when a default value is given.
     */
    override fun getFallbackValue(key: String?, defaultValue: String?): String? {
        return null
    }
}
