/*
 * Adapts Glide's ByteArrayLoader so that byte-array models reach decoders as ByteBuffer data.
 */
package support

import com.bumptech.glide.load.model.ByteArrayLoader
import java.nio.ByteBuffer

/**
 * The converter of the byte-array model loader that [factory] builds (kind 24): wraps the bytes in
 * a ByteBuffer without copying them.
 */
class ByteBufferConverter(@JvmField val factory: Any?, @JvmField val kind: Int) : ByteArrayLoader.Converter<ByteBuffer> {
    /**
     * wrap shares the array, so later writes show through; the buffer starts at position 0 with
     * its limit at the array length.
     */
    override fun convert(model: ByteArray): ByteBuffer = ByteBuffer.wrap(model)

    override fun getDataClass(): Class<ByteBuffer> = ByteBuffer::class.java
}
