/*
 * Combines billing and app-event helpers with a set of type-system operations on one stateless
 * class, shared through eight static instances. The static helpers record the referrer flag in
 * SharedPreferences and start purchase tracking once the billing classes are found. The instance
 * method flushes and then clears the cached purchases. Purchase tracking sets up the billing
 * wrapper once under its lock and then sends a purchase or subscription record when connected. The
 * two HTTP callbacks do nothing. Most type operations hand their work to TypeUtilsKt, and a few
 * are built from other methods of this class.
 */
package app.billing2;

import gallery.GalleryEvent;

import android.content.Context;

import app.network.CallInterceptor;
import app.network.CallListener;
import app.network.HttpCall;
import app.network.HttpResponse;

import com.google.android.gms.internal.measurement.r6_2;
import com.google.android.gms.internal.measurement.t6;
import com.google.protobuf.x_2;
import com.google.protobuf.y_2;

import profile.ProfileProviderContinuation;

import config.TypeConstants;
import config.TypeTransformer;

import captured.ArgumentBase;
import captured.CapturedType;

import appevents.AppEventSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;

import typeutil.TypeUtilsKt;

import crashshield.CrashShield;

import time.TimestampProvider;
import typeargs.CapturedTypeArg;

import types.CallbackKey;
import types.Coordinator;
import types.LoginRepository;
import types.PayWallEvent;
import types.RefreshJob;
import types.SettingsNavigationEvent;
import types.SubtypeInfo;
import types.TypeParameterInfo;

import checks.Checks;

import markers.IntersectionMarker;

import typesystem.FlexibleType;
import typesystem.TypeSubstitution;
import typesystem.TypeSystemOps;

import sdk.RegionAdapter;

import typemodel.SimpleTypeRef;
import typemodel.TypeArgumentRef;
import typemodel.TypeBase;
import typemodel.TypeHolder;
import typemodel.TypeMarker;
import typemodel.TypeParameterRef;
import typemodel.TypeRef;
import typemodel.TypeSource;

import commands.BillingCommand;

public final class KotlinTypeContext implements GalleryEvent, x_2, ProfileProviderContinuation, TypeTransformer, y_2, CallListener, CallInterceptor, TimestampProvider, TypeSystemOps {
    
    /**
     * KotlinTypeContext declares no instance fields, so the eight shared instances behave the same
     * way and can be told apart only by identity.
     */
    public static final KotlinTypeContext first = new KotlinTypeContext();
    public static final KotlinTypeContext second = new KotlinTypeContext();
    public static final KotlinTypeContext third = new KotlinTypeContext();
    public static final KotlinTypeContext fourth = new KotlinTypeContext();
    public static final KotlinTypeContext fifth = new KotlinTypeContext();
    public static final KotlinTypeContext sixth = new KotlinTypeContext();
    public static final KotlinTypeContext seventh = new KotlinTypeContext();
    public static final KotlinTypeContext eighth = new KotlinTypeContext();

    /**
     * Writes is_referrer_updated = true into the private preference file of the context that
     * RegionAdapter supplies. Because apply() is used, the write finishes in the background and
     * this method does not wait for it.
     */
    public static final void markReferrerUpdated() {
        Context app = RegionAdapter.getContext();
        app.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("is_referrer_updated", true)
            .apply();
    }

    /**
     * Passes the cached purchases, together with the billing wrapper's details map when it can be
     * read, to JsBridge.flushCache. After that it empties the purchase map. A throwable at any
     * step goes to CrashShield.handleError instead of being rethrown.
     */
    public void flushAppEventCache() {
        if (CrashShield.isDisabled(this)) {
            return;
        }
        try {
            JsBridge bridge = JsBridge.INSTANCE;
            AppEventSettings companion = BillingClientWrapper.lock;
            ConcurrentHashMap purchaseMap = AppEventSettings.getPurchaseMap();
            ConcurrentHashMap detailsMap;
            // When the billing wrapper is disabled, or reading its field fails, the flush still
            // goes ahead with a null details map instead of being abandoned.
            if (!CrashShield.isDisabled(BillingClientWrapper.class)) {
                try {
                    detailsMap = BillingClientWrapper.detailsMap;
                } catch (Throwable t) {
                    CrashShield.handleError(BillingClientWrapper.class, t);
                    detailsMap = null;
                }
            } else {
                detailsMap = null;
            }
            // The clear below runs only if this call returns normally. If the flush throws,
            // control jumps to the catch and the cached purchases are kept for a later flush.
            JsBridge.flushCache(purchaseMap, detailsMap);
            
            // Clear after flush
            AppEventSettings.getPurchaseMap().clear();
        } catch (Throwable t) {
            CrashShield.handleError(this, t);
        }
    }

