/*
 * A Writer whose both encode overloads forward to one UPC-A writer created with the instance. kind
 * is stored but does not pick the writer, and the second constructor argument is discarded.
 */
package q8

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer
import com.google.zxing.common.BitMatrix
import com.google.zxing.oned.UPCAWriter

/**
 * Writes UPC-A codes (kind 20); the second argument is not used.
 */
class CompositeHandler(@JvmField val kind: Int, ignored: Int) : Writer {
    /**
     * ZXing's UPC-A writer rejects any format other than UPC_A and content of the wrong length
     * with IllegalArgumentException.
     */
    private val writer: Writer = UPCAWriter()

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
