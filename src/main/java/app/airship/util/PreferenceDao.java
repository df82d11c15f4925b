/*
 * Holds four untyped slots, first to fourth, whose meaning depends on which constructor built the
 * instance. Each method casts the slots to the types it needs, so a method works only on an
 * instance from the matching constructor. The PreferenceDataDatabase constructor backs the Room
 * methods for the preferences table: first is the database, second the insertion adapter, third
 * the delete-by-id statement and fourth the delete-all statement. Other constructors feed the
 * provider methods get and provide, the task method apply, the action report callback onError and
 * the script evaluation in evaluate, or only capture data such as an exception chain.
 */
package app.airship.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;

import com.google.android.gms.internal.measurement.c1_2;
import com.google.android.gms.internal.measurement.d3_2;
import com.google.android.gms.internal.measurement.y8_2;
import com.google.firebase.concurrent.UiExecutor;
import com.urbanairship.PreferenceDataDatabase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.actions.ReportListener;
import app.bridge.DelegatingAdapter;
import app.callbacks.IndexedCallback;
import app.channel.ChannelInfo;
import app.collections.CollectionUtils;
import androidx.core.util.Preconditions;
import app.core.ContextModule;
import androidx.room.util.CursorUtil;
import app.core.FileStore;
import app.core.ManagerFactory;
import app.core.ServiceContainer;
import app.core.SettingsStore;
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.descriptor.DeserializedClass;
import inject.ContextProvider;
import app.emoji.MetadataEntry;
import app.emoji.MetadataTable;
import app.flow.FlowUtils;
import javax.inject.Provider;
import app.lambdas.SwitchLambda;
import protonames.NameTable;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import app.proto.EnumEntryProto;
import app.reactive.DisposableContainer;
import app.reactive.Lazy;
import app.reactive.ShareObserver;
import app.reactive.ShareOperator;
import app.reactive.TaskCallback;
import app.reactive.TaskCompletionSource;
import app.reactive.TaskFunction;
import app.registry.RegistryCallback;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import app.script.ModuleRegistry;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.state.TaskState;
import androidx.room.SharedSQLiteStatement;
import app.storage.LazyValue;
import app.storage.LockingValueStorage;
import app.support.KoinInjector;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.datatransport.runtime.time.Clock;
import app.types.TypeUtilsKt;
import app.ui.ScrollState;
import app.work.model.CompositeHelper;
import app.work.model.EntityBinder;
import app.work.model.ReviewManagerHolder;

public final class PreferenceDao implements ContextProvider, Provider, ReportListener, TaskCallback {
    public final Object first;
    public final Object third;
    public final Object second;
    public Object fourth;

    /**
     * The argument order is rotated: the first argument goes to fourth, and the remaining three
     * fill first, second and third.
     */
    public PreferenceDao(Object obj, Object obj2, Object obj3, Object obj4) {
        fourth = obj;
        first = obj2;
        second = obj3;
        third = obj4;
    }

    /**
     * Stores the arguments in slot order, with a Provider in fourth.
     */
    public PreferenceDao(Object obj, Object obj2, Object obj3, Provider instanceProvider) {
        first = obj;
        second = obj2;
        third = obj3;
        fourth = instanceProvider;
    }

    /**
     * Builds a script scope. first holds the object whose resolve method evaluate uses, third the
     * root scope, second a child scope of it and fourth a module registry. The root scope binds
     * require to that registry and assigns runtime.counter a value built from 0.0. The registry
     * maps internal.platform to the platform module.
     */
    public PreferenceDao() {
        first = new ReviewManagerHolder(14);
        third = new CompositeHelper(null, (ReviewManagerHolder) first);
        second = ((CompositeHelper) third).createChild();
        ModuleRegistry moduleRegistry = new ModuleRegistry(2);
        fourth = moduleRegistry;
        ((CompositeHelper) third).assign("require", new y8_2(moduleRegistry));
        ModuleRegistry registry = (ModuleRegistry) fourth;
        c1_2 platform = c1_2.a;
        registry.modules.put("internal.platform", platform);
        ((CompositeHelper) third).assign("runtime.counter", new com.google.android.gms.internal.measurement.g_2(0.0d));
    }

