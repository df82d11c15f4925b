/*
 * Builds analytics TrackingObjects for app events and queues each one in pendingObjects through
 * enqueue. The events cover purchase forms, audio playback, notifications, prompts, shares,
 * settings, image galleries and bookmarks. Each builder method fills the component and event
 * fields with fixed labels plus caller values, then enqueues; trackAudioInteraction does nothing
 * for a null track. enqueue appends the object and, when a tracker is attached, goes through
 * attachTracker, which calls flushPending unless paused is true. flushPending posts the oldest
 * queued object, with a ViewModelBundle of this manager and the tracker, to the UI thread of the
 * tracker cast to WebViewFragment. Objects built before a tracker is set stay queued.
 */
package app.tracking;

import android.app.Activity;

import androidx.emoji2.text.n_2;

import app.billing.PurchaseRecord;
import app.webview.WebViewFragment;

import ch.nzz.vamp.audio.model.Track;
import ch.nzz.vamp.data.domain.tracking.ThunderTrackingObjectFactory;
import ch.nzz.vamp.data.model.TrackingObject;
import ch.nzz.vamp.tracking.Interaction;

import java.util.ArrayDeque;
import java.util.Date;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public final class TrackingManager2 implements TrackingManager {
    /**
     * First in, first out: enqueue adds at the tail and flushPending reads the head, so
     * flushPending always sees the oldest object still queued.
     */
    public final ArrayDeque<TrackingObject> pendingObjects = new ArrayDeque<>();
    /**
     * While true, attachTracker still stores the tracker but skips flushing, and enqueue keeps
     * adding, so objects pile up in pendingObjects.
     */
    public boolean paused;
    /**
     * Null until attachTracker or setTrackedScreen sets it; while null, enqueue only queues.
     */
    public PlaybackStatus tracker;
    public PurchaseRecord analyticsSink;

    /**
     * The tracker is stored first so later enqueue calls can reach it; the flush then tries the
     * oldest queued object right away, unless paused.
     */
    public final void attachTracker(PlaybackStatus tracker) {
        this.tracker = tracker;
        if (!this.paused) {
            flushPending(tracker);
        }
    }

    /**
     * Records the add step of the shop order form; trackPaymentSuccess builds the same form event
     * with action success, position 2 and sub category 3 confirmation in place of add, 1 and cart.
     */
    public final void trackSubscriptionButton() {
        TrackingObject trackingObject = new TrackingObject();
        // Runs on the fresh object before the event fields are written, so the setters below
        // overwrite any of those fields it sets.
        com.bumptech.glide.c_2.n(trackingObject);
        TrackingObject.TrackingEvent.EventInfo eventInfo = trackingObject.getEvent().getEventInfo();
        eventInfo.setEventName("Form Interaction");
        eventInfo.setEventAction("add");
        eventInfo.setEventPosition("1");
        eventInfo.setEventValue("");
        eventInfo.setEventNonInteractive("false");
        eventInfo.setType("form");
        // The event time is the moment of building, formatted as an ISO 8601 string by Gson's
        // utility, not the moment the object is flushed.
        eventInfo.setTimeStamp(com.google.gson.internal.bind.util.ISO8601Utils.format(new Date()));
        eventInfo.setComponentID("20");
        eventInfo.setComponentName("Order Product Shop");
        TrackingObject.TrackingEvent.EventCategory category = trackingObject.getEvent().getCategory();
        category.setPrimaryCategory("product");
        category.setSubCategory1("shop");
        category.setSubCategory2("order");
        category.setSubCategory3("cart");
        enqueue(trackingObject);
        Timber.d("TRACKING - ADD subscriptionButtonPressed");
    }

    public final void trackAudioInteraction(String action, String position, String value, String startedFrom, boolean isPodcast, String audioLength, Track track) {
        // A null track records nothing and leaves the queue untouched.
        if (track != null) {
            String componentId = track.getComponentId();
            // Null track fields become empty strings, so the id, name and URL taken from the track
            // are never null.
            if (componentId == null) {
                componentId = "";
            }
            String description = track.getDescription();
            if (description == null) {
                description = "";
            }
            String soundUrl = track.getSoundUrl();
            if (soundUrl == null) {
                soundUrl = "";
            }
            // The text-to-speech branch reads the same id and description again, with the same
            // empty-string fallback.
            String ttsComponentId = track.getComponentId();
            String empty = "";
            if (ttsComponentId == null) {
                ttsComponentId = empty;
            }
            String ttsDescription = track.getDescription();
            if (ttsDescription == null) {
                ttsDescription = empty;
            }
            TrackingObject trackingObject = new TrackingObject();
            // Later replaced by text-to-speech when isPodcast is false, so the event's second sub
            // category matches the component subtype in both branches.
            String subCategory = "podcast";
            if (isPodcast) {
                TrackingObject.TrackingComponent trackingComponent = new TrackingObject.TrackingComponent();
                TrackingObject.TrackingComponent.ComponentInfo componentInfo = new TrackingObject.TrackingComponent.ComponentInfo();
                componentInfo.setComponentID(componentId);
                componentInfo.setComponentName(description);
                componentInfo.setComponentURL(soundUrl);
                componentInfo.setComponentSize(audioLength);
                trackingComponent.setComponentInfo(componentInfo);
                trackingComponent.getCategory().setComponentType("audio");
                trackingComponent.getCategory().setComponentSubType1(subCategory);
                trackingObject.setComponent(trackingComponent);
            } else {
                TrackingObject.TrackingComponent trackingComponent = new TrackingObject.TrackingComponent();
                TrackingObject.TrackingComponent.ComponentInfo componentInfo = new TrackingObject.TrackingComponent.ComponentInfo();
                // The text-to-speech id is the track's id with tts appended, for example 4711
                // becomes 4711tts, and the URL is left empty; the podcast branch keeps the plain
                // id and the sound URL.
                componentInfo.setComponentID(ttsComponentId.concat("tts"));
                componentInfo.setComponentName(ttsDescription);
                componentInfo.setComponentSize(audioLength);
                componentInfo.setComponentURL(empty);
                trackingComponent.setComponentInfo(componentInfo);
                trackingComponent.getCategory().setComponentType("audio");
                trackingComponent.getCategory().setComponentSubType1("text-to-speech");
                // Only this branch sets the component's primary category.
                trackingComponent.getCategory().setPrimaryCategory("audio player");
                trackingObject.setComponent(trackingComponent);
            }
            TrackingObject.TrackingEvent.EventInfo eventInfo = trackingObject.getEvent().getEventInfo();
            eventInfo.setEventName("Audio Interaction");
            eventInfo.setEventAction(action);
            eventInfo.setEventPosition(position);
            eventInfo.setEventValue(value);
            boolean completed = true;
            // Non-interactive is true for an automatic start (action play with startedFrom auto)
            // or for action complete, whatever startedFrom is; play with any other startedFrom
            // gives false. areEqual also accepts null arguments.
            boolean autoPlay = Intrinsics.areEqual(action, "play") && Intrinsics.areEqual(startedFrom, "auto");
            if (!Intrinsics.areEqual(action, "complete")) {
                completed = false;
            }
            eventInfo.setEventNonInteractive(String.valueOf(autoPlay || completed));
            eventInfo.setTimeStamp(com.google.gson.internal.bind.util.ISO8601Utils.format(new Date()));
            // Copied from the component built above, so a text-to-speech event carries the id with
            // the tts suffix as well.
            eventInfo.setComponentID(trackingObject.getComponent().getComponentInfo().getComponentID());
            eventInfo.setComponentName(trackingObject.getComponent().getComponentInfo().getComponentName());
            TrackingObject.TrackingEvent.EventCategory eventCategory = trackingObject.getEvent().getCategory();
            eventCategory.setPrimaryCategory("audio player");
            eventCategory.setSubCategory1("audio");
            if (!isPodcast) {
                subCategory = "text-to-speech";
            }
            eventCategory.setSubCategory2(subCategory);
            // startedFrom becomes sub category 3 unchanged, null included.
            eventCategory.setSubCategory3(startedFrom);
            enqueue(trackingObject);
        }
    }

    /**
     * The same subType appears as component sub type 2 and as event sub category 3, and the
     * action's getValue() becomes the event action.
     */
    public final void trackNotificationInteraction(String componentId, String name, String subType, String source, ThunderTrackingObjectFactory.ActionType action) {
        TrackingObject trackingObject = new TrackingObject();
        TrackingObject.TrackingComponent.ComponentCategory category = trackingObject.getComponent().getCategory();
        category.setComponentType("notification");
        category.setComponentSubType1("c1");
        category.setComponentSubType2(subType);
        TrackingObject.TrackingComponent.ComponentInfo componentInfo = trackingObject.getComponent().getComponentInfo();
        componentInfo.setComponentID(componentId);
        componentInfo.setComponentName(name);
        TrackingObject.TrackingEvent.EventInfo eventInfo = trackingObject.getEvent().getEventInfo();
        eventInfo.setEventName("Notification Interaction");
        eventInfo.setEventAction(action.getValue());
        eventInfo.setEventNonInteractive("false");
        eventInfo.setType("notification");
        eventInfo.setComponentID("0");
        eventInfo.setComponentID(componentId);
        TrackingObject.TrackingEvent.EventCategory eventCategory = trackingObject.getEvent().getCategory();
        eventCategory.setPrimaryCategory("notification");
        eventCategory.setSubCategory1("c1");
        eventCategory.setSubCategory2(source);
        eventCategory.setSubCategory3(subType);
        enqueue(trackingObject);
    }

    /**
     * Records the display of the order prompt with the fixed id 60; component and event share the
     * category path product, shop, order, prompt.
     */
    public final void trackOrderPrompt(PlaybackStatus playbackStatus) {
        Timber.d("TRACKING - ADD orderPrompt");
        TrackingObject trackingObject = new TrackingObject();
        trackingObject.setShouldAwakeEnsightenNamespace(true);
        TrackingObject.TrackingComponent component = trackingObject.getComponent();
        component.getComponentInfo().setComponentID("60");
        component.getComponentInfo().setComponentName("Order Prompt");
        component.getComponentInfo().setComponentURL("");
        component.getComponentInfo().setComponentSize("1");
        TrackingObject.TrackingComponent.ComponentCategory category = component.getCategory();
        category.setPrimaryCategory("product");
        category.setSubCategory1("shop");
        category.setSubCategory2("order");
        category.setSubCategory3("prompt");
        category.setComponentType("form");
        category.setComponentSubType1("article");
        category.setComponentSubType2("");
        TrackingObject.TrackingEvent event = trackingObject.getEvent();
        TrackingObject.TrackingEvent.EventInfo eventInfo = event.getEventInfo();
        eventInfo.setEventName("Form Interaction");
        eventInfo.setEventAction("display");
        eventInfo.setEventPosition("1");
        eventInfo.setEventValue("");
        eventInfo.setEventNonInteractive("false");
        eventInfo.setType("form");
        eventInfo.setTimeStamp(com.google.gson.internal.bind.util.ISO8601Utils.format(new Date()));
        eventInfo.setComponentID("60");
        eventInfo.setComponentName("Order Prompt");
        TrackingObject.TrackingEvent.EventCategory eventCategory = event.getCategory();
        eventCategory.setPrimaryCategory("product");
        eventCategory.setSubCategory1("shop");
        eventCategory.setSubCategory2("order");
        eventCategory.setSubCategory3("prompt");
        enqueue(trackingObject);
    }

    public final void trackPaymentSuccess() {
        TrackingObject trackingObject = new TrackingObject();
        com.bumptech.glide.c_2.n(trackingObject);
        TrackingObject.TrackingEvent.EventInfo eventInfo = trackingObject.getEvent().getEventInfo();
        eventInfo.setEventName("Form Interaction");
        eventInfo.setEventAction("success");
        eventInfo.setEventPosition("2");
        eventInfo.setEventValue("");
        eventInfo.setEventNonInteractive("false");
        eventInfo.setType("form");
        eventInfo.setTimeStamp(com.google.gson.internal.bind.util.ISO8601Utils.format(new Date()));
        eventInfo.setComponentID("20");
        eventInfo.setComponentName("Order Product Shop");
        TrackingObject.TrackingEvent.EventCategory category = trackingObject.getEvent().getCategory();
        category.setPrimaryCategory("product");
        category.setSubCategory1("shop");
        category.setSubCategory2("order");
        category.setSubCategory3("confirmation");
        enqueue(trackingObject);
        Timber.d("TRACKING - ADD paymentSuccessful");
    }

    /**
     * Records switching push notifications on or off as a system toggle event.
     */
    public final void trackPushNotificationToggle(String title, String source, boolean enabled) {
        // enabled true gives the position on, false gives off.
        String state = enabled ? "on" : "off";
        TrackingObject trackingObject = new TrackingObject();
        TrackingObject.TrackingComponent component = trackingObject.getComponent();
        component.getComponentInfo().setComponentID("system");
        component.getComponentInfo().setComponentName("system");
        TrackingObject.TrackingComponent.ComponentCategory category = component.getCategory();
        category.setPrimaryCategory("system");
        category.setComponentType("system");
        TrackingObject.TrackingEvent event = trackingObject.getEvent();
        TrackingObject.TrackingEvent.EventInfo eventInfo = event.getEventInfo();
        eventInfo.setEventName("System Interaction");
        eventInfo.setEventAction("toggle");
        eventInfo.setEventPosition(state);
        eventInfo.setEventNonInteractive("false");
        eventInfo.setType("system");
        eventInfo.setTimeStamp(com.google.gson.internal.bind.util.ISO8601Utils.format(new Date()));
        eventInfo.setComponentID("push notification");
        eventInfo.setComponentName("push notification");
        TrackingObject.TrackingEvent.EventCategory eventCategory = event.getCategory();
        eventCategory.setPrimaryCategory("system");
        // A null source becomes an empty sub category 1; title goes through as sub category 2 with
        // no null check.
        if (source == null) {
            source = "";
        }
        eventCategory.setSubCategory1(source);
        eventCategory.setSubCategory2(title);
        enqueue(trackingObject);
    }

    /**
     * Mirrors trackOrderPrompt with id 50, name Registration Prompt and the path user, account,
     * registration, prompt.
     */
    public final void trackRegistrationPrompt(PlaybackStatus playbackStatus) {
        Timber.d("TRACKING - ADD registrationPrompt");
        TrackingObject trackingObject = new TrackingObject();
        trackingObject.setShouldAwakeEnsightenNamespace(true);
        TrackingObject.TrackingComponent component = trackingObject.getComponent();
        component.getComponentInfo().setComponentID("50");
        component.getComponentInfo().setComponentName("Registration Prompt");
        component.getComponentInfo().setComponentURL("");
        component.getComponentInfo().setComponentSize("1");
        TrackingObject.TrackingComponent.ComponentCategory category = component.getCategory();
        category.setPrimaryCategory("user");
        category.setSubCategory1("account");
        category.setSubCategory2("registration");
        category.setSubCategory3("prompt");
        category.setComponentType("form");
        category.setComponentSubType1("article");
        category.setComponentSubType2("");
        TrackingObject.TrackingEvent event = trackingObject.getEvent();
        TrackingObject.TrackingEvent.EventInfo eventInfo = event.getEventInfo();
        eventInfo.setEventName("Form Interaction");
        eventInfo.setEventAction("display");
        eventInfo.setEventPosition("1");
        eventInfo.setEventValue("");
        eventInfo.setEventNonInteractive("false");
        eventInfo.setType("form");
        eventInfo.setTimeStamp(com.google.gson.internal.bind.util.ISO8601Utils.format(new Date()));
        eventInfo.setComponentID("50");
        eventInfo.setComponentName("Registration Prompt");
        TrackingObject.TrackingEvent.EventCategory eventCategory = event.getCategory();
        eventCategory.setPrimaryCategory("user");
        eventCategory.setSubCategory1("account");
        eventCategory.setSubCategory2("registration");
        eventCategory.setSubCategory3("prompt");
        enqueue(trackingObject);
    }

    /**
     * Records an OS share: every component field is blanked, and the article is identified only by
     * the event's id and name.
     */
    public final void trackShare(String articleId, String title, boolean fromToolbar, String imageGallery) {
        TrackingObject trackingObject = new TrackingObject();
        TrackingObject.TrackingComponent.ComponentInfo componentInfo = trackingObject.getComponent().getComponentInfo();
        componentInfo.setComponentID("");
        componentInfo.setComponentName("");
        componentInfo.setComponentURL("");
        componentInfo.setComponentSize("");
        TrackingObject.TrackingComponent.ComponentCategory category = trackingObject.getComponent().getCategory();
        category.setPrimaryCategory("");
        category.setSubCategory1("");
        category.setSubCategory2("");
        category.setSubCategory3("");
        category.setComponentType("");
        category.setComponentSubType1("");
        category.setComponentSubType2("");
        TrackingObject.TrackingEvent.EventInfo eventInfo = trackingObject.getEvent().getEventInfo();
        eventInfo.setEventName("Social Media Interaction");
        eventInfo.setEventAction("share");
        eventInfo.setEventPosition("");
        eventInfo.setEventValue("");
        eventInfo.setEventNonInteractive("false");
        eventInfo.setType("social media");
        eventInfo.setTimeStamp(com.google.gson.internal.bind.util.ISO8601Utils.format(new Date()));
        eventInfo.setComponentID(articleId);
        eventInfo.setComponentName(title);
        TrackingObject.TrackingEvent.EventCategory eventCategory = trackingObject.getEvent().getCategory();
        eventCategory.setPrimaryCategory("social shares");
        eventCategory.setSubCategory1("OS Share Hub");
        eventCategory.setSubCategory2(imageGallery);
        // Sub category 3 is toolbar for a toolbar share, otherwise the article title itself;
        // fromToolbar false with title Weather puts Weather there.
        eventCategory.setSubCategory3(fromToolbar ? "toolbar" : title);
        enqueue(trackingObject);
        // The debug line repeats all four inputs after queuing.
        StringBuilder sb = new StringBuilder();
        sb.append("TRACKING - ADD share - id: ");
        sb.append(articleId);
        sb.append(", title: ");
        sb.append(title);
        sb.append(", fromToolbar: ");
        sb.append(fromToolbar);
        sb.append(", imageGallery: ");
        sb.append(imageGallery);
        Timber.d(sb.toString());
    }

    /**
     * value is written as the event value text, for example 3 becomes "3".
     */
    public final void trackSystemInteraction(Interaction interaction, int value) {
        TrackingObject trackingObject = new TrackingObject();
        TrackingObject.TrackingComponent.ComponentInfo componentInfo = trackingObject.getComponent().getComponentInfo();
        componentInfo.setComponentID("system");
        componentInfo.setComponentName("system");
        TrackingObject.TrackingComponent.ComponentCategory category = trackingObject.getComponent().getCategory();
        category.setPrimaryCategory("system");
        category.setComponentType("system");
        TrackingObject.TrackingEvent.EventInfo eventInfo = trackingObject.getEvent().getEventInfo();
        eventInfo.setEventName("System Interaction");
        eventInfo.setEventAction(interaction.getValue());
        eventInfo.setEventValue(String.valueOf(value));
        eventInfo.setEventNonInteractive("false");
        eventInfo.setType("system");
        eventInfo.setTimeStamp(com.google.gson.internal.bind.util.ISO8601Utils.format(new Date()));
        // The fontchanger id sets this system event apart from the themechanger one built by
        // track(Interaction), which uses the same system categories.
        eventInfo.setComponentID("fontchanger");
        eventInfo.setComponentName("fontchanger");
        TrackingObject.TrackingEvent.EventCategory eventCategory = trackingObject.getEvent().getCategory();
        eventCategory.setPrimaryCategory("system");
        eventCategory.setSubCategory1("font size selector");
        enqueue(trackingObject);
    }

    /**
     * Every tracking path ends here. With a tracker attached, attachTracker stores it again and
     * flushes unless paused; the flush handles the oldest queued object, which is not the one just
     * added while older ones still wait.
     */
    public final void enqueue(TrackingObject trackingObject) {
        this.pendingObjects.add(trackingObject);
        PlaybackStatus playbackStatus = this.tracker;
        if (playbackStatus != null) {
            attachTracker(playbackStatus);
        }
    }

    // Hands the oldest queued object to the tracker's fragment on the UI thread.
    public final void flushPending(PlaybackStatus playbackStatus) {
        // peekFirst returns null on an empty queue, making the call a no-op, and leaves the object
        // in the queue; nothing in this method removes it.
        TrackingObject trackingObject = this.pendingObjects.peekFirst();
        if (trackingObject != null) {
            // The bundle carries this manager and the tracker into the posted work.
            final ViewModelBundle bundle = new ViewModelBundle(this, playbackStatus);
            // Precondition: the tracker must be a WebViewFragment, or this cast throws
            // ClassCastException.
            final WebViewFragment webViewFragment = (WebViewFragment) playbackStatus;
            Activity activity = webViewFragment.getActivity();
            // A fragment with no activity gets nothing posted, and the object stays at the head of
            // the queue for a later flush.
            if (activity != null) {
                activity.runOnUiThread(new n_2(6, webViewFragment, trackingObject, bundle));
            }
        }
    }

    @Override
    public final PlaybackStatus getTrackedScreen() {
        return this.tracker;
    }

    @Override
    public final void setTrackedScreen(PlaybackStatus playbackStatus) {
        // Unlike attachTracker this only stores the tracker and flushes nothing; queued objects
        // wait for the next enqueue or attachTracker.
        this.tracker = playbackStatus;
    }

    @Override
    public final void track(TrackingObject trackingObject) {
        // Ready-made objects share the same queue, so they keep their place in order with the
        // objects built here.
        enqueue(trackingObject);
    }

    /**
     * A settings choice (such as the theme) goes out as a system interaction, like the font size
     * above, with the interaction's value as the action.
     */
    @Override
    public final void track(Interaction interaction) {
        TrackingObject trackingObject = new TrackingObject();
        TrackingObject.TrackingComponent.ComponentInfo componentInfo = trackingObject.getComponent().getComponentInfo();
        componentInfo.setComponentID("system");
        componentInfo.setComponentName("system");
        TrackingObject.TrackingComponent.ComponentCategory category = trackingObject.getComponent().getCategory();
        category.setPrimaryCategory("system");
        category.setComponentType("system");
        TrackingObject.TrackingEvent.EventInfo eventInfo = trackingObject.getEvent().getEventInfo();
        eventInfo.setEventName("System Interaction");
        eventInfo.setEventAction(interaction.getValue());
        eventInfo.setEventNonInteractive("false");
        eventInfo.setType("system");
        // The themechanger id sets this event apart from the fontchanger event of
        // trackSystemInteraction, which shares the system categories.
        eventInfo.setComponentID("themechanger");
        eventInfo.setComponentName("themechanger");
        TrackingObject.TrackingEvent.EventCategory eventCategory = trackingObject.getEvent().getCategory();
        eventCategory.setPrimaryCategory("system");
        eventCategory.setSubCategory1("theme selector");
        enqueue(trackingObject);
    }

    /**
     * The source is webview when the bookmark comes from the web view, otherwise app.
     */
    public final void trackAddBookmark(String articleId, String articleTitle, boolean fromWebview) {
        trackBookmark("add", articleId, articleTitle, fromWebview ? "webview" : "app");
    }

    /**
     * Removal always reports app as the source.
     */
    public final void trackRemoveBookmark(String articleId, String articleTitle) {
        trackBookmark("remove", articleId, articleTitle, "app");
    }

    /**
     * Both gallery overrides go through trackGallery and differ only in the action string, display
     * here and close below.
     */
    @Override
    public final void displayGallery(String componentId, String articleTitle, String sharingUrl, int imageCount, int position, String department) {
        trackGallery("display", componentId, articleTitle, sharingUrl, imageCount, position, department);
    }

    @Override
    public final void closeGallery(String componentId, String articleTitle, String sharingUrl, int imageCount, int position, String department) {
        trackGallery("close", componentId, articleTitle, sharingUrl, imageCount, position, department);
    }

    /**
     * A gallery event of one article: the component is the article's gallery (its id, title, link
     * and image count), the position is the image shown, counted from 1.
     */
    public final void trackGallery(String action, String componentId, String articleTitle, String sharingUrl, int imageCount, int position, String department) {
        TrackingObject trackingObject = new TrackingObject();
        TrackingObject.TrackingComponent.ComponentInfo componentInfo = trackingObject.getComponent().getComponentInfo();
        componentInfo.setComponentID(componentId);
        componentInfo.setComponentName(articleTitle);
        componentInfo.setComponentURL(sharingUrl);
        // The image count is written twice, as the component size and as the event value; 12
        // images gives "12" for both.
        componentInfo.setComponentSize(String.valueOf(imageCount));
        TrackingObject.TrackingComponent.ComponentCategory category = trackingObject.getComponent().getCategory();
        // department is the component's primary category and the event's sub category 1, while the
        // event's primary category stays image gallery.
        category.setPrimaryCategory(department);
        category.setComponentType("image gallery");
        TrackingObject.TrackingEvent.EventInfo eventInfo = trackingObject.getEvent().getEventInfo();
        eventInfo.setEventName("Image Gallery Interaction");
        eventInfo.setEventAction(action);
        // A zero-based position 0 is written as "1", and the last of 12 images, position 11, as
        // "12".
        eventInfo.setEventPosition(String.valueOf(position + 1));
        eventInfo.setEventValue(String.valueOf(imageCount));
        eventInfo.setEventNonInteractive("false");
        eventInfo.setType("image gallery");
        eventInfo.setTimeStamp(com.google.gson.internal.bind.util.ISO8601Utils.format(new Date()));
        eventInfo.setComponentID(componentId);
        eventInfo.setComponentName(articleTitle);
        TrackingObject.TrackingEvent.EventCategory eventCategory = trackingObject.getEvent().getCategory();
        eventCategory.setPrimaryCategory("image gallery");
        eventCategory.setSubCategory1(department);
        enqueue(trackingObject);
    }

    /** A bookmark change of one article, laid out like the share event. */
    public final void trackBookmark(String action, String articleId, String articleTitle, String source) {
        TrackingObject trackingObject = new TrackingObject();
        TrackingObject.TrackingEvent.EventInfo eventInfo = trackingObject.getEvent().getEventInfo();
        eventInfo.setEventName("Bookmark Interaction");
        eventInfo.setEventAction(action);
        eventInfo.setEventNonInteractive("false");
        eventInfo.setType("bookmark");
        // Only the event carries the article; no component field is set.
        eventInfo.setComponentID(articleId);
        eventInfo.setComponentName(articleTitle);
        TrackingObject.TrackingEvent.EventCategory eventCategory = trackingObject.getEvent().getCategory();
        eventCategory.setPrimaryCategory("bookmarks");
        eventCategory.setSubCategory1(source);
        enqueue(trackingObject);
        // The debug line names the action and id but not the title or source.
        Timber.d("TRACKING - ADD bookmark " + action + " - id: " + articleId);
    }
}
