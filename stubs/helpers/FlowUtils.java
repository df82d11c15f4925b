// Stands in for the argument check of the measurement SDK's script interpreter
// (play-services-measurement, obfuscated internals) that the app's merged helper
// (app.auth.UiStateUtils) calls: a function of that name needs at least the given number of
// arguments.
package helpers;

import java.util.List;

public final class FlowUtils {
    private FlowUtils() {
    }

    public static void checkIndex(String name, int count, List<?> arguments) {
        if (arguments.size() < count) {
            throw new IllegalArgumentException(name + " operation requires at least " + count + " parameters found " + arguments.size());
        }
    }
}
