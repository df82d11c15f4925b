// Stands in for Timber (com.jakewharton.timber:timber) as the shortened code reaches it: the Forest
// facade under two names, and the private list of planted trees that Timber.Forest.forest() copies.
package log;

import java.lang.reflect.Field;
import java.util.ArrayList;

import timber.log.Timber;

public final class AppLog {

    public static final Timber.Forest logger = Timber.Forest;
    public static final Timber.Forest instance = Timber.Forest;

    /** The list Timber plants into; the code locks it and copies it as Timber's forest() does. */
    public static final ArrayList<Timber.Tree> trees = plantedTrees();

    private AppLog() {
    }

    public static void removeTree(Timber.Tree tree) {
        Timber.Forest.uproot(tree);
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<Timber.Tree> plantedTrees() {
        try {
            Field field = Timber.class.getDeclaredField("trees");
            field.setAccessible(true);
            return (ArrayList<Timber.Tree>) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Timber keeps no tree list", e);
        }
    }
}
