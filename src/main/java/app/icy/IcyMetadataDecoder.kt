/*
 * Decodes ICY stream metadata into one IcyInfo entry. The payload is read as UTF-8, or as
 * ISO-8859-1 if UTF-8 fails, and is then scanned for key='value'; pairs to fill in the title and
 * URL. The raw bytes are copied into the entry in every case. Each instance keeps its own pair of
 * charset decoders and resets them after every use, so no decoder state carries over between
 * calls.
 */
package app.icy

import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataInputBuffer
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder
import com.google.android.exoplayer2.metadata.icy.IcyInfo

import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.CharsetDecoder
import java.util.regex.Matcher
import java.util.regex.Pattern

import com.google.common.base.Ascii
import com.google.common.base.Charsets

class IcyMetadataDecoder : SimpleMetadataDecoder() {

    companion object {
        @JvmField
        val metadataPattern: Pattern = Pattern.compile("(.+?)='(.*?)';", Pattern.DOTALL)
    }

    @JvmField
    val primaryDecoder: CharsetDecoder = Charsets.UTF_8.newDecoder()
    @JvmField
    val fallbackDecoder: CharsetDecoder = Charsets.ISO_8859_1.newDecoder()

    override fun decode(request: MetadataInputBuffer, buffer: ByteBuffer): Metadata {
        var title: String? = null
        var url: String? = null
        // Try the primary charset first, then the fallback; null if neither can decode the bytes.
        var decoded = try {
            primaryDecoder.decode(buffer).toString()
        } catch (c: CharacterCodingException) {
            null
        } finally {
            // Decoding moves the position to the limit. Rewinding here lets the fallback decode
            // and the byte copy below read from the start again; without it they would see no
            // bytes.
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
        // This copies bytes from position 0 up to the limit, which depends on the rewinds above.
        val bytes = ByteArray(buffer.limit())
        buffer.get(bytes)
        if (decoded == null) {
            // When neither charset decodes the payload, the entry keeps only the raw bytes, with
            // no title or URL.
            return Metadata(*arrayOf<Metadata.Entry>(IcyInfo(bytes, title, null)))
        } else {
            var index = 0
            var matcher: Matcher = metadataPattern.matcher(decoded)
            var key: String? = null
            var value: String? = null
            // Each search resumes where the previous match ended. Keys are compared
            // case-insensitively, unknown keys are ignored, and a repeated key keeps its last
            // value.
            while (matcher.find(index)) {
                key = matcher.group(1)
                value = matcher.group(2)
                if (key != null) {

                    when (Ascii.toLowerCase(key)) {
                        "streamtitle" -> title = value
                        "streamurl" -> url = value
                    }
                }

                index = matcher.end()
            }
            return Metadata(*arrayOf<Metadata.Entry>(IcyInfo(bytes, title, url)))
        }
    }


}
