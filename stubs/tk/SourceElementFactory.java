// Stand-in for kotlin-reflect's JavaSourceElementFactory (kotlin.reflect.jvm.internal.impl.load.
// java.sources), under the shortened name the app's merged helper (app/perf/SharedHelper) uses; the
// code calls none of its members through it.
package tk;

public interface SourceElementFactory {
}
