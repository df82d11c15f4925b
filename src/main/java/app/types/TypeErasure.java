/*
 * Combines several unrelated callback roles in one class whose instances hold no fields of their
 * own: closing a resource, reading a long flag value, checking text with an on-device model, and
 * choosing the projection that replaces a type parameter during erasure. The eight static
 * constants are interchangeable apart from identity. isFlagged and eraseTypeParameter carry the
 * real decision logic; the other methods are thin adapters for the interfaces.
 */
package app.types;

import com.facebook.appevents.ml.ModelManager;
import com.google.android.gms.internal.measurement.r6_2;
import com.google.android.gms.internal.measurement.t6;
import com.google.protobuf.y_2;

import kotlin.Unit;

import descriptors.RefreshUserContinuation;

import flags.FlagRegistry;
import flags.FlagSupplier;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.network.FlowListenerAdapter;

import scripting.JsAction;

import builtins.ProgressRunnable;

import kotlin.NoWhenBranchMatchedException;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility;
import kotlin.reflect.jvm.internal.impl.types.Variance;

import javamodel.PayWallAction;

import resolution.TypeParameterResolver;

import resources.CloseableResource;

import app.locks.ActivityProvider;
import app.locks.OverlayClickListener;
import app.locks.RegionSelector;

import typesystem.ClickListener;
import typesystem.CheckSessionContinuation;
import typesystem.Coordinator;
import typesystem.InitCountryJob;
import typesystem.KotlinType;

import kotlin.jvm.internal.Intrinsics;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import javatypes.ErasureAttributes;

public final class TypeErasure implements y_2, FlagSupplier, FlowListenerAdapter, TypeParameterResolver {
    /**
     * Each constant is a separate instance with no instance state, so they differ only by
     * identity.
     */
    public static final TypeErasure DEFAULT = new TypeErasure();
    public static final TypeErasure SECONDARY;
    public static final TypeErasure TERTIARY;
    public static final TypeErasure QUATERNARY;
    public static final TypeErasure QUINARY;
    public static final TypeErasure SENARY;
    public static final TypeErasure SEPTENARY;
    public static final TypeErasure EXTRA;
    public static JsAction sharedInstance;
    public static boolean loaded;
    public static boolean enabled;

    static {
        SECONDARY = new TypeErasure();
        TERTIARY = new TypeErasure();
        QUATERNARY = new TypeErasure();
        QUINARY = new TypeErasure();
        SENARY = new TypeErasure();
        SEPTENARY = new TypeErasure();
        EXTRA = new TypeErasure();
    }

    /**
     * obj must be a CloseableResource, or the cast throws. Returning Unit fits the call to a
     * Kotlin function type.
     */
    public final Object invoke(Object obj) {
        CloseableResource resource = (CloseableResource) obj;
        resource.close();
        return Unit.INSTANCE;
    }

    public final Object get() {
        List list = FlagRegistry.ENTRIES;
        ((t6) r6_2.b.a()).getClass();
        // The value is unboxed and then boxed again, so a null flag value throws
        // NullPointerException.
        return Long.valueOf(((Long) t6.v.b()).longValue());
    }

    /**
     * The argument is only checked for null; the method returns null in every case, so callers
     * never get a resolved parameter.
     */
    public final RefreshUserContinuation resolveTypeParameter(PayWallAction javaTypeParameter) {
        Intrinsics.checkNotNullParameter(javaTypeParameter, "javaTypeParameter");
        return null;
    }

