// Stand-in for androidx.core's InputContentInfoCompat.InputContentInfoCompatImpl (private), as the
// merged class android.support.v4.media.e_2 implements it.
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfoSource {
    Object getInputContentInfo();

    ClipDescription getDescription();

    Uri getContentUri();

    void requestPermission();

    Uri getLinkUri();
}
