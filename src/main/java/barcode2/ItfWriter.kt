package barcode2

/**
 * ZXing's ITF writer, under the name the barcode encoder uses.
 */
typealias ItfWriter = com.google.zxing.oned.ITFWriter
