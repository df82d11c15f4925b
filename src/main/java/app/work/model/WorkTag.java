/*
 * Pairs a tag with a work spec name; only name is null-checked, so tag may be null.
 */
package app.work.model;

import kotlin.jvm.internal.Intrinsics;

public final class WorkTag {
    public final String tag;
    public final String name;

    public WorkTag(String name, String tag) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.tag = tag;
    }
}
