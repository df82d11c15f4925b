// Stand-in for ConstraintLayout's solver insides (ConstraintAnchor), under the shortened name the
// app's merged helper (app/perf/SharedHelper) uses: one side of a widget.
package t;

public final class Anchor {
    public final String side;

    public Anchor(String side) {
        this.side = side;
    }
}
