// Stand-in for androidx.core's FontResourcesParserCompat.FontFileResourceEntry as the merged class
// android.support.v4.media.e_2 reads its fields: one font file of a font family resource.
package fontstubs;

public final class SelectionState {
    public final String fileName;
    public final int weight;
    public final boolean italic;
    public final int resourceId;

    public SelectionState(String fileName, int weight, boolean italic, int resourceId) {
        this.fileName = fileName;
        this.weight = weight;
        this.italic = italic;
        this.resourceId = resourceId;
    }
}
