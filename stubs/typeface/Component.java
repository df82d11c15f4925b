// Stand-in for androidx.core's TypefaceCompatBaseImpl.StyleExtractor (private): reads the weight and
// the slant of a font entry, as the merged class android.support.v4.media.e_2 calls it.
package typeface;

public interface Component {
    int weightOf(Object item);

    boolean isItalic(Object item);
}
