/*
 * Holds eight untyped slots whose meaning depends on which constructor filled them, then turns one
 * filled layout into a Utf8CharsetData. One constructor copies an existing Utf8CharsetData into
 * the slots, and a() reads them back under the same roles, checking that six required values are
 * present before building the result. The other constructors reuse the same slots for unrelated
 * roles: a name with an optional map, a layout model that starts a background job, a set of module
 * providers behind a cached factory, eight plain values, and calendar item styles with a paint.
 */
package android.support.v4.media;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import ch.azmedien.az_live_baselland.R;

import com.google.android.gms.internal.measurement.k3_2;
import com.google.android.material.datepicker.MaterialCalendar;

import components.ComponentFactory;

import yd.Utf8CharsetData;
import yd.FilesPayload;
import yd.Session;
import yd.Utf8Charset;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.HashMap;

import kotlinx.coroutines.flow.SharedFlow;

import layout.ActionsRunner;
import layout.ModelJob;
import app.flow.jobs.FlowJobBase.Reporter;
import layout.StateHolder;

import modules.ModuleProvider;
import modules.ModuleValueProvider;
import perf.PerfModule;

import providers.ModuleFactory;

import review.ReviewManagerHolder;

import singletons.CachedProvider;

import styleables.StyleArrays;

import styles.ItemStyles;

import app.profile.BuildersKt;

import text.Texts;

import themes.ThemeAttributes;

import va.h_2;

public final class d_2 {
    /**
     * Nothing ties a slot to a type; a() casts each slot, so calling it on an instance built by
     * any constructor other than the Utf8Charset one can throw ClassCastException.
     */
    public Object a;
    public Object g;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object b;
    public Object h;

    /**
     * Only mode 6 also creates an empty HashMap in h; any other mode stores the value alone and
     * leaves the remaining slots null.
     */
    public d_2(String value, int mode) {
        if (mode != 6) {
            this.a = value;
            return;
        }
        this.h = new HashMap<>();
        this.a = value;
    }

    /**
     * Six parameters are checked for null, but state is not and may arrive null.
     */
    public d_2(StateHolder state, Reporter reporter, ActionsRunner actionsRunner, com.urbanairship.android.layout.reporting.c_2 displayTimer,
            CoroutineScope modelScope, ReviewManagerHolder attributeHandler, k3_2 eventHandler) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reporter, "reporter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(actionsRunner, "actionsRunner");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(displayTimer, "displayTimer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(modelScope, "modelScope");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(attributeHandler, "attributeHandler");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventHandler, "eventHandler");
        this.a = state;
        this.c = reporter;
        this.d = actionsRunner;
        this.e = displayTimer;
        this.f = modelScope;
        this.b = attributeHandler;
        this.g = eventHandler;
        // The cast throws ClassCastException when the eventHandler's c field holds something other
        // than a SharedFlow.
        this.h = (SharedFlow) eventHandler.c;
        // Launched last, so the ModelJob, which receives this instance, starts only after every
        // slot is assigned.
        BuildersKt.launch(modelScope, null, null, new ModelJob(this, null), 3);
    }

    /**
     * Seven providers are built from the same module, distinguished by their numeric argument, and
     * passed to ComponentFactory in slot order a, c, d, e, f, b, g rather than letter order.
     */
    public d_2(PerfModule module) {
        ModuleValueProvider valueProvider0 = new ModuleValueProvider(module, 0);
        this.a = valueProvider0;
        ModuleProvider provider1 = new ModuleProvider(module, 1);
        this.c = provider1;
        ModuleFactory factory1 = new ModuleFactory(module, 1);
        this.d = factory1;
        ModuleProvider provider2 = new ModuleProvider(module, 2);
        this.e = provider2;
        ModuleValueProvider valueProvider1 = new ModuleValueProvider(module, 1);
        this.f = valueProvider1;
        ModuleProvider provider0 = new ModuleProvider(module, 0);
        this.b = provider0;
        ModuleFactory factory2 = new ModuleFactory(module, 2);
        this.g = factory2;
        ComponentFactory factory = new ComponentFactory(valueProvider0, provider1, factory1, provider2, valueProvider1, provider0, factory2);
        Object instance = factory;
        Object unset = CachedProvider.UNSET;
        // wrap the factory so it is created only once
        this.h = !(instance instanceof CachedProvider) ? new CachedProvider(factory) : instance;
    }

    public d_2(String first, String second, ArrayList items, String third, String fourth, String fifth, String sixth, ReviewManagerHolder holder) {
        this.a = first;
        this.c = second;
        this.d = items;
        this.e = third;
        this.f = fourth;
        this.b = fifth;
        this.g = sixth;
        this.h = holder;
    }

    public d_2(Context context) {
        // Attribute values are read from the calendar style resolved from the theme; a missing
        // resource id defaults to 0.
        TypedArray array = context.obtainStyledAttributes(ThemeAttributes.resolveStyle(context, R.attr.materialCalendarStyle,
                MaterialCalendar.class.getCanonicalName()), StyleArrays.CALENDAR);
        this.a = ItemStyles.fromResource(context, array.getResourceId(3, 0));
        this.g = ItemStyles.fromResource(context, array.getResourceId(1, 0));
        this.c = ItemStyles.fromResource(context, array.getResourceId(2, 0));
        this.d = ItemStyles.fromResource(context, array.getResourceId(4, 0));
        // The color list at index 6 is kept only as the paint's default color, not stored in a
        // slot.
        ColorStateList colorStateList = com.google.android.material.resources.MaterialResources.getColorStateList(context, array, 6);
        this.e = ItemStyles.fromResource(context, array.getResourceId(8, 0));
        this.f = ItemStyles.fromResource(context, array.getResourceId(7, 0));
        this.b = ItemStyles.fromResource(context, array.getResourceId(9, 0));
        Paint paint = new Paint();
        this.h = paint;
        paint.setColor(colorStateList.getDefaultColor());
        // Recycled after the last read, since a recycled TypedArray must not be read again.
        array.recycle();
    }

    public d_2(Utf8Charset report) {
        // Any Utf8Charset that is not a Utf8CharsetData makes this cast throw ClassCastException;
        // all eight fields are copied, so a() rebuilds an equal value.
        Utf8CharsetData data = (Utf8CharsetData) report;
        this.a = data.sdkVersion;
        this.c = data.gmpAppId;
        this.d = data.platform;
        this.e = data.installationUuid;
        this.f = data.buildVersion;
        this.b = data.displayVersion;
        this.g = data.session;
        this.h = data.payload;
    }

    /**
     * Six values are required; session and payload in g and h may stay null.
     */
    public final Utf8CharsetData a() {
        String missing;
        // Each missing name is added with a leading space, so when a and c are null the message
        // reads "Missing required properties: sdkVersion gmpAppId".
        if ((String) a == null) {
            missing = " sdkVersion";
        } else {
            missing = "";
        }
        if ((String) c == null) {
            missing = missing.concat(" gmpAppId");
        }
        if ((Integer) d == null) {
            missing = Texts.append(missing, " platform");
        }
        if ((String) e == null) {
            missing = Texts.append(missing, " installationUuid");
        }
        if ((String) f == null) {
            missing = Texts.append(missing, " buildVersion");
        }
        if ((String) b == null) {
            missing = Texts.append(missing, " displayVersion");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        // Reached only when the six required slots are non-null; the platform value must be an
        // Integer, and the other slots must hold the types cast here.
        return new Utf8CharsetData((String) a, (String) c, (Integer) d, (String) e, (String) f, (String) b, (Session) g, (FilesPayload) h);
    }
}
