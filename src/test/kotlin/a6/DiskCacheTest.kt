/*
 * Writes and reads one PNG through the disk cache. The tests cover reading back from a new
 * instance over the same folder, an edit that reports failure, a writer that throws, and a second
 * write to a key that is already stored.
 */
package a6

import android.graphics.Bitmap
import android.graphics.Color
import app.engine.callback.l_2
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.model.StreamEncoder
import com.bumptech.glide.signature.ObjectKey
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.nio.file.Files
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The disk cache (c_2 over the journaled cache DiskLruCache) with Glide's own stream encoder. */
@RunWith(RobolectricTestRunner::class)
class DiskCacheTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets a fresh empty
     * folder; the journal-only check relies on that.
     */
    private val dir: File = Files.createTempDirectory("disk-cache").toFile()
    private val encoder = StreamEncoder(LruArrayPool())

    /** A small PNG, made here. */
    private val image: ByteArray = ByteArrayOutputStream().also { out ->
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.PNG, 100, out)
    }.toByteArray()

    /**
     * A new ByteArrayInputStream is made on each call, so every write reads the image from its
     * first byte.
     */
    private fun writer(enc: Encoder<InputStream>) = l_2(enc, ByteArrayInputStream(image), Options())

    @Test
    fun storesAnImageUnderItsKeyAndReadsItBack() {
        assertTrue(image.isNotEmpty())
        val key = ObjectKey("http://127.0.0.1/images/1.png")
        c_2(dir, 1024 * 1024).e(key, writer(encoder))
        val file = c_2(dir, 1024 * 1024).b(key)
        // A second cache over the same folder finds the entry through the journal.
        assertNotNull(file)
        assertArrayEquals(image, file!!.readBytes())
        // A key that was never written gives null, not an empty file.
        assertNull(c_2(dir, 1024 * 1024).b(ObjectKey("http://127.0.0.1/images/2.png")))
    }

    @Test
    fun anAbortedEditLeavesNoEntry() {
        val key = ObjectKey("aborted")
        val cache = c_2(dir, 1024 * 1024)
        // The encoder writes part of the file and then reports failure, so the edit is aborted.
        cache.e(key, writer { _, file, _ -> file.writeBytes(image.copyOf(5)); false })
        assertNull(cache.b(key))
        // Nothing but the journal is left in the folder, so no partial file of the aborted edit
        // remains.
        assertEquals(listOf("journal"), dir.list()!!.toList())
        // The key is free again: the next write is kept.
        cache.e(key, writer(encoder))
        assertArrayEquals(image, cache.b(key)!!.readBytes())
    }

    @Test
    fun aWriterThatThrowsReachesTheCallerAndLeavesNoEntry() {
        val key = ObjectKey("throws")
        val cache = c_2(dir, 1024 * 1024)
        try {
            // fail() is reached only if the write returns normally. The catch then checks that the
            // caller gets the encoder's own exception and message.
            cache.e(key, writer { _, _, _ -> throw IllegalStateException("encoder failed") })
            fail()
        } catch (e: IllegalStateException) {
            assertEquals("encoder failed", e.message)
        }
        assertNull(cache.b(key))
        // The key's lock was released, so another write of the key goes through.
        cache.e(key, writer(encoder))
        assertNotNull(cache.b(key))
    }

    @Test
    fun anEntryAlreadyStoredIsNotOverwritten() {
        val key = ObjectKey("kept")
        val cache = c_2(dir, 1024 * 1024)
        cache.e(key, writer(encoder))
        // This writer returns true, so the image surviving shows that the stored entry is kept,
        // not that the second write failed.
        cache.e(key, writer { _, file, _ -> file.writeText("other"); true })
        assertArrayEquals(image, cache.b(key)!!.readBytes())
    }
}
