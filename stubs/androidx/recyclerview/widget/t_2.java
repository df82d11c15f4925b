// Stands in for RecyclerView's package-private DiffUtil.Diagonal (androidx.recyclerview 1.2.1): a
// run of matching items; only its start in the old list is read here.
package androidx.recyclerview.widget;

public class t_2 {
    /** Start in the old list (x). */
    public final int a;

    public t_2(int x) {
        this.a = x;
    }
}
