// Stand-in for Airship's LayoutEvent.Finish (android-layout, not served): the event a layout sends
// when it is done, on which its model environment (android.support.v4.media.d_2) stops its models.
package layout;

public final class LayoutFinish {
    public static final LayoutFinish INSTANCE = new LayoutFinish();

    private LayoutFinish() {
    }
}
