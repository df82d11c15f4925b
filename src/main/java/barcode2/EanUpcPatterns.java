/*
 * Holds the bar-width tables and the check-digit arithmetic that the EAN and UPC writers in this
 * package share. Each digit pattern is four run widths that sum to seven modules. ALL_PATTERNS
 * adds a mirrored copy of each digit, so a writer picks the mirrored form by adding 10 to the
 * digit. computeChecksum weights digits from the right end by 3 and 1, and isValidChecksum
 * compares that result with a trailing check digit.
 */
package barcode2;

import com.google.zxing.FormatException;

import com.google.zxing.oned.OneDReader;

/**
 * <p>Patterns and check digit helpers shared by the UPC and EAN writers.</p>
 */
public abstract class EanUpcPatterns extends OneDReader {

    /**
     * Start/end guard pattern.
     */
    public static final int[] START_GUARD = {1, 1, 1};

    /**
     * Pattern marking the middle of an EAN-13 or EAN-8 pattern.
     */
    public static final int[] MIDDLE_GUARD = {1, 1, 1, 1, 1};

    /**
     * UPC-E end guard pattern.
     */
    public static final int[] UPCE_END_GUARD = {1, 1, 1, 1, 1, 1};

    /**
     * Bar widths of the digits 0-9.
     */
    public static final int[][] LEFT_PATTERNS;
    static {
        LEFT_PATTERNS = new int[][] {
                {3, 2, 1, 1},  // 0
                {2, 2, 2, 1},  // 1
                {2, 1, 2, 2},  // 2
                {1, 4, 1, 1},  // 3
                {1, 1, 3, 2},  // 4
                {1, 2, 3, 1},  // 5
                {1, 1, 1, 4},  // 6
                {1, 3, 1, 2},  // 7
                {1, 2, 1, 3},  // 8
                {3, 1, 1, 2}   // 9
        };
    }

    /**
     * The digit patterns at 0-9, followed by their reversed forms at 10-19.
     */
    public static final int[][] ALL_PATTERNS;
    static {
        ALL_PATTERNS = new int[20][];
        // Indexes 0-9 point to the same row arrays as LEFT_PATTERNS, because arraycopy on an
        // int[][] copies references.
        System.arraycopy(LEFT_PATTERNS, 0, ALL_PATTERNS, 0, 10);
        for (int i = 10; i < 20; i++) {
            int[] widths = LEFT_PATTERNS[i - 10];
            int[] reversedWidths = new int[widths.length];
            for (int j = 0; j < widths.length; j++) {
                // Reads the widths back to front: digit 0 {3,2,1,1} becomes {1,1,2,3} at index 10.
                reversedWidths[j] = widths[widths.length - j - 1];
            }
            ALL_PATTERNS[i] = reversedWidths;
        }
    }

    public static boolean isValidChecksum(CharSequence view) throws FormatException {
        int length = view.length();
        if (length == 0) {
            return false;
        }

        // A non-digit last character gives -1, which never equals a result in 0-9, so the method
        // returns false instead of throwing.
        int check = Character.digit(view.charAt(length - 1), 10);
        return computeChecksum(view.subSequence(0, length - 1)) == check;
    }

    /**
     * Example for 1234567: the digits taken every other step from the right end, 7+5+3+1=16, are
     * tripled to 48. The rest add 6+4+2=12, for a sum of 60, and (1000-60)%10 gives check digit 0.
     */
    public static int computeChecksum(CharSequence s) throws FormatException {
        int sum = 0;
        for (int i = s.length() - 1; i >= 0; i -= 2) {
            int digit = (int) s.charAt(i) - (int) '0';
            if (digit < 0 || digit > 9) {
                throw FormatException.getFormatInstance();
            }
            sum += digit;
        }
        sum *= 3;
        for (int i = s.length() - 2; i >= 0; i -= 2) {
            int digit = (int) s.charAt(i) - (int) '0';
            if (digit < 0 || digit > 9) {
                throw FormatException.getFormatInstance();
            }
            sum += digit;
        }
        return (1000 - sum) % 10;
    }

}
