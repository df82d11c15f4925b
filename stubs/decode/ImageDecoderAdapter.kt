// Stands in for the insides of Coil's ImageDecoder-based decoder (coil-gif: ImageDecoderDecoder, its
// private helpers and the internal FrameDelayRewritingSource), under the names the shared lambda
// class (androidx/lifecycle/j1_2, case 3) uses.
package decode

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import coil.request.Options
import java.io.Closeable
import java.io.File
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref
import okio.Buffer
import okio.BufferedSource
import okio.ByteString.Companion.encodeUtf8
import okio.ForwardingSource
import okio.buffer
import okio.sink
import okio.source

/** The decoder's input, [rewriteFrames] set when GIF frame delays are to be corrected. */
class ImageDecoderAdapter(@JvmField val source: ImageSource, @JvmField val options: Options, @JvmField val rewriteFrames: Boolean) {
    companion object {
        /** The platform decoder's source for [source]: its file when it has one, else its bytes. */
        @JvmStatic
        fun toImageSource(adapter: ImageDecoderAdapter, source: ImageSource): ImageDecoder.Source {
            // Never reads the source's metadata, while Coil opens asset, content and resource
            // metadata as platform sources of their own.
            val file = source.file()
            return if (file != null) ImageDecoder.createSource(file) else ImageDecoder.createSource(ByteBuffer.wrap(source.bufferedSource().readByteArray()))
        }
    }
}

/** An image's bytes, readable as a buffered source and, where it has one, as a file. */
abstract class ImageSource : Closeable {
    abstract fun bufferedSource(): BufferedSource

    open fun file(): File? = null
}

/** A source whose bytes are copied into a file in [cacheDir] when the file is asked for. */
class FileBackedSource(private val source: BufferedSource, private val cacheDir: File, private val metadata: Any?) : ImageSource() {
    private var copy: File? = null

    override fun bufferedSource(): BufferedSource = copy?.source()?.buffer() ?: source

    override fun file(): File = copy ?: File.createTempFile("tmp", null, cacheDir).also { file ->
        file.sink().buffer().use { it.writeAll(source) }
        copy = file
    }

    override fun close() {
        source.close()
        copy?.delete()
    }
}

/** The two GIF signatures. */
object Markers {
    @JvmField val FIRST_HEADER = "GIF87a".encodeUtf8()
    @JvmField val SECOND_HEADER = "GIF89a".encodeUtf8()
}

/**
 * Reads a GIF and raises every frame delay below the minimum to the default, as browsers do: the
 * delay is the two bytes after the graphic control extension's block size.
 */
class RewritingSource(delegate: BufferedSource) : ForwardingSource(delegate) {
    private var rewritten: Buffer? = null

    override fun read(sink: Buffer, byteCount: Long): Long {
        // Reads the whole GIF into memory on the first read before returning any bytes, while
        // Coil's rewriting source fixes delays as it streams.
        val data = rewritten ?: Buffer().also { buffer ->
            buffer.writeAll(delegate)
            val bytes = buffer.readByteArray()
            var i = 0
            while (i + 5 < bytes.size) {
                if (bytes[i] == 0x21.toByte() && bytes[i + 1] == 0xF9.toByte() && bytes[i + 2] == 4.toByte()) {
                    val delay = (bytes[i + 4].toInt() and 0xFF) or ((bytes[i + 5].toInt() and 0xFF) shl 8)
                    if (delay < DEFAULTS[0]) {
                        bytes[i + 4] = DEFAULTS[1].toByte()
                        bytes[i + 5] = 0
                    }
                    i += 6
                } else {
                    i++
                }
            }
            buffer.write(bytes)
            rewritten = buffer
        }
        return data.read(sink, byteCount)
    }

    companion object {
        /** The minimum frame delay and the default that replaces a smaller one, in 1/100 s. */
        @JvmField val DEFAULTS = intArrayOf(2, 10)
    }
}

/** Keeps the decoder for closing and picks the allocator the options ask for. */
class HeaderListener(
    private val decoderRef: Ref.ObjectRef<Any?>,
    private val adapter: ImageDecoderAdapter,
    private val isSampled: Ref.BooleanRef,
) : ImageDecoder.OnHeaderDecodedListener {
    /**
     * Never sets a target size, so the image is always decoded at full size and isSampled is
     * always false. Coil scales to the requested size, marks a shrunk result as sampled and also
     * applies the options' memory policy and colour space.
     */
    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        decoderRef.element = decoder
        decoder.allocator = if (adapter.options.config == Bitmap.Config.HARDWARE) ImageDecoder.ALLOCATOR_DEFAULT else ImageDecoder.ALLOCATOR_SOFTWARE
        isSampled.element = false
    }
}
