/*
 * Holds one SystemIdInfo table row, its work spec id, generation and system id, as CompositeHelper
 * reads and inserts it; equality and hashing cover all three fields.
 */
package app.work.model;

import kotlin.jvm.internal.Intrinsics;
import text.HtmlBuilder;
import app.auth.UiStateUtils;

public final class SystemIdInfo {
    public final int generation;
    public final int systemId;
    public final String workSpecId;

    public SystemIdInfo(String workSpecId, int generation, int systemId) {
        // Rejects null, so a row whose work_spec_id is NULL cannot become an instance.
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        this.workSpecId = workSpecId;
        this.generation = generation;
        this.systemId = systemId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SystemIdInfo)) {
            return false;
        }
        SystemIdInfo systemIdInfo = (SystemIdInfo) obj;
        return Intrinsics.areEqual(this.workSpecId, systemIdInfo.workSpecId) && this.generation == systemIdInfo.generation && this.systemId == systemIdInfo.systemId;
    }

    @Override
    public final int hashCode() {
        // Adds systemId's hash to the value combineHash3 builds from generation, 31 times
        // workSpecId's hash, and 31, so all three fields affect the result.
        return Integer.hashCode(this.systemId) + UiStateUtils.combineHash3(this.generation, this.workSpecId.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("SystemIdInfo(workSpecId=");
        sb2.append(this.workSpecId);
        sb2.append(", generation=");
        sb2.append(this.generation);
        sb2.append(", systemId=");
        return HtmlBuilder.finish(sb2, this.systemId, ')');
    }
}
