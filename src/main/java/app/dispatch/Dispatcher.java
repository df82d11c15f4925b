/*
 * Implements many unrelated callback interfaces in one class, and the final kind field chooses
 * which branch runs inside each interface method. apply and parse turn SQLite cursors and JSON
 * streams into lists, longs, booleans, byte arrays and value objects, and fromBundle rebuilds
 * media, ad and caption objects from Bundles. onCompleted reacts to feature-check results by
 * starting SDK subsystems and sending stored reports. Instances also drive each other: apply kind
 * 21 hands its cursor to a new Dispatcher(25), and onCompleted kind 3 passes new Dispatchers of
 * kinds 16, 17 and 18 to FeatureGate.checkFeature, so their results come back into this same
 * method. An instance holds no state but kind; shared state lives in static fields of other
 * classes such as SdkConfig, FailSafe and ExceptionHandler.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import ch.azmedien.az_live_baselland.R;
import ch.OpenLinkAction;
import ch.ResetAction;

import com.facebook.HttpMethod;
import com.facebook.LoggingBehavior;
import com.facebook.internal.FeatureManager;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.common.collect.ImmutableList;
import com.google.firebase.components.ComponentRegistrar;
import com.urbanairship.json.JsonException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import ads.AdSchedule;
import ads.AdSlot;

import anr.AnrDetector;
import anr.AnrHandler;

import bridge.BridgeSettingsCallback;

import bundles.FeatureFlags;

import checks.Checks;

import codec.CodecInfo;
import codec.CodecRanker;
import codec.CodecUtil;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import common.ContextBuilder;
import common.ReportStore;
import common.ValueHolder;

import components.RegistrarHandler;

import crash.JsonCodec;
import crash.JsonObjectReader;

import crashreport.ExceptionHandler;

import decoding.DecoderSupplier;

import app.bridge.DelegatingAdapter;

import app.events.ErrorResource;

import events.EventObserver;

import com.google.android.exoplayer2.extractor.Extractor;
import extractor.ExtractorLoader;
import extractor.ExtractorTypes;

import filter.FilterManager;

import flags.RuntimeFlags;

import handlers.Action;

import hooks.HookFeature;
import hooks.HookListener;
import hooks.SetupTask;

import instrument.ErrorReport;
import instrument.ShieldReport;

import internal.FeatureCallback;
import internal.FeatureGate;
import internal.HookRegistry;
import internal.InstrumentSetup;
import internal.ReportFileFilter;
import internal.SdkLogger;
import internal.SdkUtils;

import ints.IntArrayView;

import listeners.FailureListener;

import media.ActionCollector;
import media.CountryChangeJob;
import media.PayWallStatusTask;

import messages.ActionResult;
import messages.OverlayCancelListener;

import modeling.ModelManager;

import models.LoginViewModel;

import player.ContextHolder;
import player.Restorable;
import player.RestoreFactory;

import priority.PriorityCodes;

import requests.RequestFactory;

import restrict.RestrictionManager;

import rules.RuleSettings;

import runtime.WorkItem;

import safety.FailSafe;

import sdk.ApiRequest;
import sdk.BatchTask;
import sdk.ReportCallback;
import sdk.RequestBatch;
import sdk.SdkConfig;
import sdk.UserSettings;

import selection.GroupChoice;
import selection.TrackChoice;

import setup.AutoSetup;

import sorting.ReportComparator;

import source.LoadCallback;

import store.EventStore;
import store.StoreFunction;

import suggestions.SuggestionManager;

import text.Caption;

import tracking.Tracker;
import tracking.TrackingManager;

import transport.ContextInfo;

import util.Callback;
import util.ListenerEvent;
import util.Platform;

import video.ColorSpec;
import video.FrameSize;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One class for many small callbacks; {@link #kind} selects which behaviour each callback runs. */
public final class Dispatcher implements ListenerEvent, DecoderSupplier, ExtractorLoader, LoadCallback, CodecRanker,
        Callback, RestoreFactory, FailureListener, RegistrarHandler, EventObserver, JsonObjectReader,
        Action, FeatureCallback, WorkItem, StoreFunction {
    /**
     * Fixed at construction. Each interface method switches on it, and any value without a
     * matching case falls to that method's default branch. The same number therefore means
     * different things in different methods: 26 is a row-count check in apply but an entry parser
     * in parse, and 18 builds a ColorSpec in fromBundle but starts ANR handling in onCompleted.
     */
    public final int kind;

    /**
     * Stores only the selector; every behaviour comes from the switch statements below.
     */
    public Dispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Keeps only kind, because tracker and value are not stored, so an instance made this way
     * behaves like one from the single-argument constructor.
     */
    public Dispatcher(Tracker tracker, int value, int kind) {
        this.kind = kind;
    }

    /**
     * Sends a broadcast whose action is the app's deeplink_url_scheme string followed by
     * ".NOTIFICATION_INTENT_BROADCAST_ACTION". It carries the notification message and the string
     * of the first action value, then calls ResetAction.finish. Both branches end in
     * ResetAction.finish with the same ActionResult built from ei.JsonValue.b, so the caller gets
     * a finish call whether or not a broadcast went out.
     */
    public static void broadcastNotification(Context context, OpenLinkAction openLinkAction, OverlayCancelListener notification) throws JsonException {
        Intrinsics.checkNotNullParameter(context, "context");
        ei.JsonValue emptyValue = ei.JsonValue.b;
        // A null message skips the broadcast entirely; only the finish call below runs.
        if (notification.message == null) {
            ResetAction.finish(ActionResult.create(emptyValue, null));
        } else {
            // Only the first entry of the actions map is read, and the backing map's iteration
            // order decides which entry that is. An empty map gives null here.
            Map.Entry firstEntry = (Map.Entry) CollectionsKt.firstOrNull(Collections.unmodifiableMap(notification.actions).entrySet());
            ei.JsonValue value;
            String action = null;
            // action stays null when there is no entry or the entry's value is null, and then
            // NOTIFICATION_ACTION is put as a null String extra.
            if (firstEntry != null && (value = (ei.JsonValue) firstEntry.getValue()) != null) {
                action = value.j();
            }

            // Example: if deeplink_url_scheme resolves to "news", the broadcast action is
            // "news.NOTIFICATION_INTENT_BROADCAST_ACTION", and receivers must register for exactly
            // that string.
            Intent intent = new Intent(context.getString(R.string.deeplink_url_scheme) + ".NOTIFICATION_INTENT_BROADCAST_ACTION");
            intent.putExtra("NOTIFICATION_MESSAGE", notification.message);
            intent.putExtra("NOTIFICATION_ACTION", action);
            context.sendBroadcast(intent);
            ResetAction.finish(ActionResult.create(emptyValue, null));
        }
    }

    /**
     * Casts the argument to PayWallStatusTask and notifies its listener. Any other type throws
     * ClassCastException, for every kind.
     */
    @Override
    public void accept(Object obj) {
        ((PayWallStatusTask) obj).listener.onChanged();
    }

    /**
     * Maps a database or cursor to a result chosen by kind. The cursor kinds advance the cursor
     * themselves, so a cursor should arrive positioned before its first row. Kind 26 only counts
     * rows and does not move the cursor.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 21:
                SQLiteDatabase database = (SQLiteDatabase) obj;
                // DISTINCT together with the join on events keeps only transport contexts that
                // have at least one event, and lists each one once. The cursor goes to a new
                // Dispatcher(25), which builds the list. The column order here (id, backend_name,
                // priority, extras) must match the indexes 1 to 3 read in case 25.
                return (List) EventStore.readCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new Dispatcher(25));
            case 22:
                // Never returns. The timeout cause arrives as obj and becomes the exception's
                // cause; case 24 does the same for the lock timeout.
                throw new SynchronizationException("Timed out while trying to open db.", (Throwable) obj);
            case 23:
                // Reads column 0 of the next row as a Long and returns 0L when no row is left. The
                // default branch returns null instead, so callers can tell the two apart.
                return ((Cursor) obj).moveToNext() ? Long.valueOf(((Cursor) obj).getLong(0)) : 0L;
            case 24:
                throw new SynchronizationException("Timed out while trying to acquire the lock.", (Throwable) obj);
            case 25:
                ArrayList contexts = new ArrayList();

                ContextBuilder builder;
                // Loops until moveToNext is false, so an empty cursor yields an empty list, not
                // null. Column 0 (_id) is selected but not read.
                while (((Cursor) obj).moveToNext()) {
                    byte[] decode;
                    builder = ContextInfo.builder();
                    builder.setBackendName(((Cursor) obj).getString(1));
                    // The stored priority int is mapped back through PriorityCodes.fromValue, so
                    // it must be a value that PriorityCodes accepts.
                    builder.setPriority(PriorityCodes.fromValue(((Cursor) obj).getInt(2)));
                    String extrasString = ((Cursor) obj).getString(3);
                    // A NULL extras column is kept as null instead of being decoded, so a context
                    // without extras gets builder.extras == null, not an empty array.
                    if (extrasString == null) {
                        decode = null;
                    } else {
                        // Flag 0 is Base64.DEFAULT. Text that is not valid Base64 makes decode
                        // throw IllegalArgumentException and aborts the whole read.
                        decode = Base64.decode(extrasString, 0);
                    }

                    builder.extras = decode;
                    contexts.add(builder.build());
                }

                return contexts;
            case 26:
                // True when the cursor holds at least one row; the read position is left
                // unchanged.
                return ((Cursor) obj).getCount() > 0;
            case 27:
                // Advances one row and reports whether that row exists.
                return ((Cursor) obj).moveToNext();
            case 28:
                // Concatenates the blob in column 0 of every row into one array, in row order.
                // Example: rows of 3 and 5 bytes give totalLength 8; the first blob is copied at
                // offset 0 and the second at offset 3.
                ArrayList blobs = new ArrayList();
                int totalLength = 0;

                while (((Cursor) obj).moveToNext()) {
                    byte[] blob = ((Cursor) obj).getBlob(0);
                    blobs.add(blob);
                    totalLength += blob.length;
                }

                // Lengths are summed in a first pass so the output is allocated once at its exact
                // size. With no rows, the result is a zero-length array.
                byte[] joined = new byte[totalLength];

                for (int index = 0, offset = 0; index < blobs.size(); ++index) {
                    byte[] bt = (byte[]) blobs.get(index);
                    System.arraycopy(bt, 0, joined, offset, bt.length);
                    offset += bt.length;
                }

                return joined;
            default:
                // Shared by every kind not listed above: reads the next row's column 0 as a Long,
                // or returns null when no row is left.
                return ((Cursor) obj).moveToNext() ? Long.valueOf(((Cursor) obj).getLong(0)) : null;

        }


    }

    /**
     * Reads one JSON value by kind. Kinds 26 and 28 and the default branch delegate to JsonCodec,
     * and only kind 27 parses an object inline.
     */
    @Override
    public Object parse(JsonReader reader) throws IOException {
        switch (this.kind) {
            case 26:
                return JsonCodec.parseEntry(reader);
            case 27:
                DelegatingAdapter adapter = JsonCodec.ADAPTER;
                // first holds the filename and second the decoded contents. Both start unset and
                // are checked after the object closes.
                ValueHolder holder = new ValueHolder(23);
                byte[] contents;
                String key;
                reader.beginObject();

                // Each name is handled once. "filename" stores a string and goes on to the next
                // name. Any unknown name has its value skipped, which keeps the reader aligned on
                // the next name. "contents" breaks out of the inner loops to the decode below. If
                // a key repeats, its later value overwrites the earlier one.
                label47:
                while (reader.hasNext()) {
                    key = reader.nextName();
                    key.getClass();

                    label52:
                    while (true) {
                        while (true) {
                            switch (key) {
                                case "filename":
                                    String filename = reader.nextString();
                                    if (filename == null) {
                                        throw new NullPointerException("Null filename");
                                    }

                                    holder.first = filename;
                                    continue label47;
                                case "contents":
                                    break label52;
                                default:
                                    reader.skipValue();
                                    continue label47;
                            }
                        }
                    }

                    // Flag 2 is Base64.NO_WRAP. Malformed Base64 makes decode throw
                    // IllegalArgumentException before any property check runs.
                    contents = Base64.decode(reader.nextString(), 2);
                    if (contents == null) {
                        throw new NullPointerException("Null contents");
                    }

                    holder.second = contents;
                }

                // Reached only after every name in the object has been consumed, so the reader is
                // left just past this object's closing brace.
                reader.endObject();

                // Collects the names of absent fields. Example: an object with only "contents"
                // gives missing " filename" and the message "Missing required properties:
                // filename". If both are absent, the message lists " filename contents".
                String missing = "";
                if ((String) holder.first == null) {
                    missing = missing.concat(" filename");
                }

                if ((byte[]) holder.second == null) {
                    missing = missing.concat(" contents");
                }

                if (missing.isEmpty()) {
                    // Reached only when both properties were present.
                    return new LoginViewModel((String) holder.first, (byte[]) holder.second);
                } else {
                    throw new IllegalStateException("Missing required properties:".concat(missing));
                }
            case 28:
                return JsonCodec.parseValue(reader);
            default:
                return JsonCodec.parseValue(reader);
        }
    }

    /**
     * Does nothing for every kind.
     */
    @Override
    public void onDone() {
    }

    /**
     * Returns the registrar's component list unchanged, whatever the kind.
     */
    @Override
    public List processRegistrar(ComponentRegistrar component) {
        return component.getComponents();
    }

    /**
     * Scores a codec by its name. For kind 4, names starting with OMX.google or c2.android score
     * 1, and OMX.MTK.AUDIO.DECODER.RAW scores -1 only when Platform.SDK_LEVEL is below 26;
     * everything else scores 0. Every other kind gives 1 only to OMX.google names.
     */
    @Override
    public int getScore(Object obj) {
        switch (this.kind) {
            case 4:
                CodecInfo info = (CodecInfo) obj;
                Pattern pattern = CodecUtil.NAME_PATTERN;
                // Example: "c2.android.aac.decoder" scores 1 at any SDK level.
                // "OMX.MTK.AUDIO.DECODER.RAW" scores -1 at level 25 and 0 at level 26.
                if (!info.name.startsWith("OMX.google") && !info.name.startsWith("c2.android")) {
                    if (Platform.SDK_LEVEL >= 26 || !info.name.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
                        return 0;
                    }

                    return -1;
                } else {
                    return 1;
                }
            default:
                CodecInfo softwareInfo = (CodecInfo) obj;
                Pattern namePattern = CodecUtil.NAME_PATTERN;
                return softwareInfo.name.startsWith("OMX.google") ? 1 : 0;
        }
    }

    /**
     * Ignores the failure for every kind.
     */
    @Override
    public void onFailure(Exception ignoredE) {
    }

    /**
     * Rebuilds a Restorable from a Bundle whose keys must match the ones the target type writes,
     * and kind selects the type. Most kinds fall back to defaults when an entry is missing. Kinds
     * 15 and 16 throw when a required entry is absent. Kinds without a case, such as 13, 14 and
     * 17, build a FrameSize.
     */
    @Override
    public Restorable fromBundle(Bundle bundle) {
        // The shared CountryChangeJob factory; kinds 9 and 16 use it to rebuild nested groups.
        Dispatcher groupFactory = CountryChangeJob.FACTORY;
        switch (this.kind) {
            case 8:
                // Integer.toString(0, 36) is "0" and Integer.toString(1, 36) is "1". Key "0" holds
                // the list of nested bundles, and key "1" holds the group id, which defaults to an
                // empty string.
                ArrayList formatBundles = bundle.getParcelableArrayList(Integer.toString(0, 36));
                ImmutableList formats;
                if (formatBundles == null) {
                    formats = ImmutableList.of();
                } else {
                    // Each nested bundle is restored through ContextHolder.FACTORY. A missing list
                    // gives a group with zero entries rather than null.
                    formats = FeatureFlags.fromBundleList(ContextHolder.FACTORY, formatBundles);
                }

                String groupId = bundle.getString(Integer.toString(1, 36), "");
                return new CountryChangeJob(groupId, (ContextHolder[]) formats.toArray(new ContextHolder[0]));
            case 9:
                ArrayList bundleAsList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                if (bundleAsList == null) {
                    // With no stored list, the no-argument ActionCollector constructor is used
                    // instead of an empty array.
                    return new ActionCollector();
                } else {

                    return new ActionCollector((CountryChangeJob[]) FeatureFlags.fromBundleList(groupFactory, bundleAsList).toArray(new CountryChangeJob[0]));
                }
            case 10:
                // Slots are restored one at a time with AdSlot.FACTORY and keep their stored
                // order. A missing list yields an empty slot array.
                ArrayList slotBundles = bundle.getParcelableArrayList(AdSchedule.keyFor(1));
                AdSlot[] slots;
                if (slotBundles == null) {
                    slots = new AdSlot[0];
                } else {
                    AdSlot[] restoredSlots = new AdSlot[slotBundles.size()];

                    for (int i = 0; i < restoredSlots.length; ++i) {
                        restoredSlots[i] = (AdSlot) AdSlot.FACTORY.fromBundle((Bundle) slotBundles.get(i));
                    }

                    slots = restoredSlots;
                }

                long position = bundle.getLong(AdSchedule.keyFor(2), 0L);
                long duration = bundle.getLong(AdSchedule.keyFor(3), -9223372036854775807L);
                // getInt without a default returns 0 when key 4 is absent. position also falls
                // back to 0, while duration has its own explicit default.
                int removedCount = bundle.getInt(AdSchedule.keyFor(4));
                return new AdSchedule(null, slots, position, duration, removedCount);
            case 11:
                // slotCount and originalCount default to -1 when absent. states, uris and
                // durations are replaced by empty arrays when absent, so AdSlot never receives
                // null for those three.
                long slotTime = bundle.getLong(AdSlot.keyFor(0));
                int slotCount = bundle.getInt(AdSlot.keyFor(1), -1);
                int originalCount = bundle.getInt(AdSlot.keyFor(7), -1);
                ArrayList uriList = bundle.getParcelableArrayList(AdSlot.keyFor(2));
                int[] states = bundle.getIntArray(AdSlot.keyFor(3));
                long[] durations = bundle.getLongArray(AdSlot.keyFor(4));
                long resumeOffset = bundle.getLong(AdSlot.keyFor(5));
                boolean serverSide = bundle.getBoolean(AdSlot.keyFor(6));
                if (states == null) {
                    states = new int[0];
                }

                Uri[] uris;
                if (uriList == null) {
                    uris = new Uri[0];
                } else {
                    uris = (Uri[]) uriList.toArray(new Uri[0]);
                }

                if (durations == null) {
                    durations = new long[0];
                }

                return new AdSlot(slotTime, slotCount, originalCount, states, uris, durations, resumeOffset, serverSide);
            case 12:
                // Every caption field is optional. An absent int becomes Integer.MIN_VALUE and an
                // absent float becomes -3.4028235E38F (the negative of Float.MAX_VALUE). The
                // exceptions are shear, which falls back to 0, and color, which has its own
                // default.
                Object value = bundle.getCharSequence(Caption.keyFor(0));
                CharSequence text;
                if (value != null) {
                    text = (CharSequence) value;
                } else {
                    text = null;
                }

                value = (Layout.Alignment) bundle.getSerializable(Caption.keyFor(1));
                Layout.Alignment alignment;
                if (value != null) {
                    alignment = (Layout.Alignment) value;
                } else {
                    alignment = null;
                }

                value = (Layout.Alignment) bundle.getSerializable(Caption.keyFor(2));
                Layout.Alignment rowAlignment;
                if (value != null) {
                    rowAlignment = (Layout.Alignment) value;
                } else {
                    rowAlignment = null;
                }

                value = (Bitmap) bundle.getParcelable(Caption.keyFor(3));
                Bitmap bitmap;
                if (value != null) {
                    bitmap = (Bitmap) value;
                } else {
                    bitmap = null;
                }

                float lineValue;
                int lineType;
                // Line value and line type are restored as a pair. If either key 4 or key 5 is
                // missing, both get defaults, so a stored value without its type is dropped.
                if (bundle.containsKey(Caption.keyFor(4)) && bundle.containsKey(Caption.keyFor(5))) {
                    lineValue = bundle.getFloat(Caption.keyFor(4));
                    lineType = bundle.getInt(Caption.keyFor(5));
                } else {
                    lineType = Integer.MIN_VALUE;
                    lineValue = -3.4028235E38F;
                }

                int lineAnchor;
                if (bundle.containsKey(Caption.keyFor(6))) {
                    lineAnchor = bundle.getInt(Caption.keyFor(6));
                } else {
                    lineAnchor = Integer.MIN_VALUE;
                }

                float captionPosition;
                if (bundle.containsKey(Caption.keyFor(7))) {
                    captionPosition = bundle.getFloat(Caption.keyFor(7));
                } else {
                    captionPosition = -3.4028235E38F;
                }

                int positionAnchor;
                if (bundle.containsKey(Caption.keyFor(8))) {
                    positionAnchor = bundle.getInt(Caption.keyFor(8));
                } else {
                    positionAnchor = Integer.MIN_VALUE;
                }

                float sizeValue;
                int sizeType;
                // The size value and type are restored as a pair in the same way, using keys 10
                // and 9.
                if (bundle.containsKey(Caption.keyFor(10)) && bundle.containsKey(Caption.keyFor(9))) {
                    sizeValue = bundle.getFloat(Caption.keyFor(10));
                    sizeType = bundle.getInt(Caption.keyFor(9));
                } else {
                    sizeType = Integer.MIN_VALUE;
                    sizeValue = -3.4028235E38F;
                }

                float boxSize;
                if (bundle.containsKey(Caption.keyFor(11))) {
                    boxSize = bundle.getFloat(Caption.keyFor(11));
                } else {
                    boxSize = -3.4028235E38F;
                }

                float boxHeight;
                if (bundle.containsKey(Caption.keyFor(12))) {
                    boxHeight = bundle.getFloat(Caption.keyFor(12));
                } else {
                    boxHeight = -3.4028235E38F;
                }

                int color;
                boolean colorSet;
                // color keeps the stored int even when the flag check below clears colorSet.
                if (bundle.containsKey(Caption.keyFor(13))) {
                    color = bundle.getInt(Caption.keyFor(13));
                    colorSet = true;
                } else {
                    colorSet = false;
                    color = -16777216;
                }

                // the color only counts as set when the stored flag is set too
                if (!bundle.getBoolean(Caption.keyFor(14), false)) {
                    colorSet = false;
                }

                int verticalType;
                if (bundle.containsKey(Caption.keyFor(15))) {
                    verticalType = bundle.getInt(Caption.keyFor(15));
                } else {
                    verticalType = Integer.MIN_VALUE;
                }

                float shear;
                if (bundle.containsKey(Caption.keyFor(16))) {
                    shear = bundle.getFloat(Caption.keyFor(16));
                } else {
                    shear = 0.0F;
                }

                // Argument order matters here: sizeType is passed before sizeValue, the reverse of
                // the lineValue and lineType order.
                return new Caption(text, alignment, rowAlignment, bitmap, lineValue, lineType, lineAnchor, captionPosition, positionAnchor, sizeType, sizeValue, boxSize, boxHeight, colorSet, color, verticalType, shear);
            case 15:
                // Both ints default to -1, so a missing key fails checkArgument with
                // IllegalArgumentException. A missing track array fails the getClass() call with
                // NullPointerException.
                int groupIndex = bundle.getInt(TrackChoice.keyFor(0), -1);
                int[] tracks = bundle.getIntArray(TrackChoice.keyFor(1));
                int choiceType = bundle.getInt(TrackChoice.keyFor(2), -1);
                com.google.android.exoplayer2.util.Assertions.checkArgument(groupIndex >= 0 && choiceType >= 0);
                tracks.getClass();
                return new TrackChoice(groupIndex, choiceType, tracks);
            case 16:
                // The nested group bundle and the index array are both required, and the
                // getClass() calls throw NullPointerException if either is missing. An empty index
                // array becomes Collections.emptyList(); otherwise an IntArrayView spans the whole
                // array from 0 to its length.
                Bundle groupBundle = bundle.getBundle(Integer.toString(0, 36));
                groupBundle.getClass();
                CountryChangeJob group = (CountryChangeJob) groupFactory.fromBundle(groupBundle);
                int[] trackIndices = bundle.getIntArray(Integer.toString(1, 36));
                trackIndices.getClass();
                return new GroupChoice(group,
                        trackIndices.length == 0 ? Collections.emptyList() : new IntArrayView(0, trackIndices.length, trackIndices));
            case 18:
                // The three ints default to -1 when absent. The byte array is passed on as
                // returned by the Bundle and is null when absent.
                return new ColorSpec(bundle.getInt(ColorSpec.keyFor(0), -1), bundle.getInt(ColorSpec.keyFor(1), -1),
                        bundle.getInt(ColorSpec.keyFor(2), -1), bundle.getByteArray(ColorSpec.keyFor(3)));
            default:
                // Width, height and rotation default to 0 and the pixel ratio to 1.0. The
                // constructor takes the ratio first, ahead of the three ints.
                int frameWidth = bundle.getInt(FrameSize.keyFor(0), 0);
                int frameHeight = bundle.getInt(FrameSize.keyFor(1), 0);
                int frameRotation = bundle.getInt(FrameSize.keyFor(2), 0);
                float pixelRatio = bundle.getFloat(FrameSize.keyFor(3), 1.0F);
                return new FrameSize(pixelRatio, frameWidth, frameHeight, frameRotation);
        }
    }

    /**
     * Receives a feature-check result z. Every kind acts only when z is true, except kind 15,
     * which also acts on false by switching ModelManager off. Feature starts are guarded: a
     * feature that FailSafe reports disabled is skipped, and a Throwable is passed to
     * FailSafe.handle for that feature's class instead of propagating.
     */
    @Override
    public void onCompleted(boolean z) {
        switch (this.kind) {
            case 3:
                // Chains further checks. Each checkFeature call receives a new Dispatcher whose
                // kind picks the branch of this method that handles that feature's result: 16 for
                // crash reports, 17 for error reports, and 18, which has no case and so runs the
                // default ANR branch.
                if (z && UserSettings.isLoggingAllowed()) {
                    FeatureManager.Feature crashFeature = FeatureManager.Feature.CrashReport;
                    FeatureGate.checkFeature(new Dispatcher(16), crashFeature);
                    FeatureManager.Feature errorFeature = FeatureManager.Feature.ErrorReport;
                    FeatureGate.checkFeature(new Dispatcher(17), errorFeature);
                    FeatureManager.Feature anrFeature = FeatureManager.Feature.AnrReport;
                    FeatureGate.checkFeature(new Dispatcher(18), anrFeature);
                }

                return;
            case 4:
                if (z && !FailSafe.isDisabled(HookFeature.class)) {

                    try {
                        HookListener hook = new HookListener();
                        HookRegistry.listeners.add(hook);
                        HookRegistry.refresh();
                    } catch (Throwable e) {
                        FailSafe.handle(HookFeature.class, e);
                    }
                }

                return;
            case 5:
                if (z) {
                    // Kinds 5, 6 and 7 only ever set their SdkConfig flag to true. A false result
                    // leaves the flag as it was instead of clearing it.
                    SdkConfig.reportingEnabled = true;
                }
                return;
            case 6:
                if (z) {
                    SdkConfig.trackingEnabled = true;
                }
                return;
            case 7:
                if (z) {
                    SdkConfig.monitoringEnabled = true;
                }
                return;
            case 9:
                if (z) {
                    if (!FailSafe.isDisabled(AutoSetup.class)) {

                        try {
                            // The inner catch swallows any Exception from getExecutor, the
                            // SetupTask constructor or execute. Only Errors and other
                            // non-Exception Throwables reach FailSafe.handle.
                            try {
                                SdkConfig.getExecutor().execute(new SetupTask(4));
                            } catch (Exception e) {
                            }
                        } catch (Throwable e) {
                            FailSafe.handle(AutoSetup.class, e);
                        }
                    }
                }

                return;
            case 10:
                if (z) {
                    if (!FailSafe.isDisabled(SuggestionManager.class)) {

                        try {
                            // The enabled flag is set before start() runs. If start throws, the
                            // flag stays true while FailSafe handles the error.
                            SuggestionManager.enabled = true;
                            SuggestionManager.INSTANCE.start();
                        } catch (Throwable e) {
                            FailSafe.handle(SuggestionManager.class, e);
                        }
                    }
                }

                return;
            case 11:
                if (z) {
                    if (!FailSafe.isDisabled(RestrictionManager.class)) {

                        try {
                            // Unlike kind 9, the task is built outside the inner try, so an
                            // Exception from its constructor reaches FailSafe.handle. Exceptions
                            // from execute are still swallowed.
                            SetupTask setupTask = new SetupTask(10);
                            try {
                                SdkConfig.getExecutor().execute(setupTask);
                            } catch (Exception e) {
                            }
                        } catch (Throwable e) {
                            FailSafe.handle(RestrictionManager.class, e);
                        }
                    }
                }

                return;
            case 12:
                if (z) {
                    if (!FailSafe.isDisabled(FilterManager.class)) {

                        try {
                            FilterManager.enabled = true;
                            FilterManager.INSTANCE.start();
                        } catch (Throwable e) {
                            FailSafe.handle(FilterManager.class, e);
                        }
                    }
                }

                return;
            case 13:
                if (z) {
                    if (!FailSafe.isDisabled(TrackingManager.class)) {

                        try {
                            TrackingManager.enabled.set(true);
                            TrackingManager.startTracking();
                        } catch (Throwable e) {
                            FailSafe.handle(TrackingManager.class, e);
                        }
                    }
                }

                return;
            case 14:
                if (z) {
                    try {
                        // lets the JSONException handler below compile
                        if (false) {
                            throw (JSONException) null;
                        }
                        // Builds a GET request to the app id followed by "/cloudbridge_settings",
                        // logs it under APP_EVENTS with the tag "a7.d", and executes it, with
                        // BridgeSettingsCallback(0) receiving the response. Example: app id "123"
                        // gives the path "123/cloudbridge_settings".
                        BridgeSettingsCallback callback = new BridgeSettingsCallback(0);
                        ApiRequest request = new ApiRequest(null, Intrinsics.stringPlus(SdkConfig.getAppId(), "/cloudbridge_settings"), null,
                                HttpMethod.GET, callback);
                        SdkLogger.log(LoggingBehavior.APP_EVENTS, "a7.d",
                                " \n\nCreating Graph Request: \n=============\n%s\n\n ", request);
                        request.execute();
                    } catch (JSONException e) {
                        // The stack trace is logged and swallowed, so a failed settings request
                        // never aborts the callback.
                        Object[] args = new Object[]{kotlin.ExceptionsKt.stackTraceToString(e)};
                        SdkLogger.log(LoggingBehavior.APP_EVENTS, "a7.d", " \n\nGraph Request Exception: \n=============\n%s\n\n ", args);
                    }
                }

                return;
            case 15:
                String ruleName = RuleSettings.NAME;
                if (z) {
                    if (!FailSafe.isDisabled(ModelManager.class)) {

                        try {
                            // Both branches write the same flag, so the most recent check result
                            // decides whether ModelManager stays on.
                            ModelManager.enabled.set(true);
                        } catch (Throwable e) {
                            FailSafe.handle(ModelManager.class, e);
                        }

                    }
                } else {
                    if (!FailSafe.isDisabled(ModelManager.class)) {

                        try {
                            ModelManager.enabled.set(false);
                        } catch (Throwable e) {
                            FailSafe.handle(ModelManager.class, e);
                        }

                    }
                }

                return;
            case 16:
                if (z) {
                    // Holding ExceptionHandler.LOCK makes the check-and-install of the default
                    // uncaught-exception handler atomic, so concurrent calls through here install
                    // at most one ExceptionHandler. The handler that was the default before is
                    // passed to the new one's constructor.
                    Object lock = ExceptionHandler.LOCK;
                    synchronized (lock) {
                        if (UserSettings.isLoggingAllowed()) {
                            InstrumentSetup.initialize();
                        }

                        if (ExceptionHandler.current != null) {
                            // A second enable only logs a warning; the installed handler is kept.
                            Log.w(ExceptionHandler.TAG, "Already enabled!");
                        } else {
                            Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
                            ExceptionHandler.current = new ExceptionHandler(previousHandler);
                            Thread.setDefaultUncaughtExceptionHandler(ExceptionHandler.current);
                        }
                    }

                    // Crash-shield reports are gathered from the report directory using
                    // ReportFileFilter(2). A null directory and a failed listFiles both leave an
                    // empty array, so the loop below is simply skipped.
                    if (FeatureGate.isEnabled(FeatureManager.Feature.CrashShield)) {
                        RuntimeFlags.crashShieldEnabled = true;
                        if (UserSettings.isLoggingAllowed() && !SdkUtils.isDisabled()) {
                            File shieldDir = ReportStore.getReportDir();
                            File[] shieldFiles;
                            if (shieldDir == null) {
                                shieldFiles = new File[0];
                            } else {
                                shieldFiles = shieldDir.listFiles(new ReportFileFilter(2));
                                if (shieldFiles == null) {
                                    shieldFiles = new File[0];
                                }
                            }

                            ArrayList requests = new ArrayList();
                            int shieldCount = shieldFiles.length;

                            // Each valid report becomes one POST to "<appId>/instruments" with its
                            // text under "crash_shield". Invalid reports, and ones whose JSON
                            // payload fails to build, are skipped silently. Example: app id 42 and
                            // two valid files give two requests to "42/instruments" in one batch.
                            for (int index = 0; index < shieldCount; index++) {
                                File shieldFile = shieldFiles[index];
                                Intrinsics.checkNotNullParameter(shieldFile, "file");
                                ShieldReport report = new ShieldReport(shieldFile);
                                if (report.isValid()) {
                                    JSONObject payload = new JSONObject();
                                    try {
                                        payload.put("crash_shield", report.toString());
                                        String path = String.format("%s/instruments",
                                                Arrays.copyOf(new Object[]{SdkConfig.getAppId()}, 1));
                                        Intrinsics.checkNotNullExpressionValue(path, "java.lang.String.format(format, *args)");
                                        requests.add(RequestFactory.newPostRequest(null, path, payload, new ReportCallback(report, 3)));
                                    } catch (JSONException e) {
                                    }
                                }
                            }

                            // Nothing is sent when no request was built. Otherwise all requests go
                            // out as one RequestBatch on the SDK executor after Checks.validate.
                            if (!requests.isEmpty()) {
                                RequestBatch batch = new RequestBatch(requests);
                                Checks.validate(batch);
                                new BatchTask(batch).executeOnExecutor(SdkConfig.getExecutor(), new Void[0]);
                            }
                        }

                        // Set whenever CrashShield is enabled, even when logging is not allowed
                        // and no reports were sent.
                        FailSafe.enabled = true;
                    }

                    FeatureGate.isEnabled(FeatureManager.Feature.ThreadCheck);
                }

                return;
            case 17:
                if (z) {
                    // Loads error reports from files matched by ReportFileFilter(4), keeping only
                    // those with both a message and a timestamp. It sorts them with
                    // ReportComparator(3) and sends them under "error_reports". ReportCallback
                    // receives the full filtered list, not just the part that was sent.
                    if (UserSettings.isLoggingAllowed() && !SdkUtils.isDisabled()) {
                        File reportDir = ReportStore.getReportDir();
                        File[] files = reportDir == null ? new File[0] : reportDir.listFiles(new ReportFileFilter(4));
                        Intrinsics.checkNotNullExpressionValue(files, "reportDir.listFiles { dir, name ->\n      name.matches(Regex(String.format(\"^%s[0-9]+.json$\", InstrumentUtility.ERROR_REPORT_PREFIX)))\n    }");
                        ArrayList errorReports = new ArrayList();
                        int fileCount = files.length;

                        for (int i = 0; i < fileCount; i++) {
                            File file = files[i];
                            ErrorReport errorReport = new ErrorReport(file);
                            if (errorReport.errorMessage != null && errorReport.timestamp != null) {
                                errorReports.add(errorReport);
                            }
                        }

                        CollectionsKt.sortWith(errorReports, new ReportComparator(3));
                        JSONArray errorReportsArray = new JSONArray();

                        // Caps the upload at the first 1000 sorted reports. Example: with 1200
                        // valid reports, indexes 0 to 999 go into the array and the last 200 are
                        // not sent in this call.
                        for (int i = 0; i < errorReports.size() && i < 1000; ++i) {
                            errorReportsArray.put(errorReports.get(i));
                        }

                        ReportStore.sendReports("error_reports", errorReportsArray, new ReportCallback(errorReports, 4));
                    }
                }

                return;
            default:
                if (z) {
                    // Locking AnrHandler.class and the getAndSet on started make this startup run
                    // once: later calls see true and do nothing. Pending reports are sent first,
                    // and only if logging is allowed. Then AnrDetector.checkTask is scheduled at
                    // once and every 500 ms after that.
                    Class<AnrHandler> handlerClass = AnrHandler.class;
                    synchronized (handlerClass) {
                        if (!FailSafe.isDisabled(handlerClass)) {
                            try {
                                if (!AnrHandler.started.getAndSet(true)) {
                                    if (UserSettings.isLoggingAllowed()) {
                                        AnrHandler.sendReports();
                                    }

                                    if (!FailSafe.isDisabled(AnrDetector.class)) {
                                        try {
                                            // A scheduling failure is charged to AnrDetector
                                            // through its own catch, so it does not reach the
                                            // outer AnrHandler catch. started stays true, so later
                                            // calls do not retry.
                                            AnrDetector.executor.scheduleAtFixedRate(AnrDetector.checkTask, 0L, 500, TimeUnit.MILLISECONDS);
                                        } catch (Throwable e) {
                                            FailSafe.handle(AnrDetector.class, e);
                                        }
                                    }
                                }
                            } catch (Throwable e) {
                                FailSafe.handle(handlerClass, e);
                            }
                        }
                    }
                }
                return;
        }



    }

    /**
     * Every kind does the same thing: it casts the argument to ClickListener and calls getClass.
     * That throws ClassCastException for any other type and NullPointerException for null.
     */
    @Override
    public void invoke(Object objctf) {
        switch (this.kind) {
            case 1:
                ((ClickListener) objctf).getClass();
                return;
            case 2:
                ((ClickListener) objctf).getClass();
                return;
            default:
                ((ClickListener) objctf).getClass();

        }
    }

    /**
     * Ignores the event for every kind.
     */
    @Override
    public void onEvent(ErrorResource event) {
    }

    /**
     * Looks up an Extractor constructor by reflection. Kind 1 returns the FLAC extractor's
     * int-taking constructor only when FlacLibrary.isAvailable() returns Boolean.TRUE, and null
     * otherwise. Every other kind returns the no-argument MidiExtractor constructor. A missing
     * class or method propagates as one of the declared reflective exceptions.
     */
    public Constructor getExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int[] order;
        Constructor constructor;
        switch (this.kind) {
            case 1:
                order = ExtractorTypes.ORDER;
                // Comparing through Boolean.TRUE.equals means that a null or non-Boolean result
                // counts as unavailable instead of throwing.
                if (Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable").invoke((Object) null))) {
                    // asSubclass throws ClassCastException if the loaded class is not an
                    // Extractor.
                    constructor = Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(int.class);
                } else {
                    constructor = null;
                }

                return constructor;
            default:
                order = ExtractorTypes.ORDER;
        }

        // Reached only by kinds other than 1, because case 1 returns early.
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor();
    }
}
