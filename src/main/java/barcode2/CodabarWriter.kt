package barcode2

/**
 * ZXing's Codabar writer, under the name the barcode encoder uses.
 */
typealias CodabarWriter = com.google.zxing.oned.CodaBarWriter
