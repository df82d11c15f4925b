// Stand-in for Airship's LayoutState (android-layout, not served): the shared states of a layout that
// its model environment (android.support.v4.media.d_2) keeps; no member of it is called.
package layout;

public class StateHolder {
}
