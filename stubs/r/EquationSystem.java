// Stand-in for ConstraintLayout's solver insides (LinearSystem), under the shortened name the app's
// merged helper (app/perf/SharedHelper) uses: one solver variable for each anchor asked for.
package r;

import java.util.LinkedHashMap;
import java.util.Map;

import t.Anchor;

public final class EquationSystem {
    /**
     * One static map numbers anchors for the whole process, whereas ConstraintLayout's
     * LinearSystem makes variables per solver instance.
     */
    private static final Map<Anchor, Integer> variables = new LinkedHashMap<>();

    private EquationSystem() {
    }

    /** The anchor's variable number; an anchor gets the next number the first time it is asked. */
    public static synchronized int createVariable(Anchor anchor) {
        Integer id = variables.get(anchor);
        if (id == null) {
            id = variables.size() + 1;
            variables.put(anchor, id);
        }
        return id;
    }
}
