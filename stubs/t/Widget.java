// Stand-in for ConstraintLayout's solver insides (ConstraintWidget), under the shortened name the
// app's merged helper (app/perf/SharedHelper) uses: a widget with its four sides and baseline.
package t;

public class Widget {
    public final Anchor left = new Anchor("left");
    public final Anchor top = new Anchor("top");
    public final Anchor right = new Anchor("right");
    public final Anchor bottom = new Anchor("bottom");
    public final Anchor baseline = new Anchor("baseline");
}
