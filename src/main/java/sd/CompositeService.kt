/*
 * A Writer that picks its delegate once, at construction, from kind, and forwards both encode
 * overloads to it. For example, kind 9 selects Data Matrix, while kind 11 or any other value
 * selects QR Code.
 */
package sd

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer
import com.google.zxing.common.BitMatrix
import com.google.zxing.datamatrix.DataMatrixWriter
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Writes the two-dimensional codes by kind: 9 Data Matrix, 11 and any other value QR Code.
 */
class CompositeService(@JvmField val kind: Int) : Writer {
    /**
     * The delegate never changes afterward. ZXing's writers reject a format other than their own
     * with IllegalArgumentException.
     */
    private val writer: Writer = when (kind) {
        9 -> DataMatrixWriter()
        else -> QRCodeWriter()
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
