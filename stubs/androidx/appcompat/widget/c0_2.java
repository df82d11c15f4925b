// Stand-in for Airship's layout text appearance (com.urbanairship, not served), under the shortened
// name the code uses: the size in sp and the colour of a label.
package androidx.appcompat.widget;

public final class c0_2 {
    public final float textSize;
    public final int color;

    public c0_2(float textSize, int color) {
        this.textSize = textSize;
        this.color = color;
    }
}
