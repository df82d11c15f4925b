/*
 * Holds four untyped slots whose meaning depends on kind, which each constructor sets, so one
 * class serves several roles: a Room data-access object for SystemIdInfo rows, an adapter from
 * support-library action-mode callbacks to a platform ActionMode.Callback, a nested variable scope
 * for an Interpreter, a serial Task queue, memoized class lookups, and factories that assemble
 * objects from four providers. Methods never check kind; they cast the slots to whatever their
 * matching constructor stored, so calling a method on an instance built for another role fails at
 * the cast or on a null slot. Scope methods walk the parent chain held in first, and the
 * action-mode methods share a wrapper list and a menu cache so repeated callbacks reuse the same
 * wrappers.
 */
package app.work.model;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.internal.measurement.d_2;
import com.google.android.gms.internal.measurement.f_2;
import androidx.room.util.DBUtil;
import com.google.android.gms.internal.measurement.k3_2;
import com.google.android.gms.internal.measurement.o_2;

import actionmode.ActionModeHandle;
import actionmode.ActionModeWrapper;
import actionmode.ItemCollector;

import actions.ActionSource;
import androidx.room.util.CursorUtil;
import actions.FallbackAction;
import actions.PayWallAction;
import actions.StartRunnable;

import cache.CacheValue;

import callbacks.TaskStep;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;

import config.Settings;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import descriptors.ClassDescriptor;
import descriptors.LoginViewModel;
import descriptors.NavigateAction;
import descriptors.SettingsNavigationEvent;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import factory.ComponentProvider;

import com.google.android.gms.tasks.Tasks;

import inject.InstanceProvider;
import inject.JsAction;
import inject.WebViewBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Task;

import androidx.core.internal.view.SupportMenuItem;

import kotlin.reflect.jvm.internal.impl.name.ClassId;

import org.json.JSONArray;
import org.json.JSONObject;

import provider.ContextProvider;

import kotlin.jvm.internal.Intrinsics;

import scheduling.EventDispatchTask;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import storage.BaseStorageManager;
import storage.MemoizedFunction;
import storage.MemoizedFunctionImpl;
import storage.StorageManager;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.core.internal.view.SupportMenu;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import timing.ExpiryPolicy;

public final class CompositeHelper implements ItemCollector, ComponentProvider, InstanceProvider {
    /**
     * Only toString reads this, and only to pick the FormInfo text for kind 8.
     */
    public int kind;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    
    /**
     * Ignores its argument and builds the same state as CompositeHelper(9): the Settings
     * singleton, two empty HashMaps and a fresh Object.
     */
    public CompositeHelper(Object obj) {
        Settings settings = Settings.INSTANCE;
        kind = 9;
        second = new HashMap();
        third = new HashMap();
        fourth = new Object();
        this.first = settings;
    }

    /**
     * Stores the slots as given with a caller-chosen kind; create expects all four to be
     * InstanceProviders and createInstance expects all four to be ContextProviders.
     */
    public CompositeHelper(Object object, Object object2, InstanceProvider item, Object object3, int kind) {
        this.kind = kind;
        this.first = object;
        this.second = object2;
        this.third = item;
        this.fourth = object3;
    }

    public CompositeHelper(StorageManager storageManager, NavigateAction module) {
        this.kind = 10;
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
        Intrinsics.checkNotNullParameter(module, "module");
        this.first = storageManager;
        this.second = module;
        // Both factories receive this helper, so they can reach the module stored in second; third
        // memoizes variant 1 and fourth variant 0, which findClass uses.
        SettingsNavigationEvent packageFactory = new SettingsNavigationEvent(this, 1);
        this.third = ((BaseStorageManager) storageManager).createMemoizedFunction(packageFactory);
        StorageManager storage = (StorageManager) this.first;
        SettingsNavigationEvent classFactory = new SettingsNavigationEvent(this, 0);
        this.fourth = ((BaseStorageManager) storage).createMemoizedFunction(classFactory);
    }

    /**
     * third holds this scope's bindings and fourth holds names that define and assign leave
     * untouched; only key presence in fourth matters. A null parent marks the outermost scope.
     */
    public CompositeHelper(CompositeHelper parent, Interpreter interpreter) {
        this.kind = 4;
        this.third = new HashMap();
        this.fourth = new HashMap();
        this.first = parent;
        this.second = interpreter;
    }
    
    /**
     * Slot order differs from parameter order: second is formResponseType and third is formType,
     * matching the order toString prints them in.
     */
    public CompositeHelper(String identifier, String formType, String formResponseType, Boolean isFormSubmitted) {
        kind = 8;
        first = identifier;
        second = formResponseType;
        third = formType;
        fourth = isFormSubmitted;
    }

