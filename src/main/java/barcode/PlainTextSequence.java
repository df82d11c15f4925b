/*
 * Adapts a String to the ProgressRunnable message interface with no ECI positions. isECI is false
 * at every index and getECIValue returns -1, while character access, length and slicing go
 * straight to the wrapped string.
 */
package barcode;

import encoding.ProgressRunnable;

/**
 * Input message without any ECI markers.
 */
public final class PlainTextSequence implements ProgressRunnable {

    public final String value;

    public PlainTextSequence(String value) {
        this.value = value;
    }

    @Override
    public boolean isECI(int index) {
        return false;
    }

    @Override
    public int getECIValue(int index) {
        return -1;
    }

    @Override
    public char charAt(int index) {
        // Out-of-range indexes throw from String.charAt.
        return value.charAt(index);
    }

    @Override
    public int length() {
        return value.length();
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return value.subSequence(start, end);
    }

    @Override
    public String toString() {
        return value;
    }
}
