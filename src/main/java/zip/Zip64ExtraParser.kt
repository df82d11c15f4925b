/*
 * Callback run for each zip extra field, acting only on the zip64 tag. It throws if the tag
 * repeats while repeatFlag is set, or if the data is shorter than minimumLength. Otherwise it
 * reads 64-bit replacements into the caller's Ref holders.
 */
package zip

import okio.BufferedSource
import java.io.IOException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Reads the zip64 extra field (tag 0x0001) and replaces the 32-bit placeholders with 64-bit values.
 */
class Zip64ExtraParser(
    val repeatFlag: Ref.BooleanRef,
    val minimumLength: Long,
    val size: Ref.LongRef,
    source: BufferedSource,
    val compressedSize: Ref.LongRef,
    val offset: Ref.LongRef
) : Lambda<Unit>(2), Function2<Int, Long, Unit> {

    val reader: BufferedSource = source

    override fun invoke(tag: Int, dataSize: Long) {
        if (tag == 0x0001) {
            if (repeatFlag.element) throw IOException("bad zip: zip64 extra repeated")
            repeatFlag.element = true

            if (dataSize < minimumLength) throw IOException("bad zip: zip64 extra too short")

            // Only fields holding the 0xffffffff placeholder consume 8 bytes, in the order size,
            // compressed size, offset. If size and offset are marked but compressedSize is 100,
            // two longs are read, the first into size and the second into offset.
            size.element = if (size.element == 0xffffffffL) reader.readLongLe() else size.element
            compressedSize.element = if (compressedSize.element == 0xffffffffL) reader.readLongLe() else compressedSize.element
            offset.element = if (offset.element == 0xffffffffL) reader.readLongLe() else offset.element
        }
    }
}
