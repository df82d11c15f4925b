// Stand-in for Airship (com.urbanairship, not served): the SDK's web view for in-app HTML content.
package com.urbanairship.webkit;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AirshipWebView extends WebView {
    public AirshipWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
