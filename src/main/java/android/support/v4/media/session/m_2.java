/*
 * Lets the closest-style search read weight and italic flag from two unrelated entry types through
 * one Component. Both methods pick the cast by the kind fixed at construction.
 */
package android.support.v4.media.session;

import fontprovider.JsBridge;
import fontstubs.SelectionState;
import typeface.Component;

/**
 * Reads the weight and slant of a font entry for the closest-style search of
 * android.support.v4.media.e_2; the kind says which entry type: 5 is a font a provider returned,
 * 9 a font file of a family resource (the extractor app.libraries.MultiTypeDelegate holds for
 * kind 9, which stays out of the build).
 */
public final class m_2 implements Component {
    public final Object b;
    public final int kind;

    public m_2(Object owner, int kind) {
        this.b = owner;
        this.kind = kind;
    }

    @Override
    public int weightOf(Object item) {
        // Any kind other than 5 is read as SelectionState, so an item of the wrong type for the
        // kind throws ClassCastException.
        switch (this.kind) {
            case 5:
                return ((JsBridge) item).weight;
            default:
                return ((SelectionState) item).weight;
        }
    }

    @Override
    public boolean isItalic(Object item) {
        switch (this.kind) {
            case 5:
                return ((JsBridge) item).italic;
            default:
                return ((SelectionState) item).italic;
        }
    }
}
