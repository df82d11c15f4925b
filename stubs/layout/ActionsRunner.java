// Stand-in for Airship's ThomasActionRunner (android-layout, not served): what runs a layout's
// actions, as its model environment (android.support.v4.media.d_2) keeps it; no member is called.
package layout;

public interface ActionsRunner {
}
