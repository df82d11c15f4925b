// Stand-in for a library registry that the app's merged helper (app/perf/SharedHelper) creates
// lazily under this shortened name: one shared instance, made on first use.
package i7;

public final class Registry {
    public static Registry instance;
}
