// Stands in for RecyclerView's package-private GapWorker.Task (androidx.recyclerview 1.2.1): one
// prefetch task, ordered by the app's comparator on these fields.
package androidx.recyclerview.widget;

public class e0_2 {
    /** The task must run now (immediate). */
    public boolean a;
    /** Scroll velocity of the view (viewVelocity). */
    public int b;
    /** Distance to the item to prefetch (distanceToItem). */
    public int c;
    /** The RecyclerView the task prefetches for, or null once cleared (view). */
    public RecyclerView d;
}
