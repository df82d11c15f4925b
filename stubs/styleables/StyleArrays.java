// Stand-in for Material's styleable of its calendar (R.styleable.MaterialCalendar), under the name
// Material's calendar style code (android.support.v4.media.d_2) reads it.
package styleables;

public final class StyleArrays {
    public static final int[] CALENDAR = com.google.android.material.R.styleable.MaterialCalendar;

    private StyleArrays() {
    }
}
