// Stand-in for Airship (com.urbanairship, not served): handed to a shown in-app message; finished()
// reports how the message ended to the in-app automation component.
package inappmessage;

import android.os.Parcel;
import android.os.Parcelable;

import com.urbanairship.UAirship;
import com.urbanairship.iam.ResolutionInfo;

public final class DisplayHandler implements Parcelable {
    private final String scheduleId;

    public DisplayHandler(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void finished(ResolutionInfo resolutionInfo, long displayMilliseconds) {
        // Calls the component with no check that Airship has taken off; Airship's handler logs an
        // error and returns when its manager is missing.
        UAirship.h().g(ch.a0_2.class).finished(scheduleId, resolutionInfo, displayMilliseconds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(scheduleId);
    }

    public static final Creator<DisplayHandler> CREATOR = new Creator<DisplayHandler>() {
        @Override
        public DisplayHandler createFromParcel(Parcel source) {
            return new DisplayHandler(source.readString());
        }

        @Override
        public DisplayHandler[] newArray(int size) {
            return new DisplayHandler[size];
        }
    };
}
