/*
 * Turns a numeric string into a row of modules for EAN-13, EAN-8 or UPC-E, where true marks a dark
 * module. The format number fixed at construction picks both the encoder in encode() and the
 * format that getSupportedWriteFormats() reports. Each encoder first appends a missing check digit
 * or rejects a wrong one. It then lays out guard and digit patterns with appendPattern, advancing
 * pos by the module count each call returns. UpcEExpander supplies the parity masks and the UPC-E
 * expansion.
 */
package barcode2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;

import java.util.Collections;
import java.util.Set;

/**
 * <p>Encodes EAN-13, EAN-8 and UPC-E product barcodes.</p>
 *
 * <p>{@link #encode(String)} encodes the required digits and returns the
 * row of modules for it.<p>
 *
 * <p>The format is chosen by the constructor argument:</p>
 * <ul>
 * <li>0: EAN-13, for a 12 or 13 digit value.</li>
 * <li>1: EAN-8, for a 7 or 8 digit value.</li>
 * <li>any other value: UPC-E, for a 7 or 8 digit value starting with 0 or 1.</li>
 * </ul>
 */
public final class EanUpcWriter extends EanUpcWriterBase {

    /**
     * 0 selects EAN-13, 1 EAN-8, any other value UPC-E; encode() and getSupportedWriteFormats() must keep this same mapping.
     */
    public final int format;

    /**
     * Any int is accepted; every value other than 0 and 1 selects UPC-E.
     */
    public EanUpcWriter(int format) {
        this.format = format;
    }

    @Override
    public boolean[] encode(String contents) {
        switch (format) {
            case 0:
                return encodeEAN13(contents);
            case 1:
                return encodeEAN8(contents);
            default:
                return encodeUPCE(contents);
        }
    }

    /**
     * Accepts 7 digits, to which the computed check digit is appended, or 8 digits whose last
     * digit must match; any other length throws IllegalArgumentException.
     */
    private boolean[] encodeEAN8(String contents) {
        int length = contents.length();
        switch (length) {
            case 7:
                // No check digit present, calculate it and add it
                int check;
                try {
                    check = EanUpcPatterns.computeChecksum(contents);
                } catch (FormatException fe) {
                    // A non-digit character comes out of computeChecksum as a checked
                    // FormatException and is rethrown unchecked, so encode needs no throws clause.
                    throw new IllegalArgumentException(fe);
                }
                // check is in 0-9, so string concatenation appends exactly one digit character.
                contents += check;
                break;
            case 8:
                try {
                    if (!EanUpcPatterns.isValidChecksum(contents)) {
                        throw new IllegalArgumentException("Contents do not pass checksum");
                    }
                } catch (FormatException ignored) {
                    // Reached when a character before the check digit is not 0-9.
                    throw new IllegalArgumentException("Illegal contents");
                }
                break;
            default:
                throw new IllegalArgumentException(
                        "Requested contents should be 7 or 8 digits long, but got " + length);
        }

        // Rejects any character that is not 0-9 before the digits index the pattern tables.
        checkNumeric(contents);
        // 67 modules: 3 start guard + 4 digits x 7 + 5 middle guard + 4 digits x 7 + 3 end guard.
        boolean[] result = new boolean[67];
        int pos = 0;

        pos += appendPattern(result, pos, EanUpcPatterns.START_GUARD, true);

        // Left-half digits start with a light module (false); the right-half digits below use the
        // same widths but start dark (true).
        for (int i = 0; i <= 3; i++) {
            int digit = Character.digit(contents.charAt(i), 10);
            pos += appendPattern(result, pos, EanUpcPatterns.LEFT_PATTERNS[digit], false);
        }

        pos += appendPattern(result, pos, EanUpcPatterns.MIDDLE_GUARD, false);

        for (int i = 4; i <= 7; i++) {
            int digit = Character.digit(contents.charAt(i), 10);
            pos += appendPattern(result, pos, EanUpcPatterns.LEFT_PATTERNS[digit], true);
        }
        // The end guard reuses START_GUARD, and its returned width is not needed because the array
        // is now full.
        appendPattern(result, pos, EanUpcPatterns.START_GUARD, true);

        return result;
    }

