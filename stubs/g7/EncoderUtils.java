// Stands in for ZXing's package-private Data Matrix high-level encoder helpers (HighLevelEncoder,
// com.google.zxing:core): the work is done by ZXing's own code.
package g7;

import com.google.zxing.datamatrix.encoder.EncoderInsides;

public final class EncoderUtils {
    private EncoderUtils() {
    }

    /** The encodation (0 ASCII ... 5 Base 256) best suited from startpos on, given the current one. */
    public static int lookAheadTest(CharSequence msg, int startpos, int currentMode) {
        return EncoderInsides.lookAheadTest(msg, startpos, currentMode);
    }

    public static boolean isDigit(char ch) {
        return EncoderInsides.isDigit(ch);
    }

    public static boolean isExtendedAscii(char ch) {
        return EncoderInsides.isExtendedASCII(ch);
    }

    /** Throws IllegalArgumentException naming the character that cannot be encoded. */
    public static void illegalCharacter(char c) {
        EncoderInsides.illegalCharacter(c);
    }
}
