package barcode2;

/**
 * UPC-E helpers.
 */
public abstract class UpcEExpander extends EanUpcPatterns {

    /** Parity pattern of the six left-hand EAN-13 digits, indexed by the first digit. */
    public static final int[] FIRST_DIGIT_PARITY = { 0, 11, 13, 14, 19, 25, 28, 21, 22, 26 };

    /** UPC-E parity pattern, indexed by number system and check digit. */
    public static final int[][] NUMBER_SYSTEM_PARITY = {
            {56, 52, 50, 49, 44, 38, 35, 42, 41, 37},
            { 7, 11, 13, 14, 19, 25, 28, 21, 22, 26}
    };

    /**
     * Expands shortened upc e.
     *
     * @param upce the upce
     * @return the string
     */
    public static String expandUpcE(String upce) {
        // The six payload digits follow the number system; input shorter than 7 characters throws
        // StringIndexOutOfBoundsException.
        char[] chars = new char[6];
        upce.getChars(1, 7, chars, 0);
        StringBuilder result = new StringBuilder(12);
        result.append(upce.charAt(0));
        char lastDigit = chars[5];
        // The last payload digit says where the zeros go, e.g. "0123452" gives "01220000345".
        // Markers 3 and 4 are themselves dropped; 5-9 are kept last.
        switch (lastDigit) {
            case '0':
            case '1':
            case '2':
                result.append(chars, 0, 2);
                result.append(lastDigit);
                result.append("0000");
                result.append(chars, 2, 3);
                break;
            case '3':
                result.append(chars, 0, 3);
                result.append("00000");
                result.append(chars, 3, 2);
                break;
            case '4':
                result.append(chars, 0, 4);
                result.append("00000");
                result.append(chars[4]);
                break;
            default:
                result.append(chars, 0, 5);
                result.append("0000");
                result.append(lastDigit);
                break;
        }
        // An eighth character is copied as the check digit; with 7 characters the result has only
        // 11 digits.
        if (upce.length() >= 8) {
            result.append(upce.charAt(7));
        }
        return result.toString();
    }
}