    /**
     * Leaves at once when CrashShield has disabled this class or the billing Purchase class cannot
     * be found by reflection. It then obtains the billing wrapper, initialising AppEventSettings
     * on the first call. It sends a record only while the connected flag is true.
     */
    public static final void startPurchaseTracking(Context context) {
        if (CrashShield.isDisabled(KotlinTypeContext.class)) {
            return;
        }
        try {
            // Check if Google Billing library is present
            if (ReflectionUtils.findClass("com.android.billingclient.api.Purchase") == null) {
                return;
            }

            // The billing client is set up only once, under the wrapper's lock
            BillingClientWrapper billing;
            synchronized (BillingClientWrapper.lock) {
                boolean disabled = CrashShield.isDisabled(BillingClientWrapper.class);
                AtomicBoolean initializedFlag = null;
                AtomicBoolean initialized;
                if (!disabled) {
                    try {
                        initialized = BillingClientWrapper.initialized;
                    } catch (Throwable t) {
                        CrashShield.handleError(BillingClientWrapper.class, t);
                        initialized = null;
                    }
                } else {
                    initialized = null;
                }
                // Once the flag has been set, later callers skip AppEventSettings.initialize and
                // simply take the existing instance.
                if (initialized.get()) {
                    billing = BillingClientWrapper.getInstance();
                } else {
                    // Initialisation runs before the flag is set, still inside the lock. If
                    // initialize throws, the flag stays false and the next call tries again.
                    AppEventSettings.initialize(context);
                    if (!CrashShield.isDisabled(BillingClientWrapper.class)) {
                        try {
                            initializedFlag = BillingClientWrapper.initialized;
                        } catch (Throwable t) {
                            CrashShield.handleError(BillingClientWrapper.class, t);
                        }
                    }
                    initializedFlag.set(true);
                    billing = BillingClientWrapper.getInstance();
                }
            }
            // The wrapper can still be absent after setup, and in that case nothing is sent.
            if (billing == null) return;

            // While the connected flag is false nothing is queried. Nothing is retried here
            // either, so tracking depends on a later call to this method.
            if (AppEventSettings.getConnectedFlag().get()) {
                // JsBridge.isEnabled decides which path runs: a purchase record with command code
                // 7, or a subscription record with command code 8.
                if (JsBridge.isEnabled()) {
                    billing.sendPurchaseRecord(new BillingCommand(7));
                } else {
                    billing.sendSubscriptionRecord(new BillingCommand(8));
                }
            }
        } catch (Throwable t) {
            CrashShield.handleError(KotlinTypeContext.class, t);
        }
    }

    /**
     * Both HTTP callbacks ignore their arguments, so a failed or completed call has no effect
     * through this listener.
     */
    @Override
    public void onFailure(HttpCall call, Throwable throwable) {}

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {}

    @Override
    public SettingsNavigationEvent asSimpleType(TypeMarker type) {
        return TypeUtilsKt.asSimpleTypeMarker(type);
    }

    @Override
    public Object toCapturedTypeArg(Object capturedTypeMarker) {
        return (CapturedTypeArg)capturedTypeMarker;
    }

    @Override
    public boolean isNothingType(TypeHolder type) {
        return TypeUtilsKt.isNothingType(type);
    }

    @Override
    public LoginRepository getArgument(TypeArgumentRef type, int index) {
        // Passes this context to the helper along with the type and index, instead of only the
        // type.
        return TypeUtilsKt.getArgumentFromConstructor(this, type, index);
    }

    @Override
    public void markDefinitelyNotNull(SimpleTypeRef type) {
        TypeUtilsKt.markDefinitelyNotNullSimple(type);
    }

    @Override
    public boolean isMarkedNullable(SimpleTypeRef type) {
        return TypeUtilsKt.isMarkedNullableSimple(type);
    }

    @Override
    public boolean isStubType(TypeHolder type) {
        return TypeUtilsKt.isStubTypeCheck(type);
    }

    @Override
    public boolean isNullableSimpleType(SimpleTypeRef receiver) {
        Checks.checkNotNullParameter(receiver, "$receiver");
        // First converts the simple type with asTypeInfo, then asks the TypeHolder form whether it
        // is nullable.
        return this.isNullable(this.asTypeInfo(receiver));
    }

