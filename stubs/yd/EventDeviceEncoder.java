// Stand-in for firebase-crashlytics insides (com.google.firebase.crashlytics.internal.model: the
// CrashlyticsReport model and AutoCrashlyticsReportEncoder, not public API), under the shortened
// names the app's merged helper (app/perf/SharedHelper) registers: the encoder of that part.
package yd;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/** Writes the part's class name; the model stand-ins carry no fields. */
public final class EventDeviceEncoder implements ObjectEncoder<Object> {
    public static final EventDeviceEncoder INSTANCE = new EventDeviceEncoder();

    private EventDeviceEncoder() {
    }

    @Override
    public void encode(Object value, ObjectEncoderContext context) throws EncodingException, IOException {
        context.add("type", value.getClass().getSimpleName());
    }
}
