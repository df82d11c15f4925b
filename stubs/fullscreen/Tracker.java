// Stand-in for Airship (com.urbanairship, not served): the content of a full-screen in-app message: heading,
// body, buttons and media.
package fullscreen;

import com.urbanairship.iam.ButtonInfo;
import com.urbanairship.iam.MediaInfo;

import inappmessage.ActivityProvider;

import java.util.ArrayList;
import java.util.List;

public final class Tracker implements ActivityProvider {
    public final String heading;
    public final String body;
    public final List<ButtonInfo> buttons;
    public final MediaInfo media;

    /**
     * No check runs here; Airship's full-screen content builder rejects content with too many
     * buttons.
     */
    public Tracker(String heading, String body, List<ButtonInfo> buttons, MediaInfo media) {
        this.heading = heading;
        this.body = body;
        this.buttons = buttons != null ? new ArrayList<>(buttons) : new ArrayList<>();
        this.media = media;
    }

    @Override
    public String getHeading() {
        return heading;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public List<ButtonInfo> getButtons() {
        return buttons;
    }
}
