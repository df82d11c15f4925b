// Stand-in for firebase-perf's generated FirebasePerformanceModule provider factories (firebase-perf
// is not served), merged by kind, as the generated component (android.support.v4.media.d_2) builds
// them from the module.
package modules;

import perf.PerfModule;

public final class ModuleProvider {
    public final PerfModule module;
    public final int kind;

    public ModuleProvider(PerfModule module, int kind) {
        this.module = module;
        this.kind = kind;
    }
}
