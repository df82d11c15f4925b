/*
 * Builds the lookup trie from emoji code point sequences. Nodes key their children by code point,
 * and data marks where an emoji ends.
 */
package androidx.emoji2.text;

import android.util.SparseArray;

/**
 * A node of a metadata repository's code point trie (emoji2's MetadataRepo.Node, not public): the
 * children by code point, and the emoji whose last code point leads here.
 */
public final class x_2 {
    private final SparseArray<x_2> children;
    public r_2 data;

    public x_2(int defaultChildrenSize) {
        children = new SparseArray<>(defaultChildrenSize);
    }

    /** Puts the emoji under its code points from start to end. */
    public void a(r_2 metadata, int start, int end) {
        int codepoint = metadata.codepointAt(start);
        x_2 node = children.get(codepoint);
        if (node == null) {
            node = new x_2(1);
            children.put(codepoint, node);
        }
        // end is the index of the last code point. An emoji added with (0, 1) ends on the
        // grandchild, and shared prefixes reuse nodes.
        if (end > start) {
            node.a(metadata, start + 1, end);
        } else {
            // A second emoji with the same sequence replaces the first.
            node.data = metadata;
        }
    }
}
