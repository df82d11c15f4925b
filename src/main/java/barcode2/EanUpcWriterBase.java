/*
 * Sets the default quiet-zone margin to 9 modules for subclassing writers.
 */
package barcode2;

import com.google.zxing.oned.OneDimensionalCodeWriter;

public abstract class EanUpcWriterBase extends OneDimensionalCodeWriter {

    @Override
    public int getDefaultMargin() {
        return 9;
    }

}
