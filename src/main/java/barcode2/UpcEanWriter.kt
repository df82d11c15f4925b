package barcode2

/**
 * The EAN-13, EAN-8 and UPC-E writer, under the name the barcode encoder uses.
 */
typealias UpcEanWriter = EanUpcWriter
