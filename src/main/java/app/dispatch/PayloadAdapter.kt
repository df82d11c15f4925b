package app.dispatch

import aa.LabelResolver
import android.util.Base64
import android.util.JsonReader
import ae.DisplayBinding
import com.google.protobuf.j_2
import com.urbanairship.UAirship
import com.urbanairship.android.layout.display.DisplayException
import com.urbanairship.json.JsonException
import ei.JsonValue
import gb.ChannelInfo
import hf.ProtoEntity
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.StringWriter
import java.nio.charset.Charset
import java.util.HashMap
import java.util.HashSet
import jg.Logger2
import kg.StringPayload
import ki.Lazy
import ki.TaskCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import lh.ObjectFactory
import m.Listener
import m8.ContextHolder
import mh.LocationStateProvider
import mi.KeyedItem
import oh.ContactInfo
import oh.ContactStateProvider
import oi.ContactFactory
import p8.DispatchOptions
import pg.ActionPresentation
import pg.MessagePresentation
import ph.LifecycleListener
import qa.SetMapper
import qg.ReportSource
import r2.MetadataBuilder
import se.Defaults
import se.ProtoCodec
import te.ProtoMessage
import tg.Payload
import yd.SharedLibraryInfo
import yd.Utf8Charset
import app.view.binding.BindingCallback
import app.view.binding.BindingListener
import z7.SharedStateProvider
import zd.JsonCodec
import zd.JsonDecoder

/**
 * Single adapter for many callback interfaces; [kind] selects the behavior of each callback.
 */
class PayloadAdapter(@JvmField val kind: Int) : LabelResolver, JsonDecoder, SharedStateProvider, Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>, Listener, ObjectFactory, ReportSource, BindingCallback, BindingListener, LifecycleListener, TaskCallback {

    // The extra arguments are not retained; only the kind is used.
    constructor(host: DispatchHost?, contextHolder: ContextHolder?, options: DispatchOptions?, kind: Int) : this(kind)

    /**
     * Builds a display binding from a payload. It accepts the payload only when its kind is 1 or 2
     * and its presentation is an ActionPresentation or a MessagePresentation; otherwise it throws
     * DisplayException. For example, kind 3 with an ActionPresentation fails with "Payload is not
     * valid".
     */
    companion object {
        @JvmStatic
        @Throws(DisplayException::class)
        fun createPresentation(payload: Payload): DisplayBinding {
            val isValid = payload.kind in 1..2 &&
                (payload.presentation is ActionPresentation || payload.presentation is MessagePresentation)
            return if (isValid) {
                // ActionPresentation payloads get a kind-17 adapter as decoder and
                // MessagePresentation payloads a kind-18 adapter, so the binding's later callbacks
                // follow those kinds.
                when (payload.presentation) {
                    is ActionPresentation -> {
                        val decoder = PayloadAdapter(17)
                        DisplayBinding(payload, decoder)
                    }

                    is MessagePresentation -> {
                        val decoder = PayloadAdapter(18)
                        DisplayBinding(payload, decoder)
                    }

                    else -> throw DisplayException("Presentation not supported: ${payload.presentation}")
                }
            } else {
                throw DisplayException("Payload is not valid: ${payload.presentation}")
            }
        }
    }

    override fun resolveLabel(arg: String?): String? = null

    /**
     * Converts the payload by kind: 5 and 7 encode, 8 serializes, 11 wraps a string and 27 groups
     * a set. Every other kind, including unlisted ones, casts the payload to Collection, so a
     * non-collection input throws ClassCastException.
     */
    override fun apply(payload: Any?): Any? {
        return when (kind) {
            5 -> {
                val report = payload as Utf8Charset
                val encoder = JsonCodec.encoder
                val writer = StringWriter()
                try {
                    encoder.encode(report, writer)
                } catch (e: IOException) {
                    // Whatever was written before the failure is returned.
                }
                // Turns whatever text the encoder wrote into UTF-8 bytes. If nothing was written,
                // the result is a zero-length array.
                writer.toString().toByteArray(Charset.forName("UTF-8"))
            }
            7 -> {
                val protoMessage = payload as ProtoMessage
                val codec: ChannelInfo = ProtoCodec.encoder
                val byteArrayOutputStream = ByteArrayOutputStream()
                try {
                    codec.encode(protoMessage, byteArrayOutputStream)
                } catch (e: IOException) {
                    // Whatever was written before the failure is returned.
                }
                // Any bytes written before an IOException are returned as if encoding had
                // succeeded.
                byteArrayOutputStream.toByteArray()
            }
            // Sizes the byte array from h() and has the entity write into a j_2 over that array.
            // The array is returned only when the output's e and f fields are equal; otherwise an
            // IllegalStateException is thrown. An IOException is rethrown wrapped in a
            // RuntimeException, so callers never see a checked exception.
            8 -> try {
                val protoEntity = payload as ProtoEntity
                val size = protoEntity.h()
                val bytes = ByteArray(size)
                val output = j_2(bytes, size)
                protoEntity.j(output)
                if (output.e - output.f == 0) {
                    bytes
                } else {
                    throw IllegalStateException("Did not write as much data as expected.")
                }
            } catch (e: IOException) {
                throw RuntimeException("Serializing " + ProtoEntity::class.java.name + " to a byte array threw an IOException (should never happen).", e)
            }
            11 -> StringPayload(payload as String)
            27 -> {
                // Groups items by key into one HashSet per key. For example, items keyed a, a and
                // b give a map with two entries holding 2 and 1 items. A null key is allowed by
                // HashMap, and an empty set yields an empty map.
                val keyedItems = payload as Set<KeyedItem>
                val map = HashMap<Any?, MutableCollection<KeyedItem>>()
                for (keyedItem in keyedItems) {
                    map.getOrPut(keyedItem.key) { HashSet() }.add(keyedItem)
                }
                map
            }
            else -> {
                val collection = payload as Collection<*>
                // Wraps the collection lazily, so the SetMapper work is deferred until the Lazy is
                // read.
                Lazy(SetMapper(collection, 24))
            }
        }
    }

