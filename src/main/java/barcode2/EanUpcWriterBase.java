package barcode2;

import barcode2.j_2;

public abstract class EanUpcWriterBase extends j_2 {

    /**
     * Fixed for every writer on this base; EanUpcWriter does not override it.
     */
    @Override
    public int e() {
        return 9;
    }

}
