/*
 * A character sequence for an encoder in which each position holds either a character or an ECI
 * marker, read through charAt or getECIValue.
 */
package encoding;

/**
 * Characters to encode, some of which may be ECI markers instead of characters.
 */
public interface ProgressRunnable {
    /** True when the position holds an ECI marker. */
    boolean isECI(int index);

    /** The ECI value at the position, or -1 when it holds a character. */
    int getECIValue(int index);

    char charAt(int index);

    int length();

    CharSequence subSequence(int start, int end);
}
