// Stand-in for a library callback interface that the app's merged helper (app/perf/SharedHelper)
// declares under this shortened name; the code calls none of its members through it.
package bm;

public interface StateCallbacks {
}
