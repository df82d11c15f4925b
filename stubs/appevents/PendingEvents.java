// Stand-in for facebook-core's PersistedEvents as the merged class android.support.v4.media.e_2
// reads its private map: the events kept on disk, listed by the key they were logged under.
package appevents;

import com.facebook.appevents.AccessTokenAppIdPair;

import java.util.HashMap;
import java.util.List;

public final class PendingEvents {
    public final HashMap<AccessTokenAppIdPair, List<AppEvent>> events = new HashMap<>();
}
