/*
 * Gathers unrelated helpers on one class that implements several callback, factory and opener
 * interfaces. Static utilities bind SQL arguments by runtime type, compare column type strings,
 * cache navigator names, delete text around the cursor while keeping emoji spans whole, and build
 * a web view fragment from defaulted arguments. Instance methods open and close read-only file
 * descriptors, log uncaught executor throwables, list class supertypes lazily, build and update
 * map entries, and register JSON encoders for report types. The class has no instance fields, so
 * every instance behaves alike. The mutable static instance is the shared helper that PerfLogger
 * creates on first use.
 */
package app.perf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.util.Log;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.EmojiSpan;
import androidx.emoji2.text.l_2;

import bm.StateCallbacks;

import com.google.android.gms.internal.measurement.r6_2;
import com.google.android.gms.internal.measurement.t6;
import com.google.common.collect.f1_2;
import com.google.common.collect.g1_2;
import com.google.common.collect.i1_2;
import com.google.common.collect.n1_2;
import com.google.common.collect.o1_2;
import com.google.common.collect.z1_2;
import com.google.protobuf.y_2;

import kotlin.sequences.SequencesKt;
import kotlin.sequences.Sequence;

import kotlin.Pair;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

import gb.FlagRegistry;
import gb.FlagValueSource;

import com.google.firebase.encoders.config.EncoderConfig;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import i6.FileLoader;
import i6.FileOpener;
import i6.Loader;
import i6.LoaderFactory;
import i6.LoaderRegistry;

import i7.Registry;

import ij.Neighbors;

import androidx.navigation.Navigator;
import app.lambdas.NavigatorProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeSourceElementFactory.RuntimeSourceElement;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaElement;

import r.EquationSystem;

import app.webview.WebViewFragment;

import rk.ClassifierSelector;

import t.Anchor;
import t.Widget;

import tk.SourceElementFactory;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;

import yd.BinaryImage;
import yd.BinaryImageEncoder;
import yd.BuildIdMapping;
import yd.BuildIdMappingData;
import yd.BuildIdMappingEncoder;
import yd.CustomAttribute;
import yd.CustomAttributeData;
import yd.CustomAttributeEncoder;
import yd.Device;
import yd.DeviceData;
import yd.DeviceEncoder;
import yd.Event;
import yd.EventApplication;
import yd.EventApplicationData;
import yd.EventApplicationEncoder;
import yd.EventData;
import yd.EventDevice;
import yd.EventDeviceData;
import yd.EventDeviceEncoder;
import yd.EventEncoder;
import yd.EventLog;
import yd.EventLogData;
import yd.EventLogEncoder;
import yd.ExceptionInfo;
import yd.ExceptionInfoData;
import yd.ExceptionInfoEncoder;
import yd.Execution;
import yd.ExecutionData;
import yd.ExecutionEncoder;
import yd.ExitInfo;
import yd.ExitInfoData;
import yd.ExitInfoEncoder;
import yd.FilesPayload;
import yd.FilesPayloadData;
import yd.FilesPayloadEncoder;
import yd.Frame;
import yd.FrameData;
import yd.FrameEncoder;
import yd.OperatingSystem;
import yd.OperatingSystemData;
import yd.OperatingSystemEncoder;
import yd.Organization;
import yd.OrganizationData;
import yd.OrganizationEncoder;
import yd.PayloadFile;
import yd.PayloadFileData;
import yd.PayloadFileEncoder;
import yd.Session;
import yd.SessionApplication;
import yd.SessionApplicationData;
import yd.SessionApplicationEncoder;
import yd.SessionData;
import yd.SessionEncoder;
import yd.SharedLibraryInfo;
import yd.Signal;
import yd.SignalData;
import yd.SignalEncoder;
import yd.ThreadInfo;
import yd.ThreadInfoData;
import yd.ThreadInfoEncoder;
import yd.User;
import yd.UserData;
import yd.UserEncoder;
import yd.Utf8Charset;
import yd.Utf8CharsetData;
import yd.Utf8CharsetEncoder;

