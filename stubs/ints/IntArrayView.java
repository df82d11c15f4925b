// Stand-in for Guava's private Ints.IntArrayAsList (com.google.common.primitives), under the name the
// shared dispatcher (app/dispatch/Dispatcher) uses: a list view of part of an int array.
package ints;

import java.util.AbstractList;

/**
 * Unlike Guava's view, set throws here instead of writing through to the array.
 */
public final class IntArrayView extends AbstractList<Integer> {
    private final int start;
    private final int end;
    private final int[] array;

    public IntArrayView(int start, int end, int[] array) {
        this.start = start;
        this.end = end;
        this.array = array;
    }

    @Override
    public Integer get(int index) {
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size());
        }
        return array[start + index];
    }

    @Override
    public int size() {
        return end - start;
    }
}