    /**
     * Returns false right away while the crash shield marks this object as crashing, and also when
     * anything outside the inner try throws.
     */
    public final boolean isFlagged(String text) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false;
        }
        try {
            // stays null when the model is not run or fails, which counts as flagged
            String label = null;
            boolean enabled = CrashShieldHandler.isObjectCrashing(this);
            if (!enabled) {
                try {
                    // The model gets a single feature row of 30 zeros, so only the text input
                    // varies between calls.
                    float[] featureArray = new float[30];
                    for (int i = 0; i < 30; i++) {
                        featureArray[i] = 0;
                    }
                    ModelManager runner = ModelManager.INSTANCE;
                    // predict receives one feature row and one text, so outputs[0] is the label
                    // for this text. A null array and a null label both become none, meaning not
                    // flagged.
                    String[] outputs = ModelManager.predict(ModelManager.Task.MTML_INTEGRITY_DETECT, new float[][]{featureArray}, new String[]{text});
                    if (outputs != null) {
                        label = outputs[0];
                        if (label == null) {
                            label = "none";
                        }
                    } else {
                        label = "none";
                    }
                } catch (Throwable th) {
                    CrashShieldHandler.handleThrowable(th, this);
                }
            }
            // For example, the label none gives false and any other label string gives true.
            return !Intrinsics.areEqual("none", label);
        } catch (Throwable th2) {
            CrashShieldHandler.handleThrowable(th2, this);
            return false;
        }
    }

    public TypeErasure() {}

    public TypeErasure(RegionSelector selector) {
        // The selector must be an OverlayClickListener, or the cast below throws.
        Intrinsics.checkNotNullParameter(selector, "storageManager");
        OverlayClickListener manager = (OverlayClickListener) selector;
        String name = OverlayClickListener.NAME;
        new ActivityProvider(manager, new ConcurrentHashMap(3, 1.0f, 2));
    }

    /**
     * Picks the projection that stands in for a type parameter during erasure, driven by the
     * attribute kind, its flexibility and the parameter's variance.
     */
    public static Coordinator eraseTypeParameter(RefreshUserContinuation context, ClickListener attr, InitCountryJob typeParameterUpperBoundEraser, KotlinType erasedUpperBound) {
        Coordinator projection;
        Variance variance;
        Coordinator invariantProjection;
        Intrinsics.checkNotNullParameter(attr, "typeAttr");
        Intrinsics.checkNotNullParameter(typeParameterUpperBoundEraser, "typeParameterUpperBoundEraser");
        Intrinsics.checkNotNullParameter(erasedUpperBound, "erasedUpperBound");
        // Attributes of any other kind get the erased bound as an out projection.
        if (!(attr instanceof ErasureAttributes)) {
            variance = Variance.OUT_VARIANCE;
            return new Coordinator(erasedUpperBound, variance);
        }
        ErasureAttributes flexibility = (ErasureAttributes) attr;
        // Unless flexibility is kept, the attributes switch to INFLEXIBLE, so the invariant branch
        // is reached only by FLEXIBLE_LOWER_BOUND with keepsFlexibility set.
        if (!flexibility.keepsFlexibility) {
            flexibility = flexibility.withFlexibility(JavaTypeFlexibility.INFLEXIBLE);
        }
        switch (flexibility.typeFlexibility) {
            case FLEXIBLE_UPPER_BOUND:
            case INFLEXIBLE:
                // A parameter whose variance disallows the out position is projected as invariant
                // Any, taken from its built-ins.
                if (!context.getVariance().getAllowsOutPosition()) {
                    projection = new Coordinator(ProgressRunnable.builtInsOf(context).anyType(), Variance.INVARIANT);
                } else {
                    Collection parameters = erasedUpperBound.getConstructor().getParameters();
                    Intrinsics.checkNotNullExpressionValue(parameters, "erasedUpperBound.constructor.parameters");
                    // A bound with no constructor parameters is handed to
                    // CheckSessionContinuation.projectionFor; a generic bound becomes an out
                    // projection of itself.
                    if (parameters.isEmpty()) {
                        projection = CheckSessionContinuation.projectionFor(context, flexibility);
                    } else {
                        projection = new Coordinator(erasedUpperBound, Variance.OUT_VARIANCE);
                    }
                }
                return projection;
            case FLEXIBLE_LOWER_BOUND:
                invariantProjection = new Coordinator(erasedUpperBound, Variance.INVARIANT);
                return invariantProjection;
            default:
                // Thrown for any flexibility value not handled above.
                throw new NoWhenBranchMatchedException();
        }
    }
}
