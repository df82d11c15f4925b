package app.feedback;

import androidx.lifecycle.l1_2;
import androidx.lifecycle.r0_2;

import ch.nzz.vamp.data.domain.tracking.FeedbackTrackingObjectFactory$FeedbackType;
import ch.nzz.vamp.data.model.ConversionElementResponse;
import ch.nzz.vamp.data.model.FeedbackElement;
import ch.nzz.vamp.data.model.TrackingObject;

import com.bumptech.glide.d_2;
import com.google.android.gms.internal.measurement.i_2;

import ej.m_2;

import app.login.ProviderLambda;

import resource.ErrorResource;

import app.tracking.TrackingManager;
import tracking.TrackingManagerImpl;

import va.h_2;

import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds the feedback dialog state and sends tracking events for option and text submissions.
 */
public final class FeedbackViewModel extends l1_2 {
    public final TrackingManager trackingManager;
    public final m_2 viewDataState;
    public final m_2 textState;
    public ConversionElementResponse conversionElement;

    public FeedbackViewModel(TrackingManager trackingManager) {
        h_2.o(trackingManager, "trackingManager");
        this.trackingManager = trackingManager;
        this.viewDataState = i_2.q(ProviderLambda.viewDataProvider);
        this.textState = i_2.q(ProviderLambda.textProvider);
    }

    public final r0_2 getViewData() {
        return (r0_2) this.viewDataState.getValue();
    }

    public final void submitText(String str) {
        // Null text is tracked as an empty value; tracking happens before the result is posted.
        trackFeedback(2, str == null ? "" : str);
        r0_2 liveData = (r0_2) this.textState.getValue();
        ConversionElementResponse conversionElementResponse = this.conversionElement;
        FeedbackElement settings;
        String text3;
        if (conversionElementResponse != null && (settings = (FeedbackElement) conversionElementResponse.getSettings()) != null) {
            text3 = settings.getText3();
        } else {
            text3 = null;
        }
        // The result carries the element's text3, or null when no conversion element or settings
        // are set.
        liveData.k(new ErrorResource(text3));
    }

    /**
     * Sends nothing unless view data exists and the conversion element has an id, settings and a
     * type; i becomes the action suffix and position, for example 2 gives "feedback2".
     */
    public final void trackFeedback(int i, String str) {
        if (((FeedbackViewData) getViewData().d()) != null) {
            ConversionElementResponse conversionElementResponse = this.conversionElement;
            if (conversionElementResponse == null) {
                return;
            }
            String id = conversionElementResponse.getId();
            if (id == null) {
                return;
            }
            FeedbackElement settings = (FeedbackElement) conversionElementResponse.getSettings();
            if (settings == null) {
                return;
            }
            String type = settings.getType();
            if (type == null) {
                return;
            }
            FeedbackTrackingObjectFactory$FeedbackType.Companion.getClass();
            // The type is matched case-insensitively by lowering it with the root locale.
            String lowerType = type.toLowerCase(Locale.ROOT);
            h_2.n(lowerType, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            FeedbackTrackingObjectFactory$FeedbackType feedbackType;
            switch (lowerType) {
                case "nps":
                    feedbackType = FeedbackTrackingObjectFactory$FeedbackType.NPS;
                    break;
                case "article-feedback":
                    feedbackType = FeedbackTrackingObjectFactory$FeedbackType.ArticleFeedback;
                    break;
                case "dimension":
                    feedbackType = FeedbackTrackingObjectFactory$FeedbackType.Dimension;
                    break;
                default:
                    // Any other type throws, so an unknown element type fails the submission.
                    throw new UnsupportedOperationException(type.concat(" not supported"));
            }
            TrackingManagerImpl manager = (TrackingManagerImpl) this.trackingManager;
            manager.getClass();
            h_2.o(feedbackType, "feedbackType");
            TrackingObject object = new TrackingObject();
            object.getEvent().getEventInfo().setEventName("Notification Interaction");
            object.getEvent().getEventInfo().setComponentName("New Feedback");
            object.getEvent().getEventInfo().setEventAction("feedback" + i);
            // The position is set to empty and then overwritten below with i.
            object.getEvent().getEventInfo().setEventPosition("");
            object.getEvent().getEventInfo().setEventValue(str);
            object.getEvent().getEventInfo().setEventPosition(String.valueOf(i));
            object.getEvent().getEventInfo().setEventNonInteractive("false");
            object.getEvent().getEventInfo().setType("notification");
            object.getEvent().getEventInfo().setTimeStamp(d_2.C(new Date()));
            object.getEvent().getEventInfo().setComponentID(id);
            object.getEvent().getCategory().setPrimaryCategory("notification");
            object.getEvent().getCategory().setSubCategory1("c1");
            object.getEvent().getCategory().setSubCategory2("non-disruptive");
            object.getEvent().getCategory().setSubCategory3(feedbackType.getFeedbackType());
            object.getComponent().getComponentInfo().setComponentID(id);
            object.getComponent().getComponentInfo().setComponentName("New Feedback");
            manager.track(object);
        }
    }

    public final void submitSelectedOption(String str) {
        FeedbackViewData feedbackViewData = (FeedbackViewData) getViewData().d();
        if (feedbackViewData != null) {
            String str2 = null;
            if (str == null) {
                ConversionElementResponse conversionElementResponse = this.conversionElement;
                FeedbackElement settings = conversionElementResponse == null ? null : (FeedbackElement) conversionElementResponse.getSettings();
                List<FeedbackElement.FeedbackOption> options = settings == null ? null : settings.getOptions();
                // The selected index must be within the options list or get throws.
                FeedbackElement.FeedbackOption feedbackOption = options == null ? null : options.get(feedbackViewData.selectedItemIndex);
                if (feedbackOption != null) {
                    str2 = feedbackOption.getValue();
                }
            } else {
                str2 = str;
            }
            if (str2 != null) {
                trackFeedback(1, str2);
            }
        }
    }
}