    /**
     * Applies the same checks as encodeEAN8, for 12 or 13 digits. The first digit is never drawn;
     * it only chooses which of the next six digits use mirrored patterns.
     */
    private boolean[] encodeEAN13(String contents) {
        int length = contents.length();
        switch (length) {
            case 12:
                // No check digit present, calculate it and add it
                int check;
                try {
                    check = EanUpcPatterns.computeChecksum(contents);
                } catch (FormatException fe) {
                    throw new IllegalArgumentException(fe);
                }
                contents += check;
                break;
            case 13:
                try {
                    if (!EanUpcPatterns.isValidChecksum(contents)) {
                        throw new IllegalArgumentException("Contents do not pass checksum");
                    }
                } catch (FormatException ignored) {
                    throw new IllegalArgumentException("Illegal contents");
                }
                break;
            default:
                throw new IllegalArgumentException(
                        "Requested contents should be 12 or 13 digits long, but got " + length);
        }

        checkNumeric(contents);
        int firstDigit = Character.digit(contents.charAt(0), 10);
        int parities = UpcEExpander.FIRST_DIGIT_PARITY[firstDigit];
        // 95 modules: 3 + 6 x 7 + 5 + 6 x 7 + 3.
        boolean[] result = new boolean[95];
        int pos = 0;

        pos += appendPattern(result, pos, EanUpcPatterns.START_GUARD, true);

        // The first digit is encoded by the parities of the next six digits
        for (int i = 1; i <= 6; i++) {
            int digit = Character.digit(contents.charAt(i), 10);
            // Bit 5 of the mask governs position 1 and bit 0 governs position 6. A set bit moves
            // the index into the mirrored half of ALL_PATTERNS, so digit 3 draws {1,1,4,1} instead
            // of {1,4,1,1}.
            if ((parities >> (6 - i) & 1) == 1) {
                digit += 10;
            }
            pos += appendPattern(result, pos, EanUpcPatterns.ALL_PATTERNS[digit], false);
        }

        pos += appendPattern(result, pos, EanUpcPatterns.MIDDLE_GUARD, false);

        for (int i = 7; i <= 12; i++) {
            int digit = Character.digit(contents.charAt(i), 10);
            pos += appendPattern(result, pos, EanUpcPatterns.LEFT_PATTERNS[digit], true);
        }
        appendPattern(result, pos, EanUpcPatterns.START_GUARD, true);

        return result;
    }

    /**
     * Expects a number system digit, six data digits and an optional check digit. The checksum is
     * computed over the expansion from expandUpcE, not over the input characters themselves.
     */
    private boolean[] encodeUPCE(String contents) {
        int length = contents.length();
        switch (length) {
            case 7:
                // No check digit present, calculate it and add it
                int check;
                try {
                    // For 7 input characters expandUpcE returns 11 digits, so the computed digit
                    // completes a 12-digit expanded form.
                    check = EanUpcPatterns.computeChecksum(UpcEExpander.expandUpcE(contents));
                } catch (FormatException fe) {
                    throw new IllegalArgumentException(fe);
                }
                contents += check;
                break;
            case 8:
                try {
                    // With 8 characters the expansion ends with the given check digit, so
                    // isValidChecksum compares it with the recomputed one.
                    if (!EanUpcPatterns.isValidChecksum(UpcEExpander.expandUpcE(contents))) {
                        throw new IllegalArgumentException("Contents do not pass checksum");
                    }
                } catch (FormatException ignored) {
                    throw new IllegalArgumentException("Illegal contents");
                }
                break;
            default:
                throw new IllegalArgumentException(
                        "Requested contents should be 7 or 8 digits long, but got " + length);
        }

        checkNumeric(contents);
        int firstDigit = Character.digit(contents.charAt(0), 10);
        // NUMBER_SYSTEM_PARITY has only two rows, so any other first digit must be rejected before
        // it is used as an index. This check runs after the checksum, so a checksum error is
        // reported first.
        if (firstDigit != 0 && firstDigit != 1) {
            throw new IllegalArgumentException("Number system must be 0 or 1");
        }
        int checkDigit = Character.digit(contents.charAt(7), 10);
        // The check digit is never drawn as its own pattern; it and the number system are carried
        // only by the parity mask on the six data digits.
        int parities = UpcEExpander.NUMBER_SYSTEM_PARITY[firstDigit][checkDigit];
        // 51 modules: 3 start guard + 6 x 7 + 6 end guard, with no middle guard.
        boolean[] result = new boolean[51];
        int pos = 0;

        pos += appendPattern(result, pos, EanUpcPatterns.START_GUARD, true);

        for (int i = 1; i <= 6; i++) {
            int digit = Character.digit(contents.charAt(i), 10);
            if ((parities >> (6 - i) & 1) == 1) {
                digit += 10;
            }
            pos += appendPattern(result, pos, EanUpcPatterns.ALL_PATTERNS[digit], false);
        }

        appendPattern(result, pos, EanUpcPatterns.UPCE_END_GUARD, false);

        return result;
    }

    /**
     * Must follow the same switch as encode(), so the reported format matches the modules
     * produced.
     */
    @Override
    public Set getSupportedWriteFormats() {
        switch (format) {
            case 0:
                return Collections.singleton(BarcodeFormat.EAN_13);
            case 1:
                return Collections.singleton(BarcodeFormat.EAN_8);
            default:
                return Collections.singleton(BarcodeFormat.UPC_E);
        }
    }

}