    @Override
    public boolean hasCapturedType(SimpleTypeRef receiver) {
        Checks.checkNotNullParameter(receiver, "$receiver");
        SettingsNavigationEvent simpleType = this.asSimpleTypeOrNull(receiver);
        // Gives false when the type has no simple form, or when it has one but lowerBoundOrNull
        // returns null. It gives true only when both steps produce a value.
        return (simpleType == null ? null : this.lowerBoundOrNull(simpleType)) != null;
    }

    @Override
    public SimpleTypeRef lowerBound(TypeRef type) {
        // Passes this context to TypeUtilsKt.lowerBoundIfFlexible together with the type.
        return TypeUtilsKt.lowerBoundIfFlexible(this, type);
    }

    @Override
    public RefreshJob unwrapType(LoginRepository receiver) {
        Checks.checkNotNullParameter(receiver, "$receiver");
        // Reads the receiver's own type and unwraps it, without any TypeUtilsKt helper.
        return receiver.getType().unwrap();
    }

    @Override
    public LoginRepository createTypeProjection(ArgumentBase argument) {
        return TypeUtilsKt.createTypeProjectionFrom(argument);
    }

    @Override
    public SettingsNavigationEvent asSimpleTypeOrNull(TypeRef type) {
        return TypeUtilsKt.asSimpleTypeOrNullFrom(type);
    }

    @Override
    public Collection getSupertypes(TypeHolder type) {
        return TypeUtilsKt.getSupertypesOf(type);
    }

    @Override
    public boolean isUnsafeVariance(TypeHolder type) {
        return TypeUtilsKt.isUnsafeVarianceCheck(type);
    }

    @Override
    public boolean isEqualTypeConstructor(TypeHolder type, TypeHolder other) {
        return TypeUtilsKt.isEqualTypeConstructorCheck(type, other);
    }

    @Override
    public boolean isCaptured(TypeBase type) {
        // Decided by the runtime class alone: only CapturedType instances count. Other TypeBase
        // values give false even if they wrap a captured type.
        return type instanceof CapturedType;
    }

    @Override
    public List getTypeArguments(TypeRef type) {
        return TypeUtilsKt.getTypeArgumentsOf(type);
    }

    @Override
    public TypeArgumentRef typeConstructor(SimpleTypeRef type) {
        return TypeUtilsKt.typeConstructorOfSimple(type);
    }

    @Override
    public boolean isIntersection(TypeHolder type) {
        return TypeUtilsKt.isIntersectionType(type);
    }

    @Override
    public SettingsNavigationEvent makeNullableSimple(TypeMarker type) {
        return TypeUtilsKt.makeNullableSimpleType(type);
    }

    @Override
    public boolean isSubtypeOfArgument(TypeParameterRef parameter, TypeHolder type) {
        return TypeUtilsKt.isSubtypeOfArgumentCheck(parameter, type);
    }

    @Override
    public TypeParameterInfo asTypeInfo(SimpleTypeRef type) {
        return TypeUtilsKt.asTypeInfoOf(type);
    }

    @Override
    public boolean isDynamic(TypeBase type) {
        return TypeUtilsKt.isDynamicMarker(type);
    }

    @Override
    public TypeBase lowerBoundOrNull(SimpleTypeRef receiver) {
        // Passes this context on, and hasCapturedType relies on a null result here to report
        // false.
        return TypeUtilsKt.lowerBoundOrNull(this, receiver);
    }

    @Override
    public Object getTimestamp() {
        List list = TypeConstants.values;
        ((t6)r6_2.b.a()).getClass();
        return (long)(((Long)t6.c.b()));
    }

    @Override
    public SettingsNavigationEvent getStubTypeFromSource(TypeSource source) {
        return TypeUtilsKt.getStubTypeFromSource(source);
    }

    @Override
    public int countArguments(TypeArgumentRef type) {
        // Counts through the helper, with this context passed in.
        return TypeUtilsKt.countArguments(this, type);
    }

    @Override
    public boolean isSameSimpleType(SimpleTypeRef type, SimpleTypeRef other) {
        return TypeUtilsKt.isSameSimpleTypeCheck(type, other);
    }

    @Override
    public boolean isStarProjection(LoginRepository receiver) {
        Checks.checkNotNullParameter(receiver, "$receiver");
        // Answered by the projection itself, not by TypeUtilsKt.
        return receiver.isStarProjection();
    }

    @Override
    public boolean isStubForBuilder(TypeHolder type) {
        return TypeUtilsKt.isStubForBuilderInference(type);
    }

