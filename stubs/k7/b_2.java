// Stand-in for the Facebook SDK's history of suggested-event predictions (PredictionHistoryManager,
// internal to the SDK, under the shortened name the code uses): a records the event predicted for
// a view's path.
package k7;

import com.facebook.appevents.suggestedevents.PredictionHistoryManager;

public final class b_2 {
    private b_2() {
    }

    public static void a(String pathId, String predictedEvent) {
        PredictionHistoryManager.addPrediction(pathId, predictedEvent);
    }
}
