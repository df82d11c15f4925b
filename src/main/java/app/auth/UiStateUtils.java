/*
 * Stateless static helpers of several unrelated kinds. Null guards throw ClassCastException for
 * any non-null argument. Codes 1 to 4 map to icon drawables, icon names, queue-state names and
 * queue-state flags. Other helpers combine hashes and integers, build strings and check that the
 * result is non-null, add an error message to a string set, and build a Koin module through a
 * lambda.
 */
package app.auth;

import android.os.storage.StorageManager;
import android.view.View;

import ch.azmedien.az_live_baselland.R;

import com.google.android.gms.internal.measurement.zzbl;

import kotlin.collections.SetsKt;

import app.di.ModuleLambda;

import com.squareup.moshi.JsonReader;

import wrappers.BillingClientWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import tasks.TaskHandle;

import kotlin.jvm.internal.Intrinsics;

import helpers.FlowUtils;

import com.google.android.gms.common.api.Api.ApiOptions;

import attributes.BooleanSource;

import errors.ErrorFactory;

import org.koin.core.module.Module;

public abstract class UiStateUtils {
    // the checkNull* helpers throw for any non-null argument
    public static void checkNullOptions(ApiOptions options) {
        if (options != null) {
            throw new ClassCastException();
        }
    }

    public static void checkNullTask(TaskHandle taskHandle) {
        if (taskHandle != null) {
            throw new ClassCastException();
        }
    }

    public static boolean getNonNullBoolean(BooleanSource source, int i, String str) {
        Boolean value = source.valueAt(i);
        Intrinsics.checkNotNullExpressionValue(value, str);
        return value.booleanValue();
    }

    /**
     * Codes 1 to 4 map to close, check, forward arrow and back arrow. Any other code reaches throw
     * null, which raises a NullPointerException.
     */
    public static int iconResource(int i) {
        if (i == 1) {
            return R.drawable.ua_layout_ic_close;
        }
        if (i == 2) {
            return R.drawable.ua_layout_ic_check;
        }
        if (i == 3) {
            return R.drawable.ua_layout_ic_arrow_forward;
        }
        if (i != 4) {
            throw null;
        }
        return R.drawable.ua_layout_ic_arrow_back;
    }

    /**
     * Uses the same 1 to 4 codes as iconResource, so the two stay paired; for example, code 2
     * gives the check drawable and the name checkmark.
     */
    public static String iconName(int i) {
        if (i == 1) {
            return "close";
        }
        if (i == 2) {
            return "checkmark";
        }
        if (i == 3) {
            return "forward_arrow";
        }
        if (i != 4) {
            throw null;
        }
        return "back_arrow";
    }

    /**
     * Integer.hashCode returns its argument, so this is (i + i2) * i3; for example 5, 2, 31 gives
     * 217. Overflow wraps silently.
     */
    public static int combineHash3(int i, int i2, int i3) {
        return (Integer.hashCode(i) + i2) * i3;
    }

    /**
     * Multiplying before dividing truncates only once, at the end: 3, 10, 4, 1 gives 30 / 4 + 1 =
     * 8. An i3 of zero throws ArithmeticException.
     */
    public static int scaleAndOffset(int i, int i2, int i3, int i4) {
        return i * i2 / i3 + i4;
    }

    public static int combineHashString(String str, int i, int i3) {
        return (str.hashCode() + i) * i3;
    }

    public static int combineHashList(java.util.List list, int i, int i3) {
        return (list.hashCode() + i) * i3;
    }

    /**
     * FlowUtils.checkIndex is given i and the kind's name, while the returned element is read from
     * position i3.
     */
    public static Object getListItem(zzbl kind, int i, java.util.ArrayList arrayList, int i3) {
        FlowUtils.checkIndex(kind.name(), i, arrayList);
        return arrayList.get(i3);
    }

    /**
     * The capacity only sizes the builder; str2 is the expression text used in the exception if
     * the result is null.
     */
    public static String buildChecked(int capacity, String str, String str2) {
        String result = new StringBuilder(capacity).append(str).toString();
        Intrinsics.checkNotNullExpressionValue(result, str2);
        return result;
    }

    public static String appendSimpleName(Class cls, StringBuilder builder, String str) {
        builder.append(cls.getSimpleName());
        builder.append(str);
        return builder.toString();
    }

