// Stands in for an internal class of Google's measurement SDK (obfuscated, not public API): the
// content provider a configuration map is read from, as the content resolver (a), the provider's
// uri (b) and the two columns asked for (i: key and value).
package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.net.Uri;

public final class i3_2 {
    public static final String[] i = {"key", "value"};
    public final ContentResolver a;
    public final Uri b;

    public i3_2(ContentResolver resolver, Uri uri) {
        this.a = resolver;
        this.b = uri;
    }
}
