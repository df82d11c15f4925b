// Stands in for the Play services measurement library's internal logger component (not public
// API): its message levels and the check that a component of the measurement service exists.
package gb;

import android.util.Log;

public class y2_2 {
    /** Verbose messages. */
    public final Level M = new Level(Log.VERBOSE);
    /** Error messages. */
    public final Level i = new Level(Log.ERROR);

    /** Fails when the given component of the measurement service has not been created. */
    public static void k(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static final class Level {
        public final int priority;

        public Level(int priority) {
            this.priority = priority;
        }

        public void b(String message) {
            Log.println(priority, "FA", message);
        }

        public void c(Throwable error, String message) {
            Log.println(priority, "FA", message + ": " + error);
        }
    }
}