    public static String concatWithInts(String str, int i, String str2, int i3) {
        return new StringBuilder(str).append(i).append(str2).append(i3).toString();
    }

    public static String concatWithLong(String str, long j) {
        return new StringBuilder(str).append(j).toString();
    }

    public static String appendIntAndString(StringBuilder builder, int i, String str) {
        builder.append(i);
        builder.append(str);
        return builder.toString();
    }

    public static String appendStringAndChar(StringBuilder builder, String str, char c) {
        builder.append(str);
        builder.append(c);
        return builder.toString();
    }

    /**
     * Only the first i arguments reach the format string; if i exceeds the array length, copyOf
     * pads the rest with nulls, which format as null.
     */
    public static String formatArgs(Object[] args, int i, String str, String str2) {
        String result = String.format(str, Arrays.copyOf(args, i));
        Intrinsics.checkNotNullExpressionValue(result, str2);
        return result;
    }

    /**
     * A code outside 1 to 4 returns the literal text null instead of throwing, unlike iconName.
     */
    public static String stateName(int i) {
        return i == 1 ? "IDLE" : i == 2 ? "QUEUING" : i == 3 ? "QUEUED" : i == 4 ? "RUNNING" : "null";
    }

    /**
     * True for codes 2 and 4. A code outside 1 to 4 leaves bool null, so unboxing throws
     * NullPointerException.
     */
    public static boolean isQueuingOrRunning(int i) {
        Boolean bool;
        if (i == 1) {
            bool = Boolean.FALSE;
        } else {
            bool = i == 2 ? Boolean.TRUE : i == 3 ? Boolean.FALSE : i == 4 ? Boolean.TRUE : null;
        }
        return bool.booleanValue();
    }

    public static String concatWithChar(String str, String str2, char c) {
        return new StringBuilder(str).append(str2).append(c).toString();
    }

    public static void appendFourStrings(StringBuilder builder, String str, String str2, String str3, String str4) {
        builder.append(str);
        builder.append(str2);
        builder.append(str3);
        builder.append(str4);
    }

    public static String appendListAndChar(StringBuilder builder, List list, char c) {
        builder.append(list);
        builder.append(c);
        return builder.toString();
    }

    /**
     * Differs from isQueuingOrRunning only at codes 2 and 3: here code 2 is false and code 3 is
     * true. Unknown codes also throw on unboxing.
     */
    public static boolean isQueuedOrRunning(int i) {
        Boolean bool;
        if (i == 1) {
            bool = Boolean.FALSE;
        } else {
            bool = i == 2 ? Boolean.FALSE : i == 3 ? Boolean.TRUE : i == 4 ? Boolean.TRUE : null;
        }
        return bool.booleanValue();
    }

    /**
     * obj must be a Set of strings. The cast to LinkedHashSet depends on the set type that
     * SetsKt.plus returns with the failure message added.
     */
    public static LinkedHashSet<String> appendFailureMessage(String str, String str2, JsonReader callbackKey, Object obj) {
        return (LinkedHashSet<String>) SetsKt.plus((Set<String>) obj, ErrorFactory.failure(str, str2, callbackKey).getMessage());
    }

    /**
     * Same as appendFailureMessage, but the message comes from ErrorFactory.error.
     */
    public static LinkedHashSet<String> appendErrorMessage(String str, String str2, JsonReader callbackKey, Object obj) {
        return (LinkedHashSet<String>) SetsKt.plus((Set<String>) obj, ErrorFactory.error(str, str2, callbackKey).getMessage());
    }

    /**
     * The module is created first and then passed to the lambda to be filled in, so callers
     * receive it already configured.
     */
    public static Module buildWithInit(boolean z, ModuleLambda moduleLambda) {
        Module config2 = new Module(z);
        moduleLambda.invoke(config2);
        return config2;
    }

    public static void checkNullStorage(StorageManager storageManager) {
        if (storageManager != null) {
            throw new ClassCastException();
        }
    }

    public static void checkNullView(View view) {
        if (view != null) {
            throw new ClassCastException();
        }
    }

    public static void checkNullBillingClient(BillingClientWrapper billingClientWrapper) {
        if (billingClientWrapper != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Throws every time, whatever obj is, including null.
     */
    public static void throwClassCast(Object obj) {
        throw new ClassCastException();
    }

    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }
}
