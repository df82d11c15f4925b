/*
 * Links a work spec id to a prerequisite id; only prerequisiteId is null-checked, so workSpecId
 * may be null.
 */
package app.work.model;

import kotlin.jvm.internal.Intrinsics;

public final class WorkDependency {
    public final String prerequisiteId;
    public final String workSpecId;

    public WorkDependency(String id, String prerequisiteId) {
        Intrinsics.checkNotNullParameter(prerequisiteId, "prerequisiteId");
        this.workSpecId = id;
        this.prerequisiteId = prerequisiteId;
    }
}
