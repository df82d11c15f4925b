/*
 * Refers to an emoji by position instead of holding its data. Every call looks the entry up again
 * in repo.first, which must be a MetadataTable, at index.
 */
package androidx.emoji2.text;

import app.airship.util.PreferenceDao;
import app.emoji.MetadataEntry;
import app.emoji.MetadataTable;

/**
 * One emoji of a metadata repository (emoji2's TypefaceEmojiRasterizer, whose constructor is not
 * public): the item at index of the repository's metadata list (PreferenceDao's first).
 */
public final class r_2 {
    public final PreferenceDao repo;
    public final int index;

    public r_2(PreferenceDao repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    /** The emoji's metadata item. */
    public MetadataEntry c() {
        return ((MetadataTable) repo.first).entry(index);
    }

    /** How many code points the emoji has. */
    public int b() {
        // b and codepointAt both go through c, so each call does its own lookup.
        return c().codepointsLength();
    }

    /** The code point at index i of the emoji. */
    public int codepointAt(int i) {
        return c().codepoint(i);
    }
}
