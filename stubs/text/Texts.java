// Stand-in for the outlined string concatenation that the shrinker made of library code (here
// firebase-crashlytics' report builder messages), under the name the merged holder
// android.support.v4.media.d_2 calls.
package text;

public final class Texts {
    private Texts() {
    }

    public static String append(String first, String second) {
        return first + second;
    }
}
