// Stand-in for Airship (com.urbanairship, not served): the media (image or video URL) of an in-app
// message.
package com.urbanairship.iam;

public final class MediaInfo {
    public final String url;
    public final String type;

    public MediaInfo(String url, String type) {
        this.url = url;
        this.type = type;
    }
}
