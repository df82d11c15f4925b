/*
 * View model for the feedback dialog. It holds the dialog state and the result of a sent text in
 * two lazily created LiveData holders, and turns user actions into tracking events. On the
 * selection path, setSelectedIndex is followed by sendClick, which tracks the chosen option as
 * feedback step 1 and moves the state to step two. On the text path, submitText tracks the text as
 * step 2 and posts the element's text3 as the result. Tracking needs conversionElement to be set;
 * while it, or its id, settings or type, is null, trackFeedback does nothing.
 */
package app.feedback;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import ch.nzz.vamp.data.domain.tracking.FeedbackTrackingObjectFactory;
import ch.nzz.vamp.data.model.ConversionElementResponse;
import ch.nzz.vamp.data.model.FeedbackElement;
import ch.nzz.vamp.data.model.TrackingObject;

import com.google.gson.internal.bind.util.ISO8601Utils;
import kotlin.LazyKt;

import kotlin.Lazy;

import app.login.ProviderLambda;

import app.events.ErrorResource;

import app.tracking.TrackingManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class FeedbackViewModel extends ViewModel {
    public final TrackingManager trackingManager;
    /**
     * Created on the first getViewData call from ProviderLambda.provider5; the cast in getViewData
     * assumes that provider yields a MutableLiveData of FeedbackViewData.
     */
    public final Lazy viewDataState;
    public final Lazy textState;
    /**
     * Public and mutable, and never assigned in this class; it supplies the id, type, options and
     * text3 used for tracking and for the closing message.
     */
    public ConversionElementResponse<FeedbackElement> conversionElement;

    public FeedbackViewModel(TrackingManager trackingManager) {
        Intrinsics.checkNotNullParameter(trackingManager, "trackingManager");
        this.trackingManager = trackingManager;
        this.viewDataState = LazyKt.lazy(ProviderLambda.provider5);
        this.textState = LazyKt.lazy(ProviderLambda.provider6);
    }

    public final MutableLiveData<FeedbackViewData> getViewData() {
        return (MutableLiveData<FeedbackViewData>) this.viewDataState.getValue();
    }

    public final void submitText(String str) {
        // The result is posted even when tracking is skipped, and it carries a null message when
        // the element or its settings are absent.
        trackFeedback(2, str == null ? "" : str);
        MutableLiveData liveData = (MutableLiveData) this.textState.getValue();
        ConversionElementResponse conversionElementResponse = this.conversionElement;
        FeedbackElement settings;
        String text3;
        if (conversionElementResponse != null && (settings = (FeedbackElement) conversionElementResponse.getSettings()) != null) {
            text3 = settings.getText3();
        } else {
            text3 = null;
        }
        liveData.setValue(new ErrorResource(text3));
    }

    public final void trackFeedback(int i, String str) {
        // Tracking needs current view data plus a conversion element with an id, settings and a
        // type; if any of these is missing, the call ends silently.
        if (((FeedbackViewData) getViewData().getValue()) != null) {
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
            FeedbackTrackingObjectFactory.FeedbackType.Companion.getClass();
            // Lowercasing with the root locale makes "NPS" and "nps" match the same case whatever
            // the device locale is.
            String lowerType = type.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerType, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            FeedbackTrackingObjectFactory.FeedbackType feedbackType;
            switch (lowerType) {
                case "nps":
                    feedbackType = FeedbackTrackingObjectFactory.FeedbackType.NPS;
                    break;
                case "article-feedback":
                    feedbackType = FeedbackTrackingObjectFactory.FeedbackType.ArticleFeedback;
                    break;
                case "dimension":
                    feedbackType = FeedbackTrackingObjectFactory.FeedbackType.Dimension;
                    break;
                default:
                    // An unknown type throws out of the click or editor handler that led here.
                    throw new UnsupportedOperationException(type.concat(" not supported"));
            }
            TrackingManager manager = this.trackingManager;
            manager.getClass();
            Intrinsics.checkNotNullParameter(feedbackType, "feedbackType");
            TrackingObject object = new TrackingObject();
            object.getEvent().getEventInfo().setEventName("Notification Interaction");
            object.getEvent().getEventInfo().setComponentName("New Feedback");
            // The step number gives the eventAction "feedback1" for an option and "feedback2" for
            // text.
            object.getEvent().getEventInfo().setEventAction("feedback" + i);
            object.getEvent().getEventInfo().setEventPosition("");
            object.getEvent().getEventInfo().setEventValue(str);
            // This overwrites the blank position set above, so the final position is the step
            // number, for example "2".
            object.getEvent().getEventInfo().setEventPosition(String.valueOf(i));
            object.getEvent().getEventInfo().setEventNonInteractive("false");
            object.getEvent().getEventInfo().setType("notification");
            // ISO 8601 timestamp taken at the moment of tracking.
            object.getEvent().getEventInfo().setTimeStamp(ISO8601Utils.format(new Date()));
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

    /**
     * A non-null argument is tracked as given; a null one is resolved to the value of the
     * element's option at selectedItemIndex. Nothing is tracked when the state or that value is
     * null.
     */
    public final void submitSelectedOption(String str) {
        FeedbackViewData feedbackViewData = (FeedbackViewData) getViewData().getValue();
        if (feedbackViewData != null) {
            String str2 = null;
            if (str == null) {
                ConversionElementResponse conversionElementResponse = this.conversionElement;
                FeedbackElement settings = conversionElementResponse == null ? null : (FeedbackElement) conversionElementResponse.getSettings();
                List<FeedbackElement.FeedbackOption> options = settings == null ? null : settings.getOptions();
                // For example, selectedItemIndex 3 takes the fourth option; -1 or an index past
                // the end makes List.get throw.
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

    /** The result of a sent text: the element's closing message, shown once. */
    public final MutableLiveData<ErrorResource<String>> getTextResult() {
        return (MutableLiveData<ErrorResource<String>>) this.textState.getValue();
    }

    /**
     * A tap on a rating: -1 means nothing is selected, so confirming stays disabled. Step two is
     * hidden again and the other fields are kept.
     */
    public final void setSelectedIndex(int index) {
        FeedbackViewData current = getViewData().getValue();
        FeedbackViewData updated = null;
        if (current != null) {
            // For index 4 the copy has confirmButtonEnabled true and selectedItemIndex 4, while
            // mask 223 keeps stepTwoVisible at its old value.
            updated = FeedbackViewData.copy$default(current, false, index != -1, index, 223);
        }
        getViewData().setValue(updated);
    }

    /** Confirms the selected rating, then hides both step-one sections and shows step two. */
    public final void sendClick() {
        // Tracking runs first, while the state still shows step one; showStepTwo keeps the
        // selected index in either case.
        submitSelectedOption(null);
        showStepTwo();
    }

    /**
     * On the pick-one step the tapped option is sent and step two follows; on step two the typed
     * text is sent.
     */
    public final void sendClick(String value) {
        FeedbackViewData current = getViewData().getValue();
        // The value counts as an option only while the pick list is shown and step two is not; in
        // every other state, null view data included, it is sent as text.
        if (current != null && current.stepOnePickVisible && !current.stepTwoVisible) {
            submitSelectedOption(value);
            showStepTwo();
        } else {
            submitText(value);
        }
    }

    // Mask 504 keeps every field but the three step visibilities; confirmButtonEnabled is kept.
    private void showStepTwo() {
        FeedbackViewData current = getViewData().getValue();
        if (current != null) {
            getViewData().setValue(FeedbackViewData.copy$default(current, true, false, 0, 504));
        }
    }
}
