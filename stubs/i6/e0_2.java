// Stand-in for the Facebook SDK's private handling of a predicted suggested event (the click
// listener's processPredictedResult, under the shortened name the code uses): the event is logged
// with the button's text through the SDK's internal logger.
package i6;

import com.facebook.FacebookSdk;
import com.facebook.appevents.InternalAppEventsLogger;

public final class e0_2 {
    private e0_2() {
    }

    public static void q(String predictedEvent, String buttonText, float[] denseFeatures) {
        new InternalAppEventsLogger(FacebookSdk.getApplicationContext()).logEventFromSE(predictedEvent, buttonText);
    }
}
