/*
 * Covers both decoder types: type 0 reads an application table built byte by byte, and type 1
 * reads an event message written with DataOutputStream.
 */
package app.subtitles

import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataInputBuffer
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream

/** The entries that the stream's metadata sections carry, as the two decoders hand them on. */
@RunWith(RobolectricTestRunner::class)
class SubtitleDecoderTest {

    /**
     * flip moves the position back to 0 and sets the limit to the bytes written, so the decoder
     * reads exactly this section.
     */
    private fun decode(type: Int, bytes: ByteArray): Metadata? {
        val input = MetadataInputBuffer()
        input.ensureSpaceForWrite(bytes.size)
        input.data!!.put(bytes).flip()
        return (SubtitleDecoder(type) as SimpleMetadataDecoder).decode(input)
    }

    /** An application information table with one application whose URL comes in two parts. */
    private fun ait(tableId: Int): ByteArray {
        val base = "http://127.0.0.1/".toByteArray()
        val suffix = "app/index.html".toByteArray()
        // This length counts the bytes after it in the part: 4 bytes, the base, and one more byte,
        // so a 17-byte base gives 22.
        val descriptors = byteArrayOf(2, (4 + base.size + 1).toByte(), 0, 3, 0, base.size.toByte()) + base + byteArrayOf(0) +
            byteArrayOf(0x15, suffix.size.toByte()) + suffix
        // Built from the inside out: descriptors first, then the application that wraps them, then
        // the body, then the header. Each size is split, with its high part or-ed into a byte
        // whose upper bits are fixed and its low 8 bits in the next byte.
        val application = byteArrayOf(0, 0, 0, 1, 0, 2, 1, (0xf0 or (descriptors.size shr 8)).toByte(), descriptors.size.toByte()) + descriptors
        val body = byteArrayOf(0, 0x10, 0xc1.toByte(), 0, 0, 0xf0.toByte(), 0, (0xf0 or (application.size shr 8)).toByte(), application.size.toByte()) +
            application + byteArrayOf(0, 0, 0, 0)
        return byteArrayOf(tableId.toByte(), (0xb0 or (body.size shr 8)).toByte(), body.size.toByte()) + body
    }

    @Test
    fun applicationTableGivesTheApplicationUrl() {
        // The two url parts must come out joined in order.
        val entry = decode(0, ait(0x74))!!.get(0) as AitEntry

        assertEquals(1, entry.controlCode)
        assertEquals("http://127.0.0.1/app/index.html", entry.url)
        // With table id 0x74 the bytes decode; the same bytes under 0x75 give null.
        assertNull(decode(0, ait(0x75)))
    }

    @Test
    fun eventMessageGivesSchemeValueTimesAndPayload() {
        // DataOutputStream writes straight through without a buffer of its own, so toByteArray
        // sees every write without a flush.
        val bytes = ByteArrayOutputStream().also {
            DataOutputStream(it).apply {
                // The scheme and the value each end with a zero byte. Two big-endian longs follow,
                // and the rest is the payload.
                write("urn:scte:scte35:2013:bin\u0000title\u0000".toByteArray())
                writeLong(1500)
                writeLong(7)
                write(byteArrayOf(1, 2, 3))
            }
        }.toByteArray()

        val message = decode(1, bytes)!!.get(0) as EventMessage

        assertEquals("urn:scte:scte35:2013:bin", message.schemeIdUri)
        assertEquals("title", message.value)
        assertEquals(1500, message.durationMs)
        assertEquals(7, message.id)
        assertArrayEquals(byteArrayOf(1, 2, 3), message.messageData)
    }
}
