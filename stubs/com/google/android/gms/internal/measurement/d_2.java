// Stands in for an internal value type of the measurement SDK's script interpreter
// (play-services-measurement, obfuscated, not public API): a list of values; A() iterates its
// indices, y(i) gives the value at i.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class d_2 extends o_2 {
    private final List<o_2> values;

    public d_2(List<o_2> values) {
        this.values = new ArrayList<>(values);
    }

    public Iterator<Integer> A() {
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            indices.add(i);
        }
        return indices.iterator();
    }

    public o_2 y(int index) {
        return values.get(index);
    }
}