    @Override
    public int countParameters(TypeHolder type) {
        return TypeUtilsKt.countParameters(type);
    }

    @Override
    public SettingsNavigationEvent makeNullableOrNot(SimpleTypeRef type, boolean nullable) {
        return TypeUtilsKt.makeNullableOrNot(type, nullable);
    }

    @Override
    public boolean isNotNullable(SimpleTypeRef receiver) {
        Checks.checkNotNullParameter(receiver, "$receiver");
        return this.isIntersection(this.asTypeInfo(receiver));
    }

    @Override
    public boolean isDenotableType(TypeRef receiver) {
        Checks.checkNotNullParameter(receiver, "$receiver");
        return this.isNothingType(this.getTypeConstructor(receiver)) && !this.isStubCapturedType(receiver);
    }

    @Override
    public SubtypeInfo getSubtypeInfo(SimpleTypeRef type) {
        return TypeUtilsKt.getSubtypeInfoOf(type);
    }

    @Override
    public TypeRef prepareType(TypeRef type) {
        // Passes this context so the preparation for capture can be carried out through it.
        return TypeUtilsKt.prepareTypeForCapture(this, type);
    }

    @Override
    public CallbackKey getClassifierKey(TypeRef type) {
        return TypeUtilsKt.getClassifierKeyOf(type);
    }

    @Override
    public void clearClassifier(TypeRef receiver) {
        Checks.checkNotNullParameter(receiver, "$receiver");
        // A type whose classifier key is null is left as it is. Only a non-null key is passed on
        // to recycleType.
        CallbackKey eDescriptor = this.getClassifierKey(receiver);
        if(eDescriptor != null) {
            this.recycleType(eDescriptor);
        }
    }

    @Override
    public SimpleTypeRef getUpperBound(TypeRef type) {
        // Passes this context to the upper-bound helper, as lowerBound does for the lower bound.
        return TypeUtilsKt.upperBoundOf(this, type);
    }

    @Override
    public SettingsNavigationEvent captureWithStatus(SimpleTypeRef type, CaptureStatus status) {
        return TypeUtilsKt.captureFromStatus(type, status);
    }

    @Override
    public FlexibleType getFlexibleType(TypeBase type) {
        return TypeUtilsKt.getFlexibleTypeOf(type);
    }

    @Override
    public RefreshJob asUnwrappedType(TypeBase type) {
        return TypeUtilsKt.asUnwrappedTypeOf(type);
    }

    @Override
    public TypeHolder getTypeConstructor(TypeRef type) {
        // Goes through this context. isDenotableType calls it and passes the result to
        // isNothingType.
        return TypeUtilsKt.typeConstructorOfType(this, type);
    }

    @Override
    public RefreshJob unwrapFlexible(TypeRef type) {
        return TypeUtilsKt.unwrapFlexibleType(type);
    }

    /**
     * Does nothing: the type and constructor are not stored anywhere, because the class has no
     * state to store them in.
     */
    @Override
    public void recordSubtype(SimpleTypeRef type, TypeHolder constructor) {
    }

    @Override
    public Set getSubtypesSet(SimpleTypeRef type) {
        // Builds the set through the helper, with this context passed in.
        return TypeUtilsKt.getSubtypesSet(this, type);
    }

    @Override
    public boolean isNullable(TypeHolder type) {
        return TypeUtilsKt.isNullableType(type);
    }

    @Override
    public LoginRepository getArgumentOrNull(SimpleTypeRef receiver, int index) {
        Checks.checkNotNullParameter(receiver, "$receiver");
        // Checks the bounds before reading. For example, with 2 arguments, index 1 returns
        // getArgumentAt(receiver, 1), while index 2 or -1 returns null instead of reaching
        // getArgumentAt.
        return index >= 0 && index < this.getTypeArgumentsSize(receiver) ? this.getArgumentAt(receiver, index) : null;
    }

    @Override
    public TypeVariance getVariance(TypeParameterRef parameter) {
        return TypeUtilsKt.getVarianceOf(parameter);
    }

    @Override
    public boolean isCapturedFromStub(TypeRef type) {
        // Passes this context to the helper together with the type.
        return TypeUtilsKt.isCapturedFromStub(this, type);
    }

    @Override
    public boolean isInlineClass(TypeHolder type) {
        return TypeUtilsKt.isInlineClassType(type);
    }

    @Override
    public Coordinator getTypeParameterClassifier(TypeRef type) {
        return TypeUtilsKt.getTypeParameterClassifier(type);
    }

