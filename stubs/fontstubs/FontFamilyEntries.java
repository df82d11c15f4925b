// Stand-in for androidx.core's FontResourcesParserCompat.FontFamilyFilesResourceEntry as the merged
// class android.support.v4.media.e_2 reads its field: the font files of a font family resource.
package fontstubs;

public final class FontFamilyEntries {
    public final SelectionState[] entries;

    public FontFamilyEntries(SelectionState[] entries) {
        this.entries = entries;
    }
}