    public CompositeHelper(int i2) {
        this.kind = i2;
        // 7 gives the JSON holders, 9 the Settings state, and any other value two ArrayMaps, a
        // SparseArray and a LongSparseArray.
        if (i2 != 7) {
            if (i2 != 9) {
                this.first = new ArrayMap();
                this.second = new SparseArray();
                this.third = new LongSparseArray();
                this.fourth = new ArrayMap();
                return;
            } else {
                Settings settings = Settings.INSTANCE;
                this.first = settings;
                this.second = new HashMap();
                this.third = new HashMap();
                this.fourth = new Object();
                return;
            }
        }
        this.first = new JSONObject();
        this.second = CacheValue.DEFAULT;
        this.third = new JSONArray();
        this.fourth = new JSONObject();
    }

    public CompositeHelper(RoomDatabase countryChangeEvent) {
        this.kind = 0;
        this.first = countryChangeEvent;
        // second is the insertion adapter insertSystemIdInfo uses; third deletes by work_spec_id
        // and generation (variant 0), and fourth by work_spec_id alone (variant 1).
        this.second = new EntityInserter(this, countryChangeEvent, 2);
        this.third = new DeleteSystemIdInfoQuery(this, countryChangeEvent, 0);
        this.fourth = new DeleteSystemIdInfoQuery(this, countryChangeEvent, 1);
    }

    public CompositeHelper(Executor executor) {
        kind = 6;
        // The queue's tail starts as an already-completed task so the first submission can chain
        // on it at once; third is the lock that guards replacing the tail.
        second = Tasks.forResult(null);
        third = new Object();
        fourth = new ThreadLocal();
        this.first = executor;
        // A StartRunnable is handed to the executor during construction, so work is queued before
        // any submitTask call.
        executor.execute(new StartRunnable(this, 1));
    }

    public CompositeHelper(Context context, ActionMode.Callback item) {
        kind = 1;
        second = context;
        first = item;
        // third collects one ActionModeWrapper per mode and fourth caches one menu wrapper per
        // SupportMenu, both built with the Context in second.
        third = new ArrayList();
        fourth = new SimpleArrayMap();
    }
    
    /**
     * Same as CompositeHelper(7): empty JSON object, default CacheValue, empty JSON array and
     * another empty JSON object.
     */
    public CompositeHelper() {
        this(7);
    }

    @Override
    public final Object create() {
        // first must produce an ActionSource and third a PayWallAction, or the casts in the
        // FallbackAction call fail; second is not created here but handed to WebViewBridge.lazy
        // instead.
        Object providerA = ((InstanceProvider) first).create();
        InstanceProvider helper = (InstanceProvider) second;
        JsAction helperInstance = WebViewBridge.lazy(helper);
        Object providerB = ((InstanceProvider) third).create();
        InstanceProvider tracker = (InstanceProvider) fourth;
        WebViewBridge.lazy(tracker);
        return new FallbackAction((ActionSource) providerA, helperInstance, (PayWallAction) providerB);
    }

    @Override
    public final boolean onActionItemClicked2(ActionModeHandle mode, MenuItem item) {
        // The mode maps to its cached wrapper, but the item gets a new MenuItemWrapperICS on every
        // click.
        return ((ActionMode.Callback) this.first).onActionItemClicked(findOrCreateWrapper(mode), new MenuItemWrapperICS((Context) this.second, (SupportMenuItem) item));
    }

    @Override
    public final Object createInstance() {
        // Instances are created in slot order and passed to EventDispatchTask as executor, event
        // store, work scheduler and synchronization guard; a provider returning another type fails
        // its cast.
        Object object = ((ContextProvider) this.first).createInstance();
        Executor activity2 = (Executor) object;
        object = ((ContextProvider) this.second).createInstance();
        EventStore activity3 = (EventStore) object;
        object = ((ContextProvider) this.third).createInstance();
        WorkScheduler helper = (WorkScheduler) object;
        object = ((ContextProvider) this.fourth).createInstance();
        SynchronizationGuard activity = (SynchronizationGuard) object;
        return new EventDispatchTask(activity2, activity3, helper, activity);
    }

    @Override
    public final boolean onPrepareActionMode2(ActionModeHandle mode, SupportMenu context) {
        // Prepare and create both go through getMenu, so the same SupportMenu reaches the platform
        // callback as the same wrapper each time.
        return ((ActionMode.Callback) this.first).onPrepareActionMode(findOrCreateWrapper(mode), getMenu(context));
    }