    @Override
    public int getTypeArgumentsSize(TypeRef type) {
        return TypeUtilsKt.getTypeArgumentsSize(type);
    }

    @Override
    public void clearTypeAttributes(SimpleTypeRef type) {
        TypeUtilsKt.clearTypeAttributes(type);
    }

    @Override
    public TypeSubstitution getTypeSubstitution(SimpleTypeRef type) {
        // Passes this context along with the simple type to build the substitution.
        return TypeUtilsKt.getTypeSubstitution(this, type);
    }

    @Override
    public TypeParameterRef getTypeArgument(TypeHolder type, int index) {
        return TypeUtilsKt.getTypeArgumentAt(type, index);
    }

    @Override
    public TypeVariance getProjectionKind(LoginRepository receiver) {
        Checks.checkNotNullParameter(receiver, "$receiver");
        // Reads the projection's Variance and checks it with Checks.checkNotNullValue under the
        // name this.projectionKind. Checks.toTypeVariance then converts it.
        Variance variance = receiver.getKind();
        Checks.checkNotNullValue(variance, "this.projectionKind");
        return Checks.toTypeVariance(variance);
    }

    @Override
    public boolean isNotSame(RefreshJob receiver) {
        Checks.checkNotNullParameter(receiver, "$receiver");
        return this.isError(this.getUpperBound(receiver)) != this.isError(this.lowerBound(receiver));
    }

    @Override
    public RefreshJob createIntersectionType(ArrayList types) {
        // Passes the given list of types to the helper as one ArrayList.
        return TypeUtilsKt.createIntersectionType(types);
    }

    /**
     * Not an override, but clearClassifier calls it for each non-null classifier key.
     */
    public void recycleType(TypeMarker type) {
        TypeUtilsKt.recycleTypeMarker(type);
    }

    @Override
    public RefreshJob commonSupertype(SimpleTypeRef type, SimpleTypeRef other) {
        // Passes this context with both simple types to find their common supertype.
        return TypeUtilsKt.commonSupertypeOf(this, type, other);
    }

    /**
     * Reads wall-clock milliseconds directly, separately from getTimestamp.
     */
    public long currentTime() {
        return System.currentTimeMillis();
    }

    @Override
    public LoginRepository getArgumentAt(TypeRef type, int index) {
        return TypeUtilsKt.getArgumentAtIndex(type, index);
    }

    public boolean isSimpleCapturedType(TypeRef receiver) {
        Checks.checkNotNullParameter(receiver, "$receiver");
        return receiver instanceof SimpleTypeRef && this.isError(((SimpleTypeRef)receiver));
    }

    @Override
    public boolean isDefinitelyNotNull(TypeRef receiver) {
        Checks.checkNotNullParameter(receiver, "$receiver");
        // Decided only by whether the receiver is an IntersectionMarker. No TypeUtilsKt helper is
        // consulted.
        return receiver instanceof IntersectionMarker;
    }

    public boolean isStubCapturedType(TypeRef type) {
        // Used by isDenotableType, where a true result here makes that method return false.
        return TypeUtilsKt.isPureTypeConstructor(type);
    }

    @Override
    public List getTypeArgumentsList(TypeHolder type) {
        return TypeUtilsKt.getTypeArgumentsList(type);
    }

    @Override
    public PayWallEvent convertMarker(TypeMarker type) {
        return TypeUtilsKt.convertMarker(type);
    }

    /**
     * If the receiver has a simple form, it is replaced by the nullable version from
     * makeNullableOrNot(simpleType, true). If there is no simple form, or the result is null, the
     * receiver is returned unchanged. So the result is never null unless the receiver is null.
     */
    public TypeRef approximateCapturedType(TypeRef receiver) {
        Checks.checkNotNullParameter(receiver, "$receiver");
        SettingsNavigationEvent simpleType = this.asSimpleTypeOrNull(receiver);
        if(simpleType != null) {
            SettingsNavigationEvent nullableSimple = this.makeNullableOrNot(simpleType, true);
            if(nullableSimple != null) {
                receiver = nullableSimple;
            }
        }
        return receiver;
    }

    @Override
    public boolean isError(SimpleTypeRef type) {
        // isNotSame and isSimpleCapturedType both build on this check.
        return TypeUtilsKt.isErrorType(type);
    }

    @Override
    public CaptureStatus getCaptureStatus(TypeBase type) {
        // Reports the capture status through the helper, for any TypeBase.
        return TypeUtilsKt.getCaptureStatusOf(type);
    }
}
