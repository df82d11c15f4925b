/*
 * Groups unrelated helpers behind one class. The companion's static helpers unwrap Retrofit
 * responses, cache images with their pixel size, parse JSON strings, attach a JavaScript bridge to
 * a WebView and build layout view models from JSON. The class also implements many interfaces at
 * once. The encodingMode field selects the branch taken in encodeNext, getEncoderMode, apply and
 * build. encodeNext works on a shared EncoderContext: it reads message and pos, appends to
 * codewords and signals a hand-off by setting newEncoding, while encode, processRegistrar and
 * buildFromJson each stand alone.
 */
package app.util

import android.graphics.BitmapFactory
import android.webkit.WebView

import com.google.firebase.components.ComponentRegistrar
import com.google.protobuf.a0_2
import com.google.protobuf.x_2
import com.google.zxing.BarcodeFormat
import com.urbanairship.UAirship
import com.urbanairship.android.layout.property.ViewType
import com.urbanairship.json.JsonException

import ce.SettingsJsonTransform

import e0.DownloadResult

import json.JsonList
import json.JsonMap
import json.JsonValue
import ei.TriggerContext

import app.auth.StringConcat

import g7.EncoderUtils

import h6.LoadCallback

import com.bumptech.glide.load.model.ByteArrayLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.UnitModelLoader

import io.piano.android.id.PianoIdException

import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList
import java.util.EnumMap

import app.airship.util.Logger

import retrofit2.Response

import app.assetpack.BackgroundTask

import kotlin.reflect.KClass

import lh.ValueSupplier

import m.Mapper

import mh.CollectionUtils
import mh.ConvertedValue

import org.json.JSONException
import org.json.JSONObject

import qd.Component
import qd.RegistrarProcessor

import com.urbanairship.iam.MediaInfo

import retrofit2.HttpException

import rh.ImageCache

import support.ByteBufferConverter
import support.MonitoredFactory

import app.layout.BoxedViewInfo
import app.layout.CheckboxControllerInfo
import app.layout.CheckboxInfo
import app.layout.ContainerInfo
import app.layout.ContainerViewInfo
import app.layout.FormControllerInfo
import app.layout.ImageButtonInfo
import app.layout.LabelButtonInfo
import app.layout.LabelInfo
import app.layout.LinearLayoutInfo
import app.layout.MediaViewInfo
import app.layout.NpsFormControllerInfo
import app.layout.PagerControllerInfo
import app.layout.PagerIndicatorInfo
import app.layout.PagerInfo
import app.layout.RadioInputInfo
import app.layout.ScoreInfo
import app.layout.ScrollLayoutInfo
import app.layout.StateControllerInfo
import app.layout.TextInputInfo
import app.layout.ToggleInfo
import app.layout.WebViewInfo

import com.google.zxing.Writer

import app.ui.BridgeDelegate
import app.ui.WebViewBridge

import va.IoUtils

import w6.Listener

import xd.ObjectFactory

import yf.Encoder
import yf.EncoderContext