    @Override
    public final void onDestroyActionMode2(ActionModeHandle mode) {
        ((ActionMode.Callback) this.first).onDestroyActionMode(findOrCreateWrapper(mode));
    }

    @Override
    public final boolean onCreateActionMode2(ActionModeHandle mode, SupportMenu context) {
        return ((ActionMode.Callback) this.first).onCreateActionMode(findOrCreateWrapper(mode), getMenu(context));
    }

    /**
     * Searches the list by identity (==), skipping null entries; on a miss it appends a new
     * wrapper, so later calls with the same mode return that wrapper.
     */
    public final ActionModeWrapper findOrCreateWrapper(ActionModeHandle mode) {
        int size = ((ArrayList) this.third).size();
        for (int index = 0; index < size; index += 1) {
            ActionModeWrapper bridge = ((ActionModeWrapper)((ArrayList) third).get(index));
            if (bridge != null && bridge.wrappedMode == mode) {
                return bridge;
            }
        }
        ActionModeWrapper bridge2 = new ActionModeWrapper((Context) this.second, mode);
        ((ArrayList) this.third).add(bridge2);
        return bridge2;
    }

    /**
     * Only classId is null-checked; list goes into the LoginViewModel key as given, and the lookup
     * runs through the memoized function in fourth.
     */
    public final ClassDescriptor findClass(ClassId classId, List list) {
        Intrinsics.checkNotNullParameter(classId, "classId");
        MemoizedFunction classes = (MemoizedFunction) fourth;
        LoginViewModel request = new LoginViewModel(classId, list);
        ClassDescriptor descriptor = (ClassDescriptor) ((MemoizedFunctionImpl) classes).invoke(request);
        return descriptor;
    }

    public final Menu getMenu(SupportMenu context) {
        // The cache is keyed by the SupportMenu object, and getOrDefault returns null on a miss,
        // which triggers creating and storing a wrapper.
        Menu menu = (Menu) ((SimpleArrayMap) this.fourth).getOrDefault(context, null);
        if (menu == null) {
            menu = new MenuWrapperICS((Context) this.second, context);
            ((SimpleArrayMap) this.fourth).put(context, menu);
        }
        return menu;
    }

