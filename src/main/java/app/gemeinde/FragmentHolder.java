package app.gemeinde;

/**
 * Wraps the fragment so adapters can reach it.
 */
public final class FragmentHolder {
    public final ActivityProvider fragment;

    public FragmentHolder(ActivityProvider provider) {
        this.fragment = provider;
    }
}