    /**
     * Room wiring: second does inserts, while third and fourth hold the shared statements used by
     * deleteById and deleteAll.
     */
    public PreferenceDao(PreferenceDataDatabase preferenceDataDatabase) {
        first = preferenceDataDatabase;
        second = new EntityBinder(this, preferenceDataDatabase, 7);
        third = new RegistryCallback(preferenceDataDatabase, 0);
        fourth = new RegistryCallback(preferenceDataDatabase, 1);
    }

    /**
     * Captures an exception as its localized message, class name and stack trace trimmed by the
     * given strategy. Each cause becomes a nested instance in fourth through recursion, and fourth
     * is null at the end of the chain. For example, an exception with one cause gives two
     * instances, and the inner one has fourth null.
     */
    public PreferenceDao(Throwable th, StackTraceTrimmingStrategy trimmer) {
        first = th.getLocalizedMessage();
        second = th.getClass().getName();
        third = trimmer.getTrimmedStackTrace(th.getStackTrace());
        Throwable cause = th.getCause();
        fourth = cause != null ? new PreferenceDao(cause, trimmer) : null;
    }

    public PreferenceDao(Context context, PreferenceSource preferenceSource, PrivacyManager privacyManager, ChannelInfo channelInfo) {
        first = preferenceSource;
        third = privacyManager;
        second = channelInfo;
        // Keeps the application context, not the context that was passed in.
        fourth = context.getApplicationContext();
    }

    /**
     * Builds a lookup from the typeface's metadata. second gets two chars per entry, and each
     * entry's codepoint is written starting at index 2 × position as the one or two UTF-16 chars
     * that Character.toChars produces. For example, 3 entries give a 6-char array, and entry 1 is
     * written from index 2. Each entry is then added to third over the range from 0 to b() − 1.
     */
    public PreferenceDao(Typeface typeface, MetadataTable metadataTable) {
        int count;
        fourth = typeface;
        first = metadataTable;
        third = new androidx.emoji2.text.x_2(1024);
        // Length of the metadata vector, read through its offset indirection.
        int vectorOffset = metadataTable.offset(6);
        // A zero offset means the vector is absent, which gives zero entries and an empty char
        // array.
        if (vectorOffset != 0) {
            // The int stored at the slot is a relative offset to the vector, and the vector's
            // first int is its length.
            int i = vectorOffset + metadataTable.position;
            count = metadataTable.buffer.getInt(metadataTable.buffer.getInt(i) + i);
        } else {
            count = 0;
        }
        second = new char[count * 2];
        // The same length is read again to bound the loop.
        int listOffset = metadataTable.offset(6);
        int entryCount;
        if (listOffset != 0) {
            int i = listOffset + metadataTable.position;
            entryCount = metadataTable.buffer.getInt(metadataTable.buffer.getInt(i) + i);
        } else {
            entryCount = 0;
        }
        for (int i4 = 0; i4 < entryCount; i4++) {
            androidx.emoji2.text.r_2 metadata = new androidx.emoji2.text.r_2(this, i4);
            MetadataEntry entry = metadata.c();
            int codepointOffset = entry.offset(4);
            // A missing codepoint field is read as codepoint 0.
            Character.toChars(codepointOffset != 0 ? entry.buffer.getInt(codepointOffset + entry.position) : 0, (char[]) second, i4 * 2);
            // An entry whose b() is not positive throws IllegalArgumentException before it is
            // added to third.
            Preconditions.checkArgument(metadata.b() > 0, "invalid metadata codepoint length");
            ((androidx.emoji2.text.x_2) third).a(metadata, 0, metadata.b() - 1);
        }
    }

    /**
     * Starts with two empty lists and state INITIAL, and first keeps the executor.
     */
    public PreferenceDao(UiExecutor uiExecutor) {
        second = new ArrayList();
        third = new ArrayList();
        fourth = TaskState.INITIAL;
        first = uiExecutor;
    }