class PianoUtils(@JvmField var encodingMode: Int) : ObjectFactory, SettingsJsonTransform, x_2, a0_2,
  RegistrarProcessor, Writer, Encoder, ValueSupplier, Mapper, Listener, LoadCallback, ModelLoaderFactory<Any, Any> {

  // Modes outside the supported set fall back to 11
  constructor(encodingMode: Int, ignored: Int) : this(
    when (encodingMode) {
      // Example: (25, x) keeps 25, while (9, x) or (18, x) becomes 11; the second argument is
      // never read.
      12, 13, 14, 15, 22, 23, 24, 25, 26, 27, 28, 29 -> encodingMode
      else -> 11
    }
  )

  /**
   * Mode 0 takes the default branch everywhere: getEncoderMode gives 4, apply only casts to
   * ConvertedValue and build returns the unit loader.
   */
  constructor() : this(0)

  /**
   * Any argument, including null, gives mode 1, which takes the same default branches as mode 0.
   */
  constructor(ignored: Any?) : this(1)

  companion object {

    /**
     * Returns the body of the given response, or throws a [PianoIdException] if the response
     * was not successful or has no body.
     */
    @Throws(PianoIdException::class)
    @JvmStatic
    fun <T> unwrapResponse(responseCall: Response<T>): T {
      // The status is checked first, so an error response carries an HttpException as its cause.
      // Only a successful response with a null body throws the cause-less PianoIdException.
      if (!responseCall.isSuccessful) throw PianoIdException(HttpException(responseCall))
      return responseCall.body() ?: throw PianoIdException()
    }

    /**
     * Downloads an image into the ImageCache and records its size.
     *
     * @param imageCache The ImageCache instance
     * @param url The image url to cache
     * @return The result of the download.
     * @throws MalformedURLException
     */
    @Throws(MalformedURLException::class)
    @JvmStatic
    fun cacheImage(imageCache: ImageCache, url: String): DownloadResult {
      // The cache chooses the target file before the download. URL(url) throws
      // MalformedURLException before any download is started.
      val file = imageCache.getCacheFile(url)
      val result = IoUtils.downloadFile(URL(url), file)
      if (result.success) {
        // Decode only the bounds to read the image size
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // With inJustDecodeBounds set, no bitmap is allocated; decodeFile only fills outWidth and
        // outHeight in options.
        BitmapFactory.decodeFile(file.absolutePath, options)
        val builder = JsonMap.newBuilder()
        builder.putInt(options.outWidth, "width")
        builder.putInt(options.outHeight, "height")
        val metadata = builder.build()
        // The metadata put and the task submission both run while holding imageCache.lock. A
        // failed download skips both and returns the result unchanged.
        synchronized(imageCache.lock) {
          imageCache.metadataByUrl.put(url, JsonValue.wrap(metadata))
          imageCache.executor.execute(BackgroundTask(imageCache, 8))
        }
      }
      return result
    }

    /**
     * Packs up to four 6-bit values from a StringBuilder into up to three characters.
     *
     * @param builder The StringBuilder with characters to pack
     * @return The packed characters as a String
     */
    @JvmStatic
    fun packFourChars(builder: StringBuilder): String {
      // Each character must hold a value below 64: the parts are added, not masked, so a larger
      // code would spill into the neighbouring 6-bit slot. Only the first four characters are
      // read.
      val length = builder.length
      if (length == 0) throw IllegalStateException("StringBuilder must not be empty")

      // get 4 chars into integer
      val mask = (builder[0].code shl 18) + // first 6 bits
        ((if (length >= 2) builder[1].code else 0) shl 12) + // second 6 bits
        ((if (length >= 3) builder[2].code else 0) shl 6) + // third 6 bits
        (if (length >= 4) builder[3].code else 0) // fourth 6 bits
      // Worked example: values 1, 2, 3 and 4 give mask 270532 (binary 000001 000010 000011
      // 000100), which splits into bytes 4, 32 and 196.
      val c1 = (mask shr 16 and 0xFF).toChar() // first byte
      val c2 = (mask shr 8 and 0xFF).toChar()  // second byte
      val c3 = (mask and 0xFF).toChar()        // third byte
      val res = StringBuilder(3)
      res.append(c1)
      // Output length follows input length: one character gives one byte, two give two, and three
      // or more give three. A short final group is not padded.
      if (length >= 2) {
        res.append(c2)
      }
      if (length >= 3) {
        res.append(c3)
      }
      return res.toString()
    }

    /**
     * Returns the url for the given media, or null if the media is null
     * or not an image.
     */
    @JvmStatic
    fun getImageUrl(x: MediaInfo?): String? {
      // The comparison is exact and case-sensitive, so a type of "Image" yields null.
      return if (x != null && x.type.equals("image")) x.url else null
    }

    /**
     * Parses the json string into a json object.
     *
     * @param value The json string or `null`.
     * @return The json object or `null` if invalid or null.
     */
    @JvmStatic
    fun parseJsonObject(value: String?): JsonMap? {
      // A null input returns null without logging; only text that fails to parse is logged,
      // together with the raw value.
      if (value == null) {
        return null
      }
      return try {
        JsonValue.parseString(value).optMap()
      } catch (e: JsonException) {
        Logger.error(e, "Unable to parse json value: $value")
        null
      }
    }

    /**
     * Parses the json string into a trigger context.
     *
     * @param value The json string or `null`.
     * @return The trigger context or `null` if invalid or null.
     */
    @JvmStatic
    fun parseTriggerContext(value: String?): TriggerContext? {
      if (value == null) {
        return null
      }
      return try {
        // Any JsonException, whether it comes from parsing or from TriggerContext.fromJson, is
        // logged and turned into null.
        TriggerContext.fromJson(JsonValue.parseString(value))
      } catch (e: JsonException) {
        Logger.error(e, "Unable to parse trigger context: $value")
        null
      }
    }

    /**
     * Parses the json string into a json value.
     *
     * @param value The json string or `null`.
     * @return The json value or `null` if invalid or null.
     */
    @JvmStatic
    fun parseJsonValue(value: String?): JsonValue? {
      if (value == null) {
        return null
      }
      return try {
        // Unlike parseJsonObject, any parsed JSON value is returned as is, arrays and primitives
        // included.
        JsonValue.parseString(value)
      } catch (e: JsonException) {
        Logger.error(e, "Unable to parse json value: $value")
        null
      }
    }

    /**
     * Returns the json value as a string.
     *
     * @param value The json value or `null`.
     * @return The json string or `null` if the value was `null`.
     */
    @JvmStatic
    fun jsonToString(value: JsonValue?): String? {
      // Null in gives null out, and nothing here can throw JsonException.
      return value?.toString()
    }

    // Enables JavaScript, reuses the given bridge or creates a WebViewBridge when none is passed,
    // fills in its delegate, webView and trackingId, then registers it under the name
    // PianoAndroid. The fields are set before registration, so the exposed object is fully
    // configured. A reused bridge has its earlier delegate, webView and trackingId overwritten.
    @JvmStatic
    fun addJavascriptBridge(
      webView: WebView,
      delegate: BridgeDelegate,
      bridge: WebViewBridge?,
      trackingId: String
    ) {
      var bridge = bridge
      webView.settings.javaScriptEnabled = true
      if (bridge == null) {
        bridge = WebViewBridge()
      }
      bridge.delegate = delegate
      bridge.webView = webView
      bridge.trackingId = trackingId
      webView.addJavascriptInterface(bridge, "PianoAndroid")
    }

    /**
     * Safely converts a [Throwable] to a [PianoIdException].
     *
     * @param throwable The throwable error
     * @return The PianoIdException error
     */
    @JvmStatic
    fun toPianoIdException(throwable: Throwable): PianoIdException = when (throwable) {
      is PianoIdException -> throwable
      else -> PianoIdException(throwable)
    }

    // Reads the 'type' name, maps it through ViewType.from and builds the matching info object
    // from the whole json map, so each info class reads its own fields. A missing 'type' key or a
    // type of UNKNOWN throws JsonException.
    @Throws(JsonException::class)
    @JvmStatic
    fun createViewModel(json: JsonMap): app.airship.util.ViewDescriptor {
      val typeJson = json.get("type") ?: throw JsonException("Missing required field: 'type'")
      // fieldType is fixed to String::class, so the when below always takes the String branch and
      // reads the name with getString().
      val fieldType: KClass<*> = String::class
      val typeName: String = when (fieldType) {
        String::class -> typeJson.getString() as String
        Boolean::class -> typeJson.getBoolean(false) as String
        Long::class -> typeJson.getLong(0) as String
        Double::class -> typeJson.getDouble(0.0) as String
        Int::class -> typeJson.getInt(0) as String
        JsonList::class -> typeJson.optList() as String
        JsonMap::class -> typeJson.optMap() as String
        JsonValue::class -> typeJson as String
        else -> throw JsonException(
          StringConcat.appendClassName(String::class.java, StringBuilder("Invalid type '"), "' for field 'type'")
        )
      }
      val type = ViewType.from(typeName)

      val viewModel: app.airship.util.ViewDescriptor = when (type) {
        ViewType.CONTAINER -> ContainerViewInfo(json)
        ViewType.LINEAR_LAYOUT -> LinearLayoutInfo(json)
        ViewType.SCROLL_LAYOUT -> ScrollLayoutInfo(json)
        ViewType.EMPTY_VIEW -> BoxedViewInfo(json)
        ViewType.WEB_VIEW -> WebViewInfo(json)
        ViewType.MEDIA -> MediaViewInfo(json)
        ViewType.LABEL -> LabelInfo(json)
        ViewType.LABEL_BUTTON -> LabelButtonInfo(json)
        ViewType.IMAGE_BUTTON -> ImageButtonInfo(json)
        ViewType.PAGER_CONTROLLER -> PagerControllerInfo(json)
        ViewType.PAGER -> PagerInfo(json)
        ViewType.PAGER_INDICATOR -> PagerIndicatorInfo(json)
        ViewType.FORM_CONTROLLER -> FormControllerInfo(json)
        ViewType.NPS_FORM_CONTROLLER -> NpsFormControllerInfo(json)
        ViewType.CHECKBOX_CONTROLLER -> CheckboxControllerInfo(json)
        ViewType.CHECKBOX -> CheckboxInfo(json)
        ViewType.TOGGLE -> ToggleInfo(json)
        ViewType.RADIO_INPUT_CONTROLLER -> ContainerInfo(json)
        ViewType.RADIO_INPUT -> RadioInputInfo(json)
        ViewType.TEXT_INPUT -> TextInputInfo(json)
        ViewType.SCORE -> ScoreInfo(json)
        ViewType.STATE_CONTROLLER -> StateControllerInfo(json)
        ViewType.UNKNOWN -> throw JsonException("Unknown view type! '$type'")
      }

      return viewModel
    }
  }

  /**
   * onStart, onEvent and onError ignore their input and getTag returns null, so these listener
   * roles have no effect.
   */
  override fun onStart() {}

  override fun getTag(): String? {
    return null
  }

  override fun provide(): Any {
    // The app version falls back to an empty string when UAirship.c() returns null. The other
    // values go into gh.DeviceInfo unchanged.
    val configuration = UAirship.h().h
    val applicationPreferences = UAirship.h().q
    val locale = applicationPreferences.a()
    val packageInfo = UAirship.c()
    val appVersion = if (packageInfo != null) packageInfo.versionName else ""

    return gh.DeviceInfo(
      appVersion,
      configuration.l(),
      locale
    )
  }

  override fun onEvent(l: Long, s: String) {}

  override fun onError(e1: Throwable) {}

  /**
   * The four-argument form delegates with null hints.
   */
  override fun encode(contents: String?, format: BarcodeFormat?, width: Int, height: Int): com.google.zxing.common.BitMatrix =
    encode(contents, format, width, height, null)

  override fun encode(contents: String?, format: BarcodeFormat?, width: Int, height: Int, hints: MutableMap<com.google.zxing.EncodeHintType, *>?): com.google.zxing.common.BitMatrix {
    val encoder: com.google.zxing.Writer
    // A fresh writer is created on each call and all arguments, hints included, are passed
    // through. A null format, or one not listed such as MAXICODE, throws IllegalArgumentException
    // before any encoding.
    when (format) {
      BarcodeFormat.QR_CODE -> encoder = sd.CompositeService(11)
      BarcodeFormat.EAN_8 -> encoder = barcode2.UpcEanWriter(1)
      BarcodeFormat.EAN_13 -> encoder = barcode2.UpcEanWriter(0)
      BarcodeFormat.UPC_A -> encoder = q8.CompositeHandler(20, 0)
      BarcodeFormat.UPC_E -> encoder = barcode2.UpcEanWriter(2)
      BarcodeFormat.CODE_39 -> encoder = barcode2.LinearCodeWriter(1)
      BarcodeFormat.CODE_93 -> encoder = barcode2.LinearCodeWriter(2)
      BarcodeFormat.CODE_128 -> encoder = barcode2.LinearCodeWriter(0)
      BarcodeFormat.ITF -> encoder = barcode2.ItfWriter()
      BarcodeFormat.PDF_417 -> encoder = ud.MatrixCodeWriter(10)
      BarcodeFormat.CODABAR -> encoder = barcode2.CodabarWriter()
      BarcodeFormat.DATA_MATRIX -> encoder = sd.CompositeService(9)
      BarcodeFormat.AZTEC -> encoder = ud.MatrixCodeWriter(8)
      else -> throw IllegalArgumentException("No encoder available for format $format")
    }
    return encoder.encode(contents, format, width, height, hints)
  }

  /**
   * Each call advances context.pos past the characters it encodes and signals a change of encoder
   * through context.newEncoding.
   */
  override fun encodeNext(context: EncoderContext) {
    val msg = context.message

    when (encodingMode) {
      9 -> {
        val msgLen = msg.length

        // Counts the run of digits starting at pos; only whether the run reaches two matters.
        var numDigits = 0
        var idx = context.pos
        while (idx < msgLen) {
          if (!EncoderUtils.isDigit(msg[idx])) {
            break
          }

          numDigits++
          idx++
        }

        if (numDigits >= 2) {
          var c1 = msg[context.pos].code
          var c2 = msg[context.pos + 1].code

          if (!EncoderUtils.isDigit(c1.toChar()) || !EncoderUtils.isDigit(c2.toChar())) {
            throw IllegalArgumentException("not digits: " + c1.toChar() + c2.toChar())
          }

          c1 -= 48
          c2 -= 48

          // Two digits become one codeword. For "45", c1 = 4 and c2 = 5 after subtracting 48 (the
          // code of '0'), giving 4*10 + 5 + 130 = 175, and pos moves on by 2.
          context.writeCodeword((c1 * 10 + c2 + 130).toChar())
          context.pos += 2
        } else {
          val curMode = context.currentChar

          // The result is compared with this encoder's own mode (0 in mode 9). A different answer
          // writes a marker codeword and sets newEncoding without advancing pos, so the next
          // encoder starts at the same character.
          val newMode = EncoderUtils.lookAheadTest(msg, context.pos, getEncoderMode())

          if (newMode != getEncoderMode()) {
            when (newMode) {
              1 -> {
                context.writeCodeword('æ')
                context.newEncoding = 1
              }
              2 -> {
                context.writeCodeword('ï')
                context.newEncoding = 2
              }
              3 -> {
                context.writeCodeword('î')
                context.newEncoding = 3
              }
              4 -> {
                context.writeCodeword('ð')
                context.newEncoding = 4
              }
              5 -> {
                context.writeCodeword('ç')
                context.newEncoding = 5
              }
              else -> throw IllegalStateException("Illegal mode: $newMode")
            }
          } else if (EncoderUtils.isExtendedAscii(curMode)) {
            // Extended ASCII: shift marker followed by the lowered value
            context.writeCodeword('ë')
            // A qualifying character takes two codewords: for code 200, the marker and then (200 -
            // 128) + 1 = 73.
            context.writeCodeword((curMode - 128) + 1)
            context.pos++
          } else {
            // Other characters are written as their code plus one, so 'A' (65) becomes 66.
            context.writeCodeword(curMode + 1)
            context.pos++
          }
        }
      }

      else -> {
        // In every mode except 9, characters are gathered in groups of four 6-bit values, and
        // packFourChars packs each full group into three bytes.
        val buffer = StringBuilder()
        while (context.hasMoreCharacters()) {
          var value = context.currentChar.code
          // Codes 32 to 63 are stored as is and codes 64 to 94 are shifted down by 64, so every
          // stored value fits in six bits. '@' becomes 0, 'A' becomes 1 and '^' becomes 30; any
          // other code is rejected.
          if (value >= 32 && value <= 63) {
            buffer.append(value.toChar())
          } else {
            if (value < 64 || value > 94) {
              EncoderUtils.illegalCharacter(value.toChar())
              throw NullPointerException()
            }
            value -= 64
            buffer.append(value.toChar())
          }
          context.pos++

          if (buffer.length < 4) {
            continue
          }
          // The buffer is emptied before the lookahead check, so an early break leaves it empty.
          // Running out of input can leave up to three characters behind.
          context.codewords.append(packFourChars(buffer))
          buffer.delete(0, 4)

          if (EncoderUtils.lookAheadTest(msg, context.pos, getEncoderMode()) != getEncoderMode()) {
            // Return to ASCII encoding
            context.newEncoding = 0
            break
          }
        }

        // Unlatch marker
        buffer.append('\u001f')

        // The marker has joined any leftover characters, so count runs from 1 to 4. A count of 1
        // means only the marker remains, and restChars counts the real characters still pending.
        try {
          val count = buffer.length
          if (count == 0) {
            return
          }
          if (count == 1) {
            // With only the marker left, the symbol is sized for the codewords written so far,
            // then for one more if the rest of the message (minus skipAtEnd) does not fit. When
            // the rest fits and at most two codewords remain free, the marker is not written.
            context.updateSymbolInfo(context.codewordCount)
            var available = context.symbolInfo.dataCapacity - context.codewordCount
            val remaining = msg.length - context.skipAtEnd - context.pos
            if (remaining > available) {
              context.updateSymbolInfo(context.codewordCount + 1)
              available = context.symbolInfo.dataCapacity - context.codewordCount
            }
            if (remaining <= available && available <= 2) {
              return
            }
          }

          if (count > 4) {
            throw IllegalStateException("Count must not exceed 4")
          }
          val restChars = count - 1
          val encoded = packFourChars(buffer)
          // At the end of input, up to two leftover characters go back to the ASCII step. If the
          // symbol sized for them still has three or more free codewords, the packed bytes are
          // written instead.
          var restInAscii = !context.hasMoreCharacters() && restChars <= 2

          if (restChars <= 2) {
            context.updateSymbolInfo(context.codewordCount + restChars)
            if (context.symbolInfo.dataCapacity - context.codewordCount >= 3) {
              context.updateSymbolInfo(context.codewordCount + encoded.length)
              restInAscii = false
            }
          }

          if (restInAscii) {
            // Leave the remaining characters to the ASCII encoder
            context.symbolInfo = null
            // Moving pos back by restChars hands exactly those characters back, and clearing
            // symbolInfo drops the sizing done above.
            context.pos -= restChars
          } else {
            context.codewords.append(encoded)
          }
        } finally {
          // The finally block runs on every path, including the early returns and thrown
          // exceptions, so newEncoding always ends at 0.
          context.newEncoding = 0
        }
      }
    }
  }

  /**
   * Builds a new list in registrar order; a null registrar fails at the !! with a
   * NullPointerException.
   */
  override fun processRegistrar(componentRegistrar: ComponentRegistrar?): List<Component>? {
    val result: MutableList<Component> = ArrayList()

    @Suppress("UNCHECKED_CAST")
    for (registerComponent in componentRegistrar!!.getComponents() as List<Component>) {
      var updatedRegisterComponent = registerComponent
      val iterationOrdinal = updatedRegisterComponent.name
      // Only named components are rebuilt. Every field is copied except the factory, which becomes
      // a MonitoredFactory holding the original component and its name; unnamed components are
      // added unchanged.
      if (iterationOrdinal != null) {
        val func = MonitoredFactory(
          1,
          updatedRegisterComponent,
          iterationOrdinal
        )

        updatedRegisterComponent = Component(
          iterationOrdinal,
          updatedRegisterComponent.providedInterfaces,
          updatedRegisterComponent.dependencies,
          updatedRegisterComponent.instantiation,
          updatedRegisterComponent.type,
          func,
          updatedRegisterComponent.publishedEvents
        )
      }
      result.add(updatedRegisterComponent)
    }

    return result
  }

  override fun create(): Any {
    // Each call returns a new Registry; nothing is kept on this instance.
    return app.engine.callback.Registry()
  }

  override fun apply(value: Any?): Any? {
    when (encodingMode) {
      // Mode 18 expects a JsonValue and converts its list form with CollectionUtils.fromJsonList.
      // Every other mode only casts, so a value of any other type throws ClassCastException.
      18 -> return CollectionUtils.fromJsonList((value as JsonValue).optList())
      else -> return value as ConvertedValue
    }
  }

  @Throws(JSONException::class)
  override fun buildFromJson(
    appSettings: sd.CompositeService,
    settingsJson: JSONObject
  ): ce.Settings {
    val settingsVersion =
      settingsJson.optInt("settings_version", 0)
    // Missing keys take defaults: a 3600-second cache, 10.0 uploads per minute, a backoff base of
    // 1.2 and a 60-second backoff step.
    val cacheDuration =
      settingsJson.optInt("cache_duration", 3600)
    val onDemandUploadRatePerMinute = settingsJson.optDouble(
      "on_demand_upload_rate_per_minute", 10.0
    )
    val onDemandBackoffBase =
      settingsJson.optDouble("on_demand_backoff_base", 1.2)
    val onDemandBackoffStepSeconds = settingsJson.optInt(
      "on_demand_backoff_step_duration_seconds", 60
    )

    // The session object is optional. Without it, max_custom_exception_events defaults to 8, and
    // the second SessionData argument is always 4.
    val sessionDataJson =
      if (settingsJson.has("session"))
        settingsJson.getJSONObject("session")
      else JSONObject()
    val maxCustomExceptionEvents = sessionDataJson.optInt(
      "max_custom_exception_events", 8
    )
    val sessionData =
      m0.SessionData(
        maxCustomExceptionEvents,
        4
      )

    // features is required: getJSONObject throws JSONException when it is absent or not an object,
    // which aborts the whole build.
    val featuresJson = settingsJson.getJSONObject("features")
    // collect_reports defaults to on; ANR and build-id collection default to off.
    val collectReportsEnabled = featuresJson.optBoolean("collect_reports", true)
    val collectAnrsEnabled = featuresJson.optBoolean("collect_anrs", false)
    val collectBuildIdsEnabled = featuresJson.optBoolean("collect_build_ids", false)

    val featureData = app.engine.callback.FeatureFlagData(
      collectReportsEnabled,
      collectAnrsEnabled,
      collectBuildIdsEnabled
    )

    val expiresAtMillis: Long
    // An explicit expires_at takes priority, and a non-numeric one reads as 0 through optLong.
    // Without it, the default 3600 s gives now + 3,600,000 ms. The 1000L keeps the product in
    // Long, so a duration above 2,147,483 seconds does not overflow Int.
    if (settingsJson.has("expires_at")) {
      expiresAtMillis = settingsJson.optLong("expires_at")
    } else {
      // Add cache duration to current timestamp
      expiresAtMillis = System.currentTimeMillis() + cacheDuration * 1000L
    }

    return ce.Settings(
      expiresAtMillis,
      sessionData,
      featureData,
      onDemandUploadRatePerMinute,
      onDemandBackoffBase,
      onDemandBackoffStepSeconds
    )
  }

  /**
   * This encoder's own mode is 0 in mode 9 and 4 in all other modes. encodeNext compares
   * lookAheadTest results against this value to decide when to hand off.
   */
  fun getEncoderMode(): Int {
    when (encodingMode) {
      9 -> return 0
      else -> return 4
    }
  }

  override fun build(context: MultiModelLoaderFactory): ModelLoader<Any, Any> {
    when (encodingMode) {
      // Mode 28 builds a ByteArrayLoader whose converter holds this instance. Every other mode
      // returns Glide's shared UnitModelLoader, which passes the model through as its data.
      28 -> return ByteArrayLoader(ByteBufferConverter(this, 24)) as ModelLoader<Any, Any>
      else -> return UnitModelLoader.getInstance()
    }
  }

  /**
   * There is nothing to release: build keeps no reference to the loaders it returns.
   */
  override fun teardown() {}
}