    @Throws(IOException::class)
    override fun readJson(reader: JsonReader): Any? {
        when (kind) {
            0 -> {
                val builder = ChannelInfo(9)
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "name" -> builder.name = reader.nextString() ?: throw NullPointerException("Null name")
                        "importance" -> builder.importance = reader.nextInt()
                        "frames" -> builder.frames = JsonCodec.parseArray(reader, PayloadAdapter(2))
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                return builder.build()
            }
            1 -> {
                val builder = MetadataBuilder(6)
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "uuid" -> {
                            // The uuid arrives Base64-encoded and is stored as the UTF-8 text of
                            // the decoded bytes; malformed Base64 makes decode throw
                            // IllegalArgumentException.
                            val decode = Base64.decode(reader.nextString(), 2)
                            val forName = Utf8Charset.UTF_8
                            builder.uuid = String(decode, forName)
                        }
                        "name" -> builder.name = reader.nextString() ?: throw NullPointerException("Null name")
                        "baseAddress" -> builder.baseAddress = reader.nextLong()
                        "size" -> builder.size = reader.nextLong()
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                return builder.build()
            }
            2 -> {
                return JsonCodec.parseFrame(reader)
            }
            // Kinds 2 and 3 read the same way.
            3 -> {
                return JsonCodec.parseFrame(reader)
            }
            else -> {
                // Fields may appear in any order, so all three are collected first and checked
                // only after the object is closed.
                reader.beginObject()
                var libraryName: String? = null
                var arch: String? = null
                var buildId: String? = null
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "arch" -> arch = reader.nextString() ?: throw NullPointerException("Null arch")
                        "libraryName" -> libraryName = reader.nextString() ?: throw NullPointerException("Null libraryName")
                        "buildId" -> buildId = reader.nextString() ?: throw NullPointerException("Null buildId")
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                val str = ""
                // Each absent property appends a space and its name, in the order arch,
                // libraryName, buildId. The check passes only when nothing was appended, i.e. when
                // all three were present.
                val missingArch = if (arch == null) "$str arch" else str
                val missingLibrary = if (libraryName == null) "$missingArch libraryName" else missingArch
                val missing = if (buildId == null) missingLibrary + " buildId" else missingLibrary
                check(missing.isEmpty()) { "Missing required properties:$missing" }
                return SharedLibraryInfo(arch, libraryName, buildId)
            }
        }
    }

    /**
     * Picks a piece of UAirship state by kind, reading UAirship.h() on each call. Kinds 12 and 14
     * return the same field, kind 15 wraps the i field with its h value, and every other kind
     * wraps the s field with its k value.
     */
    override fun getSharedState(): Any? {
        return when (kind) {
            12, 14 -> UAirship.h().t
            13 -> UAirship.h().j
            15 -> {
                val airshipLocationClient = UAirship.h().i
                LocationStateProvider(airshipLocationClient, airshipLocationClient.h)
            }
            else -> {
                val contactManager = UAirship.h().s
                ContactStateProvider(contactManager, contactManager.k)
            }
        }
    }

    /**
     * Ignores kind and returns a new ContactFactory on every call.
     */
    override fun createNew(): Any? = ContactFactory()

    @Throws(JsonException::class)
    override fun parseContactResponse(status: Int, responseBody: String?, headers: Map<*, *>?): Any? {
        return when (kind) {
            21 -> if (kotlin.jvm.internal.h_2.k(status)) JsonValue.r(responseBody).o().s("channel_id").t() else null
            22 -> if (kotlin.jvm.internal.h_2.k(status)) {
                // Kind 22 requires contact_id through x_2.g with the message "Missing contact ID".
                // is_anonymous defaults to false when absent.
                val contactId = JsonValue.r(responseBody).o().s("contact_id").j()
                kotlin.jvm.internal.x_2.g(contactId, "Missing contact ID")
                val isAnonymous = JsonValue.r(responseBody).o().s("is_anonymous").b(false)
                ContactInfo(contactId, null, isAnonymous)
            } else null
            // Kind 23 always marks the contact as anonymous and does not check contact_id.
            23 -> if (kotlin.jvm.internal.h_2.k(status)) ContactInfo(JsonValue.r(responseBody).o().s("contact_id").j(), null, true) else null
            else -> {
                Logger2.g("Update contact response status: %s body: %s", status, responseBody)
                null
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val defaults = Defaults.instance
        return 403
    }

    override fun invoke(binding: Any?) {
        when (kind) {
            0 -> null
            else -> null
        }
    }

    /**
     * Both branches return an already-completed task holding null, so the next stage of a chain
     * never waits here.
     */
    override fun then(data: Any?): Task<Any?> {
        when (kind) {
            9 -> {
                return Tasks.forResult(null)
            }
            else -> {
                return Tasks.forResult(null)
            }
        }
    }
}