    public final SystemIdInfo getSystemIdInfo(WorkGenerationalId id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // Returns the single row matching both work_spec_id and generation, or null when none
        // exists; only the first row is read.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?", 2);
        String wKey = id.workSpecId;
        if (wKey == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, wKey);
        }
        query.bindLong(2, id.generation);
        ((RoomDatabase) this.first).assertNotSuspendingTransaction();
        // false keeps the cursor as the database returns it, without copying it into memory first.
        Cursor cursorF = DBUtil.query((RoomDatabase) this.first, query, false);
        try {
            int infoIdCol = CursorUtil.getColumnIndexOrThrow(cursorF, "work_spec_id");
            int genCol = CursorUtil.getColumnIndexOrThrow(cursorF, "generation");
            int sysIdCol = CursorUtil.getColumnIndexOrThrow(cursorF, "system_id");
            SystemIdInfo systemIdInfo = null;
            if (cursorF.moveToFirst()) {
                // SystemIdInfo rejects a null workSpecId, so a row with a NULL work_spec_id would
                // throw here rather than yield an object.
                String workSpecId = cursorF.isNull(infoIdCol) ? null : cursorF.getString(infoIdCol);
                int generation = cursorF.getInt(genCol);
                int systemId = cursorF.getInt(sysIdCol);
                systemIdInfo = new SystemIdInfo(workSpecId, generation, systemId);
            }
            return systemIdInfo;
        } finally {
            // Runs even when reading throws, closing the cursor and releasing the query back to
            // Room's pool.
            cursorF.close();
            query.release();
        }
    }

    public final void insertSystemIdInfo(SystemIdInfo info) {
        ((RoomDatabase) this.first).assertNotSuspendingTransaction();
        ((RoomDatabase) this.first).beginTransaction();
        try {
            ((EntityInsertionAdapter) this.second).insert(info);
            ((RoomDatabase) this.first).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.first).endTransaction();
        }
    }

    // Chains the callable behind the last queued task so submissions run one after another.
    public final Task submitTask(Callable callable) {
        // Reading the tail and replacing it happen under one lock, so two callers cannot both
        // chain onto the same tail.
        synchronized (third) {
            // The caller gets the callable's own task, while the stored tail is a follow-on step;
            // continueWith runs each step when the previous one completes, whether it succeeded or
            // failed.
            Task debugInfo = ((Task) second).continueWith((Executor) first, new k3_2(this, callable, 19));
            second = debugInfo.continueWith((Executor) first, new TaskStep(this, 16));
            return debugInfo;
        }
    }

    public final Task submitTaskForResult(Callable callable) {
        synchronized (third) {
            // Same chaining as submitTask, but continueWithTask makes the returned task finish
            // with the task the continuation produces instead of its direct return value.
            Task debugInfo = ((Task) second).continueWithTask((Executor) first, new k3_2(this, callable, 19));
            second = debugInfo.continueWith((Executor) first, new TaskStep(this, 16));
            return debugInfo;
        }
    }

    public final CompositeHelper createChild() {
        // The child shares the Interpreter and starts with empty maps, so define in the child
        // stays local, while assign can still update a name a parent already holds.
        return new CompositeHelper(this, (Interpreter) second);
    }

    public final o_2 evaluate(o_2 parent2) {
        // Passes this scope along so the evaluated code resolves names through this scope's chain.
        return ((Interpreter) second).evaluate(this, parent2);
    }

    /**
     * Evaluates entries in the order the block's index iterator yields and returns the last
     * result, or o_2.k when the block is empty; a result that is an f_2 ends the loop at once and
     * is returned.
     */
    public final o_2 evaluateAll(d_2 block) {
        o_2 none = o_2.k;
        Iterator iterator = block.A();
        Interpreter tracker;

        while (iterator.hasNext()) {
            Integer valueOf = (Integer) iterator.next();
            tracker = (Interpreter) this.second;
            none = tracker.evaluate(this, block.y(valueOf.intValue()));
            boolean valid = none instanceof f_2;
            if (valid) {
                return none;
            }
        }
        return none;
    }

    /**
     * The nearest scope that holds the name wins, so a child binding shadows a parent's; the
     * outermost scope throws IllegalArgumentException, for example "x is not defined".
     */
    public final o_2 lookup(String str) {
        if (((Map) this.third).containsKey(str)) {
            return (o_2)((Map) this.third).get(str);
        }
        CompositeHelper helper = (CompositeHelper)this.first;
        if (helper != null) {
            o_2 parent = helper.lookup(str);
            return parent;
        }
        throw new IllegalArgumentException((String.format("%s is not defined", str)));
    }

    /**
     * Binds only in this scope, shadowing any parent binding; a name in fourth is left as it is,
     * and a null value removes the local binding, re-exposing any parent binding.
     */
    public final void define(String str, o_2 value) {
        if (((Map) this.fourth).containsKey(str)) {
            return;
        }
        if (value == null) {
            ((Map) this.third).remove(str);
            return;
        }
        ((Map) this.third).put(str, value);
    }

    public final void assign(String str, o_2 value) {
        // A local binding always takes the local path, even when a parent also defines the name.
        if (((Map) this.third).containsKey(str)) { } else {
            CompositeHelper helper = (CompositeHelper)this.first;
            // Example: the parent holds x and this scope does not, so assign("x", v) updates the
            // parent's x instead of creating a local one.
            if (helper != null && helper.isDefined(str)) {
                helper = (CompositeHelper)this.first;
                helper.assign(str, value);
                return;
            }
        }
        // Reached for local names and for names no ancestor defines, so an unknown name becomes a
        // new local binding under the same fourth and null rules as define.
        if (((Map) this.fourth).containsKey(str)) {
            return;
        }
        if (value == null) {
            ((Map) this.third).remove(str);
            return;
        }
        ((Map) this.third).put(str, value);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 8:
                return "FormInfo{identifier='" + this.first + "', formResponseType='" + this.second + "', formType='" + this.third + "', isFormSubmitted=" + this.fourth + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Same parent walk as lookup, but returns false instead of throwing when no scope holds the
     * name.
     */
    public final boolean isDefined(String str) {
        if (((Map) this.third).containsKey(str)) {
            return true;
        }
        CompositeHelper helper = (CompositeHelper)this.first;
        if (helper != null) {
            boolean test = helper.isDefined(str);
            return test;
        }
        return false;
    }

    // Removes every id whose time window has run out at the given time.
    public static void removeExpiredIds(List list, ExpiryPolicy policy, long time) {
        // Iterating a copy lets elements be removed from list inside the loop without a
        // ConcurrentModificationException.
        Iterator iterator = (new ArrayList(list)).iterator();

        while(iterator.hasNext()) {
            long id = ((Long) iterator.next()).longValue();
            // The limit is inclusive: with duration 500, an id of 1000 is removed once time
            // reaches 1500.
            if (time >= policy.duration + id) {
                // A boxed Long selects remove(Object), so it removes by value, not by index, and
                // only the first equal element; a duplicate appears twice in the copy and so is
                // removed on a later pass.
                list.remove(Long.valueOf(id));
            }
        }

    }
}
