// Stand-in for Airship (com.urbanairship, not served): the base of an in-app message's display
// adapter (MediaDisplayAdapter, under the name the code uses); `assets` holds the message's
// cached media, keyed by URL.
package inappmessage;

import android.content.Context;
import android.os.Bundle;

import com.urbanairship.iam.MediaInfo;

public abstract class DisplayAdapter {
    public final WebViewBridge message;
    public final MediaInfo media;
    public final Bundle assets = new Bundle();

    protected DisplayAdapter(WebViewBridge message, MediaInfo media) {
        this.message = message;
        this.media = media;
    }

    public abstract void display(Context context, DisplayHandler displayHandler);
}
