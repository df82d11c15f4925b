// Stands in for the statement reader of the measurement SDK's script interpreter
// (play-services-measurement, obfuscated, not public API), under the name the merged class
// app.airship.util.PreferenceDao uses.
package app.types;

import com.google.android.gms.internal.measurement.d3_2;
import com.google.android.gms.internal.measurement.o_2;

public final class TypeUtilsKt {
    private TypeUtilsKt() {
    }

    /** The value the statement was parsed to. */
    public static o_2 toValue(d3_2 statement) {
        return statement.value;
    }
}
