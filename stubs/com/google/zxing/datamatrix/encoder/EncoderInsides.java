// Stands in for nothing outside: it opens ZXing's package-private Data Matrix helpers
// (HighLevelEncoder, com.google.zxing:core) to g7.EncoderUtils, from within ZXing's own package.
package com.google.zxing.datamatrix.encoder;

public final class EncoderInsides {
    private EncoderInsides() {
    }

    public static int lookAheadTest(CharSequence msg, int startpos, int currentMode) {
        return HighLevelEncoder.lookAheadTest(msg, startpos, currentMode);
    }

    public static boolean isDigit(char ch) {
        return HighLevelEncoder.isDigit(ch);
    }

    public static boolean isExtendedASCII(char ch) {
        return HighLevelEncoder.isExtendedASCII(ch);
    }

    public static void illegalCharacter(char c) {
        HighLevelEncoder.illegalCharacter(c);
    }
}
