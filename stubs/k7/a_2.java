// Stand-in for the Facebook SDK's suggested-events feature extraction (FeatureExtractor, internal to
// the SDK, under the shortened name the code uses): f gives a clicked view's dense features, h the
// text feature of its button.
package k7;

import com.facebook.appevents.suggestedevents.FeatureExtractor;

import org.json.JSONObject;

public final class a_2 {
    private a_2() {
    }

    public static float[] f(String appName, JSONObject viewHierarchy) {
        return FeatureExtractor.getDenseFeatures(viewHierarchy, appName);
    }

    public static String h(String buttonText, String activityName, String appName) {
        return FeatureExtractor.getTextFeature(buttonText, activityName, appName);
    }
}
