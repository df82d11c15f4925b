/*
 * Feeds raw ICY metadata bytes to the decoder and checks the title and url of the IcyInfo it
 * returns.
 */
package app.icy

import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataInputBuffer
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stream titles that an ICY stream carries, as the decoder hands them to the player. */
@RunWith(RobolectricTestRunner::class)
class IcyMetadataDecoderTest {

    /**
     * flip sets the limit to the bytes written and moves the position back to 0, where
     * SimpleMetadataDecoder starts reading.
     */
    private fun decode(bytes: ByteArray): Metadata? {
        val input = MetadataInputBuffer()
        input.ensureSpaceForWrite(bytes.size)
        input.data!!.put(bytes).flip()
        return (IcyMetadataDecoder() as SimpleMetadataDecoder).decode(input)
    }

    @Test
    fun titleAndUrlOfTheStreamAreHandedOn() {
        // The unknown key x is skipped without an error.
        val info = decode("StreamTitle='Live: News at six';StreamUrl='http://127.0.0.1/now';x='y';".toByteArray())!!.get(0) as IcyInfo

        assertEquals("Live: News at six", info.title)
        assertEquals("http://127.0.0.1/now", info.url)
    }

    @Test
    fun metadataThatIsNotUtf8IsReadAsLatin1() {
        // In Latin-1 the ü is one byte that is not valid UTF-8, so the decoder has to read it
        // another way. There is no StreamUrl, so url is null.
        val info = decode("StreamTitle='Zürich';".toByteArray(Charsets.ISO_8859_1))!!.get(0) as IcyInfo

        assertEquals("Zürich", info.title)
        assertNull(info.url)
    }
}