public class SharedHelper implements g1_2, FlagValueSource, y_2, Neighbors, SourceElementFactory, StateCallbacks,
        GlideExecutor.UncaughtThrowableStrategy, LoaderFactory, FileOpener {

    /**
     * The nine constants are created when the class loads. They carry no state, so they differ
     * only by identity.
     */
    public static final SharedHelper defaultHelper = new SharedHelper();
    public static final SharedHelper bindHelper = new SharedHelper();
    public static final SharedHelper fileHelper = new SharedHelper();
    public static final SharedHelper infoHelper = new SharedHelper();
    public static final SharedHelper warnHelper = new SharedHelper();
    public static final SharedHelper errorHelper = new SharedHelper();
    public static final SharedHelper traceHelper = new SharedHelper();
    public static final SharedHelper loggingHelper = new SharedHelper();
    public static final SharedHelper nullHelper = new SharedHelper();
    /**
     * Neither final nor set here. PerfLogger's constructor creates it on first use while holding
     * the lock on this class.
     */
    public static SharedHelper instance;

    public SharedHelper() {
    }

    /**
     * Calls EquationSystem.createVariable once for each of the widget's five anchors: left, top,
     * right, bottom and baseline. The weak reference is not stored, so the new helper keeps
     * nothing. system.getClass() fails with a NullPointerException when system is null, and
     * reading widget.left does the same for a null widget.
     */
    public SharedHelper(Widget widget, EquationSystem system) {
        new WeakReference<>(widget);
        Anchor left = widget.left;
        system.getClass();
        EquationSystem.createVariable(left);
        EquationSystem.createVariable(widget.top);
        EquationSystem.createVariable(widget.right);
        EquationSystem.createVariable(widget.bottom);
        EquationSystem.createVariable(widget.baseline);
    }

    /**
     * False for null and for a zero-length string. A string of spaces counts as not empty.
     */
    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    /**
     * Binds each argument to a 1-based parameter position, choosing the bind call by runtime type;
     * a null array binds nothing. For example, {null, 3, "a"} binds null at 1, the long 3 at 2 and
     * the string "a" at 3.
     */
    public static void bindArgs(o1.QueryWrapper supportSQLiteQuery, Object[] args) {
        if (args == null) {
            return;
        }
        int length = args.length;
        int index = 0;
        int position = 0;
        while (index < length) {
            Object arg = args[index];
            index++;
            // position always equals index + 1, because the statement is 1-based while the array
            // is 0-based.
            position++;
            if (arg == null) {
                supportSQLiteQuery.bindNull(position);
            } else if (arg instanceof byte[]) {
                supportSQLiteQuery.bindBlob((byte[]) arg, position);
            } else {
                // Float widens to double, and Integer, Short and Byte widen to long, so every
                // numeric argument goes through either the double bind or the long bind.
                if (arg instanceof Float) {
                    supportSQLiteQuery.bindDouble(position, ((Number) arg).floatValue());
                } else if (arg instanceof Double) {
                    supportSQLiteQuery.bindDouble(position, ((Number) arg).doubleValue());
                } else if (arg instanceof Long) {
                    supportSQLiteQuery.bindLong(((Number) arg).longValue(), position);
                } else if (arg instanceof Integer) {
                    supportSQLiteQuery.bindLong(((Number) arg).intValue(), position);
                } else if (arg instanceof Short) {
                    supportSQLiteQuery.bindLong(((Number) arg).shortValue(), position);
                } else if (arg instanceof Byte) {
                    supportSQLiteQuery.bindLong(((Number) arg).byteValue(), position);
                } else if (arg instanceof String) {
                    supportSQLiteQuery.bindString(position, (String) arg);
                } else if (arg instanceof Boolean) {
                    // Booleans are stored as the long 1 or 0.
                    supportSQLiteQuery.bindLong(((Boolean) arg).booleanValue() ? 1L : 0L, position);
                } else {
                    // Any other type, such as a Character, stops binding with this exception.
                    // Positions already bound earlier in the loop stay bound.
                    throw new IllegalArgumentException("Cannot bind " + arg + " at index " + position + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String");
                }
            }
        }
    }

    /**
     * True when the strings are equal, or when current is wholly enclosed in one outer pair of
     * parentheses whose trimmed inside equals other. "( INTEGER )" matches "INTEGER". "(a)(b)"
     * does not match "a)(b", because the first pair closes before the end. An empty current never
     * counts as wrapped.
     */
    public static boolean matchesType(String current, String other) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(current, "current");
        if (kotlin.jvm.internal.Intrinsics.areEqual(current, other)) {
            return true;
        }
        // True when the whole value is wrapped in one balanced pair of parentheses
        boolean wrapped = false;
        if (current.length() != 0) {
            int position = 0;
            int depth = 0;
            int index = 0;
            while (true) {
                if (index >= current.length()) {
                    // Text that never closes back to depth zero is not wrapped; for example,
                    // "((a)" ends the scan at depth 1.
                    if (depth == 0) {
                        wrapped = true;
                    }
                    break;
                }
                char charAt = current.charAt(index);
                int nextPosition = position + 1;
                // Only the first character must be '('. Any other first character ends the scan
                // with wrapped still false.
                if (position != 0 || charAt == '(') {
                    if (charAt == '(') {
                        depth++;
                    } else if (charAt == ')') {
                        depth--;
                        // Reaching depth zero before the last character means the opening
                        // parenthesis closed early, so the whole value is not one wrapped group.
                        if (depth == 0 && position != current.length() - 1) {
                            break;
                        }
                    }
                    index++;
                    position = nextPosition;
                } else {
                    break;
                }
            }
        }
        if (!wrapped) {
            return false;
        }
        // The outer pair is stripped only after the scan proved it encloses the whole string. For
        // "()" the inside is empty, so it matches only an empty other.
        String substring = current.substring(1, current.length() - 1);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        return kotlin.jvm.internal.Intrinsics.areEqual(StringsKt.trim(substring).toString(), other);
    }

    /**
     * Creates the shared Registry on the first call and returns that same object on later calls.
     */
    public static Registry getNavigatorInstance() {
        if (Registry.instance == null) {
            Registry.instance = new Registry();
        }
        Registry registry = Registry.instance;
        kotlin.jvm.internal.Intrinsics.checkNotNull(registry);
        return registry;
    }

    public static String getNavigatorName(Class cls) {
        LinkedHashMap annotationNames = NavigatorProvider.annotationNames;
        String name = (String) annotationNames.get(cls);
        if (name == null) {
            Navigator.Name annotation = (Navigator.Name) cls.getAnnotation(Navigator.Name.class);
            if (annotation == null) {
                name = null;
            } else {
                name = annotation.value();
            }
            if (isNotEmpty(name)) {
                annotationNames.put(cls, name);
            } else {
                throw new IllegalArgumentException(kotlin.jvm.internal.Intrinsics.stringPlus("No @Navigator.Name annotation found for ", cls.getSimpleName()).toString());
            }
        }
        kotlin.jvm.internal.Intrinsics.checkNotNull(name);
        return name;
    }

    /**
     * Handles a delete-surrounding request only when the range touches an EmojiSpan. It widens the
     * range to cover every span it touches, deletes that range inside a batch edit and returns
     * true. It returns false and leaves the text alone when an argument is null or negative, when
     * there is a selection rather than a caret, when no span is touched, or when a code-point walk
     * meets a broken surrogate pair.
     */
    public static boolean handleDeleteSurrounding(InputConnection connection, Editable editable, int beforeLength,
            int afterLength, boolean inCodePoints) {
        Object lock = l_2.i;
        boolean deleted = false;
        if (editable != null && connection != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // Only a collapsed caret qualifies. -1 means the editable has no selection.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int end;
                if (inCodePoints) {
                    // Step back over whole code points; -1 marks a broken surrogate pair
                    int remaining = Math.max(beforeLength, 0);
                    int textLength = editable.length();
                    findStart: {
                        // Example: with text "a" followed by one two-char emoji, the caret at 3
                        // and beforeLength 1, the walk reads the low surrogate at 2 and then the
                        // high surrogate at 1, counts one code point, and stops with
                        // selectionStart at 1.
                        if (selectionStart >= 0 && textLength >= selectionStart && remaining >= 0) {
                            invalidStart: while (true) {
                                boolean pendingLowSurrogate = false;
                                while (true) {
                                    if (remaining == 0) {
                                        break findStart;
                                    }
                                    // Running past the start while code points are still wanted
                                    // clamps to 0, unless half a surrogate pair was pending.
                                    if (--selectionStart < 0) {
                                        if (pendingLowSurrogate) {
                                            break invalidStart;
                                        }
                                        selectionStart = 0;
                                        break findStart;
                                    }
                                    char charAt = editable.charAt(selectionStart);
                                    if (pendingLowSurrogate) {
                                        if (!Character.isHighSurrogate(charAt)) {
                                            break invalidStart;
                                        }
                                        remaining--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remaining--;
                                        continue;
                                    }
                                    // Walking backward, a high surrogate must come after a low
                                    // one. Meeting a high surrogate first means a broken pair.
                                    if (Character.isHighSurrogate(charAt)) {
                                        break invalidStart;
                                    }
                                    pendingLowSurrogate = true;
                                }
                            }
                        }
                        // Reached when a walk breaks out of invalidStart, or when the caret or the
                        // count fails the opening range check.
                        selectionStart = -1;
                    }
                    // Step forward over whole code points; end starts as the text length
                    int remainingAfter = Math.max(afterLength, 0);
                    end = editable.length();
                    findEnd: {
                        if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                            invalidEnd: while (true) {
                                boolean pendingHighSurrogate = false;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        // When the count runs out, end becomes the advanced
                                        // position. If the text runs out first, end keeps the text
                                        // length.
                                        end = selectionEnd;
                                        break findEnd;
                                    }
                                    if (selectionEnd >= end) {
                                        if (pendingHighSurrogate) {
                                            break invalidEnd;
                                        }
                                        break findEnd;
                                    }
                                    char charAt = editable.charAt(selectionEnd);
                                    if (pendingHighSurrogate) {
                                        if (!Character.isLowSurrogate(charAt)) {
                                            break invalidEnd;
                                        }
                                        remainingAfter--;
                                        selectionEnd++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remainingAfter--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(charAt)) {
                                        break invalidEnd;
                                    }
                                    // A high surrogate is stepped over and must be followed by a
                                    // low surrogate. The pair then counts as one code point.
                                    selectionEnd++;
                                    pendingHighSurrogate = true;
                                }
                            }
                        }
                        end = -1;
                    }
                    // If either walk failed, the whole request is abandoned with false.
                    if (selectionStart == -1 || end == -1) {
                        return deleted;
                    }
                } else {
                    // In char units the range is clamped to the text. For example, a caret at 5
                    // with beforeLength 10 and afterLength 2 in a 6-char text gives 0 to 6.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                // Only spans overlapping the computed range are found. Each one widens the range
                // to its own bounds, so no found emoji is cut in half.
                EmojiSpan[] spans = editable.getSpans(selectionStart, end, EmojiSpan.class);
                if (spans != null && spans.length > 0) {
                    for (EmojiSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        selectionStart = Math.min(spanStart, selectionStart);
                        end = Math.max(spanEnd, end);
                    }
                    // The final clamp keeps the delete between 0 and the text length.
                    int deleteStart = Math.max(selectionStart, 0);
                    int deleteEnd = Math.min(end, editable.length());
                    // Batch edit calls bracket the delete, so the input connection treats it as
                    // one grouped edit.
                    connection.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    connection.endBatchEdit();
                    deleted = true;
                }
            }
        }
        return deleted;
    }

    /**
     * Builds a web view fragment with all its arguments in one bundle. Bits of defaults replace
     * parameters with defaults: 4 sets id to an empty string, 8 sets the query to null, 16, 32 and
     * 64 set the article, department and subdepartment flags to false, and 128 sets the referrer
     * to null. For example, defaults 12 keeps the given flags but clears id and drops the query.
     */
    public static WebViewFragment newInstance(String url, boolean withTabbar, String id, String urlQuery,
            boolean isArticle, boolean isDepartment, boolean isSubdepartment, String referringElement, int defaults) {
        int defaultId = WebViewFragment.DEFAULT_FLAG;
        String resolvedId;
        String resolvedQuery;
        boolean article;
        boolean department;
        boolean subdepartment;
        if ((defaults & 4) != 0) {
            resolvedId = "";
        } else {
            resolvedId = id;
        }
        if ((defaults & 8) != 0) {
            resolvedQuery = null;
        } else {
            resolvedQuery = urlQuery;
        }
        if ((defaults & 16) != 0) {
            article = false;
        } else {
            article = isArticle;
        }
        if ((defaults & 32) != 0) {
            department = false;
        } else {
            department = isDepartment;
        }
        if ((defaults & 64) != 0) {
            subdepartment = false;
        } else {
            subdepartment = isSubdepartment;
        }
        String resolvedReferrer = (defaults & 128) != 0 ? null : referringElement;
        // url and the resolved id must be non-null. A null id with bit 4 clear throws here, before
        // any fragment is made.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resolvedId, "id");
        WebViewFragment webViewFragment = new WebViewFragment();
        // withTabbar has no default bit and always goes in as given. The query and the referrer
        // may go in as null values.
        webViewFragment.setArguments(androidx.core.os.BundleKt.bundleOf(new Pair("URL_PARAM", url), new Pair("ID_PARAM", resolvedId), new Pair("URL_QUERY_PARAM", resolvedQuery), new Pair("WITH_TABBAR_PARAM", Boolean.valueOf(withTabbar)), new Pair("IS_ARTICLE", Boolean.valueOf(article)), new Pair("IS_DEPARTMENT", Boolean.valueOf(department)), new Pair("IS_SUBDEPARTMENT", Boolean.valueOf(subdepartment)), new Pair("REFERRING_ELEMENT", resolvedReferrer)));
        return webViewFragment;
    }

    /**
     * Ignores the registry. The loader it returns is built from a wrapper that takes this helper.
     */
    @Override
    public Loader createFactory(LoaderRegistry registry) {
        return new FileLoader(new android.support.v4.media.e_2(this, 18), 0);
    }

    /**
     * Logs only when the GlideExecutor tag is loggable at level 6, which is Log.ERROR. Otherwise
     * the throwable is dropped, and it is never rethrown.
     */
    @Override
    public void handle(Throwable throwable) {
        if (Log.isLoggable("GlideExecutor", 6)) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", throwable);
        }
    }

    public void onReset() {
    }

    /**
     * The cast requires a ReflectJavaElement. Any other JavaElement throws ClassCastException.
     */
    public RuntimeSourceElement wrapJavaElement(JavaElement javaElement) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(javaElement, "javaElement");
        return new RuntimeSourceElement((ReflectJavaElement) javaElement);
    }

    /**
     * The stored value is unboxed to a long and boxed again as the Object result. A null stored
     * value would throw a NullPointerException while unboxing.
     */
    @Override
    public Object getLongFlag() {
        List flags = FlagRegistry.flags;
        ((t6) r6_2.b.a()).getClass();
        return ((Long) t6.a.b()).longValue();
    }

    public void setEnabled(boolean enabled) {
    }

    /**
     * Casts the argument to ClassDescriptor and maps its type constructor's supertypes through
     * ClassifierSelector. The sequence is lazy, so the mapping runs only as the returned iterable
     * is walked.
     */
    @Override
    public Iterable getSupertypes(Object descriptor) {
        Collection supertypes = ((ClassDescriptor) descriptor).getTypeConstructor().getSupertypes();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(supertypes, "it.typeConstructor.supertypes");
        Sequence sequence = SequencesKt.map(CollectionsKt.asSequence(supertypes), ClassifierSelector.INSTANCE);
        return SequencesKt.asIterable(sequence);
    }

    public void setVisible(boolean visible) {
    }

    /**
     * Matches the type that openFileDescriptor returns and closeResource expects.
     */
    @Override
    public Class getType() {
        return ParcelFileDescriptor.class;
    }

    public boolean hasSpans(Spannable spannable) {
        return false;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Returns an empty list for every intent, whatever the package manager holds.
     */
    public List queryIntentActivities(PackageManager packageManager, Intent intent) {
        return Collections.emptyList();
    }

    /**
     * Throws on every call, whatever the input.
     */
    public ProviderInfo getProviderInfo(ResolveInfo resolveInfo) {
        throw new IllegalStateException("Unable to get provider info prior to API 19");
    }

    /**
     * Flag 64 is PackageManager.GET_SIGNATURES, so the returned package info carries the
     * signatures array. An unknown package throws NameNotFoundException.
     */
    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, 64).signatures;
    }

    @Override
    public com.google.common.collect.m1_2 m() {
        return com.google.common.collect.m1_2.STRONG;
    }

    @Override
    public com.google.common.collect.m1_2 r() {
        return com.google.common.collect.m1_2.STRONG;
    }

    @Override
    public i1_2 g(z1_2 map, int initialCapacity) {
        return new o1_2(map, initialCapacity);
    }

    /**
     * Makes a new entry from the original's first two fields and the given next link, then copies
     * its d field. The copy differs from the original only in the entry that follows it.
     */
    @Override
    public f1_2 h(i1_2 segment, f1_2 entry, f1_2 newNext) {
        o1_2 typedSegment = (o1_2) segment;
        n1_2 original = (n1_2) entry;
        n1_2 next = (n1_2) newNext;
        n1_2 copy = new n1_2(original.a, original.b, next);
        copy.d = original.d;
        return copy;
    }

    /**
     * Only key, hash and next are passed in. y sets the entry's d field afterwards.
     */
    @Override
    public f1_2 t(i1_2 segment, Object key, int hash, f1_2 next) {
        o1_2 typedSegment = (o1_2) segment;
        n1_2 typedNext = (n1_2) next;
        return new n1_2(key, hash, typedNext);
    }

    /**
     * Writes the value straight into the entry's d field. Both casts throw ClassCastException when
     * given other types.
     */
    @Override
    public void y(i1_2 segment, f1_2 entry, Object value) {
        o1_2 typedSegment = (o1_2) segment;
        ((n1_2) entry).d = value;
    }

    /**
     * Expects the ParcelFileDescriptor produced by openFileDescriptor. Any other object throws
     * ClassCastException.
     */
    @Override
    public void closeResource(Object resource) throws IOException {
        ((ParcelFileDescriptor) resource).close();
    }

    /**
     * Opens read-only. A missing file throws FileNotFoundException.
     */
    @Override
    public Object openFileDescriptor(File file) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * Registers 22 singleton encoders, each for a report type and its Data counterpart, so both
     * forms of an object are written by the same encoder. BinaryImage is the one exception: it
     * shares its encoder with SharedLibraryInfo. The cast means encoderConfig must be a
     * JsonDataEncoderBuilder.
     */
    public void registerMappings(EncoderConfig encoderConfig) {
        Utf8CharsetEncoder utf8CharsetEncoder = Utf8CharsetEncoder.INSTANCE;
        JsonDataEncoderBuilder jsonWriterConfig = (JsonDataEncoderBuilder) encoderConfig;
        jsonWriterConfig.registerEncoder(Utf8Charset.class, utf8CharsetEncoder);
        jsonWriterConfig.registerEncoder(Utf8CharsetData.class, utf8CharsetEncoder);
        SessionEncoder sessionEncoder = SessionEncoder.INSTANCE;
        jsonWriterConfig.registerEncoder(Session.class, sessionEncoder);
        jsonWriterConfig.registerEncoder(SessionData.class, sessionEncoder);
        SessionApplicationEncoder sessionApplicationEncoder = SessionApplicationEncoder.INSTANCE;
        jsonWriterConfig.registerEncoder(SessionApplication.class, sessionApplicationEncoder);
        jsonWriterConfig.registerEncoder(SessionApplicationData.class, sessionApplicationEncoder);
        OrganizationEncoder organizationEncoder = OrganizationEncoder.INSTANCE;
        jsonWriterConfig.registerEncoder(Organization.class, organizationEncoder);
        jsonWriterConfig.registerEncoder(OrganizationData.class, organizationEncoder);
        UserEncoder userEncoder = UserEncoder.INSTANCE;
        jsonWriterConfig.registerEncoder(User.class, userEncoder);
        jsonWriterConfig.registerEncoder(UserData.class, userEncoder);
        OperatingSystemEncoder operatingSystemEncoder = OperatingSystemEncoder.INSTANCE;
        jsonWriterConfig.registerEncoder(OperatingSystem.class, operatingSystemEncoder);
        jsonWriterConfig.registerEncoder(OperatingSystemData.class, operatingSystemEncoder);
        DeviceEncoder deviceEncoder = DeviceEncoder.INSTANCE;
        jsonWriterConfig.registerEncoder(Device.class, deviceEncoder);
        jsonWriterConfig.registerEncoder(DeviceData.class, deviceEncoder);
        EventEncoder eventEncoder = EventEncoder.INSTANCE;
        jsonWriterConfig.registerEncoder(Event.class, eventEncoder);
        jsonWriterConfig.registerEncoder(EventData.class, eventEncoder);
        EventApplicationEncoder eventApplicationEncoder = EventApplicationEncoder.INSTANCE;
        jsonWriterConfig.registerEncoder(EventApplication.class, eventApplicationEncoder);
        jsonWriterConfig.registerEncoder(EventApplicationData.class, eventApplicationEncoder);
        ExecutionEncoder executionEncoder = ExecutionEncoder.INSTANCE;
        jsonWriterConfig.registerEncoder(Execution.class, executionEncoder);
        jsonWriterConfig.registerEncoder(ExecutionData.class, executionEncoder);
        ThreadInfoEncoder threadInfoEncoder = ThreadInfoEncoder.INSTANCE;
        jsonWriterConfig.registerEncoder(ThreadInfo.class, threadInfoEncoder);
        jsonWriterConfig.registerEncoder(ThreadInfoData.class, threadInfoEncoder);
        FrameEncoder frameEncoder = FrameEncoder.INSTANCE;
        jsonWriterConfig.registerEncoder(Frame.class, frameEncoder);
        jsonWriterConfig.registerEncoder(FrameData.class, frameEncoder);
        ExceptionInfoEncoder exceptionInfoEncoder = ExceptionInfoEncoder.INSTANCE;
        jsonWriterConfig.registerEncoder(ExceptionInfo.class, exceptionInfoEncoder);
        jsonWriterConfig.registerEncoder(ExceptionInfoData.class, exceptionInfoEncoder);
        SignalEncoder signalEncoder = SignalEncoder.INSTANCE;
        jsonWriterConfig.registerEncoder(Signal.class, signalEncoder);
        jsonWriterConfig.registerEncoder(SignalData.class, signalEncoder);
        BinaryImageEncoder binaryImageEncoder = BinaryImageEncoder.INSTANCE;
        jsonWriterConfig.registerEncoder(BinaryImage.class, binaryImageEncoder);
        jsonWriterConfig.registerEncoder(SharedLibraryInfo.class, binaryImageEncoder);
        ExitInfoEncoder exitInfoEncoder = ExitInfoEncoder.INSTANCE;
        jsonWriterConfig.registerEncoder(ExitInfo.class, exitInfoEncoder);
        jsonWriterConfig.registerEncoder(ExitInfoData.class, exitInfoEncoder);
        CustomAttributeEncoder customAttributeEncoder = CustomAttributeEncoder.INSTANCE;
        jsonWriterConfig.registerEncoder(CustomAttribute.class, customAttributeEncoder);
        jsonWriterConfig.registerEncoder(CustomAttributeData.class, customAttributeEncoder);
        EventDeviceEncoder eventDeviceEncoder = EventDeviceEncoder.INSTANCE;
        jsonWriterConfig.registerEncoder(EventDevice.class, eventDeviceEncoder);
        jsonWriterConfig.registerEncoder(EventDeviceData.class, eventDeviceEncoder);
        EventLogEncoder eventLogEncoder = EventLogEncoder.INSTANCE;
        jsonWriterConfig.registerEncoder(EventLog.class, eventLogEncoder);
        jsonWriterConfig.registerEncoder(EventLogData.class, eventLogEncoder);
        FilesPayloadEncoder filesPayloadEncoder = FilesPayloadEncoder.INSTANCE;
        jsonWriterConfig.registerEncoder(FilesPayload.class, filesPayloadEncoder);
        jsonWriterConfig.registerEncoder(FilesPayloadData.class, filesPayloadEncoder);
        PayloadFileEncoder payloadFileEncoder = PayloadFileEncoder.INSTANCE;
        jsonWriterConfig.registerEncoder(PayloadFile.class, payloadFileEncoder);
        jsonWriterConfig.registerEncoder(PayloadFileData.class, payloadFileEncoder);
        BuildIdMappingEncoder buildIdMappingEncoder = BuildIdMappingEncoder.INSTANCE;
        jsonWriterConfig.registerEncoder(BuildIdMapping.class, buildIdMappingEncoder);
        jsonWriterConfig.registerEncoder(BuildIdMappingData.class, buildIdMappingEncoder);
    }
}
