package app.icy

import app.work.model.MetadataDecoder

import e9.DecodeRequest
import e9.MetadataEntry
import e9.MetadataResult

import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.CharsetDecoder
import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlin.jvm.internal.x_2

import vc.CharsetConstants

class IcyMetadataDecoder : MetadataDecoder() {

    companion object {
        @JvmField
        val metadataPattern: Pattern = Pattern.compile("(.+?)='(.*?)';", Pattern.DOTALL)
    }

    @JvmField
    val primaryDecoder: CharsetDecoder = CharsetConstants.PRIMARY_CHARSET.newDecoder()
    @JvmField
    val fallbackDecoder: CharsetDecoder = CharsetConstants.FALLBACK_CHARSET.newDecoder()

    override fun decode(request: DecodeRequest, buffer: ByteBuffer): MetadataResult {
        var title: String? = null
        var url: String? = null
        // Try the primary charset first, then the fallback; null if neither can decode the bytes.
        var decoded = try {
            primaryDecoder.decode(buffer).toString()
        } catch (c: CharacterCodingException) {
            null
        } finally {
            // Reset and rewind happen even when decoding fails, so the fallback attempt and the
            // byte copy both start at position 0.
            primaryDecoder.reset()
            buffer.rewind()
        }

        if (decoded == null) {
            decoded = try {
                fallbackDecoder.decode(buffer).toString()
            } catch (c: CharacterCodingException) {
                null
            } finally {
                fallbackDecoder.reset()
                buffer.rewind()
            }
        }
        val bytes = ByteArray(buffer.limit())
        buffer.get(bytes)
        if (decoded == null) {
            // Undecodable bytes still produce an entry, with title and url both null.
            return MetadataResult(arrayOf<MetadataEntry>(IcyEntry(bytes, title, null)))
        } else {
            var index = 0
            var matcher: Matcher = metadataPattern.matcher(decoded)
            var key: String? = null
            var value: String? = null
            // Each search resumes at the previous match's end. DOTALL lets values span newlines,
            // and a value ends at its first "';".
            while (matcher.find(index)) {
                key = matcher.group(1)
                value = matcher.group(2)
                if (key != null) {

                    // Keys other than these two are ignored. A repeated key overwrites the earlier
                    // value.
                    when (x_2.u(key)) {
                        "streamtitle" -> title = value
                        "streamurl" -> url = value
                    }
                }

                index = matcher.end()
            }
            return MetadataResult(arrayOf<MetadataEntry>(IcyEntry(bytes, title, url)))
        }
    }


}
