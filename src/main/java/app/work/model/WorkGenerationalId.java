/*
 * Names one generation of a work spec and is the key getSystemIdInfo binds into its query; two ids
 * are equal only when both the id string and the generation match.
 */
package app.work.model;

import kotlin.jvm.internal.Intrinsics;
import text.HtmlBuilder;

public final class WorkGenerationalId {
    public final int generation;
    public final String workSpecId;

    public WorkGenerationalId(String id, int generation) {
        // The check reports the parameter under the name workSpecId, so a null id fails with that
        // name.
        Intrinsics.checkNotNullParameter(id, "workSpecId");
        this.workSpecId = id;
        this.generation = generation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkGenerationalId)) {
            return false;
        }
        WorkGenerationalId workgenid = (WorkGenerationalId) obj;
        return Intrinsics.areEqual(this.workSpecId, workgenid.workSpecId) && this.generation == workgenid.generation;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times workSpecId's hash plus generation's hash; generation 2 adds 2,
        // since Integer.hashCode returns the value itself.
        int hash = this.workSpecId.hashCode() * 31;
        return Integer.hashCode(this.generation) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("WorkGenerationalId(workSpecId=");
        sb2.append(this.workSpecId);
        sb2.append(", generation=");
        return HtmlBuilder.finish(sb2, this.generation, ')');
    }
}
