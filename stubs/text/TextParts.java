// Stand-in for the outlined string concatenation that the shrinker made of library code (here
// androidx.media's MediaMetadataCompat.Builder messages), under the name the merged class
// android.support.v4.media.e_2 calls.
package text;

public final class TextParts {
    private TextParts() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
