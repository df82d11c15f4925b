/*
 * A ZXing Writer that picks its delegate once, at construction, from kind and forwards both encode
 * overloads to it unchanged, hints included.
 */
package barcode2

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer
import com.google.zxing.common.BitMatrix
import com.google.zxing.oned.Code128Writer
import com.google.zxing.oned.Code39Writer
import com.google.zxing.oned.Code93Writer

/**
 * Writes the linear codes by kind: 0 Code 128, 1 Code 39, any other value Code 93.
 */
class LinearCodeWriter(val kind: Int) : Writer {
    /**
     * The delegate is fixed per instance: kind 2, 7 or -1 all give Code 93. The format argument is
     * passed through, so checking it is left to the delegate.
     */
    private val writer: Writer = when (kind) {
        0 -> Code128Writer()
        1 -> Code39Writer()
        else -> Code93Writer()
    }

    override fun encode(contents: String?, format: BarcodeFormat?, width: Int, height: Int): BitMatrix =
        writer.encode(contents, format, width, height)

    override fun encode(
        contents: String?,
        format: BarcodeFormat?,
        width: Int,
        height: Int,
        hints: MutableMap<EncodeHintType, *>?,
    ): BitMatrix = writer.encode(contents, format, width, height, hints)
}
