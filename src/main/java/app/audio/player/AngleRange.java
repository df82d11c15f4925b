/*
 * Tests whether an angle lies in the half-open range from start, included, to end, excluded.
 */
package app.audio.player;

public final class AngleRange {
    public static boolean inRange(double angle, float start, float end) {
        return ((start <= angle) && (angle < end));
    }
}
