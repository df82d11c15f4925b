/*
 * Wraps the municipality fragment so both list adapters can reach it through one host reference.
 */
package app.gemeinde;

import municipality.GemeindenFragment;

public final class FragmentHolder {
    public final GemeindenFragment fragment;

    public FragmentHolder(GemeindenFragment provider) {
        this.fragment = provider;
    }
}
