/*
 * Callback run for each zip extra field with its tag and data size, acting only on the extended
 * timestamp tag. Present times are read in a fixed order from the shared source and stored as
 * milliseconds in the caller's Ref holders, so an absent time keeps its previous value.
 */
package zip

import okio.BufferedSource
import java.io.IOException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Reads the extended timestamp extra field (tag 0x5455) into millisecond timestamps.
 */
class ExtendedTimestampParser(
    source: BufferedSource,
    val modificationTime: Ref.ObjectRef<Long?>,
    val accessTime: Ref.ObjectRef<Long?>,
    val creationTime: Ref.ObjectRef<Long?>
) : Lambda<Unit>(2), Function2<Int, Long, Unit> {

    val reader: BufferedSource = source

    override fun invoke(tag: Int, dataSize: Long) {
        if (tag == 0x5455) {
            if (dataSize < 1) throw IOException("bad zip: extended timestamp extra too short")
            // Bits 0, 1 and 2 flag the modification, access and creation times, and higher bits
            // are ignored.
            val flags: Int = reader.readByte().toInt() and 0xff
            val modifiedAtPresent = flags shr 0 and 1 == 1
            val accessedAtPresent = flags shr 1 and 1 == 1
            val createdAtPresent = flags shr 2 and 1 == 1

            var expectedLength = 1L // The flags byte.
            if (modifiedAtPresent) expectedLength += 4
            if (accessedAtPresent) expectedLength += 4
            if (createdAtPresent) expectedLength += 4
            // Each present time needs 4 bytes after the flags byte. Flags 0b011 give 1+4+4=9, so a
            // dataSize of 5 throws.
            if (dataSize < expectedLength) {
                throw IOException("bad zip: extended timestamp extra too short")
            }

            if (modifiedAtPresent) {
                // readIntLe yields signed Int seconds, and multiplying by 1000L widens to Long, so
                // 2,000,000,000 becomes 2,000,000,000,000 without overflow.
                modificationTime.element = reader.readIntLe() * 1000L
            }

            if (accessedAtPresent) {
                accessTime.element = reader.readIntLe() * 1000L
            }

            if (createdAtPresent) {
                creationTime.element = reader.readIntLe() * 1000L
            }
        }
    }
}
