// Stand-in for Airship (com.urbanairship, not served): an in-app message (InAppMessage, under the
// name the code uses): its id, its display type ("fullscreen" or "modal") and its content.
package inappmessage;

import android.os.Parcel;
import android.os.Parcelable;

import com.urbanairship.iam.ButtonInfo;
import com.urbanairship.iam.MediaInfo;

import fullscreen.Tracker;
import modal.ModalContent;

import java.util.ArrayList;
import java.util.List;

public final class WebViewBridge implements Parcelable {
    public static final String TYPE_FULLSCREEN = "fullscreen";
    public static final String TYPE_MODAL = "modal";

    private final String id;
    private final String type;
    private final ActivityProvider displayContent;

    public WebViewBridge(String id, String type, ActivityProvider displayContent) {
        this.id = id;
        this.type = type;
        this.displayContent = displayContent;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public ActivityProvider getDisplayContent() {
        return displayContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(displayContent.getHeading());
        dest.writeString(displayContent.getBody());
        dest.writeTypedList(displayContent.getButtons());
        MediaInfo media = displayContent instanceof Tracker ? ((Tracker) displayContent).media
                : displayContent instanceof ModalContent ? ((ModalContent) displayContent).media : null;
        dest.writeString(media != null ? media.url : null);
        dest.writeString(media != null ? media.type : null);
    }

    public static final Creator<WebViewBridge> CREATOR = new Creator<WebViewBridge>() {
        @Override
        public WebViewBridge createFromParcel(Parcel source) {
            String id = source.readString();
            String type = source.readString();
            String heading = source.readString();
            String body = source.readString();
            List<ButtonInfo> buttons = new ArrayList<>();
            source.readTypedList(buttons, ButtonInfo.CREATOR);
            String url = source.readString();
            String mediaType = source.readString();
            MediaInfo media = url != null ? new MediaInfo(url, mediaType) : null;
            // Any type but modal, null included, comes back as full-screen content; Airship parses
            // the content by the message's own display type.
            ActivityProvider content = TYPE_MODAL.equals(type)
                    ? new ModalContent(heading, body, buttons, media)
                    : new Tracker(heading, body, buttons, media);
            return new WebViewBridge(id, type, content);
        }

        @Override
        public WebViewBridge[] newArray(int size) {
            return new WebViewBridge[size];
        }
    };
}