    /**
     * Indexes the class's enum entries by resolved name in a LinkedHashMap, which keeps proto
     * order. When two entries resolve to the same name, the later one replaces the earlier. second
     * and third become lazy values in the class's storage, each with its own callback.
     */
    public PreferenceDao(DeserializedClass deserializedClass) {
        fourth = deserializedClass;
        Iterable list = deserializedClass.classProto.enumEntryList;
        Intrinsics.checkNotNullExpressionValue(list, "classProto.enumEntryList");
        Iterable<EnumEntryProto> list2 = list;
        int capacity = KoinInjector.mapCapacity(CollectionUtils.sizeOrDefault(list2, 10));
        // The map capacity comes from the entry count but is never below 16.
        if (capacity < 16) {
            capacity = 16;
        }
        Map linkedHashMap = new LinkedHashMap(capacity);
        for (EnumEntryProto entry : list2) {
            linkedHashMap.put(KoinInjector.nameOf((NameTable) ((DeserializedClass) fourth).context.nameResolver, entry.nameIndex), entry);
        }
        first = linkedHashMap;
        second = ((LockingValueStorage) ((DeserializedClass) fourth).context.getStorage()).createLazyValue(new IndexedCallback(this, 22));
        third = new LazyValue((LockingValueStorage) ((DeserializedClass) fourth).context.getStorage(), new IndexedCallback(this, 16));
    }

    @Override
    public final Object get() {
        Context context = ((ContextModule) (Provider) first).getContext();
        Object obj = ((Provider) second).get();
        Object obj2 = ((Provider) third).get();
        Object obj3 = ((Provider) fourth).get();
        return new ServiceContainer(context, (SettingsStore) obj, (FileStore) obj2, (ManagerFactory) obj3);
    }

    @Override
    public final Object apply(Object obj) {
        Object obj2;
        TaskFunction taskFunction = (TaskFunction) obj;
        DisposableContainer disposableContainer = (DisposableContainer) first;
        ShareOperator shareOperator = new ShareOperator(taskFunction, disposableContainer);
        Lazy lazy = (Lazy) ((WeakReference) second).get();
        if (lazy == null) {
            taskFunction.onComplete();
            obj2 = new TaskCompletionSource();
        } else {
            DisposableContainer disposableContainer2 = new DisposableContainer(1);
            disposableContainer.add(disposableContainer2);
            disposableContainer2.replace(lazy.subscribe(new ShareObserver(this, shareOperator, disposableContainer2)));
            obj2 = disposableContainer;
        }
        return obj2;
    }

