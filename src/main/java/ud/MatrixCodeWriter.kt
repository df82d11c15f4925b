/*
 * Delegates both encode overloads to one writer that kind selects once, at construction. The
 * format and hints are passed on unchanged, so the format must be one the selected writer accepts,
 * or that writer rejects the call.
 */
package ud

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer
import com.google.zxing.aztec.AztecWriter
import com.google.zxing.common.BitMatrix
import com.google.zxing.pdf417.PDF417Writer

/**
 * Writes the stacked and matrix codes by kind: 8 Aztec, 10 and any other value PDF417.
 */
class MatrixCodeWriter(@JvmField val kind: Int) : Writer {
    private val writer: Writer = when (kind) {
        // Only kind 8 selects Aztec; kind 10, 0 or any other value gets PDF417.
        8 -> AztecWriter()
        else -> PDF417Writer()
    }

    override fun encode(contents: String?, format: BarcodeFormat?, width: Int, height: Int): BitMatrix =
        writer.encode(contents, format, width, height)

    /**
     * hints may be null; the writer receives it exactly as passed.
     */
    override fun encode(
        contents: String?,
        format: BarcodeFormat?,
        width: Int,
        height: Int,
        hints: MutableMap<EncodeHintType, *>?,
    ): BitMatrix = writer.encode(contents, format, width, height, hints)
}
