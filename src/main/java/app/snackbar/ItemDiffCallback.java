package app.snackbar;

/**
 * The kind selects which item comparison a list adapter uses: 0 for context menu items, 1 for
 * regions.
 */
public final class ItemDiffCallback extends g7.k_2 {
    public final int kind;

    public ItemDiffCallback(int i) {
        this.kind = i;
    }
}