    /**
     * Must run off the main thread. The id is bound as parameter 1, with null bound as SQL NULL,
     * and the delete runs inside a transaction. If the update throws, endTransaction is reached
     * without setTransactionSuccessful, so the delete is rolled back. The statement goes back to
     * the shared pool in finally either way.
     */
    public final void deleteById(String str) {
        ((RoomDatabase) first).assertNotMainThread();
        SupportSQLiteStatement statement = ((SharedSQLiteStatement) third).acquire();
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        ((RoomDatabase) first).beginTransaction();
        try {
            statement.executeUpdateDelete();
            ((RoomDatabase) first).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) first).endTransaction();
            ((SharedSQLiteStatement) third).release(statement);
        }
    }

    @Override
    public final Object provide() {
        Context context = (Context) ((ContextProvider) first).provide();
        EventStore eventStore = (EventStore) ((ContextProvider) second).provide();
        SchedulerConfig schedulerConfig = (SchedulerConfig) ((ContextProvider) third).provide();
        Clock clock = (Clock) ((ContextProvider) fourth).provide();
        return new JobInfoScheduler(context, eventStore, schedulerConfig);
    }

    /**
     * Same transaction and release pattern as deleteById, using the statement with no parameters
     * held in fourth.
     */
    public final void deleteAll() {
        ((RoomDatabase) first).assertNotMainThread();
        SupportSQLiteStatement statement = ((SharedSQLiteStatement) fourth).acquire();
        ((RoomDatabase) first).beginTransaction();
        try {
            statement.executeUpdateDelete();
            ((RoomDatabase) first).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) first).endTransaction();
            ((SharedSQLiteStatement) fourth).release(statement);
        }
    }

    @Override
    public final void onError(ScrollState scrollState, ScrollState scrollState2) {
        String str;
        int i = scrollState2.status;
        String str2 = null;
        if (i == 2) {
            str = String.format("Action %s rejected its arguments", (String) first);
        } else if (i == 3) {
            str = String.format("Action %s not found", (String) first);
        } else if (i != 4) {
            str = null;
        } else {
            Exception exception = (Exception) scrollState2.value;
            // A stored exception whose message is null yields a null message, not the fallback
            // text.
            if (exception != null) {
                str2 = exception.getMessage();
            } else {
                str2 = String.format("Action %s failed with unspecified error", (String) first);
            }
            str = str2;
        }
        ChannelInfo.reportResult((DelegatingAdapter) second, str, scrollState2.toResultValue(), (String) third);
        synchronized (this) {
            if ((ReportListener) ((ChannelInfo) fourth).listener != null) {
                ((ReportListener) ((ChannelInfo) fourth).listener).onError(scrollState, scrollState2);
            }
        }
    }

    /**
     * Reads every row inside a transaction. Columns are looked up by name, and a missing column
     * throws. Null column values become null fields, and the cursor and query are released even
     * when reading fails.
     */
    public final ArrayList getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM preferences", 0);
        ((RoomDatabase) first).assertNotMainThread();
        ((RoomDatabase) first).beginTransaction();
        try {
            Cursor cursor = androidx.room.util.DBUtil.query((RoomDatabase) first, query, false);
            try {
                int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                int valueColumn = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    arrayList.add(new PreferenceEntry(cursor.isNull(idColumn) ? null : cursor.getString(idColumn), cursor.isNull(valueColumn) ? null : cursor.getString(valueColumn)));
                }
                ((RoomDatabase) first).setTransactionSuccessful();
                return arrayList;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            ((RoomDatabase) first).endTransaction();
        }
    }

    /**
     * The query selects a single column, so _id is read by position 0.
     */
    public final ArrayList getAllIds() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT _id FROM preferences", 0);
        ((RoomDatabase) first).assertNotMainThread();
        ((RoomDatabase) first).beginTransaction();
        try {
            Cursor cursor = androidx.room.util.DBUtil.query((RoomDatabase) first, query, false);
            try {
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
                }
                ((RoomDatabase) first).setTransactionSuccessful();
                return arrayList;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            ((RoomDatabase) first).endTransaction();
        }
    }

    /**
     * Returns the first matching row, or null if there is none. A null id binds SQL NULL, and in
     * SQLite a comparison with NULL matches no row, so null yields null.
     */
    public final PreferenceEntry getById(String str) {
        PreferenceEntry preferenceEntry;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM preferences WHERE (`_id` == ?)", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        ((RoomDatabase) first).assertNotMainThread();
        ((RoomDatabase) first).beginTransaction();
        try {
            Cursor cursor = androidx.room.util.DBUtil.query((RoomDatabase) first, query, false);
            try {
                int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                int valueColumn = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                if (cursor.moveToFirst()) {
                    preferenceEntry = new PreferenceEntry(cursor.isNull(idColumn) ? null : cursor.getString(idColumn), cursor.isNull(valueColumn) ? null : cursor.getString(valueColumn));
                } else {
                    preferenceEntry = null;
                }
                ((RoomDatabase) first).setTransactionSuccessful();
                return preferenceEntry;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            ((RoomDatabase) first).endTransaction();
        }
    }

    /**
     * Delegates to the adapter in second inside a transaction, so a failing insert is rolled back.
     */
    public final void insert(PreferenceEntry preferenceEntry) {
        ((RoomDatabase) first).assertNotMainThread();
        ((RoomDatabase) first).beginTransaction();
        try {
            ((EntityInsertionAdapter) second).insert(preferenceEntry);
            ((RoomDatabase) first).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) first).endTransaction();
        }
    }

    /**
     * Evaluates the statements in order and returns only the last result; with no statements it
     * returns the initial constant o_2.k. After each conversion FlowUtils.verify is applied to the
     * root scope in third. A value of type p_2 or n_2 is then passed, with the given scope, to the
     * resolve method of first.
     */
    public final com.google.android.gms.internal.measurement.o_2 evaluate(CompositeHelper scope, d3_2... statements) {
        com.google.android.gms.internal.measurement.o_2 result = com.google.android.gms.internal.measurement.o_2.k;
        for (d3_2 statement : statements) {
            result = TypeUtilsKt.toValue(statement);
            FlowUtils.verify((CompositeHelper) third);
            if ((result instanceof com.google.android.gms.internal.measurement.p_2) || (result instanceof com.google.android.gms.internal.measurement.n_2)) {
                result = ((ReviewManagerHolder) first).resolve(scope, result);
            }
        }
        return result;
    }
}
